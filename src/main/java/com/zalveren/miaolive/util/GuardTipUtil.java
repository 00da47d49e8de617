package com.zalveren.miaolive.util;

import android.content.Context;

import com.zalveren.miaolive.ui.multiplayervideo.AbstractChatVideoRoom;

/**
 * The guard tip is shown once a day per anchor: isShown answers true when today's tip for the
 * room's anchor was already recorded, and records it otherwise (GuardRecordUtil).
 */
public class GuardTipUtil {

    public static boolean isShown(Context context, AbstractChatVideoRoom room) {
        return GuardRecordUtil.checkGuardRecord(context, room);
    }
}
