package com.zalveren.miaolive.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Forwards each loaded bitmap to blurIntoView with the same size as the load request.
 */
internal class BlurTarget(private val target: View, private val size: Double) : CustomViewTarget<View, Bitmap>(target) {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            BlurBackground.blurIntoView(resource, target, size)

        }

        /**
         * Left empty here and in onLoadFailed, so the view keeps its current background when no bitmap
         * arrives.
         */
        override fun onResourceCleared(placeholder: Drawable?) {

        }

        override fun onLoadFailed(errorDrawable: Drawable?) {

        }
    }
