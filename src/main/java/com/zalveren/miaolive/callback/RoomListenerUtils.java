/*
 * onRoomUserUpdate forwards its listener to applyRoomListener, and applyRoomListener returns
 * without calling that listener.
 */
package com.zalveren.miaolive.callback;

public final class RoomListenerUtils {

    public static void onRoomUserUpdate(RoomUserEventListener roomUserListener) {
        applyRoomListener(roomUserListener);
    }

    public static void applyRoomListener(RoomUserEventListener roomUserListener) {
    }
}
