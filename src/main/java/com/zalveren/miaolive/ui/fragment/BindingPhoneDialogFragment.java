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
import com.zalveren.miaolive.ui.activity.PhoneBindActivity;
import com.zalveren.miaolive.util.DensityUtil;

/**
 * Asks a user without a bound phone to bind one before recharging in a room: "go" opens the
 * phone binding page, the other button closes the dialog.
 */
public class BindingPhoneDialogFragment extends BaseDialogFragment {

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
        message.setText(R.string.bind_phone_tip);
        TextView go = new TextView(inflater.getContext());
        go.setGravity(Gravity.CENTER);
        go.setPadding(0, padding, 0, 0);
        go.setText(R.string.bind_phone_go);
        go.setOnClickListener(v -> {
            PhoneBindActivity.startActivity(requireContext(), false);
            dismissAllowingStateLoss();
        });
        TextView cancel = new TextView(inflater.getContext());
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, padding, 0, 0);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
        root.addView(message);
        root.addView(go);
        root.addView(cancel);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindow(Gravity.CENTER, DensityUtil.dip2px(requireContext(), 280), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
