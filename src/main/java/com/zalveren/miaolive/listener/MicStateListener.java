package com.zalveren.miaolive.listener;

/**
 * The room screen that owns the microphone state has finished.
 */
public interface MicStateListener {
    void onActivityFinished();
}
