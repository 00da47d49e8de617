package com.zalveren.miaolive.ui.multiplayervideo.listener;

/** The two action buttons of a bottom web sheet (WebBottomDialogFragment). */
public interface WebBottomListener {

    void onPrimaryAction();

    void onSecondaryAction();
}
