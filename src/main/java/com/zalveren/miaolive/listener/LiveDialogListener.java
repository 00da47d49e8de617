package com.zalveren.miaolive.listener;

/**
 * The start-live dialog: leave, or start with the chosen share channel and local-record switch.
 */
public interface LiveDialogListener {
    void exit();

    void onStartLive(int shareChannel, boolean localEnabled);
}
