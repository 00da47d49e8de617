/*
 * Builds a bottom popup entirely in code: the user's name, a scrolling transcript, an input row
 * with a send button, and a row of action buttons. Each action button dismisses the popup before
 * it calls the listener. Tapping the name opens the user card with the actionType given at
 * construction. Sending writes the text to the socket and echoes it through appendChat, which also
 * takes received lines from outside. show displays the popup and release drops the listener.
 */
package com.zalveren.miaolive.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Private chat popup of the older room overlay for one room user: the user's name, the chats with
 * that user (mode 1: sent by me, mode 2: received), an input that sends a private chat line, and
 * actions handed to the room (@ the user in the public chat, gift, user card, vice owner).
 */
public class UserDialogView extends PopupWindow {

    /** What the room does for the popup's actions. */
    public interface UserDialogListener {
        void onAtSelected(RoomUser roomUser);

        void onGiftSelected(RoomUser user);

        void onUserSelected(RoomUser user, int actionPage);

        void onChatSelected(RoomUser user);

        void onAtCancel();

        void onViceOwnerSelected(RoomUser user);
    }

    /**
     * Used only by show, as the anchor for showAtLocation.
     */
    private final View rootView;
    private final RoomUser user;
    /**
     * Passed unchanged to onUserSelected as its actionPage.
     */
    private final int actionType;
    /**
     * The whole transcript; each appendChat redraws messageText from this list, so it grows for as
     * long as the popup lives.
     */
    private final List<String> lines = new ArrayList<>();
    private final TextView messageText;
    private final EditText inputView;
    /**
     * Null until setListener is called and again after release; every callback checks it before
     * use.
     */
    private UserDialogListener listener;

    public UserDialogView(Activity activity, View rootView, RoomUser user, int actionType) {
        super(activity);
        this.rootView = rootView;
        this.user = user;
        this.actionType = actionType;

        int padding = DensityUtil.dp2px(12);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        TextView nameText = new TextView(activity);
        nameText.setTextColor(Color.BLACK);
        nameText.setTextSize(16);
        nameText.setText(user.getNickname());
        nameText.setOnClickListener(v -> notifyUserCard());
        root.addView(nameText);

        ScrollView scrollView = new ScrollView(activity);
        messageText = new TextView(activity);
        messageText.setTextColor(Color.DKGRAY);
        scrollView.addView(messageText);
        // Fixed at 120 dp high, so a long chat scrolls inside instead of growing the popup.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(120)));

        LinearLayout inputRow = new LinearLayout(activity);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        inputView = new EditText(activity);
        inputView.setHint(R.string.edt_hint);
        // Width 0 with weight 1 gives the input all the width left beside the send button.
        inputRow.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView sendButton = new TextView(activity);
        sendButton.setText(R.string.send);
        sendButton.setPadding(padding, 0, 0, 0);
        sendButton.setOnClickListener(v -> sendInput());
        inputRow.addView(sendButton);
        root.addView(inputRow);

        LinearLayout actions = new LinearLayout(activity);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        // The listener is read at click time, not when the button is built, so a listener set
        // after construction still gets these calls.
        addAction(activity, actions, "@", () -> {
            if (listener != null) {
                listener.onAtSelected(user);
            }
        });
        addAction(activity, actions, activity.getString(R.string.oldtop_chat), () -> {
            if (listener != null) {
                listener.onChatSelected(user);
            }
        });
        addAction(activity, actions, activity.getString(R.string.oldtop_gift), () -> {
            if (listener != null) {
                listener.onGiftSelected(user);
            }
        });
        addAction(activity, actions, activity.getString(R.string.oldtop_vice_owner), () -> {
            if (listener != null) {
                listener.onViceOwnerSelected(user);
            }
        });
        root.addView(actions);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the EditText take keyboard input; together with outside touch and a
        // background drawable, a tap outside dismisses the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void addAction(Activity activity, LinearLayout row, String label, Runnable action) {
        TextView button = new TextView(activity);
        button.setText(label);
        int padding = DensityUtil.dp2px(10);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(v -> {
            // dismiss comes first, so the action runs with the popup already closed, even when no
            // listener is set.
            dismiss();
            action.run();
        });
        row.addView(button);
    }

    private void notifyUserCard() {
        // Without a listener the tap does nothing and the popup stays open, unlike the action
        // buttons.
        if (listener != null) {
            dismiss();
            listener.onUserSelected(user, actionType);
        }
    }

    private void sendInput() {
        String text = inputView.getText().toString();
        // Blank or whitespace-only input is ignored, but non-blank text is sent untrimmed, e.g. "
        // hi " goes out with its spaces.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        BaseSocket.getInstance().chat(user.getIdx(), 0, text.getBytes());
        Chat chat = new Chat();
        chat.setContent(text);
        // Echoed as mode 1 straight away, without waiting for the server to confirm.
        appendChat(chat, 1);
        inputView.setText("");
    }

    public void setListener(UserDialogListener listener) {
        this.listener = listener;
    }

    public RoomUser getUser() {
        return user;
    }

    public EditText getInputView() {
        return inputView;
    }

    public void show() {
        // Shown at the bottom of rootView's window, full width because of setWidth in the
        // constructor.
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /** mode 1: a line I sent; mode 2: a line from the user. */
    public void appendChat(Chat chat, int mode) {
        // Any mode other than 1 shows as received, e.g. mode 2 with "hi" adds "< hi".
        lines.add((mode == 1 ? "> " : "< ") + chat.getContent());
        // The text is rebuilt from all lines on every call, so each append costs more as the
        // transcript grows.
        StringBuilder text = new StringBuilder();
        for (String line : lines) {
            text.append(line).append('\n');
        }
        messageText.setText(text);
    }

    /** Drops the listener once the popup has closed. */
    public void release() {
        listener = null;
    }
}
