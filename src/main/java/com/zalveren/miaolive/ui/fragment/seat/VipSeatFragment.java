/*
 * Lists the nicknames of the users RoomUserManager holds in one TextView appended to the inflated
 * VIP seat layout. The text is rebuilt at creation and on each EventRoomMessage or
 * MountChangeInfo.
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
import com.zalveren.miaolive.databinding.FragmentVipSeatBinding;
import com.zalveren.miaolive.manager.RoomUserManager;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.MountChangeInfo;
import com.zalveren.miaolive.model.event.EventRoomMessage;

/**
 * VIP seats of the room: the users in the room, refreshed on every room message and when a user's mount changes.
 */
public class VipSeatFragment extends BaseFragment {

    private TextView userList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) FragmentVipSeatBinding.inflate(inflater, container, false).getRoot();
        userList = new TextView(inflater.getContext());
        root.addView(userList);
        // Filled before registering for events, so it shows the current users at once.
        refresh();
        registerEventBus();
        return root;
    }

    /**
     * Lists the room users RoomUserManager holds, one nickname a line.
     */
    private void refresh() {
        // Skips events that arrive before the view exists.
        if (userList == null) {
            return;
        }
        // Each nickname ends with a newline; an empty list gives empty text.
        StringBuilder text = new StringBuilder();
        for (RoomUser user : RoomUserManager.getInstance().getUserList()) {
            text.append(user.getNickname()).append('\n');
        }
        userList.setText(text);
    }

    public void onEvent(EventRoomMessage eventRoomMessage) {
        refresh();
    }

    /**
     * A mount change triggers the same full rebuild; its payload is not read.
     */
    public void onEvent(MountChangeInfo mountChangeInfo) {
        refresh();
    }
}
