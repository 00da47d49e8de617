/*
 * Runs the popups that open over a live or voice room: the gift panel, the menu, share, task,
 * sticker, font size, PK, guide, user card and timed follow, tourist and web popups. Opening a
 * popup goes through setPopupState, which records the type in the static activePopup, sets the
 * bottom margin of giftControlLayout and hides the gift rain, title, mic controller and quick
 * gift. Dismiss listeners call restorePopupLayout to undo this. Seat and mic callbacks are passed
 * on to MultiVideoDispatcher or MultiVideoHelper with this fragment as the argument. Views and
 * state such as rootView, roomViewModel and handler are inherited fields.
 */
package com.zalveren.miaolive.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ToastUtils;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.DismissListener;
import com.zalveren.miaolive.callback.ControlListener;
import com.zalveren.miaolive.callback.ControlUtils;
import com.zalveren.miaolive.callback.GiftReceiveListener;
import com.zalveren.miaolive.callback.GiftSelectCallback;
import com.zalveren.miaolive.callback.RoomListenerUtils;
import com.zalveren.miaolive.callback.RoomUserEventListener;
import com.zalveren.miaolive.manager.FollowManager;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.manager.RoomUserManager;
import com.zalveren.miaolive.manager.SessionManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.MultiGiftBean;
import com.zalveren.miaolive.model.LockRoomInfo;
import com.zalveren.miaolive.model.NewGame;
import com.zalveren.miaolive.model.PkContribution;
import com.zalveren.miaolive.model.PkCrit;
import com.zalveren.miaolive.model.PkEnd;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.model.PkVictor;
import com.zalveren.miaolive.model.RoomHideInfo;
import com.zalveren.miaolive.model.RoomTurnInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventLive;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.EditProfileActivity;
import com.zalveren.miaolive.ui.activity.PhoneBindActivity;
import com.zalveren.miaolive.ui.activity.RealNameActivity;
import com.zalveren.miaolive.ui.banner.ChatRoomPanel;
import com.zalveren.miaolive.ui.fragment.AutoFollowDF;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.ui.fragment.BeautyFragment;
import com.zalveren.miaolive.ui.fragment.GuideSequenceFragment;
import com.zalveren.miaolive.ui.fragment.PkPunishmentDialogFragment;
import com.zalveren.miaolive.ui.fragment.PkSuccessDialogFragment;
import com.zalveren.miaolive.ui.fragment.PokeAnchorDF;
import com.zalveren.miaolive.ui.fragment.StickerTemplateDF;
import com.zalveren.miaolive.ui.fragment.TaskTotalDialogFragment;
import com.zalveren.miaolive.ui.fragment.TouristGuideDialogFragment;
import com.zalveren.miaolive.ui.fragment.UpLevelRewardDf;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
import com.zalveren.miaolive.ui.fragment.WebDialogFragment;
import com.zalveren.miaolive.ui.fragment.drawlottery.DrawLotteryManager;
import com.zalveren.miaolive.ui.fragment.giftroom.GiftRoomUserDF;
import com.zalveren.miaolive.ui.fragment.lottery.JoinLotteryDialogFragment;
import com.zalveren.miaolive.ui.gift.GiftPanelView;
import com.zalveren.miaolive.ui.multiplayervideo.MultiVideoDispatcher;
import com.zalveren.miaolive.ui.banner.RoomRedPacketController;
import com.zalveren.miaolive.ui.multiplayervideo.VideoRoomCallback;
import com.zalveren.miaolive.ui.multiplayervideo.callback.GiftPanelClickListener;
import com.zalveren.miaolive.ui.multiplayervideo.callback.MultiVideoHelper;
import com.zalveren.miaolive.ui.view.ChatActionPopup;
import com.zalveren.miaolive.ui.view.FollowSendGift;
import com.zalveren.miaolive.ui.view.FontSizePopup;
import com.zalveren.miaolive.ui.view.InterceptSendGift;
import com.zalveren.miaolive.ui.view.LiveRoomMenuPopup;
import com.zalveren.miaolive.ui.view.MiaoGameWebView;
import com.zalveren.miaolive.ui.view.PkLayout;
import com.zalveren.miaolive.ui.view.QuickSendGift;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.GameFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.GameState;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.DateUtil;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.KeyboardUtils;
import com.zalveren.miaolive.util.SpUtil;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Abstract; a concrete subclass supplies the gift, quick gift and top-layer hooks below, and this
 * class wires itself as the listener for the gift panel, the user card, the PK layout and the chat
 * panel.
 */
