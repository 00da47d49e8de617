/*
 * Value snapshot of screen and system-bar heights for one orientation, built and cached by
 * DeviceInfoProvider; its method picks the navigation bar height that applies.
 */
package com.effective.android.panel.info

import android.view.Window

data class DeviceInfo(
        private val window: Window,
        private val isPortrait: Boolean,// 竖屏
        val statusBarH: Int,// 状态栏高度
        val navigationBarH: Int,// 底部导航栏高度
        val toolbarH: Int,// actionBar高度
        val cutShortH: Int,
        val screenH: Int,// 屏幕高度
        val screenWithoutSystemUiH: Int,
        val screenWithoutNavigationH: Int// 屏幕高度，去除底部导航栏后的高度
) {
    /**
     * Portrait always counts the bar; landscape counts it only when visible, so a hidden bar in
     * landscape gives 0.
     */
    fun getNavigationBarHeightFor(portrait: Boolean, navigationBarVisible: Boolean): Int {
        if (portrait) {
            return navigationBarH
        } else {
            if (navigationBarVisible) {
                return navigationBarH
            } else {
                return 0
            }
        }
    }
}
