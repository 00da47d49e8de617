package com.zalveren.miaolive.callback;

/**
 * Reports an integer state with a boolean value; closeLive carries neither.
 */
public interface StateListener {
    void startLive(int state, boolean value);
    void closeLive();
}
