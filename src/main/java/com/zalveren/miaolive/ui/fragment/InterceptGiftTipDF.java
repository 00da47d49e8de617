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
import com.zalveren.miaolive.callback.GiftReceiveListener;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.util.DensityUtil;

/**
 * Explains gift interception (taking over a gift another user is sending) the first time it is used; OK intercepts through the listener. Argument "gift" is the gift concerned.
 */
public class InterceptGiftTipDF extends BaseDialogFragment {

    private GiftReceiveListener listener;

    public static InterceptGiftTipDF newInstance(Gift gift) {
        InterceptGiftTipDF dialog = new InterceptGiftTipDF();
        Bundle args = new Bundle();
        args.putSerializable("gift", gift);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(GiftReceiveListener listener) {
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
        message.setText(getString(R.string.intercept_gift_tip, gift == null ? "" : gift.getName()));
        TextView ok = new TextView(inflater.getContext());
        ok.setGravity(Gravity.CENTER);
        ok.setPadding(0, padding, 0, 0);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (listener != null && gift != null) {
                listener.onGiftReceived(gift);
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
