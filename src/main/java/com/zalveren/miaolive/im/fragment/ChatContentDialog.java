/*
 * Private chat in a room, shown as a bottom dialog of full width and content height. newInstance
 * stores the partner's index under "user_idx". onCreateView builds the single TextView with the
 * title text and registers for the event bus. receiveUserStatus then swaps in the status text.
 */
package com.zalveren.miaolive.im.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.im.IMUserStatus;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;

/**
 * Private chat shown as a bottom dialog inside a room (argument "user_idx"). A status change of the
 * chat partner is noted in it.
 */
public class ChatContentDialog extends BaseDialogFragment {

    private TextView status;

    public static ChatContentDialog newInstance(int userIdx) {
        ChatContentDialog dialog = new ChatContentDialog();
        Bundle args = new Bundle();
        args.putInt("user_idx", userIdx);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // status is only assigned here, so receiveUserStatus needs onCreateView to have run first,
        // or it meets a null field.
        status = new TextView(inflater.getContext());
        status.setText(R.string.message_content_title);
        registerEventBus();
        return status;
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindow(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void receiveUserStatus(IMUserStatus userStatus) {
        // The content of userStatus is not read: any status change shows the same fixed string.
        status.setText(R.string.message_content_status);
    }
}
