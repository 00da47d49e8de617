/*
 * Shows how many coins a claimed bag paid out in a centred, padded TextView on white, and a tap
 * closes it. newInstance puts the count into the arguments, onCreateView reads it back and formats
 * the message, and onStart sizes the window once the dialog exists.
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
 * Shown when a full blessing bag was claimed (room message 20921 with cash above 0); argument
 * "cash" is the number of coins won. A tap closes it.
 */
public class BlessingBagSuccessDF extends BaseDialogFragment {

    public static BlessingBagSuccessDF newInstance(int cash) {
        BlessingBagSuccessDF dialog = new BlessingBagSuccessDF();
        Bundle args = new Bundle();
        args.putInt("cash", cash);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments the count falls back to 0, and Bundle.getInt also gives 0 for a
        // missing key, so the view is built either way.
        int cash = getArguments() == null ? 0 : getArguments().getInt("cash");
        TextView message = new TextView(inflater.getContext());
        int padding = DensityUtil.dip2px(inflater.getContext(), 24);
        message.setPadding(padding, padding, padding, padding);
        message.setGravity(Gravity.CENTER);
        message.setBackgroundColor(0xFFFFFFFF);
        // The count fills the message's one argument as a plain digit string: cash 150 becomes
        // "150", with no grouping.
        message.setText(getString(R.string.blessing_bag_success, String.valueOf(cash)));
        message.setOnClickListener(v -> dismissAllowingStateLoss());
        return message;
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindow(Gravity.CENTER, DensityUtil.dip2px(requireContext(), 280), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
