package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * A video seat taken. Packet: toUseridx int, index int, showVideo int (1 the camera is on).
 */
public class VideoChatUpMic extends VideoChatDownMic {

    private boolean showVideo;

    public VideoChatUpMic() {
        setUp(true);
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }
}
