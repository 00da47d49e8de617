package com.zalveren.miaolive.ui.multiplayervideo.callback;

import java.util.List;

/**
 * The default handling of the room's mic and gift-panel callbacks that a host screen does not
 * handle itself: the host method hands the call here (the shape of an interface's default methods
 * called from Java), and the default is to do nothing.
 */
public final class MultiVideoHelper {

    private MultiVideoHelper() {
    }

    public static void onGiftPanelShow(Object host, boolean show) {
    }

    public static void onGiftPanelDismiss(Object host) {
    }

    public static void onGiftPanelClick(Object host) {
    }

    public static void onUserListUpdate(Object host, List<?> roomUsers) {
    }

    public static void onRoomListUpdated(Object host, List<?> list) {
    }

    public static void onRoomStateChanged(Object host, boolean isConnecting) {
    }

    public static void onMicInvite(Object host) {
    }

    public static void onMicStateChanged(Object host, boolean active) {
    }

    public static void onMicSettingChanged(Object host) {
    }

    public static void onMicListChanged(Object host, List<?> list) {
    }
}
