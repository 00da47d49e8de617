/*
 * Base for a sheet the user drags downward. dispatchTouchEvent feeds each event to onTouchEvent
 * first, which moves the view through translationY, and only then hands the event to the children.
 * On release, a sheet within 50 pixels of its rest position snaps back and is marked showing;
 * otherwise the subclass's layoutAnimator takes over.
 */
package com.zalveren.miaolive.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

abstract class BottomSheetView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attr, defStyleAttr) {
    private var downY: Int = 0
    private var downX: Int = 0
    private var deltaY: Int = 0
    private var deltaX: Int = 0
    private var showing = false
    private var inSuperDispatch = false
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Keeps ancestors from intercepting, so the whole drag reaches this view.
        parent.requestDisallowInterceptTouchEvent(true)
        // This class's onTouchEvent always returns false, so the event is rewritten as a cancel
        // only when a subclass override returns true.
        if (onTouchEvent(ev)) {
            ev?.action = MotionEvent.ACTION_CANCEL
        }
        // The down is claimed even when no child takes it, so the rest of the drag arrives. With
        // no child holding the gesture, super hands each event to onTouchEvent a second time;
        // that pass is skipped so every event moves the sheet once.
        inSuperDispatch = true
        val handled = try {
            super.dispatchTouchEvent(ev)
        } finally {
            inSuperDispatch = false
        }
        return handled || ev?.action == MotionEvent.ACTION_DOWN
    }

    open fun isShowing() = showing

    open fun setShowing(showing: Boolean) {
        this.showing = showing
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (inSuperDispatch) return false
        event?.let {
            val action = event.action
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    downY = event.y.toInt()
                    downX = event.x.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    // The delta is measured from the down point in this view's own coordinates,
                    // not from the previous move.
                    deltaY = (event.y - downY).toInt()
                    deltaX = (event.x - downX).toInt()
                    // Refuses any move that would lift the sheet above its rest position. With
                    // translationY 10, a delta of -15 is ignored, while -10 brings it to 0.
                    if (translationY + deltaY >= 0){
                        translationY += deltaY
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // Released at translationY 30, the sheet snaps to 0 and is marked showing; at
                    // 80, layoutAnimator runs instead.
                    if (translationY < 50) {
                        translationY = 0f
                        setShowing(true)
                        visibility = View.VISIBLE
                    }
                    if (translationY >= 50) {
                        layoutAnimator()
                    }
                }
            }
        }
        return false
    }

    abstract fun layoutAnimator()

}