public abstract class TopPopupFragment extends TopBaseFragment implements GiftPanelClickListener, RoomUserEventListener,
        LiveRoomMenuPopup.MenuSelectListener, GiftSelectCallback,
        GiftReceiveListener, PkLayout.PkListener, DismissListener, VideoRoomCallback, ChatRoomPanel.MicInviteCallback {

    /**
     * Sentinel for "no popup", used by activePopup and popupIndex.
     */
    public static final int NO_POPUP = -1;
    /** The popup type open in the room overlay, NO_POPUP when none. */
    public static int currentPopup = NO_POPUP;

    // Gift panel, quick gift, user card and top-layer hooks; TopLayerFragmentImpl handles them.
    public abstract void onRechargeClick();
    public abstract void onSendGiftClick(Gift gift);
    public abstract void onTopLayerClose();
    public abstract void onPopupItemClick(int type);
    public abstract void onQuickGiftShow(Gift gift);
    public abstract void onUserRoleSelect(RoomUser user, int newRole);
    public abstract void onQuickGiftDismiss();
    public abstract void onUserGiftClick(RoomUser user);
    public abstract void onGiftPanelShown(boolean show);
    public abstract void onSendMultiGift(List<MultiGiftBean> gifts);

    /**
     * Hands out the inherited roomUser field, so callers see whatever user the base fragment
     * currently holds.
     */
    @Override
    public RoomUser getCurrentUser() {
        return roomUser;
    }
    /**
     * Popup types passed to setPopupState; adjustBottomMargin maps some of them to a larger
     * margin, and the rest keep the 20dp default.
     */
    public static final int POPUP_LIVE_CONTROLLER = 1;
    public static final int POPUP_PRIVATE_CHAT_FRIEND_LIST = 2;
    public static final int POPUP_PRIVATE_CHAT_LIST = 3;
    public static final int POPUP_GIFT_PANEL = 4;
    public static final int POPUP_TASK = 5;
    public static final int POPUP_SHARA = 6;
    public static final int POPUP_BEAUTY = 7;
    public static final int POPUP_LOCK_ROOM = 8;
    /**
     * Static, so it is shared by every instance; setPopupState sets it, and restorePopupLayout and
     * restoreAfterFontPopup set it back to NO_POPUP.
     */
    public static int activePopup = NO_POPUP;
    /** Share source of the room: 6 while a share opened from this overlay is in progress. */
    public static final int SHARE_FROM_ROOM = 6;
    /** Where the share being made was opened; the live room credits EventShare only for 6. */
    public static int shareFrom;
    /**
     * Reset to NO_POPUP when the task dialog is dismissed.
     */
    protected int popupIndex = -1;
    protected int popupCount;
    protected int popupFlag;
    protected long popupTime;
    protected String popupUrl;
    /**
     * Hidden while a popup is open, and shown again on restore only if its progress is above 0.
     */
    protected QuickSendGift quickSendGift;
    protected MiaoGameWebView gameWebView;
    protected PkLayout pkLayout;
    protected FollowSendGift followSendGift;
    protected InterceptSendGift interceptSendGift;
    /**
     * Kept so that showSeatMenu does not stack a second card and dismissUserCard can close it;
     * null when no card is held.
     */
    protected UserCardDF userCardDialog;

    protected int popupMode;
    protected int unreadCount;
    protected int guardUserIdx = 0;
    protected PhotoView photoView;
    protected FontSizePopup fontSizePopup;
    /**
     * Despite its name, this holds the room menu popup, created lazily by showBeautyPanel; other
     * methods null-check it because it may never have been opened.
     */
    protected LiveRoomMenuPopup pkInviteDialog;
    /**
     * Non-null while a guide sequence is held; dismissGuideSequence dismisses it and clears it.
     */
    protected GuideSequenceFragment guideSequenceFragment;

    protected RoomHideInfo roomHideInfo = new RoomHideInfo();

    protected List<RoomTurnInfo> roomTurnInfoList = new ArrayList<>();

    /**
     * Inflated from a ViewStub the first time showGiftPanel runs, so every other use must
     * null-check it.
     */
    protected GiftPanelView giftPanelView;

    /**
     * Refused with a toast during a PK. Otherwise, only while attached, it opens the template
     * dialog and clears the first-use reminder flag, then hides both the reminder in the menu and
     * the sticker button so they are not offered again. Its dismissal restores the popup layout.
     */
    protected void showStickerTemplate() {
        if (AppHolder.getInstance().isPK()) {
            ToastUtils.showStringRes(R.string.pking_live_forbidden);
            return;
        }

        if (isAdded()) {
            BaseDialogFragment stickerTemplateDF = new StickerTemplateDF();
            stickerTemplateDF.showIfAbsent(getParentFragmentManager());
            stickerTemplateDF.addDismissListener(this::onStickerDismiss);

            SpUtil.putBoolean("sticker_first_remind", false);

            if (pkInviteDialog != null) {
                pkInviteDialog.setStickerRemindVisibility(View.INVISIBLE);
            }
            rootView.findViewById(R.id.btn_sticker).setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until showPkInvite has inflated pkLayout; the same guard applies to the other
     * PK methods below.
     */
    protected void startPkCrit(PkCrit pkCrit) {
        if (pkLayout == null) {
            return;
        }
        pkLayout.startPkCrit(pkCrit);
    }

    /**
     * Acts only when the manager holds any intercept gift. Passing 0 removes that id and then
     * clears the whole list, and an open panel is told which id went.
     */
    protected void removeInterceptGift(int giftId) {
        if (GiftManager.getInstance().hasInterceptGift()) {
            GiftManager.getInstance().removeInterceptGift(giftId);

            if (giftId == 0) {
                GiftManager.getInstance().clearInterceptGift();
            }

            if (giftPanelView != null) {
                giftPanelView.updateRemoveInterceptGift(giftId);
            }
        }
    }

    /**
     * A failed mic request opens the gift panel with no gift preselected and no TV gift.
     */
    @Override
    public void onUpMicFailed() {
        showGiftPanel(null, false);
    }

    /**
     * Forwards to MultiVideoHelper with this fragment; the overload taking userIdx below does the
     * same and ignores the index.
     */
    public void onMicInvite() {
        MultiVideoHelper.onMicInvite(this);
    }

    @Override
    public void onSeatEvent(int event, Object o) {
        MultiVideoDispatcher.onSeatEvent(this, event, o);
    }

    public void onMicStateChanged(boolean active) {
        MultiVideoHelper.onMicStateChanged(this, active);
    }

    /**
     * Re-registers this fragment's room listeners through RoomListenerUtils.
     */
    @Override
    public void onRoomRefresh() {
        RoomListenerUtils.applyRoomListener(this);
    }

    public void onMicSettingChanged() {
        MultiVideoHelper.onMicSettingChanged(this);
    }

    @Override
    public void onRoomJoined() {
        MultiVideoDispatcher.onRoomJoined(this);
    }

    @Override
    public void onRoomLeft() {
        MultiVideoDispatcher.onRoomLeft(this);
    }

    @Override
    public void refreshSeats() {
        MultiVideoDispatcher.refreshSeats(this);
    }

    @Override
    public void showConfirmDialog(String text, DialogInterface.OnClickListener listener) {
        MultiVideoDispatcher.showConfirmDialog(this, text, listener);
    }

    public void onMicListChanged(List list) {
        MultiVideoHelper.onMicListChanged(this, list);
    }

    /**
     * Always reports 0, whatever the mic is doing.
     */
    @Override
    public int getMicState() {
        return 0;
    }

    /** The seat picked for the next mic request, -1 when none. */
    @Override
    public int getSeatIndex() {
        // Returns the inherited pendingSeatIndex.
        return pendingSeatIndex;
    }

    /** The private chat panel opened or closed: the room overlays make room for it or come back. */
    @Override
    public void onPanelVisible(boolean vis) {
        if (vis) {
            setPopupState(POPUP_PRIVATE_CHAT_LIST);
        } else {
            restorePopupLayout();
        }
    }

    @Override
    public void onMicInvite(int userIdx) {
        MultiVideoHelper.onMicInvite(this);
    }

    @Override
    public void onMicCancel(int userIdx) {
    }

    /** The anchor's mic was switched on or off; subclasses react (TopLayerFragment opens the game menu). */
    public void onMicChanged(boolean isOpen) {
    }

    /**
     * Unlike removeInterceptGift, this adds with no check on what the manager already holds, then
     * updates the panel if one is inflated.
     */
    protected void addInterceptGift(int giftId) {
        GiftManager.getInstance().addInterceptGift(giftId);

        if (giftPanelView != null) {
            giftPanelView.updateAddInterceptGift(giftId);
        }
    }

    /**
     * Closes the user card, hides the soft keyboard only while a chat action popup exists, and
     * releases the record button if there is one.
     */
    public void releaseResources() {
        dismissUserCard();
        if (hasGiftInterceptor()) {
            KeyboardUtils.hideSoftInput(atEditText);
        }

        if (recordButton != null) {
            recordButton.release();
        }
    }

    /**
     * Empty hook for subclasses.
     */
    protected void onDestroyHook() {
    }

    /**
     * When the fragment stops being visible to the user, the keyboard, the gift and game panels
     * and any active panel of the main dialog are closed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            hideAllPanels();
        }
    }

    /**
     * Works only while live. The popup is built once: each font change is saved under
     * "font_size_new" and applied to the message list, and a saved value other than -1 is loaded
     * into the popup. Each time it is shown, the gift rain is lifted 100dp and the mic controller
     * and quick gift are hidden; restoreAfterFontPopup undoes this on dismiss.
     */
    protected void showFontSizePopup() {
        if (!roomViewModel.isLive()) {
            return;
        }

        if (fontSizePopup == null) {
            fontSizePopup = new FontSizePopup(getActivity()) {
                @Override
                public void onFontChange(int fontSize) {
                    SpUtil.putInt("font_size_new", fontSize);
                    recyclerView.setFontSize(fontSize);
                    messageAdapter.notifyDataSetChanged();
                }
            };
            fontSizePopup.setOnDismissListener(this::restoreAfterFontPopup);
            int fontSize = SpUtil.getInt("font_size_new", -1);
            if (fontSize != -1) {
                fontSizePopup.setFontSize(fontSize);
            }
        }
        fontSizePopup.showAt(rootView);

        // The gift rain is raised above the popup rather than hidden, unlike in setPopupState.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) giftRainLayout.getLayoutParams();
        lp.bottomMargin = DensityUtil.dp2px(100);
        giftRainLayout.setLayoutParams(lp);
        giftRainLayout.setVisibility(View.VISIBLE);
        micController.setVisibility(View.INVISIBLE);
        if (quickSendGift != null) {
            quickSendGift.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the menu popup once. The sticker entry is shown only when the watched anchor is found
     * and has a star level above 0, and this visibility is refreshed even when the popup is
     * already showing. After that early return, the keyboard is hidden before the popup opens at
     * the bottom.
     */
    protected void showBeautyPanel() {
        if (pkInviteDialog == null) {
            pkInviteDialog = new LiveRoomMenuPopup(getActivity(), roomViewModel);
            pkInviteDialog.setMenuListener(this);
        }
        if (roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId()) != null
                && roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId()).getStarLevel() > 0) {
            pkInviteDialog.setStickerVisibility(View.VISIBLE);
        } else {
            pkInviteDialog.setStickerVisibility(View.GONE);
        }
        if (pkInviteDialog.isShowing()) {
            return;
        }
        hideKeyboard();
        pkInviteDialog.showAt(rootView, Gravity.BOTTOM);
        setPopupState(POPUP_LIVE_CONTROLLER);
    }

    /**
     * Inflates the PK layout on first use. For viewers (not live) its top margin is 21.875% of the
     * screen height minus 45dp; for example, a 1920px screen at density 3 gives 420 - 135 = 285px.
     * An invite with resetPk 0 is ignored while a PK is already running.
     */
    protected void showPkInvite(PkInvite pkInvite) {
        if (pkLayout == null) {
            ViewStub stub = rootView.findViewById(R.id.view_stub_pk);
            pkLayout = (PkLayout) stub.inflate();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pkLayout.getLayoutParams();
            if (!AppHolder.getInstance().isLive()) {
                int space = (int) (DensityUtil.getScreenHeight(getActivity()) * 0.21875 - DensityUtil.dp2px(45));
                layoutParams.topMargin = space;
            }
            pkLayout.setPkListener(this);
        }
        // resetPk other than 0 restarts the animation even during a PK.
        if (pkInvite.getResetPk() == 0 && pkLayout.ispKing()) {
            return;
        }
        pkLayout.initAnim(pkInvite);
    }

    protected void showPkResult(PkEnd pkEnd) {
        if (pkLayout == null) {
            return;
        }
        pkLayout.showPkResult(pkEnd);
    }

    public void hidePkLayout() {
        if (pkLayout == null) {
            return;
        }
        pkLayout.hide(false);
    }

    protected void refreshPkContribution(PkContribution pkContribution) {
        if (pkLayout == null) return;
        pkLayout.refreshPkContributionUser(pkContribution);
    }

    protected void refreshPkCoin(Object object) {
        if (pkLayout == null) {
            return;
        }
        pkLayout.refreshPkCoin(object);
    }

    /**
     * Opens private chat with the watched anchor; if that anchor is not in the room user list, the
     * method returns before any popup state is set.
     */
    protected void showRoomUserPopup() {
        RoomUser roomUser = roomViewModel.findRoomUserById(roomViewModel.getWatchAnchorId());
        if (roomUser == null) return;

        if (chatRoomPanel != null) {
            chatRoomPanel.showPrivateChat(roomUser, roomViewModel.isLive());
        }

        setPopupState(POPUP_PRIVATE_CHAT_FRIEND_LIST);
    }

    /**
     * dismissAllowingStateLoss lets this run after the state has been saved, and clearing the
     * field lets the next showSeatMenu build a fresh card.
     */
    protected void dismissUserCard() {
        if (userCardDialog != null) {
            userCardDialog.dismissAllowingStateLoss();
            userCardDialog = null;
        }
    }

    /**
     * Only switches the overlays to the POPUP_BEAUTY state, which keeps the default 20dp margin;
     * it opens no view itself.
     */
    public void showGiftPopup() {
        setPopupState(POPUP_BEAUTY);
    }

    /**
     * The popup state is set even when chatRoomPanel is null and nothing opens.
     */
    protected void showSendGiftPopup(RoomUser roomUser, int status) {
        if (chatRoomPanel != null) {
            ChatActionPopup popup = chatRoomPanel.showActionPopup(roomUser, status);
            popup.setOnDismissListener(() -> onPopupDismissed(popup));
        }
        setPopupState(POPUP_PRIVATE_CHAT_LIST);
    }

    /**
     * Resets the popup, restores the overlays and hides the keyboard after a 100ms delay.
     */
    private void onPopupDismissed(ChatActionPopup popup) {
        popup.reset();
        restorePopupLayout();
        KeyboardUtils.hideSoftInputDelayed(atEditText, 100);
    }

    /**
     * Picks the recipient first: with nothing selected, it uses the watched anchor, or the anchor
     * entry for the user's own idx when the watch id is -1, and adds it to the selection so the
     * panel sends to it; otherwise it uses the first selected user. With no recipient found
     * nothing opens. The panel is inflated once; if the stub is missing giftPanelView stays null
     * and nothing shows.
     */
    protected void showGiftPanel(Gift gift, boolean openTv) {
        RoomUser sendUser;
        if (RoomUserManager.getInstance().getSelectedUsers().size() == 0) {
            //如果没有选择麦位用户,默认选择当前主播
            sendUser = roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId() == -1 ? User.get().getIdx() : roomViewModel.getWatchAnchorId());
            if (sendUser != null) {
                RoomUserManager.getInstance().addSelectedUser(sendUser);
            }
        } else {
            //默认选择麦位第1个用户
            sendUser = (RoomUser) RoomUserManager.getInstance().getSelectedUsers().get(0);
        }
        if (sendUser == null) return;

        if (giftPanelView == null) {
            ViewStub openlineStub = rootView.findViewById(R.id.vs_gift_panel);
            if (openlineStub != null) {
                GiftPanelView panel = (GiftPanelView) openlineStub.inflate();
                panel.setOnGiftListener(this);
                giftPanelView = panel;
            }
        }

        // Runs only when the panel is not already showing, so a repeated call does not re-apply
        // the gift or the TV selection.
        if (giftPanelView != null && !giftPanelView.isShowing()) {
            setPopupState(POPUP_GIFT_PANEL);
            giftPanelView.updateSendUser();
            giftPanelView.show();
            roomViewModel.setGiftPanelShow(true);
            if (gift != null) {
                giftPanelView.updateGift(gift);
            }

            if (openTv) {
                giftPanelView.selectTvGift();
            }

            showGuide(1);
            // Uses the same gift 1500 check as selectGift, so the beauty settings open together
            // with the panel when that gift is current.
            if (giftPanelView.selectCurrentGift() != null && giftPanelView.selectCurrentGift().getGiftId() == 1500 && beautySettingView != null) {
                beautySettingView.show();
            }
        }
    }

    /**
     * Shows the new-user guide for a step: 1 is the gift panel, 2 the seat menu.
     * Each guide is shown only once.
     */
    public void showGuide(int key) {
        // Any held guide is dismissed first. Each flag defaults to true and is cleared as soon as
        // its views are queued. For key 2 with both flags still set, there are three source views
        // (open gift, then two game pages) and three targets: softInputLayout, then
        // roomUserAdapter twice.
        dismissGuideSequence();
        // Guides are only shown while not live
        if (roomViewModel.isLive() || guideSequenceFragment != null) {
            return;
        }
        ArrayList<View> sourceViews = new ArrayList<>();
        ArrayList<View> targetViews = new ArrayList<>();
        if (key == 1)  {
            if (SpUtil.getBoolean("room_gift_PANEL_guide", true)) {
                sourceViews.add(View.inflate(requireContext(), R.layout.view_guide_gift_panel_shop, null));
                sourceViews.add(View.inflate(requireContext(), R.layout.view_guide_gift_panel_price, null));
                SpUtil.putBoolean("room_gift_PANEL_guide", false);
            }
        } else if (key == 2) {
            if (SpUtil.getBoolean("room_gift_open_guide", true)) {
                sourceViews.add(View.inflate(requireContext(), R.layout.view_guide_open_gift, null));
                targetViews.add(softInputLayout);
                SpUtil.putBoolean("room_gift_open_guide", false);
            }

            // The game pages are added only on channels where isLowGradeMoreIn is false and
            // isOverseasOrMoreIn is true.
            if (SpUtil.getBoolean("room_game_open_guide", true) && !AppChannel.isLowGradeMoreIn() && AppChannel.isOverseasOrMoreIn()) {
                sourceViews.add(View.inflate(requireContext(), R.layout.view_guide_open_game, null));
                sourceViews.add(View.inflate(requireContext(), R.layout.view_guide_open_game_on, null));
                targetViews.add(roomUserAdapter);
                targetViews.add(roomUserAdapter);
                SpUtil.putBoolean("room_game_open_guide", false);
            }
        }
        if (sourceViews.size() > 0) {
            guideSequenceFragment = new GuideSequenceFragment();

            // Key 1 never adds targets, so it always takes the plain setGuideViews path.
            if (targetViews.size() > 0) {
                guideSequenceFragment.setGuideViewsWithTargets(sourceViews, targetViews);
            } else {
                guideSequenceFragment.setGuideViews(sourceViews);
            }
            guideSequenceFragment.showIfAbsent(getChildFragmentManager());
        }
    }

    private void dismissGuideSequence() {
        if (guideSequenceFragment != null){
            guideSequenceFragment.dismiss();
            guideSequenceFragment = null;
        }
    }

    /**
     * Skipped when detached; the reward request itself is left to UpLevelRewardDf.
     */
    protected void showUpLevelReward() {
        if (getActivity() == null) {
            return;
        }

        UpLevelRewardDf upLevelRewardDf = new UpLevelRewardDf();
        upLevelRewardDf.requestRewards(getChildFragmentManager(), 1);
    }

    /**
     * Added through a transaction committed with state loss allowed, so it can open after the
     * state has been saved. Its dismissal restores the overlays, resets popupIndex and refreshes
     * the task icon.
     */
    protected void showTaskTotalDialog() {
        TaskTotalDialogFragment fragment = new TaskTotalDialogFragment();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(fragment, TaskTotalDialogFragment.class.getSimpleName());
        ft.commitAllowingStateLoss();
        fragment.addDismissListener(this::onTaskDismiss);
        setPopupState(POPUP_TASK);

        // Each callback opens a task target: onStart edits the profile, onResume binds a phone,
        // onStop opens the gift panel, onMute opens real-name checking, and onUnmute refreshes
        // seats.
        fragment.setListener(new ControlListener() {
            @Override
            public void onStart() {
                startActivity(new Intent(getActivity(), EditProfileActivity.class));
            }

            @Override
            public void onResume() {
                PhoneBindActivity.startActivity(requireActivity(), false);
            }

            @Override
            public void onStop() {
                onUpMicFailed();
            }

            @Override
            public void onMute() {
                Intent intent = new Intent(requireActivity(), RealNameActivity.class);
                // isAuditFlag is true only when the real-name status is 0.
                intent.putExtra("isAuditFlag", User.get().getRealNameAuth().getStatus() == 0);
                startActivity(intent);
            }

            @Override
            public void onUnmute() {
                refreshSeats();
            }

            @Override
            public void close() {
                // Here this is the anonymous ControlListener, not the fragment.
                ControlUtils.applyControl(this);
            }
        });
    }

    /**
     * Records that the share came from the room and keeps the dialog so dismissShareDialog can
     * close it; restorePopupLayout drops that reference.
     */
    protected void showShareDialog(ShareBottomDialogFragment shareDialog) {
        if (shareDialog == null) {
            return;
        }

        shareFrom = SHARE_FROM_ROOM;
        shareDialog.showIfAbsent(getChildFragmentManager());
        shareDialog.addDismissListener(this::onShareDismiss);
        this.shareDialog = shareDialog;
        setPopupState(POPUP_SHARA);
    }

    /**
     * Needs the anchor's photo, so nothing opens when the watched anchor is not found; no popup
     * state is set.
     */
    protected void showLockRoomDialog(LockRoomInfo lockRoomInfo) {
        if (getActivity() == null) return;
        RoomUser anchor = roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId());
        if (anchor != null) {
            GiftRoomUserDF giftRoomUserDF = GiftRoomUserDF.newInstance(lockRoomInfo, anchor.getPhoto());
            giftRoomUserDF.showIfAbsent(getChildFragmentManager());
        }
    }

    private void onTaskDismiss(String key) {
        restorePopupLayout();
        popupIndex = NO_POPUP;
        refreshTaskIcon();
    }

    private void onShareDismiss(String key) {
        restorePopupLayout();
    }

    private void onStickerDismiss(String key) {
        restorePopupLayout();
    }

    /**
     * Any pending run is removed first, so repeated calls never stack. The popup is scheduled
     * 60000ms (one minute) ahead only when watching someone else's room, the id is not -1 and the
     * anchor is not followed.
     */
    protected void scheduleWatchAnchorPopup() {
        handler.removeCallbacks(watchAnchorRunnable);
        int watchAnchorId = roomViewModel.getWatchAnchorId();
        if (watchAnchorId != User.get().getIdx() && watchAnchorId != -1 && !FollowManager.getInstance().isFollowed(watchAnchorId)) {
            handler.postDelayed(watchAnchorRunnable, 60000);
        }
    }

    /**
     * The key idx_url stores the last date this URL was shown, which limits it to once a day. The
     * URL must start with "http". The 30-second timer is delivered on the main thread and tied to
     * this fragment's lifecycle through RxLife.
     */
    protected void scheduleRoomPopup() {
        String url = User.get().getRoomPopUrl();
        String date = SpUtil.getString(User.get().getIdx() + "_" + url, "");
        if (User.get().isRoomShowPopup() && !TextUtils.equals(DateUtil.getTodayDate(), date) && url.startsWith("http")) {
            Observable.timer(30, TimeUnit.SECONDS)
                    .to(RxLife.toMain(this))
                    .subscribe(unused -> showRoomPopupDelayed(url, unused));
        }
    }

    /**
     * The tag lookup prevents a second success dialog; confirming it opens the punishment dialog.
     */
    protected void showPkSuccessDialog(PkVictor pkVictor) {
        String tag = PkSuccessDialogFragment.class.getSimpleName();
        if (getChildFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        PkSuccessDialogFragment pkSuccessDialogFragment = PkSuccessDialogFragment.newInstance(pkVictor);
        pkSuccessDialogFragment.setOnConfirmListener(this::showPkPunishment);
        pkSuccessDialogFragment.showIfAbsent(getChildFragmentManager());
    }

    protected void showPkPunishmentDialog() {
        String tag = PkPunishmentDialogFragment.class.getSimpleName();
        if (getChildFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        PkPunishmentDialogFragment pkPunishmentDialogFragment = new PkPunishmentDialogFragment();
        pkPunishmentDialogFragment.showIfAbsent(getChildFragmentManager());
    }

    private void showPkPunishment() {
        showPkPunishmentDialog();
    }

    /**
     * Only the reply "1" leads to the game choice dialog.
     */
    private void onPopupCheckResult(String result) throws Throwable {
        if (result.equals("1")) {
            showGameChoiceDialog();
        }
    }

    /**
     * Does nothing when no games are known. Touching outside does not close the dialog, so the
     * user must answer it.
     */
    private void showGameChoiceDialog() {
        ArrayList list = SessionManager.getGames();
        if (list.size() == 0) return;

        Dialog dialog = new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.live_jump_game))
                .setNegativeButton(R.string.cancel, (d, wich) -> d.dismiss())
                .setPositiveButton(R.string.ok, (d, wich) -> onRandomGameChosen(list, d, wich)).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * nextInt(size) gives an index from 0 to size - 1; with 3 games it is 0, 1 or 2. postValue
     * delivers OPEN to observers later, on the main thread.
     */
    private void onRandomGameChosen(ArrayList list, DialogInterface d, int wich) {
        roomViewModel.setRoomRunningGame((NewGame) list.get(new Random().nextInt(list.size())));
        roomViewModel.getGameState().postValue(GameState.OPEN);
        d.dismiss();
    }

    /**
     * Passes the manager's current lottery data to the dialog as the serializable "data" argument.
     */
    protected void showDrawLottery() {
        JoinLotteryDialogFragment drawLotteryDialogFragment = new JoinLotteryDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", DrawLotteryManager.getInstance().getLotteryData());
        drawLotteryDialogFragment.setArguments(bundle);
        drawLotteryDialogFragment.showIfAbsent(getChildFragmentManager());
    }

    protected void hidePkAgainView(boolean success) {
        if (pkLayout == null) return;
        pkLayout.hideAgainPkView(success);
    }

    /**
     * The flag is checked again because it may have changed during the 30-second wait. Clearing it
     * and saving today's date stop both a second showing in this session and another one today.
     */
    private void showRoomPopupDelayed(String url, Long unused) throws Throwable {
        if (User.get().isRoomShowPopup()) {
            User.get().setRoomShowPopup(false);
            SpUtil.putString(User.get().getIdx() + "_" + url, DateUtil.getTodayDate());
            showWebDialog(url, 3);
        }
    }

    /**
     * Only one web dialog is shown at a time, matched by tag.
     */
    private void showWebDialog(String url, int key) {
        if (getChildFragmentManager().findFragmentByTag(WebDialogFragment.class.getSimpleName()) != null) {
            return;
        }

        WebDialogFragment webDialogFragment = WebDialogFragment.newInstance(url, key);
        webDialogFragment.show(getChildFragmentManager(), WebDialogFragment.class.getSimpleName());
    }

    /**
     * Run by watchAnchorRunnable. It skips a missing or followed anchor and does nothing in
     * picture-in-picture mode. New users get the poke dialog up to 3 times a day, and the count
     * restarts at 0 when the stored date is not today. For example, on the fourth call of the same
     * day the count is already 3, so the method falls through to the auto-follow dialog, which
     * other users always get.
     */
    private void showAnchorFollowPopup() {
        RoomUser roomUser = roomViewModel.findRoomUserById(roomViewModel.getWatchAnchorId());
        if (roomUser == null) return;
        if (FollowManager.getInstance().isFollowed(roomUser.getIdx())) return;
        if (!inPipMode) {
            if (User.get().isNewUser()) {
                String key = "poke_follow_date_" + User.get().getIdx();
                String countKey = "poke_follow_count_" + User.get().getIdx();

                int count = 0;
                boolean isToday = DateUtil.getTodayDate().equals(SpUtil.getString(key, ""));
                if (isToday) {
                    count = SpUtil.getInt(countKey, 0);
                } else {
                    SpUtil.putString(key, DateUtil.getTodayDate());
                }
                if (count < 3) {
                    PokeAnchorDF.create(roomViewModel.getWatchAnchorId()).showIfAbsent(getChildFragmentManager());
                    count++;
                    SpUtil.putInt(countKey, count);
                    return;
                }
            }
            AutoFollowDF autoFollowDF = AutoFollowDF.newInstance(roomUser);
            autoFollowDF.showIfAbsent(getChildFragmentManager());
        }
    }

    /**
     * Returns true only if it closed an open panel, so callers can tell whether there was anything
     * to close; it also hides the beauty settings and clears the view model's gift panel flag.
     */
    public boolean hideGiftPanel() {
        if (giftPanelView != null && giftPanelView.isShowing()) {
            giftPanelView.hide();
            if (beautySettingView!= null){
                beautySettingView.hide();
            }
            roomViewModel.setGiftPanelShow(false);
            return true;
        }
        return false;
    }

    /**
     * Same contract as hideGiftPanel: true only when a showing game panel was hidden.
     */
    public boolean hideGamePanel() {
        if (gameWebView != null && gameWebView.isShowing()) {
            gameWebView.hide();
            return true;
        }
        return false;
    }

    /**
     * Only the BeautyFragment key restores the overlays; other keys are ignored.
     */
    @Override
    public void onDismiss(String key) {
        if (BeautyFragment.class.getSimpleName().equals(key)) {
            restorePopupLayout();
        }
    }

    @Override
    public void showSeatMenu(int idx) {
        // A visible game is folded first so the card or selection is not covered.
        if (GameFragment.isGameVisible()){
            roomViewModel.getGameState().setValue(GameState.FOLD);
        }
        RoomUser seatUser = roomViewModel.findRoomUserById(idx);
        if (giftPanelView != null && giftPanelView.isShowing() && seatUser != null) {
            // If the gift panel is open, choose a recipient, but do not open the personal card
            RoomUserManager.getInstance().addSelectedUser(seatUser);
            giftPanelView.updateSendUser();
            return;
        }

        // A card already showing is left as it is, and no second one opens.
        if (userCardDialog != null && userCardDialog.isDialogShowing()) {
            return;
        }
        userCardDialog = UserCardDF.newInstance(roomViewModel, idx, false, roomViewModel.getRoomUserList());
        userCardDialog.setActionListener(this);
        userCardDialog.showIfAbsent(getChildFragmentManager());
    }

    /**
     * Selecting gift 1500 opens the beauty settings, and any other gift hides them if they are
     * showing; in both cases the panel's quick send is cancelled.
     */
    @Override
    public void selectGift(Gift gift) {
        if (gift.getGiftId() == 1500 && beautySettingView != null) {
            beautySettingView.show();
        }else if (beautySettingView != null&& beautySettingView.isShowing()){
            beautySettingView.hide();
        }
        if (giftPanelView != null) {
            giftPanelView.cancelPanelQuickSend();
        }
    }

    /**
     * Nothing happens before the menu popup exists. Otherwise its font icon is reset and, when
     * hide is true, an EventLive with code 273 is posted on the default EventBus.
     */
    protected void hideRoomGiftBubble(boolean hide) {
        if (pkInviteDialog == null) {
            return;
        }
        pkInviteDialog.resetFontAdjustIcon();
        if (hide) {
            EventBus.getDefault().post(new EventLive(273, true));
        }
    }

    /**
     * The margin is set before the state is recorded, and observers are told through the main
     * dialog. The full-enter view is hidden only in full mode, and the gift rain, title, mic
     * controller, photo and quick gift are hidden; giftRainLayout, titleText and micController are
     * used with no null check.
     */
    protected void setPopupState(int state) {
        adjustBottomMargin(state);
        activePopup = state;
        if (getMainDialogFragment() != null) {
            getMainDialogFragment().onPopupShow(state);
        }

        if (fullEnterView != null) {
            if (fullEnterView.isShowFull()) {
                fullEnterView.setVisibility(View.GONE);
            }
        }
        giftRainLayout.setVisibility(View.INVISIBLE);
        titleText.setVisibility(View.GONE);
        micController.setVisibility(View.INVISIBLE);
        if (photoView != null && photoView.getVisibility() == View.VISIBLE) {
            photoView.setVisibility(View.GONE);
        }
        if (quickSendGift != null) {
            quickSendGift.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses setPopupState. The full-enter view is shown again in full mode or re-entered
     * otherwise, the title returns only when unreadCount is above 0 and shows that count, and the
     * quick gift returns only when it has progress. The share dialog reference is also dropped
     * here.
     */
    protected void restorePopupLayout() {
        activePopup = NO_POPUP;
        adjustBottomMargin(NO_POPUP);
        if (getMainDialogFragment() != null) {
            getMainDialogFragment().onPopupHide();
        }
        if (fullEnterView != null) {
            if (fullEnterView.isShowFull()) {
                fullEnterView.setVisibility(View.VISIBLE);
            } else {
                fullEnterView.showFullEnter();
            }
        }
        giftRainLayout.setVisibility(View.VISIBLE);
        if (unreadCount > 0) {
            titleText.setText(getString(R.string.new_message_count, unreadCount));
            titleText.setVisibility(View.VISIBLE);
        }
        if (quickSendGift != null && quickSendGift.getCurrentProgress() > 0) {
            quickSendGift.setVisibility(View.VISIBLE);
        }
        micController.setVisibility(View.VISIBLE);
        shareDialog = null;
    }

    /**
     * True while the chat panel holds an action popup.
     */
    protected boolean hasGiftInterceptor() {
        return chatRoomPanel != null && chatRoomPanel.getActionPopup() != null;
    }

    /**
     * Margins are in dp; for example, the gift panel gets 90 + 20 = 110dp, or 330px at density 3.
     * NO_POPUP, POPUP_LIVE_CONTROLLER, POPUP_BEAUTY and POPUP_LOCK_ROOM keep the 20dp default.
     */
    protected void adjustBottomMargin(int state) {
        int margin = 20;
        switch (state) {
            case POPUP_GIFT_PANEL:
                margin = 90 + 20;
                break;
            case POPUP_PRIVATE_CHAT_FRIEND_LIST:
            case POPUP_PRIVATE_CHAT_LIST:
                margin = 50 + 20;
                break;
            case POPUP_TASK:
                margin = 50 + 20;
                break;
            case POPUP_SHARA:
                margin = 20 + 20;
                break;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) giftControlLayout.getLayoutParams();
        lp.bottomMargin = DensityUtil.dp2px(margin);
        giftControlLayout.setLayoutParams(lp);
    }

    /**
     * Closing the beauty settings closes the whole gift panel, and hideGiftPanel hides the
     * settings along with it.
     */
    private void closeGiftPanelOnBack() {
        hideGiftPanel();
    }

    /**
     * activePopup is cleared even when not live; only when live is the popup dismissed if still
     * showing, the gift rain margin set back to 0 and the mic controller and quick gift brought
     * back.
     */
    private void restoreAfterFontPopup() {
        activePopup = NO_POPUP;
        if (!roomViewModel.isLive()) {
            return;
        }
        if (fontSizePopup != null && fontSizePopup.isShowing()) {
            fontSizePopup.dismiss();
        }

        ConstraintLayout.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) giftRainLayout.getLayoutParams();
        lp.bottomMargin = DensityUtil.dp2px(0);
        giftRainLayout.setLayoutParams(lp);

        if (quickSendGift != null && quickSendGift.getCurrentProgress() > 0) {
            quickSendGift.setVisibility(View.VISIBLE);
        }
        micController.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the server whether to offer a game; the reply goes to onPopupCheckResult on the main
     * thread, and errors are shown as a toast of their message.
     */
    private void requestPopupCheck() {
        LiveApi.getGameRoomPopout(User.get().getIdx())
                .to(RxLife.toMain(this))
                .subscribe(this::onPopupCheckResult, e -> ToastUtils.showText(e.getMessage()));
    }

    /**
     * Held in fields so that removeCallbacks can cancel the same instance that was posted.
     */
    protected Runnable watchAnchorRunnable = () -> showAnchorFollowPopup();
    protected Runnable touristGuideRunnable = () -> showTouristGuide();

    /**
     * Skipped when the register coin is 0. Otherwise any pending run is cancelled, and for a
     * tourist not shown the guide today it is posted 30000ms (30 seconds) ahead.
     */
    protected void scheduleTouristGuide() {
        if (User.get().getRegisterCoin() == 0) {
            return;
        }
        handler.removeCallbacks(touristGuideRunnable);
        long touristTime = SpUtil.getLong("tourist_guide_time", 0L);
        if (User.get().isTourist() && !DateUtil.isToday(touristTime)) {
            handler.postDelayed(touristGuideRunnable, 30000);
        }
    }

    /**
     * The time is recorded only when the dialog actually opens, so a skip in picture-in-picture
     * mode leaves the next schedule free to try again.
     */
    private void showTouristGuide() {
        if (!inPipMode) {
            TouristGuideDialogFragment.newInstance().showIfAbsent(getChildFragmentManager());
            SpUtil.putLong("tourist_guide_time", System.currentTimeMillis());
        }
    }

    /**
     * Creates the red packet controller and links the beauty settings' close to the gift panel.
     * The game popup check is requested only on the same channels that get the game guide.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        redPacketController = new RoomRedPacketController(requireActivity(), rootView, roomViewModel, this);
        if (beautySettingView != null) {
            beautySettingView.setOnCloseListener(this::closeGiftPanelOnBack);
        }
        if (!AppChannel.isLowGradeMoreIn() && AppChannel.isOverseasOrMoreIn()) {
            requestPopupCheck();
        }
    }

    /**
     * Hides the keyboard only when it is shown, then closes the gift and game panels and any
     * active panel of the main dialog.
     */
    public void hideAllPanels() {
        if (keyboardShown) {
            KeyboardUtils.hideSoftInput(atEditText);
        }
        hideGiftPanel();
        hideGamePanel();
        if (getMainDialogFragment() != null && getMainDialogFragment().getActivePanel() != null) {
            getMainDialogFragment().hideActivePanel();
        }
    }

    /**
     * Closes the share dialog only if one is held and still showing.
     */
    public void dismissShareDialog() {
        if (shareDialog != null && shareDialog.isDialogShowing()) shareDialog.dismiss();
    }
}
