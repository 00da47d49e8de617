/*
 * Holds a bps string, a client IP and a nested FPS object, whose only field is a video string. All
 * values are read-only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class QiniuAnchorInfo implements Serializable {
    private String bps;
    private FPS fps;
    private String clientIP;

    public static class FPS implements Serializable {
        private String video;

        public String getVideo() {
            return video;
        }

    }

    public String getBps() {
        return bps;
    }

    public FPS getFps() {
        return fps;
    }

    public String getClientIP() {
        return clientIP;
    }

}
