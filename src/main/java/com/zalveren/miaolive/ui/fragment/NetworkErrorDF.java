/*
 * Shows a blocking alert telling the user to check the network, with two ways out. Cancel kills
 * the current process, and OK opens the system Wi-Fi settings for a result with
 * REQUEST_CODE_WIFI_SETTINGS. Back presses and outside touches are both disabled, so only these
 * buttons close it. The alert is built on the app's current activity taken from AppHolder.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.util.AppUtil;

public class NetworkErrorDF extends BaseDialogFragment {

    /**
     * Request code under which the Wi-Fi settings screen is started; the hosting activity's result
     * callback can match on it.
     */
    public static final int REQUEST_CODE_WIFI_SETTINGS = 256;

    private void onWifiSettingsClick(DialogInterface dialog, int which) {
        ComponentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // Started through the activity, so the result goes to the activity's onActivityResult, not
        // to this fragment.
        activity.startActivityForResult(intent, REQUEST_CODE_WIFI_SETTINGS);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelable false the back key cannot close the dialog, leaving only its buttons.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The builder uses AppHolder's current activity as its context, so the alert is themed and
        // attached to whatever activity is in front.
        AlertDialog alertDialog = new AlertDialog.Builder(AppHolder.getInstance().getCurrentActivity())
                .setMessage(R.string.check_network_tip)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> AppUtil.killCurrentProcess())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onWifiSettingsClick(dialog, which))
                .create();
        // Outside touches are turned off as well, so the alert stays until a button is pressed.
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }
}
