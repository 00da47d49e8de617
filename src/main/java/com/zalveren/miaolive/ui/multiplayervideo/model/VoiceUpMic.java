package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * A voice seat change (31017 up, 31018 down). Packet: toUseridx int, index int, isAudioOpen int
 * (1 the microphone is on).
 */
public class VoiceUpMic extends VideoChatDownMic {

    private int isAudioOpen;

    public int getIsAudioOpen() {
        return isAudioOpen;
    }

    public void setIsAudioOpen(int isAudioOpen) {
        this.isAudioOpen = isAudioOpen;
    }
}
