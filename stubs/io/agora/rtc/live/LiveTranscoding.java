// Stand-in for the Agora RTC SDK (native; not served by Maven Central): no media is sent or received; only the members the program calls.
package io.agora.rtc.live;

import io.agora.rtc.video.AgoraImage;

import java.util.ArrayList;

public class LiveTranscoding {
    public int width;
    public int height;
    public int videoBitrate;
    public int videoFramerate;
    public boolean lowLatency;
    public int userCount;
    public AgoraImage backgroundImage;
    private ArrayList<TranscodingUser> users = new ArrayList<>();

    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        public float alpha;
    }

    public void setUsers(ArrayList<TranscodingUser> users) {
        this.users = users;
    }
}
