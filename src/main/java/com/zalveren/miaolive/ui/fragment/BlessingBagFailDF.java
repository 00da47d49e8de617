/*
 * Builds a one-view dialog: a padded, centred TextView on white that carries the low-grade message
 * and closes the dialog when tapped. newInstance stores the argument before the fragment is
 * attached, onCreateView makes the view, and onStart sizes the window.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.util.DensityUtil;

/**
 * Shown instead of claiming a full blessing bag when the user's grade is below 3 (argument
 * "anchor_id": the watched anchor of the room). A tap closes it.
 */
public class BlessingBagFailDF extends BaseDialogFragment {

    /**
     * Arguments go in a Bundle rather than a constructor so they survive the framework recreating
     * the fragment.
     */
    public static BlessingBagFailDF newInstance(int anchorId) {
        BlessingBagFailDF dialog = new BlessingBagFailDF();
        Bundle args = new Bundle();
        args.putInt("anchor_id", anchorId);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView message = new TextView(inflater.getContext());
        int padding = DensityUtil.dip2px(inflater.getContext(), 24);
        message.setPadding(padding, padding, padding, padding);
        message.setGravity(Gravity.CENTER);
        message.setBackgroundColor(0xFFFFFFFF);
        message.setText(R.string.blessing_bag_grade_low);
        // dismissAllowingStateLoss still closes the dialog if the tap comes after the activity
        // saved its state, where plain dismiss would throw.
        message.setOnClickListener(v -> dismissAllowingStateLoss());
        return message;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart so the dialog's window exists: centred, 280 dip wide, as tall
        // as the text.
        applyWindow(Gravity.CENTER, DensityUtil.dip2px(requireContext(), 280), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
