/*
 * A ConstraintLayout that also serves as a ContentWidthProvider; as written it reports a content
 * width of zero and ignores the barrage passed to updateInfo.
 */
package com.zalveren.miaolive.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalveren.miaolive.model.Barrage

class BarrageMiaoGameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), ContentWidthProvider{

    fun updateInfo(barrage: Barrage?) {

    }

    override fun getContentWidth(): Float {
        return 0f
    }
}
