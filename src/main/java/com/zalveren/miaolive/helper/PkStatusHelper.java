package com.zalveren.miaolive.helper;

import com.umeng.analytics.MobclickAgent;
import com.zalveren.miaolive.AppHolder;

/**
 * Reports what a viewer does around a PK to the statistics service: gifts and chat lines sent while
 * the watched room is in a PK, and the share target picked on a share card.
 */
public final class PkStatusHelper {

    private PkStatusHelper() {
    }

    /** A gift was sent in the room; counted only while a PK runs. */
    public static void onGiftSent() {
        AppHolder app = AppHolder.getInstance();
        if (app.isPK()) {
            MobclickAgent.onEvent(app, "pk_gift_send");
        }
    }

    /** A public chat line was sent in the room; counted only while a PK runs. */
    public static void onChatSent() {
        AppHolder app = AppHolder.getInstance();
        if (app.isPK()) {
            MobclickAgent.onEvent(app, "pk_chat_send");
        }
    }

    /** A share target (e.g. "friend") was picked. */
    public static void track(String target) {
        MobclickAgent.onEvent(AppHolder.getInstance(), "pk_share", target);
    }
}
