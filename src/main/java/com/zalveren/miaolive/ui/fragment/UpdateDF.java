/*
 * Shows a non-cancelable app-update prompt built from an Update passed through the fragment
 * arguments. newInstance stores the Update under the class's simple name and onCreate reads it
 * back. onCreateDialog then builds an AlertDialog whose "update now" button starts an APK download
 * and whose "later" button exists only for updates that are not forced. Either button reports a
 * boolean to the UpdateChoiceListener set by the caller.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.manager.ApkDownloader;
import com.zalveren.miaolive.model.Update;
import com.zalveren.miaolive.R;

public class UpdateDF extends BaseDialogFragment {

    private Update update;

    UpdateChoiceListener listener;

    public static UpdateDF newInstance(Update update) {
        Bundle arguments = new Bundle();
        // The key must match the one read in onCreate; keeping the Update in arguments lets it be
        // restored when the fragment is recreated.
        arguments.putParcelable(Update.class.getSimpleName(), update);
        UpdateDF fragment = new UpdateDF();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void onPositiveClick(Update update, DialogInterface dialog, int which) {
        downloadApk(getActivity(), update.getAndroidUrl(), getString(R.string.app_name), "miaolive.apk");
        ToastUtils.showStringRes(R.string.update_downloading);
        // The listener receives true for a forced update and false otherwise, the same value the
        // "later" button sends.
        notifyChoice(update.isForceUpdate());
    }

    private void onNegativeClick(DialogInterface dialog, int which) {
        // "Later" always reports false.
        notifyChoice(false);
    }

    private void notifyChoice(boolean choice) {
        // With no listener set, the choice is dropped silently.
        if (listener != null)
            listener.onChoice(choice);
    }

    public void setChoiceListener(UpdateChoiceListener listener) {
        this.listener = listener;
    }

    public void downloadApk(Activity context, String downloadUrl, String apkName, String apkFileName) {
        ApkDownloader downloader = new ApkDownloader();
        downloader.download(context, downloadUrl, apkName, apkFileName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null)
            update = arguments.getParcelable(Update.class.getSimpleName());
        // The fragment is made non-cancelable, and the dialog below also ignores outside touches,
        // so only a button press closes it.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Copied into a final local so the button lambda uses the Update read at build time.
        final Update update = this.update;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.update_title)
                .setMessage(update.getUpdateInfo())
                .setPositiveButton(R.string.update_now, (dialog, which) -> onPositiveClick(update, dialog, which))
                .setCancelable(false);
        // For a forced update only the positive button exists, so the user can only proceed with
        // the download.
        if (!update.isForceUpdate())
            builder.setNegativeButton(R.string.update_later,
                    (dialog, which) -> onNegativeClick(dialog, which));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public interface UpdateChoiceListener {
        void onChoice(boolean abandon);
    }
}
