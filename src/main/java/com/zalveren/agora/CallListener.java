package com.zalveren.agora;

/**
 * Host-side callbacks of the Agora call fragments (the host activity implements it).
 */
public interface CallListener {
    void onOppJoinSuccess(int uid);

    void onUserOffline(int uid, int reason);

    void onError(int error);

    void onFirstRemoteAudioFrame(int uid);
}
