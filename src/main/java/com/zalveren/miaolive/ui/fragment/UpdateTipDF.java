/*
 * Shows a title-and-message dialog saying an update is downloading; it has no buttons and ignores
 * outside touches, so code must dismiss it.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.R;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

public class UpdateTipDF extends BaseDialogFragment {

    public static UpdateTipDF newInstance() {
        return new UpdateTipDF();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.update_tip_title)
                .setMessage(R.string.update_downloading)
                .setCancelable(false)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
