package com.zalveren.miaolive.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalveren.miaolive.R
import net.qiujuer.genius.graphics.Blur

object BlurBackground {
    /**
     * size is used as both width and height of the resize, so the result is square.
     */
    internal fun blurIntoView(bitmap: Bitmap, view: View, size: Double) {
        val resize = BitmapUtil.resizeBitmap(bitmap, size, size)
        val blur = Blur.b(resize, 10)
        view.background = BitmapDrawable(view.context.resources, blur)
    }

    fun loadBlurredBackground(headUrl: String, rootView: View, size: Double) {
        if (rootView.context == null) return
        // An empty URL blurs the bundled default drawable, so the view still gets a background.
        if (headUrl.isEmpty()) {
            val icon = BitmapFactory.decodeResource(rootView.context.resources, R.drawable.bg_voice_chat_top_default)
            blurIntoView(icon, rootView, size)
        } else {
            val target = BlurTarget(rootView, size)
            // size is truncated for the load size, e.g. 120.7 becomes 120. blurIntoView later resizes
            // with the full 120.7.
            Glide.with(rootView.context).asBitmap().load(headUrl)
                .apply(RequestOptions.overrideOf(size.toInt(), size.toInt()).centerCrop()).into(target)
        }
    }
}
