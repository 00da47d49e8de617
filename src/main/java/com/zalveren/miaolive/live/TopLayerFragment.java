/*
 * Drives the top overlay of a live room: the anchor bar, audience strip, public chat, gift
 * channels, lottery banner, stickers, PK views, red packets, fireworks and the various entrance
 * and prize effects. Most room traffic comes in through onSeatEvent, a switch on an int type whose
 * Object payload each case casts for itself; several helpers call it back with their own types (3,
 * 40004, 40005) to reuse a branch. Other events arrive as EventBus subscribers on the main thread,
 * registered from onCreate through initBaseState. Call order matters: onCreate builds
 * roomViewModel and the presenters, onCreateView binds the room info and builds the chat adapters,
 * and only after initMessageList sets adapterReady does onSeatEvent act. switchAnchor and
 * onDestroy tear the per-room views and timers down, and most optional views are inflated from
 * ViewStubs on first use.
 */
package com.zalveren.miaolive.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ToastUtils;
import com.tg.base.model.Anchor;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.EffectManager;
import com.zalveren.miaolive.manager.FollowManager;
import com.zalveren.miaolive.manager.FreeBarrageManager;
import com.zalveren.miaolive.manager.GameManager;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.manager.GiftPropManager;
import com.zalveren.miaolive.manager.GiftQueueManager;
import com.zalveren.miaolive.manager.GuardManager;
import com.zalveren.miaolive.manager.RoomUserManager;
import com.zalveren.miaolive.manager.ShareTaskManager;
import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.model.BarrageLimit;
import com.zalveren.miaolive.model.BlessingBagInfo;
import com.zalveren.miaolive.model.BlessingBagResult;
import com.zalveren.miaolive.model.BlindBoxDraw;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.DrawLotteryResultModel;
import com.zalveren.miaolive.model.ExperienceInfo;
import com.zalveren.miaolive.model.Firework;
import com.zalveren.miaolive.model.FireworkFirecracker;
import com.zalveren.miaolive.model.FireworkTransfer;
import com.zalveren.miaolive.model.FreeShotBarrage;
import com.zalveren.miaolive.model.GameMxMessage;
import com.zalveren.miaolive.model.GameSimpleNotice;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.GiftRain;
import com.zalveren.miaolive.model.GuardChargeMessage;
import com.zalveren.miaolive.model.JoinLotterySuccess;
import com.zalveren.miaolive.model.Like;
import com.zalveren.miaolive.model.LockRoomInfo;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.model.LuckWinPackage;
import com.zalveren.miaolive.model.LuckyWin;
import com.zalveren.miaolive.model.MountChangeInfo;
import com.zalveren.miaolive.model.NewBlindStruct;
import com.zalveren.miaolive.model.NewYearAction;
import com.zalveren.miaolive.model.PkContribution;
import com.zalveren.miaolive.model.PkCrit;
import com.zalveren.miaolive.model.PkEnd;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.model.PkTimeOut;
import com.zalveren.miaolive.model.PkVictor;
import com.zalveren.miaolive.model.PkVoiceState;
import com.zalveren.miaolive.model.PotentialInfo;
import com.zalveren.miaolive.model.RedPacketOpen;
import com.zalveren.miaolive.model.RedPacketProgress;
import com.zalveren.miaolive.model.RedPacketStatus;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomInvisible;
import com.zalveren.miaolive.model.RoomNotice;
import com.zalveren.miaolive.model.RoomStickerInfo;
import com.zalveren.miaolive.model.RoomTurnInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.ShareTask;
import com.zalveren.miaolive.model.UpdateLotteryNum;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.WinBigPrize;
import com.zalveren.miaolive.model.event.ChatFollowEvent;
import com.zalveren.miaolive.model.event.EnterRoom39;
import com.zalveren.miaolive.model.event.EventFollowAnchor;
import com.zalveren.miaolive.model.event.EventGiftPanel;
import com.zalveren.miaolive.model.event.EventHideState;
import com.zalveren.miaolive.model.event.MxGameEvent;
import com.zalveren.miaolive.model.mytask.Accomplish;
import com.zalveren.miaolive.model.prop.UpdateProp;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.adapter.GalleryAdapter;
import com.zalveren.miaolive.ui.fragment.AutoFollowDF;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.ui.fragment.BlessingBagSuccessDF;
import com.zalveren.miaolive.ui.fragment.BlindCashUnEnoughDialog;
import com.zalveren.miaolive.ui.fragment.EndLiveFragment;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.PkFollowAnchorDialogFragment;
import com.zalveren.miaolive.ui.fragment.PokeAnchorDF;
import com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxNewDF;
import com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxNewDrawDF;
import com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxVM;
import com.zalveren.miaolive.ui.fragment.drawlottery.banner.BannerPageListener;
import com.zalveren.miaolive.ui.fragment.drawlottery.banner.LotteryBanner;
import com.zalveren.miaolive.ui.fragment.drawlottery.LotteryManager;
import com.zalveren.miaolive.ui.fragment.redactive.RedPacketReceiveDF;
import com.zalveren.miaolive.ui.gift.GiftPanelView;
import com.zalveren.miaolive.ui.banner.GiftComboAnimator;
import com.zalveren.miaolive.ui.banner.RoomUserPresenter;
import com.zalveren.miaolive.ui.banner.RoomUserAdapter;
import com.zalveren.miaolive.ui.banner.ChatRoomPanel;
import com.zalveren.miaolive.ui.banner.BarrageChatListener;
import com.zalveren.miaolive.ui.banner.ChatInputPanel;
import com.zalveren.miaolive.ui.banner.RoomRedPacketController;
import com.zalveren.miaolive.ui.view.BarrageControlLayout;
import com.zalveren.miaolive.ui.view.FireworkView;
import com.zalveren.miaolive.ui.view.FollowSendGift;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.ui.view.GiftControlLayout;
import com.zalveren.miaolive.ui.view.GiftRainLayout;
import com.zalveren.miaolive.ui.view.InterceptSendGift;
import com.zalveren.miaolive.ui.view.MiaoGameWebView;
import com.zalveren.miaolive.ui.view.PkLayout;
import com.zalveren.miaolive.ui.view.QuickSendGift;
import com.zalveren.miaolive.ui.view.RoomNoticeView;
import com.zalveren.miaolive.ui.view.SbLayout;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.view.ShowFullEnterView;
import com.zalveren.miaolive.ui.view.ShowMountsEnterView;
import com.zalveren.miaolive.ui.view.ShowMxGameMsgView;
import com.zalveren.miaolive.ui.view.StickerConstrainLayout;
import com.zalveren.miaolive.ui.view.StickerEditConstrainLayout;
import com.zalveren.miaolive.ui.view.StickerUserShowConstrainLayout;
import com.zalveren.miaolive.ui.view.audiorecord.AudioRecordButton;
import com.zalveren.miaolive.ui.voiceroom.fragment.GameState;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.FormatUtil;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.miaolive.util.LevelUtil;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.MediaPlayerManager;
import com.zalveren.miaolive.util.KeyboardUtils;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.FileUtil;
import com.umeng.analytics.MobclickAgent;
import com.zalveren.miaolive.model.NewGame;
import com.zalveren.miaolive.ui.adapter.PublicMessageAdapter;
import com.zalveren.miaolive.ui.banner.BarrageClickHandler;
import com.zalveren.miaolive.ui.banner.LockTimeController;
import com.zalveren.miaolive.ui.fragment.FollowGiftTipDF;
import com.zalveren.miaolive.ui.fragment.InterceptGiftTipDF;
import com.zalveren.miaolive.ui.fragment.lottery.JoinLotteryDialogFragment;
import com.zalveren.miaolive.ui.view.NewYearDoubleLayout;
import com.zalveren.miaolive.ui.voiceroom.fragment.GameFragment;
import com.zalveren.miaolive.util.AmountFormatter;
import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most view fields used here (statusIcon, giftControlLayout, stickerLayout, fireworkView and
 * others) come from TopLayerClickFragment. As a GiftChannelLayout.OnGiftListener, registered on
 * giftControlLayout in bindViews, it receives onCardClick and onEffectEnd from the gift channels.
 */
public class TopLayerFragment extends TopLayerClickFragment implements GiftChannelLayout.OnGiftListener {

    /**
     * Kept as one field so showBigPrize and onDestroy can cancel exactly the runnable they posted;
     * removeCallbacks matches by instance, so a fresh method reference would not cancel the
     * pending one.
     */
    private final Runnable hidePhotoRunnable = this::hidePhotoView;

    /**
     * Gets its top margin set to the status bar height in bindViews and is slid up by its height
     * plus that margin in slideOutPanels.
     */
    private View topBarView;

    /**
     * Visible only while the share task still has shares to do; updateShareIcon decides this, on
     * bind and on case 30000.
     */
    private ImageView shareIcon;

    /**
     * Inflated from sbLayoutViewStub on the first showSbLayout; switchAnchor and onDestroy cancel
     * its animation when it exists.
     */
    private SbLayout sbLayout;

    /**
     * Null until the first showTipMessage inflates it, which is why hideTipRunnable, switchAnchor
     * and onDestroy check it first.
     */
    private LinearLayout tipLayout;

    /**
     * One shared instance, so showTipMessage can remove the pending hide before posting a new one
     * and each new tip gets its full delay.
     */
    private final Runnable hideTipRunnable = new Runnable() {


        @Override
        public void run() {
            if (tipLayout == null) {
                return;
            }
            tipLayout.setVisibility(View.GONE);
        }
    };

    /**
     * Inflated by the first case 40015 notice; until then hideRoomNotice has nothing to clear and
     * returns.
     */
    private RoomNoticeView roomNoticeView;

    /**
     * Inflated by the first gift rain map event; switchAnchor and onDestroy stop its rain when it
     * exists.
     */
    private GiftRainLayout giftRainLayout;

    /**
     * At most one countdown runs: startLikeCountdown cancels the current one before starting the
     * next.
     */
    private TopLayerClickFragment.HeartTimer likeCountdown;

    /**
     * Taken from boxController after each barrage (case 20039); slideOutPanels and slideInPanels
     * re-anchor it, and switchAnchor hands it the new anchor idx.
     */
    private BarrageControlLayout barrageControlLayout;

    /**
     * Built in initMessageList over the view model's public chat list; it keeps the chat recycler
     * scrolled and is handed to the VIP entrance and barrage handlers so they can post into the
     * chat.
     */
    private BarrageChatListener publicMessageManager;

    /**
     * Set once the first leveled blessing bag schedules the chat tip; nothing in this class clears
     * it, so that tip is scheduled at most once per fragment instance.
     */
    private boolean blessingBagTimerStarted;

    /**
     * Alternates 0 and 1 between floating_cash_1 and floating_cash_2 and picks the matching
     * AnimationSet, so two quick cash increases float on different views instead of restarting
     * one.
     */
    private int toggleIndex = 0;

    /**
     * Fits the chat listener's signature; only the position is used, to look up the chat line.
     */
    private void onChatItemClick(ViewGroup parent, View view, Object itemData, int position) {
        onMessageClick(position);
    }

    /**
     * Observer of gameState (set in initStickerObserver); null or false does nothing here, while
     * true hides both sticker views. Showing them again is done in case 20618, not here.
     */
    private void onPkStateChanged(Boolean aBoolean) {
        if (aBoolean != null && aBoolean) {
            if (stickerUserLayout != null) {
                stickerUserLayout.setVisibility(View.GONE);
            }
            if (stickerLayout != null) {
                stickerLayout.pkToHide();
            }
        }
    }

    /**
     * Built on the first run of animateFloatingImages and restarted by later runs;
     * cancelFloatAnimations cancels it.
     */
    private AnimatorSet floatAnimatorSet;

    /**
     * Click handler of the lottery banner. Only type 1 entries react: the gift panel, game web
     * view and main dialog panel are closed first so the lottery dialog does not open underneath
     * them, and nothing opens when LotteryManager has no current model.
     */
    private void handleLotteryTurn(RoomTurnInfo turnInfo) {
        if (turnInfo.getType() == 1) {
            if (giftPanelView != null && giftPanelView.isShowing()) {
                giftPanelView.hide();
                // Keeps the view model's gift panel flag in step with the panel just hidden.
                roomViewModel.setGiftPanelShow(false);
            }

            if (gameWebView != null && gameWebView.isShowing()) {
                gameWebView.hide();
            }

            if (getMainDialogFragment() != null && getMainDialogFragment().getAnchorView() != null) {
                getMainDialogFragment().clearPanel();
            }

            LotteryDrawModel model = LotteryManager.getInstance().getCurrentModel();
            if (model != null) {
                showLotteryDialog(model.getLotteryRange());
                MobclickAgent.onEvent(getActivity(), "room_enterLottery_click");
            }
        }
    }


    /**
     * False while slideOutPanels has the side panels off screen; showDayCashIncrease skips the
     * floating cash text then, because its views sit in the hidden area.
     */
    private boolean panelsShown = true;

