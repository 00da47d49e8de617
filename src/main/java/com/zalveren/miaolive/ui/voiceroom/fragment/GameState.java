package com.zalveren.miaolive.ui.voiceroom.fragment;

/** State of the in-room game panel (GameFragment): open, closed, or folded away while the game keeps running. */
public enum GameState {
    OPEN,
    CLOSE,
    FOLD
}
