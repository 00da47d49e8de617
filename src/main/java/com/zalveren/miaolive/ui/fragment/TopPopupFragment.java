/*
 * Runs the popup layer of a room screen: the anchor menu, font panel, chat list, user dialogs and
 * cards, gift panel, guide dialogs, PK views, lottery dialog and an embedded game WebView. Opening
 * most popups goes through enterPopupMode, which records the popup kind in the static popupType,
 * moves the gift control, notifies the main dialog fragment and hides the message list, bottom
 * bar, quick gift, lucky box and any visible game. Dismiss callbacks call resetViews, or
 * onFontPanelDismissed for the font panel, to undo this and to re-show a loaded game docked under
 * the bottom bar. The game page calls back through GameJsBridge; several of its methods post their
 * view work to the UI thread. Views such as rootView, bottomLayout and gameWebView, plus room and
 * roomGame, are shared fields that every path here reads and changes.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import android.webkit.WebSettings;
import android.webkit.WebView;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.RoomUserEventListener;
import com.zalveren.miaolive.manager.FollowManager;
import com.zalveren.miaolive.manager.GiftConfigCache;
import com.zalveren.miaolive.manager.GiftListCache;
import com.zalveren.miaolive.listener.FollowGiftListener;
import com.zalveren.miaolive.listener.RoomListener;
import com.zalveren.miaolive.listener.SectionGiftListener;
import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.model.DrawLotteryResultModel;
import com.zalveren.miaolive.model.GameBarrage;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.model.PkContribution;
import com.zalveren.miaolive.model.PkCrit;
import com.zalveren.miaolive.model.PkEnd;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.model.PkVictor;
import com.zalveren.miaolive.model.RoomGame;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventLive;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.fragment.lottery.DrawLotteryDialogFragment;
import com.zalveren.miaolive.ui.view.AnchorPopupView;
import com.zalveren.miaolive.ui.view.ChatListView;
import com.zalveren.miaolive.ui.view.FollowSendGift;
import com.zalveren.miaolive.ui.view.FontSizePopup;
import com.zalveren.miaolive.ui.view.GiftPanelView;
import com.zalveren.miaolive.ui.view.InterceptSendGift;
import com.zalveren.miaolive.ui.view.LuckyBoxView;
import com.zalveren.miaolive.ui.view.PanelView;
import com.zalveren.miaolive.ui.view.PkLayout;
import com.zalveren.miaolive.ui.view.QuickSendGift;
import com.zalveren.miaolive.ui.view.ShowFullEnterView;
import com.zalveren.miaolive.ui.view.UserDialogView;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.GameWebViewClient;
import com.zalveren.miaolive.util.JsonUtil;
import com.zalveren.miaolive.util.KeyboardUtil;
import com.zalveren.miaolive.util.ListUtils;
import com.zalveren.miaolive.util.LogUtil;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.miaolive.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base that implements the listener interfaces of its own views and dialogs, so each of
 * them can call back into this fragment.
 */
public abstract class TopPopupFragment extends TopBaseFragment implements FollowGiftListener, SectionGiftListener, RoomListener, GiftPanelView.GiftPanelListener, PkLayout.PkListener, UserDialogView.UserDialogListener, AnchorPopupView.AnchorPopupListener, ChatListView.ChatListListener, RoomUserEventListener {
    /**
     * Kind of popup that is open, or -1 for none. enterPopupMode sets 1 for the anchor menu, 2 for
     * the chat list, 3 for the user dialog, 4 for the gift panel, 5 for the room task and 6 for a
     * panel view. The field is static, so every instance shares it, and onGameLoadSuccess reads it
     * to decide whether the game may appear.
     */
    public static int popupType = -1;

    protected AnchorPopupView anchorPopup;
    protected UserDialogView userDialog;
    protected FontSizePopup fontPanel;
    protected ChatListView chatList;
    /**
     * Passed to ChatListView only when that view is first created. Closing the chat list or the
     * room task dialog sets it back to -1.
     */
    protected int chatListMode = -1;
    protected LuckyBoxView luckyBox;
    protected QuickSendGift quickSendGift;
    protected FollowSendGift followSendGift;
    protected InterceptSendGift interceptSendGift;
    protected GiftPanelView giftPanel;

    protected PkLayout pkLayout;
    /**
     * When above zero, resetViews shows this count in infoText once a popup closes.
     */
    protected int unreadCount;
    protected UserCardDF userCardDialog;
    protected GuideDialogFragment guideDialog;
    /**
     * Together with propSendCount and totalSpend, decides which one-time guide dialog
     * showGiftPanel opens.
     */
    protected int giftSendCount;
    protected int propSendCount;
    protected long totalSpend;
    protected int pendingPkCount;
    protected String pendingText;
    /**
     * Must be true before resetViews, onFontPanelDismissed and pushCoinChange will show the game
     * or send it the balance.
     */
    protected boolean canShowGame = true;
    protected HashMap<Integer, LotteryDrawModel> lotteryDrawModels = new HashMap<>();
    protected HashMap<Long, Integer> lotIdRangeMap = new HashMap<>();
    /**
     * Passed as a whole, keyed by an integer, to the lottery dialog in showDrawLottery.
     */
    protected HashMap<Integer, DrawLotteryResultModel> lotteryResults = new HashMap<>();
    protected int pendingLottery = 0;


