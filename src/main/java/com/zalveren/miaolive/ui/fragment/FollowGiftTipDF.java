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
import com.zalveren.miaolive.callback.GiftSelectCallback;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.util.DensityUtil;

/**
 * Explains follow-gift (sending the same gift right after another user, message 9) the first time it is used; OK sends the gift through the listener. Argument "gift" is the gift concerned.
 */
public class FollowGiftTipDF extends BaseDialogFragment {

    private GiftSelectCallback listener;

    public static FollowGiftTipDF newInstance(Gift gift) {
        FollowGiftTipDF dialog = new FollowGiftTipDF();
        Bundle args = new Bundle();
        args.putSerializable("gift", gift);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(GiftSelectCallback listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Gift gift = getArguments() == null ? null : (Gift) getArguments().getSerializable("gift");
        int padding = DensityUtil.dip2px(inflater.getContext(), 24);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView message = new TextView(inflater.getContext());
        message.setGravity(Gravity.CENTER);
        message.setText(getString(R.string.follow_gift_tip, gift == null ? "" : gift.getName()));
        TextView ok = new TextView(inflater.getContext());
        ok.setGravity(Gravity.CENTER);
        ok.setPadding(0, padding, 0, 0);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (listener != null && gift != null) {
                listener.onGiftSelected(gift);
            }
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
