/*
 * Asks the user to confirm banning or un-banning chat, and reports the confirmation to an
 * ActionCallback. The seal_is_seal argument picks the prompt: false shows the ban prompt, true the
 * cancel-ban prompt. Back presses and outside touches do not close it; only its two buttons do.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.ActionCallback;

public class SealDialogFragment extends DialogFragment {
    private boolean isSeal;

    private ActionCallback listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message;
        String positiveButton;
        // Arguments must be set before the dialog is shown; the flag is read each time the dialog
        // is built.
        isSeal = getArguments().getBoolean("seal_is_seal");
        if (!isSeal) {
            message = getString(R.string.not_able_to_chat_on_live);
            positiveButton = getString(R.string.ban_talk);
        } else {
            message = getString(R.string.cancel_ban_talking);
            positiveButton = getString(R.string.ban_talk_cancel);
        }
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(positiveButton, this::onPositiveClick)
                .setNegativeButton(R.string.negative, null)
                .setCancelable(false)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        // DialogFragment applies its own cancelable flag to its dialog, so the flag is set here as
        // well as on the builder.
        setCancelable(false);
        return dialog;
    }

    private void onPositiveClick(DialogInterface dialog, int which) {
        // setSealListener must be called before the positive button can be pressed; the
        // AlertDialog then closes by itself.
        listener.onAction();
    }

    public void setSealListener(ActionCallback listener) {
        this.listener = listener;
    }
}
