/*
 * Builds a white vertical column of three centred texts (the message, a recharge action and a
 * cancel action), each with its own tap handler. No arguments are read. onCreateView builds the
 * whole view in code, and onStart places the dialog in the centre at 280 dip wide with
 * wrap-content height once the dialog exists.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.util.DensityUtil;

/**
 * Shown when a blind box draw failed for lack of coins (room message 99999207): the recharge
 * button opens the recharge page, the other one closes the dialog.
 */
public class BlindCashUnEnoughDialog extends BaseDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int padding = DensityUtil.dip2px(inflater.getContext(), 24);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView message = new TextView(inflater.getContext());
        message.setGravity(Gravity.CENTER);
        message.setText(R.string.blind_cash_not_enough);
        TextView recharge = new TextView(inflater.getContext());
        recharge.setGravity(Gravity.CENTER);
        // Only top padding is set, so each action sits one padding step below the text above it.
        recharge.setPadding(0, padding, 0, 0);
        recharge.setText(R.string.recharge);
        recharge.setOnClickListener(v -> {
            // The recharge dialog goes to the parent manager, the one holding this dialog, and is
            // shown before this one closes. In this dialog's child manager it would be removed
            // along with this dialog.
            WebRechargeDialogFragment.newInstance(getActivity()).showIfAbsent(getParentFragmentManager());
            dismissAllowingStateLoss();
        });
        TextView cancel = new TextView(inflater.getContext());
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, padding, 0, 0);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
        root.addView(message);
        root.addView(recharge);
        root.addView(cancel);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindow(Gravity.CENTER, DensityUtil.dip2px(requireContext(), 280), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
