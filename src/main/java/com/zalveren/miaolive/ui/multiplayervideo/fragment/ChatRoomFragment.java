package com.zalveren.miaolive.ui.multiplayervideo.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.RoomUserListener;
import com.zalveren.miaolive.manager.RoomUserManager;
import com.zalveren.miaolive.model.BlindBoxDraw;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.event.EventHideState;
import com.zalveren.miaolive.ui.multiplayervideo.VideoRoomCallback;

import java.util.Map;

/**
 * Content of a multi-person video room (room type 1), hosted by RoomActivity in R.id.fl_container
 * with argument "uid" (the current user). It shows the room's chat and effect lines, the seat state
 * the room reports through onSeatEvent, and passes user actions on to the room user list.
 */
public class ChatRoomFragment extends BaseFragment implements VideoRoomCallback, RoomUserListener {

    private static final int NO_SEAT = -1;

    private int uid;
    private boolean joined;
    private int seatIndex = NO_SEAT;
    private int micState;
    private TextView status;
    private TextView chatLines;

    public static ChatRoomFragment newInstance() {
        return new ChatRoomFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        uid = getArguments() == null ? 0 : getArguments().getInt("uid");
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        status = new TextView(inflater.getContext());
        chatLines = new TextView(inflater.getContext());
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(chatLines);
        root.addView(status);
        root.addView(scroll);
        refreshSeats();
        registerEventBus();
        return root;
    }

    public void appendChat(Chat chat) {
        if (chatLines != null) {
            chatLines.append(chat.getContent() + "\n");
        }
    }

    /**
     * Big gift effects of the room are listed as a line in the chat.
     */
    public void showEffectAnim(Gift gift, RoomUser fromUser, RoomUser toUser, boolean fullScreen) {
        if (chatLines != null && gift != null && gift.getName() != null) {
            chatLines.append(gift.getName() + "\n");
        }
    }

    @Override
    public void onRoomJoined() {
        joined = true;
        refreshSeats();
    }

    @Override
    public void onRoomLeft() {
        joined = false;
        seatIndex = NO_SEAT;
        refreshSeats();
    }

    @Override
    public void showConfirmDialog(String text, DialogInterface.OnClickListener confirm) {
        new AlertDialog.Builder(requireContext())
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, confirm)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void showSeatMenu(int index) {
        seatIndex = index;
        refreshSeats();
    }

    @Override
    public int getMicState() {
        return micState;
    }

    /**
     * Any seat event may change who sits where, so the seat line is redrawn.
     */
    @Override
    public void onSeatEvent(int type, Object data) {
        refreshSeats();
    }

    @Override
    public void onUpMicFailed() {
        micState = 0;
        seatIndex = NO_SEAT;
        refreshSeats();
    }

    @Override
    public void refreshSeats() {
        if (status != null) {
            status.setText(getString(joined ? R.string.chat_room_joined : R.string.chat_room_not_joined,
                    RoomUserManager.getInstance().getUserList().size()));
        }
    }

    @Override
    public int getSeatIndex() {
        return seatIndex;
    }

    @Override
    public RoomUser getCurrentUser() {
        return RoomUserManager.getInstance().getCache().get(uid);
    }

    @Override
    public void onDismiss2() {
    }

    @Override
    public void onUserFollow(RoomUser roomUser) {
        RoomUserManager.getInstance().updateUser(roomUser);
    }

    @Override
    public void onUserTop(RoomUser roomUser) {
        RoomUserManager.getInstance().updateUser(roomUser);
    }

    @Override
    public void onUserLevelChange(RoomUser roomUser, int level) {
        RoomUserManager.getInstance().updateUser(roomUser);
    }

    @Override
    public void onUserKick(RoomUser roomUser) {
        refreshSeats();
    }

    @Override
    public void onUserSelect(RoomUser roomUser) {
        RoomUserManager.getInstance().setTargetUser(roomUser);
    }

    public void onEvent(EventHideState eventHideState) {
        refreshSeats();
    }

    public void onEvent(BlindBoxDraw blindBoxDraw) {
        if (chatLines != null) {
            chatLines.append(getString(R.string.chat_room_blind_box, blindBoxDraw.getGiftList().size()) + "\n");
        }
    }

    public void onEvent(Map<?, ?> map) {
        refreshSeats();
    }
}
