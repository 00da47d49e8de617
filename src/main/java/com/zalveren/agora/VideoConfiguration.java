/*
 * Holds four ints of video settings and moves them through a Parcel so they can travel in a
 * Bundle. The defaults equal the {1280, 720, 15, 1130} row of ChannelParams.
 */
package com.zalveren.agora;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Capture and encoder settings handed to RtcEngineHolder (passed to fragments as the
 * "videoConfiguration" argument).
 */
public class VideoConfiguration implements Parcelable {
    public int width = 1280;
    public int height = 720;
    public int frameRate = 15;
    public int bitrate = 1130;

    public VideoConfiguration() {
    }

    /**
     * Reads in the order writeToParcel writes (width, height, frameRate, bitrate); changing one
     * order without the other swaps the values.
     */
    protected VideoConfiguration(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        frameRate = in.readInt();
        bitrate = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(frameRate);
        dest.writeInt(bitrate);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild the object from a Parcel.
     */
    public static final Creator<VideoConfiguration> CREATOR = new Creator<VideoConfiguration>() {
        @Override
        public VideoConfiguration createFromParcel(Parcel in) {
            return new VideoConfiguration(in);
        }

        @Override
        public VideoConfiguration[] newArray(int size) {
            return new VideoConfiguration[size];
        }
    };
}
