package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.NewGame;
import com.zalveren.miaolive.net.LiveApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Games of this session: the game list (from {@link LiveApi#getNewGames()}), the games running
 * in rooms, and for each game the local copies of its resource files (resource name to local
 * path), which the game page loads instead of the network.
 */
public final class SessionManager {

    private static final ArrayList<NewGame> games = new ArrayList<>();
    private static final ArrayList<NewGame> runningGames = new ArrayList<>();
    private static final Map<Object, Map<String, String>> gameFileMap = new HashMap<>();

    private SessionManager() {
    }

    public static void loadGames() {
        LiveApi.getNewGames().subscribe(SessionManager::setGames, throwable -> {
        });
    }

    public static synchronized void setGames(List<NewGame> list) {
        games.clear();
        if (list != null) {
            games.addAll(list);
        }
    }

    public static synchronized ArrayList<NewGame> getGames() {
        return new ArrayList<>(games);
    }

    public static synchronized void setRunningGames(List<NewGame> list) {
        runningGames.clear();
        if (list != null) {
            runningGames.addAll(list);
        }
    }

    public static synchronized ArrayList<NewGame> getRunningGames() {
        return new ArrayList<>(runningGames);
    }

    /**
     * Local resource files of a game, keyed by the game id as the room holds it.
     */
    public static synchronized void putGameFiles(Object gameId, Map<String, String> files) {
        gameFileMap.put(gameId, new HashMap<>(files));
    }

    public static synchronized Map<Object, Map<String, String>> getGameFileMap() {
        return gameFileMap;
    }
}
