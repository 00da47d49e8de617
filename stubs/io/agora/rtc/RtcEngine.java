// Stand-in for the Agora RTC SDK (native; not served by Maven Central): no media is sent or received; only the members the program calls.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCanvas;

/** Every call succeeds (0) and does nothing; the engine never calls its handler back. */
public class RtcEngine {
    private static RtcEngine instance;
    private final IRtcEngineEventHandler handler;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * The appId and context are ignored and no failure is possible here, whereas the SDK's create
     * declares a checked Exception for failures.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        return 0;
    }

    public int leaveChannel() {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    public int setVideoProfile(int width, int height, int frameRate, int bitrate) {
        return 0;
    }

    public int setLiveTranscoding(LiveTranscoding transcoding) {
        return 0;
    }

    public int addPublishStreamUrl(String url, boolean transcodingEnabled) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int removePublishStreamUrl(String url) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int setVideoSource(IVideoSource source) {
        return 0;
    }

    public int setLocalVideoRenderer(IVideoSink sink) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }
}
