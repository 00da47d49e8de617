/*
 * Shows a one-time room guide as a full-screen, dimmed overlay holding one centred white text,
 * chosen from the "dialog_type" argument. It extends DialogFragment directly, so it removes the
 * title in onCreateDialog and sets the window background and size itself in onStart. getType reads
 * the argument and guideText maps it to a string.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.util.DensityUtil;

/**
 * One-time guide over the older room overlay, picked by the "dialog_type" argument: 4 recharge
 * (first gift panel without enough coins), 5 how to leave or switch anchors (first close), 6 how to
 * send gifts (first gift panel after spending). A tap anywhere closes it.
 */
public class GuideDialogFragment extends DialogFragment {

    /**
     * These values match those stored under "dialog_type"; any other value shows the room guide.
     */
    public static final int TYPE_RECHARGE = 4;
    public static final int TYPE_ROOM = 5;
    public static final int TYPE_SEND_GIFT = 6;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature must be requested before the dialog's content is set, which
        // DialogFragment does only after onCreateDialog returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView guide = new TextView(inflater.getContext());
        int padding = DensityUtil.dp2px(24);
        guide.setPadding(padding, padding, padding, padding);
        guide.setGravity(Gravity.CENTER);
        guide.setTextColor(Color.WHITE);
        guide.setTextSize(16);
        guide.setText(guideText(getType()));
        guide.setOnClickListener(v -> dismissAllowingStateLoss());
        return guide;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // Semi-transparent black behind the text, with the window stretched to both screen
            // dimensions so the dim covers the whole screen.
            window.setBackgroundDrawable(new ColorDrawable(0x99000000));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private int getType() {
        Bundle args = getArguments();
        Object type = args == null ? null : args.getSerializable("dialog_type");
        // Anything but an Integer gives -1, including absent arguments or an absent key, and
        // guideText shows -1 as the room guide.
        return type instanceof Integer ? (Integer) type : -1;
    }

    /**
     * TYPE_ROOM shares the default branch: 4 gives the recharge text, 6 gives the send-gift text,
     * and 5, -1 or 7 give the room text.
     */
    private static int guideText(int type) {
        switch (type) {
            case TYPE_RECHARGE:
                return R.string.oldtop_guide_recharge;
            case TYPE_SEND_GIFT:
                return R.string.oldtop_guide_send_gift;
            case TYPE_ROOM:
            default:
                return R.string.oldtop_guide_room;
        }
    }
}