    /**
     * Runs posted on recyclerView, after layout, so getHeight returns the measured height. The
     * four images start hidden; the animators' listeners show each one only while it moves.
     */
    private void startFloatingAnimation() {
        ImageView[] imageViews = fireworkImages;
        for (ImageView imageView : imageViews) {
            imageView.setVisibility(View.GONE);
        }
        overlayLayout.setVisibility(View.VISIBLE);
        // The share of statusHeight taken by the chat list plus 30dp; for example a 600 px list
        // plus 90 px (30dp at density 3) over a statusHeight of 2300 gives 0.3.
        float ratio = (float) (recyclerView.getHeight() + DensityUtil.dp2px(30.0F)) / statusHeight;
        animateFloatingImages(500, ratio);
    }


    /**
     * Consumer for the 3 second entrance timer; the tick value is ignored and the throws clause
     * matches the RxJava Consumer signature.
     */
    private void showMountsEnter(RoomUser roomUser, Long aLong) throws Throwable {
        mountsEnterView.show(roomUser, roomViewModel.getAnchor().getUserIdx());
    }

    /**
     * Completion callback of the firework sound: it hides the animation view and replays case
     * 40005, which clears the pending firework, shows the main panel again and closes the
     * description.
     */
    private void hideFireworkView(PhotoView starPhotoView) {
        starPhotoView.setVisibility(View.GONE);
        onSeatEvent(40005, null);
    }

    /**
     * Timer consumer for case 3 when the entering user is the current user; it rebuilds the
     * audience strip from the room list and the cached audienceCount.
     */
    private void refreshRoomUsers(Long aLong) throws Throwable {
        galleryAdapter.updateData(roomViewModel.getRoomUserList(), audienceCount);
    }

    /**
     * Fires 10 seconds after the first leveled blessing bag. The type 295 tip goes in only when
     * contains, which goes by Chat.equals, finds no equal line, so a repeat does not duplicate it.
     */
    private void addPublicChatTip(Long aLong) throws Throwable {
        Chat updateChat = new Chat();
        updateChat.setType(295);
        if (!roomViewModel.getPublicChatList().contains(updateChat)) {
            roomViewModel.addChat(updateChat);
            refreshChatList(messageAdapter);
        }
    }

