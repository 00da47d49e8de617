/*
 * Receives start, resume, stop, close, mute and unmute commands, none of which carry arguments.
 */
package com.zalveren.miaolive.callback;

public interface ControlListener {
    void onStart();

    void onResume();

    void onStop();

    void close();

    void onMute();

    void onUnmute();
}
