package com.zalveren.miaolive.ui.fragment.blindbox;

/**
 * Told when the blind box entry is tapped, just before the blind box dialog opens.
 */
public interface BlindBoxListener {
    void onBlindBoxOpen();
}
