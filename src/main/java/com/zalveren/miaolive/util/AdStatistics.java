package com.zalveren.miaolive.util;

import com.zalveren.miaolive.model.User;

/**
 * List-ad and room-activity click reports (see PromoStatistics).
 */
public class AdStatistics {

    /** A tap on an ad of the hot lists. */
    public static void reportClick(int adId, String link, String imageUrl) {
        PromoStatistics.reportHotTop(adId, link, imageUrl);
    }

    /** A tap on a room activity banner. */
    public static void reportActivityClick(int activityId, long userIdx, String url) {
        PromoStatistics.reportInRoomAd(activityId, userIdx, url);
    }
}
