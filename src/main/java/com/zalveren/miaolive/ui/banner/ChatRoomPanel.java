package com.zalveren.miaolive.ui.banner;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.chat.ChatManager;
import com.zalveren.miaolive.data.ChatDataManager;
import com.zalveren.miaolive.im.fragment.ChatActiveCenterDialog;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.fragment.PrivateChatDialog;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomBottomDF;
import com.zalveren.miaolive.ui.view.ChatActionPopup;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.DomainConfig;

import java.util.List;

/**
 * 聊天内容列表页，比如私信、@、发起聊天等
 */
public class ChatRoomPanel implements ChatActionPopup.ChatActionListener {

    private int currentUserIdx;
    private PrivateChatDialog privateChatDialog;
    private ChatActionPopup actionPopup;
    private View anchorView;
    private FragmentActivity activity;
    private FragmentManager fragmentManager;
    private MicInviteCallback callback;
    private int chatMode;
    private TextView unreadView;

    public interface MicInviteCallback {
        void onPanelVisible(boolean vis);

        void onMicInvite(int userIdx);

        void onMicCancel(int userIdx);
    }

    public ChatRoomPanel(int chatMode, View anchorView, FragmentActivity activity, FragmentManager fragmentManager, MicInviteCallback callback) {
        this.chatMode = chatMode;
        this.anchorView = anchorView;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.callback = callback;
        // anchorView must contain tv_unread. The badge is filled immediately from ChatDataManager.
        unreadView = anchorView.findViewById(R.id.tv_unread);
        updateUnreadCount();
    }

