package com.zalveren.miaolive.util

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Small view helpers for Kotlin screens: visibility, dp sizes, image loading and list copies.
 */
object ViewUtils {

    /** VISIBLE when visible, else GONE; a null view is ignored. */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun dp(dp: Int): Int = DensityUtil.dp2px(dp.toFloat())

    @JvmStatic
    fun dp2px(dp: Int): Int = DensityUtil.dp2px(dp.toFloat())

    @JvmStatic
    fun dpToPx(dp: Int): Int = DensityUtil.dp2px(dp.toFloat())

    /** Truncates toward zero, like a Java (int) cast. */
    @JvmStatic
    fun toInt(value: Double): Int = value.toInt()

    @JvmStatic
    fun <T> toArrayList(list: List<T>?): ArrayList<T> = if (list == null) ArrayList() else ArrayList(list)

    /** Loads url into the view with Glide; a null view or empty url does nothing. */
    @JvmStatic
    fun loadImage(view: ImageView?, url: String?) {
        if (view == null || url.isNullOrEmpty()) return
        Glide.with(view).load(url).into(view)
    }
}

/** VISIBLE when visible, else GONE. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
