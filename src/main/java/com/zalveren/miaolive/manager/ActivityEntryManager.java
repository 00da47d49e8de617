package com.zalveren.miaolive.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zalveren.miaolive.model.GameCenterInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.util.SpUtil;

/**
 * Entries into the activity pages: the game center (its address comes with the
 * {@link GameCenterInfo} of {@link AppConfigManager}), single games, the room's magic game and
 * plain links. Every page opens in {@link WebActivity}.
 */
public final class ActivityEntryManager {

    private static final String KEY_SHOW_GAME_EVENT = "show_game_event";

    private static volatile String magicGameUrl = "";

    private ActivityEntryManager() {
    }

    private static GameCenterInfo gameCenter() {
        return AppConfigManager.getInstance().getGameCenterInfo();
    }

    private static String gameCenterUrl() {
        GameCenterInfo info = gameCenter();
        return info == null ? null : info.getAndroidurl();
    }

    private static String appendParam(String url, String name, Object value) {
        return url + (url.contains("?") ? "&" : "?") + name + "=" + value;
    }

    // ---- switches

    /**
     * The activity entries are shown when the server sent a game center.
     */
    public static boolean isEnabled() {
        return !TextUtils.isEmpty(gameCenterUrl());
    }

    public static boolean isGameCenterEnabled() {
        return isEnabled();
    }

    public static boolean isGameEntryEnabled() {
        return isEnabled();
    }

    public static boolean isGameEnabled() {
        return isEnabled();
    }

    /**
     * The game event card shows until the user closes it.
     */
    public static boolean isGameEventEnabled() {
        return isEnabled() && SpUtil.getBoolean(KEY_SHOW_GAME_EVENT, true);
    }

    public static void closeGameEvent(Activity activity) {
        SpUtil.putBoolean(KEY_SHOW_GAME_EVENT, false);
    }

    public static void setMagicGameUrl(String url) {
        magicGameUrl = url == null ? "" : url;
    }

    public static boolean isMagicEnabled() {
        return !TextUtils.isEmpty(magicGameUrl);
    }

    // ---- pages

    public static void openGameCenter(Activity activity) {
        openGameCenter(activity, null);
    }

    /**
     * Opens the game center, at a sub page when {@code path} is given.
     */
    public static void openGameCenter(Activity activity, String path) {
        String url = gameCenterUrl();
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (!TextUtils.isEmpty(path)) {
            url = appendParam(url, "page", path);
        }
        GameCenterInfo info = gameCenter();
        WebActivity.startIntent(activity, withUser(url), info.getGameName());
    }

    public static void openGame(Activity activity) {
        openGameCenter(activity, null);
    }

    /**
     * Opens one game of the game center.
     */
    public static void openGame(Activity activity, int gameId) {
        String url = gameCenterUrl();
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        WebActivity.startIntent(activity, withUser(appendParam(url, "gameid", gameId)), gameCenter().getGameName());
    }

    public static void showGame(Activity activity, int gameId) {
        openGame(activity, gameId);
    }

    public static void openMagicGame(Activity activity, int roomId) {
        if (activity == null || !isMagicEnabled()) {
            return;
        }
        WebActivity.startIntent(activity, withUser(appendParam(magicGameUrl, "roomid", roomId)));
    }

    public static void openLink(Context context, String link, String title, int type) {
        if (context == null || TextUtils.isEmpty(link)) {
            return;
        }
        WebActivity.startIntent(context, link, title == null ? "" : title);
    }

    /**
     * Called when a web page closes: after a game page the coins may have changed, so the cash
     * is asked for again.
     */
    public static void autoCash(String url) {
        String center = gameCenterUrl();
        if (url == null || TextUtils.isEmpty(center)) {
            return;
        }
        if (url.contains(center) || url.contains("gameid=")) {
            BaseSocket.getInstance().updateCash4Charge();
        }
    }

    private static String withUser(String url) {
        url = appendParam(url, "userIdx", User.get().getIdx());
        return appendParam(url, "token", BaseSocket.getInstance().getToken());
    }
}
