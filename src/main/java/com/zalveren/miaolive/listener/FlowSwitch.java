package com.zalveren.miaolive.listener;

/**
 * The answer to the mobile-data prompt: true to go on over mobile data.
 */
public interface FlowSwitch {
    void onChoice(boolean allow);
}
