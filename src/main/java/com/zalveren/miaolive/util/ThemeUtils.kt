package com.zalveren.miaolive.util

import com.zalveren.miaolive.manager.AppConfigManager
import com.zalveren.miaolive.model.VrRoomThemeBean
import com.zalveren.miaolive.net.LiveApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Helpers of the voice-room themes (AppConfig's vrRoomThemeList).
 */
object ThemeUtils {

    /** The themes the picker shows: the configured ones in order, without gaps. */
    @JvmStatic
    fun prepareThemes(themes: List<VrRoomThemeBean?>): List<VrRoomThemeBean> = themes.filterNotNull()

    /** Position of the theme with this id; the first theme when none has it. */
    @JvmStatic
    fun indexOfTheme(id: Int, themes: List<VrRoomThemeBean>): Int =
        themes.indexOfFirst { it.id == id }.coerceAtLeast(0)

    /** Receives the image URL of a theme. */
    fun interface ImageCallback {
        fun onImage(imageUrl: String)
    }

    /**
     * Gives the image of the theme with this id to onImage (nothing when no theme has it). The
     * themes come from AppConfigManager, and from the app config when none are cached yet.
     */
    fun loadThemeImage(themeId: Int, onImage: ImageCallback) {
        val cached = AppConfigManager.getInstance().vrRoomThemes
        if (cached != null) {
            cached.firstOrNull { it?.id == themeId }?.imageUrl?.let { onImage.onImage(it) }
            return
        }
        LiveApi.getAppConfig()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ config ->
                AppConfigManager.getInstance().vrRoomThemes = config.vrRoomThemeList
                config.vrRoomThemeList?.firstOrNull { it?.id == themeId }?.imageUrl?.let { onImage.onImage(it) }
            }, { })
    }

    /** Gives the image of the room's current theme (from its room card) to onImage. */
    fun loadRoomThemeImage(roomId: Int, onImage: ImageCallback) {
        LiveApi.getRoomCardInfo(roomId, 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info -> loadThemeImage(info.themeId, onImage) }, { })
    }
}
