/*
 * Hosts MiaoDebugFragment in the settings container of debug_activity; this is the screen the
 * debug notification opens.
 */
package com.zalveren.miaolive.ui.debug

import android.os.Bundle
import com.zalveren.miaolive.ui.activity.BaseActivity
import zalveren.com.zm.R

class MiaoDebugActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.debug_activity)
        title = "喵!"

        // commitAllowingStateLoss does not throw if the state was already saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.settings, MiaoDebugFragment.newInstance())
            .commitAllowingStateLoss()
    }
}
