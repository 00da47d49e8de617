/*
 * A prompt row for turning on push for a followed anchor. setName stores the anchor id and fills
 * the label. Checking the switch sends setFollowPushAnchor(anchorId, 1), then one second later
 * hides the row and sets FollowManager's show-follow-push flag to false.
 */
package com.zalveren.miaolive.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.rxjava.rxlife.lifeOnMain
import com.zalveren.miaolive.R
import com.zalveren.miaolive.manager.FollowManager
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.util.ViewUtils
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class FollowPushSwitchLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    lateinit var switchCompat: SwitchCompat
    private lateinit var name: TextView
    /**
     * Stays 0 until setName runs, so setName has to come before the switch is checked.
     */
    private var anchorId = 0
    override fun onFinishInflate() {
        super.onFinishInflate()
        name = findViewById<TextView>(R.id.tv_name)!!
        switchCompat = findViewById<SwitchCompat>(R.id.switch_push)!!
        // Unchecking does nothing, and no request is sent to turn push off.
        switchCompat.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Both subscriptions are bound to this view through lifeOnMain. The timer keeps
                // the checked switch visible for a second before the row hides.
                Observable.timer(1, TimeUnit.SECONDS)
                        .lifeOnMain(this)
                        .subscribe {
                            ViewUtils.setVisible(this, false)
                            FollowManager.getInstance().setShowFollowPush(false)
                        }
                LiveApi.setFollowPushAnchor(anchorId,1).lifeOnMain(this).subscribe()
            }
        }
    }

    fun setName(anchorName: String?, idx: Int?) {
        // A null idx throws NullPointerException here.
        anchorId = idx!!
        // anchorName fills the format argument of the string resource.
        name.text = context.getString(R.string.tips_follow_push_name,anchorName)
    }
}
