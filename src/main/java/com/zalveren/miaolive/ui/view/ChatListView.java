/*
 * Builds a bottom popup that lists chat partners as tappable text rows. The anchor row comes
 * first, except on one's own live, then one row per user, labelled with the nickname and, when
 * above zero, the unread count. The user list is copied, every setData or setUserList call
 * rebuilds all rows, and a tap dismisses the popup before the listener gets the user.
 */
package com.zalveren.miaolive.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Private chat list of the older room overlay: the watched anchor first, then the room users the
 * viewer has chatted with, each with its unread count. Picking one hands it to the room.
 */
public class ChatListView extends PopupWindow {

    /** The room opens the chat with the picked user. */
    public interface ChatListListener {
        void onChatSelected(RoomUser user);
    }

    private final Activity activity;
    private final View rootView;
    private final int mode;
    private final boolean isLive;
    private final LinearLayout listLayout;
    private final List<RoomUser> users = new ArrayList<>();
    /**
     * Not final because setData can change it; fillList reads it to order and filter the rows.
     */
    private RoomUser anchor;
    private ChatListListener listener;

    public ChatListView(Activity activity, View rootView, List<RoomUser> users, int mode, RoomUser anchor, boolean isLive) {
        super(activity);
        this.activity = activity;
        this.rootView = rootView;
        this.mode = mode;
        this.isLive = isLive;
        this.anchor = anchor;
        // The caller's list is copied, so later changes to it do not reach the rows until
        // setUserList is called.
        if (users != null) {
            this.users.addAll(users);
        }

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(activity);
        int padding = DensityUtil.dp2px(12);
        title.setPadding(padding, padding, padding, padding);
        title.setTextColor(Color.BLACK);
        title.setText(R.string.oldtop_chat_list);
        root.addView(title);
        ScrollView scrollView = new ScrollView(activity);
        listLayout = new LinearLayout(activity);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(listLayout);
        // The scroll area is fixed at 240 dp high, so a long list scrolls inside it instead of
        // growing the popup.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(240)));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The rows are built here so the list is ready before show is called.
        fillList();
    }

    public void setListener(ChatListListener listener) {
        this.listener = listener;
    }

    public void show() {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public void setData(List<RoomUser> users, RoomUser anchor) {
        // The anchor is set first because setUserList rebuilds the rows using it.
        this.anchor = anchor;
        setUserList(users);
    }

    public void setUserList(List<RoomUser> users) {
        this.users.clear();
        if (users != null) {
            this.users.addAll(users);
        }
        fillList();
    }

    private void fillList() {
        // Rebuilding from scratch keeps the rows in step with users and anchor after every change.
        listLayout.removeAllViews();
        // On one's own live the viewer is the anchor, so the anchor row is left out.
        if (anchor != null && !isLive) {
            addRow(anchor);
        }
        for (RoomUser user : users) {
            // Users are matched to the anchor by idx and skipped, also on one's own live, so the
            // anchor never gets a second row and is absent there.
            if (anchor != null && user.getIdx() == anchor.getIdx()) {
                continue;
            }
            addRow(user);
        }
    }

    private void addRow(RoomUser user) {
        TextView row = new TextView(activity);
        int padding = DensityUtil.dp2px(12);
        row.setPadding(padding, padding, padding, padding);
        row.setTextColor(Color.DKGRAY);
        int unread = user.getUnreadCount();
        // Example: nickname abc with 3 unread shows "abc (3)"; with 0 unread only the name is
        // shown.
        row.setText(unread > 0 ? user.getNickname() + " (" + unread + ")" : user.getNickname());
        row.setOnClickListener(v -> {
            // The list is dismissed first, then the room opens the chat with the picked user.
            dismiss();
            if (listener != null) {
                listener.onChatSelected(user);
            }
        });
        listLayout.addView(row);
    }
}
