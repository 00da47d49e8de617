package com.zalveren.miaolive.listener;

/**
 * The room screen is going away.
 */
public interface RoomDismissListener {
    void onRoomDismiss();
}
