package com.zalveren.miaolive.util;

import android.content.Context;

import com.zalveren.miaolive.model.event.EventShare;

/**
 * Live-screen names of the PromoStatistics reports (share record, watch time).
 */
public class ReportUtil {

    public static void reportShare(Context context, int userIdx, int roomId, int anchorIdx,
                                   EventShare.ShareStatus status, EventShare.ShareType type, int taskId) {
        PromoStatistics.reportShareRecord(context, userIdx, roomId, anchorIdx, status, type, taskId);
    }

    /** durationMillis is reported in whole seconds. */
    public static void reportWatchTime(Context context, int userIdx, int roomId, int anchorIdx, int durationMillis) {
        PromoStatistics.reportLiveLongerStay(context, userIdx, roomId, anchorIdx, durationMillis / 1000);
    }
}
