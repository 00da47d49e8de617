/*
 * A button that chooses its background once, at construction. It uses the drawable id from
 * KidManager.getButtonBackground when one is set, and otherwise the default kid selector drawable.
 * The two-argument constructor delegates with defStyleAttr 0.
 */
package com.zalveren.kid.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.tg.kid.R
import com.zalveren.kid.KidManager

class KidButton : AppCompatButton {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        if (KidManager.getButtonBackground() == null) {
            setBackgroundResource(R.drawable.kid_selector_btn_bg)
        } else {
            setBackgroundResource(KidManager.getButtonBackground()!!)
        }
    }
}
