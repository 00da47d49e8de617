package com.zalveren.miaolive.ui.fragment;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Firework;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.KeyboardUtil;

import java.util.List;

/**
 * Layer between {@link TopLayerFragmentImpl} and {@link TopLayerFragment} of the older room overlay:
 * looks up the top bar views, routes the overlay's clicks, and holds the PK button state and the
 * heart (like) countdown that TopLayerFragment starts when the room reports likes.
 */
public abstract class TopLayerClickFragment extends TopLayerFragmentImpl {

    /** Watched anchor's head, name, room people count and cat food (cash) count in the top bar. */
    protected SimpleDraweeView playerHead;
    protected TextView nicknameText;
    protected TextView followCountText;
    protected TextView catFoodText;
    /** The cat food row under the top bar; slides out with the top layers. */
    protected View foodBabyLayout;
    /** Unread private messages on the private chat button. */
    protected TextView unreadCountText;
    /** Private chat list button; shows the public chat icon when the public chat is current. */
    protected ImageView publicTalkButton;
    /** Starts a PK (into_pk) or shows that one runs (exit_pk). */
    protected ImageView pkButton;
    /** "Waiting for the other anchor" bar of a PK invite. */
    protected LinearLayout pkInviteLayout;
    /** Tip over the bottom bar; hidden by hintHideTask. */
    protected View hintLayout;
    protected Runnable hintHideTask = () -> {
        if (hintLayout != null) {
            hintLayout.setVisibility(View.GONE);
        }
    };
    /** The firework whose effect is playing (room message 40003). */
    protected Firework currentFirework;
    /** The current user's grade, level and cash when the room was bound. */
    protected int gradeLevel;
    protected int userLevel;
    protected long userCash;
    /** The overlay host that created this layer. */
    protected MainDialogFragment mainDialogFragment;

    /**
     * Counts down the hearts of one like message: each tick shows one heart through
     * {@link #onHeartTick()}, until the total time is over.
     */
    public class HeartCountDownTimer extends CountDownTimer {

