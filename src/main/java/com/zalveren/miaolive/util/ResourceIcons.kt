/*
 * Maps small integers or names to Android resource ids by building a resource name and passing it
 * to getIdentifier on the resources of AppHolder.getInstance(). It also hands out three fixed
 * two-element name lists. Every member is a companion function marked @JvmStatic, so Java code
 * calls them as plain static methods on ResourceIcons. No member keeps state beyond those three
 * lists.
 */
package com.zalveren.miaolive.util

import com.zalveren.miaolive.AppHolder

/**
 * Every lookup resolves a name at runtime in the fixed package "com.zalveren.miaolive".
 * getIdentifier returns 0 when no resource matches, so callers should check for 0 before using the
 * id.
 */
class ResourceIcons {
    companion object {
        /**
         * Built once with the companion object; each getter returns this same read-only list
         * instance rather than a copy.
         */
        private val vipSmallIcons: List<String> = listOf("icon_vip_small", "")
        private val vipSmallUnselectIcons: List<String> = listOf("icon_vip_small_unselect", "")
        private val blankIcons: List<String> = listOf("", "")

        @JvmStatic
        fun getVipSmallIcons(): List<String> {
            return vipSmallIcons
        }

        @JvmStatic
        fun getVipSmallUnselectIcons(): List<String> {
            return vipSmallUnselectIcons
        }

        @JvmStatic
        fun getBlankIconNames(): List<String> = getBlankIcons()

        @JvmStatic
        fun getBlankIcons(): List<String> {
            return blankIcons
        }

        @JvmStatic
        fun getLuckyNumIconRes(num: Int): Int {
            // The number is appended with no padding or separator, e.g. num 7 looks up drawable
            // lucky_num7 and num 12 looks up lucky_num12.
            return AppHolder.getInstance().resources
                    .getIdentifier("lucky_num$num", "drawable",
                            "com.zalveren.miaolive")
        }

        @JvmStatic
        fun getLuckySmallNumIconRes(num: Int): Int {
            return AppHolder.getInstance().resources
                    .getIdentifier("lucky_small_num$num", "drawable",
                            "com.zalveren.miaolive")
        }

        @JvmStatic
        fun getHeartIconRes(i: Int): Int {
            return AppHolder.getInstance().resources
                    .getIdentifier("heart$i", "drawable", "com.zalveren.miaolive")
        }

        @JvmStatic
        fun getMIconRes(i: Int): Int {
            // The name is ic_m_ followed by i, e.g. i = 2 looks up ic_m_2.
            return AppHolder.getInstance().resources
                    .getIdentifier("ic_m_$i", "drawable", "com.zalveren.miaolive")
        }

        @JvmStatic
        fun getBrightnessIconRes(i: Int): Int {
            // Only i == 5 takes the special name ic_brightness_5_1; every other value maps
            // straight through, e.g. 3 to ic_brightness_3 and 6 to ic_brightness_6.
            return AppHolder.getInstance().resources
                    .getIdentifier(if (i == 5) "ic_brightness_5_1" else "ic_brightness_$i",
                            "drawable", "com.zalveren.miaolive")
        }

        @JvmStatic
        fun getStatusStringRes(status: Int): Int {
            // Unlike the other lookups, this one searches the string type, so the id is for
            // getString rather than a drawable, e.g. status 2 resolves status_2.
            return AppHolder.getInstance().resources
                    .getIdentifier("status_$status", "string", "com.zalveren.miaolive")
        }

        @JvmStatic
        fun getIconResByName(iconName: String): Int {
            // The caller's name is passed as is; no prefix or extension is added or stripped.
            return AppHolder.getInstance().resources
                    .getIdentifier(iconName, "drawable", "com.zalveren.miaolive")
        }

        @JvmStatic
        fun getNumIconRes(i: Int): Int {
            return AppHolder.getInstance().resources
                    .getIdentifier("num$i", "drawable", "com.zalveren.miaolive")
        }

        @JvmStatic
        fun getVoiceSeatIconRes(i: Int): Int {
            return AppHolder.getInstance().resources
                    .getIdentifier("icon_voice_seat$i", "drawable",
                            "com.zalveren.miaolive")
        }

        @JvmStatic
        fun getVolIconRes(num: Int): Int {
            return AppHolder.getInstance().resources
                    .getIdentifier("vol$num", "drawable", "com.zalveren.miaolive")
        }

        @JvmStatic
        fun getStickerContentRes(style: Int): Int {
            return AppHolder.getInstance().resources
                    .getIdentifier("bg_sticker_template_content_$style", "drawable",
                            "com.zalveren.miaolive")
        }

        @JvmStatic
        fun getStickerHeaderRes(i: Int): Int {
            return AppHolder.getInstance().resources
                    .getIdentifier("bg_sticker_template_header_$i", "drawable",
                            "com.zalveren.miaolive")
        }
    }
}
