package com.zalveren.miaolive.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.o.l.d_2

/**
 * Forwards each loaded bitmap to blurIntoView with the same d as the load request.
 */
internal class BlurTarget(private val target: View, private val d: Double) : d_2<View, Bitmap>(target) {
        override fun b(resource: Bitmap, transition: com.bumptech.glide.o.m.d_2<in Bitmap>?) {
            BlurBackground.blurIntoView(resource, target, d)

        }

        /**
         * Left empty here and in e, so the view keeps its current background when no bitmap
         * arrives.
         */
        override fun l(placeholder: Drawable?) {

        }

        override fun e(errorDrawable: Drawable?) {

        }
    }
