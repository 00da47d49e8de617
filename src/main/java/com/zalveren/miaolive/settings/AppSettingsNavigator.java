/*
 * Sends the user to this app's system settings page, optionally after a confirm dialog. The
 * positive button of showDialog calls openAppSettings. That method picks a vendor-specific intent
 * when one reports itself available, otherwise the standard app details screen, and launches it
 * through startActivity from an Activity or Fragment.
 */
package com.zalveren.miaolive.settings;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.util.OtherVendorSettingsIntents;
import com.zalveren.miaolive.util.VendorSettingsIntents;

public class AppSettingsNavigator {

    public static void showDialog(Object contextObject, @StringRes int messageId,
                                   @StringRes int positiveId, @StringRes int negativeId,
                                   final DialogInterface.OnClickListener listener) {

        Activity activity = ContextHelper.getActivity(contextObject);
        // Returns without showing anything when ContextHelper yields no Activity or the Activity
        // is finishing, since a dialog on a finishing activity can fail with a window token error.
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }

        new AlertDialog.Builder(activity)
                .setMessage(messageId)
                .setPositiveButton(positiveId, (dialog, which) -> {
                    // The positive button always opens settings; only the negative button uses the
                    // caller's listener.
                    openAppSettings(contextObject);
                })
                .setNegativeButton(negativeId, listener)
                .create()
                .show();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void startActivity(Object contextObject, Intent intent) {
        // contextObject must be an Activity or a support Fragment; anything else throws
        // IllegalArgumentException.
        if (contextObject instanceof Activity) {
            ((Activity) contextObject).startActivity(intent);
        } else if (contextObject instanceof Fragment) {
            ((Fragment) contextObject).startActivity(intent);
        } else {
            throw new IllegalArgumentException("object 必须为Activity/Fragment");
        }
    }

    public static void openAppSettings(Object contextObject) {
        Intent intent;

        // VendorSettingsIntents is tried first, then OtherVendorSettingsIntents, and the platform
        // app details screen is the fallback. All three target the fixed package name.
        if (VendorSettingsIntents.isAvailable()) {
            intent = VendorSettingsIntents.getSettingsIntent("com.zalveren.miaolive");
        } else if (OtherVendorSettingsIntents.isAvailable()) {
            intent = OtherVendorSettingsIntents.getSettingsIntent("com.zalveren.miaolive");
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", "com.zalveren.miaolive", null));
        }
        startActivity(contextObject, intent);
    }
}
