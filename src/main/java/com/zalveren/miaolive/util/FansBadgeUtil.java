package com.zalveren.miaolive.util;

import android.content.Context;
import android.widget.TextView;

/**
 * Shows a fan-group badge: the group's name on the badge of the group's flag type. The badge
 * drawable is "fans_group_flag_<flag>" when the app has one; otherwise the view keeps its own.
 */
public class FansBadgeUtil {

    public static void bindBadge(int flag, String groupName, TextView badge) {
        if (badge == null) {
            return;
        }
        badge.setText(groupName == null ? "" : groupName);
        Context context = badge.getContext();
        int res = context.getResources().getIdentifier("fans_group_flag_" + flag, "drawable", context.getPackageName());
        if (res != 0) {
            badge.setBackgroundResource(res);
        }
    }

    public static void setFansBadge(int flag, String groupName, TextView badge) {
        bindBadge(flag, groupName, badge);
    }

    public static void showFansBadge(int flag, String groupName, TextView badge) {
        bindBadge(flag, groupName, badge);
    }
}
