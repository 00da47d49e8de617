package com.zalveren.miaolive.settings;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Finds the activity behind an object that AppSettingsNavigator accepts (an Activity or a
 * Fragment).
 */
public final class ContextHelper {

    private ContextHelper() {
    }

    /** The activity itself, a fragment's host activity, or null for anything else. */
    public static Activity getActivity(Object contextObject) {
        if (contextObject instanceof Activity) {
            return (Activity) contextObject;
        }
        if (contextObject instanceof Fragment) {
            return ((Fragment) contextObject).getActivity();
        }
        return null;
    }
}