    /**
     * Called on case 33. Moves the private chat and lottery banner 150dp left, the top action row
     * 250dp left and the top bar up out of view, then detaches the barrage and gift control
     * layouts from the anchor bar so they can use the freed height.
     */
    private void slideOutPanels() {
        // When the fragment is detached nothing moves and panelsShown stays as it was.
        if (getActivity() == null) {
            return;
        }
        panelsShown = false;
        float marginValue = DensityUtil.dp2px(-150.0F);
        float rightShift = DensityUtil.dp2px(-250.0F);
        privateChatLayout.animate().translationX(marginValue).setDuration(300).start();
        lotteryBanner.animate().translationX(marginValue).setDuration(300).start();
        topActionLayout.animate().translationX(rightShift).setDuration(300).start();
        // Height plus top margin lifts the bar fully past the status bar gap; a 120 px bar with a
        // 72 px margin moves by -192.
        float distance = topBarView.getHeight() + ((ViewGroup.MarginLayoutParams) topBarView.getLayoutParams()).topMargin;
        // The gift channel Y is recorded again only after the bar has finished moving, since that
        // position changes with the layout.
        topBarView.animate().translationY(-distance).setDuration(140).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                recordGiftChannelY(giftChannelLayout);
            }
        }).start();
        if (barrageControlLayout != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) barrageControlLayout.getLayoutParams();
            // A subject of 0 clears the BELOW anchor, so the barrage layout no longer sits under
            // the anchor bar.
            params.addRule(RelativeLayout.BELOW, 0);
            barrageControlLayout.setLayoutParams(params);
        }
        if (giftControlLayout == null) {
            return;
        }
        // The gift control layout also loses its anchor and takes the full parent height while the
        // keyboard is up.
        RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) giftControlLayout.getLayoutParams());
        params.addRule(RelativeLayout.BELOW, 0);
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        giftControlLayout.setLayoutParams(params);
    }

    /**
     * Two or more banner entries loop with startTurning(5, size) and page dots from the first
     * item; a single entry stops turning and hides the dots.
     */
    private void configureBannerLoop() {
        if (roomTurnInfoList.size() > 1) {
            lotteryBanner.setCanLoop(true);
            lotteryBanner.startTurning(5, roomTurnInfoList.size());
            lotteryBanner.setPointViewVisible(true);
            lotteryBanner.setFirstItemPos(0);
        } else {
            lotteryBanner.setCanLoop(false);
            lotteryBanner.stopTurning();
            lotteryBanner.setPointViewVisible(false);
        }

        // An empty list also hides the banner; a non-empty one is not made visible here, that is
        // done by handleLotteryDraw.
        if (!CommonUtil.isListNotEmpty(roomTurnInfoList)) {
            lotteryBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Reverse of slideOutPanels, called on case 34: translations return to 0 and both layouts are
     * anchored below topLayer_anchorLayout again. Unlike slideOutPanels it does not check for a
     * detached activity.
     */
    private void slideInPanels() {
        panelsShown = true;
        privateChatLayout.animate().translationX(0).setDuration(300).start();
        lotteryBanner.animate().translationX(0).setDuration(300).start();
        topActionLayout.animate().translationX(0).setDuration(300).start();
        topBarView.animate().translationY(0).setDuration(140).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                recordGiftChannelY(giftChannelLayout);
            }
        }).start();
        if (barrageControlLayout != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) barrageControlLayout.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.topLayer_anchorLayout);
            barrageControlLayout.setLayoutParams(params);
        }
        if (giftControlLayout == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) giftControlLayout.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, R.id.topLayer_anchorLayout);
        giftControlLayout.setLayoutParams(params);
    }

    /**
     * Four slots filled when the overlay stub is inflated; they are read by index in
     * animateFloatingImages, so all four must be set before the first run.
     */
    private final ImageView[] fireworkImages = new ImageView[4];

    /**
     * Handles EnterRoom39 start events: any running float is cancelled, the overlay is inflated on
     * the first call only (afterwards the stub is gone from the tree and findViewById returns
     * null), and the animation starts after the next layout.
     */
    private void showOverlayEffect() {
        cancelFloatAnimations();
        ViewStub viewStub = rootView.findViewById(R.id.topLayer_overlay_viewstub);
        if (viewStub != null) {
            overlayLayout = (RelativeLayout) viewStub.inflate();
            fireworkImages[0] = overlayLayout.findViewById(R.id.iv_firework);
            fireworkImages[1] = overlayLayout.findViewById(R.id.iv_firework_2);
            fireworkImages[2] = overlayLayout.findViewById(R.id.iv_firework_3);
            fireworkImages[3] = overlayLayout.findViewById(R.id.iv_firework_4);
        }
        recyclerView.post(this::startFloatingAnimation);
    }

    /**
     * Stops the current sound and clears giftAnimView so no image of a previous room stays on
     * screen.
     */
    private void clearBigGiftAnim() {
        MediaPlayerManager.stop();
        PhotoView photoView = rootView.findViewById(R.id.giftAnimView);
        photoView.setImageDrawable(null);
        photoView.setVisibility(View.GONE);
    }

    /**
     * Built in onCreate only when the fragment has arguments; it shows VIP entrances (case 13) and
     * updates user, relation and channel data (20037, 20038, 20927).
     */
    private RoomUserPresenter giftPanelHelper;

    /**
     * Built on the first combo gift from giftComboLayout and giftComboText, both bound in
     * bindViews.
     */
    private GiftComboAnimator giftEffectHelper;

    private void showGiftEffect(Gift gift) {
        if (giftEffectHelper == null) {
            giftEffectHelper = new GiftComboAnimator(giftComboLayout, giftComboText);
        }
        giftEffectHelper.onGiftReceived(gift);
    }

    /**
     * Null users and users whose level and invisibility hide the entrance get no effect. The
     * mounts view is inflated on first use; other users' entrances wait 3 seconds, while the
     * current user's own entrance shows at once.
     */
    private void showEnterEffect(final RoomUser roomUser) {
        if (roomUser == null) {
            return;
        }

        if (LevelUtil.isEnterHidden(roomUser.getLevel(), roomUser.getInvisible())) {
            return;
        }

        if (mountsEnterView == null) {
            ViewStub viewStub = rootView.findViewById(R.id.mountsView);
            if (viewStub != null) {
                mountsEnterView = (ShowMountsEnterView) viewStub.inflate();
            }
        }

        if (User.get().getIdx() != roomUser.getIdx()) {
            // addDisposable and RxLife.toMain(this) tie the timer to this fragment and deliver the
            // tick on the main thread.
            addDisposable(Observable.timer(3, TimeUnit.SECONDS).to(RxLife.toMain(this)).subscribe(aLong -> showMountsEnter(roomUser, aLong)));
        } else {
            mountsEnterView.show(roomUser, roomViewModel.getAnchor().getUserIdx());
        }
    }

    /**
     * Two sets, one per floating cash text, indexed by toggleIndex.
     */
    private AnimationSet[] floatAnimations;

    /**
     * Builds both sets on the first call and returns the one for toggleIndex. Each fades from 1 to
     * 0 while rising 1.5 times its own height over 1000 ms with a decelerate factor of 2;
     * fillAfter keeps the text faded at the end.
     */
    private AnimationSet createFloatAnimations() {
        if (floatAnimations == null) {
            floatAnimations = new AnimationSet[2];
            for (int i = 0; i < 2; i++) {
                floatAnimations[i] = new AnimationSet(true);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                alphaAnimation.setDuration(1000);
                TranslateAnimation translateAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.5f);
                translateAnimation.setDuration(1000);
                Interpolator interpolator = new DecelerateInterpolator(2f);
                floatAnimations[i].addAnimation(alphaAnimation);
                floatAnimations[i].addAnimation(translateAnimation);
                floatAnimations[i].setInterpolator(interpolator);
                floatAnimations[i].setFillAfter(true);
            }
        }
        return floatAnimations[toggleIndex];
    }

    /**
     * Case 15: the text is sent only while the chat room popup is open; otherwise it is dropped.
     */
    private void sendChatMessage(String message) {
        if (isPopupShowing()) {
            Chat chat = new Chat();
            chat.setContent(message);
            chatRoomPanel.sendMessage(chat.getContent());
        }
    }


    /**
     * Stops the banner and hides it, then clears the turn list in a post, so it runs after work
     * already queued on the banner; LotteryManager is cleared at once.
     */
    private void stopLotteryBanner() {
        if (lotteryBanner != null) {
            lotteryBanner.stopTurning();
            lotteryBanner.post(this::clearTurnList);
            lotteryBanner.setVisibility(View.GONE);
        }
        LotteryManager.getInstance().clear();
    }

    /**
     * Example: 2 of 3 shares done shows the icon, 3 of 3 or no task hides it. An open share dialog
     * refreshes its task view as well.
     */
    private void updateShareIcon() {
        ShareTask shareTask = ShareTaskManager.getInstance().getShareTask();
        if (shareTask != null && shareTask.getSharedCount() < shareTask.getTotalCount()) {
            shareIcon.setVisibility(View.VISIBLE);
        } else {
            shareIcon.setVisibility(View.GONE);
        }
        if (shareDialog != null) {
            shareDialog.updateShareTaskView();
        }
    }


    /**
     * Requests the next lottery with showLotteryModel, removes the current type 1 entry from the
     * banner, then requests again with onLotteryDraw; both callbacks end in showLotteryModel,
     * which ignores null.
     */
    private void handleLotteryResult() {
        LotteryManager.getInstance().requestLottery(this::showLotteryModel);
        RoomTurnInfo turnInfo = findTurnInfoByType(1);
        if (turnInfo != null) {
            roomTurnInfoList.remove(turnInfo);
            refreshLotteryBanner();
        }
        LotteryManager.getInstance().requestLottery(this::onLotteryDraw);
    }

    /**
     * Needs a sticker from case 20900; the viewer sticker layout is inflated once from
     * viewStub_stickerUser and then fed the stored info.
     */
    private void showStickerUser() {
        if (stickerInfo == null) {
            return;
        }
        if (stickerUserLayout == null) {
            ViewStub stub = rootView.findViewById(R.id.viewStub_stickerUser);
            if (stub != null) {
                stickerUserLayout = (StickerUserShowConstrainLayout) stub.inflate();
            }
        }
        stickerUserLayout.setStickerInfo(stickerInfo);
    }

    /**
     * Posted by stopLotteryBanner so the list is emptied after the banner's queued work.
     */
    private void clearTurnList() {
        roomTurnInfoList.clear();
    }

    /**
     * Callback for requestLottery, forwarding to showLotteryModel.
     */
    private void onLotteryDraw(LotteryDrawModel model) {
        showLotteryModel(model);
    }

    /**
     * super.bindViews runs first so the fields it binds (chatSwitchImage, taskImage,
     * chatInputLayout and others) are set before they are used below.
     */
    @Override
    protected void bindViews() {
        super.bindViews();
        topBarView = rootView.findViewById(R.id.topLayer_topBar);
        anchorAvatar = rootView.findViewById(R.id.iv_anchor_avatar);
        nicknameText = rootView.findViewById(R.id.tv_anchor_nickname);
        statusText = rootView.findViewById(R.id.tv_audience_count);
        cashText = rootView.findViewById(R.id.tv_anchor_cash);
        guardAvatar = rootView.findViewById(R.id.iv_guard_avatar);
        contentFrame = rootView.findViewById(R.id.fl_anchor_content);
        backgroundImage = rootView.findViewById(R.id.iv_star_background);
        titleText = rootView.findViewById(R.id.tv_new_message);
        inputShadeView = rootView.findViewById(R.id.v_input_shade);
        inputBackground = rootView.findViewById(R.id.v_input_background);
        barrageCountView = rootView.findViewById(R.id.tv_barrage_count);
        statusIcon = rootView.findViewById(R.id.iv_room_status);
        seatCountText = rootView.findViewById(R.id.tv_seat_count);
        privateChatLayout = rootView.findViewById(R.id.fl_private_chat);
        topActionLayout = rootView.findViewById(R.id.ll_top_action);
        toolImage3 = rootView.findViewById(R.id.iv_tool3);
        firstChargeView = rootView.findViewById(R.id.iv_first_charge);
        tipText = rootView.findViewById(R.id.tv_room_tip);
        followTipText = rootView.findViewById(R.id.tv_follow_tip);
        chatInputView = rootView.findViewById(R.id.liveBroadcastBottomInput);
        // the overlay's soft input layout (emoji and quick messages under the chat input)
        roomAvatar = chatInputLayout;
        // Pushes the top bar below the status bar by its height on KITKAT and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topBarView.getLayoutParams();
            params.topMargin = DensityUtil.getStatusBarHeight();
            topBarView.setLayoutParams(params);
        }
        giftControlLayout = rootView.findViewById(R.id.giftControlLayout);
        boolean isEffectOn = SpUtil.getBoolean("room_effects_switch", true);
        // Gift animations stay on unless this is live and the room_effects_switch preference is
        // off; the preference defaults to true.
        giftControlLayout.setAnim(isEffectOn || !roomViewModel.isLive());
        giftControlLayout.setOnCurrentListener(this);
        giftComboLayout = rootView.findViewById(R.id.iv_gift_combo);
        giftComboText = rootView.findViewById(R.id.tv_gift_combo);
        chatSwitchImage.setOnClickListener(this);
        taskImage.setOnClickListener(this);
        newYearLayout = rootView.findViewById(R.id.new_year_layout);
        shareIcon = rootView.findViewById(R.id.iv_share);
        shareIcon.setOnClickListener(this);
        // Needs shareIcon bound, so it comes right after the listener is set.
        updateShareIcon();
        // Stores popup mode 2; the prompts themselves are scheduled only when roomViewModel
        // exists.
        startPopupCheck(2);
    }

    /**
     * Central dispatcher: each case casts o to the type it expects. Cases 3 and 20004 break to the
     * tail, which treats o as the entering RoomUser; every other case returns. Unknown types do
     * nothing.
     */
    @Override
    public void onSeatEvent(int type, Object o) {
        // Nothing runs before initMessageList sets adapterReady or while detached, so events that
        // arrive earlier are dropped, not queued.
        if (!adapterReady || getActivity() == null) {
            return;
        }

        switch (type) {
            case 1:
                updateWatchedUser();
                return;
            // Goes straight to the audience refresh at the end; switchAnchor sends it with a null
            // user to reset the strip.
            case 3:
                break;
            case 5:
                notifyChatList(o);
                return;
            // The instanceof check also rejects a null payload.
            case 7: {
                if (!(o instanceof Chat)) {
                    return;
                }
                if (chatRoomPanel != null) {
                    chatRoomPanel.onNewChat((Chat) o);
                }
                return;
            }
            case 8:
                if (!(o instanceof RoomUser)) {
                    return;
                }
                showDayCashIncrease((RoomUser) o);
                return;
            case 11:
                if (!(o instanceof Chat)) {
                    return;
                }
                showTipMessage(((Chat) o).getContent());
                return;
            case 13: {
                // The presenter may inflate the full entrance view from the stub, so fullEnterView
                // is read back after each call.
                RoomUser enterUser = (RoomUser) o;
                ViewStub stub = rootView.findViewById(R.id.fullEnterViewStub);
                giftPanelHelper.showVipUser(stub, enterUser, publicMessageManager);
                fullEnterView = giftPanelHelper.getShowFullView();
                return;
            }
            case 15:
                if (!(o instanceof String)) {
                    return;
                }
                sendChatMessage((String) o);
                return;
            case 16:
                if (!(o instanceof Anchor)) {
                    return;
                }
                switchAnchor((Anchor) o);
                return;
            case 17:
                roomViewModel.getGameState().setValue(GameState.CLOSE);
                resetState();
                return;
            case 26:
                refreshRoomState();
                return;
            // The payload is the keyboard height used as the sticker editor's bottom margin,
            // keeping the editor above the keyboard; while a sticker is being edited the bottom
            // bar is hidden so it does not cover it.
            case 33: {
                keyboardShown = true;
                slideOutPanels();
                if (stickerEditLayout != null) {
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) stickerEditLayout.getLayoutParams();
                    marginParams.bottomMargin = (Integer) o;
                    stickerEditLayout.setLayoutParams(marginParams);
                }
                if (stickerEditing) {
                    bottomLayout.setVisibility(View.GONE);
                }
                return;
            }
            // A negative margin is clamped, for example -12 becomes 0. Editing ends here, so the
            // bottom bar comes back and stickerEditing resets.
            case 34: {
                keyboardShown = false;
                slideInPanels();
                int bottomMargin = (Integer) o;
                if (bottomMargin < 0) {
                    bottomMargin = 0;
                }
                if (stickerEditLayout != null) {
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) stickerEditLayout.getLayoutParams();
                    marginParams.bottomMargin = bottomMargin;
                    stickerEditLayout.setLayoutParams(marginParams);
                }
                if (stickerEditing) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    stickerEditing = false;
                }
                return;
            }
            // Shows the lock countdown and sets the lock icon.
            case 35:
                showLockView();
                setRoomLocked(Boolean.TRUE);
                return;
            case 40:
                refreshWatchedUser();
                refreshRoomViews();
                return;
            // The payload Boolean switches gift animations only while live; otherwise they stay as
            // set.
            case 275:
                if (roomViewModel.isLive()) {
                    giftControlLayout.setAnim((Boolean) o);
                }
                return;
            // Closes the first charge dialog and entry and marks the user with first charge 1 so
            // it is not offered again.
            case 1037: {
                BaseDialogFragment dialog = firstChargeDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                firstChargeView.setVisibility(View.GONE);
                User.get().setFirstCharge(1);
                return;
            }
            case 1103: {
                if (this.blindBoxDialog != null) {
                    this.blindBoxDialog.updateData((NewBlindStruct) o);
                }
                return;
            }
            // Both types refresh the cached cash and the quick send gift count.
            case 3039:
            case 8000:
                refreshUserCash();
                return;
            case 3119:
                notifyGiftPackage();
                return;
            // The user manager is updated before the strip redraws and the anchor's cash text is
            // checked.
            case 10001: {
                RoomUserManager userManager = RoomUserManager.getInstance();
                RoomUser updatedUser = (RoomUser) o;
                userManager.updateUser(updatedUser);
                onRoomUserUpdated(updatedUser);
                return;
            }
            case 20003: {
                notifyAdapter(messageAdapter);
                if (fullEnterView != null) {
                    fullEnterView.clearVipList();
                }
                return;
            }
            // After refreshing the VIP list, guards and seat count, toolImage3 shows only for a
            // platform anchor; the case then breaks to the tail with o as the user.
            case 20004: {
                refreshVipList();
                refreshTopUsers();
                seatCountText.setText(getString(R.string.seat_count, Integer.valueOf(roomViewModel.getVipRoomUserList().size())));
                Room room = roomViewModel;
                if (room.isPlatform(room.getWatchAnchorId())) {
                    toolImage3.setVisibility(View.VISIBLE);
                    break;
                }
                toolImage3.setVisibility(View.GONE);
                break;
            }
            case 20014: {
                LuckyWin luckWin = (LuckyWin) o;
                giftControlLayout.addLuckyWin(luckWin);
                return;
            }
            // Like animation runs when not live or when the effects switch is on.
            case 20020:
                if (!(o instanceof Like)) {
                    return;
                }
                if (!roomViewModel.isLive() || SpUtil.getBoolean("room_effects_switch", true)) {
                    startLikeCountdown(((Like) o).getCount());
                }
                return;
            // audienceCount is also what later strip rebuilds pass to galleryAdapter.
            case 20023:
                audienceCount = (Integer) o;
                statusText.setText(getString(R.string.audience_count, FormatUtil.formatCount(getActivity(), audienceCount)));
                return;
            case 20037:
                giftPanelHelper.onUserEnter(o);
                return;
            case 20038:
                giftPanelHelper.updateAnchorRelation(o);
                if (roomViewModel.getVipRoomUserList() != null) {
                    seatCountText.setText(getString(R.string.seat_count, Integer.valueOf(roomViewModel.getVipRoomUserList().size())));
                }
                return;
            // The barrage handler is made on the first barrage; the layout is re-read each time
            // because the handler may inflate it on that call.
            case 20039: {
                Barrage barrage = (Barrage) o;
                if (boxController == null) {
                    boxController = new BarrageClickHandler(getActivity(), this, rootView.findViewById(R.id.vs_barrage_control_layout), roomViewModel);
                }
                boxController.showBarrage(barrage, publicMessageManager);
                barrageControlLayout = boxController.getBarrageLayout();
                return;
            }
            case 20047: {
                ExperienceInfo info = (ExperienceInfo) o;
                // Example: grade level 11 gets no reward; level 10 or below on a level-up shows it
                // and refreshes the gift package.
                if (info.isUpLevel() && info.getGradeLevel() <= 10) {
                    showUpLevelReward();
                    notifyGiftPackage();
                }
                return;
            }
            case 20078: {
                GiftRain giftRain = (GiftRain) o;
                giftControlLayout.addGiftRain(giftRain);
                return;
            }
            // Only stored here; nothing is redrawn.
            case 20079:
                barrageLimit = (BarrageLimit) o;
                return;
            case 20109: {
                LuckWinPackage luckPackage = (LuckWinPackage) o;
                giftControlLayout.addLuckyWinPackage(luckPackage);
                return;
            }
            // A null result is ignored.
            case 20606: {
                PkEnd pkEnd = (PkEnd) o;
                if (pkEnd == null) {
                    return;
                }
                showPkResult(pkEnd);
                return;
            }
            // Only the two PK sides react; everyone else returns.
            case 20608: {
                PkTimeOut timeOut = (PkTimeOut) o;
                int myIdx = User.get().getIdx();
                if (timeOut.getnMinorUserIdx() != myIdx && timeOut.getnMajorUserIdx() != myIdx) {
                    return;
                }
                hidePkAgainView(false);
                return;
            }
            case 20610:
                refreshPkCoin(o);
                return;
            // The follow dialog and gift control stub go first, then gameState is posted true,
            // which hides the stickers through onPkStateChanged. The payload check comes after
            // that post, so the state changes even for a null invite.
            case 20613: {
                Fragment fragment = getChildFragmentManager()
                        .findFragmentByTag(PkFollowAnchorDialogFragment.class.getSimpleName());
                if (fragment != null) {
                    ((DialogFragment) fragment).dismissAllowingStateLoss();
                }
                if (giftControlStub != null) {
                    giftControlStub.setVisibility(View.GONE);
                }
                gameState.postValue(Boolean.TRUE);
                PkInvite inviteModel = (PkInvite) o;
                if (inviteModel == null) {
                    return;
                }
                pkInvite = inviteModel;

                // The current anchor is the major side when it sent the invite.
                boolean isMajor = AppHolder.getInstance().getCurrentAnchorIdx() == inviteModel.getnFromUserIdx();
                AppHolder.getInstance().setMajorAnchor(isMajor);
                int myIdx = User.get().getIdx();
                // The user counts as in PK only as one of the two sides, and setPK also needs
                // isLive.
                boolean isPK = myIdx == inviteModel.getnFromUserIdx() || myIdx == inviteModel.getnToUserIdx();
                AppHolder.getInstance().setPK(isPK && roomViewModel.isLive());
                AppHolder.getInstance().setAnchorRoomIsPK(true);
                AppHolder.getInstance().setEndPK(false);
                AppHolder.getInstance().setClickPkRandomJoin(false);

                showPkInvite(inviteModel);
                // On a reset PK the sides hide the gift bubble and the again view.
                if (pkInvite.getResetPk() == 1 && (pkInvite.getnToUserIdx() == myIdx || pkInvite.getnFromUserIdx() == myIdx)) {
                    hideRoomGiftBubble(true);
                    hidePkAgainView(true);
                }
                return;
            }
            case 20614:
                refreshPkContribution((PkContribution) o);
                return;
            // Posting false reverses case 20613; the anchor sticker returns and the viewer sticker
            // shows again if one is stored.
            case 20618: {
                gameState.postValue(Boolean.FALSE);
                hidePkLayout();
                if (stickerLayout != null) {
                    stickerLayout.endPkToShow();
                }
                showStickerUser();
                return;
            }
            case 20623:
                showPkSuccessDialog((PkVictor) o);
                return;
            case 20624:
                hideRoomGiftBubble(false);
                return;
            // Both sides drop the again view; only the receiver is told the invite expired.
            case 20631: {
                PkInvite expire = (PkInvite) o;
                int myIdx = User.get().getIdx();
                if (expire.getnToUserIdx() == myIdx || expire.getnFromUserIdx() == myIdx) {
                    hidePkAgainView(false);
                }
                if (expire.getnToUserIdx() == myIdx) {
                    ToastUtils.showStringRes(R.string.receiver_expire);
                }
                return;
            }
            case 20638:
                startPkCrit((PkCrit) o);
                return;
            // Reacts only to the watched anchor. That anchor sees the own-voice strings, other
            // users see the other pair; status 1 picks the open text.
            case 20644: {
                PkVoiceState state = (PkVoiceState) o;
                if (roomViewModel.getWatchAnchorId() == state.getUserIdx()) {
                    if (User.get().getIdx() == roomViewModel.getWatchAnchorId()) {
                        ToastUtils.showText(getString(state.getStatus() == 1 ? R.string.open_voice_his_own : R.string.close_voice_his_own));
                        return;
                    }
                    ToastUtils.showText(getString(state.getStatus() == 1 ? R.string.open_voice : R.string.close_voice));
                }
                return;
            }
            // Every gift goes to the channels; the combo effect plays only for continuity gifts
            // sent to the watched anchor.
            case 20700:
            case 20951: {
                Gift gift = (Gift) o;
                giftControlLayout.addGift(gift);
                if (gift.getToUserIdx() == roomViewModel.getWatchAnchorId() && GiftComboAnimator.isContinuityGift(gift.getGiftId())) {
                    showGiftEffect(gift);
                }
                return;
            }
            case 20701:
                if (!(o instanceof UpdateProp)) {
                    return;
                }
                handlePropUpdate((UpdateProp) o);
                return;
            // The flag is set even when the open panel was just refreshed, so the next opening
            // reloads too.
            case 20702:
                refreshPackage(true);
                GiftPropManager.needRefreshPackage = true;
                return;
            // The lottery is registered with the manager before the banner entry is built from it.
            case 20801: {
                LotteryDrawModel drawModel = (LotteryDrawModel) o;
                LotteryManager.getInstance().addLottery(drawModel);
                showLotteryModel(drawModel);
                return;
            }
            case 20802:
                LotteryManager.getInstance().updateLotteryNum((UpdateLotteryNum) o);
                return;
            // Ignored while an EndLiveFragment dialog exists. The countdown stops first; only when
            // the manager accepts the result does the join dialog close and, unless the broadcast
            // has reached its end fragment, the next lottery get requested.
            case 20803:
                if (findDialogByTag(EndLiveFragment.class.getSimpleName()) == null) {
                    LotteryManager.getInstance().stopCountDown();
                    DrawLotteryResultModel resultModel = (DrawLotteryResultModel) o;
                    long lotId = resultModel.getLotId();
                    if (LotteryManager.getInstance().handleDrawResult(lotId, resultModel)) {
                        BaseDialogFragment dialog = joinLotteryDialog;
                        if (dialog != null && dialog.isDialogShowing()) {
                            joinLotteryDialog.dismiss();
                        }
                        LiveBroadcastFragment broadcastFragment = (LiveBroadcastFragment) getParentFragmentManager()
                                .findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
                        if (broadcastFragment != null && broadcastFragment.getEndFragment() != null) {
                            return;
                        }
                        closeLotteryTip();
                        handleLotteryResult();
                        return;
                    }
                }
                return;
            case 20810:
                revokeLottery();
                return;
            // The listener is replaced with each message, so a click opens the Miao half game and
            // switches the game state to OPEN.
            case 20822: {
                GameMxMessage mxGameMessage = (GameMxMessage) o;
                if (gameMsgView != null && mxGameMessage != null) {
                    gameMsgView.showMxGameMessage(mxGameMessage);
                    gameMsgView.setShowMxMsgListener(new ShowMxGameMsgView.ShowMxMsgListener() {
                        @Override
                        public void onMsgClick() {
                            selectMiaoHalfGame();
                            roomViewModel.getGameState().setValue(GameState.OPEN);
                        }

                        @Override
                        public void onMsgHidden() {
                        }
                    });
                }
                return;
            }
            // Same as 20822 but shows the simple notice and opens the Tf half game on click.
            case 20824: {
                GameSimpleNotice fpGameMessage = (GameSimpleNotice) o;
                if (gameMsgView != null && fpGameMessage != null) {
                    gameMsgView.showTfGameMessage(fpGameMessage);
                    gameMsgView.setShowMxMsgListener(new ShowMxGameMsgView.ShowMxMsgListener() {
                        @Override
                        public void onMsgClick() {
                            selectTfHalfGame();
                            roomViewModel.getGameState().setValue(GameState.OPEN);
                        }

                        @Override
                        public void onMsgHidden() {
                        }
                    });
                }
                return;
            }
            // Guard info is refreshed only when the charger is not the current guard; the user
            // list is re-sorted by weight for every message.
            case 20840: {
                GuardChargeMessage message = (GuardChargeMessage) o;
                if (message != null && guardIdx != message.getUseridx()) {
                    refreshGuardInfo();
                }
                roomViewModel.resortUserListByWeight(message);
                return;
            }
            // Stores only another user's sticker for the watched anchor; it is kept even when PK,
            // live or game state stops it from showing now, so case 20618 and
            // updateStickerVisibility can show it later.
            case 20900: {
                RoomStickerInfo stickerInfo = (RoomStickerInfo) o;
                if (stickerInfo.getIdx() == User.get().getIdx()) {
                    return;
                }
                if (stickerInfo.getIdx() != roomViewModel.getWatchAnchorId()) {
                    return;
                }
                this.stickerInfo = stickerInfo;
                if (AppHolder.getInstance().isPK()) {
                    return;
                }
                if (AppHolder.getInstance().isLive()) {
                    return;
                }
                if (gameState.getValue() != null && gameState.getValue()) {
                    return;
                }
                showStickerUser();
                return;
            }
            // Type 1 updates the user's own free count, type 2 the anchor count and any other type
            // the broadcast count; the chat hint text then refreshes.
            case 20902: {
                FreeShotBarrage freeShotBarrage = (FreeShotBarrage) o;
                if (freeShotBarrage.getType() == 1) {
                    freeShotLeft = freeShotBarrage.getFSBLeft();
                } else if (freeShotBarrage.getType() == 2) {
                    FreeBarrageManager.getInstance().setAnchorFreeCount(freeShotBarrage.getFSBLeft());
                } else {
                    FreeBarrageManager.getInstance().setBroadcastFreeCount(freeShotBarrage.getBroadcastFsbLeft());
                }
                if (chatInputPanel != null) {
                    chatInputPanel.refreshHintText();
                }
                return;
            }
            // The current user's own change is ignored. The first matching room user gets the
            // merged invisibility and the loop returns; a roominvisible of -1 updates the data
            // without redrawing the strip.
            case 20906: {
                RoomInvisible invisible = (RoomInvisible) o;
                if (invisible.getUseridx() != User.get().getIdx()) {
                    List<RoomUser> userList = roomViewModel.getRoomUserList();
                    for (int i = 0; i < userList.size(); i++) {
                        if (invisible.getUseridx() == userList.get(i).getIdx()) {
                            int roomInvisible = LevelUtil.mergeInvisible(userList.get(i).getInvisible(), invisible);
                            userList.get(i).setInvisible(roomInvisible);
                            if (invisible.getRoominvisible() != -1) {
                                galleryAdapter.notifyDataSetChanged();
                            }
                            return;
                        }
                    }
                }
                return;
            }
            // Redraws the audience strip when it exists.
            case 20907: {
                RecyclerView.Adapter adapter = galleryAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            // Marks the first matching user with potential 1 without redrawing.
            case 20908: {
                PotentialInfo potentialInfo = (PotentialInfo) o;
                List<RoomUser> roomUsers = roomViewModel.getRoomUserList();
                if (roomUsers != null) {
                    for (RoomUser roomUser : roomUsers) {
                        if (potentialInfo.getUseridx() == roomUser.getIdx()) {
                            roomUser.setPotential(1);
                            return;
                        }
                    }
                }
                return;
            }
            // Only progress for the watched anchor shows the red packet and stores the sender name
            // used later by case 20913.
            case 20912: {
                RedPacketProgress progress = (RedPacketProgress) o;
                if (redPacketController != null && progress.getNAnChorIdx() == roomViewModel.getWatchAnchorId()) {
                    redPacketController.setProgress(progress);
                    redPacketController.showRedPacket();
                    redPacketController.getStatus().setSenderName(progress.getNNickName());
                }
                return;
            }
            // The receive dialog shows whenever a controller exists; the packet status is updated
            // only while the packet is still visible.
            case 20913: {
                RoomRedPacketController controller = redPacketController;
                if (controller != null) {
                    RedPacketOpen redPacketOpen = (RedPacketOpen) o;
                    RedPacketReceiveDF.newInstance(redPacketOpen, controller.getStatus().getSenderName()).showIfAbsent(getParentFragmentManager());
                    if (redPacketController.isRedPacketVisible()) {
                        redPacketController.getStatus().setNStatus(2);
                        redPacketController.getStatus().setNRedId(redPacketOpen.getNRedId());
                        redPacketController.getStatus().setNCash(redPacketOpen.getNCash());
                        return;
                    }
                }
                return;
            }
            // Copies cash, red id and status into the controller's status.
            case 20914: {
                RoomRedPacketController controller = redPacketController;
                if (controller != null) {
                    RedPacketStatus status = (RedPacketStatus) o;
                    controller.getStatus().setNCash(status.getNCash());
                    redPacketController.getStatus().setNRedId(status.getNRedId());
                    redPacketController.getStatus().setNStatus(status.getNStatus());
                }
                return;
            }
            // The payload is a red id; the packet hides only when it matches the current progress.
            case 20915:
                if (redPacketController != null && ((Integer) o).intValue() == redPacketController.getProgress().getNRedId()) {
                    redPacketController.hideRedPacket();
                }
                return;
            // Resets the blessing state and releases the bag, then falls into 20922 with the same
            // payload read as BlessingBagInfo.
            case 20920:
                redPacketController.setBlessingState(0);
                redPacketController.releaseBlessingBag();
                // falls through to the blessing bag update
            case 20922: {
                BlessingBagInfo blessingBagInfo = (BlessingBagInfo) o;
                if (blessingBagInfo.getNAnchorIdx() == roomViewModel.getWatchAnchorId()) {
                    redPacketController.showBlessingBag(blessingBagInfo);
                    // The first bag with a level above 0 schedules the chat tip 10 seconds later;
                    // RxLife ties the timer to this fragment.
                    if (!blessingBagTimerStarted && blessingBagInfo.getNLevel() > 0) {
                        blessingBagTimerStarted = true;
                        Observable.timer(10, TimeUnit.SECONDS).to(RxLife.toMain(this)).subscribe(this::addPublicChatTip);
                        return;
                    }
                }
                return;
            }
            // A positive cash result sets blessing state 1 and shows the success dialog; zero or
            // less shows the failure toast.
            case 20921: {
                BlessingBagResult blessingBagSuccess = (BlessingBagResult) o;
                if (blessingBagSuccess.getNCash() > 0) {
                    redPacketController.setBlessingState(1);
                    BlessingBagSuccessDF.newInstance(blessingBagSuccess.getNCash()).showIfAbsent(getChildFragmentManager());
                    return;
                }
                ToastUtils.showStringRes(R.string.collect_failed);
                return;
            }
            // Example: a viewer not following the watched anchor gets notice flag 1; following, or
            // being that anchor, gives 0.
            case 20923: {
                String text = (String) o;
                Chat updateChat = new Chat();
                updateChat.setType(296);
                updateChat.setContent(text);
                updateChat.setNoticeFlag(!FollowManager.getInstance().isFollowed(roomViewModel.getWatchAnchorId())
                        && roomViewModel.getWatchAnchorId() != User.get().getIdx() ? 1 : 0);
                roomViewModel.addChat(updateChat);
                refreshChatList(messageAdapter);
                return;
            }
            // Updates the invite countdown only while the invite dialog shows.
            case 20925: {
                int count = (Integer) o;
                if (pkInviteDialog.isShowing()) {
                    pkInviteDialog.setCountText(count);
                }
                return;
            }
            // Refreshes the new year strip only for the watched anchor's action.
            case 20926:
                if (newYearLayout != null && o != null) {
                    int watchAnchorId = roomViewModel.getWatchAnchorId();
                    NewYearAction action = (NewYearAction) o;
                    if (watchAnchorId == action.getNAnchorIdx()) {
                        newYearLayout.refresh(action);
                        return;
                    }
                }
                return;
            case 20927:
                giftPanelHelper.updateChannel(o);
                return;
            // Shows the lock dialog only for the watched anchor's room.
            case 21001: {
                LockRoomInfo info = (LockRoomInfo) o;
                if (info.getIdx() == roomViewModel.getWatchAnchorId()) {
                    showLockRoomDialog(info);
                }
                return;
            }
            case 30000:
                updateShareIcon();
                return;
            // The transfer view is inflated on first use inside showFireworkTransfer.
            case 40000:
                if (!(o instanceof FireworkTransfer)) {
                    return;
                }
                showFireworkTransfer((FireworkTransfer) o);
                return;
            // Closes the transfer banner when the firework view exists.
            case 40001: {
                FireworkView fireworkView = this.fireworkView;
                if (fireworkView != null) {
                    fireworkView.closeTransfer();
                }
                return;
            }
            // Starts the firecracker countdown on the transfer banner.
            case 40002: {
                if (!(o instanceof FireworkFirecracker)) {
                    return;
                }
                FireworkView fireworkView = this.fireworkView;
                if (fireworkView != null) {
                    fireworkView.startCountDown((FireworkFirecracker) o);
                }
                return;
            }
            // Game and gift panels and the main panel close so the firework plays unobstructed;
            // the firework is stored as pending, its description shown and the big animation
            // started, which itself sends 40004.
            case 40003: {
                hideGamePanel();
                hideGiftPanel();
                if (getMainDialogFragment() != null && getMainDialogFragment().getAnchorView() != null) {
                    getMainDialogFragment().clearPanel();
                }
                if (!(o instanceof Firework)) {
                    return;
                }
                FireworkView fireworkView = this.fireworkView;
                if (fireworkView == null) {
                    return;
                }
                fireworkView.showFireworkDesc(pendingFirework = (Firework) o);
                showFireworkBig(pendingFirework);
                return;
            }
            // Ends the countdown and closes the transfer entry.
            case 40004: {
                FireworkView fireworkView = this.fireworkView;
                if (fireworkView == null) {
                    return;
                }
                fireworkView.endCountDown();
                hideFireworkEntry();
                return;
            }
            // Clears the pending firework and shows the main panel again before the description
            // closes, even when the firework view is missing.
            case 40005: {
                onFireworkDescClosed();
                FireworkView fireworkView = this.fireworkView;
                if (fireworkView == null) {
                    return;
                }
                fireworkView.closeFireworkDesc();
                return;
            }
            // Closes the transfer entry only.
            case 40006:
                hideFireworkEntry();
                return;
            case 40014:
                showBigPrize((WinBigPrize) o);
                return;
            // Null payloads and users whose led value is 100 see no notice; the notice view is
            // inflated on first use.
            case 40015: {
                if (o == null) {
                    return;
                }
                if (User.get().getLed() == 100) {
                    return;
                }
                RoomNotice roomNotice = (RoomNotice) o;
                ViewStub viewStub = rootView.findViewById(R.id.topLayer_roomNotice_viewStub);
                if (viewStub != null) {
                    roomNoticeView = (RoomNoticeView) viewStub.inflate();
                }
                if (roomNoticeView == null) {
                    return;
                }
                roomNoticeView.setRoomNoticeData(roomNotice);
                roomNoticeView.startRoomNoticeAnimator();
                return;
            }
            // Both cases act only while gift interception is enabled; the payload is the gift id.
            case 40032:
                if (GiftManager.getInstance().isInterceptEnabled()) {
                    int giftId = (Integer) o;
                    showInterceptGiftIcon(giftId);
                    addInterceptGift(giftId);
                }
                return;
            case 40033:
                if (GiftManager.getInstance().isInterceptEnabled()) {
                    int giftId = (Integer) o;
                    hideInterceptGiftIcon();
                    removeInterceptGift(giftId);
                }
                return;
            // Closes the blind box dialog and shows the cash shortage dialog on the activity's
            // fragment manager.
            case 99999207: {
                BaseDialogFragment dialog = this.blindBoxDialog;
                if (dialog != null && dialog.isDialogShowing()) {
                    this.blindBoxDialog.dismiss();
                }
                new BlindCashUnEnoughDialog().showIfAbsent(requireActivity().getSupportFragmentManager());
                return;
            }
            default:
                return;
        }
        // a user entered the room or the VIP list changed: refresh the audience views
        RoomUser roomUser = (RoomUser) o;
        // The current user's own entry rebuilds the strip 300 ms later through refreshRoomUsers;
        // others rebuild at once. A null user, as sent by switchAnchor, also rebuilds at once.
        if (galleryAdapter != null) {
            if (roomUser != null && roomUser.getIdx() == User.get().getIdx()) {
                addDisposable(Observable.timer(300, TimeUnit.MILLISECONDS).to(RxLife.toMain(this)).subscribe(this::refreshRoomUsers));
            } else {
                galleryAdapter.updateData(roomViewModel.getRoomUserList(), audienceCount);
            }
        }
        // Returns at once for a null user, so the seat count below still updates.
        showEnterEffect(roomUser);
        if (roomViewModel.getVipRoomUserList() != null) {
            seatCountText.setText(getString(R.string.seat_count, Integer.valueOf(roomViewModel.getVipRoomUserList().size())));
        }
    }

    /**
     * No-op until the anchor sticker has been inflated.
     */
    public void setStickerText(boolean show) {
        if (stickerLayout != null) {
            stickerLayout.setStickerText(show);
        }
    }

    /**
     * Called by switchAnchor with the new anchor idx. A stored sticker of another user for the
     * watched anchor is refreshed when idx matches it, otherwise hidden with its drag offset
     * reset; in every other case a visible viewer sticker is hidden.
     */
    public void updateStickerVisibility(int idx) {
        if (stickerInfo == null) {
            return;
        }
        if (stickerInfo.getIdx() != User.get().getIdx() && roomViewModel.getWatchAnchorId() == stickerInfo.getIdx()) {
            if (stickerUserLayout != null) {
                if (stickerInfo.getIdx() == idx) {
                    stickerUserLayout.setStickerInfo(stickerInfo);
                } else {
                    stickerUserLayout.setVisibility(View.GONE);
                    stickerUserLayout.setTranslationX(0);
                    stickerUserLayout.setTranslationY(0);
                }
            }
        } else {
            if (stickerUserLayout != null && stickerUserLayout.getVisibility() == View.VISIBLE) {
                stickerUserLayout.setVisibility(View.GONE);
                stickerUserLayout.setTranslationX(0);
                stickerUserLayout.setTranslationY(0);
            }
        }
    }

    /**
     * Looks up giftBigAnimView on first use; the web animation is stopped only when the view is
     * showing.
     */
    public void hidePhotoView() {
        if (starPhotoView == null) {
            starPhotoView = rootView.findViewById(R.id.giftBigAnimView);
        }
        starPhotoView.getDrawable();
        if (starPhotoView.getVisibility() == View.VISIBLE) {
            starPhotoView.stopWebAnim();
            starPhotoView.setVisibility(View.GONE);
        }
    }

    /**
     * Protected entry for the lottery banner; always uses the given range.
     */
    protected void setLotteryModel(int lotRange, LotteryDrawModel model) {
        handleLotteryDraw(lotRange, model);
    }

    /**
     * The banner is made visible first. Only range 1 is handled: with no type 1 entry the given
     * model becomes current and is added; otherwise, when both a current range 1 model and a
     * pending model exist, the old entry is replaced by the pending model, and the passed model is
     * not used.
     */
    private void handleLotteryDraw(int lotRange, LotteryDrawModel model) {
        lotteryBanner.setVisibility(View.VISIBLE);
        if (lotRange == 1) {
            RoomTurnInfo turnInfo = findTurnInfoByType(lotRange);
            LotteryDrawModel pendingModel = LotteryManager.getInstance().getPendingModel();
            LotteryDrawModel currentModel = LotteryManager.getInstance().getCurrentModel();
            if (turnInfo == null) {
                RoomTurnInfo newInfo = new RoomTurnInfo(1);
                newInfo.setModel(model);
                newInfo.setType(1);
                registerLotteryListener();
                LotteryManager.getInstance().setCurrentModel(model);
                roomTurnInfoList.add(newInfo);
                refreshLotteryBanner();
            } else if (currentModel != null && pendingModel != null && currentModel.getLotteryRange() == 1) {
                RoomTurnInfo oldInfo = null;
                for (RoomTurnInfo info : roomTurnInfoList) {
                    if (info.getType() == 1) {
                        oldInfo = info;
                        break;
                    }
                }
                if (oldInfo == null) {
                    return;
                }
                roomTurnInfoList.remove(oldInfo);
                RoomTurnInfo newInfo = new RoomTurnInfo(1);
                newInfo.setModel(pendingModel);
                newInfo.setType(1);
                roomTurnInfoList.add(newInfo);
                registerLotteryListener();
                LotteryManager.getInstance().setCurrentModel(pendingModel);
                refreshLotteryBanner();
            }
        }
    }

    /**
     * Returns the first entry of that type, or null for none.
     */
    private RoomTurnInfo findTurnInfoByType(int type) {
        if (roomTurnInfoList.size() == 0) {
            return null;
        }
        for (RoomTurnInfo turnInfo : roomTurnInfoList) {
            if (type == turnInfo.getType()) {
                return turnInfo;
            }
        }
        return null;
    }

    /**
     * Plays five animators in sequence: image 0 rises for (1 - ratio) of the duration, images 1 to
     * 3 cross the screen for the full duration each, then image 0 moves again for ratio of it.
     * Each listener shows its image only while it runs.
     */
    private void animateFloatingImages(long duration, float segmentRatio) {
        // Example with statusHeight 2000 and ratio 0.3: from -600 to -1500 over 350 ms when
        // duration is 500.
        ObjectAnimator firstImageAnim = ObjectAnimator.ofFloat(fireworkImages[0], "translationY", -statusHeight * segmentRatio, (-statusHeight * (1 - segmentRatio)) - 100);
        firstImageAnim.setDuration((long) (duration * (1 - segmentRatio)));
        firstImageAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fireworkImages[0].setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                fireworkImages[0].setVisibility(View.VISIBLE);
            }
        });

        ObjectAnimator secondImageAnim = ObjectAnimator.ofFloat(fireworkImages[1], "translationX", -200, statusWidth + 100);
        secondImageAnim.setDuration(duration);
        secondImageAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fireworkImages[1].setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                fireworkImages[1].setVisibility(View.VISIBLE);
            }
        });

        ObjectAnimator thirdImageAnim = ObjectAnimator.ofFloat(fireworkImages[2], "translationY", -200, statusHeight + 100);
        thirdImageAnim.setDuration(duration);
        thirdImageAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fireworkImages[2].setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                fireworkImages[2].setVisibility(View.VISIBLE);
            }
        });

        ObjectAnimator fourthImageAnim = ObjectAnimator.ofFloat(fireworkImages[3], "translationX", 200, -statusWidth - 100);
        fourthImageAnim.setDuration(duration);
        fourthImageAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fireworkImages[3].setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                fireworkImages[3].setVisibility(View.VISIBLE);
            }
        });

        // With the same numbers: from 200 to -400 over 150 ms, so the whole run lasts 350 + 3 ×
        // 500 + 150 = 2000 ms.
        ObjectAnimator resetNoticeAnim = ObjectAnimator.ofFloat(fireworkImages[0], "translationY", 200, (-statusHeight * segmentRatio) + 200);
        resetNoticeAnim.setDuration((long) (duration * segmentRatio));
        resetNoticeAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fireworkImages[0].setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                fireworkImages[0].setVisibility(View.VISIBLE);
            }
        });

        // The set is made on the first call only; later calls restart that same set.
        if (floatAnimatorSet == null) {
            floatAnimatorSet = new AnimatorSet();
            floatAnimatorSet.playSequentially(firstImageAnim, secondImageAnim, thirdImageAnim, fourthImageAnim, resetNoticeAnim);
        }

        floatAnimatorSet.start();
    }


    /**
     * A cached webp in the big_gift download folder is preferred over the remote URL. Case 40004
     * runs at once to end the countdown and close the entry; when the sound finishes the view
     * hides and case 40005 runs.
     */
    private void showFireworkBig(Object data) {
        PhotoView photoView = rootView.findViewById(R.id.giftAnimView);
        photoView.setVisibility(View.VISIBLE);
        File file = FileUtil.getDownloadDir(getActivity(), "big_gift");
        File webpFile = new File(file, "10107.webp");
        if (webpFile.exists() && webpFile.isFile()) {
            photoView.setImage("file://" + webpFile.getAbsolutePath());
        } else {
            photoView.setImage(DomainConfig.getResUrl("/Gift/firework_anim.webp"));
        }
        onSeatEvent(40004, data);
        MediaPlayerManager.play(getActivity(), false, R.raw.megafirework, () -> hideFireworkView(photoView));
    }

    /**
     * Below 5 likes each tick is 1000 ms and the run lasts count × 1000 ms; from 5 up the run is
     * 5000 ms split into count ticks. Example: 3 gives a 3500 ms timer with 1000 ms ticks; 20
     * gives 5500 ms with 250 ms ticks.
     */
    private void startLikeCountdown(int i) {
        int countDownInterval;
        if (i < 5) {
            countDownInterval = 1000 * i;
        } else {
            countDownInterval = 5000;
        }

        int step;
        int duration;

        if (i < 5) {
            step = 1000;
            duration = countDownInterval;
        } else {
            step = countDownInterval / i;
            duration = 5000;
        }

        if (likeCountdown != null) {
            likeCountdown.cancel();
        }
        // The extra 500 ms gives the last tick room before the timer ends.
        likeCountdown = new HeartTimer(duration + 500, step);
        likeCountdown.start();
    }

    /**
     * Null models, as a lottery request may deliver, are ignored.
     */
    private void showLotteryModel(LotteryDrawModel lotteryModel) {
        if (lotteryModel != null) {
            setLotteryModel(1, lotteryModel);
        }
    }

    /**
     * Inflated on first use; afterwards the stub is gone and the stored layout is reused with
     * sbAnimMode.
     */
    private void showSbLayout() {
        ViewStub viewStub = rootView.findViewById(R.id.sbLayoutViewStub);
        if (viewStub != null) {
            sbLayout = (SbLayout) viewStub.inflate();
        }
        if (sbLayout == null) {
            return;
        }
        sbLayout.startSbAnim(sbAnimMode);
    }

    /**
     * Case 17 path: clears the room status icon, turns gift animations back on and removes the
     * pending watch anchor prompt along with the per-room views.
     */
    private void resetState() {
        statusIcon.setImageResource(R.drawable.ic_room_status);
        giftControlLayout.setAnim(true);
        hideKeyboard();
        hidePhotoView();
        clearBigGiftAnim();
        mainHandler.removeCallbacks(watchAnchorRunnable);
        resetRoomViews();
        if (chatRoomPanel != null) {
            chatRoomPanel.dismissAll();
        }
    }


    /**
     * adapterReady is set first, which opens onSeatEvent; the audience adapter, the chat listener
     * and messageAdapter are set up right after in this same call.
     */
    private void initMessageList() {
        adapterReady = true;
        RoomUserAdapter roomUserAdapterHelper = new RoomUserAdapter(getActivity(), messageList, roomViewModel.getRoomUserList());
        // the "+N" cell after the users has no user
        roomUserAdapterHelper.registerItemBinder((parent, view, item, position) -> {
            if (item != null) {
                showSeatMenu(((RoomUser) item).getIdx());
            }
        });
        galleryAdapter = roomUserAdapterHelper.getAdapter();
        recyclerView = rootView.findViewById(R.id.recyclerView);
        publicMessageManager = new BarrageChatListener(getActivity(), recyclerView, titleText, roomViewModel.getPublicChatList(), roomViewModel);
        publicMessageManager.setOnItemClickListener((parent, view, itemData, position) -> onChatItemClick(parent, view, itemData, position));
        // The chat adapter is read back from the recycler after BarrageChatListener is built over
        // it.
        messageAdapter = (PublicMessageAdapter) recyclerView.getAdapter();
    }

    /**
     * lastDayCash is reset to the watched anchor's day cash so the next floating increase counts
     * from here; pwd 1 marks the room locked.
     */
    private void refreshWatchedUser() {
        RoomUser watchedUser = roomViewModel.findAllAnchorById(roomViewModel.getWatchAnchorId());
        if (watchedUser != null) {
            anchorAvatar.setImage(watchedUser.getPhoto());
            nicknameText.setText(roomViewModel.isLive() ? getString(R.string.anchor) : watchedUser.getNickname());
            cashText.setText(buildCashText(watchedUser));
            lastDayCash = watchedUser.getDayCash();
            setRoomLocked(watchedUser.getPwd() == 1);
        }

        if (getMainDialogFragment() == null) {
            return;
        }

        getMainDialogFragment().initPanel();
    }


    /**
     * Null adapters are skipped, since several adapters are built lazily.
     */
    private void notifyAdapter(RecyclerView.Adapter adapter) {
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * The click listener is set again with every data change.
     */
    private void refreshLotteryBanner() {
        lotteryBanner.setMyData(roomTurnInfoList);
        configureBannerLoop();
        lotteryBanner.setOnBannerClickListener(this::handleLotteryTurn);
    }

    /**
     * False until initMessageList runs; it gates onSeatEvent.
     */
    private boolean adapterReady;


    /**
     * Resets everything tied to the old anchor. The game state closes even for a null anchor; the
     * rest only runs with one. Timers, dialogs, effects, chat unread state, firework, gift views
     * and PK views are cleared before the new anchor's views and panels are shown.
     */
    private void switchAnchor(Anchor anchor) {
        roomViewModel.getGameState().setValue(GameState.CLOSE);

        if (anchor == null) {
            return;
        }
        gameState.postValue(Boolean.FALSE);
        mainHandler.removeCallbacks(watchAnchorRunnable);
        dismissDialogByTag(AutoFollowDF.class.getSimpleName());
        dismissDialogByTag(PokeAnchorDF.class.getSimpleName());
        if (sbLayout != null) {
            sbLayout.cancelAnim();
        }
        // Zeroed before case 3 runs so the strip is rebuilt with a count of 0.
        audienceCount = 0;
        stopLotteryBanner();
        // A null user through case 3 rebuilds the strip and seat count without an entrance effect.
        onSeatEvent(3, null);
        hidePhotoView();
        clearBigGiftAnim();
        notifyAdapter(messageAdapter);
        if (fullEnterView != null) {
            fullEnterView.clearVipList();
            if (fullEnterView.isShowFull()) {
                fullEnterView.stopAnim();
                fullEnterView.setVisibility(View.GONE);
            }
        }
        if (mountsEnterView != null) {
            mountsEnterView.stopAnim(roomViewModel.getAnchor().getUserIdx(), true);
        }
        hideRoomNotice();
        resetUserCard();
        // The cached users of the old room would otherwise answer lookups in the new one.
        RoomUserManager.getInstance().getCache().clear();
        if (tipLayout != null) {
            tipLayout.setVisibility(View.GONE);
            tipLayout.removeCallbacks(hideTipRunnable);
        }
        if (tipTextView != null && tipTextView.getVisibility() == View.VISIBLE) {
            tipTextView.setVisibility(View.GONE);
            if (chatInputPanel != null) {
                chatInputPanel.removeTipCallbacks();
            }
        }
        if (inputContainer != null && inputContainer.getVisibility() == View.VISIBLE) {
            inputContainer.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            if (atEditText != null) {
                atEditText.setText("");
                hideKeyboard();
            }
        }
        TextView tv = titleText;
        // The unread count and the new message label are reset only when there was something
        // unread.
        if (unreadCount > 0 && tv != null) {
            unreadCount = 0;
            tv.setVisibility(View.GONE);
        }
        tipText.setVisibility(View.GONE);
        backgroundImage.setVisibility(View.GONE);
        QuickSendGift currentGift = quickSendGift;
        // Only a send gift in progress needs a reset.
        if (currentGift != null && currentGift.getCurrentProgress() > 0) {
            currentGift.reset();
        }
        hideGiftTips();
        GiftRainLayout layout = giftRainLayout;
        if (layout != null) {
            layout.stopRain();
        }
        hideFireworkEntry();
        FireworkView fireworkView1 = fireworkView;
        if (fireworkView1 != null) {
            fireworkView1.closeTransfer();
            fireworkView.endCountDown();
            fireworkView.closeFireworkDesc();
        }
        GiftControlLayout controlLayout = giftControlLayout;
        if (controlLayout != null) {
            controlLayout.switchRoom();
        }
        anchorAvatar.setImageResource(R.drawable.avatar_default);
        freeShotLeft = 0;
        if (chatInputPanel != null) {
            chatInputPanel.refreshHintText();
        }
        roomViewModel.setChangeMicPhoneType(false);
        GuardManager.getInstance().clear();
        updateFollowVisibility(roomViewModel.getWatchAnchorId());
        refreshRoomViews();
        statusText.setText(getString(R.string.audience_count, "0"));
        nicknameText.setText("");
        cashText.setText("");
        hideGamePanel();
        hideGiftPanel();

        if (getMainDialogFragment() != null && getMainDialogFragment().getAnchorView() != null) {
            getMainDialogFragment().clearPanel();
        }

        if (barrageControlLayout != null) {
            barrageControlLayout.switchAnchor(anchor.getUserIdx());
        }

        if (followSendGift != null) {
            followSendGift.hide();
        }

        if (interceptSendGift != null) {
            interceptSendGift.hide();
        }

        if (pkLayout != null) {
            pkLayout.hide(false);
        }


        // Takes the new anchor idx, so a stored sticker of another anchor is hidden.
        updateStickerVisibility(anchor.getUserIdx());

        if (getMainDialogFragment() != null) {
            getMainDialogFragment().showPanel();
        }
        removeInterceptGift(0);

        hideInterceptGiftIcon();
    }

    /**
     * Protected so subclasses can clear the notice; nothing to do before it is inflated.
     */
    protected void hideRoomNotice() {

        if (roomNoticeView == null) {
            return;
        }
        roomNoticeView.clearRoomNoticeAnimator();
        roomNoticeView.setVisibility(View.GONE);
    }

    /**
     * Baseline for the floating cash increase; 0 means no baseline yet.
     */
    private long lastDayCash;

    /**
     * Example: baseline 1000 and new day cash 1250 float "+250" on the view picked by toggleIndex.
     * A baseline of 0 only stores 1250. An equal or lower value changes nothing and does not
     * advance the toggle.
     */
    private void showDayCashIncrease(RoomUser roomUser) {
        View view = rootView;
        if (view == null || getActivity() == null) {
            return;
        }
        cashText.setText(buildCashText(roomUser));
        TextView txt1 = view.findViewById(R.id.floating_cash_1);
        TextView txt2 = view.findViewById(R.id.floating_cash_2);
        long previousDayCash = lastDayCash;
        long cashInc = roomUser.getDayCash() - previousDayCash;
        if (cashInc < 1) {
            return;
        }
        lastDayCash = roomUser.getDayCash();
        if (previousDayCash == 0) {
            return;
        }
        if (panelsShown) {
            if (toggleIndex == 0) {
                txt1.setText("+" + cashInc);
                txt1.startAnimation(createFloatAnimations());
            } else {
                txt2.setText("+" + cashInc);
                txt2.startAnimation(createFloatAnimations());
            }
        }
        // Advances even when panels are hidden, so the views still alternate by increase.
        toggleIndex = (toggleIndex + 1) % 2;
    }


    /**
     * Case 1: looks the watched anchor up in the room users only; nothing changes when it is not
     * there.
     */
    private void updateWatchedUser() {
        RoomUser watchedUser = roomViewModel.findRoomUserById(roomViewModel.getWatchAnchorId());
        if (watchedUser == null) {
            return;
        }
        nicknameText.setText(roomViewModel.isLive() ? getString(R.string.anchor) : watchedUser.getNickname());
        anchorAvatar.setImage(watchedUser.getPhoto());
    }


    /**
     * The payload is not used; the whole chat list redraws and scrolls.
     */
    private void notifyChatList(Object o) {
        refreshChatList(messageAdapter);
    }


    /**
     * The prop manager is updated first, then an open gift panel shows the new count.
     */
    private void handlePropUpdate(UpdateProp updateProp) {
        GiftPropManager.getInstance(getActivity()).applyPropUpdate(updateProp);
        if (giftPanelView != null) {
            giftPanelView.updatePropNum(updateProp);
        }
    }

    /**
     * Set in initMessageList; null until then, which the notify and rebuild paths check.
     */
    private GalleryAdapter galleryAdapter;

    /**
     * An open panel reloads now; otherwise the flag makes the next opening reload.
     */
    private void notifyGiftPackage() {
        if (giftPanelView != null && giftPanelView.isShowing()) {
            giftPanelView.notifyPackage();
        } else {
            GiftPropManager.needRefreshPackage = true;
        }
    }

    /**
     * Replaces the listener so banner updates and deletions from LotteryManager reach the current
     * banner.
     */
    private void registerLotteryListener() {
        LotteryManager.getInstance().setBannerListener(new BannerPageListener() {
            @Override
            public void onLotteryUpdate() {
                lotteryBanner.notifyLotteryItem();
            }

            @Override
            public void onLotteryDelete() {
                lotteryBanner.deletLotteryItem();
            }
        });
    }

    /**
     * Acts as a toggle: an open popup is closed and nothing else happens, otherwise the game menu
     * opens with the new mic state.
     */
    @Override
    public void onMicChanged(boolean isOpen) {
        super.onMicChanged(isOpen);
        if (getMainDialogFragment() == null) {
            return;
        }

        if (getMainDialogFragment().getPopupWindow().isShowing()) {
            getMainDialogFragment().getPopupWindow().hide(getMainDialogFragment().getAnchorView());
            return;
        }

        GameManager.Companion.getInstance().showGameMenu(requireActivity(), roomViewModel, isOpen, getMainDialogFragment().getAnchorView(), getMainDialogFragment().getPopupWindow());
    }


    /**
     * The tip layout is inflated on first use; each message restarts the 10 second hide so a new
     * tip is not cut short by the old timer.
     */
    public void showTipMessage(String msg) {
        ViewStub viewStub = rootView.findViewById(R.id.tipLayoutViewStub);
        if (viewStub != null) {
            tipLayout = (LinearLayout) viewStub.inflate();
        }
        if (tipLayout == null) {
            return;
        }

        tipLayout.setVisibility(View.VISIBLE);
        TextView messageView = tipLayout.findViewById(R.id.tipTextView);
        messageView.setText(msg);
        tipLayout.removeCallbacks(hideTipRunnable);
        tipLayout.postDelayed(hideTipRunnable, 10000);
    }

    /**
     * Same toggle as onMicChanged, but opens the game list with true.
     */
    public void openLeftPanel() {
        if (getMainDialogFragment() == null) {
            return;
        }
        if (getMainDialogFragment().getPopupWindow().isShowing()) {
            getMainDialogFragment().getPopupWindow().hide(getMainDialogFragment().getAnchorView());
            return;
        }
        GameManager.Companion.getInstance().showGameList(requireActivity(), true, roomViewModel);

    }

    /**
     * Same as openLeftPanel with false.
     */
    public void openRightPanel() {
        if (getMainDialogFragment() == null) {
            return;
        }
        if (getMainDialogFragment().getPopupWindow().isShowing()) {
            getMainDialogFragment().getPopupWindow().hide(getMainDialogFragment().getAnchorView());
            return;
        }
        GameManager.Companion.getInstance().showGameList(requireActivity(), false, roomViewModel);
    }

    /**
     * Not shown during PK. The background id is read from a key built from the user idx, for
     * example user 123 reads "123sticker_id_bg"; -1 means none is saved and nothing shows. The
     * click listener is set again on every call.
     */
    public void showStickerBanner(boolean isWelcome) {
        if (AppHolder.getInstance().isPK()) {
            return;
        }
        int id = SpUtil.getInt(User.get().getIdx() + "sticker_id_bg", -1);
        if (id == -1) {
            return;
        }
        if (stickerLayout == null) {
            ViewStub stub = rootView.findViewById(R.id.viewStub_sticker);
            if (stub != null) {
                stickerLayout = (StickerConstrainLayout) stub.inflate();
            }
        }
        stickerLayout.setVisibility(View.VISIBLE);
        stickerLayout.setBgAndText(id, isWelcome);
        stickerLayout.setOnStickerClickListener(new StickerConstrainLayout.StickerClickListener() {
            @Override
            public void onEdit() {
                showStickerEdit();
            }

            @Override
            public void onClose() {
                stickerLayout.setVisibility(View.GONE);
                KeyboardUtils.hideSoftInput(stickerEditText);
            }
        });
    }

    /**
     * True while the sticker editor is open; case 33 hides the bottom bar while it is set and case
     * 34 clears it.
     */
    private boolean stickerEditing;

    /**
     * The first call inflates the editor and binds its text field; later calls only reset the
     * text. The keyboard opens 100 ms later so the focused field is ready.
     */
    public void showStickerEdit() {
        stickerEditing = true;
        if (stickerEditLayout == null) {
            ViewStub stub = rootView.findViewById(R.id.viewStub_sticker_edit);
            if (stub != null) {
                stickerEditLayout = (StickerEditConstrainLayout) stub.inflate();
                stickerEditText = rootView.findViewById(R.id.edit_bg_text);
            }
        } else {
            stickerEditLayout.setEditText();
        }
        stickerEditLayout.setVisibility(View.VISIBLE);
        stickerEditText.requestFocus();
        KeyboardUtils.showSoftInputDelayed(stickerEditText, 100);
    }

    /**
     * Opens the sender's card, or tells the user the sender has left the room.
     */
    @Override
    public void onCardClick(Gift gift) {
        RoomUser roomUser = roomViewModel.findRoomUserById(gift.getFromUserIdx());
        if (roomUser == null) {
            ToastUtils.showTextInContext(getContext(), getResources().getString(R.string.user_leave_room));
        } else {
            openUserCenter(roomUser.getIdx());
        }
    }

    /**
     * Event bus registration and the seat index reset happen before the argument check; without
     * arguments roomViewModel, the blind box model and the presenters stay null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseState();
        pendingSeatIndex = -1;
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        roomViewModel = getViewModel(RoomViewModel.class);
        blindBoxViewModel = this.getViewModel(BlindBoxVM.class);
        scheduleRoomPopup();
        giftPanelHelper = new RoomUserPresenter(getActivity(), roomViewModel, this);
        sessionController = new ChatInputPanel(roomViewModel);
    }

    private BlindBoxVM blindBoxViewModel;

    /**
     * Dismissed in onDestroy when it is showing.
     */
    private BlindBoxNewDrawDF blindBoxDrawDialog;

    /**
     * super inflates the view; the room info is bound, then initMessageList opens onSeatEvent, and
     * the sticker observer is attached last.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View createView = super.onCreateView(inflater, container, savedInstanceState);
        bindRoomInfo();
        initMessageList();
        initStickerObserver();
        return createView;
    }

    /**
     * Asks the socket to enter the room only when not yet entered and not live. The audience text
     * starts from the room list size until case 20023 reports the count, and the user's grade,
     * level and cash are cached.
     */
    private void bindRoomInfo() {
        if (roomViewModel == null) return;
        Anchor anchor = roomViewModel.getAnchor();
        if (anchor != null && !AppHolder.getInstance().isEnterRoom() && !roomViewModel.isLive()) {
            BaseSocket.getInstance().enterRoom(anchor.getRoomId(), anchor.getServerId());
        }

        if (anchor != null) {
            String name = anchor.getAnchorName();
            nicknameText.setText(roomViewModel.isLive() ? getString(R.string.anchor) : name);
            anchorAvatar.setImage(anchor.getSmallPic());
            if (getActivity() != null) {
                statusText.setText(getString(R.string.audience_count, FormatUtil.formatCount(getActivity(), roomViewModel.getRoomUserList().size())));
            }
            RoomUser watchedUser = roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId());
            if (watchedUser != null && getActivity() != null) {
                cashText.setText(buildCashText(watchedUser));
            }
        }

        User user = User.get();
        gradeLevel = user.getGradeLevel();
        userLevel = user.getLevel();
        userCash = user.getCash();
        blindBoxViewModel.loadBlindBoxes();
    }

    /**
     * When live and not in a game or PK, an anchor with a star level above 0 gets the welcome
     * sticker. The observer uses the view lifecycle, so it goes away with the view.
     */
    private void initStickerObserver() {
        if (AppHolder.getInstance().isLive()) {
            if ((gameState.getValue() == null || !gameState.getValue()) && User.get().getStarAnchor() != null && User.get().getStarAnchor().getStarLevel() > 0) {
                showStickerBanner(true);
            }
        }

        gameState.observe(getViewLifecycleOwner(), this::onPkStateChanged);
    }

    /**
     * Cancels every pending runnable and animation, releases the effect, gift queue and lottery
     * managers and drops the layout listener; super runs last so the fields are still usable
     * during cleanup.
     */
    @Override
    public void onDestroy() {
        hidePhotoView();
        clearBigGiftAnim();
        if (starPhotoView != null) {
            starPhotoView.removeCallbacks(hidePhotoRunnable);
        }
        if (tipLayout != null) {
            tipLayout.removeCallbacks(hideTipRunnable);
        }
        if (blindBoxDrawDialog != null && blindBoxDrawDialog.isDialogShowing()) {
            blindBoxDrawDialog.dismiss();
        }
        if (chatInputPanel != null) {
            chatInputPanel.removeTipCallbacks();
        }
        // A null token removes every callback and message posted on mainHandler, including the
        // watch anchor prompt.
        mainHandler.removeCallbacksAndMessages(null);

        if (mountsEnterView != null) {
            mountsEnterView.destroy();
            mountsEnterView.removeAllViews();
        }
        if (sbLayout != null) {
            sbLayout.cancelAnim();
        }
        if (giftRainLayout != null) {
            giftRainLayout.stopRain();
        }
        if (recordButton != null) {
            recordButton.release();
        }
        EffectManager.getInstance().release();
        GiftQueueManager.getInstance().release();
        hideRoomNotice();
        stopLotteryBanner();
        LotteryManager.getInstance().release();
        roomAvatar.removeGlobalLayoutListener();
        removeInterceptGift(0);
        super.onDestroy();
    }

    /**
     * releaseResources runs before the fragment leaves its activity.
     */
    @Override
    public void onDetach() {
        releaseResources();
        super.onDetach();
    }

    /**
     * Updates the mount of every matching room user; nothing redraws here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MountChangeInfo info) {
        for (RoomUser u : roomViewModel.getRoomUserList()) {
            if (u.getIdx() == info.getUseridx()) {
                u.setCarsid(info.getMountid());
                u.setCarType(info.getType());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public MiaoGameWebView getGameWebView() {
        return this.gameWebView;
    }

    /**
     * Hides the keyboard of the at-text input, then closes the chat popup when open.
     */
    public void closeEditor() {
        KeyboardUtils.hideSoftInput(atEditText);
        if (isPopupShowing()) {
            chatRoomPanel.dismissPopup();
        }
    }

    public void hideSticker() {
        if (stickerLayout != null && stickerLayout.getVisibility() == View.VISIBLE) {
            stickerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the text and closes the editor; the bottom bar comes back only when the chat input
     * container is not visible.
     */
    public void saveStickerText() {
        if (stickerEditLayout != null) {
            stickerEditLayout.saveText(true);
            stickerEditLayout.setVisibility(View.GONE);
            if (stickerLayout != null) {
                stickerLayout.setIvStickerCloseShow(View.GONE);
            }
            if (inputContainer != null && inputContainer.getVisibility() != View.VISIBLE) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Latest sticker of the watched anchor from case 20900; read by showStickerUser and
     * updateStickerVisibility.
     */
    private RoomStickerInfo stickerInfo;

    /**
     * A running animation is stopped and its hide cancelled first. When the view already holds a
     * webp, a non-null prize just replays it for 2400 ms; otherwise a null prize stops here and a
     * new image, local file first, shows for 2400 ms.
     */
    public void showBigPrize(WinBigPrize prize) {
        if (starPhotoView == null) {
            starPhotoView = rootView.findViewById(R.id.giftBigAnimView);
        }
        if (starPhotoView.getVisibility() == View.VISIBLE) {
            starPhotoView.stopWebAnim();
            starPhotoView.removeCallbacks(hidePhotoRunnable);
        }
        if (prize != null && starPhotoView.isWebpDrawable()) {
            starPhotoView.startWebAnim();
            starPhotoView.postDelayed(hidePhotoRunnable, 2400);
            return;
        }
        if (prize == null) {
            return;
        }
        File file = FileUtil.getDownloadDir(getActivity(), "big_gift");
        File webpFile = new File(file, "10311.webp");
        String resource;
        if (webpFile.exists() && webpFile.isFile()) {
            resource = "file://" + webpFile.getAbsolutePath();
        } else {
            resource = prize.getAnimUrl();
        }
        starPhotoView.setImage(resource);
        starPhotoView.setVisibility(View.VISIBLE);
        starPhotoView.postDelayed(hidePhotoRunnable, 2400);
    }

    /**
     * Keeps the channel that finished and, when effects are allowed, records its Y and starts the
     * SbLayout animation.
     */
    @Override
    public void onEffectEnd(GiftChannelLayout layout) {
        giftChannelLayout = layout;
        boolean isEffectOn = !roomViewModel.isLive() || SpUtil.getBoolean("room_effects_switch", true);
        if (isEffectOn) {
            recordGiftChannelY(layout);
            showSbLayout();
        }
    }

    /**
     * Safe to call before any overlay exists; both steps check for null.
     */
    public void cancelFloatAnimations() {
        if (floatAnimatorSet != null) {
            floatAnimatorSet.cancel();
        }
        if (overlayLayout != null && overlayLayout.getVisibility() == View.VISIBLE) {
            overlayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Null until the first EnterRoom39 start event inflates the overlay.
     */
    private RelativeLayout overlayLayout;

    /**
     * Index 0 to 2 set their own flags; any other index sets the all-enter state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHideState entity) {
        int index = entity.getIndex();
        if (index == 0) {
            roomHideInfo.setSelfRoomState(entity.isSelfRoomState());
        } else if (index == 1) {
            roomHideInfo.setSelfEnterState(entity.isSelfEnterState());
        } else if (index == 2) {
            roomHideInfo.setAllRoomState(entity.isAllRoomState());
        } else {
            roomHideInfo.setAllEnterState(entity.isAllEnterState());
        }
    }


    /**
     * Only task types 13, 14 and 15 are sent to the socket as message 3017.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Accomplish accomplish) {
        if (accomplish.getType() == 13 || accomplish.getType() == 14 || accomplish.getType() == 15) {
            BaseSocket.getInstance().sendMsg(3017, accomplish.getType());
        }
    }


    /**
     * Passes the draw to the blind box dialog when one exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BlindBoxDraw draw) {
        if (this.blindBoxDialog != null) {
            this.blindBoxDialog.applyDrawResult(draw);
        }
    }

    /**
     * Only maps holding the gift rain key start a rain; the icon path is the gift folder plus the
     * gift id and ".png", for example id 55 gives "55.png" in that folder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Map<String, Object> map) {
        if (map.containsKey(Room.ShowGiftRain)) {
            ViewStub stub = rootView.findViewById(R.id.giftRainView);
            if (stub != null) {
                giftRainLayout = (GiftRainLayout) stub.inflate();
            }
            if (giftRainLayout == null) {
                return;
            }
            GiftRain giftRain = (GiftRain) map.get(Room.ShowGiftRain);
            String iconPath = FileUtil.getDownloadDir(getActivity(), "gift").getAbsolutePath() + File.separator + giftRain.getGiftId() + ".png";
            giftRainLayout.setGiftIcon(iconPath);
            giftRainLayout.startRain();
        }
    }

    /**
     * Following from the chat hides the follow tip and refreshes the room views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatFollowEvent chatFollowEvent) {
        followTipText.setVisibility(View.GONE);
        refreshRoomViews();
    }

    /**
     * Opens the Miao half game as case 20822 does on click.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MxGameEvent mxGameEvent) {
        selectMiaoHalfGame();
        roomViewModel.getGameState().setValue(GameState.OPEN);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventGiftPanel entity) {
        Gift currentGift = entity.getGift();
        sendGiftToAnchor(currentGift);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFollowAnchor eventFollowAnchor) {
        followAnchor();
    }

    /**
     * Only level 39 events act: a stop event cancels the overlay, any other starts it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EnterRoom39 enterRoom) {
        if (enterRoom.getLevel() == 39) {
            if (enterRoom.isStop()) {
                cancelFloatAnimations();
            } else {
                showOverlayEffect();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JoinLotterySuccess joinLotterySuccess) {
        LotteryManager.getInstance().onJoinSuccess(joinLotterySuccess);
    }

    /** Shows the barrages of the room; made on the first barrage (message 20039). */
    private BarrageClickHandler boxController;

    /** The new-year double activity strip, when the layout has one (message 20926). */
    private NewYearDoubleLayout newYearLayout;

    /** Counts down the time a locked room has left; made when the room reports its lock. */
    private LockTimeController lockTimeController;

    /** Whether the watched room is locked (password or gift lock). */
    private boolean roomLocked;

    /**
     * The room overlay's own start: the event bus delivers the room events to the subscribers
     * of this class until the view is destroyed.
     */
    private void initBaseState() {
        // Skips registerEventBus when the default bus already holds this fragment, so onCreate can
        // run again without a double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            registerEventBus();
        }
    }

    /** A tap on a public chat line opens the card of the user who wrote it. */
    private void onMessageClick(int position) {
        List<Chat> chats = roomViewModel.getPublicChatList();
        // Out of range positions, as after the list shrinks, are ignored.
        if (position < 0 || position >= chats.size()) {
            return;
        }
        int fromIdx = chats.get(position).getFromUserIdx();
        // Lines without a positive sender idx open no card.
        if (fromIdx > 0) {
            showSeatMenu(fromIdx);
        }
    }

    /** Redraws the public chat list and brings its newest line into view. */
    private void refreshChatList(PublicMessageAdapter adapter) {
        // Scrolls after the redraw so the newest line is in view.
        notifyAdapter(adapter);
        if (publicMessageManager != null) {
            publicMessageManager.scrollToBottom();
        }
    }

    private boolean isPopupShowing() {
        return chatRoomPanel != null && chatRoomPanel.isPopupShowing();
    }

    /**
     * Starts the room's timed prompts: the follow prompt for the watched anchor and the guide for
     * guests. The mode is kept as the popup mode.
     */
    private void startPopupCheck(int mode) {
        // The mode is stored even when roomViewModel is still null; only then are the prompts
        // skipped.
        popupMode = mode;
        if (roomViewModel == null) {
            return;
        }
        scheduleWatchAnchorPopup();
        scheduleTouristGuide();
    }

    /** The room state changed (message 26): the lock state follows the watched anchor's room. */
    private void refreshRoomState() {
        // The lock follows pwd 1 of the watched anchor; a missing anchor leaves the lock as it
        // was.
        RoomUser anchor = roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId());
        if (anchor != null) {
            setRoomLocked(anchor.getPwd() == 1);
        }
        refreshRoomViews();
    }

    /** Shows the lock countdown of a locked room; the controller is made once. */
    private void showLockView() {
        // Made once and only when the layout has tv_lock_time.
        if (lockTimeController != null || getActivity() == null) {
            return;
        }
        TextView lockText = rootView.findViewById(R.id.tv_lock_time);
        if (lockText != null) {
            lockTimeController = new LockTimeController(requireActivity(), lockText, roomViewModel);
        }
    }

    /** Marks the room locked or open; the status icon shows a lock while it is locked. */
    private void setRoomLocked(boolean locked) {
        // The icon changes only when statusIcon is bound.
        roomLocked = locked;
        if (statusIcon != null) {
            statusIcon.setImageResource(locked ? R.drawable.ic_active_lock : R.drawable.ic_room_status);
        }
    }

    /** The user's coins changed (messages 3039, 8000): the cached cash and the gift panel follow. */
    private void refreshUserCash() {
        // Reads the user's current cash and passes it as text to the quick send gift.
        userCash = User.get().getCash();
        if (quickSendGift != null) {
            quickSendGift.refreshCoinCount(String.valueOf(userCash));
        }
    }

    /** A room user's data changed (message 10001); the watched anchor's cash text follows. */
    private void onRoomUserUpdated(RoomUser user) {
        // The anchor's cash text changes only when the updated user is the watched anchor.
        notifyAdapter(galleryAdapter);
        if (user != null && user.getIdx() == roomViewModel.getWatchAnchorId()) {
            cashText.setText(buildCashText(user));
        }
    }

    /**
     * Same rebuild as the strip refresh, using the cached audienceCount.
     */
    private void refreshVipList() {
        if (galleryAdapter != null) {
            galleryAdapter.updateData(roomViewModel.getRoomUserList(), audienceCount);
        }
    }

    /** The top users of the room are the watched anchor's guards. */
    private void refreshTopUsers() {
        refreshAnchorInfo();
    }

    private void refreshGuardInfo() {
        refreshAnchorInfo();
    }

    /** The gift package changed (message 20702). */
    private void refreshPackage(boolean force) {
        // Without force nothing happens.
        if (force) {
            notifyGiftPackage();
        }
    }

    /** Closes the lottery prompt (the join dialog) once its draw is over. */
    private void closeLotteryTip() {
        dismissDialogByTag(JoinLotteryDialogFragment.class.getSimpleName());
    }

    /** The lottery was withdrawn (message 20810): its banner entry goes and the next one is asked for. */
    private void revokeLottery() {
        // Stops the countdown and closes the join dialog before requesting the next lottery.
        LotteryManager.getInstance().stopCountDown();
        closeLotteryTip();
        handleLotteryResult();
    }

    /** Opens the Miao half-screen game (game messages and MxGameEvent). */
    private void selectMiaoHalfGame() {
        // Both half game paths set a 1.08 game ratio before setting the running game.
        NewGame newGame = new NewGame(GameFragment.GameType.MIAO_HALF_GAME);
        newGame.setGame_ratio(1.08F);
        roomViewModel.setRoomRunningGame(newGame);
    }

    /** Opens the half-screen game the server switched to (message 20824). */
    private void selectTfHalfGame() {
        NewGame newGame = new NewGame(GameFragment.GameType.TF_HALF_GAME);
        newGame.setGame_ratio(1.08F);
        roomViewModel.setRoomRunningGame(newGame);
    }

    /**
     * A firework was sent somewhere (message 40000): a chat line names the sender, unless the
     * sender idx is -1, and the transfer banner opens.
     */
    private void showFireworkTransfer(FireworkTransfer transfer) {
        // The firework view is inflated once and its clicks open the seat menu; without the stub
        // nothing happens.
        if (fireworkView == null) {
            ViewStub stub = rootView.findViewById(R.id.vs_firework_view);
            if (stub != null) {
                fireworkView = (FireworkView) stub.inflate();
                fireworkView.setOnFireworkClickListener(this::showSeatMenu);
            }
        }
        if (fireworkView == null) {
            return;
        }
        if (transfer.getFromIdx() != -1) {
            roomViewModel.addChat(new Chat(transfer));
            refreshChatList(messageAdapter);
        }
        fireworkView.openTransfer(transfer);
    }

    /** The firework went off: its transfer banner (the entry to the sender's room) closes. */
    private void hideFireworkEntry() {
        if (fireworkView != null) {
            fireworkView.closeTransfer();
        }
    }

    /** The firework description closed (message 40005): the main panel cleared for it comes back. */
    private void onFireworkDescClosed() {
        // Clears the firework stored by case 40003.
        pendingFirework = null;
        if (getMainDialogFragment() != null) {
            getMainDialogFragment().showPanel();
        }
    }

    /** Someone intercepts a gift (message 40032): the intercept button shows for it. */
    private void showInterceptGiftIcon(int giftId) {
        // The intercept button is inflated once with this fragment as its listener; without the
        // stub the call returns.
        if (interceptSendGift == null) {
            ViewStub stub = rootView.findViewById(R.id.vs_intercept_send_gift);
            if (stub == null) {
                return;
            }
            interceptSendGift = (InterceptSendGift) stub.inflate();
            interceptSendGift.setSectionGiftListener(this);
        }
        interceptSendGift.show(giftId);
    }

    private void hideInterceptGiftIcon() {
        if (interceptSendGift != null) {
            interceptSendGift.hide();
        }
    }

    /** Puts the per-room views back when the room is reset (message 17). */
    private void resetRoomViews() {
        // Closes the notice, PK layout, gift and game panels and gift tips of the current room.
        hideRoomNotice();
        hidePkLayout();
        hideGiftPanel();
        hideGamePanel();
        hideGiftTips();
    }

    /** The anchor's coin text: "N coins" for the day's cash. */
    private String buildCashText(RoomUser user) {
        // Formats the user's day cash, not the total, into the room_cash string.
        return getString(R.string.room_cash, AmountFormatter.format(getActivity(), user.getDayCash()));
    }

    private void resetUserCard() {
        dismissUserCard();
    }

    /** Closes the follow-gift and intercept-gift tips. */
    private void hideGiftTips() {
        // Both tip dialogs are found by their class name tag.
        dismissDialogByTag(FollowGiftTipDF.class.getSimpleName());
        dismissDialogByTag(InterceptGiftTipDF.class.getSimpleName());
    }

    /** The watched anchor was followed (EventFollowAnchor): the sticker shows its text again. */
    private void followAnchor() {
        // Shows the sticker text and refreshes the follow views for the watched anchor.
        setStickerText(true);
        updateFollowVisibility(roomViewModel.getWatchAnchorId());
    }

    /** The broadcast stopped: every panel of the overlay closes. */
    public void onLiveStopped() {
        // Closes all panels and the share dialog and stops the overlay animation.
        hideAllPanels();
        dismissShareDialog();
        cancelFloatAnimations();
    }

    /** The beauty panel opened over the room: the overlays make room until it closes (onDismiss). */
    public void onBeautyShow() {
        // Sets the popup state to POPUP_BEAUTY.
        setPopupState(POPUP_BEAUTY);
    }

    /** Shows or hides the anchor's sticker (StickerEvent type 1). */
    public void setStickerVisible(boolean visible) {
        // No-op until the anchor sticker has been inflated.
        if (stickerLayout != null) {
            stickerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows or hides the sticker shown to viewers (StickerEvent type 2). */
    public void setFilterVisible(boolean visible) {
        // No-op until the viewer sticker has been inflated.
        if (stickerUserLayout != null) {
            stickerUserLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
