package com.zalveren.miaolive.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zalveren.miaolive.R;

/**
 * Small prompts shown from several screens (bind phone, room error, status choice), and closing of
 * open dialogs. Each prompt is shown once: a second call while it is open does nothing.
 */
public class DialogUtil {

    /** PhoneBindActivity, named so that this helper does not load the screen's class. */
    public static final String PHONE_BIND_ACTIVITY = "com.zalveren.miaolive.ui.activity.PhoneBindActivity";
    /** Preference key of the status chosen in showStatusDialog (index into R.array.actual_status). */
    public static final String KEY_ACTUAL_STATUS = "actual_status";

    private static final String TAG_BIND_PHONE = "DialogUtil.bindPhone";
    private static final String TAG_ERROR = "DialogUtil.error";
    private static final String TAG_STATUS = "DialogUtil.status";

    public static void showBindPhoneDialog(FragmentManager fm) {
        showBindPhoneDialog(fm, null);
    }

    /** Asks to bind a phone; onCancel (may be null) runs when the user declines. */
    public static void showBindPhoneDialog(FragmentManager fm, Runnable onCancel) {
        PromptDialog dialog = PromptDialog.create(PromptDialog.KIND_BIND_PHONE);
        dialog.onCancel = onCancel;
        show(fm, dialog, TAG_BIND_PHONE);
    }

    /** Tells that the room cannot go on; closing the prompt closes the given activity. */
    public static void showErrorDialog(FragmentManager fm, Activity activity) {
        PromptDialog dialog = PromptDialog.create(PromptDialog.KIND_ERROR);
        dialog.onCancel = activity == null ? null : activity::finish;
        dialog.getArguments().putBoolean("finishOnCancel", activity != null);
        show(fm, dialog, TAG_ERROR);
    }

    /** Lets the user choose the status shown on the profile; the choice is kept in SpUtil. */
    public static void showStatusDialog(FragmentManager fm) {
        show(fm, PromptDialog.create(PromptDialog.KIND_STATUS), TAG_STATUS);
    }

    private static void show(FragmentManager fm, DialogFragment dialog, String tag) {
        if (fm == null || fm.isStateSaved() || fm.findFragmentByTag(tag) != null) {
            return;
        }
        dialog.show(fm, tag);
    }

    /** Closes every DialogFragment directly held by fm. */
    public static void dismissDialogFragments(FragmentManager fm) {
        if (fm == null) {
            return;
        }
        for (androidx.fragment.app.Fragment fragment : fm.getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    /** Closes the given dialogs that are showing; nulls are skipped. */
    public static void dismiss(Dialog... dialogs) {
        if (dialogs == null) {
            return;
        }
        for (Dialog dialog : dialogs) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /** The prompts above; recreated from its kind argument after a configuration change. */
    public static class PromptDialog extends DialogFragment {
        static final int KIND_BIND_PHONE = 1;
        static final int KIND_ERROR = 2;
        static final int KIND_STATUS = 3;

        Runnable onCancel;

        static PromptDialog create(int kind) {
            PromptDialog dialog = new PromptDialog();
            Bundle args = new Bundle();
            args.putInt("kind", kind);
            dialog.setArguments(args);
            return dialog;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int kind = getArguments() == null ? KIND_ERROR : getArguments().getInt("kind");
            FragmentActivity activity = requireActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            switch (kind) {
                case KIND_BIND_PHONE:
                    builder.setMessage(R.string.bind_phone_tip)
                            .setPositiveButton(R.string.bind_phone_go, (d, w) -> {
                                Intent intent = new Intent().setClassName(activity, PHONE_BIND_ACTIVITY);
                                activity.startActivity(intent);
                            })
                            .setNegativeButton(android.R.string.cancel, (d, w) -> runCancel());
                    break;
                case KIND_STATUS:
                    int checked = SpUtil.getInt(KEY_ACTUAL_STATUS, 0);
                    builder.setSingleChoiceItems(R.array.actual_status, checked, (d, which) -> {
                        SpUtil.putInt(KEY_ACTUAL_STATUS, which);
                        d.dismiss();
                    });
                    break;
                case KIND_ERROR:
                default:
                    setCancelable(false);
                    builder.setMessage(R.string.room_error_tip)
                            .setPositiveButton(android.R.string.ok, (d, w) -> runCancel());
                    break;
            }
            return builder.create();
        }

        @Override
        public void onCancel(@NonNull DialogInterface dialog) {
            super.onCancel(dialog);
            runCancel();
        }

        private void runCancel() {
            Runnable action = onCancel;
            onCancel = null;
            Bundle args = getArguments();
            if (action == null && args != null && args.getBoolean("finishOnCancel") && getActivity() != null) {
                action = getActivity()::finish;
            }
            if (args != null) {
                args.putBoolean("finishOnCancel", false);
            }
            if (action != null) {
                action.run();
            }
        }
    }
}
