/*
 * Shows a failure message built entirely in code: a vertical layout holding the reason text and an
 * OK label that closes the dialog.
 */
package com.zalveren.miaolive.ui.fragment.lottery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;

/**
 * Tells the anchor that a lottery could not be started; argument "tips" is the server's reason.
 */
public class BeginLotteryFailDF extends BaseDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Missing arguments, a missing "tips" key or an empty string all fall back to the generic
        // failure text below.
        String tips = getArguments() == null ? null : getArguments().getString("tips");
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // The padding and the OK label's top gap are raw pixel values, not density-scaled.
        root.setPadding(48, 48, 48, 48);
        TextView text = new TextView(inflater.getContext());
        text.setText(TextUtils.isEmpty(tips) ? getString(R.string.begin_lottery_fail) : tips);
        TextView ok = new TextView(inflater.getContext());
        ok.setText(android.R.string.ok);
        ok.setPadding(0, 48, 0, 0);
        ok.setOnClickListener(v -> dismiss());
        root.addView(text);
        root.addView(ok);
        return root;
    }
}
