package com.zalveren.miaolive.ui;

import com.zalveren.miaolive.model.SendGift;

/**
 * The default answers of {@link JsInjection.JsInjectionListener}: a host that does not handle a
 * page request leaves it here, where it is ignored, except close, the game's exit and opening the
 * game screen, which go back as a plain page's back does. Hosts that override a request may still call
 * the default (as WebActivity and RoomFansGroupGuardDF do).
 */
public final class JsBridge {

    private JsBridge() {
    }

    /** closeview(1): a plain page closes as its back (onBack) closes it. */
    public static void close(JsInjection.JsInjectionListener listener) {
        listener.onBack();
    }

    public static void onBabyView(JsInjection.JsInjectionListener listener, String url) {
    }

    public static void onPetAction(JsInjection.JsInjectionListener listener, String action) {
    }

    public static void onPayRequest(JsInjection.JsInjectionListener listener, String payTo, String payData) {
    }

    public static void onShare(JsInjection.JsInjectionListener listener) {
    }

    public static void onAspectRatio(JsInjection.JsInjectionListener listener, float aspectRatio) {
    }

    public static void onSendExclusiveGift(JsInjection.JsInjectionListener listener, SendGift sendGift) {
    }

    /** The page's game ends: a plain page closes, as the room's game host closes its game. */
    public static void onGameExit(JsInjection.JsInjectionListener listener, int type) {
        listener.onBack();
    }

    public static void onFansClubTask(JsInjection.JsInjectionListener listener, SendGift sendGift) {
    }

    public static void onOpenSendGift(JsInjection.JsInjectionListener listener) {
    }

    public static void onGoGift(JsInjection.JsInjectionListener listener) {
    }

    public static void onLoadSuccess(JsInjection.JsInjectionListener listener, float progress) {
    }

    public static void onPhoneBind(JsInjection.JsInjectionListener listener) {
    }

    public static void onFansList(JsInjection.JsInjectionListener listener, String json) {
    }

    /** The game opens in its own screen: the page closes, as WebActivity's own answer does. */
    public static void onOpenMxGame(JsInjection.JsInjectionListener listener) {
        listener.onBack();
    }

    public static void onOpenWheat(JsInjection.JsInjectionListener listener) {
    }
}
