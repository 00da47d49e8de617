/*
 * Shows the active-center list as a bottom dialog, full width and two thirds of the screen high.
 * onCreateView returns an empty container, onViewCreated puts a new ActiveCenterFragment into it
 * through the child fragment manager on a first creation only, and onStart sizes the window. The
 * chat panel given through setChatPanel is kept only while the view lives.
 */
package com.zalveren.miaolive.im.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.banner.ChatRoomPanel;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;

/**
 * The message centre inside a room: the active-center list (ActiveCenterFragment) in a bottom
 * dialog, opened from the room chat panel.
 */
public class ChatActiveCenterDialog extends BaseDialogFragment {

    /** The room chat panel that opened this dialog. */
    private ChatRoomPanel chatPanel;

    public void setChatPanel(ChatRoomPanel chatPanel) {
        this.chatPanel = chatPanel;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // This id must match the one the replace() in onViewCreated targets, or the transaction
        // finds no container.
        root.setId(R.id.active_center_container);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When state is restored, the child fragment manager brings back the earlier
        // ActiveCenterFragment itself, so replacing it again would throw that one away.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.active_center_container, new ActiveCenterFragment())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The height is computed as multiply-then-integer-divide: a 2400 px tall display gives
        // 2400 * 2 / 3 = 1600 px.
        applyWindow(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels * 2 / 3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view, so the panel is not held while no view exists.
        chatPanel = null;
    }
}
