package com.zalveren.miaolive.util;

/**
 * Feature switches that depend on the app variant (brand / build channel); all answers come from
 * AppChannel.
 */
public class AppVariantUtil {

    public static boolean isChannel(String... channels) {
        return AppChannel.isChannelIn(channels);
    }

    /** The MoreIn brand of the app. */
    public static boolean isMoreInApp() {
        return AppChannel.isMoreInChannel();
    }

    /** Overseas and MoreIn builds. */
    public static boolean isInternationalVersion() {
        return AppChannel.isOverseasOrMoreIn();
    }

    /** The MoreIn brand shares to Facebook only. */
    public static boolean isFacebookOnly() {
        return AppChannel.isMoreInChannel();
    }

    /** The MoreIn brand shows its own idx label. */
    public static boolean useAltIdxFormat() {
        return AppChannel.isMoreInChannel();
    }

    /** The MoreIn brand recharges through the H5 recharge screen. */
    public static boolean isSpecialVariant() {
        return AppChannel.isMoreInChannel();
    }

    /** The low-grade MoreIn build leaves out the room activity banner, like its other extras. */
    public static boolean isRoomActiveHidden() {
        return AppChannel.isLowGradeMoreIn();
    }

    /** A feature named by a channel code is off on that channel. */
    public static boolean isFeatureDisabled(String channel) {
        return AppChannel.isChannelIn(channel);
    }
}
