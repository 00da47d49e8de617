/*
 * Shared base for the top overlay of a live room. onCreateView inflates the overlay layout, and
 * bindViews looks up its views. bindViews also decides which tool icons show, from app switches,
 * user data and the channel, and builds the activity banner inside the gift-control stub. From
 * onStart the room view model's game state is observed, and each state shows or hides that banner.
 * The other helpers close child dialogs and popups, hide the keyboard, toggle the secure window
 * flag and refresh the task and week-star icons.
 */
package com.zalveren.miaolive.live;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.ui.fragment.BaseFragment;
import com.tg.base.util.CharSequenceUtils;
import com.tg.base.view.CircleImageView;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.manager.CatHouseManager;
import com.zalveren.miaolive.manager.GiftPropManager;
import com.zalveren.miaolive.manager.TaskManager;
import com.zalveren.miaolive.model.Firework;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.WeekStar;
import com.zalveren.miaolive.model.mytask.MyTask;
import com.zalveren.miaolive.ui.adapter.PublicMessageAdapter;
import com.zalveren.miaolive.ui.banner.BlindBoxEntryView;
import com.zalveren.miaolive.ui.banner.ChatInputPanel;
import com.zalveren.miaolive.ui.banner.ChatRoomPanel;
import com.zalveren.miaolive.ui.banner.RoomActiveBanner;
import com.zalveren.miaolive.ui.banner.RoomPageController;
import com.zalveren.miaolive.ui.banner.RoomRedPacketController;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxNewDF;
import com.zalveren.miaolive.ui.fragment.drawlottery.banner.LotteryBanner;
import com.zalveren.miaolive.ui.view.AtEditText;
import com.zalveren.miaolive.ui.view.BeautySettingView;
import com.zalveren.miaolive.ui.view.FireworkView;
import com.zalveren.miaolive.ui.view.GiftRainLayout;
import com.zalveren.miaolive.ui.view.ShowMxGameMsgView;
import com.zalveren.miaolive.ui.view.ChatSoftInputLayout;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.ui.view.GiftControlLayout;
import com.zalveren.miaolive.ui.view.PublicMessageRecyclerView;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.view.ShowFullEnterView;
import com.zalveren.miaolive.ui.view.ShowMountsEnterView;
import com.zalveren.miaolive.ui.view.StickerConstrainLayout;
import com.zalveren.miaolive.ui.view.StickerEditConstrainLayout;
import com.zalveren.miaolive.ui.view.StickerUserShowConstrainLayout;
import com.zalveren.miaolive.ui.view.audiorecord.AudioRecordButton;
import com.zalveren.miaolive.ui.voiceroom.fragment.GameState;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.KeyboardUtils;
import com.zalveren.miaolive.util.SpUtil;

public class TopBaseFragment extends BaseFragment {
    public static final int VOL_RECORD = 0x110;
    public static final int REQUEST_CODE_SELECT_CHAT = 100;
    /**
     * All codes here are distinct (0x28 is 40, 0x1a is 26, 0x110 is 272), so a new code must avoid
     * every existing value.
     */
    public static final int REFRESH_WATCH_ANCHOR = 0x0001;
    public static final int REFRESH_USER_LIST = 0x0003;
    public static final int REFRESH_ANCHOR_LIST = 0x0004;
    public static final int REFRESH_CHAT_LIST = 0x0005;
    public static final int REFRESH_ANCHOR_CASH_BABY = 0x0008;

    public static final int REFRESH_PRIVATE_CHAT = 0x0007;
    public static final int REFRESH_INIT_ANCHOR_LIST = 0x0028;
    public static final int SHOW_REWARD_MSG = 0x000b;
    public static final int SHOW_WEEK_STAR_COCOS2D_ANIM = 0x0001a;
    public static final int PRIVATE_GRADE = 0x000f;
    public static final int SWITCH_ROOM = 0x0010;
    public static final int END_LIVE = 0x0011;
    public static final int KEYBOARD_OPEN = 33;// 键盘打开
    public static final int KEYBOARD_CLOSE = 34;// 键盘关闭

