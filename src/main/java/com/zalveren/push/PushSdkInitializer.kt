package com.zalveren.push

import android.content.Context
import com.igexin.sdk.PushManager

/**
 * Starts the push SDK once the app runs (PushHelper.initPush, which AppHomeActivity.onCreate calls).
 * Binding the user's alias and tags is left to PushHelper.
 */
object PushSdkInitializer {

    fun init(context: Context) {
        PushManager.getInstance().initialize(context.applicationContext ?: context)
    }
}
