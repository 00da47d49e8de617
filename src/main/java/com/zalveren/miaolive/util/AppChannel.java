package com.zalveren.miaolive.util;

/**
 * Build-channel flags. This build is the plain release channel: not the alpha (debug) channel, not
 * the MoreIn / overseas brand, and none of the partner channels (Toutiao, Grape, Multiwater,
 * Unicom, M00xxx store channels).
 */
public class AppChannel {

    /** Channel name sent as "channelId"/"intro" and shown on the debug screen. */
    public static final String CHANNEL = "official";
    /** App id of this package, sent as the "appid" header and page parameter. */
    public static final int LEVEL_VALUE = 1;

    public static final String ALPHA = "alpha";
    public static final String MORE_IN = "MoreIn";
    public static final String OVERSEAS = "overseas";
    public static final String LOW_GRADE_MORE_IN = "LowGradeMoreIn";
    public static final String TOUTIAO = "toutiao";
    public static final String GRAPE = "grape";
    public static final String MULTIWATER = "multiwater";

    public static String getAlphaChannel() {
        return CHANNEL;
    }

    public static String getChannelId() {
        return CHANNEL;
    }

    public static int getLevelValue() {
        return LEVEL_VALUE;
    }

    /** True when the build channel equals one of the given names (case-insensitive). */
    public static boolean isChannelIn(String... channels) {
        if (channels == null) {
            return false;
        }
        for (String channel : channels) {
            if (CHANNEL.equalsIgnoreCase(channel)) {
                return true;
            }
        }
        return false;
    }

    /** Store channels that hide content while the build is under store review. */
    public static boolean isCheckingChannel(String... channels) {
        return isChannelIn(channels);
    }

    public static boolean isMoreInChannel() {
        return isChannelIn(MORE_IN, LOW_GRADE_MORE_IN);
    }

    public static boolean isLowGradeMoreIn() {
        return isChannelIn(LOW_GRADE_MORE_IN);
    }

    public static boolean isOverseas() {
        return isChannelIn(OVERSEAS);
    }

    public static boolean isOverseasOrMoreIn() {
        return isOverseas() || isMoreInChannel();
    }

    public static boolean isToutiaoChannel() {
        return isChannelIn(TOUTIAO);
    }

    public static boolean isGrapeChannel() {
        return isChannelIn(GRAPE);
    }

    public static boolean isMultiwaterChannel() {
        return isChannelIn(MULTIWATER);
    }

    /** The room's last system row is replaced by queued system messages on the MoreIn brand. */
    public static boolean isSystemMsgChannel() {
        return isMoreInChannel();
    }

    /** Overseas and MoreIn builds do not ask for a bound phone before joining a video chat. */
    public static boolean isBindExempt() {
        return isOverseasOrMoreIn();
    }

    /** The MoreIn brand uses the newer pay page. */
    public static boolean usePayViewV2() {
        return isMoreInChannel();
    }

    /** The recommended-anchors first page is shown on the home channel builds, not overseas. */
    public static boolean shouldShowFirstHome() {
        return !isOverseasOrMoreIn();
    }
}
