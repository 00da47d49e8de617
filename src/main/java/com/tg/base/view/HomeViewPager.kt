/*
 * A ViewPager that never counts a BannerViewPager child as horizontally scrollable, and switches
 * pages without animation when no smooth flag is given.
 */
package com.tg.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.zhpan.bannerview.BannerViewPager

class HomeViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * ViewPager calls this for each nested child while deciding whether to yield a horizontal
     * drag; a banner never counts, so it cannot keep the drag from this pager.
     */
    override fun canScroll(v: View?, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        if (v is BannerViewPager<*>) {
            return false
        }
        return super.canScroll(v, checkV, dx, x, y)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, smoothScroll)
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }
}
