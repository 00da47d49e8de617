/*
 * Builds a vertical layout in code with a message and a cancel line that dismisses the dialog. The
 * message shows the withdrawn amount when redpack_shar is true and the task text otherwise. The
 * fragment registers with the event bus each time its view is built.
 */
package com.zalveren.miaolive.ui.view;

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
import com.zalveren.miaolive.model.event.EventShare;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;

/**
 * Share prompt for a red packet: arguments redpack_taskid (the task, -1 for a withdrawal),
 * redpack_shar (true when sharing a withdrawal) and redpack_money (the amount withdrawn). A
 * finished share (EventShare) closes it.
 */
public class ShareDialogFragment extends BaseDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Missing arguments are read from an empty Bundle, so redpack_shar is false and the task
        // text is shown.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView text = new TextView(inflater.getContext());
        if (args.getBoolean("redpack_shar")) {
            // getFloat gives 0 when redpack_money is absent.
            text.setText(getString(R.string.share_redpack_withdraw, args.getFloat("redpack_money")));
        } else {
            text.setText(R.string.share_redpack_task);
        }
        root.addView(text);
        TextView close = new TextView(inflater.getContext());
        close.setText(android.R.string.cancel);
        close.setOnClickListener(v -> dismiss());
        root.addView(close);
        registerEventBus();
        return root;
    }

    public void onEvent(EventShare eventShare) {
        dismiss();
    }
}
