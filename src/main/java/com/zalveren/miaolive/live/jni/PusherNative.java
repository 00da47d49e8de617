package com.zalveren.miaolive.live.jni;

import com.zalveren.miaolive.live.PusherCallback;

public class PusherNative {

    /**
     * Stored by setListener only; no Java method in this class reads it.
     */
    private PusherCallback listener;

    public void setListener(PusherCallback listener) {
        this.listener = listener;
    }

    /**
     * 设置视频编码属性
     *
     * @param width   视频宽
     * @param height  视频高
     * @param bitrate 比特率
     * @param fps     帧率
     */
    public native void setVideoOptions(int width, int height, int bitrate, int fps);

    /**
     * 设置音频编码属性
     *
     * @param sampleRate  采样率
     * @param numChannels 声道数
     */
    public native void setAudioOptions(int sampleRate, int numChannels);

    /**
     * 传入视频数据
     */
    public native void fireVideo(byte[] data);

    /**
     * 传入音频数据
     */
    public native void fireAudio(byte[] data, int length);

    /**
     * fireAudio is given a byte count with its array, but fireVideo is given only the array.
     */
    public native boolean startPusher(String pUrl);

    public native void stopPusher();

    public native void release();

    public native int getInputSamples();
}
