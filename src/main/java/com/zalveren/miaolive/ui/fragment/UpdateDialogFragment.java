/*
 * Update prompt that shows the release notes passed in the arguments and starts the download
 * through AppUpdater. A force_update value of 1 removes the later button and reports onForceUpdate
 * once the download starts. Any other value, including a missing one, shows a toast and reports
 * onUpdateDialogClosed. Neither back nor an outside touch closes the dialog, so a button is the
 * only way out.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;
import android.widget.Toast;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.update.AppUpdater;

public class UpdateDialogFragment extends DialogFragment {

    private String updateInfo; // 更新信息
    private String downloadUrl; // 下载地址
    private int forceUpdate; // 是否强制更新

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Missing arguments leave forceUpdate at 0 and both texts null, which is the
            // optional-update case.
            forceUpdate = args.getInt("force_update");
            updateInfo = args.getString("update_info");
            downloadUrl = args.getString("update_url");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.have_update)
                .setMessage(updateInfo)
                .setPositiveButton(R.string.download_update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUpdater.getInstance(getActivity()).download(downloadUrl);
                        if (forceUpdate != 1) {
                            Toast.makeText(getActivity(), R.string.download_tip, Toast.LENGTH_SHORT).show();
                            AppUpdater.getInstance(getActivity()).onUpdateDialogClosed();
                        } else {
                            AppUpdater.getInstance(getActivity()).onForceUpdate();
                        }
                    }
                })
                .setCancelable(false);

        if (forceUpdate != 1) {
            dialog.setNegativeButton(R.string.next_time, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppUpdater.getInstance(getActivity()).onUpdateDialogClosed();
                }
            });
        }

        AlertDialog updateDialog = dialog.create();
        updateDialog.setCanceledOnTouchOutside(false);
        // Both the dialog and the fragment are marked non-cancelable; the fragment flag is what
        // stops back presses from dismissing it.
        setCancelable(false);

        return updateDialog;
    }

}
