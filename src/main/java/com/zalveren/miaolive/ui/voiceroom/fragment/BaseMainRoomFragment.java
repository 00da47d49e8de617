/*
 * Drives the main screen of a voice chat room. It inflates one layout and binds its views to click
 * handlers and to controllers built around a shared RoomViewModel, leaving room-specific behaviour
 * to abstract hooks that a subclass implements. The order is fixed: onCreate builds the task
 * animator and resets the static tab state, onCreateView inflates the layout, and onViewCreated
 * shifts the title bar below the status bar, binds views, runs the subclass hooks, registers with
 * EventBus and builds the page controller. The public chat has four lists, switched through a
 * radio group and kept in step with the input panel's channel mode. Seat, mic and gift callbacks
 * from the implemented listener interfaces are forwarded to static dispatcher and helper classes,
 * with this fragment passed as the argument.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.tg.base.model.Anchor;
import com.tg.base.util.CharSequenceUtils;
import com.tg.base.util.LevelResources;
import com.tg.base.util.ToastUtils;
import com.tg.base.view.CircleImageView;
import com.tg.base.view.ImageLoader;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.GiftReceiveListener;
import com.zalveren.miaolive.callback.GiftSelectCallback;
import com.zalveren.miaolive.callback.RoomListenerUtils;
import com.zalveren.miaolive.callback.RoomUserEventListener;
import com.zalveren.miaolive.callback.RoomUserListener;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.manager.ShareTaskManager;
import com.zalveren.miaolive.model.BaseConfig;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.ChatRoomFollowInfo;
import com.zalveren.miaolive.model.Firework;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.GuardListInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.ShareTask;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.TopLineStruct;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventChangeRoom;
import com.zalveren.miaolive.model.event.PlatformAccountBind;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.adapter.GalleryAdapter;
import com.zalveren.miaolive.ui.banner.BarrageChatListener;
import com.zalveren.miaolive.ui.banner.BarrageClickHandler;
import com.zalveren.miaolive.ui.banner.BlindBoxEntryView;
import com.zalveren.miaolive.ui.banner.ChatInputPanel;
import com.zalveren.miaolive.ui.banner.ChatRoomPanel;
import com.zalveren.miaolive.ui.banner.DailyTaskAnimator;
import com.zalveren.miaolive.ui.banner.RoomActiveBanner;
import com.zalveren.miaolive.ui.banner.RoomPageController;
import com.zalveren.miaolive.ui.banner.RoomUserAdapter;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.ui.fragment.GuideSequenceFragment;
import com.zalveren.miaolive.ui.fragment.SelectChatDF;
import com.zalveren.miaolive.ui.fragment.TopLinePublishDialog;
import com.zalveren.miaolive.ui.fragment.TopLineTransLateDialog;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
import com.zalveren.miaolive.ui.gift.ChatGiftPanelView;
import com.zalveren.miaolive.ui.multiplayervideo.MultiVideoDispatcher;
import com.zalveren.miaolive.ui.multiplayervideo.VideoRoomCallback;
import com.zalveren.miaolive.ui.multiplayervideo.callback.GiftPanelClickListener;
import com.zalveren.miaolive.ui.multiplayervideo.callback.MultiVideoHelper;
import com.zalveren.miaolive.ui.view.AtEditText;
import com.zalveren.miaolive.ui.view.FireworkView;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.ui.view.GiftControlLayout;
import com.zalveren.miaolive.ui.view.GiftRainLayout;
import com.zalveren.miaolive.ui.view.MiaoGameWebView;
import com.zalveren.miaolive.ui.view.NewYearDoubleLayout;
import com.zalveren.miaolive.ui.view.RoundImageView;
import com.zalveren.miaolive.ui.view.SbLayout;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.view.ShowMountsEnterView;
import com.zalveren.miaolive.ui.view.ShowMxGameMsgView;
import com.zalveren.miaolive.ui.view.audiorecord.AudioRecordButton;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.ui.voiceroom.view.VoiceRoomSoftInputLayout;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.miaolive.util.UrlHandler;
import com.zalveren.miaolive.util.VoiceChatDispatcher;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseMainRoomFragment extends BaseFragment implements ChatRoomPanel.MicInviteCallback, RoomUserEventListener, GiftChannelLayout.OnGiftListener, GiftSelectCallback, GiftReceiveListener, View.OnClickListener, GiftPanelClickListener, VideoRoomCallback, RoomUserListener {
    /**
     * Static, so it is shared by every instance and outlives a single room screen. resetChatFilter
     * sets it back to -1, and resetChatFilter runs on every closeGiftPanel call.
     */
    public static int selectedTab = -1;
    public boolean ok = false;
    protected Handler handler = new Handler();
    /**
     * User index of the first guard returned by the guard list request. initRoomFollow resets it
     * to 0 before each reload, and onGuardListLoaded sets it only when the list is non-empty, so 0
     * means no guard has been loaded.
     */
    protected int guarUserIdx = 0;
    /**
     * Set by checkTabRadio when the input panel changes channel. The next switchChatTab call then
     * clears it and returns early, so the tab change is not sent back to the input panel as a new
     * mode.
     */
    private boolean isDyn = false;
    /**
     * Index of the visible chat list (0 default, 1 place, 2 world, 3 all). It is static, so
     * onCreate resets it to 0. onChatItemClick reads it to choose which chat list a clicked
     * position belongs to.
     */
    public static int currentTab = 0;
    /**
     * Last tab other than 3. switchChatTab updates it on every switch except to the combined list.
     * onCreate resets it to 0 together with currentTab.
     */
    public static int lastTab = 0;
    /**
     * Records which tabs have already received their one-time notice chat from sendTabNotice.
     * initRoomFollow clears it, so the notices can appear again after the room data is reloaded.
     */
    private Map<Integer, Boolean> hasSendPublicChar = new HashMap<>();

    /**
     * Built in bindViews with index order 0 default, 1 place, 2 world, 3 all. switchChatTab relies
     * on this order when it shows exactly one list by index.
     */
    private RecyclerView[] chatLists;

    /**
     * 上麦管理弹窗
     */
    protected UpMicManagerVoiceDialog um;
    protected RoomUser atTargetUser;
    protected RelativeLayout gameContainer;
    protected boolean talkEnabled;
    protected TextView mTvTotalNum;
    protected View bannerLayout;
    /**
     * 帮聊参数
     */
    protected RoomUser helpUser;
    protected DailyTaskAnimator roomEffectController;
    protected RoomActivity roomActivity;
    protected View rootView;
    protected ConstraintLayout bottomLayout;
    protected BlindBoxEntryView floatingController;
    protected ImageView actionIcon;
    protected ChatGiftPanelView giftPanel;
    protected GiftControlLayout giftControlLayout;
    protected GiftChannelLayout giftChannelLayout;
    protected SbLayout sbLayout;
    protected GiftRainLayout giftRainLayout;
    protected ConstraintLayout bottomBar;
    protected View roomTitleBar;
    protected LinearLayout toolsLayout;
    protected LinearLayout rankPanel;
    protected TextView rankText;
    protected ImageView rankIcon;
    protected CircleImageView anchorAvatar;
    protected TextView roomNameText;
    protected TextView followButton;
    protected TextView headerText;
    protected ImageView shareIcon;
    protected LinearLayout giftEntryLayout;
    protected ImageView emojiIcon;
    protected ImageView actionIconBottom;
    protected ImageView micButton;
    protected ImageView gameIcon;
    protected ImageView sideIcon;
    protected RecyclerView userListView;
    protected GalleryAdapter userAdapter;
    protected RoomUserAdapter userListController;
    protected ConstraintLayout rightLayout;
    protected RecyclerView defaultChatList;
    private RecyclerView allChatList;
    private RecyclerView placeChatList;
    private RecyclerView worldChatList;
    protected BarrageChatListener publicChatController;
    protected TextView chatToggleText;
    private TextView topLineText;
    private RelativeLayout topLineLayout;
    private RoundImageView topLineAvatar;

    private ImageView placeBadge;
    private ImageView worldBadge;

    protected NewYearDoubleLayout newYearLayout;
    private ImageView shareRedDot;
    protected RoomPageController roomPageController;
    protected LinearLayout leftPanel;
    protected Firework firework;
    protected FireworkView fireworkView;
    protected FrameLayout fireworkContainer;
    protected RelativeLayout containerLayout;
    protected BarrageClickHandler gameEntryController;
    /**
     * 储存topline信息
     */
    private TopLineStruct topLine;
    protected ViewStub gameStub;
    protected MiaoGameWebView gameWebView;
    protected LottieAnimationView guideAnimation;
    protected VoiceRoomSoftInputLayout softInputLayout;
    protected ConstraintLayout chatPanel;
    protected View editContainer;
    protected ChatInputPanel inputController;
    protected RoomViewModel roomViewModel;
    protected boolean initialized;
    protected FrameLayout loadingLayout;
    protected CircleImageView guardAvatar;
    protected PhotoView photoView;
    protected TextView roomTitleText;
    protected PhotoView anchorPhoto;
    protected ImageView adminIcon;
    protected ShowMountsEnterView mountsEnterView;
    protected ShowMxGameMsgView gameMsgView;
    protected int chatFilterIndex;
    protected RelativeLayout chatContainer;
    protected GuideSequenceFragment voiceGuideFragment;
    protected ChatRoomPanel micInviteController;
    protected ImageView floatIcon;
    protected ShareBottomDialogFragment shareDialog;
    protected UserCardDF userCardDialog;
    protected int pendingIndex;

    protected ConstraintLayout roomInfoLayout;
    protected RelativeLayout statusBarPanel;
    private RadioGroup tabGroup;
    protected TextView managerHintText;
    protected int seatCount;
    private RadioButton placeRadio;
    private RadioButton worldRadio;
    private RadioButton allRadio;
    protected TextView hintText;

    /**
     * Looks up and wires every view of the inflated layout. It needs rootView and roomViewModel to
     * be set already, because both are dereferenced throughout; onViewCreated calls it after
     * onCreateView has set rootView. Several helper controllers are created here, so the subclass
     * hooks that run afterwards can use them.
     */
    protected void bindViews() {
        rootView.findViewById(R.id.expand_square_view).setOnClickListener(this);
        ImageView imgPositionToday = rootView.findViewById(R.id.img_position_today);
        topLineLayout = rootView.findViewById(R.id.top_line_layout);
        topLineLayout.setOnClickListener(view -> onTopLineClick(view));
        topLineAvatar = rootView.findViewById(R.id.top_line_avatar);
        topLineAvatar.setOnClickListener(view -> onTopLineAvatarClick(view));
        topLineText = rootView.findViewById(R.id.top_line_text);
        newYearLayout = rootView.findViewById(R.id.new_year_layout);
        shareRedDot = rootView.findViewById(R.id.fragment);
        imgPositionToday.setOnClickListener(this);
        roomTitleBar=rootView.findViewById(R.id.status_bar_panel);
        bottomBar = rootView.findViewById(R.id.bottom_bar);
        bottomBar.setOnClickListener(this);
        anchorAvatar = rootView.findViewById(R.id.anchor_avatar);
        roomNameText = rootView.findViewById(R.id.room_name);
        roomNameText.setSelected(true);
        anchorAvatar.setOnClickListener(this);
        softInputLayout = rootView.findViewById(R.id.soft_input_layout);
        hintText=rootView.findViewById(R.id.edit_hint);
        hintText.setOnClickListener(view -> onPublicChatClick());
        mTvTotalNum = rootView.findViewById(R.id.text_total_num);

        bottomLayout = rootView.findViewById(R.id.bottom_layout);
        giftPanel = rootView.findViewById(R.id.gift_panel);
        gameIcon = rootView.findViewById(R.id.iv_open_game);
        gameIcon.setOnClickListener(this);
        giftPanel.setOnGiftListener(this, gift -> onSendAllGift(gift));
        gameStub = rootView.findViewById(R.id.game_stub);

        micButton = rootView.findViewById(R.id.iv_mic_state);
        micButton.setOnClickListener(this);
        userListView = rootView.findViewById(R.id.user_list_view);
        // RoomUserAdapter wraps the RecyclerView together with the view model's user list. The
        // same statement stores the controller and the GalleryAdapter it exposes.
        userAdapter = (userListController = new RoomUserAdapter(getActivity(), userListView, roomViewModel.getRoomUserList())).getAdapter();

        followButton = rootView.findViewById(R.id.iv_headFollow);
        followButton.setOnClickListener(this);

        toolsLayout = rootView.findViewById(R.id.tools_layout);
        toolsLayout.setOnClickListener(this);
        rankPanel = rootView.findViewById(R.id.rank_panel);
        rankPanel.setOnClickListener(this);
        headerText = rootView.findViewById(R.id.header_text);
        chatContainer = rootView.findViewById(R.id.chat_container);
        defaultChatList = rootView.findViewById(R.id.chat_default);
        allChatList = rootView.findViewById(R.id.chat_all);
        placeChatList = rootView.findViewById(R.id.chat_place);
        worldChatList = rootView.findViewById(R.id.chat_world);

        // The array order differs from the order of the findViewById calls above, and
        // switchChatTab indexes into it directly. Any change here must keep 0 default, 1 place, 2
        // world, 3 all.
        chatLists = new RecyclerView[4];
        chatLists[3] = allChatList;
        chatLists[0] = defaultChatList;
        chatLists[1] = placeChatList;
        chatLists[2] = worldChatList;
        chatToggleText= rootView.findViewById(R.id.room_public_chat_text);
        // The barrage controller receives all four lists plus the toggle text, so it can fill and
        // switch them itself. switchChatTab still sets their visibility directly.
        publicChatController = new BarrageChatListener(getActivity(), defaultChatList, allChatList, placeChatList, worldChatList,  chatToggleText, roomViewModel.getPublicChatList(), roomViewModel);
        chatToggleText.setOnClickListener(this);
        publicChatController.setOnItemClickListener((group, view, item, position) -> onChatItemSelected(group, view, item, position));
        emojiIcon = rootView.findViewById(R.id.emoji_icon);
        emojiIcon.setOnClickListener(this);
        chatPanel = rootView.findViewById(R.id.chat_panel);
        fireworkContainer = rootView.findViewById(R.id.firework_layout);
        editContainer = rootView.findViewById(R.id.edit_container);
        inputController = new ChatInputPanel( roomViewModel);
        inputController.attach(getActivity(), editContainer, softInputLayout, hintText);
        softInputLayout.setFasterMsgInterface(s -> sendFasterMsg(s));
        sideIcon = rootView.findViewById(R.id.iv_room_menu);
        sideIcon.setOnClickListener(this);
        // Creates the mic invite panel now that getView() is non-null. Later callers reuse the
        // same instance through ensureMicInvite.
        ensureMicInvite();
        giftControlLayout = rootView.findViewById(R.id.gift_control_layout);
        giftControlLayout.setOnCurrentListener(this);
        actionIconBottom = rootView.findViewById(R.id.iv_task);
        actionIconBottom.setOnClickListener(this);
        // The task animator is built in onCreate, before any view exists. It can only start here,
        // once its image view has been looked up.
        roomEffectController.setImageView(actionIconBottom);
        roomEffectController.startAnimation();
        rankText = rootView.findViewById(R.id.rank_text);
        floatIcon = rootView.findViewById(R.id.float_icon);
        floatIcon.setOnClickListener(this);
        managerHintText = rootView.findViewById(R.id.manager_hint_text);
        adminIcon = rootView.findViewById(R.id.admin_icon);
        managerHintText.setOnClickListener(this);
        giftEntryLayout = rootView.findViewById(R.id.send_email);
        giftEntryLayout.setOnClickListener(this);
        rankIcon = rootView.findViewById(R.id.room_scan_entrance);
        rankIcon.setOnClickListener(this);
        ViewStub viewStub = rootView.findViewById(R.id.gift_rain_layout);
        gameEntryController = new BarrageClickHandler(getActivity(), this, viewStub, roomViewModel);
        gameEntryController.setCallback(() -> onGameMsgShow());
        shareIcon = rootView.findViewById(R.id.share_icon);
        actionIcon = rootView.findViewById(R.id.room_active_icon);
        floatingController = new BlindBoxEntryView(requireActivity(), actionIcon);
        floatingController.setBlindBoxListener(() -> closeGiftPanel());
        ViewStub gameMsgViewStub = rootView.findViewById(R.id.game_msg_stub);
        // The game message stub is inflated immediately rather than lazily, so gameMsgView is
        // non-null for the rest of the view's life.
        gameMsgView = (ShowMxGameMsgView) gameMsgViewStub.inflate();
        ImageView actionIconDup = rootView.findViewById(R.id.action_icon1);
        AppConfigManager appConfigManager = AppConfigManager.getInstance();
        SwitchId switchId = SwitchId.GAME_MIAO_FUN;
        BaseConfig baseConfig = appConfigManager.getSwitchConfig(switchId);
        String switchConfig = AppConfigManager.getInstance().getSwitchData(switchId);
        // The extra action icon appears only when two conditions hold: the switch config's name is
        // exactly "1", and the switch data is neither empty nor zero according to
        // isNotEmptyNorZero. Otherwise it keeps its layout visibility, but it receives the click
        // listener either way.
        if (baseConfig != null && "1".equals(baseConfig.getName())) {
            if (CharSequenceUtils.isNotEmptyNorZero(switchConfig)) {
                actionIconDup.setVisibility(View.VISIBLE);
            }
        }
        actionIconDup.setOnClickListener(this);
        guideAnimation = rootView.findViewById(R.id.guide_animation);
        // Uses the same channel condition as the game steps in showVoiceGuide. The guide animation
        // is therefore visible exactly where those steps can point at it.
        if (!AppChannel.isLowGradeMoreIn() && AppChannel.isOverseasOrMoreIn()) {
            guideAnimation.setVisibility(View.VISIBLE);
        }
        guideAnimation.setOnClickListener(this);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        guardAvatar = rootView.findViewById(R.id.iv_guard_icon);
        guardAvatar.setOnClickListener(this);
        // Each of these ids must exist in fragment_room_main. findViewById returns null for a
        // missing id, and setOnClickListener would then throw.
        for (int id : new int[]{R.id.rl_share, R.id.iv_room_close, R.id.iv_fun_btn, R.id.iv_exit_game, R.id.iv_close_game, R.id.iv_send_flower, R.id.iv_watch_user,
                R.id.barrage_join_voice_fans, R.id.clear_btn, R.id.iv_finish, R.id.tv_sendMessage, R.id.tv_mike_operate, R.id.iv_vip_seat, R.id.iv_firework_gift}) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        loadingLayout.setOnClickListener(this);
        photoView = rootView.findViewById(R.id.photo_view);
        roomTitleText = rootView.findViewById(R.id.room_title_text);
        anchorPhoto = rootView.findViewById(R.id.anchor_photo);
        anchorPhoto.setOnClickListener(this);
        placeBadge = rootView.findViewById(R.id.place_badge);
        worldBadge = rootView.findViewById(R.id.world_badge);
        publicChatController.setBadgeViews(placeBadge, worldBadge);
        roomInfoLayout = rootView.findViewById(R.id.room_info);
        tabGroup = rootView.findViewById(R.id.radioGroup1);
        placeRadio = rootView.findViewById(R.id.place_radio);
        worldRadio = rootView.findViewById(R.id.world_radio);
        allRadio = rootView.findViewById(R.id.all_radio);
        // A checked radio becomes a switchChatTab call through onTabChecked. When the input panel
        // changes mode, checkTabRadio checks the matching radio, which in turn drives the same
        // path.
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> onTabChecked(group, checkedId));
        inputController.setModeListener(channelId -> checkTabRadio(channelId));
        // The setup calls below fill initial content: the date, the room picture, a name observer
        // tied to the view lifecycle, the online text, the share red dot and the activity banner.
        // The chat history subscription comes last.
        setDateText();
        anchorAvatar.setImage(roomViewModel.getRoomPic());
        roomViewModel.getRoomNameLiveData().observe(getViewLifecycleOwner(), s -> setRoomName(s));
        // Passes the room id as the number for the online count string, so this text starts out
        // showing the room id.
        setOnlineCount(roomViewModel.getRoomId());
        refreshShareTask();
        initBannerLoader();
        VoiceChatDispatcher voiceChatDispatcher = VoiceChatDispatcher.INSTANCE;
        voiceChatDispatcher.subscribeHistory(roomViewModel, publicChatController);
    }

    /**
     * Only tabs 0, 1 and 2 map to a radio; any other value leaves the radios unchanged and isDyn
     * set. If the requested radio is already checked, RadioGroup fires no change event, so isDyn
     * stays true until the next switchChatTab call.
     */
    private void checkTabRadio(int tab) {
        isDyn = true;
        if (tab == 0) {
            placeRadio.setChecked(true);
        } else if (tab == 1) {
            worldRadio.setChecked(true);
        } else if (tab == 2) {
            allRadio.setChecked(true);
        }
    }

    /**
     * Adds the status bar height to the panel's existing top margin. Calling it twice on the same
     * view would add the height twice; onViewCreated calls it once for each newly inflated layout.
     */
    private void adjustStatusBarMargin() {
        statusBarPanel = rootView.findViewById(R.id.status_bar_panel);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusHeight = DensityUtil.getStatusBarHeight();
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) statusBarPanel.getLayoutParams();
            margin.topMargin += statusHeight;
            statusBarPanel.setLayoutParams(margin);
        }
    }

    private void onPublishClicked(View view) {
        showTopLinePublish();
    }

    private void onTopLinePublishClicked(View view) {
        showTopLinePublish();
    }

    private void setRoomName(String roomName) {
        roomNameText.setText(roomName);
    }

    /**
     * Shows only chatLists[index] and hides the rest. Viewing place (1) or world (2) clears that
     * tab's badge, and viewing all (3) clears both. The tab notice is sent and the static tab
     * state updated before the barrage controller selects the channel.
     */
    private void switchChatTab(int index) {
        for (int i = 0; i < chatLists.length; i++) {
            chatLists[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        if (index == 1 || index == 3) {
            if (placeBadge.getVisibility() == View.VISIBLE) {
                placeBadge.setVisibility(View.GONE);
            }
        }
        if (index == 2 || index == 3) {
            if (worldBadge.getVisibility() == View.VISIBLE) {
                worldBadge.setVisibility(View.GONE);
            }
        }
        sendTabNotice(index);
        currentTab = index;
        if (index != 3) {
            lastTab = index;
        }
        publicChatController.selectChannel(index);
        // The tab change came from the input panel through checkTabRadio, so its mode is already
        // correct. Returning here skips selectMode and clears the flag for the next user-driven
        // switch.
        if (isDyn) {
            isDyn = false;
            return;
        }
        // The combined list has no input mode of its own, so switching to it leaves the input
        // channel unchanged.
        if (index != 3) {
            inputController.selectMode(index);
        }
    }

    /**
     * Passes the current topLine, which may be null, and the room id to the translate dialog. That
     * dialog can call back into showTopLinePublish.
     */
    private void showTopLineTranslate() {
        TopLineTransLateDialog topLineTransLateDF = new TopLineTransLateDialog(() -> showTopLinePublish());
        Bundle bundle = new Bundle();
        bundle.putSerializable("topLineData", topLine);
        bundle.putInt("roomId", roomViewModel.getRoomId());
        topLineTransLateDF.setArguments(bundle);
        topLineTransLateDF.showIfAbsent(getParentFragmentManager());
    }

    /**
     * The keyboard is hidden after the dialog is shown, so the publish dialog is not covered by
     * the soft input.
     */
    private void showTopLinePublish() {
        TopLinePublishDialog topLinePublishDF = new TopLinePublishDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("topLineData", topLine);
        topLinePublishDF.setArguments(bundle);
        topLinePublishDF.showIfAbsent(getParentFragmentManager());
        hideKeyboard();
    }

    /**
     * Resolves the clicked position against the list that matches the static currentTab, using the
     * model's list for that tab. The position must be in range for that list. The local variable
     * shadows the static field only within this method.
     */
    private void onChatItemClick(int i) {
        Chat item;
        int currentTab = BaseMainRoomFragment.currentTab;
        if (currentTab == 1) {
            item = roomViewModel.getPublicChatPlace().get(i);
        } else if (currentTab == 2) {
            item = roomViewModel.getPublicChatWorld().get(i);
        } else if (currentTab == 3) {
            item = roomViewModel.getPublicChatAll().get(i);
        } else {
            item = roomViewModel.getPublicChatList().get(i);
        }
        // Chats of type 297, the type used for the place tab notice, react to clicks only for
        // users whose level passes isSpecialLevel.
        if (item.getType() == 297 && !LevelResources.isSpecialLevel(User.get().getLevel())) {
            return;
        }
        // Type 281 chats only send a red packet result request with the chat's packet index to the
        // socket.
        if (item.getType() == 281) {
            BaseSocket.getInstance().getRedPackageResult(item.getRedPacketIndex());
            return;
        }
        // For type 274, a non-empty link URL takes priority over the room id. When the room id is
        // 0 and there is no link, the click does nothing.
        if (item.getType() == 274) {
              String linkUrl = item.getLinkUrl();
            int value = item.getRoomId();
            if (!TextUtils.isEmpty(linkUrl)) {
                UrlHandler.openUrl(getContext(), linkUrl);
                return;
            }
            if (value != 0) {
                // A user who is live in this room, or who clicks the current room's own id, gets a
                // toast instead of a room switch.
                if (roomViewModel.isLive()) {
                    ToastUtils.showStringRes(R.string.room_message_location_live_hint);
                    return;
                }
                if (value == roomViewModel.getAnchor().getRoomId()) {
                    ToastUtils.showStringRes(R.string.room_message_location_current);
                    return;
                }

                showConfirmDialog(getString(R.string.room_message_location_see, item.getNickname()), (dialog, which) -> {
                    // -1 is DialogInterface.BUTTON_POSITIVE, so every other button closes the
                    // dialog without changing room. On confirm, an Anchor built from the chat's
                    // room, server and user indices is posted for the room switch.
                    if (which != -1) {
                        return;
                    }
                    Anchor anchor = new Anchor();
                    anchor.setRoomId(value);
                    anchor.setServerId(item.getServerId());
                    anchor.setUserIdx(item.getUserIdx());
                    EventBus.getDefault().post(new EventChangeRoom(anchor));
                });
                return;
            }
            return;
        }
        // A sender index of 0 means the chat has no user to act on, so nothing happens.
        if (item.getFromUserIdx() == 0) {
            return;
        }
        // When the chat panel is visible the input is closed, so the seat menu opens. When the
        // chat panel is gone, talk mode is active, and the click instead inserts an @ mention of
        // the sender.
        if (chatPanel.getVisibility() != View.GONE) {
            showSeatMenu(item.getFromUserIdx());
            return;
        }
        // The mention needs the sender to still be in the room user list; if not, an offline toast
        // is shown.
        RoomUser roomUser = roomViewModel.findRoomUserById(item.getFromUserIdx());
        if (roomUser == null) {
            ToastUtils.showTextInContext(getContext(), getResources().getString(R.string.room_user_offline));
             return;
        }
        // Both views are looked up inside the edit container and checked for null. The voice
        // record button is hidden so the text field can take focus and receive the mention.
        AudioRecordButton audioRecordButton = editContainer.findViewById(R.id.audio_record_button);
        AtEditText atEditText = editContainer.findViewById(R.id.at_edit_text);
        if (audioRecordButton != null) {
            audioRecordButton.setVisibility(View.GONE);
        }
        if (atEditText != null) {
            atEditText.setVisibility(View.VISIBLE);
            atEditText.setText("");
            atEditText.requestFocus();
            atEditText.at(roomUser);
        }
        // The mentioned user is stored as the help chat target.
        helpUser = roomUser;
    }

    private void onChatItemSelected(ViewGroup group, View view, Object item, int position) {
        onChatItemClick(position);
    }

    private void setOnlineCount(int i) {
        ((TextView) rootView.findViewById(R.id.text_number_online)).setText(getString(R.string.room_online_count, i));
    }

    /**
     * Needs a non-null topLine. The avatar is only visible after updateTopLine has stored a record
     * with a sender.
     */
    private void onTopLineAvatarClick(View view) {
        showSeatMenu(topLine.getFromidx());
    }

    /**
     * Formats the current time with a four-digit year, then two-digit month and day, separated by
     * dots. The text is set once, at view binding, and does not change while the view lives.
     */
    private void setDateText() {
        TextView textDate = rootView.findViewById(R.id.text_date);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        textDate.setText(simpleDateFormat.format(new Date(System.currentTimeMillis())));
        textDate.setOnClickListener(this);
    }

    private void onTopLineClick(View view) {
        showTopLineTranslate();
    }

    /**
     * Inserts one local notice chat the first time tabs 1, 2 or 3 are opened. Tab 0 never gets
     * one. For example, a second visit to tab 2 finds true in the map and skips. The map entry is
     * set even when the model rejects the chat.
     */
    private void sendTabNotice(int currentTab) {
        if (currentTab == 0) {
            return;
        }
        Boolean hasSend = hasSendPublicChar.get(currentTab);
        if (hasSendPublicChar != null && (hasSend == null || !hasSend)) {
            Chat chat = new Chat();
            chat.setItemChanged(false);
            if (currentTab == 1) {
                chat.setContent("匿名发言的频道哦~");
                chat.setType(297);
            } else if (currentTab == 2) {
                chat.setContent("所有语音房间都能看到哦~");
                chat.setType(304);
            } else if (currentTab == 3) {
                chat.setType(306);
                chat.setContent("汇集房间，江湖，世界全部发言哦~");
            }
            chat.setIsSingleChannel(true);
            // The controller inserts the chat only when the view model accepted it.
            boolean added = roomViewModel.addChat(chat);
            if (added && publicChatController != null) {
                publicChatController.insertChat(chat);
            }
            hasSendPublicChar.put(currentTab, true);
        }
    }

    private void sendFasterMsg(String content) {
        inputController.sendText(content);
    }

    /**
     * Maps each radio id to a switchChatTab index: total_radio to 3, place_radio to 0, world_radio
     * to 1 and all_radio to 2. Any other id is ignored.
     */
    private void onTabChecked(RadioGroup group, int checkedId) {
        if (checkedId == R.id.total_radio) {
            switchChatTab(3);
        } else if (checkedId == R.id.place_radio) {
            switchChatTab(0);
        } else if (checkedId == R.id.world_radio) {
            switchChatTab(1);
        } else if (checkedId == R.id.all_radio) {
            switchChatTab(2);
        }
    }

    /**
     * The manager hint is shown only to users for whom isManagerVoiceNoSuper is true.
     */
    public void refreshAdminView() {
        if (User.get().isManagerVoiceNoSuper()) {
            managerHintText.setVisibility(View.VISIBLE);
        } else {
            managerHintText.setVisibility(View.GONE);
        }
    }

    /**
     * Full records need a non-zero room and sender and non-empty content and photo; these replace
     * the stored state. Partial updates with chatType 3, 2 or 1 patch only the next cost, the hide
     * flag or the open flag, or become the state if none exists yet. Anything else, including
     * null, replaces the state as is.
     */
    public void updateTopLine(TopLineStruct topLine) {
        if (topLine != null && topLine.getRoomId() != 0 && topLine.getFromidx() != 0 && topLine.getFromidx() != 0
                && topLine.getContent() != null && topLine.getSzPhoto() != null && topLine.getContent().length() > 0
                && topLine.getSzPhoto().length() > 0) {
            this.topLine = topLine;
        } else if (null != topLine && topLine.getChatType() == 3) {
            if (null != this.topLine) {
                this.topLine.setNextCost(topLine.getNextCost());
            } else {
                this.topLine = topLine;
            }
        } else if (null != topLine && topLine.getChatType() == 2) {
            if (null != this.topLine) {
                this.topLine.setIsHide(topLine.getIsHide());
            } else {
                this.topLine = topLine;
            }
        } else if (null != topLine && topLine.getChatType() == 1) {
            if (null != this.topLine) {
                this.topLine.setIsOpen(topLine.getIsOpen());
            } else {
                this.topLine = topLine;
            }
        } else {
            this.topLine = topLine;
        }
        // Closed or absent state hides both the banner and the bottom tip. A hidden but open top
        // line keeps the tip, which opens the publish dialog.
        if (null == this.topLine || this.topLine.getIsOpen() == 0) {
            topLineLayout.setVisibility(View.GONE);
            inputController.setBottomTip(false, null);
            return;
        }
        if (this.topLine.getIsHide() == 1) {
            topLineLayout.setVisibility(View.GONE);
            inputController.setBottomTip(true, view -> onPublishClicked(view));
        } else {
            // The banner is shown only when the stored record has a sender and content. The photo
            // is loaded without its own check, so a patched record may carry an empty photo.
            if (this.topLine.getFromidx() == 0 || this.topLine.getContent() == null
                    || this.topLine.getContent().length() == 0) {
                topLineLayout.setVisibility(View.GONE);
            } else {
                topLineLayout.setVisibility(View.VISIBLE);
                ImageLoader.load(this.topLine.getSzPhoto(), topLineAvatar);
                topLineText.setText(this.topLine.getContent());
            }
            inputController.setBottomTip(true, view -> onTopLinePublishClicked(view));
        }
    }

    /**
     * Returns true only for users without a bound phone outside the overseas channel group.
     */
    boolean isNeedBindPhone() {
        // 绑定手机号
        if (User.get().isBindPhone()) {
            return false;
        }
        return !AppChannel.isOverseasOrMoreIn();
    }

    /**
     * Adds the bind dialog through the activity's fragment manager with commitAllowingStateLoss,
     * so it is not lost if state was already saved. Its click handler posts a PlatformAccountBind
     * event.
     */
    public void showTouristBind() {
        if (getActivity() != null) {
            TouristBindDialogFragment roomFragment = new TouristBindDialogFragment();
            FragmentTransaction mFragTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putBoolean("flagRoom", true);
            roomFragment.setArguments(bundle);
            mFragTransaction.add(roomFragment, TouristBindDialogFragment.class.getSimpleName());
            mFragTransaction.commitAllowingStateLoss();
            roomFragment.setClickListener((view -> EventBus.getDefault().post(new PlatformAccountBind())));
        }
    }

    /**
     * Shows the first-run guide at most once, controlled by the sp_voice_guide flag and a non-null
     * voiceGuideFragment. Guide views and target views are paired by position: the three base
     * steps point at the mic, emoji and game icons.
     */
    @SuppressLint("RtlHardcoded")
    public void showVoiceGuide() {
        if (getActivity() == null) return;
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        boolean alreadyOpen = SpUtil.getBoolean("sp_voice_guide", false);
        if (alreadyOpen) return;
        if (voiceGuideFragment != null) {
            return;
        }
        ArrayList<View> guideViews = new ArrayList<>();
        ArrayList<View> targetViews = new ArrayList<>();
        View arrounds = View.inflate(requireContext(), R.layout.dialog_voice_room_touch_guide, null);
        guideViews.add(arrounds);
        View ban = View.inflate(requireContext(), R.layout.dialog_voice_room_mute_guide, null);
        guideViews.add(ban);
        View audio = View.inflate(requireContext(), R.layout.dialog_voice_room_audio_guide, null);
        guideViews.add(audio);
        targetViews.add(micButton);
        targetViews.add(emojiIcon);
        targetViews.add(gameIcon);
        // The two game steps are added only once per install, through room_game_open_guide, and
        // only where the guide animation is visible. Both steps target guideAnimation, which keeps
        // the two lists the same length.
        boolean firstSwitch = SpUtil.getBoolean("room_game_open_guide", true);
        if (firstSwitch && !AppChannel.isLowGradeMoreIn() && AppChannel.isOverseasOrMoreIn()) {
            View game_switch = View.inflate(requireContext(), R.layout.dialog_voice_room_game_open_guide, null);
            guideViews.add(game_switch);
            View game_close = View.inflate(requireContext(), R.layout.dialog_voice_room_game_close_guide, null);
            guideViews.add(game_close);
            targetViews.add(guideAnimation);
            targetViews.add(guideAnimation);
            SpUtil.putBoolean("room_game_open_guide", false);//保存信息，已显示了，只显示一次。
        }
        voiceGuideFragment = new GuideSequenceFragment();
        voiceGuideFragment.setGuideViewsWithTargets(guideViews, targetViews);
        voiceGuideFragment.showIfAbsent(getParentFragmentManager());
        // The flag is written after the guide is shown, so a later call returns early even on a
        // new fragment instance.
        SpUtil.putBoolean("sp_voice_guide", true);
    }

    /**
     * Stores the stub itself as bannerLayout, not the view it would inflate into. The banner class
     * receives the stub and requests the activities list right away.
     */
    private void initBannerLoader() {
        ViewStub bannerStub = rootView.findViewById(R.id.room_activity_banner_stub);
        bannerLayout = bannerStub;
        RoomActiveBanner loader = new RoomActiveBanner(bannerStub, roomViewModel, requireActivity(), false);
        loader.requestActives();
    }

    /**
     * When the watched anchor is the local user, null is passed, so no other user is targeted.
     */
    void openWatchUserCard() {
        ensureMicInvite();
        RoomUser roomUser = null;
        if (roomViewModel.getWatchAnchorId() != User.get().getIdx()) {
            roomUser = roomViewModel.findRoomUserById(roomViewModel.getWatchAnchorId());
        }
        micInviteController.showPrivateChat(roomUser, false);
    }

    /**
     * Creates the panel once. A null view leaves the field null, so callers that dereference it
     * afterwards need a view to exist.
     */
    private void ensureMicInvite() {
        if (getView() == null) return;
        if (micInviteController != null) return;
        micInviteController = new ChatRoomPanel(2, getView(), getActivity(), getChildFragmentManager(), this);
    }

    /**
     * A second request while the action popup is open is ignored.
     */
    void inviteUpMic(RoomUser roomUser, int mixID) {
        ensureMicInvite();
        if (micInviteController.isPopupShowing()) {
            return;
        }
        micInviteController.showActionPopup(roomUser, mixID);
    }

    /**
     * Uses only the first entry of the guard list. An empty or null result shows the default guard
     * avatar.
     */
    private void onGuardListLoaded(GuardListInfo guardListInfo) throws Throwable {
        if (guardListInfo != null && guardListInfo.getResult() != null && guardListInfo.getResult().size() > 0) {
            guarUserIdx = guardListInfo.getResult().get(0).getUseridx();
            guardAvatar.setImage(guardListInfo.getResult().get(0).getSmallpic());
        } else {
            guardAvatar.setImageResource(R.drawable.img_guard_avatar_default);
        }
    }

    /**
     * Only an error whose message is "106" resets the avatar to the default. It returns false for
     * every error.
     */
    boolean onGuardLoadError(Throwable throwable) throws Exception {
        if ("106".equals(throwable.getLocalizedMessage())) {
            guardAvatar.setImageResource(R.drawable.img_guard_avatar_default);
        }
        return false;
    }

    public MiaoGameWebView getGameWebView() {
        return gameWebView;
    }

    void onPublicChatClick() {
        MobclickAgent.onEvent(getActivity(), "room_publicChat_click");
        enterTalkMode();
    }

    /**
     * Closes talk mode, the gift panel and the game view before the chat selection dialog. If a
     * dialog with the same tag is already showing, nothing new is created.
     */
    protected void showSelectChat() {
        exitTalkMode();
        closeGiftPanel();
        closeGameWebView();
        BaseDialogFragment selectChatDF = (SelectChatDF) getChildFragmentManager()
                .findFragmentByTag(SelectChatDF.class.getSimpleName());
        if (selectChatDF != null && selectChatDF.isDialogShowing()) {
            return;
        }
        // Passes the current chatFilterIndex, and this fragment becomes the selection listener.
        selectChatDF = SelectChatDF.newInstance(roomViewModel, roomViewModel.getRoomUserList(), chatFilterIndex, true);
        SelectChatDF chatDialog = (SelectChatDF) selectChatDF;
        chatDialog.setSelectListener(this);
        chatDialog.showIfAbsent(getChildFragmentManager());
    }

    protected void resetChatFilter() {
        selectedTab = -1;
        setChatBottomMargin(-1);
    }

    /**
     * Always resets the chat filter, even when no panel is open. Returns true only when a visible
     * gift panel was hidden together with the blind box entry and the model flag, so callers can
     * tell whether a panel was closed.
     */
    boolean closeGiftPanel() {
        resetChatFilter();
        if (giftPanel != null && giftPanel.getVisibility() == View.VISIBLE) {
            if (floatingController != null) {
                floatingController.hide();
            }
            giftPanel.hide();
            roomViewModel.setGiftPanelShow(false);
            return true;
        }
        return false;
    }

    /**
     * The red dot shows while the task has shares left; for example, 1 shared of 3 keeps it
     * visible, and 3 of 3 hides it. An open share dialog is refreshed as well.
     */
    void refreshShareTask() {
        ShareTask shareTask = ShareTaskManager.getInstance().getShareTask();
        if (shareTask != null && shareTask.getSharedCount() < shareTask.getTotalCount()) {
            shareRedDot.setVisibility(View.VISIBLE);
        } else {
            shareRedDot.setVisibility(View.GONE);
        }
        if (shareDialog != null) {
            shareDialog.updateShareTaskView();
        }
    }

    /**
     * Index 4 lifts the gift control layout to 110dp above the bottom, and every other index,
     * including -1 from resetChatFilter, sets 20dp. The value is converted to pixels with dp2px.
     */
    protected void setChatBottomMargin(int index) {
        int bottomDp = index != 4 ? 20 : 110;
        ViewGroup.MarginLayoutParams giftParams = (ViewGroup.MarginLayoutParams) giftControlLayout.getLayoutParams();
        giftParams.bottomMargin = DensityUtil.dp2px(bottomDp);
        giftControlLayout.setLayoutParams(giftParams);
    }

    /**
     * Swaps the chat panel for the edit container and marks talk input in the model before
     * focusing the field. onChatItemClick relies on this swap to choose between the seat menu and
     * the mention.
     */
    private void enterTalkMode() {
        chatPanel.setVisibility(View.GONE);
        editContainer.setVisibility(View.VISIBLE);
        roomViewModel.setTalkInput(true);
        inputController.showInputFocus();
    }

    /**
     * The input-closed callback fires only if the edit container was still visible, so it runs at
     * most once for each time talk mode is entered.
     */
    void exitTalkMode() {
        chatPanel.setVisibility(View.VISIBLE);
        roomViewModel.setTalkInput(false);
        hideKeyboard();
        if (publicChatController != null && editContainer.getVisibility() == View.VISIBLE) {
            publicChatController.onInputClosed();
        }
        editContainer.setVisibility(View.GONE);
    }

    void hideKeyboard() {
        softInputLayout.hideKeyBoardView();
    }

    public boolean closeGameWebView() {
        if (gameWebView != null && gameWebView.isShowing()) {
            gameWebView.hide();
            return true;
        }
        return false;
    }

    protected void adjustBottomMargin(int index) {
        setChatBottomMargin(index);
    }

    /**
     * Voice five rooms hide the follow button, show the loading layout and reload the guard list
     * for the watched anchor. The request is bound to this lifecycle on the main thread through
     * RxLife. Other rooms show the rank icon and the follow button instead.
     */
    protected void initRoomFollow() {
        if (roomViewModel.isRoomVoiceFive()) {
            followButton.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            guarUserIdx = 0;
            addDisposable(LiveApi.getGuardListInfo(roomViewModel.getWatchAnchorId(), 3)
                    .to(RxLife.toMain(this))
                    .subscribe(guardListInfo -> onGuardListLoaded(guardListInfo), throwable -> onGuardLoadError(throwable)));
        } else {
            rankIcon.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.VISIBLE);
        }
        // Follow info is observed on the view lifecycle, so updates stop with the view. The notice
        // map is cleared here so the tab notices can reappear.
        roomViewModel.getRoomFollowInfo().observe(getViewLifecycleOwner(), info -> onRoomFollowInfo(info));
        if (null != hasSendPublicChar) {
            hasSendPublicChar.clear();
        }
    }

    /**
     * followState 1 hides the follow button outside voice five rooms. Non-null picture and name
     * values are copied into the model. The watch anchor id is set from the info on every update,
     * and openWatchUserCard reads that id.
     */
    private void onRoomFollowInfo(ChatRoomFollowInfo roomFollowInfo) {
        if (!roomViewModel.isRoomVoiceFive()) {
            followButton.setVisibility(roomFollowInfo.followState == 1 ? View.GONE : View.VISIBLE);
        }
        if (roomFollowInfo.getRoomPic() != null) {
            roomViewModel.setRoomPic(roomFollowInfo.getRoomPic());
            anchorAvatar.setImage(roomFollowInfo.getRoomPic());
        }
        if (roomFollowInfo.getRoomName() != null) {
            roomViewModel.setRoomName(roomFollowInfo.getRoomName());
        }
        roomViewModel.setWatchAnchorId(roomFollowInfo.getUseridx());
    }

    /**
     * Managers covered by isManagerVoiceNoSuper lose the mic button. The admin hint is refreshed
     * in the same pass.
     */
    public void refreshManagerLayout() {
        if (User.get().isManagerVoiceNoSuper()) {
            micButton.setVisibility(View.GONE);
        } else {
            micButton.setVisibility(View.VISIBLE);
        }
        refreshAdminView();
    }

    /**
     * The static tab indices are reset here because they outlive earlier instances. The activity
     * cast assumes this fragment is hosted by RoomActivity.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomEffectController = new DailyTaskAnimator(getActivity());
        roomActivity = (RoomActivity) getActivity();
        currentTab = 0;
        lastTab = 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_room_main, container, false);
        return rootView;
    }

    /**
     * Unregisters the EventBus subscription made in onViewCreated, since a new view registers
     * again. The soft input layout's layout listener is removed as well.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        softInputLayout.removeGlobalLayoutListener();
    }

    @Override
    public void showSeatMenu(int id) {
        MultiVideoDispatcher.showSeatMenu(this, id);
    }

    public void onGiftPanelDismiss() {
        MultiVideoHelper.onGiftPanelDismiss(this);
    }

    @Override
    public void refreshSeats() {
        MultiVideoDispatcher.refreshSeats(this);
    }

    @Override
    public void showConfirmDialog(String message, DialogInterface.OnClickListener listener) {
        MultiVideoDispatcher.showConfirmDialog(this, message, listener);
    }

    @Override
    public void onUpMicFailed() {
        MultiVideoDispatcher.onUpMicFailed(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Must run in this order. bindViews needs the adjusted layout and creates the controllers, the
     * subclass hooks expect bound views, and EventBus registration comes before the page
     * controller is built from the game stub.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adjustStatusBarMargin();
        bindViews();
        initSubclassView();
        initSubclassData();
        EventBus.getDefault().register(this);
        roomPageController=new RoomPageController(this,getActivity(),roomViewModel,gameStub);
    }

    /**
     * Subclass hooks called from onViewCreated after bindViews: first the view setup, then the
     * data loading.
     */
    protected abstract void initSubclassView();

    protected abstract void initSubclassData();

    // Room actions the concrete room screen (VoiceRoomFragment) provides.
    public abstract void clearAtSymbols();

    /** A user card closed (RoomUserListener): the "@" of an unsent mention is dropped. */
    @Override
    public void onDismiss2() {
        clearAtSymbols();
    }
    public abstract void showFollowGiftTip(Gift gift);
    public abstract void showInterceptGiftTip(Gift gift);
    public abstract void onRoomClosed();
    public abstract void showExitConfirm();
    public abstract int getChatFilterIndex();
    public abstract void onUserCenterClick(int useridx);
    public abstract void onRechargeClick();
    public abstract int getPendingIndex();

    /** Mic state of the local user (VideoRoomCallback): 1 while on a seat, else 0. */
    @Override
    public int getMicState() {
        return getSeatIndex() >= 0 ? 1 : 0;
    }

    /** Seat index of the local user (VideoRoomCallback), -1 when not on a seat. */
    @Override
    public int getSeatIndex() {
        return roomViewModel.getIndexAnchor(User.get().getIdx());
    }
    public abstract void onQuickGiftShow(Gift gift);
    public abstract void onSendAllGift(Gift gift);
    public abstract void onWatchChanged(int watchId);
    public abstract void onLevelRewardClick();
    public abstract void showIfAbsentBlindBox();
    public abstract void onVideoJoin();
    public abstract void onTalkStateChanged(boolean isEnable);
    public abstract void bindGiftChannel(GiftChannelLayout channelLayout);

    /** A gift channel finished its effect (GiftChannelLayout.OnGiftListener): the subclass binds it. */
    @Override
    public void onEffectEnd(GiftChannelLayout channelLayout) {
        bindGiftChannel(channelLayout);
    }
    public abstract void onRoomMenuDismiss();

    /**
     * Empty by default. bindViews registers it as the game entry callback, so a subclass can react
     * when a game message is shown.
     */
    public void onGameMsgShow() {

    }

    /** Private chat panel shown or hidden (ChatRoomPanel.MicInviteCallback): the voice room keeps its layout. */
    @Override
    public void onPanelVisible(boolean vis) {
    }

    /**
     * The invited user index is not passed on; the helper receives only this fragment.
     */
    @Override
    public void onMicInvite(int userIdx) {
        MultiVideoHelper.onMicInvite(this);
    }

    /**
     * A cancelled invite needs no change in this screen.
     */
    @Override
    public void onMicCancel(int userIdx) {
    }

    public void onRoomListUpdated(List list) {
        MultiVideoHelper.onRoomListUpdated(this, list);
    }

    public void onRoomStateChanged(boolean isConnecting) {
        MultiVideoHelper.onRoomStateChanged(this, isConnecting);
    }

    @Override
    public void onSeatEvent(int event, Object object) {
        MultiVideoDispatcher.onSeatEvent(this, event, object);
    }

    public void onGiftPanelClick() {
        MultiVideoHelper.onGiftPanelClick(this);
    }

    /**
     * Reapplies the room listener setup to this fragment through RoomListenerUtils.
     */
    @Override
    public void onRoomRefresh() {
        RoomListenerUtils.applyRoomListener(this);
    }

    @Override
    public void onRoomJoined() {
        MultiVideoDispatcher.onRoomJoined(this);
    }

    @Override
    public void onRoomLeft() {
        MultiVideoDispatcher.onRoomLeft(this);
    }
}
