package com.zalveren.miaolive.ui.multiplayervideo.listener;

/** Requests from the in-room web game (GameFragment) to the room screen. */
public interface VideoCallback {

    /** The game asks to open the gift panel. */
    void onOpenSendGift();

    /** The game asks to take a seat (up-mic). */
    void onOpenWheat();
}
