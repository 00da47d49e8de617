/*
 * Base for gift tip dialogs: it builds a white column with a message and an OK text, and
 * subclasses supply only the message resource and what OK does. A subclass factory hands a fresh
 * instance to withGift. onCreateView reads the gift back to format the message, and OK calls
 * onConfirm and then closes. onStart centres the window at 280 dip wide.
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

import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.util.DensityUtil;

/**
 * A one-time explanation of a gift action: the message names the gift (argument "gift"), and OK
 * runs the action through the subclass's listener before the dialog closes.
 */
public abstract class GiftTipDF extends BaseDialogFragment {

    /**
     * Generic in T so a subclass factory gets its own type back without a cast; the same instance
     * is returned with its arguments set.
     */
    static <T extends GiftTipDF> T withGift(T dialog, Gift gift) {
        Bundle args = new Bundle();
        args.putSerializable("gift", gift);
        dialog.setArguments(args);
        return dialog;
    }

    /** The message, with the gift's name as its one argument. */
    protected abstract int messageRes();

    /** OK was pressed for gift. */
    protected abstract void onConfirm(Gift gift);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A missing bundle or key gives null: the message then gets an empty name, and OK only
        // closes.
        Gift gift = getArguments() == null ? null : (Gift) getArguments().getSerializable("gift");
        int padding = DensityUtil.dip2px(inflater.getContext(), 24);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView message = new TextView(inflater.getContext());
        message.setGravity(Gravity.CENTER);
        message.setText(getString(messageRes(), gift == null ? "" : gift.getName()));
        TextView ok = new TextView(inflater.getContext());
        ok.setGravity(Gravity.CENTER);
        ok.setPadding(0, padding, 0, 0);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (gift != null) {
                onConfirm(gift);
            }
            // Closing comes after onConfirm, so the action runs while the dialog is still
            // attached.
            dismissAllowingStateLoss();
        });
        root.addView(message);
        root.addView(ok);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindow(Gravity.CENTER, DensityUtil.dip2px(requireContext(), 280), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
