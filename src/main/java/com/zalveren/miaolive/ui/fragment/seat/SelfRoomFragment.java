/*
 * Lists the users RoomUserManager holds as newline-separated nicknames in a TextView placed in a
 * bare LinearLayout, rebuilt on creation and on each EventRoomMessage.
 */
package com.zalveren.miaolive.ui.fragment.seat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.ui.fragment.BaseFragment;
import android.widget.LinearLayout;
import com.zalveren.miaolive.manager.RoomUserManager;
import com.zalveren.miaolive.model.RoomUser;

import com.zalveren.miaolive.model.event.EventRoomMessage;

/**
 * Seat list of the user's own room, refreshed on every room message.
 */
public class SelfRoomFragment extends BaseFragment {

    private TextView userList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No layout is inflated; the root is a plain LinearLayout created here.
        ViewGroup root = new LinearLayout(inflater.getContext());
        userList = new TextView(inflater.getContext());
        root.addView(userList);
        // The first fill happens before event registration, so the view starts with the current
        // users.
        refresh();
        registerEventBus();
        return root;
    }

    /**
     * Lists the room users RoomUserManager holds, one nickname a line.
     */
    private void refresh() {
        // An event arriving before onCreateView has set userList is ignored.
        if (userList == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (RoomUser user : RoomUserManager.getInstance().getUserList()) {
            text.append(user.getNickname()).append('\n');
        }
        userList.setText(text);
    }

    public void onEvent(EventRoomMessage eventRoomMessage) {
        refresh();
    }
}
