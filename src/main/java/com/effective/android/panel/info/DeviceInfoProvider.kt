/*
 * Measures the window's status bar, navigation bar, toolbar, cutout and screen heights through
 * ScreenUtils and ViewUtils, and keeps one DeviceInfo per orientation. Each getDeviceInfo call
 * first refreshes the orientation, full-screen and navigation-bar flags. If caching is asked for,
 * it then returns the stored info for the current orientation; otherwise it measures again and
 * overwrites that orientation's slot. The large-screen flag is fixed once at construction.
 */
package com.effective.android.panel.info

import android.content.Context
import android.content.res.Configuration
import android.view.Window
import com.effective.android.panel.utils.ScreenUtils
import com.effective.android.panel.utils.ViewUtils

/**
 * 获取本机信息，避免重复获取
 */
internal class DeviceInfoProvider(private val context: Context, private val window: Window) {
    private var portraitInfo: DeviceInfo? = null
    /**
     * One slot per orientation; a new measurement replaces only the slot for the orientation it
     * was taken in.
     */
    private var landscapeInfo: DeviceInfo? = null
    var isPortrait: Boolean = false //竖屏
        private set
    var isFullScreen: Boolean = false //全屏
        private set
    var isNavigationBarVisible: Boolean = false //导航栏的可见性
        private set
    var isLargeScreen: Boolean = false //是否为平板
        private set

    init {
        val configuration = context.resources.configuration
        val screenWidth = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        // Computed once from the screen-layout size class, with LARGE or XLARGE counting as large;
        // later configuration changes do not update it.
        this.isLargeScreen = (screenWidth >= Configuration.SCREENLAYOUT_SIZE_LARGE)
    }

    fun getDeviceInfo(cache: Boolean = false): DeviceInfo {
        // These flags refresh even on a cache hit, so callers who read them after a call see
        // current values.
        isPortrait = ScreenUtils.isPortrait(context)
        isNavigationBarVisible = ScreenUtils.isNavigationBarVisible(context, window)
        isFullScreen = ScreenUtils.isFullScreen(window)
        if (cache) {
            if (isPortrait && portraitInfo != null) {
                // The cast is needed because a mutable property cannot be smart-cast after the
                // null check.
                return portraitInfo as DeviceInfo
            }
            if (!isPortrait && landscapeInfo != null) {
                return landscapeInfo as DeviceInfo
            }
        }
        val statusBarH = ScreenUtils.getStatusBarHeight(context)
        val navigationBarH = ScreenUtils.getNavigationBarHeight(context)
        val cutShortH =
                ViewUtils.getCutShortHeight(
                        window.decorView
                )
        val _toolbarH =
                ScreenUtils.getToolbarHeight(
                        window
                )
        // A toolbar height equal to the status bar height, e.g. both 72, is treated as no toolbar
        // and stored as 0.
        val toolbarH =
                if (_toolbarH == statusBarH) 0
                else _toolbarH
        val screenH = ScreenUtils.getScreenHeight(window)
        val screenWithoutSystemUiH =
                ScreenUtils.getScreenWithoutSystemUiHeight(
                        window
                )
        val screenWithoutNavigationH =
                ScreenUtils.getScreenWithoutNavigationHeight(
                        context
                )
        // Both branches build the same values and differ only in the orientation flag and the slot
        // they fill.
        val deviceInfo = if (isPortrait) {
            DeviceInfo(
                    window = window,
                    isPortrait = true,
                    statusBarH = statusBarH,
                    navigationBarH = navigationBarH,
                    toolbarH = toolbarH,
                    cutShortH = cutShortH,
                    screenH = screenH,
                    screenWithoutSystemUiH = screenWithoutSystemUiH,
                    screenWithoutNavigationH = screenWithoutNavigationH
            ).also {
                portraitInfo = it
            }
        } else {
            DeviceInfo(
                    window = window,
                    isPortrait = false,
                    statusBarH = statusBarH,
                    navigationBarH = navigationBarH,
                    toolbarH = toolbarH,
                    cutShortH = cutShortH,
                    screenH = screenH,
                    screenWithoutSystemUiH = screenWithoutSystemUiH,
                    screenWithoutNavigationH = screenWithoutNavigationH
            ).also {
                landscapeInfo = it
            }
        }
        return deviceInfo
    }
}
