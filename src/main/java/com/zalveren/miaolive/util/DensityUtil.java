/*
 * Converts dp, sp and px by scaling with the display density and rounding, reads screen, bar and
 * display sizes, and builds device identity values. Most short-named methods forward to dp2px,
 * sp2px, getDensity, getScreenWidth, getScreenHeight, copyToClipboard, isSpecialModel or
 * getDeviceId, so a change to the rounding or source belongs there. dip2px(Context, float) repeats
 * the dp2px formula. Identity values fall back step by step: the Android id, then an id kept in
 * SpUtil; for the MAC address, a fixed default.
 */
package com.zalveren.miaolive.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tg.base.base.BaseApplication;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Screen sizes, dp/sp to px, and the device identity sent with requests (device id, Android id,
 * MAC address, user agent). Methods without a Context use the application's resources.
 */
public class DensityUtil {

    /**
     * Preference key under which getDeviceId keeps its generated id; changing it makes existing
     * installs generate a new id.
     */
    private static final String KEY_DEVICE_ID = "device_uuid";
    /**
     * Returned by getMacAddress whenever wlan0 or its address cannot be read.
     */
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    private static Resources resources() {
        return BaseApplication.getInstance().getResources();
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at density
     * 2.75 is 27.5, plus 0.5 is 28.0, giving 28 px.
     */
    public static int dp2px(float dp) {
        return (int) (dp * resources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    /**
     * Same formula as dp2px, but it uses the given context's metrics instead of the application's.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    /**
     * Divides instead of multiplying: 100 px at density 3 is 33.33, plus 0.5 is 33.83, cast to 33
     * dp.
     */
    public static int px2dp(float px) {
        return (int) (px / resources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * scaledDensity includes the user's font scale, so text sizes follow it: at density 2 with
     * scale 1.15, 14sp is 32.2, plus 0.5 is 32.7, cast to 32 px.
     */
    public static int sp2px(float sp) {
        return (int) (sp * resources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int sp(float sp) {
        return sp2px(sp);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static float getScreenDensity(Context context) {
        return getDensity(context);
    }

    /**
     * widthPixels and heightPixels follow the current orientation, so width and height swap on
     * rotation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int screenHeight(Activity activity) {
        return getScreenHeight(activity);
    }

    /** Side of the square area used for full-width animations: the screen width. */
    public static int getScreenDimension(Context context) {
        return getScreenWidth(context);
    }

    /** Full display height including system bars, where the platform can tell it. */
    public static int getDisplayHeight(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        if (wm == null) {
            return getScreenHeight(activity);
        }
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // getRealSize includes the system bars; a height of 0 falls back to the resource height.
        display.getRealSize(size);
        return size.y > 0 ? size.y : getScreenHeight(activity);
    }

    public static int getStatusBarHeight() {
        return getStatusBarHeight(BaseApplication.getInstance());
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the system defines no such dimension, which gives a height
        // of 0 instead of an exception.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        // Reads the system dimension only; it does not tell whether a navigation bar is actually
        // shown.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Full-screen, transparent dialog window. */
    public static void setupDialogWindow(Window window) {
        // The transparent background removes the default dialog frame, so the content view draws
        // the whole look.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Copies text to the clipboard; false when there is no clipboard service. */
    public static boolean copyToClipboard(Context context, String text) {
        if (context == null) {
            return false;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return false;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    public static boolean copyText(Context context, String text) {
        return copyToClipboard(context, text);
    }

    /** HTC devices, which need the camera probed before a live start. */
    public static boolean isSpecialModel() {
        // equalsIgnoreCase matches the manufacturer string in any casing, such as "HTC".
        return "htc".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isSpecialDevice() {
        return isSpecialModel();
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The Android id, or where there is none a random id made once and kept in the preferences, so
     * the value stays the same across starts.
     */
    public static String getDeviceId(Context context) {
        String id = getAndroidId(context);
        // The stored id is read only when the Android id is empty and written only when it is
        // generated, so later calls return the same 32-character hex value, a UUID's 36 characters
        // minus its four dashes.
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = SpUtil.getString(KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            SpUtil.putString(KEY_DEVICE_ID, id);
        }
        return id;
    }

    /** Apps cannot read the IMEI; the device id stands in for it. */
    public static String getImei(Context context) {
        return getDeviceId(context);
    }

    public static String getUserAgent() {
        // http.agent is the platform's default HTTP user agent; an unset property gives an empty
        // string rather than null.
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    /** MAC address of wlan0, or 02:00:00:00:00:00 when it cannot be read. */
    public static String getMacAddress() {
        try {
            // Any failure while listing or reading interfaces, such as a SocketException, is
            // caught below and gives the default.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only wlan0 counts; when it has no readable address, the method returns the
                // default there instead of trying other interfaces.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    return DEFAULT_MAC;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // %02X on a Byte prints it unsigned as two upper-case hex digits: a byte of
                    // -86 prints as AA, since 256 is added to negative values.
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return DEFAULT_MAC;
    }
}
