/*
 * Keeps the set of anchor ids the user wants reminders for, as strings, loaded from preferences
 * once when the lazily created singleton is built. Each setRemind changes the in-memory set and
 * then writes the whole set back, so the two stay in step.
 */
package com.zalveren.miaolive.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.tg.base.base.BaseApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * Anchors the signed-in user asked to be reminded about (live-start reminders). Kept in
 * preferences.
 */
public class RemindManager {

    private static final String PREFS = "remind_manager";
    private static final String KEY = "remind_anchors";

    private static RemindManager instance;

    private final Set<String> anchors = new HashSet<>();

    public static synchronized RemindManager getInstance() {
        if (instance == null) {
            instance = new RemindManager();
        }
        return instance;
    }

    private RemindManager() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // Without an application context the set starts empty and is not reloaded later in
            // this run.
            anchors.addAll(prefs.getStringSet(KEY, new HashSet<>()));
        }
    }

    private static SharedPreferences prefs() {
        Context context = BaseApplication.getInstance();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized boolean isRemind(int anchorIdx) {
        return anchors.contains(String.valueOf(anchorIdx));
    }

    public synchronized void setRemind(int anchorIdx, boolean remind) {
        if (remind) {
            anchors.add(String.valueOf(anchorIdx));
        } else {
            anchors.remove(String.valueOf(anchorIdx));
        }
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // A copy is stored, so later changes to anchors never touch the set given to the
            // editor; apply writes in the background.
            prefs.edit().putStringSet(KEY, new HashSet<>(anchors)).apply();
        }
    }
}
