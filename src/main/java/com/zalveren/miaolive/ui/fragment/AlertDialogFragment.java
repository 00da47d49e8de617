/*
 * Wraps an AppCompat AlertDialog in a fragment and keeps its title, message and button labels in
 * the arguments bundle. newInstance stores them, onCreate reads them back, and onCreateDialog
 * builds the dialog from the fields.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

public class AlertDialogFragment extends BaseDialogFragment {

    private CharSequence message;

    /**
     * Used by both buttons; the listener tells them apart by the which argument (BUTTON_NEGATIVE
     * or BUTTON_POSITIVE). It must be set before onCreateDialog, which passes it to the builder.
     */
    private DialogInterface.OnClickListener buttonListener;

    private int cancelResId, okResId, titleResId;

    public static AlertDialogFragment newInstance(int title, CharSequence message, int cancelResId, int okResId) {
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("title", title);
        bundle.putCharSequence ("message", message);
        // A resource id of 0 falls back to the framework cancel and ok strings, so both buttons
        // get a label; a title of 0 is kept and means no title.
        bundle.putInt("cancel", cancelResId == 0 ? android.R.string.cancel : cancelResId);
        bundle.putInt("ok", okResId == 0 ? android.R.string.ok : okResId);
        alertDialogFragment.setArguments(bundle);
        return alertDialogFragment;
    }

    public static AlertDialogFragment newInstanceWithMessage(String message) {
        // Message-only dialog: no title, with the default cancel and ok labels.
        return newInstance(0, message, 0, 0);
    }

    public void setButtonListener(DialogInterface.OnClickListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            titleResId = arguments.getInt("title");
            message = arguments.getCharSequence("message");
            cancelResId = arguments.getInt("cancel");
            okResId = arguments.getInt("ok");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setNegativeButton(cancelResId, buttonListener)
                .setPositiveButton(okResId, buttonListener);
        if (titleResId != 0) {
            builder.setTitle(titleResId);
        }
        return builder.create();
    }
}
