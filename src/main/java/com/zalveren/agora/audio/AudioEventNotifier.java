/*
 * Static hook that pairs an AudioEventListener with an offline uid and its reason.
 */
package com.zalveren.agora.audio;

public final class AudioEventNotifier {
    public static void notifyUserOffline(AudioEventListener listener, int uid, int reason) {
    }
}