    public static final int INIT_LOCK_ROOM = 35; //初始化房间是否是锁定状态

    protected View rootView;

    protected ImageView backgroundImage;
    protected TextView backgroundText;
    protected PkInvite pkInvite;
    /**
     * onPictureInPictureModeChanged keeps this in step with the activity.
     */
    protected boolean inPipMode = false;

    protected RoomViewModel roomViewModel;

    protected ConstraintLayout bottomLayout;
    protected ImageView chatSwitchImage, taskImage;
    protected FrameLayout overlayFrame;

    protected ShowMountsEnterView mountsEnterView;
    protected ShowFullEnterView fullEnterView;
    protected StickerConstrainLayout stickerLayout;
    protected StickerUserShowConstrainLayout stickerUserLayout;
    /**
     * Read as a plain flag where null counts as false, both when the banner is built and in
     * setListVisible.
     */
    protected MutableLiveData<Boolean> gameState = new MutableLiveData<>();

    protected EditText editText;

    protected RecyclerView messageList;
    protected PublicMessageRecyclerView recyclerView;
    protected PublicMessageAdapter messageAdapter;
    protected ChatSoftInputLayout chatInputLayout;

    protected TextView chatTipText;
    protected GiftChannelLayout speedGiftNotification;
    protected StickerEditConstrainLayout stickerEditLayout;
    protected PhotoView starPhotoView;
    protected int screenWidth;
    protected int screenHeight;
    protected int statusWidth;
    protected int statusHeight;
    /**
     * The no-argument constructor binds this Handler to the looper of the thread that creates the
     * fragment.
     */
    protected Handler handler = new Handler();

    /**
     * Casts the parent fragment. It returns null when there is no parent and throws
     * ClassCastException when the parent is another type.
     */
    public MainDialogFragment getMainDialogFragment() {
        return (MainDialogFragment) getParentFragment();
    }
    protected boolean keyboardShown;

    //房间的任务图标
    public void refreshTaskIcon() {
        // getMyTask must not return null. A null current sign counts as not signed, so a finished
        // daily task with no sign record hides the icon. The stored room_task flag is true exactly
        // when the icon is hidden.
        MyTask task=TaskManager.getInstance().getMyTask();
        boolean isFinishDailyTask=task.isDailyTaskWhole();
        boolean isSign=task.getCurrentSign() != null && task.getCurrentSign().getSignState() == 1;
        //每日任务已完成且签到状态不为1时，任务图标隐藏
        if (isFinishDailyTask && !isSign){
            SpUtil.putBoolean("room_task",true);
            taskImage.setVisibility(View.GONE);
        }else{
            SpUtil.putBoolean("room_task",false);
            taskImage.setVisibility(View.VISIBLE);
        }
    }

    protected RoomRedPacketController redPacketController;
    protected ChatRoomPanel chatRoomPanel;
    protected ChatInputPanel chatInputPanel;

    protected AudioRecordButton recordButton;
    protected FrameLayout contentFrame;
    protected LinearLayout inputContainer;

    private PhotoView watchStarView;
    protected RoomPageController mountsController;

    protected CircleImageView guardAvatar;

    protected GiftControlLayout giftControlLayout;
    protected RoomActiveBanner fullEnterController;
    protected RoomUser roomUser;
    protected ViewStub giftControlStub;
    protected BlindBoxEntryView blindBoxEntryView;
    protected ImageView toolImage1, toolImage2, toolImage3, iconImage;
    protected LottieAnimationView lottieView;
    protected AtEditText atEditText;
    protected ShareBottomDialogFragment shareDialog;
    protected TextView titleText;
    protected TextView nicknameText, statusText, seatCountText, cashText;
    protected PhotoView anchorAvatar;
    protected int audienceCount;
    protected View micController, chatInputView;
    protected EditText stickerEditText;
    protected LotteryBanner lotteryBanner;
    protected BeautySettingView beautySettingView;
    protected GiftRainLayout giftRainLayout;
    protected ShowMxGameMsgView gameMsgView;
    protected FireworkView fireworkView;
    protected GiftChannelLayout giftChannelLayout;
    /** The same Handler as handler, the name under which the overlay removes what is posted on it. */
    protected Handler mainHandler = handler;
    protected ChatInputPanel sessionController;
    protected ChatRoomPanel actionPopupHelper;
    protected ChatSoftInputLayout roomAvatar;
    protected BlindBoxNewDF blindBoxDialog;
    protected View inputShadeView, inputBackground, softInputLayout, roomUserAdapter;
    protected TextView barrageCountView;
    protected int remainingBarrageCount;
    protected int freeShotLeft, userLevel, gradeLevel, guardIdx, sbAnimMode;
    protected int pendingSeatIndex = -1;
    protected long userCash;
    protected TextView tipText, followTipText, giftComboText;
    protected ImageView statusIcon;
    protected PhotoView giftComboLayout;
    protected View firstChargeView, topActionLayout, privateChatLayout;
    protected Firework pendingFirework;
    protected BaseDialogFragment firstChargeDialog;