    /**
     * Posted by scheduleAutoFollow with a two-minute delay. scheduleAutoFollow removes it again
     * before each new post.
     */
    protected Runnable autoFollowTask = this::autoFollowAnchor;

    /**
     * Checks the follow state again when the delay ends, because the user may have followed the
     * anchor in the meantime. It also does nothing if the watched anchor has left the room.
     */
    private void autoFollowAnchor() {
        RoomUser roomUser = room.findRoomUserById(room.getWatchAnchorId());
        if (roomUser == null) {
            return;
        }
        boolean followed = FollowManager.getInstance().isFollowed(roomUser.getIdx());
        if (followed) {
            return;
        }

        AutoFollowDF.newInstance(roomUser).show(getChildFragmentManager());
    }

    /**
     * The menu view is built once and then reused. Star visibility is refreshed on every call,
     * even when the menu is already open. In that case the method returns early, so enterPopupMode
     * is not run twice.
     */
    protected void showAnchorPopup() {
        if (anchorPopup == null) {
            anchorPopup = new AnchorPopupView(getActivity());
            anchorPopup.setListener(this);
        }

        // The star row shows only when the watched anchor exists and has a star level of 1 or
        // more. A missing anchor hides it.
        if (room.findAnchorById(room.getWatchAnchorId()) != null && room.findAnchorById(room.getWatchAnchorId()).getStarLevel() > 0) {
            anchorPopup.setStarVisibility(View.VISIBLE);
        } else {
            anchorPopup.setStarVisibility(View.GONE);
        }

        if (anchorPopup.isShowing()) {
            return;
        }
        hideKeyboard();
        anchorPopup.show(rootView, Gravity.BOTTOM);
        enterPopupMode(1);
    }

    /**
     * Works only in live rooms. It does not call enterPopupMode. Instead it raises the message
     * list by 100dp and hides the bottom bar and quick gift itself, and onFontPanelDismissed
     * restores them.
     */
    protected void showFontPanel() {
        if (!room.isLive()) {
            return;
        }

        if (fontPanel == null) {
            fontPanel = new FontSizePopup(getActivity()) {
                @Override
                public void onFontChange(int sizeLevel) {
                    // The chosen level is stored under "font_size_new" so it survives restarts.
                    // notifyDataSetChanged makes rows already on screen redraw at the new size.
                    SpUtil.put("font_size_new", sizeLevel);
                    adapter.setTextSize(sizeLevel);
                    adapter.notifyDataSetChanged();
                    messageRecycler.setFontSize(sizeLevel);
                }
            };
            fontPanel.setOnDismissListener(this::onFontPanelDismissed);
            // The stored level is applied only when the panel is built. -1 means nothing has been
            // saved yet.
            int level = SpUtil.get("font_size_new", -1);
            if (level != -1) {
                fontPanel.setFontSize(level);
            }
        }
        fontPanel.showAt(rootView);

        // 消息列表上移，为字体面板留出空间
        RelativeLayout.LayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) messageRecycler.getLayoutParams();
        marginLayoutParams.bottomMargin = DensityUtil.dp2px(100);
        messageRecycler.setLayoutParams(marginLayoutParams);
        messageRecycler.setVisibility(View.VISIBLE);

