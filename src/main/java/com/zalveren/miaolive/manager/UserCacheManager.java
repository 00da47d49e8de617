/*
 * Holds sealed user ids in a set loaded from preferences on first getInstance, and profiles in a
 * map filled only by addUser during this run. Each change to the ids (add, remove, clear) rewrites
 * the whole id set to preferences as strings. containsUser reads only the ids, so a user sealed in
 * an earlier run counts as sealed while getUser still answers null for them.
 */
package com.zalveren.miaolive.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.tg.base.base.BaseApplication;
import com.zalveren.miaolive.model.UserInfo;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Users the signed-in user has sealed (blocked): their messages are dropped and their room lines
 * hidden. The ids are kept in preferences so the list survives a restart; the profiles are kept
 * for this run only.
 */
public class UserCacheManager {

    private static final String PREFS = "user_cache_manager";
    private static final String KEY_IDS = "sealed_ids";

    private static UserCacheManager instance;

    private final Set<Integer> ids = new HashSet<>();
    private final Map<Integer, UserInfo> users = new LinkedHashMap<>();

    public static synchronized UserCacheManager getInstance() {
        if (instance == null) {
            instance = new UserCacheManager();
        }
        return instance;
    }

    private UserCacheManager() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            for (String id : prefs.getStringSet(KEY_IDS, new HashSet<>())) {
                try {
                    // A stored string that is not an int is skipped; the next save writes only
                    // parsed ids, which drops it.
                    ids.add(Integer.parseInt(id));
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }

    private static SharedPreferences prefs() {
        Context context = BaseApplication.getInstance();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void save() {
        SharedPreferences prefs = prefs();
        // With no application context the change lives only in memory for this run.
        if (prefs == null) {
            return;
        }
        Set<String> values = new HashSet<>();
        for (Integer id : ids) {
            values.add(String.valueOf(id));
        }
        prefs.edit().putStringSet(KEY_IDS, values).apply();
    }

    public synchronized void addUser(UserInfo userInfo) {
        // The idx from the user base is the key, so a profile without one is ignored.
        if (userInfo == null || userInfo.getUserBase() == null) {
            return;
        }
        int idx = userInfo.getUserBase().getUserIdx();
        // Sealing an already sealed user keeps one id and replaces the cached profile.
        ids.add(idx);
        users.put(idx, userInfo);
        save();
    }

    public synchronized void removeUser(int idx) {
        ids.remove(idx);
        users.remove(idx);
        save();
    }

    public synchronized boolean containsUser(int idx) {
        return ids.contains(idx);
    }

    /**
     * The profile cached in this run, or null.
     */
    public synchronized UserInfo getUser(int idx) {
        return users.get(idx);
    }

    public synchronized Set<Integer> getUserIds() {
        // Answers a copy, so callers cannot change the sealed set without it being saved.
        return new HashSet<>(ids);
    }

    public synchronized void clear() {
        ids.clear();
        users.clear();
        save();
    }
}
