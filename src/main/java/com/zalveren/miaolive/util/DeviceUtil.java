package com.zalveren.miaolive.util;

import android.content.Context;

/**
 * Screen size and dp conversion under the names the banner views use (see DensityUtil).
 */
public class DeviceUtil {

    public static int getScreenWidth(Context context) {
        return DensityUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DensityUtil.getScreenHeight(context);
    }

    public static int dpToPx(float dp) {
        return DensityUtil.dp2px(dp);
    }
}
