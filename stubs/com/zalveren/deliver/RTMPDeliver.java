// Stand-in for the app's native RTMP sender library (JNI, not in the sources): no stream is sent; only the members the program calls.
package com.zalveren.deliver;

public class RTMPDeliver {
    /** Push URL of the anchor's stream. */
    public static String pushUrl;
    /** RTMP URL the pusher and the PK publish use. */
    public static String rtmpUrl;

    /** Creates a sender; returns its handle. */
    public int a() {
        return 1;
    }

    /** Closes the sender with this handle. */
    public int b(int handle) {
        return 0;
    }

    /** Connects to url; a value above 0 means connected. There is no RTMP server here, so it fails. */
    public int c(String url) {
        return -1;
    }

    /** Sends one packet; negative means failed. */
    public int d(byte[] data, int type, int timestamp) {
        return -1;
    }
}
