package com.zalveren.miaolive.ui.fragment.agora;

/**
 * Agora engine fragment of the app's live screens.
 */
public abstract class AgoraBaseFragment extends com.zalveren.agora.faceunity.AgoraBaseFragment {

    /** Turns the own microphone stream on or off. */
    public void setAudioOn(boolean on) {
        getRtcEngine().muteLocalAudioStream(!on);
    }
}