        bottomLayout.setVisibility(View.INVISIBLE);
        if (quickSendGift != null) {
            quickSendGift.setVisibility(View.GONE);
        }
    }

    /**
     * Clears popupType in every case, but restores views only in live rooms, matching the early
     * return in showFontPanel.
     */
    private void onFontPanelDismissed() {
        popupType = -1;
        // 如果房间不是直播房间，直接返回
        if (!room.isLive()) {
            return;
        }
        if (fontPanel != null && fontPanel.isShowing()) {
            fontPanel.dismiss();
        }
        RelativeLayout.LayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) messageRecycler.getLayoutParams();
        marginLayoutParams.bottomMargin = DensityUtil.dp2px(0);
        messageRecycler.setLayoutParams(marginLayoutParams);
        // Re-shows the game only if it has loaded, is hidden, the room is a game room and games
        // are allowed.
        if (gameWebView != null && gameWebView.getVisibility() != View.VISIBLE && isGameRoom() && roomGame.isLoadSuccess() && canShowGame) {
            closeImage.setImageResource(R.drawable.room_game_open);
            gameWebView.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
            // Passing 0 removes ALIGN_PARENT_BOTTOM so the ABOVE rule can dock the bottom bar on
            // top of the game view.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.web_game);
            bottomLayout.setLayoutParams(layoutParams);

            if (gameSizeListener != null) {
                gameSizeListener.onGameHeightChanged(gameWebView.getLayoutParams().height);
            }
        }
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A new dialog is made on each call, and the one it replaces is not kept. It counts as popup
     * type 3.
     */
    protected void openUserDialog(RoomUser roomUser, int actionType) {
        userDialog = new UserDialogView(getActivity(), rootView, roomUser, actionType);
        userDialog.setListener(this);
        userDialog.show();
        userDialog.setOnDismissListener(this::onUserDialogDismissed);
        enterPopupMode(3);
    }

    private void onUserDialogDismissed() {
        // The dialog is released before resetViews runs. The keyboard is hidden through atInput
        // afterwards.
        userDialog.release();
        resetViews();
        KeyboardUtil.hideKeyboard(atInput, 100);
    }

    /**
     * The dialog fragment is added by tag under the child manager, as popup type 5.
     * commitAllowingStateLoss does not throw if state has already been saved, and because commits
     * run later, the dismiss listener set just after is in place first.
     */
    protected void showRoomTaskDialog() {
        RoomTaskDialogFragment roomTaskDialogFragment = new RoomTaskDialogFragment();
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(roomTaskDialogFragment, RoomTaskDialogFragment.class.getSimpleName());
        ft.commitAllowingStateLoss();
        roomTaskDialogFragment.setOnDismissListener((tag) -> onRoomTaskDismissed(tag));
        enterPopupMode(5);
    }

    /**
     * Besides the usual reset, clears chatListMode and refreshes the task icon.
     */
    private void onRoomTaskDismissed(String tag) {
        resetViews();
        chatListMode = -1;
        updateTaskIcon();
    }

    /**
     * Blocked with a toast while a PK is running. It uses the parent fragment manager, not the
     * child one. It turns off the first-use sticker reminder for good and hides both reminder
     * dots.
     */
    protected void showStickerDialog() {
        if (AppHolder.getInstance().isPK()) {
            ToastUtil.show(R.string.pk_ing_cannot_use_sticker);
            return;
        }
        StickerTemplateDF stickerTemplateDF = new StickerTemplateDF();
        stickerTemplateDF.show(getFragmentManager());
        stickerTemplateDF.setOnDismissListener((title) -> onStickerSelected(title));
        SpUtil.put("sticker_first_remind", false);
        if (anchorPopup != null) {
            anchorPopup.setRemindVisibility(View.GONE);
        }
        rootView.findViewById(R.id.iv_more_remind).setVisibility(View.GONE);
    }


    private void onStickerSelected(String title) {
        resetViews();
    }

    /**
     * Needs the watched anchor to be in the room. The view is built once with the mode and list of
     * that moment. After that, every call pushes fresh chat users and the anchor through setData.
     */
    protected void showChatList() {
        RoomUser anchor = room.findRoomUserById(room.getWatchAnchorId());
        if (anchor == null) {
            return;
        }

        if (chatList == null) {
            chatList = new ChatListView(getActivity(), rootView, room.getChatUserList(), chatListMode, anchor, room.isLive());
            chatList.setListener(this);
            chatList.setOnDismissListener(this::onChatListDismissed);
        }
        chatList.show();
        chatList.setData(room.getChatUserList(), anchor);
        enterPopupMode(2);
    }

    private void onChatListDismissed() {
        resetViews();
        chatListMode = -1;
    }

    /**
     * Closes any earlier guide first, so at most one guide dialog is tracked. The type travels in
     * the arguments under "dialog_type".
     */
    protected void showGuideDialog(int type) {
        dismissGuideDialog();
        guideDialog = new GuideDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dialog_type", type);
        guideDialog.setArguments(bundle);
        guideDialog.show(getChildFragmentManager(), "dialog_user_fragment");
    }

    protected void dismissGuideDialog() {
        if (guideDialog != null) {
            guideDialog.dismiss();
            guideDialog = null;
        }
    }

    /**
     * While the gift panel is open, picking a user who is in the room changes the gift recipient
     * instead of opening a card. Otherwise a new card is opened only if none is showing.
     */
    protected void showUserCard(int targetIdx) {
        RoomUser targetUser = room.findRoomUserById(targetIdx);
        if (giftPanel != null && giftPanel.isShowing() && targetUser != null) {
            this.roomUser = targetUser;
            giftPanel.updateSendUser(roomUser);
            return;
        }

        if (userCardDialog != null && userCardDialog.isDialogShowing()) {
            return;
        }
        userCardDialog = UserCardDF.newInstance(room, targetIdx, false, room.getRoomUserList());
        userCardDialog.setActionListener(this);
        userCardDialog.show(getChildFragmentManager());
    }

    /**
     * Closes the user card, hides the keyboard of the user dialog's input and releases the audio
     * record button, each only if it exists.
     */
    public void releaseResources() {
        dismissUserCard();
        if (userDialog != null) {
            KeyboardUtil.hideKeyboard(userDialog.getInputView());
        }
        if (audioRecordButton != null) {
            audioRecordButton.release();
        }
    }

    protected void dismissUserCard() {
        if (userCardDialog != null) {
            // Allows state loss so the card can be closed during teardown. Clearing the field lets
            // showUserCard open a new one.
            userCardDialog.dismissAllowingStateLoss();
            userCardDialog = null;
        }
    }

    protected void showGiftPanel() {
        showGiftPanel(null);
    }

    /**
     * The recipient is kept in roomUser between calls. When it is empty it falls back to the
     * watched anchor, or to the current user's own id when no anchor is watched (-1). If neither
     * is found, nothing opens.
     */
    protected void showGiftPanel(Gift gift) {

        if (roomUser == null) {
            roomUser = room.findAnchorById(room.getWatchAnchorId() == -1 ? User.get().getIdx() : room.getWatchAnchorId());
        }

        if (roomUser == null) {
            return;
        }

        if (giftPanel == null) {
            // The stub can be inflated only once. After that findViewById no longer finds it, so
            // the null check guards repeat calls.
            ViewStub viewStub = rootView.findViewById(R.id.vs_gift_panel);
            if (viewStub != null) {
                giftPanel = (GiftPanelView) viewStub.inflate();
                giftPanel.setOnGiftListener(this);
            }
        }

        if (giftPanel != null && !giftPanel.isShowing()) {
            enterPopupMode(4);

            giftPanel.updateSendUser(roomUser);

            giftPanel.show();
            if (gift != null) {
                giftPanel.updateGift(gift);
            }

            // Each guide shows at most once, because its flag is saved as false. The two cannot
            // both fire in one call, since one needs totalSpend of 40 or more and the other less
            // than 40. For example, totalSpend 50 with one gift and no props shows guide 6, while
            // totalSpend 10 shows guide 4.
            if (SpUtil.get("PrefsFile_send", true) && totalSpend >= 40 && giftSendCount <= 1 && propSendCount <= 1) {
                SpUtil.put("PrefsFile_send", false);
                showGuideDialog(6);
            }
            if (SpUtil.get("PrefsFile_Recharge", true) && totalSpend < 40 && giftPanel.isShowing()) {
                showGuideDialog(4);
                SpUtil.put("PrefsFile_Recharge", false);
            }
        }
    }

    /**
     * Returns true only when a visible panel was hidden, and false when there was nothing to hide.
     */
    public boolean hideGiftPanel() {
        if (giftPanel != null && giftPanel.isShowing()) {
            giftPanel.hide();
            return true;
        }
        return false;
    }

    /**
     * Removes any pending task first, so at most one is queued. It schedules only when watching an
     * anchor other than the current user (-1 means none) who is not yet followed. 2 * 60 * 1000 is
     * 120000 ms.
     */
    protected void scheduleAutoFollow() {
        handler.removeCallbacks(autoFollowTask);
        int watchAnchorId = room.getWatchAnchorId();
        if (watchAnchorId != User.get().getIdx() && watchAnchorId != -1) {
            boolean followed = FollowManager.getInstance().isFollowed(watchAnchorId);
            if (followed) {
                return;
            }
            handler.postDelayed(autoFollowTask, 2 * 60 * 1000);
        }
    }

    /**
     * Stores the panel in overlayLayer so dismissPanelView can close it. Its dismiss runs
     * resetViews, which clears overlayLayer again.
     */
    protected void showPanelView(PanelView panelView) {
        if (panelView == null) {
            return;
        }
        panelView.show();
        panelView.setOnDismissListener(this::resetViews);
        overlayLayer = panelView;
        enterPopupMode(6);
    }

    protected void dismissPanelView() {
        if (overlayLayer != null && overlayLayer.isShowing()) {
            overlayLayer.dismiss();
        }
    }

    /**
     * The WebView is inflated from its stub once and then reused for every game. It stays
     * INVISIBLE until the page calls loadSuccess, and the page reaches GameJsBridge under the name
     * "android".
     */
    public void loadGameWebView(RoomGame roomGame) {
        if (gameWebView == null) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_web_game);
            if (viewStub != null) {
                gameWebView = (WebView) viewStub.inflate();
            }
        }
        if (gameWebView == null) {
            return;
        }
        gameWebView.setWebViewClient(new GameWebViewClient(getActivity(), false));
        gameWebView.setVisibility(View.INVISIBLE);
        gameWebView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = gameWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        gameWebView.addJavascriptInterface(new GameJsBridge(), "android");
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);

        User selfUser = User.get();
        // Without a current user the view is prepared, but no page is loaded.
        if (selfUser == null) {
            return;
        }

        String token = BaseSocket.getInstance().getToken();

        // The type parameter is 0 when the login type is 0 and 1 otherwise. The socket token and
        // the user idx go along as well.
        String gameUrl = httpsender.wrapper.d.p.a(roomGame.getUrl()).add("type", selfUser.getLoginType() == 0 ? 0 : 1).add("gameid", roomGame.getGameId()).add("anchor", room.getWatchAnchorId()).add("token", token).add("idx", selfUser.getIdx()).getUrl();
        gameWebView.loadUrl(gameUrl);
    }

    /**
     * Reverses the docking: the bottom bar goes back to the parent bottom, the ABOVE rule is
     * cleared with 0, and a height of 0 is reported to the size listener.
     */
    public void hideGameWebView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ABOVE, 0);
        bottomLayout.setLayoutParams(layoutParams);
        gameWebView.setVisibility(View.GONE);
        if (gameSizeListener != null) {
            gameSizeListener.onGameHeightChanged(0);
        }
    }

    /**
     * The tag check keeps a single web dialog open at a time, so repeated calls from the page are
     * dropped while one is shown.
     */
    private void openWebDialog(String url, int type) {
        // 避免重复添加弹窗
        if (getChildFragmentManager().findFragmentByTag(WebDialogFragment.class.getSimpleName()) != null) {
            return;
        }

        WebDialogFragment webDialogFragment = WebDialogFragment.newInstance(url, type);
        webDialogFragment.show(getChildFragmentManager(), WebDialogFragment.class.getSimpleName());
    }

    /**
     * Methods called from the game page's JavaScript. These calls do not arrive on the UI thread,
     * which is why the view work is posted through runOnUiThread.
     */
    public class GameJsBridge {
        @JavascriptInterface
        public void loadSuccess(final float ratio) {
            final FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (roomGame == null || !roomGame.isGameRoom()) {
                return;
            }
            activity.runOnUiThread(() -> runLoadSuccess(ratio));
        }

        private void runLoadSuccess(final float ratio) {
            onGameLoadSuccess(ratio);
        }

        @JavascriptInterface
        public void recharge() {

            // Tourists are sent to login instead of to the recharge page.
            if (User.get().isTourist()) {
                getMainDialogFragment().showLogin();
            } else {
                startActivity(RechargeH5Activity.getIntent(getActivity()));
            }
        }

        @JavascriptInterface
        public void CoinChange(int coin) {
            // 接收到游戏通知的充值成功时，修改账号余额
            BaseSocket.getInstance().updateCash4Charge();
        }

        @JavascriptInterface
        public void androidHist(String url) {
            openWebDialog(url, 1);
        }

        @JavascriptInterface
        public void androidRule(String url) {
            openWebDialog(url, 1);
        }

        /**
         * Ignored in live rooms. The anchor's platform falls back to 0 when the anchor is not in
         * the room.
         */
        @JavascriptInterface
        public void bigprize(int ticketsPrice, int prizePool) {
            if (room.isLive()) {
                return;
            }
            RoomUser anchor = room.findRoomUserById(room.getWatchAnchorId());
            PayRewardDialogFragment.newInstance(room.getWatchAnchorId(), anchor != null ? anchor.getPlatform() : 0, prizePool).show(getChildFragmentManager(), "payRewardDialogFragment");
        }

        /**
         * Expects a JSON object whose "array" field holds a JSON list of GameBarrage. Each entry
         * is posted on EventBus as room message type 20039. Malformed JSON is printed and dropped,
         * and an empty list posts nothing.
         */
        @JavascriptInterface
        public void sendwinusers(String data) {
            try {
                JSONObject jsonObject = new JSONObject(data);

                String winUsers = jsonObject.getString("array");
                ArrayList<GameBarrage> gameBarrages = JsonUtil.jsonToList(winUsers, GameBarrage[].class);
                if (ListUtils.isEmpty(gameBarrages)) {
                    return;
                }

                for (GameBarrage gameBarrage : gameBarrages) {
                    Barrage barrage = new Barrage(gameBarrage);
                    EventRoomMessage eventRoomMessage = new EventRoomMessage(20039, barrage);
                    EventBus.getDefault().post(eventRoomMessage);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void share(String title, String content) {
            shareOnUiThread(title, content);
        }

        /**
         * The hint is shown only while the game view is visible.
         */
        @JavascriptInterface
        public void showGameHints() {
            final FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (gameWebView == null) {
                return;
            }
            if (isWebViewVisible()) {
                activity.runOnUiThread(this::showQuickSpotForGame);
            }
        }

        /**
         * Uses the game's layout height so the tip can be placed just above it.
         */
        private void showQuickSpotForGame() {
            int gameWebViewHeight = gameWebView.getLayoutParams().height;
            showQuickSpotTip(gameWebViewHeight);
        }

        /**
         * 下注时，更新游戏注数
         */
        @JavascriptInterface
        public void showCounts(final int counts) {
            final FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (gameWebView != null && roomGame.isLoadSuccess()) {
                activity.runOnUiThread(() -> updateCountText(counts));
            }
        }

        /**
         * Shown only in live rooms, and capped at "99+": 42 shows as "42" and 150 as "99+".
         */
        private void updateCountText(int counts) {
            if (AppHolder.getInstance().isLive()) {
                inputText.setText(counts > 99 ? "99+" : String.valueOf(counts));
            }
        }
    }

    /**
     * Marks the game as loaded, which is the flag resetViews and onFontPanelDismissed check. It
     * then sizes the view to full screen width and a height of width divided by ratio: 1080 px
     * wide with ratio 1.5 gives 720 px.
     */
    private void onGameLoadSuccess(float ratio) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (roomGame != null) {
            roomGame.setLoadSuccess(true);
        }
        WebView webView = gameWebView;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        layoutParams.width = displayMetrics.widthPixels;
        layoutParams.height = (int) (displayMetrics.widthPixels / ratio);
        webView.setLayoutParams(layoutParams);
        webView.setBackgroundColor(Color.TRANSPARENT);

        // 通知加载结束后，修改游戏内余额
        pushCoinChange();

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) bottomLayout.getLayoutParams();
        // 当前没有弹出界面的情况下，显示游戏背景或游戏
        if (TopPopupFragment.popupType == -1 && marginLayoutParams.bottomMargin == 0 && bottomButtonLayout.getVisibility() == View.VISIBLE) {
            showGameCloseTip(layoutParams.height);
            closeImage.setImageResource(R.drawable.room_game_open);
            webView.setVisibility(View.VISIBLE);

            // 游戏加载成功后，调整输入框和键盘的位置
            if (gameSizeListener != null) {
                gameSizeListener.onGameHeightChanged(layoutParams.height);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            params.addRule(RelativeLayout.ABOVE, R.id.web_game);
            bottomLayout.setLayoutParams(params);
        }
    }

    /**
     * 游戏好，通知游戏余额
     */
    protected void pushCoinChange() {
        // Calls the page's coinchange function with the user's current cash.
        if (gameWebView != null && isGameRoom() && canShowGame) {
            gameWebView.loadUrl("javascript:coinchange(" + User.get().getCash() + ")");
        }
    }

    /**
     * Show the bubble close tip in game
     */
    protected void showGameCloseTip(int gameWebViewHeight) {
        // Shown only while "tip_game_close" is true, and the flag is set to false once shown. It
        // is placed above the game and the button row, plus 5dp.
        if (SpUtil.get("tip_game_close", true)) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) emptyView.getLayoutParams();
            marginLayoutParams.bottomMargin = gameWebViewHeight + bottomButtonLayout.getHeight() + DensityUtil.dp2px(5);
            emptyView.setLayoutParams(marginLayoutParams);
            emptyView.setVisibility(View.VISIBLE);
            SpUtil.put("tip_game_close", false);
        }
    }

    protected void hideGameCloseTip() {
        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
            // Hiding a tip that was still visible sets the flag back to true, so it can appear
            // again next time.
            SpUtil.put("tip_game_close", true);
        }
        hideQuickSpotTip();
    }

    protected void showQuickSpotTip(int gameWebViewHeight) {
        // Works like the close tip, but the bubble overlaps the button row by 14dp and hides
        // itself after 3 seconds.
        if (SpUtil.get("tip_quick_spot_game_close", true)) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) overlayView.getLayoutParams();
            marginLayoutParams.bottomMargin = gameWebViewHeight + bottomButtonLayout.getHeight() - DensityUtil.dp2px(14);
            overlayView.setLayoutParams(marginLayoutParams);
            overlayView.setVisibility(View.VISIBLE);
            SpUtil.put("tip_quick_spot_game_close", false);

            // The tick interval equals the total time, so only onFinish does anything.
            countDownTimer = new CountDownTimer(3000, 3000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    overlayView.setVisibility(View.GONE);
                    cancelQuickSpotTimer();
                }
            };
            countDownTimer.start();
        }
    }

    private void cancelQuickSpotTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * A visible tip is cut short by stopping its timer, and its flag is set back to true so it can
     * show again.
     */
    protected void hideQuickSpotTip() {
        if (overlayView != null && overlayView.getVisibility() == View.VISIBLE) {
            cancelQuickSpotTimer();
            overlayView.setVisibility(View.GONE);
            SpUtil.put("tip_quick_spot_game_close", true);
        }
    }

    /**
     * equals decides whether this is the same game, and a repeat is skipped. A previous game room
     * is left and its view hidden before the new one loads. roomGame is assigned last, after
     * loading has started.
     */
    public void onRoomGameChanged(RoomGame roomGame) {
        // 同一游戏不重复加载
        if (this.roomGame != null && this.roomGame.equals(roomGame)) {
            return;
        }

        if (this.roomGame != null && this.roomGame.isGameRoom()) {
            exitGame();
            hideGameWebView();
            bannerImage.setVisibility(View.VISIBLE);
        }
        if (roomGame.isGameRoom()) {
            closeImage.setVisibility(View.VISIBLE);
            bannerImage.setVisibility(View.GONE);
            loadGameWebView(roomGame);
            closeImage.setImageResource(R.drawable.room_game);
        }
        this.roomGame = roomGame;
    }

    /**
     * Undoes enterPopupMode: clears popupType, puts the gift control back to the 20dp default,
     * tells the main dialog fragment and shows the hidden views again.
     */
    protected void resetViews() {
        popupType = -1;

        setPopupBottomMargin(popupType);
        getMainDialogFragment().onPopupHide();

        ShowFullEnterView showFullEnterView = this.enterView;
        if (showFullEnterView != null) {
            // A full entrance view becomes visible again. Otherwise showFullEnter is called on it.
            if (showFullEnterView.isShowFull()) {
                showFullEnterView.setVisibility(View.VISIBLE);
            } else {
                showFullEnterView.showFullEnter();
            }
        }
        messageRecycler.setVisibility(View.VISIBLE);
        if (unreadCount > 0) {
            infoText.setText(getString(R.string.num, unreadCount));
            infoText.setVisibility(View.VISIBLE);
        }

        LuckyBoxView luckyBox = this.luckyBox;
        if (luckyBox != null && luckyBox.getLuckyBox() != null) {
            luckyBox.setVisibility(View.VISIBLE);
        }

        // When both are visible, the lucky box is stacked above the quick gift bar, which is shown
        // only while it has progress.
        if (quickSendGift != null && quickSendGift.getCurrentProgress() > 0) {
            quickSendGift.setVisibility(View.VISIBLE);
            if (luckyBox != null && luckyBox.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) luckyBox.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.quick_send_gift);
                luckyBox.setLayoutParams(layoutParams);
            }
        }

        bottomLayout.setVisibility(View.VISIBLE);
        overlayLayer = null;
        if (bottomButtonLayout.getVisibility() == View.VISIBLE) {
            // 游戏在展示的情况下，显示游戏背景或游戏
            if (gameWebView != null && gameWebView.getVisibility() != View.VISIBLE && isGameRoom() && roomGame.isLoadSuccess() && canShowGame) {
                closeImage.setImageResource(R.drawable.room_game_open);
                gameWebView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.web_game);

                bottomLayout.setLayoutParams(layoutParams);
                int webViewHeight = gameWebView.getLayoutParams().height;
                if (gameSizeListener != null) {
                    gameSizeListener.onGameHeightChanged(webViewHeight);
                }
                showGameCloseTip(webViewHeight);
            }

            // 游戏未显示时才展示下注数
            if (gameWebView != null && AppHolder.getInstance().isLive()) {
                boolean gameEmpty = gameWebView.getVisibility() != View.VISIBLE;
                if (gameEmpty && !isInputEmpty()) {
                    inputText.setVisibility(View.VISIBLE);
                } else {
                    inputText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The order matters: margin and static type first, then the main fragment is notified, then
     * the room views are hidden. A visible game is undocked, and both game tips are hidden and
     * re-armed.
     */
    protected void enterPopupMode(int popupType) {
        setPopupBottomMargin(popupType);
        TopPopupFragment.popupType = popupType;
        getMainDialogFragment().onPopupShow(popupType);

        ShowFullEnterView showFullEnterView = this.enterView;
        if (showFullEnterView != null && showFullEnterView.isShowFull()) {
            showFullEnterView.setVisibility(View.GONE);
        }

        messageRecycler.setVisibility(View.INVISIBLE);
        infoText.setVisibility(View.GONE);

        bottomLayout.setVisibility(View.INVISIBLE);

        if (quickSendGift != null) {
            quickSendGift.setVisibility(View.GONE);
        }

        LuckyBoxView luckyBox = this.luckyBox;
        if (luckyBox != null && luckyBox.getLuckyBox() != null) {
            luckyBox.setVisibility(View.GONE);
        }

        if (isWebViewVisible() && isGameRoom()) {
            hideGameWebView();
        }
        hideGameCloseTip();
    }

    /**
     * Bottom margin of the gift control in dp: 70 for types 2, 3 and 5, 110 for type 4, 40 for
     * type 6, and 20 for any other value, including -1 and 1.
     */
    protected void setPopupBottomMargin(int popupType) {
        int margin = 20;
        switch (popupType) {
            case 2:
            case 3:
            case 5:
                margin = 70;
                break;
            case 4:
                margin = 110;
                break;
            case 6:
                margin = 40;
            default:
                break;
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) giftControlLayout.getLayoutParams();
        layoutParams.bottomMargin = DensityUtil.dp2px(margin);
        giftControlLayout.setLayoutParams(layoutParams);
    }

    /**
     * Inflated from its stub on first use and then reused.
     */
    protected void showFollowSendGift(int gravity) {
        FollowSendGift followSendGift = this.followSendGift;
        if (followSendGift == null) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_follow_send_gift);
            followSendGift = (FollowSendGift) viewStub.inflate();
            this.followSendGift = followSendGift;
            followSendGift.setFollowGiftListener(this);
        }
        followSendGift.show(gravity);
    }

    protected void hideFollowSendGift(int gravity) {
        FollowSendGift giftView = this.followSendGift;
        if (giftView != null) {
            giftView.hide(gravity);
        }
    }

    /**
     * A visible follow view is collapsed first so the two do not overlap. The intercept view is
     * inflated on first use.
     */
    protected void showInterceptSendGift(int gravity) {
        FollowSendGift followSendGift = this.followSendGift;
        if (followSendGift != null && followSendGift.getVisibility() == View.VISIBLE) {
            followSendGift.isOpenView(false);
        }
        InterceptSendGift interceptSendGift = this.interceptSendGift;
        if (interceptSendGift == null) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_intercept_send_gift);
            interceptSendGift = (InterceptSendGift) viewStub.inflate();
            this.interceptSendGift = interceptSendGift;
            interceptSendGift.setSectionGiftListener(this);
        }
        interceptSendGift.show(gravity);
    }

    /**
     * After hiding, returns if gift configs are cached. Otherwise, when the gift list cache has
     * gifts, the follow view is either built or reopened.
     */
    protected void hideInterceptSendGift(int gravity) {
        InterceptSendGift interceptSendGift = this.interceptSendGift;
        if (interceptSendGift != null) {
            interceptSendGift.hide(gravity);
        }
        if (!ListUtils.isEmpty(GiftConfigCache.getInstance().getConfigs())) {
            return;
        }
        List<Gift> gifts = GiftListCache.getInstance().getGifts();
        FollowSendGift followSendGift = this.followSendGift;
        if (!ListUtils.isEmpty(gifts)) {
            if (followSendGift == null) {
                ViewStub viewStub = rootView.findViewById(R.id.vs_follow_send_gift);
                followSendGift = (FollowSendGift) viewStub.inflate();
                this.followSendGift = followSendGift;
                followSendGift.setFollowGiftListener(this);
                for (Gift gift : gifts) {
                    followSendGift.show(gravity);
                }
            } else {
                followSendGift.isOpenView(true);
            }
        }
    }

    /**
     * The PK layout is inflated on the first invite only, so the top margin set then stays for
     * later invites. Outside live mode the margin is 21.875% of screen height minus 56dp when the
     * side flag is 1, and minus 30dp otherwise. On a 1920 px screen that base is 420 px.
     */
    protected void showPkInvite(PkInvite pkInvite, int attacker) {
        PkLayout pkLayout = this.pkLayout;
        if (pkLayout == null) {
            ViewStub pkViewStub = rootView.findViewById(R.id.vs_pk_room_layout);
            pkLayout = (PkLayout) pkViewStub.inflate();
            this.pkLayout = pkLayout;

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.pkLayout.getLayoutParams();
            if (!AppHolder.getInstance().isLive()) {
                if (attacker == 1) {
                    layoutParams.topMargin = (int) (DensityUtil.getScreenHeight(getActivity()) * 0.21875 - DensityUtil.dp2px(56));
                } else {
                    layoutParams.topMargin = (int) (DensityUtil.getScreenHeight(getActivity()) * 0.21875 - DensityUtil.dp2px(30));
                }
            }
            pkLayout.setPkListener(this);
        }

        // While a PK is running, only an invite with resetPk other than 0 restarts the animation.
        if (pkInvite.getResetPk() == 0 && pkLayout.ispKing()) {
            return;
        }

        pkLayout.initAnim(pkInvite);
    }

    /**
     * This and the PK methods below do nothing until an invite has inflated the PK layout.
     */
    protected void refreshPkCoin(Object object) {
        PkLayout pkLayout = this.pkLayout;
        if (pkLayout == null) {
            return;
        }
        pkLayout.refreshPkCoin(object);
    }

    protected void refreshPkContribution(PkContribution pkContribution) {
        PkLayout pkLayout = this.pkLayout;
        if (pkLayout == null) {
            return;
        }
        pkLayout.refreshPkContributionUser(pkContribution);
    }

    protected void showPkEnd(PkEnd pkEnd) {
        PkLayout pkLayout = this.pkLayout;
        if (pkLayout == null) {
            return;
        }
        pkLayout.showPkResult(pkEnd);
    }

    protected void hidePkLayout() {
        PkLayout pkLayout = this.pkLayout;
        if (pkLayout == null) {
            return;
        }
        pkLayout.hide(false);
    }

    /**
     * Skipped while a fragment tagged with the class's simple name is present. Closing the victory
     * dialog opens the punishment dialog.
     */
    protected void showPkVictor(PkVictor pkVictor) {
        String className = PkSuccessDialogFragment.class.getSimpleName();
        FragmentManager manager = getChildFragmentManager();
        if (manager.findFragmentByTag(className) != null) {
            return;
        }

        PkSuccessDialogFragment dialogFragment = PkSuccessDialogFragment.newInstance(pkVictor);
        dialogFragment.setOnDismissListener(tag -> onPkSuccessDismissed());
        dialogFragment.show(getChildFragmentManager());
    }

    private void onPkSuccessDismissed() {
        showPkPunishment();
    }

    protected void updateAgainPkView(boolean isContinue) {
        PkLayout pkLayout = this.pkLayout;
        if (pkLayout == null) {
            return;
        }
        pkLayout.hideAgainPkView(isContinue);
    }

    protected void startPkCrit(PkCrit pkCrit) {
        PkLayout pkLayout = this.pkLayout;
        if (pkLayout == null) {
            return;
        }
        pkLayout.startPkCrit(pkCrit);
    }

    /**
     * Skipped while a fragment tagged with its class's simple name is already present.
     */
    protected void showPkPunishment() {
        String className = PkPunishmentDialogFragment.class.getSimpleName();
        FragmentManager manager = getChildFragmentManager();
        if (manager.findFragmentByTag(className) != null) {
            return;
        }
        new PkPunishmentDialogFragment().show(getChildFragmentManager());
    }

    /**
     * Logs each result, then hands the whole map, which is a Serializable HashMap, to the dialog
     * as "data".
     */
    protected void showDrawLottery() {
        for (Map.Entry<Integer, DrawLotteryResultModel> entry : lotteryResults.entrySet()) {
            LogUtil.d("TAG_MESSAGE", entry.getKey() + "  " + entry.getValue().toString());
        }
        DrawLotteryDialogFragment dialogFragment = new DrawLotteryDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", lotteryResults);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getChildFragmentManager());
    }

    /**
     * Posting EventLive 273 tells others the menu closed, but only when closePopup is true.
     */
    protected void dismissAnchorPopup(boolean closePopup) {
        if (anchorPopup == null) {
            return;
        }
        anchorPopup.close();
        if (closePopup) {
            EventBus.getDefault().post(new EventLive(273, true));
        }
    }

    /**
     * The menu closes without posting the event, and then the chosen item opens.
     */
    @Override
    public void onAnchorPopupClick(int item) {
        dismissAnchorPopup(false);
        switch (item) {
            case AnchorPopupView.ITEM_FONT:
                showFontPanel();
                break;
            case AnchorPopupView.ITEM_STICKER:
                showStickerDialog();
                break;
            case AnchorPopupView.ITEM_TASK:
                showRoomTaskDialog();
                break;
            case AnchorPopupView.ITEM_CHAT_LIST:
                showChatList();
                break;
            default:
                break;
        }
    }

    /**
     * Marks the popup as shown for this user, keyed by user idx, an underscore and the URL. Only
     * URLs starting with "http" open, as a type 3 web dialog.
     */
    protected void handleRoomPopup(String url) {
        User.get().setRoomShowPopup(false);
        SpUtil.put(User.get().getIdx() + "_" + url, false);
        if (url.startsWith("http")) {
            openWebDialog(url, 3);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            hidePanels();
        }
    }

    public void hidePanels() {
        if (keyboardShown) {
            KeyboardUtil.hideKeyboard(atInput);
        }
        hideGiftPanel();
    }

    /**
     * Called from the bridge thread. It does nothing once detached and otherwise builds the share
     * panel on the UI thread.
     */
    private void shareOnUiThread(String title, String content) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> showShareDialog(title, content));
    }

    /**
     * A type 4 panel holding the given title and content, opened through showPanelView.
     */
    private void showShareDialog(String title, String content) {
        PanelView shareDialog = new PanelView(getActivity(), 4, title, content);
        showPanelView(shareDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        triggerGameMenu(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        triggerGameMenu(false);
    }

    /**
     * Empty by default, so subclasses may override it for extra setup.
     */
    protected void onExtraInit() {
    }
}
