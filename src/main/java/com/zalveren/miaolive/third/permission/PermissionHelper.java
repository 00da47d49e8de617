/*
 * Checks, requests and a settings dialog for runtime permissions, all driven by a host that must
 * be an Activity or an androidx Fragment. A request resolves the host to its activity. If every
 * permission is already held, it reports all of them as granted at once; otherwise it asks through
 * the fragment or the activity, so the system answer reaches that object. The host must forward
 * that answer to onRequestPermissionsResult, which splits it into granted and denied lists for the
 * callbacks. The settings dialog opens the app's system details page for a result, again through
 * the fragment or the activity.
 */
package com.zalveren.miaolive.third.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. A host (an Activity or a Fragment) asks with {@link #with(Object)} or
 * {@link #requestPermissions}, forwards its onRequestPermissionsResult to
 * {@link #onRequestPermissionsResult}, and hears back through {@link PermissionCallbacks}:
 * the granted permissions, then the denied ones. When nothing is missing the host hears
 * "granted" at once. {@link #showSettingsDialog} offers the app's settings page, whose result
 * comes back to the host with the request code given (16061 by default).
 */
public final class PermissionHelper {

    public static final int SETTINGS_REQUEST_CODE = 16061;

    public interface PermissionCallbacks {
        void onPermissionGranted(int requestCode, @NonNull List<String> perms);

        void onPermissionDenied(int requestCode, @NonNull List<String> perms);
    }

    private PermissionHelper() {
    }

    // ---- checks

    public static boolean hasPermission(Context context, String permission) {
        // A null or empty permission counts as held whenever the context exists; a null context
        // never holds anything.
        if (context == null || TextUtils.isEmpty(permission)) {
            return context != null;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        // A null or empty array passes, so a request with no permissions reports an immediate
        // grant with an empty list.
        if (permissions != null) {
            for (String permission : permissions) {
                if (!hasPermission(context, permission)) {
                    return false;
                }
            }
        }
        return true;
    }

    // ---- requests

    public static Request with(Object host) {
        return new Request(host);
    }

    /**
     * Builder of one permission request.
     */
    public static final class Request {
        private final Object host;
        /**
         * Stays 0 unless requestCode() is called.
         */
        private int requestCode;
        private String[] permissions = new String[0];
        private String rationale = "";

        Request(Object host) {
            this.host = host;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request permissions(String... permissions) {
            this.permissions = permissions == null ? new String[0] : permissions;
            return this;
        }

        public Request rationale(String rationale) {
            this.rationale = rationale == null ? "" : rationale;
            return this;
        }

        public void request() {
            requestPermissions(host, rationale, requestCode, permissions);
        }
    }

    public static void requestPermissions(Object host, String rationale, int requestCode, String... permissions) {
        Activity activity = activityOf(host);
        // A host that is neither an Activity nor a Fragment, or a fragment with no activity, gets
        // no request and no callback.
        if (activity == null) {
            return;
        }
        if (hasPermissions(activity, permissions)) {
            if (host instanceof PermissionCallbacks) {
                // Reports every requested permission in request order as granted, with no system
                // dialog.
                List<String> perms = new ArrayList<>();
                for (String permission : permissions) {
                    perms.add(permission);
                }
                ((PermissionCallbacks) host).onPermissionGranted(requestCode, perms);
            }
            return;
        }
        // A fragment asks for itself, so the answer goes to the fragment's
        // onRequestPermissionsResult rather than the activity's.
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /**
     * Sorts the answer into granted and denied permissions and tells the receiver about each
     * non-empty group.
     */
    public static void onRequestPermissionsResult(Object receiver, int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // A permission without a matching grant result counts as denied. Example: permissions [A,
        // B] with results [GRANTED] gives granted [A] and denied [B]. Granted is reported before
        // denied.
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!(receiver instanceof PermissionCallbacks)) {
            return;
        }
        PermissionCallbacks callbacks = (PermissionCallbacks) receiver;
        if (!granted.isEmpty()) {
            callbacks.onPermissionGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            callbacks.onPermissionDenied(requestCode, denied);
        }
    }

    // ---- settings dialog

    public static void showSettingsDialog(Object host, String rationale, int positiveRes, int negativeRes,
                                          DialogInterface.OnClickListener negativeListener, List<String> perms) {
        // This overload always uses SETTINGS_REQUEST_CODE for the settings result.
        showDialog(host, rationale, positiveRes, negativeRes, negativeListener, SETTINGS_REQUEST_CODE);
    }

    public static void showSettingsDialog(Object host, int rationaleRes, int positiveRes, int negativeRes,
                                          DialogInterface.OnClickListener negativeListener, int requestCode) {
        Activity activity = activityOf(host);
        if (activity == null) {
            return;
        }
        // The string resource is resolved through the host's activity.
        showDialog(host, activity.getString(rationaleRes), positiveRes, negativeRes, negativeListener, requestCode);
    }

    public static void showSettingDialog(Object host, String rationale, int positiveRes, int negativeRes,
                                         DialogInterface.OnClickListener negativeListener, List<String> perms) {
        // Same as showSettingsDialog, under the other spelling.
        showSettingsDialog(host, rationale, positiveRes, negativeRes, negativeListener, perms);
    }

    public static void showSettingDialog(Object host, int rationaleRes, int positiveRes, int negativeRes,
                                         DialogInterface.OnClickListener negativeListener, int requestCode) {
        // Same as showSettingsDialog, under the other spelling.
        showSettingsDialog(host, rationaleRes, positiveRes, negativeRes, negativeListener, requestCode);
    }

    private static void showDialog(Object host, String rationale, int positiveRes, int negativeRes,
                                   DialogInterface.OnClickListener negativeListener, int requestCode) {
        Activity activity = activityOf(host);
        // Nothing is shown on a finishing activity, whose window is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The dialog cannot be cancelled, so the user must pick a button; a null negative listener
        // leaves that button to just dismiss.
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(positiveRes, (dialog, which) -> openSettings(host, requestCode))
                .setNegativeButton(negativeRes, negativeListener)
                .show();
    }

    private static void openSettings(Object host, int requestCode) {
        Activity activity = activityOf(host);
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        // Started from the fragment so the result comes back to its onActivityResult with
        // requestCode.
        if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    private static Activity activityOf(Object host) {
        if (host instanceof Activity) {
            return (Activity) host;
        }
        if (host instanceof Fragment) {
            return ((Fragment) host).getActivity();
        }
        return null;
    }
}