    public AnimationDrawable animDrawable;

    /**
     * Held in a field so each onStart passes the same observer. LiveData ignores a repeat
     * registration of one observer with the same owner, whereas a new lambda each time would be
     * added again.
     */
    private final Observer<GameState> gameStateObserver = this::onGameStateChanged;

    private void onGameStateChanged(GameState state) {
        // OPEN hides the banner, and CLOSE and FOLD show it. A null state would throw
        // NullPointerException at the switch.
        switch (state) {
            case OPEN:
                showChatInputOpen();
                break;
            case CLOSE:
                showChatInput();
                break;
            case FOLD:
                foldChatInput();
                break;
        }
    }


    protected void showChatInput() {
        // showChatInput and foldChatInput both only make the banner visible.
        fullEnterController.setBannerVisible(true);
    }

    /**
     * 关闭弹窗
     */
    protected void dismissDialogs() {
        // Only dialogs in this fragment's child manager are closed. dismissAllowingStateLoss lets
        // this run even after the state has been saved.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                DialogFragment dialogFragment = (DialogFragment) fragment;
                dialogFragment.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * 关闭弹窗
     */
    protected boolean dismissDialogByTag(String tag) {
        if (tag == null) {
            return false;
        }
        // Returns true only when the tag names a DialogFragment; a plain fragment under that tag
        // stays and gives false.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment != null && fragment instanceof DialogFragment) {
            DialogFragment dialogFragment = (DialogFragment) fragment;
            dialogFragment.dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    /**
     * 关闭弹窗
     */
    protected void dismissPopups(PopupWindow... popupWindows) {
        if (popupWindows == null || popupWindows.length <= 0) {
            return;
        }

        // Null entries and popups that are not showing are skipped.
        for (PopupWindow popupWindow : popupWindows) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    protected void foldChatInput() {
        fullEnterController.setBannerVisible(true);
    }


    /**
     * 关闭键盘
     */
    public void hideKeyboard() {
        // The input panel is always hidden. The soft keyboard is told to close for both text
        // fields only when keyboardShown is true.
        chatInputLayout.hideKeyBoardView();
        if (keyboardShown) {
            KeyboardUtils.hideSoftInput(atEditText);
            KeyboardUtils.hideSoftInput(editText);
        }
    }

    public void hideStarView() {
        watchStarView.setVisibility(View.GONE);
    }

    /**
     * Reads from rootView, so it must run after onCreateView inflates the layout. It must also run
     * only once per inflated view, because the game message stub is replaced when it inflates.
     */
    protected void bindViews() {
        View root = rootView;

        chatInputLayout = root.findViewById(R.id.chat_soft_input);
        messageList = root.findViewById(R.id.rv_public_message);
        overlayFrame = root.findViewById(R.id.fl_main_view);
        bottomLayout = root.findViewById(R.id.rl_bottom_bar);
        watchStarView = root.findViewById(R.id.iv_small_cover);
        chatSwitchImage = root.findViewById(R.id.iv_chat_switch);
        taskImage = root.findViewById(R.id.iv_task);
        toolImage1 = root.findViewById(R.id.blindBoxEntry);
        toolImage2 = root.findViewById(R.id.iv_tool2);
        giftRainLayout = root.findViewById(R.id.gift_rain_layout);
        micController = root.findViewById(R.id.iv_link_mic);
        lotteryBanner = root.findViewById(R.id.lotteryBanner);

        boolean canShowGifts = CharSequenceUtils.isNotEmpty(AppConfigManager.getInstance().getSwitchData(SwitchId.GAME_NDJ));
        boolean versionCheck = User.get().getFirstCharge() == 0;

        // The second tool icon needs a non-empty GAME_NDJ switch and a first-charge value of 0. In
        // the channel checked below the grade must also exceed 10, so grade 10 there still hides
        // it.
        boolean gameNdjVisible = canShowGifts && versionCheck;

        if (AppChannel.isMoreInChannel()) {
            gameNdjVisible = gameNdjVisible && User.get().getGradeLevel() > 10;
        }

        toolImage2.setVisibility(gameNdjVisible ? View.VISIBLE : View.GONE);

        // The blind-box entry is driven through toolImage1, the view with id blindBoxEntry.
        blindBoxEntryView = new BlindBoxEntryView(requireActivity(), toolImage1);
        gameMsgView = (ShowMxGameMsgView) ((ViewStub) root.findViewById(R.id.game_msg_stub)).inflate();

        // The chat switch icon follows GiftPropManager.propReady as it is at bind time; later
        // changes need another setToolVisible call.
        setToolVisible(GiftPropManager.propReady);

        initGiftControl();
    }

    private void initGiftControl() {
        giftControlStub = rootView.findViewById(R.id.giftControlStub);
        FragmentActivity activity = this.getActivity();

        // The banner receives the current game state, with null treated as false, and then
        // requests its activity data. roomViewModel must already be set at this point.
        fullEnterController = new RoomActiveBanner(giftControlStub, roomViewModel, activity, gameState.getValue() != null && gameState.getValue());
        fullEnterController.requestActives();
    }

    protected void showChatInputOpen() {
        fullEnterController.setBannerVisible(false);

    }

    protected void setToolVisible(boolean visible) {
        chatSwitchImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }




    protected void setSecureFlag(Boolean condition) {
        // The Boolean is unboxed, so null throws NullPointerException, and getActivity must not be
        // null. FLAG_SECURE applies to the whole activity window and keeps its content out of
        // screenshots and off non-secure displays.
        if (condition) {
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getActivity().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }


    protected void showWatchStar() {
        // Shows the week-star icon for the watched anchor when there is one. With none the view is
        // left as it was; hideStarView is what hides it.
        WeekStar weekStar = CatHouseManager.getInstance().getWeekStar(roomViewModel.getWatchAnchorId());
        if (weekStar != null) {
            watchStarView.setVisibility(View.VISIBLE);
            watchStarView.setImage(weekStar.getIconUrl());
        }
    }

    public void stopAnimation() {
        // Clearing the field makes a second call do nothing until a new drawable is assigned.
        if (animDrawable == null) return;
        animDrawable.stop();
        animDrawable = null;
    }

    public void setListVisible(boolean visible) {
        messageList.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (gameState.getValue() != null && gameState.getValue()) {
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // statusWidth receives the screen width and statusHeight the display height.
        statusWidth = DensityUtil.getScreenWidth(getActivity());
        statusHeight = DensityUtil.getDisplayHeight(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView must be assigned before bindViews, which reads every view from it. The layout
        // is not attached here, because the fragment manager adds the returned view.
        rootView = inflater.inflate(R.layout.fragment_top_live_base, container, false);
        bindViews();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A recording still in progress when the fragment pauses is released and then reset. A
        // null button or one that is not recording is left alone.
        if (recordButton != null && recordButton.isRecording()) {
            recordButton.release();
            recordButton.reset();
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        inPipMode = isInPictureInPictureMode;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // gets updates only while the view is at least started. When it becomes active, LiveData
        // delivers the current state at once.
        roomViewModel.getGameState().observe(getViewLifecycleOwner(),
                gameStateObserver
        );
    }

}