        public HeartCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isAdded()) {
                onHeartTick();
            }
        }

        @Override
        public void onFinish() {
        }
    }

    /** Shows one heart; called on every tick of a running {@link HeartCountDownTimer}. */
    protected void onHeartTick() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        View root = rootView;
        playerHead = root.findViewById(R.id.sd_player_head);
        nicknameText = root.findViewById(R.id.tv_player_nickname);
        followCountText = root.findViewById(R.id.tv_room_people);
        catFoodText = root.findViewById(R.id.tv_cat_food);
        foodBabyLayout = root.findViewById(R.id.ll_food_baby);
        unreadCountText = root.findViewById(R.id.tv_unread_count);
        publicTalkButton = root.findViewById(R.id.iv_public_talk);
        pkButton = root.findViewById(R.id.iv_pk_button);
        pkInviteLayout = root.findViewById(R.id.ll_pk_invite);
        hintLayout = root.findViewById(R.id.layout_hint);
        infoText = root.findViewById(R.id.tv_new_message);
        emptyView = root.findViewById(R.id.tv_game_close_tip);
        overlayView = root.findViewById(R.id.tv_quick_spot_tip);
        closeImage = root.findViewById(R.id.iv_game_close);
        inputText = root.findViewById(R.id.tv_game_counts);
        statusText = root.findViewById(R.id.tv_follow_status);
        frameContainer = root.findViewById(R.id.fl_guard);
        avatarImage = root.findViewById(R.id.sd_guard_head);
        badgeImage = root.findViewById(R.id.iv_fans_badge);
        giftImage = root.findViewById(R.id.iv_gift);
        bannerImage = root.findViewById(R.id.iv_game_banner);
        taskImage = root.findViewById(R.id.iv_task);
        luckyBox = root.findViewById(R.id.lucky_box);

        setClickListeners(playerHead, publicTalkButton, pkButton, giftImage, closeImage, taskImage,
                root.findViewById(R.id.iv_more), root.findViewById(R.id.tv_input));
    }

    private void setClickListeners(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_input) {
            onBottomMenuClick(272);
        } else if (id == R.id.iv_keyboard) {
            toggleVoiceInput();
        } else if (id == R.id.bt_send) {
            if (atInput != null) {
                sendChat(atInput.getText().toString(), targetUser);
                atInput.setText("");
            }
        } else if (id == R.id.bt_room_horn) {
            // Steps to the next barrage mode (room, full server, delivery).
            updateInputMode();
        } else if (id == R.id.sd_player_head) {
            showUserCard(room.getWatchAnchorId());
        } else if (id == R.id.iv_public_talk) {
            showChatList();
        } else if (id == R.id.iv_gift) {
            showGiftPanel();
        } else if (id == R.id.iv_more) {
            showAnchorPopup();
        } else if (id == R.id.iv_task) {
            showRoomTaskDialog();
        } else if (id == R.id.iv_pk_button) {
            if (!AppHolder.getInstance().isPK()) {
                PkFollowAnchorDialogFragment.newInstance().showIfAbsent(getChildFragmentManager());
            }
        } else if (id == R.id.iv_game_close) {
            if (isWebViewVisible()) {
                canShowGame = false;
                hideGameWebView();
                closeImage.setImageResource(R.drawable.room_game);
            } else if (isGameRoom() && roomGame.isLoadSuccess()) {
                canShowGame = true;
                resetViews();
            }
        }
    }

    /** Switches the input between the hold-to-talk button and the text box. */
    private void toggleVoiceInput() {
        if (audioRecordButton == null || atInput == null) {
            return;
        }
        if (audioRecordButton.getVisibility() == View.VISIBLE) {
            audioRecordButton.setVisibility(View.GONE);
            atInput.setVisibility(View.VISIBLE);
            atInput.requestFocus();
            KeyboardUtil.showKeyboard(atInput, 100);
        } else {
            KeyboardUtil.hideKeyboard(atInput);
            atInput.setVisibility(View.GONE);
            audioRecordButton.setVisibility(View.VISIBLE);
        }
    }

    /** Asks whether to go to another room; the listener hears which button closed the dialog. */
    protected void showTransportDialog(String message, DialogInterface.OnClickListener listener) {
        if (getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setNegativeButton(R.string.cancel, listener)
                .setPositiveButton(R.string.ok, listener)
                .show();
    }

    /** A screen shown over the room under this tag, in this layer or in the activity, or null. */
    protected Fragment getDialogByTag(String tag) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        FragmentActivity activity = getActivity();
        if (fragment == null && activity != null) {
            fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        }
        return fragment;
    }

    public void setMainDialogFragment(MainDialogFragment mainDialogFragment) {
        this.mainDialogFragment = mainDialogFragment;
    }

    @Override
    public MainDialogFragment getMainDialogFragment() {
        return mainDialogFragment != null ? mainDialogFragment : super.getMainDialogFragment();
    }

    /** Opens the room guide of this type (5: how to switch anchors). */
    public void showGuide(int type) {
        showGuideDialog(type);
    }

    /** The overlay is shown again (after pauseTopLayer): the watched anchor is refreshed. */
    public void resume() {
        showWatchAnchor(room.getWatchAnchorId());
    }

    /** After an anchor switch: the panels of the old anchor are closed. */
    public void resetState() {
        hideKeyboard();
        hideGiftPanel();
        dismissPanelView();
        dismissUserCard();
    }

    /** The anchor picked in the anchor list becomes the one gifts and chat go to. */
    public void chatWithUser(RoomUser user) {
        roomUser = user;
        if (giftPanel != null && giftPanel.isShowing()) {
            giftPanel.updateSendUser(user);
        }
    }

    /** Shows the watched anchor's follow prompt, gift button and badge, and arms the follow reminder. */
    protected void showWatchAnchor(int anchorIdx) {
        refreshWatchAnchor(anchorIdx);
        scheduleAutoFollow();
    }

    protected void refreshWatchAnchor(int anchorIdx) {
        updateStatusText(anchorIdx);
        updateGiftImage(anchorIdx);
        refreshFollowBadge();
    }

    /** A public chat row was tapped: the sender's card opens. */
    protected void onChatItemClick(int position) {
        List<Chat> chats = room.getPublicChatList();
        if (position < 0 || position >= chats.size()) {
            return;
        }
        int fromIdx = chats.get(position).getFromUserIdx();
        if (fromIdx > 0) {
            showUserCard(fromIdx);
        }
    }

    /** The room user list changed: an open chat list shows the new one. */
    protected void resetPopups() {
        if (chatList != null && chatList.isShowing()) {
            chatList.setUserList(room.getChatUserList());
        }
    }

    /** New gift configs: the follow and intercept bars are hidden until they are asked for again. */
    protected void refreshGiftConfig() {
        if (followSendGift != null) {
            followSendGift.hide();
        }
        if (interceptSendGift != null) {
            interceptSendGift.hide();
        }
    }

    /** The lottery list changed: the counter is hidden when no lottery is left. */
    protected void refreshLotteryView() {
        if (lotteryDrawModels.isEmpty() && countContainer != null) {
            countContainer.setVisibility(View.GONE);
        }
    }

    /** The balance changed: it is kept and passed on to a running room game. */
    protected void refreshCash() {
        userCash = User.get().getCash();
        pushCoinChange();
    }

    /** The keyboard opened: the bottom buttons give way to the open input. */
    protected void updateBottomLayout() {
        if (relativeLayout != null && relativeLayout.getVisibility() == View.VISIBLE) {
            bottomButtonLayout.setVisibility(View.GONE);
        }
    }

    /** Guard free barrages left (room message 20820): the room barrage hint shows the count. */
    protected void updateHintText() {
        if (atInput == null || inputMode != 3) {
            return;
        }
        if (guardBarrageCount > 0) {
            atInput.setHint(getString(R.string.barrage_guard, guardBarrageCount));
        } else {
            barrageType = 3;
            updateInputMode();
        }
    }

    /** A PK runs (true) or ended (false) for the watched anchor. */
    protected void updatePkRunning(boolean running) {
        if (pkButton != null) {
            pkButton.setBackgroundResource(running ? R.drawable.exit_pk : R.drawable.into_pk);
        }
    }

    /** An invite waits for the other anchor's answer (true) or got one (false). */
    protected void updatePkWaiting(boolean waiting) {
        if (pkInviteLayout != null) {
            pkInviteLayout.setVisibility(waiting ? View.VISIBLE : View.GONE);
        }
    }

    /** The PK ended (room message 20618): buttons and shared PK flags go back to no PK. */
    protected void resetPkState() {
        updatePkRunning(false);
        updatePkWaiting(false);
        AppHolder.getInstance().setPK(false);
        AppHolder.getInstance().setAnchorRoomIsPK(false);
        AppHolder.getInstance().setEndPK(true);
        hidePkLayout();
    }

    /** Room activity campaign started, changed or ended (40030 to 40033): the banners reload. */
    protected void onActivityStart(Integer activityId) {
        loadRoomActive();
    }

    protected void onActivityUpdate(Integer activityId) {
        loadRoomActive();
    }

    protected void onActivityProgress(Integer progress) {
        loadRoomActive();
    }

    protected void onActivityEnd(Integer activityId) {
        loadRoomActive();
    }
}
