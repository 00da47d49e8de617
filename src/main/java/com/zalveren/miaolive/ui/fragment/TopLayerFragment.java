/*
 * Draws and updates the overlay of a room screen: the anchor header, the room user strip, the
 * public chat list, barrages, gift channels, the lottery countdown, fireworks, stickers, PK state
 * and several one-off animations. Most updates arrive through handleEvent(what, obj), a switch on
 * numeric codes that casts obj and hands it to a helper. handleEvent drops every call until
 * initMessageViews has set messageListReady, and also while the fragment has no activity. EventBus
 * subscriptions are registered in onCreate and removed in onDestroy, and they run on the main
 * thread. Many views come from ViewStubs that are inflated on first use and then kept in fields,
 * so later calls reuse the stored view. switchAnchor resets most of this per-anchor state when the
 * watched anchor changes.
 */
package com.zalveren.miaolive.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.data.ChatDataManager;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.manager.GiftConfigCache;
import com.zalveren.miaolive.manager.GiftListCache;
import com.zalveren.miaolive.manager.GuardManager;
import com.zalveren.miaolive.manager.ShareTaskManager;
import com.tg.base.model.Anchor;
import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.model.BarrageLimit;
import com.zalveren.miaolive.model.BaseConfig;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.DrawLotteryResultModel;
import com.zalveren.miaolive.model.EndPk;
import com.zalveren.miaolive.model.Firework;
import com.zalveren.miaolive.model.FireworkFirecracker;
import com.zalveren.miaolive.model.FireworkTransfer;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.GiftRain;
import com.zalveren.miaolive.model.GuardChargeMessage;
import com.zalveren.miaolive.model.GuardFreeBarrage;
import com.zalveren.miaolive.model.JoinLotterySuccess;
import com.zalveren.miaolive.model.Like;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.model.LuckyBox;
import com.zalveren.miaolive.model.LuckyWin;
import com.zalveren.miaolive.model.PkContribution;
import com.zalveren.miaolive.model.PkCrit;
import com.zalveren.miaolive.model.PkEnd;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.model.PkTimeOut;
import com.zalveren.miaolive.model.PkVictor;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomGame;
import com.zalveren.miaolive.model.RoomNotice;
import com.zalveren.miaolive.model.RoomStickerInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.ShareTask;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.UpdateLotteryNum;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserEnterInfo;
import com.zalveren.miaolive.model.WinBigPrize;
import com.zalveren.miaolive.model.event.ChatFollowEvent;
import com.zalveren.miaolive.model.event.EnterRoom39;
import com.zalveren.miaolive.model.event.EventChangeRoom;
import com.zalveren.miaolive.model.mytask.Accomplish;
import com.zalveren.miaolive.model.mytask.Reward;
import com.zalveren.miaolive.model.prop.PropGift;
import com.zalveren.miaolive.model.prop.PropManager;
import com.zalveren.miaolive.model.prop.UpdateProp;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.adapter.PublicMessageAdapter;
import com.zalveren.miaolive.ui.adapter.RoomUserAdapter;
import com.zalveren.miaolive.ui.view.BarrageControlLayout;
import com.zalveren.miaolive.ui.view.BarrageLayout;
import com.zalveren.miaolive.ui.view.FireworkView;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.ui.view.GiftPanelView;
import com.zalveren.miaolive.ui.view.GiftRainLayout;
import com.zalveren.miaolive.ui.view.LuckyBoxView;
import com.zalveren.miaolive.ui.view.PanelView;
import com.zalveren.miaolive.ui.view.PublicMessageRecyclerView;
import com.zalveren.miaolive.ui.view.QuickSendGift;
import com.zalveren.miaolive.ui.view.RoomNoticeView;
import com.zalveren.miaolive.ui.view.SbLayout;
import com.zalveren.miaolive.ui.view.ShowFullEnterView;
import com.zalveren.miaolive.ui.view.SpacingItemDecoration;
import com.zalveren.miaolive.ui.view.StickerConstrainLayout;
import com.zalveren.miaolive.ui.view.StickerEditConstrainLayout;
import com.zalveren.miaolive.ui.view.StickerUserShowConstrainLayout;
import com.zalveren.miaolive.ui.view.WrapContentLinearLayoutManager;
import com.zalveren.miaolive.util.EffectPlayer;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.miaolive.util.AmountFormatter;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.miaolive.util.KeyboardUtil;
import com.zalveren.miaolive.util.UrlUtil;
import com.zalveren.miaolive.util.CountDownHelper;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.FileCacheUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间上层
 */

public class TopLayerFragment extends TopLayerClickFragment implements BarrageLayout.BarrageClickListener, GiftChannelLayout.OnGiftListener, ShowFullEnterView.OnShowFullListener {

    //顶层布局
    private View topLayout;
    //分享提醒
    private ImageView shareRemindImage;
    //猫粮动画集合
    private AnimationSet[] chatAnimSets;
    //沙包布局
    private SbLayout sbLayout;
    //当前倒计时的抽奖区域
    int currentLotteryRange;
    //烟花效果布局
    private FireworkView fireworkView;
    //烟花盒子
    private RelativeLayout fireworkBoxLayout;
    //观看奖励
    private LinearLayout roomWatchRewardLayout;
    //红包弹窗
    private RedPacketSplitDialogFragment redPacketDialog;
    //房间提示
    private RoomNoticeView roomNoticeView;
    //39等级进房
    private RelativeLayout enterRoom39Layout;
    //上次猫粮
    private long lastCashCount;
    /**
     * Set to true only by initMessageViews. Until then handleEvent returns at once, so events sent
     * before onCreateView are dropped rather than queued.
     */
    private boolean messageListReady;
    //房间用户列表
    private RoomUserAdapter roomUserAdapter;
    //礼物雨
    private GiftRainLayout giftRainLayout;
    //点赞心跳倒计时
    private TopLayerClickFragment.HeartCountDownTimer heartTimer;
    /**
     * Built on the first call to animateEnterRoomViews and reused by every later call, so later
     * calls replay the animators captured that first time.
     */
    private AnimatorSet enterRoomAnimSet;
    /**
     * Null until showBarrage inflates the barrage ViewStub for the first barrage.
     * slideInTopLayers, slideOutTopLayers, resetBarrage and switchAnchor all check it for null.
     */
    private BarrageControlLayout barrageControlLayout;
    //守护秀
    private RoomStickerInfo stickerInfo;
    //是否显示守护输入栏目
    private boolean stickerInputShowing;
    /**
     * True while the lottery countdown is ticking. showLotteryCountdown only records a new lottery
     * while this is set and does not restart the timer; finishLottery, pickLotteryModel and
     * clearLotteryState clear it so that a restart is allowed.
     */
    private boolean lotteryTimerRunning;
    /**
     * Posted 2400 ms after a big prize animation starts. It runs updatePrivateCount, which stops
     * the animation and hides the view.
     */
    Runnable bigPrizeHideTask = this::updatePrivateCount;
    /**
     * Hides the watch reward banner. showRoomWatchReward removes and reposts it with a 10 s delay
     * each time, so the newest reward restarts the timer. switchAnchor and onDestroy remove it.
     */
    Runnable rewardHideTask = new Runnable() {
        @Override
        public void run() {
            if (roomWatchRewardLayout == null)
                return;
            roomWatchRewardLayout.setVisibility(View.GONE);
        }
    };
    //猫粮的序列
    private int catFoodIndex = 0;
    //顶部布局是否显示
    private boolean topLayersVisible = true;
    /**
     * Filled by showEnterRoom39 in the order left, top, right, bottom. animateEnterRoomViews
     * relies on indexes 0 to 3 keeping that order.
     */
    private ImageView[] enterRoomImages = new ImageView[4];
    /**
     * Shows the remaining time of the current lottery range in lotteryCountText. When it ends, it
     * drops that range and moves on to the next lottery that still has time.
     */
    CountDownHelper lotteryCountdown = new CountDownHelper() {
        @Override
        public void onTick(boolean lastSec, long millsUntilFinished) {
            super.onTick(lastSec, millsUntilFinished);
            // The value used for both formatting and the end test is the callback value times
            // 1000. For example, 65 becomes 65000, which formats as 01:05.
            long l = millsUntilFinished * 1000;
            // The text is updated only on calls where lastSec is true.
            if (lastSec) {
                // The UTC zone stops the formatter from adding the device's offset to a duration.
                // Without it, 65000 could show the wrong minutes in a non-UTC zone.
                SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                String time = format.format(l);
                if (lotteryCountText != null)
                    lotteryCountText.setText(time);
            }
            // A value of zero with lastSec false ends the current lottery. Any other tick marks
            // the timer as running, so showLotteryCountdown will not start a second one.
            if (l == 0 && !lastSec) {
                lotteryTimerRunning = false;
                finishLottery();

            } else {
                lotteryTimerRunning = true;
            }


        }

        // Removes the finished range from lotteryDrawModels. When nothing is left, the countdown
        // container is hidden. Otherwise the countdown starts for the first remaining model with a
        // positive remaining time, in the map's own iteration order. lotteryTimerRunning has just
        // been cleared by onTick, so that showLotteryCountdown call restarts the timer instead of
        // returning early.
        private void finishLottery() {
            lotteryDrawModels.remove(currentLotteryRange);
            //没有其他抽奖
            if (lotteryDrawModels.size() == 0) {
                if (countContainer != null) {
                    if (countContainer.getVisibility() == View.VISIBLE) {
                        countContainer.setVisibility(View.GONE);
                    }
                }
                return;
            }
            // Stays false when every remaining model has a remaining time of zero or less.
            boolean isTimeAChance = false;
            //找第一个还有剩余时间的抽奖
            for (Map.Entry<Integer, LotteryDrawModel> entry : lotteryDrawModels.entrySet()) {
                LotteryDrawModel model = entry.getValue();
                if (model.getRemainTime() <= 0) {
                    continue;
                }
                isTimeAChance = true;
                // Hands the next lottery to the shared countdown. Only one range is counted down
                // at a time, and its range becomes currentLotteryRange.
                showLotteryCountdown(model);
                break;
            }
            if (!isTimeAChance) {
                // No lottery has time left, so all leftover models are dropped together and the
                // next incoming lottery starts from an empty map.
                lotteryDrawModels.clear();
                if (countContainer != null) {
                    if (countContainer.getVisibility() == View.VISIBLE) {
                        countContainer.setVisibility(View.GONE);
                    }
                }

            }
        }
    };

    /**
     * Registers for EventBus (undone in onDestroy) and sets popupType to -1. It then reads the
     * Room from the "live_room" argument. Without arguments it returns before reading the room or
     * checking the room popup.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
        // Several paths act only while popupType is -1: the full enter banner, reopening the game
        // view and showing the lucky box.
        popupType = -1;
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        room = (Room) args.get("live_room");
        String roomPopUrl = User.get().getRoomPopUrl();
        // The popup opens only when the user's room popup flag is set and the per-user, per-URL
        // preference (key "<idx>_<url>", default true) has not been switched off.
        if (User.get().isRoomShowPopup() && SpUtil.getBoolean(User.get().getIdx() + "_" + roomPopUrl, true)) {
            handleRoomPopup(roomPopUrl);
        }
    }

    /**
     * After the parent builds the view, fills the header, sets up the user strip and message list,
     * and starts observing sticker visibility. initMessageViews sets messageListReady, so
     * handleEvent starts acting on events only from this point.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        bindRoomInfo();
        initMessageViews();
        observeStickerState();
        return view;
    }

    /**
     * Every resume shows the currently watched anchor again, so returning to the screen reflects
     * any anchor change made while paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        showWatchAnchor(room.getWatchAnchorId());
    }

    /**
     * Fills the header from the room's Anchor: the name (or the go_live text when room.isLive()),
     * the small picture, the people count from the room user list, and the cash of the watched
     * anchor. It then caches grade level, level and cash from the current User. Returns at once
     * when no room was passed.
     */
    private void bindRoomInfo() {
        if (room == null) {
            return;
        }
        Anchor anchor = room.getAnchor();
        if (anchor != null) {
            // The socket enterRoom is sent only when AppHolder reports that no room has been
            // entered yet and room.isLive() is false.
            if (!AppHolder.getInstance().isEnterRoom() && !room.isLive()) {
                BaseSocket.getInstance().enterRoom(anchor.getRoomId(), anchor.getServerId());
            }
            String name = anchor.getAnchorName();
            nicknameText.setText(room.isLive() ? getString(R.string.go_live) : name);
            Uri uri = Uri.parse(anchor.getSmallPic());
            playerHead.setImageURI(uri);
            if (getActivity() != null)
                followCountText.setText(getString(R.string.room_people, AmountFormatter.format(getActivity(), room.getRoomUserList().size())));
            // The cash shown belongs to the watched anchor, found by id. When that anchor is not
            // in the room, the cash text is left unchanged.
            RoomUser watchedAnchor = room.findAnchorById(room.getWatchAnchorId());
            if (watchedAnchor != null && getActivity() != null) {

                catFoodText.setText(getString(R.string.room_cash, AmountFormatter.format(getActivity(), watchedAnchor.getCashCount())));

            }
        }
        User user = User.get();
        // These cached values are read by the parent class; they are taken from User once per view
        // creation.
        gradeLevel = user.getGradeLevel();
        userLevel = user.getLevel();
        userCash = user.getCash();

    }

