package com.zalveren.miaolive;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zalveren.miaolive.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the started activities in order, so that AppHolder can name the current one, tell whether
 * the app is in the foreground and finish the login or room screens as a group.
 */
public class ActivityTaskTracker implements Application.ActivityLifecycleCallbacks {

    private final List<Activity> activities = new ArrayList<>();
    private int startedCount;
    private Activity currentActivity;

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public boolean isInForeground() {
        return startedCount > 0;
    }

    /** Finishes the screens of the login flow. */
    public void clearLoginTasks() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity instanceof LoginActivity) {
                activity.finish();
            }
        }
    }

    /** Finishes the live, voice and video room screens. */
    public void clearRoomTasks() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().getSimpleName().contains("Room")) {
                activity.finish();
            }
        }
    }

    public void clearAllTasks() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }
}
