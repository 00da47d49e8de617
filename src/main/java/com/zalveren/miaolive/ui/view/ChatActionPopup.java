package com.zalveren.miaolive.ui.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.im.IMUserStatus;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Private-chat popup for one room user, shown above the room's chat bar: the user's name, the
 * chats with that user (mode 1: sent by me, mode 2: received) and actions (invite to / cancel from
 * the mic, open the chat list). It listens for user status changes while shown.
 */
public class ChatActionPopup extends PopupWindow {

    /**
     * Actions the popup hands back to the room's chat panel.
     */
    public interface ChatActionListener {
        void onBottomAction(int type);

        void onMicInvite(int userIdx);

        void onMicCancel(int userIdx);
    }

    private final View anchorView;
    private final RoomUser user;
    private final int chatMode;
    private int unreadCount;
    private final List<String> lines = new ArrayList<>();
    private final TextView header;
    private final TextView messages;
    private ChatActionListener chatActionListener;

    public ChatActionPopup(Activity activity, View anchorView, RoomUser user, int unreadCount, int chatMode) {
        super(activity);
        this.anchorView = anchorView;
        this.user = user;
        this.unreadCount = unreadCount;
        this.chatMode = chatMode;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        header = new TextView(activity);
        messages = new TextView(activity);
        TextView micInvite = new TextView(activity);
        micInvite.setText(R.string.chat_action_mic_invite);
        micInvite.setOnClickListener(v -> {
            if (chatActionListener != null) {
                chatActionListener.onMicInvite(user.getIdx());
            }
        });
        TextView micCancel = new TextView(activity);
        micCancel.setText(R.string.chat_action_mic_cancel);
        micCancel.setOnClickListener(v -> {
            if (chatActionListener != null) {
                chatActionListener.onMicCancel(user.getIdx());
            }
        });
        TextView chatList = new TextView(activity);
        chatList.setText(R.string.chat_action_chat_list);
        chatList.setOnClickListener(v -> {
            if (chatActionListener != null) {
                chatActionListener.onBottomAction(this.chatMode);
            }
        });
        root.addView(header);
        root.addView(messages);
        root.addView(micInvite);
        root.addView(micCancel);
        root.addView(chatList);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        refresh();
    }

    public void setChatActionListener(ChatActionListener chatActionListener) {
        this.chatActionListener = chatActionListener;
    }

    public RoomUser getUser() {
        return user;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void show() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Redraws the name, unread count and chat lines.
     */
    public void refresh() {
        header.setText(unreadCount > 0 ? user.getNickname() + " (" + unreadCount + ")" : user.getNickname());
        StringBuilder text = new StringBuilder();
        for (String line : lines) {
            text.append(line).append('\n');
        }
        messages.setText(text);
    }

    /**
     * mode 1: a chat I sent; mode 2: a chat from the user, which counts as read once shown here.
     */
    public void showMessage(Chat chat, int mode) {
        lines.add((mode == 1 ? "> " : "< ") + chat.getContent());
        if (mode == 2) {
            unreadCount = 0;
        }
        refresh();
    }

    /**
     * Forgets the shown chats, e.g. after the popup was closed.
     */
    public void reset() {
        lines.clear();
        unreadCount = 0;
        refresh();
    }

    /**
     * Stops listening and drops the listener; called once the popup is dismissed.
     */
    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        chatActionListener = null;
    }

    public void receiveUserStatus(IMUserStatus status) {
        refresh();
    }
}
