/*
 * Shows a logout confirmation that cannot be dismissed without a choice: confirming calls
 * LoginManager.logout, and choosing to stay logged in records a cancel event in analytics and
 * AdClickReporter.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.R;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.report.AdClickReporter;
import com.umeng.analytics.MobclickAgent;

public class LogoutDialogFragment extends DialogFragment {

    private void onLogoutCancel(DialogInterface it, int w) {
        MobclickAgent.onEvent(getActivity(), "cancel_login_out");
        AdClickReporter.cancelLogout();
    }

    private void onLogoutConfirm(DialogInterface it, int w) {
        LoginManager.getInstance(getActivity()).logout();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.logout_confirm_message)
                .setPositiveButton(R.string.logout_confirm, this::onLogoutConfirm)
                .setNegativeButton(R.string.logout_stay_logged_in, this::onLogoutCancel)
                .setCancelable(false).create();
        dialog.setCanceledOnTouchOutside(false);
        // DialogFragment applies its own cancelable flag to the dialog it shows, so this call is
        // what stops Back from dismissing it.
        setCancelable(false);
        return dialog;
    }
}
