package com.zalveren.miaolive.callback;

/**
 * Reports an integer state with a boolean value; onReset carries neither.
 */
public interface StateListener {
    void onStateChanged(int state, boolean value);
    void onReset();
}
