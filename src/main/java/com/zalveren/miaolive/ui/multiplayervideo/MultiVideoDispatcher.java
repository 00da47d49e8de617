package com.zalveren.miaolive.ui.multiplayervideo;

import android.content.DialogInterface;

/**
 * The default handling of the room callbacks (VideoRoomCallback and the seat menu callbacks) that
 * a host screen does not handle itself: each host method that has nothing of its own to do hands
 * the call here (the shape of an interface's default methods called from Java), and the default is
 * to do nothing.
 */
public final class MultiVideoDispatcher {

    private MultiVideoDispatcher() {
    }

    public static void onRoomJoined(Object host) {
    }

    public static void onRoomLeft(Object host) {
    }

    public static void showConfirmDialog(Object host, String text, DialogInterface.OnClickListener confirm) {
    }

    public static void showSeatMenu(Object host, int index) {
    }

    public static void onSeatEvent(Object host, int type, Object data) {
    }

    public static void onUpMicFailed(Object host) {
    }

    public static void refreshSeats(Object host) {
    }

    public static void onInviteClick(Object host) {
    }

    public static void onBeautyClick(Object host) {
    }

    public static void onSeatMessage(Object host, int index, Object content) {
    }

    public static void onManagerClick(Object host) {
    }

    public static void onMicClick(Object host) {
    }
}
