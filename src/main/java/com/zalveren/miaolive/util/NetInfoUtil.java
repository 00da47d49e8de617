package com.zalveren.miaolive.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

/**
 * Network type and host addresses, reported by the anchor's push diagnostics.
 */
public class NetInfoUtil {

    /** "wifi", "mobile", another type name in lower case, or "none". */
    public static String getNetInfo(Context context) {
        if (context == null) {
            return "none";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            default:
                return info.getTypeName() == null ? "other" : info.getTypeName().toLowerCase(java.util.Locale.US);
        }
    }

    /** The host's addresses; empty when it does not resolve. */
    public static List<String> getHostAddresses(String host) {
        return AppUtil.resolveHostAddresses(host);
    }
}
