/*
 * Shows a profile card dialog for one room user, found by an idx, and lets the viewer act on that
 * user. onCreate looks up the user in the room user list passed in the arguments and decides
 * whether the identity is hidden. onViewCreated then starts up to three requests (online position,
 * first guard, detailed info), and RxLife delivers their results to the views on the main thread.
 * Clicks go through onClick, while moderation actions go through a context menu whose visible
 * items depend on the viewer's led and level and on the target's led. Room-affecting actions go to
 * a caller-set RoomUserEventListener, to EventBus or to BaseSocket, and a FollowManager observer
 * keeps the follow button current.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.LevelResources;
import com.tg.base.util.NetworkUtils;
import com.tg.base.util.ParserFactory;
import com.tg.base.util.ToastUtils;
import com.tg.base.view.GradeLevelView;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.RoomUserEventListener;
import com.zalveren.miaolive.databinding.UserCardDfBinding;
import com.zalveren.miaolive.manager.CatHouseManager;
import com.zalveren.miaolive.manager.EnterEffectManager;
import com.zalveren.miaolive.manager.FollowManager;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.manager.UserCacheManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.Guard;
import com.zalveren.miaolive.model.GuardListInfo;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.model.PropsInfo;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserCard;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.UserKuAi;
import com.zalveren.miaolive.model.UserShuiJing;
import com.zalveren.miaolive.model.WeekStar;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.ReportActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.fansgroup.JoinFansGroupDF;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomBottomDF;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.FileUtil;
import com.zalveren.miaolive.util.FormatUtil;
import com.zalveren.miaolive.util.LevelUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class UserCardDF extends BaseDialogFragment {

    /**
     * Set in onCreateView; every view-touching method assumes it is non-null, so they may only run
     * after the view exists.
     */
    private UserCardDfBinding binding;
    /**
     * Storing the result of get() keeps an ordinary strong reference in this field, so the
     * WeakReference itself is not retained.
     */
    private FragmentActivity activity;

    /**
     * Cleared in onDestroy; every use checks it for null first.
     */
    private RoomUserEventListener actionListener;
    /**
     * Stream address recorded by fetchPosition and handed to SuperTubeKitDialogFragment; stays
     * null until the online-info request has produced a value.
     */
    private String liveFlv;

    /**
     * Entry from roomUserList matching userIdx; null when the user is not in that list, which
     * makes onViewCreated load from the network and disable buttons.
     */
    private RoomUser roomUser;
    /**
     * Starts as the argument idx and is overwritten by bindUserCard with the bound card's idx, so
     * later clicks and requests target the card actually shown.
     */
    private int userIdx;
    /**
     * Idx of the first guard from loadGuard; 0 (nothing loaded) makes the guard bar open a web
     * page instead of another card.
     */
    private int guardIdx;
    /**
     * Reset to 0 before each guard seat request and set from the first result entry.
     */
    private int topGuardIdx = 0;
    /**
     * Default used when roomUser is null; bindUserInfo treats 3 and 11 as alternate info models
     * and anything else as the standard UserInfo.
     */
    private int platform = 1;

    /**
     * Read from UserCacheManager, flipped by toggleSeal; it titles the user_follow menu item and
     * seeds the seal dialog, and is independent of FollowManager's state used by
     * refreshFollowButton.
     */
    private boolean isFollowed;
    /**
     * Last detailed info received; null until loadUserInfo succeeds, then used by private chat and
     * toggleSeal.
     */
    private UserInfo userInfo;

    /**
     * Computed once in onCreate and only when roomUser was found; otherwise it stays false.
     */
    private boolean isHiddenUser = false;//是否隐藏用户
    /**
     * Its roomType selects behaviour: 1 or 2 opens private chat, and 2 also allows the voice-level
     * label.
     */
    private RoomViewModel roomViewModel;
    private ArrayList<RoomUser> roomUserList;
    /**
     * When true, the silence, block and kick menu items stay hidden.
     */
    private boolean isGuardSeatDialog = false;

    /**
     * The Room parameter is not stored; only idx, flag and list go into the arguments, so they
     * survive recreation, and onCreate reads them back under the same keys.
     */
    public static UserCardDF newInstance(Room room, int idx, boolean isGuardSeatDialog, ArrayList<RoomUser> roomUserList) {
        UserCardDF userCardDF = new UserCardDF();
        Bundle extras = new Bundle();
        extras.putInt("dialog_idx", idx);
        extras.putBoolean("rooom_guard_seat_dialog", isGuardSeatDialog);
        extras.putParcelableArrayList("dialog_room_user_list", roomUserList);
        userCardDF.setArguments(extras);
        return userCardDF;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = new WeakReference<>(getActivity()).get();
        Bundle args = getArguments();
        if (args != null) {
            userIdx = args.getInt("dialog_idx");
            isGuardSeatDialog = args.getBoolean("rooom_guard_seat_dialog");
            roomUserList = args.getParcelableArrayList("dialog_room_user_list");
            // Obtained only when arguments exist; later code reads roomViewModel.roomType without
            // a null check.
            roomViewModel = getViewModel(RoomViewModel.class);
            // Linear search of the passed list; the first entry with a matching idx wins.
            roomUser = findRoomUser(userIdx);
            if (roomUser != null) {
                isHiddenUser = LevelUtil.isInvisible(roomUser.getLevel(), roomUser.getInvisible());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup group, Bundle bs) {
        // attachToRoot is false because the dialog machinery attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.user_card_df, group, false);
        // All data-bound clicks are routed to onClick.
        binding.setClickHandler(this::onClick);
        binding.tvIdx.setOnLongClickListener(this::onLongClick);
        // Observing with the view lifecycle owner removes the observer when the view is destroyed;
        // each change re-evaluates the follow button.
        FollowManager.getInstance().getFollowSet().observe(getViewLifecycleOwner(), this::onFansChanged);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bs) {
        // Runs first because it tints both buttons white, and disableButtons/disableSelfButtons
        // below must overwrite that with gray.
        initFollowState();
        setupHiddenView();
        // User not in the room list: the online position is fetched and homepage, private message
        // and report are all disabled.
        if (roomUser == null) {
            loadUserCard(userIdx);
            disableButtons();
        } else {
            User user = User.get();
            // Level 0 users are bound from the local RoomUser; for someone else the early return
            // skips the guard and info requests entirely, while for oneself they still run but the
            // online position is not fetched.
            if (roomUser.getLevel() == 0) {
                if (userIdx != user.getIdx()) {
                    bindUserCard(new UserCard(roomUser));
                    return;
                } else {
                    disableSelfButtons();
                }
            } else {
                // Any other level fetches the online position; one's own card additionally gets
                // the self button states.
                loadUserCard(userIdx);
                if (userIdx == user.getIdx()) {
                    disableSelfButtons();
                }
            }
        }
        loadGuard(userIdx);// 找守护
        if (roomUser != null) {
            // Without a roomUser the platform stays at its default of 1.
            platform = roomUser.getPlatform();
        }
        // Its result reaches bindUserCard, which fills most of the card.
        loadUserInfo(userIdx, platform);

    }

    /**
     * Hides identity sections and shows a tip when the user is invisible; the tip's span ranges
     * 0-4, 4-8 and 8-17 cover the 17 characters of this exact text and must be updated if the text
     * changes.
     */
    private void setupHiddenView() {
        if (isHiddenUser) {
            binding.layoutHiddenTip.setVisibility(View.VISIBLE);
            binding.layoutGuard.setVisibility(View.GONE);
            binding.identityBar.setVisibility(View.GONE);
            binding.layoutGuardSeat.setVisibility(View.GONE);
            binding.identityTags.setVisibility(View.GONE);
            binding.identityBadges.setVisibility(View.GONE);
            binding.tvSign.setVisibility(View.GONE);
            binding.identityDivider.setVisibility(View.GONE);
            binding.identityRowTop.setVisibility(View.GONE);
            binding.identityRowBottom.setVisibility(View.GONE);
            SpannableString string = new SpannableString("该用户是九五至尊，隐藏了自己的身份");
            string.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            string.setSpan(new ForegroundColorSpan(Color.parseColor("#F87065")), 4, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            string.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 8, 17, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            binding.tvHiddenTip.setText(string);
            binding.tvLevelLink.setOnClickListener(this::openLevelWeb);
        } else {
            binding.layoutHiddenTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Centers the dialog at 305dp width, re-applied each time the fragment starts.
        applyWindow(Gravity.CENTER, DensityUtil.dp2px(305), height);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.user_dialog_select_seat);
        activity.getMenuInflater().inflate(R.menu.user_dialog, menu);

        User user = User.get();
        int level = user.getLevel();
        int led = user.getLed();
        int roomLed = roomUser != null ? roomUser.getLed() : 0;
        // && binds tighter than ||, giving three cases, each outside a guard-seat dialog: led 100
        // on anyone but oneself; led 60 on a target whose led is neither 100 nor 60; led 50 on a
        // target whose led is not 100, 60 or 50. Example: viewer led 60 and target led 50 shows
        // the items, target led 60 hides them. roomLed is 0 without a roomUser, so led 60 or 50
        // viewers see them then.
        if (led == 100 && userIdx != user.getIdx() && !isGuardSeatDialog
                || led == 60 && roomLed != 100 && roomLed != 60 && !isGuardSeatDialog
                || led == 50 && roomLed != 100 && roomLed != 60 && roomLed != 50 && !isGuardSeatDialog) {
            menu.findItem(R.id.off_action).setVisible(true);
            menu.findItem(R.id.silence_action).setVisible(true);
            menu.findItem(R.id.silence_180_action).setVisible(true);
            menu.findItem(R.id.llBlock).setVisible(true);
        }

        // Only a led 100 viewer, looking at another user whose led is 50, gets the manage item;
        // this check ignores isGuardSeatDialog.
        if (led == 100 && userIdx != user.getIdx() && roomLed == 50) {
            menu.findItem(R.id.manage_action).setVisible(true);
        }

        // Led 100 or 60 viewers get kick unless their own level is 130 or this is a guard-seat
        // dialog.
        if ((user.getLed() == 100 || user.getLed() == 60) && level!=130 && !isGuardSeatDialog) {
            menu.findItem(R.id.kickOff_action).setVisible(true);
        }

        // 超管踢除工具
        if (level == 130) {
            // The level 130 tool appears only on the card of the room's current anchor.
            if (userIdx == AppHolder.getInstance().getCurrentAnchorIdx()) {
                menu.findItem(R.id.llSuperKitTube).setVisible(true);
            }
        }

        if (isFollowed) {
            menu.findItem(R.id.user_follow).setTitle(R.string.user_dialog_unfollow);
        } else {
            menu.findItem(R.id.user_follow).setTitle(R.string.user_dialog_seal);
        }

        // Each item gets its own listener, so a selection is handled here via
        // onContextItemSelected, and returning true consumes the click.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            menuItem.setOnMenuItemClickListener(this::onMenuItemSelected);
        }
    }

    private boolean onMenuItemSelected(MenuItem menuItem) {
        onContextItemSelected(menuItem);
        return true;
    }

    // 绑定用户资料
    private void bindUserCard(UserCard user) {
        UserCardDfBinding binding = this.binding;
        // Replacing userIdx here means clicks, copying and guard seat requests use the bound
        // card's idx.
        userIdx = user.getIdx();
        if (User.get().getIdx() != userIdx) {
            binding.layoutActions.setVisibility(View.VISIBLE);
        } else {
            binding.layoutActions.setVisibility(View.GONE);
        }
        if (31 == user.getLevel()) {
            binding.ivCardBg.setBackgroundResource(R.drawable.user_card_star);
        }
        // 显示粉丝、卡粮
        //获取主播等级
        int anchorLevel = user.getAnchorLevel();
        binding.statFans.setText(getString(R.string.user_live_assistants));
        binding.statFans.setTextNum(String.valueOf(user.getFansNum()));
        // Anchors show cat food as wealth; non-anchors show their consumption under a different
        // label.
        if (anchorLevel > 0) {
            binding.statWealth.setText(getString(R.string.user_fortune));
            binding.statWealth.setTextNum(FormatUtil.formatCountPrecise(getActivity(), user.getCatFood()));
        } else {
            binding.statWealth.setText(getString(R.string.user_live_personal_consumption));
            binding.statWealth.setTextNum(FormatUtil.formatCountPrecise(getActivity(), user.getConsumption()));
        }

        // These views sit inside the included name layout, so they are looked up by id rather than
        // through the binding.
        GradeLevelView gradeLevelView = binding.layoutUserName.findViewById(R.id.live_user_level);
        TextView tvLiveUserName = binding.layoutUserName.findViewById(R.id.tvLiveUserName);
        ImageView ivSex = binding.layoutUserName.findViewById(R.id.ivGender);
        // A hidden user's grade level is passed as 0.
        gradeLevelView.initLevelRes(user.getLevel(), isHiddenUser ? 0 : user.getGradeLevel());
        if (!isHiddenUser) {
            // With an empty URL the head image is left as it was.
            if (CommonUtil.isNotEmpty(user.getImageUrl())) {
                int imageSize = DensityUtil.dp2px(80);
                this.binding.ivHead.setImage(user.getImageUrl(), imageSize, imageSize);
            }
        } else {
            this.binding.ivHead.setImageResource(R.drawable.icon_user_card_default_head);
        }
        if (roomUser != null && roomUser.getRareIdx() == 1) {
            binding.ivRareIdx.setVisibility(View.VISIBLE);
        }
        tvLiveUserName.setText(isHiddenUser ? getString(R.string.user_is_hidden) : user.getNick());
        if (isHiddenUser) ivSex.setVisibility(View.GONE);
        // The gender image is still assigned when hidden; only the view's visibility hides it.
        ivSex.setImageResource(user.isMale() ? R.drawable.male : R.drawable.female);
        binding.tvSign.setText(TextUtils.isEmpty(user.getSign()) ? getString(R.string.live_menu_sign) : user.getSign());
        binding.tvIdx.setText("IDX : " + userIdx);
        Typeface typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/starLevelFont.ttf");
        binding.tvAnchorLevel.setTypeface(typeFace);
        //设置主播等级
        if (anchorLevel == 0) {
            ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) binding.layoutGuard.getLayoutParams();
            constraintLayoutParams.bottomMargin = DensityUtil.dp2px(28f);
        }
        // Guard seats are requested only for users with a star level.
        if (user.getStarLevel() > 0) {
            loadGuardSeats();
        }

        if (!isHiddenUser) binding.ivVip.setBackgroundResource(LevelResources.getVipIcon(user.getLevel()));
        //头像框特效
        if (roomUser != null) {
            PropsInfo propsInfo = EnterEffectManager.getInstance().getPropsInfo(roomUser.getPicFrameEffect(), 2);
            if (propsInfo != null) {
                String enterCartoon = propsInfo.getEnterCartoon();
                // Takes the text after the last slash, e.g. a path ending "/x/frame.webp" gives
                // "frame.webp", and looks for that name in the props_store disk dir, preferring
                // the local file over the remote URL.
                String fileName = enterCartoon.substring(enterCartoon.lastIndexOf("/") + 1);
                File file = new File(FileUtil.getDiskDir(requireActivity(), "props_store"), fileName);
                if (file.exists()) {
                    if (FileUtil.isWebp(file.getAbsolutePath())) {
                        binding.ivLevelFrame.setWebpAnim(file);
                    } else {
                        binding.ivLevelFrame.setImageFire(file);
                    }
                } else {
                    if (FileUtil.isWebp(propsInfo.getEnterCartoon())) {
                        binding.ivLevelFrame.setWebpAnim(propsInfo.getEnterCartoon());
                    } else {
                        binding.ivLevelFrame.setImage(propsInfo.getEnterCartoon());
                    }
                }
                // Effect frames are sized 97dp, while setDefaultLevel uses 115dp.
                ViewGroup.LayoutParams levelIconLayoutParams = binding.ivLevelFrame.getLayoutParams();
                levelIconLayoutParams.width = DensityUtil.dp2px(97);
                levelIconLayoutParams.height = DensityUtil.dp2px(97);
                binding.ivLevelFrame.setLayoutParams(levelIconLayoutParams);
            } else {
                setDefaultLevel(anchorLevel);
            }
        } else {
            setDefaultLevel(anchorLevel);
        }

        // In roomType 2, a voice level takes priority over every other label.
        if (roomViewModel.roomType == 2 && user.getVoiceLevel() > 0) {
            binding.ivUserLabel.setImageResource(R.drawable.icon_level_label);
            binding.tvUserLabel.setTextColor(Color.parseColor("#C94CF7"));
            binding.tvUserLabel.setText(R.string.live_bottom_bar_chat_voiceLevel);
        } else {
            // Order of choice: signed users, then star level, then the generic role label, which
            // hides both views when the label text is empty.
            if (user.getIsSign() == 1) {
                binding.ivUserLabel.setImageResource(R.drawable.biaozhu);
            } else if (user.getStarLevel() > 0) {
                binding.ivUserLabel.setImageResource(R.drawable.live_role_gods);
            } else {
                binding.ivUserLabel.setImageResource(R.drawable.icon_role_label);
                binding.tvUserLabel.setTextColor(Color.parseColor("#FF9000"));
                if (TextUtils.isEmpty(user.getUserLabel())) {
                    binding.ivUserLabel.setVisibility(View.GONE);
                    binding.tvUserLabel.setVisibility(View.GONE);
                }
            }

            // Levels 130 and 36 override the icon and color chosen above, while keeping the user
            // label text.
            if (user.getLevel() == 130 || user.getLevel() == 36) {
                binding.ivUserLabel.setImageResource(R.drawable.live_role_start);
                binding.tvUserLabel.setTextColor(Color.parseColor("#1bc899"));
            }
            binding.tvUserLabel.setText(user.getUserLabel());
        }

        //粉丝团灯牌
        if (user.getFgBaseInfo() != null && user.getFgBaseInfo().getFlagtype() > 0){
            binding.fansGroupFlag.setVisibility(View.VISIBLE);
            binding.fansGroupFlag.setFansGroupFlag(user.getFgBaseInfo().getFlagtype(),user.getFgBaseInfo().getFgGroupName());
        }
        // Shown only for first-pay state without any star level.
        boolean isFirstPurchase = user.isFirstPayState() && user.getStarLevel() == 0;
        binding.ivFirstPay.setVisibility(isFirstPurchase ? View.VISIBLE : View.GONE);
        //周星礼物
        WeekStar weekStar = CatHouseManager.getInstance().getWeekStar(userIdx);
        // Week-star data comes from CatHouseManager's cache by idx; with no entry the section
        // keeps its layout default.
        if (weekStar != null) {
            binding.layoutWeekStar.setVisibility(View.VISIBLE);
            binding.ivWeekStarGift.setVisibility(View.VISIBLE);
            showGift(weekStar.getGiftId());
        }

        if (CommonUtil.isNotEmpty(user.getFamilyName())) {
            binding.tvFamilyName.setVisibility(View.VISIBLE);
            binding.tvFamilyName.setText(user.getFamilyName());
            binding.tvFamilyName.setBackgroundResource(LevelResources.getVipTitleIcon(user.getLevel()));
        }

        // The area icon needs both a positive area id and the overseas channel.
        if (user.getAreaId() > 0 && AppChannel.isOverseasOrMoreIn()) {
            binding.ivArea.setVisibility(View.VISIBLE);
        } else {
            binding.ivArea.setVisibility(View.GONE);
        }

    }

    /**
     * fetchPosition records the stream and maps to the position; empty positions are filtered out,
     * so the text stays unchanged. doFinally makes tvPosition visible on success, empty result or
     * error, and errors are swallowed.
     */
    private void loadUserCard(int userIdx) {
        LiveApi.getOnlineInfoByUser(userIdx)
                .map(this::fetchPosition)
                .filter(CommonUtil::isNotEmpty)
                .doFinally(this::showLoading)
                .to(RxLife.toMain(this))
                .subscribe(this::showPosition, throwable -> {
                });
    }

    /**
     * Runs before the filter, so liveFlv is set even when the position is empty.
     */
    private String fetchPosition(Online online) throws Throwable {
        this.liveFlv = online.getFlv();
        return online.getPosition();
    }

    /**
     * Despite its name, it only makes the position view visible and is run by doFinally.
     */
    private void showLoading() throws Throwable {
        binding.tvPosition.setVisibility(View.VISIBLE);
    }

    private void showPosition(String position) throws Throwable {
        binding.tvPosition.setText(position);
    }

    private void loadUserInfo(int idx, int platform) {
        // Errors go to an OnError lambda that returns false, the same as ignoreError.
        addDisposable(LiveApi.getUserInfoDetail(idx, platform, roomViewModel.roomType)
                .to(RxLife.toMain(this))
                .subscribe(info -> bindUserInfo(platform, info), (com.tg.base.net.callback.OnError) e -> false));
    }

    private void bindUserInfo(int platform, UserInfo info) throws Throwable {
        this.userInfo = info;
        //绑定数据
        UserCard user;
        // Platform 3 and 11 cards are built from their sub-objects, with empty instances
        // substituted when absent so bindUserCard always gets a card; the full info is still kept
        // in userInfo.
        if (platform == 3) {
            UserKuAi kuai = userInfo.getUserKuAi() != null ? userInfo.getUserKuAi() : new UserKuAi();
            user = new UserCard(kuai);
        } else if (platform == 11) {
            UserShuiJing shuiJing = userInfo.getUserShuiJing() != null ? userInfo.getUserShuiJing() : new UserShuiJing();
            UserInfo shuiJingInfo = new UserInfo(shuiJing);
            user = new UserCard(shuiJingInfo);
        } else {
            user = new UserCard(info);
        }
        bindUserCard(user);
    }

    private void showGift(int giftId) {
        // The tag appears only when GiftManager knows the gift id.
        Gift gift = GiftManager.getInstance().getGift(giftId);
        if (gift != null) {
            binding.ivWeekStarGift.setImage(gift.getIcon());
            binding.ivWeekStarTag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Dropped so no room action reaches the caller after destruction.
        actionListener = null;
        super.onDestroy();
    }

    public void setActionListener(RoomUserEventListener actionListener) {
        this.actionListener = actionListener;
    }

    // 自己的资料卡
    private void disableSelfButtons() {
        // On one's own card the private message button is grayed and disabled and report is
        // disabled, while homepage is re-enabled and tinted white.
        binding.btnPrivateMessage.setEnabled(false);
        tintButton(binding.btnPrivateMessage, R.color.gray_99);
        binding.btnReport.setEnabled(false);
        tintButton(binding.btnHomepage, R.color.white);
        binding.btnHomepage.setEnabled(true);
    }

    /**
     * Used when the user is not in the room list: all three actions are disabled.
     */
    private void disableButtons() {
        binding.btnHomepage.setEnabled(false);
        tintButton(binding.btnHomepage, R.color.gray_99);

        binding.btnPrivateMessage.setEnabled(false);
        tintButton(binding.btnPrivateMessage, R.color.gray_99);

        binding.btnReport.setEnabled(false);
    }

    private void loadGuard(int userIdx) {
        // Only the first guard is shown; an empty list emits nothing, so layoutGuard keeps its
        // layout default.
        addDisposable(LiveApi.getMyGuards(userIdx)
                .filter(guards -> guards.size() > 0)
                .map(guards -> guards.get(0))
                .to(RxLife.toMain(this))
                .subscribe(this::showGuard, throwable -> {
                }));
    }

    private void loadGuardSeats() {
        topGuardIdx = 0;
        addDisposable(LiveApi.getGuardListInfo(userIdx, 3)
                .to(RxLife.toMain(this))
                .subscribe(this::onGuardList, this::onGuardError));
    }

    private void showGuard(Guard guard) throws Throwable {
        // guardIdx is set even when there is no picture to show.
        String smallpic = guard.getSmallPic();
        guardIdx = guard.getUserIdx();
        if (CommonUtil.isNotEmpty(smallpic)) {
            binding.ivGuardIcon.setImageResource(R.drawable.icon_isguard);
            int imageSize = DensityUtil.dp2px(31);
            binding.ivGuardHead.setImage(smallpic, imageSize, imageSize);
        }
        binding.layoutGuard.setVisibility(isHiddenUser ? View.GONE : View.VISIBLE);
    }

    private void onGuardList(GuardListInfo bean) throws Throwable {

        // The first entry is treated as the top seat holder; when hidden, INVISIBLE replaces the
        // GONE set by setupHiddenView, keeping the space but not drawing it.
        if (bean != null && bean.getResult() != null && bean.getResult().size() > 0) {
            topGuardIdx = bean.getResult().get(0).getUseridx();
            binding.ivGuardSeatHead.setImage(bean.getResult().get(0).getSmallpic());
            binding.layoutGuardSeat.setVisibility(isHiddenUser ? View.INVISIBLE : View.VISIBLE);
        } else {
            // An empty result shows the add-head placeholder and leaves topGuardIdx at 0.
            binding.ivGuardSeatHead.setImageResource(R.drawable.ic_add_head_cap);
        }
    }

    // Error callback for requests whose failure is ignored; reports the error as not handled.
    static boolean ignoreError(Throwable e) throws Exception {
        return false;
    }

    private boolean onGuardError(Throwable throwable) throws Exception {
        // Only an error whose message is exactly "106" shows the placeholder; other errors leave
        // the seat head unchanged.
        if ("106".equals(throwable.getLocalizedMessage())) {
            binding.ivGuardSeatHead.setImageResource(R.drawable.ic_add_head_cap);
        }

        return false;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_guard_bar:
                // 守护者资料卡
                if ((guardIdx != 0 || userIdx != 0)) {
                    if (guardIdx == 0) {
                        Intent intent = new Intent(activity, WebActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("anchor_idx", userIdx);
                        bundle.putInt("show_type", 2);
                        intent.putExtras(bundle);
                        intent.putExtra("web_type", "web_iron_fans");
                        startActivity(intent);
                    } else {
                        UserCardDF userCardDF = UserCardDF.newInstance(roomViewModel, guardIdx, false, roomUserList);
                        userCardDF.setActionListener(actionListener);
                        userCardDF.showIfAbsent(activity.getSupportFragmentManager());
                        dismiss();
                    }
                }
                break;
            case R.id.ktv_guard_bar:
                // 守护席位第一名的资料卡
                UserCardDF userCardDF = UserCardDF.newInstance(roomViewModel, topGuardIdx, false, roomUserList);
                userCardDF.setActionListener(actionListener);
                userCardDF.showIfAbsent(activity.getSupportFragmentManager());
                dismiss();
                break;
            case R.id.llAt://@ta
                // The card closes only when the listener and user exist to handle the action.
                if (actionListener != null && roomUser != null) {
                    actionListener.onAtUser(roomUser);
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.llPrivateMessage:
                // Without a network connection a toast is shown and nothing else happens.
                if (!NetworkUtils.isNetworkConnected(AppHolder.getInstance())) {
                    ToastUtils.showStringRes(R.string.live_bottom_bar_chat_netError);
                    return;
                }
                // Room types 1 and 2 open a private chat sheet whose dismissal also closes this
                // card and notifies the listener; other room types instead require the user to
                // still be in the list and show the moderation context menu anchored on the action
                // bar.
                if (roomViewModel.roomType == 1 || roomViewModel.roomType == 2) {
                    ChatRoomBottomDF chatRoomBottomDF = ChatRoomBottomDF.newInstance(0, userIdx, userInfo);
                    chatRoomBottomDF.addDismissListener(tag -> dismissAndNotify());
                    chatRoomBottomDF.showIfAbsent(getChildFragmentManager());
                } else {
                    RoomUser user = findRoomUser(userIdx);
                    if (user == null){
                        ToastUtils.showText("用户已经离开");
                        dismissAllowingStateLoss();
                        return;
                    }
                    registerForContextMenu(binding.layoutActions);
                    binding.layoutActions.showContextMenu();
                }

                break;
            case R.id.follow:
                if (activity == null) return;
                // Level 0 users are only shown as already followed, without any request.
                if (roomUser != null && roomUser.getLevel() == 0) {
                    binding.tvFollow.setText(R.string.user_already_follow);
                    binding.tvFollow.setEnabled(false);
                    return;
                }
                if (userIdx == User.get().getIdx()) {
                    ToastUtils.showStringRes(R.string.error_follow_myself);
                    return;
                }
                // The request's success value is ignored; only a failure toast is shown here.
                followUser(userIdx);
                break;
            case R.id.btnJoinFansDF:
                // For another user it opens the join-fans dialog on the parent manager and closes
                // this card; on one's own card it opens the fans-group task page with the socket
                // token.
                if (userIdx != User.get().getIdx()) {
                    JoinFansGroupDF.newCardInstance(userIdx).fetchGuardStatus(getParentFragmentManager(), userIdx);
                    dismiss();
                } else {
                    String url = ParserFactory.parse(DomainConfig.getBroadUrl("/H5/FansGr/TaskProgress"))
                            .addParam("anchoridx", userIdx)
                            .addParam("token", BaseSocket.getInstance().getToken())
                            .addParam("from", 0)
                            .build();
                    WebBottomDialogFragment.newInstanceWithHeight(url, 3, 500).showIfAbsent(getChildFragmentManager());
                }
                break;
            case R.id.location:
                if (actionListener != null && roomUser != null) {
                    actionListener.onLocationClick(roomUser);
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.userInfo:
                startActivity(UserCenterActivity.getIntent(getActivity(), userIdx, roomUser));
                break;
            case R.id.btnSealDialog:
                if (actionListener != null && roomUser != null) {
                    // XOR with 1 flips the state: followed (1) sends 0, not followed (0) sends 1.
                    int light = FollowManager.getInstance().isFollowed(userIdx) ? 1 : 0;
                    actionListener.onFollowStateAction(roomUser, light ^ 1);
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.close:
                dismiss();
                break;
            default:
                break;
        }
    }

    public boolean onLongClick(View v) {
        if (v.getId() == binding.tvIdx.getId()) {
            // Copies the idx; returning false leaves the long click unconsumed.
            DensityUtil.copyToClipboard(getActivity(), String.valueOf(userIdx));
            ToastUtils.showStringRes(R.string.copy_success);
        }
        return false;
    }


    @Override
    public boolean onContextItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.manage_action:
                if (actionListener != null && roomUser != null) {
                    actionListener.onSetManager(roomUser);
                }
                break;

            case R.id.report_action:
                activity.startActivity(new Intent(activity, ReportActivity.class));
                break;
            case R.id.silence_180_action:
                if (actionListener != null && roomUser != null) {
                    // The three silence items pass 180, 60 and 30 respectively to the listener.
                    actionListener.onSilenceUser(roomUser, 180);
                }
                break;
            case R.id.silence_action:
                if (actionListener != null && roomUser != null) {
                    actionListener.onSilenceUser(roomUser, 60);
                }
                break;
            case R.id.off_action:
                if (actionListener != null && roomUser != null) {
                    actionListener.onSilenceUser(roomUser, 30);
                }
                break;
            case R.id.kickOff_action:
                if (roomUser == null || getActivity() == null) {
                    break;
                }
                // Posts an EventRoomMessage with code 40018 carrying roomUser for whoever handles
                // it on EventBus, then closes the card.
                EventRoomMessage event = new EventRoomMessage(40018, roomUser);
                EventBus.getDefault().post(event);
                dismissAllowingStateLoss();
                break;

            case R.id.llBlock:
                BaseSocket.getInstance().blockChat(userIdx);
                dismissAllowingStateLoss();
                break;
            case R.id.llSuperKitTube:
                showSuperKitTubeDF();
                break;
            case R.id.user_follow:
                showSealDialog();
                break;
            default:
                break;
        }
        // The super result is returned, but onMenuItemSelected ignores it and consumes the click
        // anyway.
        return super.onContextItemSelected(item);
    }

    private void showSealDialog() {
        SealDialogFragment df = new SealDialogFragment();
        Bundle args = new Bundle();
        args.putInt("seal_idx", userIdx);
        args.putBoolean("seal_is_seal", isFollowed);
        df.setArguments(args);
        // show only schedules a transaction, so the listener set on the next line is in place
        // before the dialog runs.
        df.show(getChildFragmentManager(), "dialog_seal_fragment");
        df.setSealListener(this::toggleSeal);
    }

    private void showSuperKitTubeDF() {
        SuperTubeKitDialogFragment df = new SuperTubeKitDialogFragment();
        Bundle bundle = new Bundle();
        // liveFlv is null if the online-info request has not produced a value yet.
        bundle.putString("liveFlv", liveFlv);
        bundle.putInt("dialog_idx", userIdx);
        df.setArguments(bundle);
        df.showIfAbsent(getChildFragmentManager());
    }

    /**
     * The set's content is not used; the follow state is re-read from FollowManager.
     */
    private void onFansChanged(Set ignored) {
        refreshFollowButton(userIdx);
    }

    private void openLevelWeb(View view) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("web_type", "web_level");
        startActivity(intent);
    }

    private void followUser(int idx) {
        addDisposable(LiveApi.followUser(idx, 1)
                .to(RxLife.toMain(this))
                .subscribe(code -> {
                }, e -> ToastUtils.showStringRes(R.string.live_request_failed)));
    }

    @Override
    public void showIfAbsent(FragmentManager manager) {
        // Skips adding when the dialog is already showing; commitAllowingStateLoss lets this run
        // even after state has been saved, with the simple class name as tag.
        if (isDialogShowing()) return;
        String name = getClass().getSimpleName();
        manager.beginTransaction().add(this, name).commitAllowingStateLoss();
    }

    private void initFollowState() {
        // Read from UserCacheManager, not FollowManager, so the menu title and the follow button
        // can disagree.
        isFollowed = UserCacheManager.getInstance().containsUser(userIdx);
        if (activity instanceof RoomActivity) {
            // The week-star section is enabled only when hosted by RoomActivity.
            binding.layoutWeekStar.setEnabled(true);
        }
        tintButton(binding.btnHomepage, R.color.white);
        tintButton(binding.btnPrivateMessage, R.color.white);
    }


    private void toggleSeal() {
        // The cache is updated first, then the flag flips and a toast reports the new state.
        if (isFollowed) {
            UserCacheManager.getInstance().removeUser(userIdx);
        } else {
            if (userInfo != null) {
                UserCacheManager.getInstance().addUser(userInfo);
            }
        }
        isFollowed = !isFollowed;
        ToastUtils.showStringRes(isFollowed ? R.string.user_dialog_follow_success : R.string.user_dialog_cancel_follow);
    }

    private void setDefaultLevel(int anchorLevel) {
        binding.ivLevelFrame.setBackgroundResource(LevelResources.getAnchorLevelIcon(anchorLevel));
        // Level 0 shows no number, only the level 0 frame.
        binding.tvAnchorLevel.setText(anchorLevel == 0 ? "" : String.valueOf(anchorLevel));
        ViewGroup.LayoutParams levelIconLayoutParams = binding.ivLevelFrame.getLayoutParams();
        levelIconLayoutParams.width = DensityUtil.dp2px(115);
        levelIconLayoutParams.height = DensityUtil.dp2px(115);
        binding.ivLevelFrame.setLayoutParams(levelIconLayoutParams);
    }

    public void refreshFollowButton(int userIdx) {
        // Calls for other idxs are ignored; followed users get a disabled "already followed"
        // button, oneself a disabled follow button, and anyone else an enabled one.
        if (this.userIdx == userIdx) {
            boolean isFollowed = FollowManager.getInstance().isFollowed(userIdx);
            TextView followButton = binding.tvFollow;
            if (isFollowed) {
                followButton.setText(R.string.user_already_follow);
                followButton.setEnabled(false);
            } else {
                User user = User.get();
                if (userIdx == user.getIdx()) {
                    followButton.setEnabled(false);
                    followButton.setText(R.string.user_dialog_follow);
                } else {
                    followButton.setText(R.string.user_dialog_follow);
                    followButton.setEnabled(true);
                }
            }
        }
    }

    private RoomUser findRoomUser(int userIdx) {
        // Without a list every lookup yields null, which callers treat as "not in the room".
        if (roomUserList == null) {
            return null;
        }
        for (RoomUser user : roomUserList) {
            if (user.getIdx() == userIdx) {
                return user;
            }
        }
        return null;
    }

    private void tintButton(TextView button, @ColorRes int color) {
        // Uses the left compound drawable, so each tinted button must have one;
        // setCompoundDrawables keeps its current bounds instead of resetting them.
        Drawable drawable = button.getCompoundDrawables()[0];
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(drawable, ContextCompat.getColorStateList(activity, color));
        button.setCompoundDrawables(drawable, null, null, null);
    }

    private void dismissAndNotify() {
        // Closes the card first, then tells the listener the private chat ended.
        dismissAllowingStateLoss();
        if (actionListener != null) {
            actionListener.onPrivateChatClosed();
        }
    }

}