    /**
     * Sums positive unread counts, skipping idx 0 entries (the built-in rows matched by nickname
     * in onChatSelected). Totals above 99 show "99+", e.g. 120 shows "99+". A total of 0 hides the
     * badge.
     */
    private void updateUnreadCount() {
        int totalUnread = 0;

        List<RoomUser> users = ChatDataManager.getInstance(activity).getChatUsers();
        for (RoomUser user : users) {
            if (user.getUnreadCount() > 0 && user.getIdx() != 0) {
                totalUnread += user.getUnreadCount();
            }
        }

        if (totalUnread != 0) {
            unreadView.setVisibility(View.VISIBLE);
            if (totalUnread > 99) {
                unreadView.setText("99+");
            } else {
                unreadView.setText(String.valueOf(totalUnread));
            }
        } else {
            unreadView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs as the popup's dismiss listener. It releases and forgets the popup, reports the panel
     * hidden, and recounts unread since reading may have changed it.
     */
    private void dismissActionPopup() {
        actionPopup.release();
        actionPopup = null;
        if (callback != null) {
            callback.onPanelVisible(false);
        }

        updateUnreadCount();
    }

    /**
     * The userIdx argument is not used.
     */
    private void onPrivateDismiss(String userIdx) {
        privateChatDialog = null;
        if (callback != null) {
            callback.onPanelVisible(false);
        }
    }

    /**
     * The dismiss listeners are cleared first so onPrivateDismiss does not report the panel
     * hidden. The panel stays visible because a popup, dialog or web page follows.
     */
    private void onChatSelected(RoomUser roomUser, int currentUnReadCount) {
        privateChatDialog.clearDismissListeners();
        privateChatDialog.dismiss();
        privateChatDialog = null;

        if (callback != null) {
            callback.onPanelVisible(true);
        }
        // Built-in rows share idx 0 and are told apart only by their localized nickname.
        if (roomUser.getIdx() == 0 && activity.getString(R.string.txt_im_contents).equals(roomUser.getNickname())) {
            showActiveCenter();
        } else if (roomUser.getIdx() == 0 && activity.getString(R.string.Instructions).equals(roomUser.getNickname())) {
            // Overseas builds open activityUrl here; others open customerServiceUrl.
            WebActivity.startIntent(activity, AppChannel.isOverseasOrMoreIn() ? DomainConfig.activityUrl : DomainConfig.customerServiceUrl);
        } else {
            showActionPopup(roomUser, currentUnReadCount);
        }
    }

    /**
     * 消息中心
     */
    private void showActiveCenter() {
        ChatActiveCenterDialog centerDialog = new ChatActiveCenterDialog();
        centerDialog.showIfAbsent(fragmentManager);
        centerDialog.setChatPanel(this);
    }

    @Override
    public void onBottomAction(int type) {
        showBottomDialog(type);
    }

    public void dismissAll() {
        dismissPopup();
        dismissDialog();
    }

    /**
     * dismiss triggers dismissActionPopup through the listener, which also clears actionPopup.
     */
    public void dismissPopup() {
        if (actionPopup != null && actionPopup.isShowing()) {
            actionPopup.dismiss();
        }
    }

    /**
     * Dismissing with listeners attached also runs onPrivateDismiss, which reports the panel
     * hidden.
     */
    public void dismissDialog() {
        if (privateChatDialog != null && privateChatDialog.isDialogShowing()) {
            privateChatDialog.dismiss();
            privateChatDialog = null;
        }
    }

    public ChatActionPopup getActionPopup() {
        return actionPopup;
    }

    @Override
    public void onMicInvite(int userIdx) {
        if (callback != null) {
            callback.onMicInvite(userIdx);
        }
    }

    @Override
    public void onMicCancel(int userIdx) {
        if (callback != null) {
            callback.onMicCancel(userIdx);
        }
    }

    public boolean isPopupShowing() {
        return actionPopup != null && actionPopup.isShowing();
    }

    public boolean isDialogShowing() {
        return privateChatDialog != null && privateChatDialog.isDialogShowing();
    }

    /**
     * The popup is only refreshed while the private list dialog is showing.
     */
    public void refreshActionPopup() {
        if (isDialogShowing() && actionPopup != null) {
            actionPopup.refresh();
        }
    }

    /**
     * A chat belongs to the open popup when either end matches its user. Incoming chats there are
     * marked read. While the private dialog is showing, only its list is refreshed and the popup
     * is not given the chat. Otherwise incoming chats update the badge from ChatManager's total,
     * and the popup shows the chat with mode 2.
     */
    public void onNewChat(Chat chat) {
        Boolean flag = false;
        if (actionPopup != null && actionPopup.isShowing()) {
            if (actionPopup.getUser().getIdx() == chat.getFromUserIdx() || actionPopup.getUser().getIdx() == chat.getToUserIdx()) {
                flag = true;
                if (chat.getFromUserIdx() != User.get().getIdx()) {
                    ChatDataManager.getInstance(this.activity).markRead(chat.getFromUserIdx());
                }
            }
        }
        if (this.privateChatDialog != null && this.privateChatDialog.isDialogShowing()) {
            //更新聊天列表信息
            List<RoomUser> chatUsers = ChatDataManager.getInstance(this.activity).getChatUsers();
            this.privateChatDialog.setChatUsers(chatUsers);
        } else {
            int noReadCount;
            if (chat.getFromUserIdx() != User.get().getIdx()) {
                noReadCount = ChatManager.getInstance().getTotalUnreadCount();
                if (noReadCount > 99) {
                    unreadView.setText("99+");
                } else {
                    unreadView.setText(String.valueOf(noReadCount));
                }
                unreadView.setVisibility(noReadCount == 0 ? View.GONE : View.VISIBLE);
            }

            if (actionPopup != null && flag) {
                actionPopup.showMessage(chat, 2);
            }
        }
    }

    public void setUnreadVisibility(int visibility) {
        unreadView.setVisibility(visibility);
    }


    /**
     * 显示底部弹窗
     *
     * @param index 弹窗类型
     */
    public void showBottomDialog(int index) {

        ChatRoomBottomDF newInstance = ChatRoomBottomDF.newInstance(2, index, null);
        newInstance.showIfAbsent(fragmentManager);
    }


    /**
     * 显示操作弹窗
     *
     * @param roomUser         目标用户
     * @param currentUnReadCount 当前未读数
     * @return 操作弹窗
     */
    public ChatActionPopup showActionPopup(RoomUser roomUser, int currentUnReadCount) {
        actionPopup = new ChatActionPopup(activity, anchorView, roomUser,  currentUnReadCount,chatMode);
        actionPopup.setChatActionListener(this);
        actionPopup.setOnDismissListener(this::dismissActionPopup);
        actionPopup.show();
        currentUserIdx = roomUser.getIdx();
        return actionPopup;
    }


    /**
     * 显示私信列表
     *
     * @return 私信聊天弹框
     */
    public PrivateChatDialog showPrivateChat(RoomUser roomUser, boolean showSendChatDf) {

        // The dialog is reused until dismissed. roomUser and showSendChatDf only take effect when
        // a new dialog is built.
        if (privateChatDialog == null) {
            List<RoomUser> chatUsers = ChatDataManager.getInstance(activity).getChatUsers();
            privateChatDialog = new PrivateChatDialog(chatUsers, roomUser, showSendChatDf, chatMode);
            privateChatDialog.addDismissListener(this::onPrivateDismiss);
            privateChatDialog.setChatSelectListener(this::onChatSelected);
            privateChatDialog.setClearListener(new PrivateChatDialog.ClearListener() {
                @Override
                public void onClear() {
                    updateUnreadCount();
                }
            });
        }

        privateChatDialog.showIfAbsent(fragmentManager);
        return privateChatDialog;
    }


    /**
     * 当前聊天对象发送信息
     */
    public void sendMessage(String message) {
        // Shows the text locally in the open popup with mode 1, where incoming chats use 2.
        // Nothing happens when no popup exists.
        if (actionPopup != null) {
            Chat mChat = new Chat();
            mChat.setContent(message);
            actionPopup.showMessage(mChat, 1);
        }
    }


}
