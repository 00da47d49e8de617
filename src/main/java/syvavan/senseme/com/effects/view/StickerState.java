package syvavan.senseme.com.effects.view;

/** Download state of a sticker or makeup item. */
public enum StickerState {
    NORMAL_STATE,
    LOADING_STATE,
    DONE_STATE
}
