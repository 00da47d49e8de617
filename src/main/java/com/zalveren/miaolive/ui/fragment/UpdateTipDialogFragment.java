/*
 * Shows a "downloading" notice with no buttons that neither back nor an outside tap can close.
 * Nothing here dismisses it, so the code that shows it must dismiss it.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.R;

public class UpdateTipDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog updateDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.downloading)
                .setMessage(R.string.download_tip)
                .setCancelable(false)
                .create();
        updateDialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        return updateDialog;
    }
}