    //播放烟花盒子的金币动画
    private void playFireworkCoinAnimation() {
        // Starts the firework box's frame animation, then moves the coin image from its own place
        // toward the gift icon and the top of the bottom bar. Each pass lasts 100 ms and is
        // repeated 11 more times, which gives 12 passes or about 1.2 s. When the set ends, the
        // coin and the box are hidden. Without an inflated box the method does nothing.
        if (fireworkBoxLayout == null)
            return;
        View contentView = rootView;
        ImageView ivBox = fireworkBoxLayout.findViewById(R.id.iv_firework_box);
        final AnimationDrawable animBox = (AnimationDrawable) ivBox.getDrawable();
        animBox.start();

        ImageView ivGift = contentView.findViewById(R.id.iv_gift);

        final View ivCoin = contentView.findViewById(R.id.iv_firework_coin);
        ivCoin.setVisibility(View.VISIBLE);
        // The translations are differences between layout positions. For example, a coin left of
        // 300, a gift left of 500 and dp2px(7) of 14 give a TranslationX run from 0 to 214.
        float startX = ivCoin.getLeft();
        float endX = ivGift.getLeft() + DensityUtil.dp2px(7);

        float startY = ivCoin.getTop();
        float endY = bottomLayout.getTop() + DensityUtil.dp2px(3);


        // The property names are passed to ObjectAnimator as strings, so they must match the View
        // setters setTranslationX and setTranslationY.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(ivCoin, "TranslationX", 0f, endX - startX);
        translationX.setDuration(100);
        translationX.setRepeatMode(ValueAnimator.RESTART);
        // RESTART sends the coin back to its start on every repeat, so it flies the same path 12
        // times instead of going back and forth.
        translationX.setRepeatCount(11);

        ObjectAnimator translationY = ObjectAnimator.ofFloat(ivCoin, "TranslationY", 0f, endY - startY);
        translationY.setDuration(100);
        translationY.setRepeatMode(ValueAnimator.RESTART);
        translationY.setRepeatCount(11);

        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(translationX, translationY);
        animSet.start();
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animBox.setVisible(true, true);
                ivCoin.setVisibility(View.GONE);
                fireworkBoxLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hides the keyboard of the @ input and closes the user dialog if it is showing.
     */
    public void showGuardPrompt() {
        KeyboardUtil.hide(atInput);
        if (userDialog != null && userDialog.isShowing()) {
            userDialog.dismiss();
        }
    }

    /**
     * 进入基本信息的视图
     */
    private void slideInTopLayers() {
        // Reverses slideOutTopLayers. It sets topLayersVisible, slides foodBabyLayout and
        // countContainer back to x 0 and the top bar back to y 0, and anchors the barrage and gift
        // areas below ll_food_baby again. Gift channel positions are recomputed only in
        // onAnimationEnd, because they depend on where the top bar finally sits.
        topLayersVisible = true;
        foodBabyLayout.animate().translationX(0).setDuration(300).start();
        countContainer.animate().translationX(0).setDuration(300).start();
        topLayout.animate().translationY(0).setDuration(140).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                updateChannelPosition(giftChannelLayout);
            }
        }).start();
        if (barrageControlLayout != null) {
            RelativeLayout.LayoutParams tp = (RelativeLayout.LayoutParams) barrageControlLayout.getLayoutParams();
            tp.addRule(RelativeLayout.BELOW, R.id.ll_food_baby);
            barrageControlLayout.setLayoutParams(tp);

        }
        ViewGroup rl = giftControlLayout;
        if (rl == null) {
            return;
        }
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) rl.getLayoutParams();
        p.addRule(RelativeLayout.BELOW, R.id.ll_food_baby);
        rl.setLayoutParams(p);
    }


    /**
     * 退出基本信息的视图
     */
    private void slideOutTopLayers() {
        // Slides foodBabyLayout and countContainer 150 dp to the left and moves the top bar up by
        // its height plus its top margin, so it fully leaves the screen. For example, a height of
        // 120 px and a margin of 60 px give translationY -180. Passing 0 as the BELOW anchor
        // removes the rule, so the barrage and gift areas can take the freed space, and the gift
        // area is stretched to MATCH_PARENT. Nothing happens without an activity.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // updateCatFoodFloat reads this flag and shows no cash float while the top layers are
        // hidden.
        topLayersVisible = false;
        float translateLeft = DensityUtil.dp2px(-150);

        foodBabyLayout.animate().translationX(translateLeft).setDuration(300).start();
        countContainer.animate().translationX(translateLeft).setDuration(300).start();
        float translateUp = topLayout.getHeight() + ((ViewGroup.MarginLayoutParams) topLayout.getLayoutParams()).topMargin;
        topLayout.animate().translationY(-translateUp).setDuration(140).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                updateChannelPosition(giftChannelLayout);
            }
        }).start();
        if (barrageControlLayout != null) {
            RelativeLayout.LayoutParams tp = (RelativeLayout.LayoutParams) barrageControlLayout.getLayoutParams();
            tp.addRule(RelativeLayout.BELOW, 0);
            barrageControlLayout.setLayoutParams(tp);
        }
        ViewGroup rl = giftControlLayout;
        if (rl == null) {
            return;
        }
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) rl.getLayoutParams();
        p.addRule(RelativeLayout.BELOW, 0);
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rl.setLayoutParams(p);

    }

    /**
     * Logs a float_card_click analytics event, then opens the sender's card. The sender must be in
     * this room, or the barrage must be full-server, in which case its fromIdx is used directly.
     * Otherwise a centred user_leave toast is shown.
     */
    @Override
    public void onAnchorClick(Barrage barrage) {
        MobclickAgent.onEvent(getContext(), "float_card_click");
        int userIdx = barrage.getFromIdx();
        RoomUser user = room.findRoomUserById(userIdx);
        if (user == null) {
            if (barrage.isFullServer()) {
                showUserCard(barrage.getFromIdx());
            } else {
                Toast toast = Toast.makeText(getContext(), getResources().getString(R.string.user_leave), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else {
            showUserCard(user.getIdx());
        }
    }

    /**
     * Offers to move to the room named by a full-server barrage of type 3 or 12 with a positive
     * room id. If that room is the current one, a toast says so. Otherwise a confirm dialog posts
     * an EventChangeRoom with an Anchor built from the barrage's room, server and anchor ids. Live
     * rooms and barrages that are not full-server do nothing apart from the analytics event and
     * hiding the keyboard.
     */
    @Override
    public void onRoomClick(Barrage barrage) {
        MobclickAgent.onEvent(getContext(), "float_room_click");
        KeyboardUtil.hide(atInput);
        if (room.isLive()) {
            return;
        }
        if (barrage == null) return;
        if (!barrage.isFullServer()) {
            return;
        }
        // This if has no braces, so the nested if/else is its whole body. Both branches therefore
        // need the type and room id test to pass.
        if ((barrage.getType() == 3 || barrage.getType() == 12) && barrage.getRoomId() > 0)
            if (barrage.getRoomId() == room.getAnchor().getRoomId()) {
                ToastUtil.show(R.string.live_already_in);
            } else {
                showTransportDialog(getString(R.string.transport_msg, barrage.getFromName()), (dialog, which) -> {
                    // Only the positive button changes rooms. Any other button just lets the
                    // dialog close.
                    if (which != DialogInterface.BUTTON_POSITIVE) {
                        return;
                    }
                    Anchor anchor = new Anchor();
                    anchor.setRoomId(barrage.getRoomId());
                    anchor.setServerId(barrage.getServerId());
                    anchor.setUserIdx(barrage.getAnchorId());
                    EventBus.getDefault().post(new EventChangeRoom(barrage.getFromIdx(), anchor));
                });
            }
    }

    /**
     * A barrage with gameId 0 is ignored. Any other id opens EnterGameDialogFragment in the child
     * fragment manager.
     */
    @Override
    public void onGameClick(Barrage barrage) {
        MobclickAgent.onEvent(getContext(), "float_game_click");
        if (barrage.getGameId() == 0) return;
        EnterGameDialogFragment.newInstance(barrage).show(getChildFragmentManager());
    }

    /**
     * Opens a WebActivity with the HOME_ML config data as the URL and the config name as the
     * title. Nothing happens when the config or its data is missing.
     */
    public void showEnterMl() {
        MobclickAgent.onEvent(getContext(), "float_download_click");
        BaseConfig baseConfig = ConfigManager.getInstance().getConfig(SwitchId.HOME_ML);
        if (baseConfig == null || TextUtils.isEmpty(baseConfig.getData())) return;
        WebActivity.startIntent(getActivity(), baseConfig.getData(), baseConfig.getName());
    }

    /**
     * Builds a public chat notice for a user who joined. It chooses among three cases by comparing
     * the user's enter info with the current user's id: the next anchor is the current user; the
     * previous anchor is the current user and the joining user is someone else; or any other case.
     * The first and last cases set type 275. Only a chat of type 275, with a non-empty public
     * list, goes further.
     */
    @Override
    public void showUserEnterChat(RoomUser user) {
        if (getActivity() == null) {
            return;
        }
        int currentId = User.get().getIdx();
        UserEnterInfo userEnterInfo = user.getEnterInfo();

        Chat chat = new Chat();
        if (userEnterInfo.getNextAnchorId() == currentId) {
            chat.setType(275);
            chat.setFromChannel(user.getFromChannel());
            chat.setToUserIdx(userEnterInfo.getNextAnchorId());
            chat.setContent(getString(R.string.live_enter_for_you));
        } else if (userEnterInfo.getPreviousAnchorId() == currentId && userEnterInfo.getUserIdx() != currentId) {
            chat.setContent(getString(R.string.live_leave_you, user.getNickname()));
        } else {
            chat.setType(275);
            chat.setContent(getResources().getString(R.string.user_enter));
        }

        chat.setFromUserIdx(user.getIdx());
        chat.setFromUserName(user.getNickname());
        chat.setFromLevel(user.getLevel());
        chat.setFromGrandLevel(user.getGrandLevel());

        List<Chat> publicChatList = room.getPublicChatList();
        if (publicChatList.size() <= 0 || chat.getType() != 275)
            return;

        // When the item at index 0 is also type 275, it is removed and the new chat is flagged
        // itemChanged. Another entry notice therefore takes that slot instead of being added next
        // to it.
        Chat earliestChat = publicChatList.get(0);
        if (earliestChat.getType() == 275) {
            chat.setItemChanged(true);
            publicChatList.remove(earliestChat);
        }

        // addChat reports whether the list changed, and the adapter is refreshed only then.
        if (room.addChat(chat))
            notifyAdapterChanged(adapter);

        // The full enter banner is only shown while popupType is -1.
        if (popupType == -1 && enterView != null) {
            enterView.showFullEnter();
        }
    }


    @Override
    protected void initViews() {
        // The parent finds the shared views first. This class then adds the top bar margin, the
        // gift container setup and the share reminder.
        super.initViews();
        View contentView = rootView;
        topLayout = contentView.findViewById(R.id.linearLayout_top);
        // 以状态栏高度作为顶部布局的上边距
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The status bar height becomes the top margin, so the bar starts below the status bar
            // instead of under it.
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) topLayout.getLayoutParams();
            marginParams.topMargin = DensityUtil.getStatusBarHeight(getActivity());
            topLayout.setLayoutParams(marginParams);
        }

        giftControlLayout = contentView.findViewById(R.id.rl_gift_container);
        // Gift animations stay on unless the room is live and the "room_effects_switch" preference
        // (default true) is off. case 20020 and onEffectEnd test the same rule.
        boolean isRoomAnimOpen = SpUtil.getBoolean("room_effects_switch", true);
        giftControlLayout.setAnim(isRoomAnimOpen || !room.isLive());
        // This fragment receives the gift channel callbacks onGiftSelected, onGiftReceived and
        // onEffectEnd.
        giftControlLayout.setOnCurrentListener(this);

        shareRemindImage = contentView.findViewById(R.id.iv_share_remind);
        refreshShareRemind();
    }

    private void initMessageViews() {
        // Set before anything else here, so handleEvent accepts events as soon as this method
        // runs.
        messageListReady = true;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The user strip is horizontal and backed by the room's own user list. Refreshes pass that
        // same list back to the adapter together with tempWidth.
        userRecyclerView.setLayoutManager(mLayoutManager);
        userRecyclerView.setHorizontalFadingEdgeEnabled(true);
        userRecyclerView.setFadingEdgeLength(50);
        userRecyclerView.addItemDecoration(new SpacingItemDecoration(1));
        roomUserAdapter = new RoomUserAdapter(getActivity(), room.getRoomUserList());
        userRecyclerView.setAdapter(roomUserAdapter);
        roomUserAdapter.setOnItemClickListener(user -> showUserCard(user.getIdx()));

        PublicMessageRecyclerView mMessageRecycler = rootView.findViewById(R.id.recycler_message);
        WrapContentLinearLayoutManager messageLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        // Reverse layout together with stack-from-end draws position 0 at the bottom edge.
        // Scrolling to 0 therefore shows the bottom row, and the scroll listener treats a first
        // visible position of 0 as "at the bottom".
        messageLayoutManager.setReverseLayout(true);
        messageLayoutManager.setStackFromEnd(true);
        mMessageRecycler.setLayoutManager(messageLayoutManager);
        List<Chat> mChatList = room.getPublicChatList();
        Chat headerChat = new Chat();
        headerChat.setType(288);
        adapter = new PublicMessageAdapter(getActivity(), mChatList);
        // -1 means the "font_size_new" preference was never stored. In that case the recycler and
        // the adapter keep their default size.
        int textSize = SpUtil.getInt("font_size_new", -1);

        if (textSize != -1) {
            mMessageRecycler.setFontSize(textSize);
            adapter.setTextSize(textSize);
        }
        mMessageRecycler.setVerticalFadingEdgeEnabled(true);
        mMessageRecycler.setFadingEdgeLength(50);
        mMessageRecycler.setAdapter(adapter);
        mMessageRecycler.scrollToPosition(0);
        adapter.setOnItemClickListener((viewGroup, view, chat, position) -> onPublicChatClick(viewGroup, view, chat, position));
        // unreadCount counts the newer rows hidden below the visible ones. This listener only
        // lowers it or resets it to 0.
        mMessageRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With the reverse layout, the first visible position counts the rows below the
                // view. For example, if unreadCount is 5 and the user scrolls until position 3 is
                // first, the counter becomes 3. At 0 it is cleared and infoText is hidden.
                int firstVisibleItem = ((LinearLayoutManager) messageRecycler.getLayoutManager()).findFirstVisibleItemPosition();
                TextView infoText = TopLayerFragment.this.infoText;

                if (firstVisibleItem == 0) {
                    unreadCount = 0;
                    infoText.setVisibility(View.GONE);
                } else if (firstVisibleItem < unreadCount) {
                    unreadCount = firstVisibleItem;
                    infoText.setText(getString(R.string.num, unreadCount));
                }
            }
        });

        // The scroll listener reads this field instead of mMessageRecycler, and showEnterRoom39
        // posts its animation through it.
        messageRecycler = mMessageRecycler;
    }


    private void onPublicChatClick(ViewGroup viewGroup, View view, Chat model, int position) {
        // Only the row position is used. The view group, view and chat are ignored.
        onChatItemClick(position);
    }

    private void observeStickerState() {
        // In a live room, when visibilityData is not true and the user's star anchor has a star
        // level above 0, the guard seat sticker is shown at once. After that, visibilityData
        // changes are followed for this fragment's lifecycle.
        if (AppHolder.getInstance().isLive()) {
            if (visibilityData.getValue() == null || !visibilityData.getValue()) {
                if (User.get().getStarAnchor() != null && User.get().getStarAnchor().getStarLevel() > 0) {
                    showGuardSeatDialog();
                }
            }
        }
        visibilityData.observe(this, this::hideStickerViews);
    }

    private void hideStickerViews(Boolean visible) {
        // Runs for each visibilityData value. Only true hides the user sticker show and asks
        // stickerLayout to hide for PK. Null and false do nothing here; case 20618 brings the
        // stickers back.
        if (visible == null) {
            return;
        }
        if (!visible) {
            return;
        }
        if (stickerUserShowLayout != null) {
            stickerUserShowLayout.setVisibility(View.GONE);
        }
        if (stickerLayout != null) {
            stickerLayout.pkToHide();
        }
    }

    //Gift red envelopes
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Reward event) {
        // An open red packet dialog is always dismissed first. Only types 13, 14 and 15 then open
        // a new one, with the coin amount, the cash type and the type as the task id in its
        // arguments. Any other type only closes the old dialog.
        if ((redPacketDialog != null) && (redPacketDialog.getDialog() != null) && redPacketDialog.getDialog().isShowing()) {
            redPacketDialog.dismiss();
        }
        int type = event.getType();
        if ((type == 13) || (type == 14) || (type == 15)) {
            redPacketDialog = new RedPacketSplitDialogFragment();
            Bundle args = new Bundle();
            // The key holds the integer 1, stored through putSerializable.
            args.putSerializable("redpack_info", 1);
            args.putInt("redpack_money", event.getCoin());
            args.putString("redpack_message", "");
            int cashType = event.getCashType();
            args.putInt("redpack_cashtype", cashType);
            args.putInt("redpack_taskid", event.getType());
            redPacketDialog.setArguments(args);
            redPacketDialog.show(getActivity().getSupportFragmentManager());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Accomplish event) {
        // For task types 13 to 15, asks the socket for the task reward. Other types are ignored.
        int type = event.getType();
        if (type == 13 || type == 14 || type == 15)
            BaseSocket.getInstance().getTaskWard(type);
    }


    @Override
    public void onDetach() {
        // Resources are released before the parent detaches, while the fragment still has its
        // activity.
        releaseResources();
        super.onDetach();
    }

    public void handleEvent(int what, Object obj) {
        // Central dispatcher for numeric room events. Cases that expect a specific type either
        // check obj with instanceof or cast it directly, and a direct cast requires the caller to
        // pass that type. Most cases return. Only 3 and 20004 break out of the switch to the user
        // strip refresh at the end. This class also calls it itself with 3, 5, 40004 and 40005.
        if (!messageListReady || getActivity() == null) {
            return;
        }
        switch (what) {
            case 1:
                refreshAnchorInfo();
                return;
            case 3:
                // Case 3 does no work of its own. Breaking reaches the user strip refresh below,
                // which is why switchAnchor calls handleEvent(3, null).
                break;
            case 5:
                // Refreshes the public chat adapter. A type 274 chat whose text contains the
                // fireworks string also plays the firework coin animation.
                handleChatMessage(obj);
                return;
            case 7:
                if (!(obj instanceof Chat)) {
                    return;
                }
                appendChatToList((Chat) obj);
                return;
            case 8:
                if (!(obj instanceof RoomUser)) {
                    return;
                }
                updateCatFoodFloat((RoomUser) obj);
                return;
            case 11:
                if (!(obj instanceof Chat)) {
                    return;
                }
                showRoomWatchReward(((Chat) obj).getContent());
                return;
            case 13:
                showFullEnterUser((RoomUser) obj);
                return;
            case 15:
                if (!(obj instanceof String)) {
                    return;
                }
                appendPopupChat((String) obj);
                return;
            case 16:
                if (!(obj instanceof Anchor)) {
                    return;
                }
                switchAnchor((Anchor) obj);
                return;
            case 17:
                resetToPublicChat();
                return;
            case 26:
                updateWeekStarIcon();
                return;
            case 33: {
                // obj is the keyboard height as an Integer. Sets keyboardShown, slides the top
                // layers out, hides a visible game web view in a game room, and lifts the bottom
                // layout and the sticker editor by that height.
                keyboardShown = true;
                slideOutTopLayers();
                if (isWebViewVisible() && isGameRoom()) {
                    hideGameWebView();
                }
                //Adjust the bottom layout with the keyboard height
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomLayout.getLayoutParams();
                int keyboardHeight = (Integer) obj;
                params.bottomMargin = keyboardHeight;
                bottomLayout.setLayoutParams(params);

                if (stickerEditLayout != null) {
                    ViewGroup.MarginLayoutParams stickerParams = (ViewGroup.MarginLayoutParams) stickerEditLayout.getLayoutParams();
                    stickerParams.bottomMargin = keyboardHeight;
                    stickerEditLayout.setLayoutParams(stickerParams);
                }
                updateBottomLayout();
                //If the sticker input bar is shown, hide the bottom one
                if (stickerInputShowing) {
                    // While the sticker input is open, only its own bar stays above the keyboard.
                    // Case 34 shows the bottom buttons again.
                    bottomButtonLayout.setVisibility(View.GONE);
                }
                return;
            }
            case 34: {
                keyboardShown = false;
                // obj is the new bottom margin as an Integer. When the game view is reopened, the
                // bottom layout is anchored above web_game instead of the parent's bottom, and the
                // game height is reported to gameSizeListener and to the close tip.
                slideInTopLayers();
                // The game view is reopened only when the chat input layout is not showing and the
                // web view is hidden. The room must also be a loaded, available game room, with
                // popupType at -1.
                if (relativeLayout == null || relativeLayout.getVisibility() != View.VISIBLE) {
                    if (gameWebView != null && gameWebView.getVisibility() != View.VISIBLE) {
                        if (isGameRoom() && roomGame.isLoadSuccess() && canShowGame && popupType == -1) {
                            closeImage.setImageResource(R.drawable.room_game_open);
                            gameWebView.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
                            bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                            bottomLayoutParams.addRule(RelativeLayout.ABOVE, R.id.web_game);
                            bottomLayout.setLayoutParams(bottomLayoutParams);
                            int bottomMargin = gameWebView.getLayoutParams().height;
                            if (gameSizeListener != null) {
                                gameSizeListener.onGameHeightChanged(bottomMargin);
                            }
                            showGameCloseTip(bottomMargin);
                        }
                    }
                }
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomLayout.getLayoutParams();
                int bottom = (Integer) obj;
                // A negative margin is clamped. For example, -20 becomes 0, so the bottom bar
                // never goes below the screen edge.
                if (bottom < 0) {
                    bottom = 0;
                }
                params.bottomMargin = bottom;
                bottomLayout.setLayoutParams(params);

                if (stickerEditLayout != null) {
                    ViewGroup.MarginLayoutParams stickerParams = (ViewGroup.MarginLayoutParams) stickerEditLayout.getLayoutParams();
                    stickerParams.bottomMargin = bottom;
                    stickerEditLayout.setLayoutParams(stickerParams);
                }

                //If the sticker input bar was shown, restore the bottom one
                if (stickerInputShowing) {
                    bottomButtonLayout.setVisibility(View.VISIBLE);
                    // Cleared here, so the flag set by sendLike covers exactly one keyboard show
                    // and hide.
                    stickerInputShowing = false;
                }
                return;
            }
            case 40:
                refreshAnchorCash();
                return;
            case 275:
                // Only in a live room does the Boolean in obj switch gift animations. Elsewhere
                // the event is ignored.
                if (room.isLive()) {
                    giftControlLayout.setAnim((Boolean) obj);
                }
                return;
            case 3119:
                if (!(obj instanceof PropGift.PropModel)) {
                    return;
                }
                updatePropModel((PropGift.PropModel) obj);
                return;
            case 8000:
                refreshGiftConfig();
                return;
            case 20003:
                notifyAdapterChanged(adapter);
                if (enterView != null) {
                    enterView.clearVipList();
                }
                return;
            case 20004:
                // Redraws the strip and resets popups, then breaks, so the refresh after the
                // switch runs a second time.
                refreshRoomUsers();
                resetPopups();
                break;
            case 20009:
            // Both codes carry a Gift that goes straight into the gift channels.
            case 20700: {
                Gift gift = (Gift) obj;
                giftControlLayout.addGift(gift);
                return;
            }
            case 20011:
                if (!(obj instanceof String)) {
                    return;
                }
                updateCashText((String) obj);
                return;
            case 20014: {
                LuckyWin win = (LuckyWin) obj;
                giftControlLayout.addLuckyWin(win);
                return;
            }
            case 20020:
                if (!(obj instanceof Like)) {
                    return;
                }
                // The like countdown is skipped only when the room is live and the effects switch
                // is off, the same rule initViews uses.
                boolean isRoomAnimOpen = SpUtil.getBoolean("room_effects_switch", true);
                boolean isAnimOpen = room.isLive() && !isRoomAnimOpen ? false : true;
                if (isAnimOpen) {
                    Like like = (Like) obj;
                    startCountDown(like.getCount());
                }
                return;
            case 20023:
                // The Integer people count is also kept in tempWidth, which every user strip
                // refresh passes to RoomUserAdapter.
                tempWidth = (Integer) obj;
                followCountText.setText(getString(R.string.room_people, AmountFormatter.format(getActivity(), tempWidth)));
                return;
            case 20039:
                showBarrage((Barrage) obj);
                return;
            case 20078: {
                GiftRain rain = (GiftRain) obj;
                giftControlLayout.addGiftRain(rain);
                return;
            }
            case 20079:
                // Stored for later use.
                barrageLimit = (BarrageLimit) obj;
                return;
            case 20606: {
                PkEnd pkEnd = (PkEnd) obj;
                if (pkEnd == null) {
                    return;
                }
                showPkEnd(pkEnd);
                return;
            }
            case 20608: {
                PkTimeOut timeOut = (PkTimeOut) obj;
                int idx = User.get().getIdx();
                // A timeout matters only when the current user is one of the two PK users. For
                // that user, the waiting state is cleared.
                if (timeOut.getnMinorUserIdx() != idx && timeOut.getnMajorUserIdx() != idx) {
                    return;
                }
                updatePkWaiting(false);
                return;
            }
            case 20610:
                refreshPkCoin(obj);
                return;
            case 20613: {
                // A new PK invite first closes the follow dialog and hides the invite layout.
                // Posting true to visibilityData hides the sticker views through hideStickerViews,
                // once the posted value is delivered on the main thread.
                Fragment fragment = getChildFragmentManager()
                        .findFragmentByTag(PkFollowAnchorDialogFragment.class.getSimpleName());
                if (fragment != null) {
                    ((DialogFragment) fragment).dismissAllowingStateLoss();
                }
                LinearLayout layout = pkInviteLayout;
                if (layout != null) {
                    layout.setVisibility(View.GONE);
                }
                visibilityData.postValue(true);
                PkInvite invite = (PkInvite) obj;
                if (invite == null) {
                    return;
                }
                pkInvite = invite;
                // The current anchor is the major side when they sent the invite. PK mode is set
                // for this user only when they are one of the two sides and room.isLive() is true.
                boolean isMajor = AppHolder.getInstance().getCurrentAnchorIdx() == invite.getnFromUserIdx();
                AppHolder.getInstance().setMajorAnchor(isMajor);
                int idx = User.get().getIdx();
                boolean isPkUser = idx == invite.getnFromUserIdx() || idx == invite.getnToUserIdx();
                AppHolder.getInstance().setPK(isPkUser && room.isLive());
                AppHolder.getInstance().setAnchorRoomIsPK(true);
                AppHolder.getInstance().setEndPK(false);
                AppHolder.getInstance().setClickPkRandomJoin(false);
                pkButton.setBackgroundResource(R.drawable.exit_pk);
                // The PK_LOCATION config data "1" gives placement 1, and any other value gives 0.
                showPkInvite(invite,
                        TextUtils.equals("1", ConfigManager.getInstance().getConfig(SwitchId.PK_LOCATION).getData())
                                ? 1 : 0);
                // A reset invite (getResetPk 1) that involves the current user puts PK back into
                // the running and waiting states.
                if (pkInvite.getResetPk() == 1 && (pkInvite.getnToUserIdx() == idx || pkInvite.getnFromUserIdx() == idx)) {
                    updatePkRunning(true);
                    updatePkWaiting(true);
                }
                return;
            }
            case 20614:
                refreshPkContribution((PkContribution) obj);
                return;
            case 20618: {
                // Posting false lets the stickers return. The PK button goes back to into_pk when
                // the end message involves the current anchor or carries no EndPk.
                visibilityData.postValue(false);
                EndPk endPk = (EndPk) obj;
                if (endPk != null) {
                    int currentAnchorIdx = AppHolder.getInstance().getCurrentAnchorIdx();
                    if (endPk.getnFromUserIdx() == currentAnchorIdx || endPk.getnToUserIdx() == currentAnchorIdx) {
                        pkButton.setBackgroundResource(R.drawable.into_pk);
                    }
                } else {
                    pkButton.setBackgroundResource(R.drawable.into_pk);
                }
                resetPkState();
                if (stickerLayout != null) {
                    stickerLayout.endPkToShow();
                }
                // Shows the stored sticker again now that PK is over. With no stickerInfo stored,
                // nothing is shown.
                showStickerUserShow();
                return;
            }
            case 20623:
                showPkVictor((PkVictor) obj);
                return;
            case 20624:
                updatePkRunning(false);
                return;
            case 20631: {
                PkInvite invite = (PkInvite) obj;
                int idx = User.get().getIdx();
                // Either side of the refused invite stops waiting. Only the invited user (the
                // to-side) sees the refusal toast.
                if (invite.getnToUserIdx() == idx || invite.getnFromUserIdx() == idx) {
                    updatePkWaiting(false);
                }
                if (invite.getnToUserIdx() == idx) {
                    ToastUtil.show(R.string.pk_refuse);
                }
                return;
            }
            case 20638:
                startPkCrit((PkCrit) obj);
                return;
            case 20701:
                if (!(obj instanceof UpdateProp)) {
                    return;
                }
                UpdateProp updateProp = (UpdateProp) obj;
                updatePropInfo(updateProp);
                return;
            case 20702:
                // The static PropManager.update flag set here is read again by updatePropModel to
                // drive the reminder dot.
                setRemindVisible(true);
                PropManager.update = true;
                return;
            case 20801: {
                // Lotteries are stored by range, so a new model for an existing range replaces the
                // old one. pickLotteryModel may swap in the range 2 lottery before the countdown
                // is shown.
                LotteryDrawModel model = (LotteryDrawModel) obj;
                lotteryDrawModels.put(model.getLotteryRange(), model);
                LotteryDrawModel lotteryModel = pickLotteryModel(model);
                showLotteryCountdown(lotteryModel);
                return;
            }
            case 20802: {
                UpdateLotteryNum updateLottery = (UpdateLotteryNum) obj;
                updateLotteryJoinNum(updateLottery);
                return;
            }
            case 20803: {
                // Skipped while the EndLiveFragment dialog exists. Earlier results are cleared, so
                // only this result can be shown.
                if (getDialogByTag(EndLiveFragment.class.getSimpleName()) == null) {
                    lotteryResults.clear();
                    DrawLotteryResultModel drawLotteryResultModel = (DrawLotteryResultModel) obj;
                    long lotId = drawLotteryResultModel.getLotId();
                    //Find the section based on the lottery ID
                    for (Map.Entry<Long, Integer> entry : lotIdRangeMap.entrySet()) {
                        // The result is matched to a range through lotIdRangeMap, which
                        // showLotteryCountdown fills. An unknown lot id shows nothing but is still
                        // removed below.
                        long tempId = entry.getKey();
                        if (tempId == lotId) {
                            lotteryResults.put(entry.getValue(), drawLotteryResultModel);
                            showDrawLottery();
                            break;
                        }
                    }
                    //Clear the already launched lottery setting
                    lotIdRangeMap.remove(lotId);
                }
                return;
            }
            case 20810:
                refreshLotteryView();
                return;
            case 20820:
                // Stores the free barrage count from the guard message, and updateHintText shows
                // it.
                guardBarrageCount = ((GuardFreeBarrage) obj).getFSBLeft();
                updateHintText();
                return;
            case 20840: {
                final GuardChargeMessage guardChargeMessage = (GuardChargeMessage) obj;
                // Guard info is refreshed only for a message about a user other than guardUserIdx.
                // The room user list is re-sorted by weight in every case, and the message is
                // passed on even when it is null.
                if (guardChargeMessage != null && guardUserIdx != guardChargeMessage.getUseridx()) {
                    refreshGuardInfo();
                }
                room.resortUserListByWeight(guardChargeMessage);
                return;
            }
            case 20900: {
                // Sticker info sent by the current user, or for an anchor other than the watched
                // one, is ignored. Otherwise it is stored, so updateStickerForAnchor and case
                // 20618 can use it later. It is shown now only outside PK and live mode and while
                // visibilityData is not true.
                RoomStickerInfo stickerInfo = (RoomStickerInfo) obj;
                if (stickerInfo.getIdx() == (User.get().getIdx())) {
                    return;
                }
                if (stickerInfo.getIdx() != room.getWatchAnchorId()) {
                    return;
                }
                this.stickerInfo = stickerInfo;
                if (AppHolder.getInstance().isPK()) {
                    return;
                }
                if (AppHolder.getInstance().isLive()) {
                    return;
                }

                if (visibilityData.getValue() != null && visibilityData.getValue()) {
                    return;
                }
                showStickerUserShow();
                return;
            }
            case 30000:
                refreshShareRemind();
                return;
            case 40000:
                if (!(obj instanceof FireworkTransfer)) {
                    return;
                }
                // Inflates the firework view if needed and opens the transfer.
                showFireworkTransfer((FireworkTransfer) obj);
                return;
            case 40001:
                if (fireworkView == null)
                    return;
                fireworkView.closeTransfer();
                return;
            case 40002:
                if (!(obj instanceof FireworkFirecracker)) {
                    return;
                }
                if (fireworkView == null)
                    return;
                fireworkView.startCountDown((FireworkFirecracker) obj);
                return;
            case 40003: {
                // Barrages are cleared before anything else, even when obj is not a Firework. The
                // description and the effect are then started for the new firework, which is kept
                // in currentFirework.
                resetBarrage();
                if (!(obj instanceof Firework)) {
                    return;
                }
                if (fireworkView == null)
                    return;
                currentFirework = (Firework) obj;
                fireworkView.showFireworkDesc(currentFirework);
                showFireworkEffect(currentFirework);
                return;
            }
            case 40004:
                if (fireworkView == null)
                    return;
                fireworkView.endCountDown();
                // Ends the firework countdown and removes the box. showFireworkEffect triggers
                // this through handleEvent(40004).
                hideFireworkBox();
                return;
            case 40005:
                // Places the box again at a random spot, then closes the firework description.
                // hideFireworkEffect triggers this when the sound ends.
                showFireworkBox();
                if (fireworkView == null)
                    return;
                fireworkView.closeFireworkDesc();
                return;
            case 40006:
                hideFireworkBox();
                return;
            case 40012:
                if (!(obj instanceof RoomGame)) {
                    return;
                }
                onRoomGameChanged((RoomGame) obj);
                return;
            case 40014: {
                WinBigPrize bigPrize = (WinBigPrize) obj;
                showBigPrize(bigPrize);
                return;
            }
            case 40015: {
                if (obj == null) {
                    return;
                }
                // Users whose led value is 100 get no room notices.
                if (User.get().getLed() == 100) {
                    return;
                }
                RoomNotice notice = (RoomNotice) obj;
                // ViewStub.inflate replaces the stub in the layout, so this lookup finds it only
                // once. Later notices reuse roomNoticeView.
                ViewStub stubRoomNotice = rootView.findViewById(R.id.vs_room_notice);
                if (stubRoomNotice != null) {
                    roomNoticeView = (RoomNoticeView) stubRoomNotice.inflate();
                }
                if (roomNoticeView == null) {
                    return;
                }
                roomNoticeView.setRoomNoticeData(notice);
                roomNoticeView.startRoomNoticeAnimator();
                return;
            }
            case 40019:
                // The box becomes visible only when popupType is -1, but its data is set in every
                // mode.
                if (popupType == -1)
                    luckyBox.setVisibility(View.VISIBLE);
                luckyBox.initData((LuckyBox) obj);
                return;
            case 40020:
                luckyBox.refreshData((LuckyBox) obj);
                return;
            case 40022:
                // Unlike 40019, this case makes the box visible regardless of popupType. It
                // initialises the box from the static LuckyBoxView.luckyBox before the pool update
                // when the box was never initialised.
                if (!luckyBox.isInit()) {
                    luckyBox.setVisibility(View.VISIBLE);
                    luckyBox.initData(LuckyBoxView.luckyBox);
                }
                luckyBox.refreshCashPool((Long) obj);
                return;
            case 40023:
                luckyBox.refreshKeyCount((Integer) obj);
                return;
            case 40030:
                onActivityStart((Integer) obj);
                return;
            case 40031:
                onActivityUpdate((Integer) obj);
                return;
            case 40032:
                onActivityProgress((Integer) obj);
                return;
            case 40033:
                onActivityEnd((Integer) obj);
                return;
            default:
                return;
        }
        // 刷新房间用户列表
        RoomUserAdapter roomUserAdapter = this.roomUserAdapter;
        // Reached only by the cases that break instead of returning (3 and 20004). tempWidth is
        // passed as the adapter's second argument.
        if (roomUserAdapter != null) {
            roomUserAdapter.refresh(room.getRoomUserList(), tempWidth);
        }
    }

    private void showStickerUserShow() {

        // Inflates the sticker show view on first need and applies the stored info. Nothing
        // happens when no stickerInfo has been stored.
        if (stickerInfo != null) {
            if (stickerUserShowLayout == null) {

                ViewStub vs = rootView.findViewById(R.id.vs_sticker_user_show);
                if (vs != null) {
                    stickerUserShowLayout = (StickerUserShowConstrainLayout) vs.inflate();
                }
            }
            stickerUserShowLayout.setStickerInfo(stickerInfo);
        }

    }

    private LotteryDrawModel pickLotteryModel(LotteryDrawModel model) {
        // Returns the given model while range 2 is the current countdown. Otherwise, a stored
        // range 2 lottery with time left takes priority, and lotteryTimerRunning is cleared so
        // showLotteryCountdown restarts the timer on it. For example, while range 1 is counting, a
        // new range 1 model arrives and range 2 has 30 s left: range 2's model is returned and its
        // 30 s countdown replaces range 1's.
        LotteryDrawModel lotteryModel = model;
        if (currentLotteryRange == 2) {
            return lotteryModel;
        } else {
            //Prefer the lottery of range 2 while it still has time left
            if (lotteryDrawModels.containsKey(2) && lotteryDrawModels.get(2).getRemainTime() > 0) {
                lotteryTimerRunning = false;
                lotteryModel = lotteryDrawModels.get(2);
            }
        }
        return lotteryModel;
    }

    private void updateLotteryJoinNum(UpdateLotteryNum updateLottery) {
        // Only the first model with a matching lot id gets the new join count. An unknown id
        // changes nothing.
        for (Map.Entry<Integer, LotteryDrawModel> entry : lotteryDrawModels.entrySet()) {
            if (entry.getValue().getLotId() == updateLottery.getLotId()) {
                entry.getValue().setJoinNum(updateLottery.getNum());
                break;
            }
        }
    }

    /**
     * 显示开奖倒计时
     *
     * @param times
     */
    private void showLotteryCountdown(LotteryDrawModel times) {
        // Shows the container and records lot id to range for result matching in 20803. Unless a
        // countdown is already running, it then starts the timer with ticks of 1000 over
        // remainTime * 1000. For example, a remainTime of 90 gives start(90000, 1000). The
        // container's tag holds the range being counted down.
        countContainer.setVisibility(View.VISIBLE);
        long time = times.getRemainTime() * 1000;
        lotIdRangeMap.put(times.getLotId(), times.getLotteryRange());
        // A countdown is already running, so this lottery only waits in lotteryDrawModels until
        // finishLottery reaches it.
        if (lotteryTimerRunning) {
            return;
        }
        currentLotteryRange = times.getLotteryRange();
        countContainer.setTag(currentLotteryRange);
        lotteryCountdown.start(time, 1000);
    }

    /**
     * Show firework throw view
     */
    private void showFireworkTransfer(FireworkTransfer transfer) {
        // Inflates FireworkView on first use and routes its user clicks to showUserDetailById. A
        // transfer whose fromIdx is not -1 is also added to the public chat before the transfer
        // opens.
        if (fireworkView == null) {
            ViewStub vsBarrage = rootView.findViewById(R.id.vs_firework_view);
            if (vsBarrage != null) {
                fireworkView = (FireworkView) vsBarrage.inflate();
                fireworkView.setOnFireworkClickListener(this::showUserDetailById);
            }
        }
        if (fireworkView == null)
            return;
        if (transfer.getFromIdx() != -1) {
            Chat chat = new Chat(transfer);
            if (room.addChat(chat))
                notifyAdapterChanged(adapter);
        }

        fireworkView.openTransfer(transfer);
    }

    /**
     * Display user details based on ID
     */
    private void showUserDetailById(int userId) {
        // Opens the user card for the id.
        showUserCard(userId);
    }

    private void appendPopupChat(String content) {
        // Adds the text to the open user dialog with the flag 1, where appendChatToList passes 2.
        // Without a dialog the text is dropped.
        if (userDialog != null) {
            Chat chat = new Chat();
            chat.setContent(content);
            userDialog.appendChat(chat, 1);
        }
    }

    private void showFullEnterUser(RoomUser vipUser) {
        // Inflates the full enter view on first use and adds the user to it. The full display
        // starts only while popupType is -1 and the view is not already showing a full entry.
        if (enterView == null) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_full_enter);
            if (viewStub != null) {
                enterView = (ShowFullEnterView) viewStub.inflate();
                enterView.setShowFullListener(this);
            }
        }
        enterView.addVipUser(vipUser);
        if (enterView == null) return;
        if (popupType == -1) {
            if (!enterView.isShowFull()) {
                enterView.showFullEnter();
            }
        }
    }

    private void updateCashText(String cashStr) {
        // cashStr must be a decimal long, because Long.valueOf throws NumberFormatException
        // otherwise. The gift panel gets the number, while the quick send view gets the original
        // string and only while its progress is above 0.
        long cash = Long.valueOf(cashStr);
        GiftPanelView giftPanelView = this.giftPanel;
        if (giftPanelView != null) {
            giftPanelView.updateCash(cash);
        }
        QuickSendGift quickSendGift = this.quickSendGift;
        if (quickSendGift != null && quickSendGift.getCurrentProgress() > 0) {
            quickSendGift.refreshCoinCount(cashStr);
        }
        refreshCash();
    }

    private void updatePropModel(PropGift.PropModel model) {
        // The shared PropManager is updated first, so the reminder dot and the open gift panel
        // read the new item.
        PropManager.getPropManager(getActivity()).updatePropItem(model);
        setRemindVisible(PropManager.update);
        GiftPanelView giftPanelView = this.giftPanel;
        if (giftPanelView != null) {
            giftPanelView.updatePropItem(model);
        }
    }

    private void updatePropInfo(UpdateProp updateProp) {
        // Updates the shared PropManager, then the open gift panel's count for that prop.
        PropManager.getPropManager(getActivity()).updateProp(updateProp);
        GiftPanelView giftPanelView = this.giftPanel;
        if (giftPanelView != null) {
            giftPanelView.updatePropNum(updateProp);
        }
    }

    /**
     * 更新缓存中房间用户的猫粮
     */
    private void updateCatFoodFloat(RoomUser user) {
        // Updates the cash text and shows a "+N" float only for increases after a baseline has
        // been set. For example, with lastCashCount 0, a value of 500 only sets the baseline. A
        // later 520 stores 520 and floats "+20". A drop or an equal value returns without moving
        // the baseline.
        View view = rootView;
        if (view == null || getActivity() == null) {
            return;
        }
        catFoodText.setText(getString(R.string.room_cash, AmountFormatter.format(getActivity(), user.getCashCount())));
        final TextView tv1 = view.findViewById(R.id.tv_catFoodFloat1);
        final TextView tv2 = view.findViewById(R.id.tv_catFoodFloat2);

        // The old baseline is kept in a local, because lastCashCount is overwritten before the
        // zero test below.
        long previousCashCount = lastCashCount;
        long change = user.getCashCount() - previousCashCount;
        if (change < 1) {
            return;
        }
        lastCashCount = user.getCashCount();
        //首次只记录基准值，不显示飘字
        if (previousCashCount == 0) {
            return;
        }
        // The float is skipped while the top layers are slid out, but catFoodIndex still advances.
        if (topLayersVisible) {
            if (catFoodIndex == 0) {
                tv1.setText("+" + change);
                tv1.startAnimation(createCashFloatAnimation());
            } else {
                tv2.setText("+" + change);
                tv2.startAnimation(createCashFloatAnimation());
            }
        }
        // Alternates between the two float views, so a new float does not cut off the one still
        // running. createCashFloatAnimation uses the same index to pick its animation set.
        catFoodIndex = (catFoodIndex + 1) % 2;

    }

    private void appendChatToList(Chat chat) {
        // Handles a private chat. isCurrentUser is true when the open user dialog is with the
        // sender or the recipient, and ChatDataManager receives that flag together with the
        // message.
        boolean isCurrentUser = userDialog != null && userDialog.isShowing() && (
                userDialog.getUser().getIdx() == chat.getFromUserIdx() ||
                        userDialog.getUser().getIdx() == chat.getToUserIdx());
        RoomUser roomUser = new RoomUser();
        // The conversation partner is the sender for incoming chats and the recipient for chats
        // the current user sent.
        if (chat.getFromUserIdx() != User.get().getIdx()) {
            roomUser.setIdx(chat.getFromUserIdx());
            roomUser.setNickname(chat.getFromUserName());
            roomUser.setPhoto(chat.getFromHead());
            roomUser.setSex(chat.getFromSex());
            roomUser.setLevel(chat.getFromLevel());
            roomUser.setGrandLevel(chat.getFromGrandLevel());
        } else {
            roomUser.setIdx(chat.getToUserIdx());
            roomUser.setNickname(chat.getToUserName());
            roomUser.setPhoto(chat.getToHead());
            roomUser.setSex(chat.getToSex());
            roomUser.setLevel(chat.getToLevel());
        }

        // The message is stored before the badge is computed, so the unread sum below already
        // includes it.
        ChatDataManager.getInstance(getActivity()).addMessage(roomUser, chat.getContent(), isCurrentUser);
        ChatDataManager.getInstance(getActivity()).saveChat(chat);
        if (chatList != null && chatList.isShowing()) {
            chatList.setUserList(room.getChatUserList());
        } else {
            List<RoomUser> tempChatUserList = ChatDataManager.getInstance(getActivity()).getChatUserList();
            if (chat.getFromUserIdx() != User.get().getIdx()) {
                long count = 0;
                for (RoomUser user : tempChatUserList) {
                    // Entries with idx 0 are left out of the unread sum.
                    if (user.getIdx() == 0) {
                        continue;
                    }
                    count += user.getUnreadCount();
                }
                // The badge is capped, so a sum of 120 shows "99+". A sum of 0 hides it.
                if (count > 99) {
                    unreadCountText.setText("99+");
                } else {
                    unreadCountText.setText(String.valueOf(count));
                }
                unreadCountText.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            }
            if (userDialog != null && isCurrentUser)
                userDialog.appendChat(chat, 2);

        }
    }

    private void handleChatMessage(Object obj) {
        // Refreshes the public chat list. A type 274 chat whose content contains the fireworks
        // string also plays the coin animation.
        if (obj instanceof Chat) {
            final Chat chatMsg = (Chat) obj;
            if (chatMsg.getType() == 274 && chatMsg.getContent().contains(getString(R.string.fireworks))) {
                playFireworkCoinAnimation();
            }
        }
        notifyAdapterChanged(adapter);
    }

    @Override
    public void refreshAnchorInfo() {
        // After the parent's refresh, the header is taken from the watched anchor's room user
        // entry. It stays unchanged when that anchor is not in the room list.
        super.refreshAnchorInfo();
        RoomUser anchor = room.findRoomUserById(room.getWatchAnchorId());
        if (anchor == null) {
            return;
        }
        nicknameText.setText(room.isLive() ? getString(R.string.go_live) : anchor.getNickname());
        Uri uri = Uri.parse(anchor.getPhoto());
        playerHead.setImageURI(uri);
    }

    /**
     * 更新缓存中房间主播的金币
     */
    private void refreshAnchorCash() {
        // Refreshes the header from the anchor list entry of the watched anchor. It also resets
        // lastCashCount to that cash, so the next cash update floats only the increase over this
        // value.
        User user = User.get();
        // A tourist in a room that is not live and has no game gets the gift panel opened once.
        // Clearing the preference keeps it from opening again.
        if (user.isTourist() && SpUtil.getBoolean("tourist_first_open_gift_panel", true) && !room.isLive() && room.getAnchor().getGameid() <= 0) {
            showGiftPanel();
            SpUtil.putBoolean("tourist_first_open_gift_panel", false);
        }
        for (RoomUser m : room.getAnchorList()) {
            if (m.getIdx() != room.getWatchAnchorId()) {
                continue;
            }
            playerHead.setImageURI(Uri.parse(m.getPhoto()));
            nicknameText.setText(room.isLive() ? getString(R.string.go_live) : m.getNickname());
            catFoodText.setText(getString(R.string.room_cash, AmountFormatter.format(getActivity(), m.getCashCount())));
            lastCashCount = m.getCashCount();
            break;
        }
    }

    /** Shows the room user strip again with the current list and people count. */
    protected void refreshRoomUsers() {
        // Used by the room user callbacks, ChatFollowEvent, switchAnchor and case 20004.
        RoomUserAdapter roomUserAdapter = this.roomUserAdapter;
        if (roomUserAdapter != null) {
            roomUserAdapter.refresh(room.getRoomUserList(), tempWidth);
        }
    }

    /** Clears the barrages in flight (before a firework and on an anchor switch). */
    protected void resetBarrage() {
        // Passing the anchor the layout already holds to switchAnchor is how the barrages in
        // flight are cleared.
        if (barrageControlLayout != null) {
            barrageControlLayout.switchAnchor(barrageControlLayout.getAnchorIdx());
        }
    }

    private void resetToPublicChat() {
        // Brings the room back to its plain public chat state. It closes the keyboard, the big
        // prize, the firework effect, the pending auto follow, all dialogs and the listed popups,
        // then shows the watched anchor again.
        publicTalkButton.setImageResource(R.drawable.room_public_chat);
        giftControlLayout.setAnim(true);
        hideKeyboard();
        updatePrivateCount();
        clearFireworkEffect();
        handler.removeCallbacks(autoFollowTask);
        dismissAllDialogs();
        dismissPopups(new PopupWindow[]{overlayLayer, chatList, userDialog});
        showWatchAnchor(room.getWatchAnchorId());

    }

    private void switchAnchor(Anchor newAnchor) {
        // Resets every per-anchor view and state before the new anchor's data arrives. A null
        // anchor is ignored.
        if (newAnchor == null) {
            return;
        }
        visibilityData.postValue(false);
        handler.removeCallbacks(autoFollowTask);
        dismissDialogByTag(AutoFollowDF.class.getSimpleName());
        if (sbLayout != null)
            sbLayout.cancelAnim();
        // tempWidth is zeroed before the strip refresh in handleEvent(3, null), so the adapter
        // gets 0 instead of the previous room's count.
        tempWidth = 0;
        // Only refreshes the user strip, and does so only while messageListReady is set and an
        // activity is attached.
        handleEvent(3, null);
        updatePrivateCount();
        clearFireworkEffect();
        notifyAdapterChanged(adapter);
        if (enterView != null) {
            enterView.clearVipList();
            if (enterView.isShowFull()) {
                enterView.stopAnim();
                enterView.setVisibility(View.GONE);
            }
        }
        checkPkPermission();
        hideGameCloseTip();
        roomUser = null;
        if (roomWatchRewardLayout != null) {
            roomWatchRewardLayout.setVisibility(View.GONE);
            handler.removeCallbacks(rewardHideTask);
        }

        if (hintLayout != null && hintLayout.getVisibility() == View.VISIBLE) {
            hintLayout.setVisibility(View.GONE);
            handler.removeCallbacks(hintHideTask);
        }

        if (relativeLayout != null && relativeLayout.getVisibility() == View.VISIBLE) {
            relativeLayout.setVisibility(View.GONE);
            bottomButtonLayout.setVisibility(View.VISIBLE);
            if (atInput != null) {
                atInput.setText("");
                if (keyboardShown)
                    KeyboardUtil.hide(atInput);
            }
        }
        TextView infoText = this.infoText;
        if (unreadCount > 0 && infoText != null) {
            unreadCount = 0;
            infoText.setVisibility(View.GONE);
        }
        emptyView.setVisibility(View.GONE);
        overlayView.setVisibility(View.GONE);
        closeImage.setVisibility(View.GONE);
        inputText.setVisibility(View.GONE);
        unreadCountText.setVisibility(View.GONE);
        QuickSendGift quickSendGift = this.quickSendGift;
        if (quickSendGift != null && quickSendGift.getCurrentProgress() > 0) {
            quickSendGift.reset();
        }
        LuckyBoxView luckyBox = this.luckyBox;
        if (luckyBox != null) {
            luckyBox.reset();
            luckyBox.setVisibility(View.GONE);
        }
        hideWebp();
        if (giftRainLayout != null) {
            giftRainLayout.stopRain();
        }
        hideFireworkBox();
        if (fireworkView != null) {
            fireworkView.closeTransfer();
            fireworkView.endCountDown();
            fireworkView.closeFireworkDesc();
        }
        if (giftControlLayout != null) {
            giftControlLayout.switchRoom();
        }
        // The header is blanked (picture, people count "0", name and cash) until refreshAnchorCash
        // or bindRoomInfo fill it again.
        playerHead.setImageURI("");
        guardBarrageCount = 0;
        updateHintText();
        room.setChangeMicPhoneType(false);

        GuardManager.getInstance().clear();
        refreshWatchAnchor(room.getWatchAnchorId());
        refreshRoomUsers();
        followCountText.setText(getString(R.string.room_people, "0"));
        nicknameText.setText("");
        catFoodText.setText("");
        // Barrages are cleared with the old anchor id before the layout is pointed at the new
        // anchor's id.
        resetBarrage();
        if (barrageControlLayout != null) {
            barrageControlLayout.switchAnchor(newAnchor.getUserIdx());
        }
        // Room games
        if (gameWebView != null && isGameRoom()) {
            exitGame();
            hideGameWebView();
            bannerImage.setVisibility(View.VISIBLE);
            roomGame = null;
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
        // Cancels the countdown and drops every pending lottery and result, so the new anchor's
        // first lottery starts fresh.
        clearLotteryState();
        updateStickerForAnchor(newAnchor.getUserIdx());
    }

    /**
     * If the current watching host has a sticker, show it; otherwise hide the sticker view
     *
     * @param anchorIdx
     */
    public void updateStickerForAnchor(int anchorIdx) {
        // Stored info that belongs to the watched anchor and not to the current user is shown when
        // anchorIdx matches, and hidden otherwise. In every other case a visible sticker show view
        // is hidden. Without stored info nothing changes.
        if (stickerInfo == null) return;
        if (stickerInfo.getIdx() != User.get().getIdx() && room.getWatchAnchorId() == stickerInfo.getIdx()) {
            if (stickerUserShowLayout != null) {
                if (stickerInfo.getIdx() == anchorIdx) {
                    stickerUserShowLayout.setStickerInfo(stickerInfo);
                } else {
                    stickerUserShowLayout.setVisibility(View.GONE);
                }
            }
            return;
        }
        if (stickerUserShowLayout != null && stickerUserShowLayout.getVisibility() == View.VISIBLE) {
            stickerUserShowLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 清除抽奖状态
     */
    private void clearLotteryState() {
        // Clears the flag as well as the maps, so the next 20801 is not blocked by a countdown
        // that was cancelled here.
        lotteryDrawModels.clear();
        countContainer.setVisibility(View.GONE);
        lotteryTimerRunning = false;
        lotteryCountdown.cancel();
        lotIdRangeMap.clear();
        lotteryResults.clear();
    }

    /**
     * 显示烟花盒子
     */
    private void showFireworkBox() {
        // Places the box at random, with x in [0, screenWidth - 170 dp) and y in [100 dp,
        // screenHeight - 280 dp). For example, at a width of 1080 px and density 3, x stays below
        // 570. The coin is set 29 dp and 16 dp inside the box and stays invisible until
        // playFireworkCoinAnimation shows it. Clicks on the box go to this fragment's onClick.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        int yMin = DensityUtil.dp2px(100);
        int yMax = DensityUtil.getScreenHeight(activity) - DensityUtil.dp2px(280);
        int xMax = DensityUtil.getScreenWidth(activity) - DensityUtil.dp2px(170);
        int x = (int) (Math.random() * xMax);
        int y = (int) (Math.random() * (yMax - yMin)) + yMin;

        View contentView = rootView;
        if (fireworkBoxLayout == null) {
            ViewStub vs = contentView.findViewById(R.id.vs_firework_box);
            if (vs != null) {
                fireworkBoxLayout = (RelativeLayout) vs.inflate();
            }
        }
        if (fireworkBoxLayout == null)
            return;
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) fireworkBoxLayout.getLayoutParams();
        rlp.setMargins(x, y, 0, 0);
        fireworkBoxLayout.setLayoutParams(rlp);
        fireworkBoxLayout.setVisibility(View.VISIBLE);
        fireworkBoxLayout.setOnClickListener(this);

        View ivCoin = contentView.findViewById(R.id.iv_firework_coin);
        rlp = (RelativeLayout.LayoutParams) ivCoin.getLayoutParams();
        rlp.setMargins(x + DensityUtil.dp2px(29), y + DensityUtil.dp2px(16), 0, 0);
        ivCoin.setLayoutParams(rlp);
        ivCoin.setVisibility(View.INVISIBLE);
    }

    private void hideFireworkBox() {
        // The box stays inflated and only becomes GONE, so showFireworkBox reuses it.
        if (fireworkBoxLayout != null) {
            fireworkBoxLayout.setVisibility(View.GONE);
        }
    }

    private void refreshShareRemind() {
        // The reminder shows while the shared count is below the total. With no share task it is
        // hidden. An open panel is refreshed either way.
        ShareTask shareTask = ShareTaskManager.getInstance().getShareTask();
        if (shareTask != null && (shareTask.getSharedCount() < shareTask.getTotalCount())) {
            shareRemindImage.setVisibility(View.VISIBLE);
        } else {
            shareRemindImage.setVisibility(View.GONE);
        }
        PanelView panelLayerView = overlayLayer;
        if (panelLayerView != null) {
            panelLayerView.refresh();
        }
    }

    private AnimationSet createCashFloatAnimation() {
        // Two sets are built once, one per float TextView. Each fades from 1 to 0 and rises 1.5
        // times its own height over 1 s with a decelerate factor of 2. fillAfter keeps the text
        // faded out after the end.
        if (chatAnimSets == null) {
            chatAnimSets = new AnimationSet[2];
            for (int i = 0; i < chatAnimSets.length; i++) {
                chatAnimSets[i] = new AnimationSet(true);
                AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
                alpha.setDuration(1000);
                TranslateAnimation transDown = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, -1.5f);
                transDown.setDuration(1000);
                DecelerateInterpolator deceleratedInterpolator = new DecelerateInterpolator(2);
                chatAnimSets[i].addAnimation(alpha);
                chatAnimSets[i].addAnimation(transDown);
                chatAnimSets[i].setInterpolator(deceleratedInterpolator);
                chatAnimSets[i].setFillAfter(true);
            }
        }
        // The set matches the view chosen by catFoodIndex in updateCatFoodFloat, so each TextView
        // always reuses its own set.
        return chatAnimSets[catFoodIndex];
    }


    private void notifyAdapterChanged(RecyclerView.Adapter adapter) {
        // Redraws the whole list, and does nothing when the adapter is not created yet.
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCardClick(Gift sb) {
        // Opens the card of the gift sender when they are still in the room, and otherwise shows a
        // centred user_leave toast.
        int userIdx = sb.getFromUserIdx();
        RoomUser user = room.findRoomUserById(userIdx);
        if (user == null) {
            Toast toast = Toast.makeText(getContext(), getResources().getString(R.string.user_leave), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            showUserCard(user.getIdx());
        }
    }

    // Room membership changes reported by an open user card: the user strip is redrawn.

    @Override
    public void onUserEnter(RoomUser roomUser) {
        refreshRoomUsers();
    }

    @Override
    public void onUserUpdate(RoomUser roomUser, int onlineUser) {
        refreshRoomUsers();
    }

    @Override
    public void onUserLeave(RoomUser roomUser) {
        refreshRoomUsers();
    }

    @Override
    public void onRoomRefresh() {
        refreshRoomUsers();
    }

    @Override
    public void onUserMute(RoomUser roomUser) {
        refreshRoomUsers();
    }

    @Override
    public void onUserRoleChange(RoomUser roomUser, int newRole) {
        refreshRoomUsers();
    }

    /** The barrage lanes have emptied; nothing here waits for that. */
    @Override
    public void onBarrageEnd() {
    }

    /** Follow button of a gift channel: the same as a follow-gift pick. */
    @Override
    public void onGiftSelected(Gift gift) {
        // Forwarded to the follow gift handler.
        onFollowGiftListener(gift);
    }

    /** Cut button of a gift channel: the same as an intercept-gift pick. */
    @Override
    public void onGiftReceived(Gift gift) {
        // Forwarded to the intercept gift handler.
        onInterceptGiftListener(gift);
    }

    /**
     * 添加沙包礼物通道
     */
    @Override
    public void onEffectEnd(GiftChannelLayout sbLayoutManager) {
        // The layout is always stored. It is repositioned, and the sandbag layout shown, only when
        // the room is not live or the effects switch is on.
        this.giftChannelLayout = sbLayoutManager;
        if (!room.isLive() || SpUtil.getBoolean("room_effects_switch", true)) {
            updateChannelPosition(sbLayoutManager);
            ///Display sand package layout
            showSbLayout();
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Map<String, Object> event) {
        // Only maps with the ShowGiftRain key are handled. The rain uses "<giftId>.png" from the
        // gift cache directory as its icon.
        if (event.containsKey(Room.ShowGiftRain)) {
            // The stub is found only the first time. Later rains reuse giftRainLayout.
            ViewStub stubGiftRain = rootView.findViewById(R.id.vs_gift_rain);
            if (stubGiftRain != null) {
                giftRainLayout = (GiftRainLayout) stubGiftRain.inflate();
            }
            if (giftRainLayout == null) {
                return;
            }
            GiftRain giftRain = (GiftRain) event.get(Room.ShowGiftRain);
            File giftDir = FileCacheUtil.getCacheDir(getActivity(), "gift");
            String path = giftDir.getAbsolutePath() + File.separator + giftRain.getGiftId() + ".png";
            giftRainLayout.setGiftIcon(path);
            giftRainLayout.startRain();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatFollowEvent event) {
        // Hides the status text and redraws the user strip.
        statusText.setVisibility(View.GONE);
        refreshRoomUsers();
    }


    /**
     * 显示弹幕
     *
     */
    private void showBarrage(Barrage barrage) {
        // A barrage is dropped when its sender is not in the room, it is not full-server and its
        // room id differs from the current room. Known senders have their level, name, grand level
        // and picture filled in from the room list.
        if (barrage == null) {
            return;
        }
        RoomUser roomUser = room.findRoomUserById(barrage.getFromIdx());
        RoomUser toUser = room.findRoomUserById(barrage.getToIdx());
        if (roomUser == null && !barrage.isFullServer() && room.getAnchor().getRoomId() != barrage.getRoomId()) {
            return;
        }

        if (roomUser != null) {
            barrage.setFromLevel(roomUser.getLevel());
            barrage.setFromName(roomUser.getNickname());
            barrage.setFromGrandLevel(roomUser.getGrandLevel());
            barrage.setFromHead(roomUser.getPhoto());
            if (toUser != null) {
                barrage.setToName(toUser.getNickname());
            }
        }

        // Types 5, 6, 7 and 11, and full-server barrages, only fly across the screen. Every other
        // barrage is also copied into the public chat, and handleEvent(5, null) refreshes the
        // list.
        switch (barrage.getType()) {
            case 5:
            case 6:
            case 7:
            case 11:
                break;
            default:
                //本房间弹幕同时加入公屏
                if (barrage.isFullServer()) break;
                Chat chat = new Chat();
                chat.setContent(barrage.getContent());
                chat.setFromUserIdx(barrage.getFromIdx());
                chat.setToUserIdx(barrage.getToIdx());
                chat.setFromGrandLevel(barrage.getFromGrandLevel());
                if (roomUser != null) {
                    chat.setFromUserName(roomUser.getNickname());
                    chat.setFromLevel(roomUser.getLevel());
                    chat.setFromGrandLevel(roomUser.getGrandLevel());
                }
                if (room.addChat(chat)) {
                    handleEvent(5, null);
                }
                break;
        }


        BarrageControlLayout temp = barrageControlLayout;
        if (temp == null) {
            // The barrage layout is inflated for the first barrage and kept in
            // barrageControlLayout. This fragment becomes its listener.
            ViewStub ivBarrage = rootView.findViewById(R.id.vs_barrage_control_layout);
            temp = (BarrageControlLayout) ivBarrage.inflate();
            barrageControlLayout = temp;
            temp.setOnBarrageListener(this);
        }
        temp.startBarrage(barrage);
    }


    /**
     * 开始倒计时
     *
     * @param count
     */
    private void startCountDown(int count) {
        // Spreads count heart ticks over at most 5 s, with 500 ms added at the end. For example, a
        // count of 3 gives 3000 ms plus 500 at 1000 ms steps. A count of 10 gives 5000 plus 500 at
        // 500 ms steps. A count of 7 gives a step of 714 through integer division. A count of 0
        // gives 500 ms at 1000 ms steps. Any earlier timer is cancelled first.
        int totalTime;
        if (count < 5) {
            totalTime = count * 1000;
        } else {
            //大于等于5  等于5秒钟
            totalTime = 5000;
        }
        long interalTime;
        //时间间隔，如果总数小于5以时间间隔为1秒，否者总数刚好分布在总时间内
        if (count < 5) {
            interalTime = 1000;
        } else {
            interalTime = totalTime / count;
        }
        TopLayerClickFragment.HeartCountDownTimer temp = heartTimer;
        if (temp != null) {
            temp.cancel();
        }

        ///多留0.5秒
        totalTime += 500;
        // Replaces the stored timer, so only the newest countdown can later be cancelled by this
        // method or onDestroy.
        temp = new TopLayerClickFragment.HeartCountDownTimer(totalTime, interalTime);
        heartTimer = temp;
        heartTimer.start();
    }


    private void showSbLayout() {
        // Inflates the sandbag layout on first use, then starts its animation with tempHeight on
        // every call.
        ViewStub vsSbLayout = rootView.findViewById(R.id.vs_sb_layout);
        if (vsSbLayout != null) {
            sbLayout = (SbLayout) vsSbLayout.inflate();
        }
        if (sbLayout == null)
            return;
        sbLayout.startSbAnim(tempHeight);
    }

    public void showRoomWatchReward(String showContent) {
        // Inflates the reward banner once, sets the text and schedules it to hide 10 s later,
        // replacing any earlier hide.
        ViewStub stubRoomWatchReward = rootView.findViewById(R.id.vs_room_watch_reward);
        if (stubRoomWatchReward != null) {
            roomWatchRewardLayout = (LinearLayout) stubRoomWatchReward.inflate();
        }
        if (roomWatchRewardLayout == null) {
            return;
        }
        roomWatchRewardLayout.setVisibility(View.VISIBLE);
        TextView tvRewardContent = roomWatchRewardLayout.findViewById(R.id.tv_reward);
        tvRewardContent.setText(showContent);
        handler.removeCallbacks(rewardHideTask);
        handler.postDelayed(rewardHideTask, 10000);
    }


    public void showBigPrize(WinBigPrize bigPrize) {
        // When the view is already showing, a running animation is stopped and its pending hide
        // removed. A non-null prize with an existing animatable then restarts that animation and
        // hides it again after 2400 ms. Otherwise a new controller loads the animation, from a
        // fixed file name in the big_gift cache when that file exists and from the prize's animUrl
        // otherwise. A null prize loads nothing.
        SimpleDraweeView bigPrizeDraweeView = rootView.findViewById(R.id.sd_win_big_prize);
        DraweeController controller = bigPrizeDraweeView.getController();
        if (bigPrizeDraweeView.getVisibility() == View.VISIBLE && controller != null) {
            Animatable animatable = controller.getAnimatable();
            if (animatable != null && animatable.isRunning()) {
                animatable.stop();
                handler.removeCallbacks(bigPrizeHideTask);
            }
            if (bigPrize != null && animatable != null) {
                animatable.start();
                handler.postDelayed(bigPrizeHideTask, 2400);
                return;
            }
        }
        if (bigPrize == null) {
            return;
        }
        File bigGiftDir = FileCacheUtil.getCacheDir(getActivity(), "big_gift");
        File bigPrizeFile = new File(bigGiftDir, "10311.webp");
        String uri;
        if (bigPrizeFile.exists() && bigPrizeFile.isFile()) {
            uri = "file://" + bigPrizeFile.getAbsolutePath();
        } else {
            uri = bigPrize.getAnimUrl();
        }
        bigPrizeDraweeView.setVisibility(View.VISIBLE);
        controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .setOldController(controller).build();
        bigPrizeDraweeView.setController(controller);
        handler.postDelayed(bigPrizeHideTask, 2400);
    }

    public void updatePrivateCount() {
        // Stops a running big prize animation and hides the view. Used as bigPrizeHideTask and
        // during resets.
        SimpleDraweeView bigPrizeDraweeView = rootView.findViewById(R.id.sd_win_big_prize);
        DraweeController controller = bigPrizeDraweeView.getController();
        if (bigPrizeDraweeView.getVisibility() == View.VISIBLE && controller != null) {
            Animatable animatable = controller.getAnimatable();
            if (animatable != null && animatable.isRunning()) {
                animatable.stop();
            }
            bigPrizeDraweeView.setVisibility(View.GONE);
        }
    }

    /**
     * 播放烟花特效
     */
    private void showFireworkEffect(Object obj) {
        // Shows the firework effect from a cached webp file or the remote one. handleEvent(40004)
        // then ends the countdown and hides the box, and the yanhua sound plays. When the sound
        // finishes, hideFireworkEffect hides the view and handleEvent(40005) shows the box again,
        // so the box's return follows the sound's end.
        SimpleDraweeView fireworkEffect = rootView.findViewById(R.id.iv_firework_effect);
        fireworkEffect.setVisibility(View.VISIBLE);
        File bigGiftDir = FileCacheUtil.getCacheDir(getActivity(), "big_gift");
        File bigPrizeFile = new File(bigGiftDir, "10107.webp");
        String uri;
        if (bigPrizeFile.exists() && bigPrizeFile.isFile()) {
            uri = "file://" + bigPrizeFile.getAbsolutePath();
        } else {
            uri = UrlUtil.getUrl("/Gift/firework_anim.webp");
        }
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .setOldController(fireworkEffect.getController()).build();
        fireworkEffect.setController(controller);
        handleEvent(40004, obj);
        EffectPlayer.play(getActivity(), false, R.raw.yanhua, () -> hideFireworkEffect(fireworkEffect));
    }

    private void hideFireworkEffect(SimpleDraweeView fireworkEffect) {
        fireworkEffect.setVisibility(View.GONE);
        handleEvent(40005, null);
    }

    /**
     * 清除烟花特效
     */
    private void clearFireworkEffect() {
        // Stops the effect sound, clears the image and hides the view.
        EffectPlayer.stop();
        SimpleDraweeView fireworkEffect = rootView.findViewById(R.id.iv_firework_effect);
        fireworkEffect.setImageDrawable(null);
        fireworkEffect.setVisibility(View.GONE);
    }

    /**
     * 隐藏守护贴纸
     */
    public void showGuardDialog() {

        // Hides the sticker layout when it is visible.
        if (stickerLayout != null && stickerLayout.getVisibility() == View.VISIBLE) {
            stickerLayout.setVisibility(View.GONE);
        }

    }

    public void showGuardSeatDialog() {

        // Not shown during PK, or when this user has no stored background (key
        // "<idx>sticker_id_bg", where -1 means none). The sticker layout is inflated on first use
        // and shown with that background.
        if (AppHolder.getInstance().isPK()) {
            return;
        }
        int currentId = User.get().getIdx();
        int backgroundId = SpUtil.getInt(currentId + "sticker_id_bg", -1);
        if (backgroundId == -1) {
            return;
        }
        if (stickerLayout == null) {
            ViewStub vsSticker = rootView.findViewById(R.id.vs_sticker);
            if (vsSticker != null) {
                stickerLayout = (StickerConstrainLayout) vsSticker.inflate();
            }
        }

        stickerLayout.setVisibility(View.VISIBLE);
        stickerLayout.setBgAndText(backgroundId, false);
        stickerLayout.setOnStickerClickListener(new StickerConstrainLayout.StickerClickListener() {
            @Override
            public void onEdit() {
                // Editing the sticker opens the sticker input bar through sendLike.
                sendLike();
            }

            @Override
            public void onClose() {
                stickerLayout.setVisibility(View.GONE);
                KeyboardUtil.hide(messageEdit);
            }
        });
    }

    public void followAnchor() {
        // Updates the sticker text, when a sticker layout exists.
        if (stickerLayout != null) {
            stickerLayout.setStickerText(false);
        }
    }

    public void onPlayLayoutClick() {
        // Closes the sticker input bar and hides the sticker's close button. The bottom buttons
        // come back only when the chat input layout is not visible.
        if (stickerEditLayout != null) {
            stickerEditLayout.setVisibility(View.GONE);
            if (stickerLayout != null) {
                stickerLayout.setIvStickerCloseShow(View.GONE);
            }
            if (relativeLayout != null && relativeLayout.getVisibility() != View.VISIBLE) {
                //When the sticker input bar is closed and the chat input is hidden, the bottom should be shown again
                bottomButtonLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void sendLike() {
        // Sets the flag read by keyboard cases 33 and 34 before opening the bar. The first call
        // inflates the input and takes messageEdit from it. Later calls reset its text through
        // setEditText. The edit then gets focus and the keyboard is requested through
        // KeyboardUtil.show with 100.
        stickerInputShowing = true;
        if (stickerEditLayout == null) {
            ViewStub vsSticker = rootView.findViewById(R.id.vs_sticker_input);
            if (vsSticker != null) {
                stickerEditLayout = (StickerEditConstrainLayout) vsSticker.inflate();
                messageEdit = rootView.findViewById(R.id.et_text);
            }
        } else {
            stickerEditLayout.setEditText();
        }
        stickerEditLayout.setVisibility(View.VISIBLE);
        messageEdit.requestFocus();
        KeyboardUtil.show(messageEdit, 100);
    }

    protected void checkPkPermission() {
        // Stops the room notice animation and hides the view. Used by switchAnchor and onDestroy.
        if (roomNoticeView == null)
            return;
        roomNoticeView.clearRoomNoticeAnimator();
        roomNoticeView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Unregisters first so that no EventBus event arrives during teardown. Every pending
        // handler task, timer and animation is then cancelled before the parent is destroyed, and
        // the gift list and gift config caches are cleared.
        EventBus.getDefault().unregister(this);
        updatePrivateCount();
        clearFireworkEffect();
        handler.removeCallbacks(bigPrizeHideTask);
        handler.removeCallbacks(autoFollowTask);
        handler.removeCallbacks(rewardHideTask);
        handler.removeCallbacks(hintHideTask);
        lotteryCountdown.cancel();
        if (heartTimer != null) {
            heartTimer.cancel();
        }
        if (sbLayout != null) {
            sbLayout.cancelAnim();
        }
        if (giftRainLayout != null) {
            giftRainLayout.stopRain();
        }
        if (audioRecordButton != null) {
            audioRecordButton.release();
        }
        GiftListCache.getInstance().clear();
        GiftConfigCache.getInstance().clear();
        checkPkPermission();
        handler.removeCallbacks(autoScrollTask);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EnterRoom39 enterRoom39) {
        // Only level 39 events are handled. A stop event hides the banner, and any other event
        // replays it.
        if (enterRoom39.getLevel() == 39) {
            if (enterRoom39.isStop()) {
                hideEnterRoom39();
            } else {
                showEnterRoom39();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JoinLotterySuccess success) {
        // Only the first model with a matching lot id is marked as joined.
        for (Map.Entry<Integer, LotteryDrawModel> entry : lotteryDrawModels.entrySet()) {
            if (entry.getValue().getLotId() == success.getLotId()) {
                entry.getValue().setJoin(true);
                break;
            }
        }
    }

    private void showEnterRoom39() {
        // Cancels any running entry animation first. The stub is inflated once, and its four
        // images are captured in the order animateEnterRoomViews expects.
        hideEnterRoom39();
        ViewStub vsMl = rootView.findViewById(R.id.enter_room_39);
        if (vsMl != null) {
            enterRoom39Layout = (RelativeLayout) vsMl.inflate();
            enterRoomImages[0] = enterRoom39Layout.findViewById(R.id.enter_room_left);
            enterRoomImages[1] = enterRoom39Layout.findViewById(R.id.enter_room_top);
            enterRoomImages[2] = enterRoom39Layout.findViewById(R.id.enter_room_right);
            enterRoomImages[3] = enterRoom39Layout.findViewById(R.id.enter_room_bottom);
        }
        // Posted to the message list, so the animation starts after layout, when its height used
        // in startEnterRoom39Animation is known.
        messageRecycler.post(() -> startEnterRoom39Animation());
    }

    private void startEnterRoom39Animation() {
        // Hides all four images, so each one appears only while its own animator runs.
        int i = 0;
        while (true) {
            ImageView[] imageViewArr = enterRoomImages;
            if (i >= imageViewArr.length) {
                break;
            }
            imageViewArr[i].setVisibility(View.GONE);
            i++;
        }
        enterRoom39Layout.setVisibility(View.VISIBLE);
        // The ratio is (message list height + 30 dp) / screen height. For example, 600 px + 90 px
        // over 2000 px gives 0.345.
        animateEnterRoomViews(500, (float) (messageRecycler.getHeight() + DensityUtil.dp2px(30)) / screenHeight);
    }

    /**
     * 播放进入房间动画
     *
     * @param duration
     * @param translateYRatio
     */
    private void animateEnterRoomViews(long duration, float translateYRatio) {
        // Five animators play one after another. Image 0 rises over duration * (1 - ratio), images
        // 1 to 3 each sweep across for the full duration, and image 0 rises again over duration *
        // ratio. With a duration of 500 and a ratio of 0.345, the first step lasts 327 ms and the
        // last 172 ms, about 2 s in all.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(enterRoomImages[0], "translationY", -screenHeight * translateYRatio, -screenHeight * (1 - translateYRatio) - 100);
        animator1.setDuration((long) (duration * (1 - translateYRatio)));
        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                enterRoomImages[0].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                enterRoomImages[0].setVisibility(View.GONE);
            }
        });

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(enterRoomImages[1], "translationX", -200, screenWidth + 100);
        animator2.setDuration(duration);
        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                enterRoomImages[1].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                enterRoomImages[1].setVisibility(View.GONE);
            }
        });

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(enterRoomImages[2], "translationY", -200, screenHeight + 100);
        animator3.setDuration(duration);
        animator3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                enterRoomImages[2].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                enterRoomImages[2].setVisibility(View.GONE);
            }
        });

        ObjectAnimator animator4 = ObjectAnimator.ofFloat(enterRoomImages[3], "translationX", 200, -screenWidth - 100);
        animator4.setDuration(duration);
        animator4.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                enterRoomImages[3].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                enterRoomImages[3].setVisibility(View.GONE);
            }
        });

        ObjectAnimator animator5 = ObjectAnimator.ofFloat(enterRoomImages[0], "translationY", 200, -screenHeight * translateYRatio + 200);
        animator5.setDuration((long) (duration * translateYRatio));
        animator5.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                enterRoomImages[0].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                enterRoomImages[0].setVisibility(View.GONE);
            }
        });


        // The set is built only on the first call. Later calls restart it with the animators, and
        // the ratio, captured then.
        if (enterRoomAnimSet == null) {
            enterRoomAnimSet = new AnimatorSet();
            enterRoomAnimSet.playSequentially(animator1, animator2, animator3, animator4, animator5);
        }

        enterRoomAnimSet.start();

    }

    /**
     * 隐藏39等级进入房间动画
     */
    public void hideEnterRoom39() {
        // Cancels the entry animation and hides its layout when visible. showEnterRoom39 calls
        // this before each replay.
        if (enterRoomAnimSet != null) {
            enterRoomAnimSet.cancel();
        }
        if (enterRoom39Layout != null && enterRoom39Layout.getVisibility() == View.VISIBLE) {
            enterRoom39Layout.setVisibility(View.GONE);
        }
    }


}
