/*
 * Drives the screen of a multi-user video chat room. It inflates one layout, binds its views to
 * adapters and controllers built on a RoomViewModel, and routes taps, chat items, gift-panel
 * actions and seat events to dialogs, socket messages, or MultiVideoDispatcher and helper classes.
 * onViewCreated runs the setup in a fixed order: status-bar margin, initViews, the subclass hooks
 * setupRoomViews and setupPanels, then EventBus registration, which onDestroyView undoes.
 * rootView, roomViewModel and the lazily built mic controller are shared across the methods. The
 * bottom area switches between a chat bar and an input panel, and that visibility also decides how
 * a tapped chat line is handled.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ToastUtils;
import com.tg.base.model.Anchor;
import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.GiftReceiveListener;
import com.zalveren.miaolive.callback.GiftSelectCallback;
import com.zalveren.miaolive.callback.RoomListenerUtils;
import com.zalveren.miaolive.callback.RoomUserEventListener;
import com.zalveren.miaolive.callback.RoomUserListener;
import com.zalveren.miaolive.manager.RoomUserManager;
import com.zalveren.miaolive.manager.ShareTaskManager;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Firework;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.ShareTask;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventChangeRoom;
import com.zalveren.miaolive.model.event.PlatformAccountBind;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.adapter.GalleryAdapter;
import com.zalveren.miaolive.ui.fragment.ConfirmDialogFragment;
import com.zalveren.miaolive.ui.fragment.GuideSequenceFragment;
import com.zalveren.miaolive.ui.fragment.SelectChatDF;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
import com.zalveren.miaolive.ui.gift.ChatGiftPanelView;
import com.zalveren.miaolive.ui.multiplayervideo.dialog.FreeUpMicTipDF;
import com.zalveren.miaolive.ui.multiplayervideo.dialog.UpMicManagerDialog;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSwitchAudio;
import com.zalveren.miaolive.ui.multiplayervideo.MultiVideoDispatcher;
import com.zalveren.miaolive.ui.multiplayervideo.VideoRoomCallback;
import com.zalveren.miaolive.ui.multiplayervideo.callback.GiftPanelClickListener;
import com.zalveren.miaolive.ui.multiplayervideo.callback.MultiVideoHelper;
import com.zalveren.miaolive.ui.multiplayervideo.view.BarrageLuckBagLayout;
import com.zalveren.miaolive.ui.multiplayervideo.view.BeautySettingView;
import com.zalveren.miaolive.ui.multiplayervideo.view.ChatRoomAnchorView;
import com.zalveren.miaolive.ui.multiplayervideo.view.ChatRoomSoftInputLayout;
import com.zalveren.miaolive.ui.banner.BarrageClickHandler;
import com.zalveren.miaolive.ui.banner.BlindBoxEntryView;
import com.zalveren.miaolive.ui.banner.ChatRoomPanel;
import com.zalveren.miaolive.ui.banner.BarrageChatListener;
import com.zalveren.miaolive.ui.banner.ChatInputPanel;
import com.zalveren.miaolive.ui.banner.RoomPageController;
import com.zalveren.miaolive.ui.banner.DailyTaskAnimator;
import com.zalveren.miaolive.ui.banner.RoomUserAdapter;
import com.zalveren.miaolive.ui.view.AtEditText;
import com.zalveren.miaolive.ui.view.FireworkView;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.ui.view.GiftControlLayout;
import com.zalveren.miaolive.ui.view.GiftRainLayout;
import com.zalveren.miaolive.ui.view.SbLayout;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.view.ShowMountsEnterView;
import com.zalveren.miaolive.ui.view.audiorecord.AudioRecordButton;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.BitmapUtil;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.miaolive.util.UrlHandler;
import com.zalveren.struct.ChatMessage;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.core.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.graphics.Blur;

import org.greenrobot.eventbus.EventBus;

/**
 * 群聊视频房间基础界面
 */
public abstract class BaseChatVideoDfFragment extends BaseChatVideoFragment implements
        ChatRoomPanel.MicInviteCallback, RoomUserEventListener, GiftChannelLayout.OnGiftListener, GiftSelectCallback, GiftReceiveListener, View.OnClickListener, GiftPanelClickListener, VideoRoomCallback, RoomUserListener {

    protected RoomActivity roomActivity;
    protected RoomViewModel roomViewModel;
    protected DailyTaskAnimator floatingEntryController;
    protected ChatInputPanel chatInputController;
    protected int selectedSeatPosition;
    /**
     * Records whether the last up-mic request asked for video (true) or audio only.
     * sendUpMicRequest overwrites it before sending, and the beauty view reads it afterwards.
     */
    protected boolean isVideoMode = true;
    protected UserCardDF userCardDialog;
    protected boolean isSeatShown = false;
    protected TextView rankHintView;
    protected RelativeLayout backgroundLayout;
    protected LinearLayout buttonRowLayout;
    protected LinearLayout extraLayout;
    protected GiftChannelLayout giftChannelLayout;
    protected GiftControlLayout giftControlLayout;
    protected ChatGiftPanelView giftPanelView;
    protected GiftRainLayout giftRainLayout;
    protected SbLayout sbLayout;
    protected int panelType;
    protected ChatRoomAnchorView anchorView;
    protected BeautySettingView beautySettingView;
    protected RoomUserAdapter roomUserAdapter;
    protected BarrageChatListener publicChatAdapter;
    protected GalleryAdapter galleryAdapter;
    protected RecyclerView roomUserRecycler;
    protected RecyclerView chatRecycler;
    protected TextView inviteButton;
    protected RoomPageController sessionController;
    protected LinearLayout bottomLayout;
    protected ConstraintLayout chatPanelLayout;
    protected FrameLayout guideContainer;
    protected ImageView moreButton;
    protected ImageView filterIcon;
    protected ImageView microphoneIcon;
    protected UpMicManagerDialog upMicManagerDialog;
    protected ViewStub chatViewStub;
    protected BlindBoxEntryView entryAnimator;
    protected ImageView giftEntryIcon;
    protected TextView newMessageTip;
    protected View rootView;
    private ImageView shareBadge;
    protected FireworkView fireworkView;
    protected RelativeLayout overlayLayout;
    protected Firework currentFirework;
    protected BarrageLuckBagLayout barrageLuckBagLayout;
    /**
     * Built lazily by ensureMicController once the fragment has a view. Callers must go through
     * that method rather than read the field directly.
     */
    protected ChatRoomPanel micController;
    protected ImageView managerIcon;
    protected ImageView chatToggleIcon;
    protected ImageView extraIconView;
    protected TextView onlineCountView;
    protected ImageView floatingButton;
    protected CircleImageView roomAvatar;
    protected TextView roomNameView;
    protected ShareBottomDialogFragment shareDialog;
    protected View statusBarSpacer;
    /**
     * Set when a chat line's sender is @-mentioned into the input box, so it holds the user the
     * next input is addressed to.
     */
    protected RoomUser selectedUser;
    protected RelativeLayout anchorLayout;
    protected TextView chatInputView;
    protected ChatRoomSoftInputLayout softInputLayout;
    protected View chatInputPanel;
    protected GuideSequenceFragment guideFragment;
    /**
     * May stay null, and onAudioSwitch returns early in that case. Entries are looked up by the
     * seat index carried in audio-switch messages.
     */
    protected List<VideoChatSeatInfo> seatInfoList;
    protected ShowMountsEnterView mountsEnterView;
    /**
     * Static, so one value is shared by every instance of the fragment. -1 means no selection, and
     * resetSelectedIndex restores it.
     */
    public static int selectedIndex = -1;
    protected boolean isSeatLocked;
    protected BarrageClickHandler seatsController;


    /**
     * Shows the current day in yyyy.MM.dd form: four-digit year, then two-digit month and day,
     * joined by dots. The date label also forwards taps to this fragment's onClick.
     */
    private void setDateText() {
        TextView view = rootView.findViewById(R.id.tv_data);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        view.setText(simpleDateFormat.format(new Date(System.currentTimeMillis())));
        view.setOnClickListener(this);
    }

    /**
     * The plain bitmap is set as the background first and then replaced by the blurred one. The
     * blurred copy is made by passing BitmapUtil.scale both size arguments as the pixel value of
     * 60 dp, then Blur.b with 10. For example, at density 3 both size arguments are 180 px.
     */
    private void setBlurredBackground(Bitmap bitmap) {
        int blurRadius = DensityUtil.dp2px(60);
        Drawable backgroundDrawable = new BitmapDrawable(getResources(), bitmap);
        backgroundLayout.setBackground(backgroundDrawable);
        Bitmap blurredBitmap = Blur.b(BitmapUtil.scale(bitmap, blurRadius, blurRadius), 10);
        Drawable blurredDrawable = new BitmapDrawable(getResources(), blurredBitmap);
        backgroundLayout.setBackground(blurredDrawable);
    }

    /**
     * The chat bar and the input panel are shown one at a time. Hiding chatPanelLayout here is
     * what onPublicChatClick later reads as being in input mode.
     */
    private void showChatInput() {
        chatPanelLayout.setVisibility(View.GONE);
        chatInputPanel.setVisibility(View.VISIBLE);
        chatInputController.showInputFocus();
    }

    private void onPublicChatItemClick(ViewGroup parent, View itemView, Object item, int position) {
        onPublicChatClick(position);
    }

    /**
     * Picks an action by chat type. 281 asks the socket for a red-package result by the chat's
     * index. 274 opens the link if there is one, or otherwise offers to switch rooms. Any other
     * line is ignored when fromUserIdx is 0. Otherwise the sender is either @-mentioned into the
     * input box or, when the chat bar is showing, their seat menu is opened.
     */
    private void onPublicChatClick(int position) {
        Chat chat = roomViewModel.getPublicChatList().get(position);
        if (chat.getType() == 281) {
            BaseSocket.getInstance().getRedPackageResult(chat.getRedPacketIndex());
            return;
        }
        // A link URL takes priority over the room id, and a room id of 0 with no link does
        // nothing.
        if (chat.getType() == 274) {
            String linkUrl = chat.getLinkUrl();
            int roomId = chat.getRoomId();
            if (!TextUtils.isEmpty(linkUrl)) {
                UrlHandler.openUrl(getContext(), linkUrl);
                return;
            }
            if (roomId == 0) {
                return;
            }
            // While live the switch is refused with a toast, and a target equal to the current
            // anchor's room also only shows a toast.
            if (roomViewModel.isLive()) {
                ToastUtils.showStringRes(R.string.mhzb);
            } else {
                if (roomId == roomViewModel.getAnchor().getRoomId()) {
                    ToastUtils.showStringRes(R.string.now_in_room);
                    return;
                }
                // The room change is posted on EventBus only after the positive button. The Anchor
                // carries the chat's room id, server id and user idx.
                showConfirmDialog(getString(R.string.jsdjbkj_tipstwo, chat.getNickname()), (dialog, which) -> {
                    if (which != DialogInterface.BUTTON_POSITIVE) {
                        return;
                    }
                    Anchor anchor = new Anchor();
                    anchor.setRoomId(roomId);
                    anchor.setServerId(chat.getServerId());
                    anchor.setUserIdx(chat.getUserIdx());
                    EventBus.getDefault().post(new EventChangeRoom(anchor));
                });
            }
            return;
        }
        if (chat.getFromUserIdx() == 0) {
            return;
        }
        // A hidden chat bar means the input panel is open, so the sender is inserted as an
        // @-mention instead of opening a menu. A sender missing from the room's user list gets the
        // jsdjbkj_tips toast.
        if (chatPanelLayout.getVisibility() == View.GONE) {
            RoomUser user = roomViewModel.findRoomUserById(chat.getFromUserIdx());
            if (user == null) {
                ToastUtils.showTextInContext(getContext(), getResources().getString(R.string.jsdjbkj_tips));
                return;
            }
            // The voice-record button is hidden and the text box is cleared and focused before
            // at(user) inserts the mention. Each view is null-checked because the lookup may find
            // nothing.
            TextView recordView = (AudioRecordButton) chatInputPanel.findViewById(R.id.btn_record);
            AtEditText inputText = chatInputPanel.findViewById(R.id.et_chat_input);
            if (recordView != null) {
                recordView.setVisibility(View.GONE);
            }
            if (inputText != null) {
                inputText.setVisibility(View.VISIBLE);
                inputText.setText("");
                inputText.requestFocus();
                inputText.at(user);
            }
            selectedUser = user;
        } else {
            showSeatMenu(chat.getFromUserIdx());
        }
    }

    private void sendFasterMessage(String text) {
        chatInputController.sendText(text);
    }

    private void onGiftEntryClick() {
        hideGiftPanel();
    }

    private void setRoomName(String name) {
        roomNameView.setText(name);
    }

    /**
     * Runs as the RxJava timer consumer, so it declares Throwable and ignores the tick value. It
     * opens the seat menu for the first user in RoomUserManager's list. An empty list or a null
     * first entry does nothing.
     */
    private void showFirstUserMenu(Long tick) throws Throwable {
        ArrayList<RoomUser> userList = RoomUserManager.getInstance().getUserList();
        if (!userList.isEmpty()) {
            RoomUser roomUser = userList.get(0);
            if (roomUser != null) {
                showSeatMenu(roomUser.getIdx());
            }
        }
    }
    protected int pendingSeat;

    /**
     * Only step 1 of the guide triggers the subclass hook. Every other step and the step total are
     * ignored.
     */
    private void onGuideStep(int step, int totalSteps) {
        if (step == 1) {
            onGuideFirstStep();
        }
    }

    protected abstract void onGuideFirstStep();

    /**
     * The user is asked through FreeUpMicTipDF before the request goes out only when all three
     * hold: they are not a manager, the room type is 1, and they are not already an anchor.
     * Otherwise message 30018 is sent at once. The message carries the target's idx, the caller's
     * idx, the seat layout and 1 for video or 0 for audio.
     */
    private void sendUpMicRequest(RoomUser roomUser, int layout, boolean isVideoMode) {
        this.isVideoMode = isVideoMode;
        if (!User.get().isManager() && roomViewModel.getMutiPlayRoomType() == 1
                && roomViewModel.getAnchorWithId(User.get().getIdx()) == null) {
            FreeUpMicTipDF dialogFragment = FreeUpMicTipDF.newInstance();
            dialogFragment.setOnFreeUpClickListener(new FreeUpMicTipDF.OnFreeUpClickListener() {
                @Override
                public void onMicUp() {
                    // Uses the isVideoMode captured by this method for the message. The beauty
                    // view is then updated from the fragment field, which holds whatever value
                    // that field has when the button is clicked.
                    BaseSocket.getInstance().sendMsg(30018, roomUser.getIdx(), User.get().getIdx(), layout, isVideoMode ? 1 : 0, 1, new ChatMessage("", 32), 0);
                    dialogFragment.dismiss();
                    beautySettingView.setVideoModelView(BaseChatVideoDfFragment.this.isVideoMode);
                }

                @Override
                public void onGift() {

                }
            });
            dialogFragment.showIfAbsent(getChildFragmentManager());
        } else {
            BaseSocket.getInstance().sendMsg(30018, roomUser.getIdx(), User.get().getIdx(), layout, isVideoMode ? 1 : 0, 1, new ChatMessage("", 32), 0);
            beautySettingView.setVideoModelView(this.isVideoMode);
        }
    }

    /**
     * Adds the status-bar height to the existing top margin, so it must run only once per inflated
     * layout. onViewCreated calls it once per view. The change applies only from API 19.
     */
    private void adjustStatusBarMargin() {
        RelativeLayout infoLayout = rootView.findViewById(R.id.rl_top_info);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = DensityUtil.getStatusBarHeight();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) infoLayout.getLayoutParams();
            layoutParams.topMargin += statusBarHeight;
            infoLayout.setLayoutParams(layoutParams);
        }
    }

    protected abstract void setupRoomViews();


    /**
     * The guide runs once per install state. The "sp_multip_guide" preference is set to true right
     * after the first display, and a non-null guideFragment also blocks a repeat within this
     * instance.
     */
    @SuppressLint("RtlHardcoded")
    private void showMultiGuide() {
        if (getActivity() == null) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (!SpUtil.getBoolean("sp_multip_guide", false)) {
            if (guideFragment == null) {
                ArrayList<View> guideViews = new ArrayList<>();
                View viewOne = View.inflate(getContext(), R.layout.guide_multi_one, null);
                ImageView view = viewOne.findViewById(R.id.iv_guide_chat_input);
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(view.getLayoutParams());
                //设置图片距离顶部高度
                params1.setMargins(0, DensityUtil.dp2px(60) + dm.widthPixels, DensityUtil.dp2px(54), 0);
                params1.gravity = Gravity.TOP | Gravity.RIGHT;
                view.setLayoutParams(params1);//设置定位

                guideViews.add(viewOne);
                guideViews.add(View.inflate(getContext(), R.layout.guide_multi_two, null));
                guideFragment = new GuideSequenceFragment();
                guideFragment.setGuideViews(guideViews);
                guideFragment.setStepListener(this::onGuideStep);
                guideFragment.showIfAbsent(getChildFragmentManager());
                SpUtil.putBoolean("sp_multip_guide", true);
            }
        }
    }

    /**
     * The room id passed in is formatted into room_online_user_format. onlineCountView points to a
     * different view, tv_media_setting.
     */
    private void setOnlineCount(int roomId) {
        TextView onlineCount = rootView.findViewById(R.id.tv_online_count);
        onlineCount.setText(getString(R.string.room_online_user_format, roomId));
    }

    /**
     * These public entry points keep no logic of their own. Each passes this fragment, and any
     * arguments, to MultiVideoDispatcher, MultiVideoHelper or RoomListenerUtils.
     */
    @Override
    public void showSeatMenu(int index) {
        MultiVideoDispatcher.showSeatMenu(this, index);
    }

    public void onInviteClick() {
        MultiVideoDispatcher.onInviteClick(this);
    }

    public void onBeautyClick() {
        MultiVideoDispatcher.onBeautyClick(this);
    }

    public void onSeatMessage(int index, Object content) {
        MultiVideoDispatcher.onSeatMessage(this, index, content);
    }

    public void onManagerClick() {
        MultiVideoDispatcher.onManagerClick(this);
    }

    public void onMicClick() {
        MultiVideoDispatcher.onMicClick(this);
    }

    @Override
    public void showConfirmDialog(String message, DialogInterface.OnClickListener listener) {
        MultiVideoDispatcher.showConfirmDialog(this, message, listener);
    }

    public void onGiftPanelShow(boolean show) {
        MultiVideoHelper.onGiftPanelShow(this, show);
    }

    /**
     * The gift panel is hidden first. The first user's seat menu opens 240 ms later through a
     * timer delivered via RxLife.toMain(this).
     */
    public void onSelectGiftTarget() {
        hideGiftPanel();
        Observable.timer(240, TimeUnit.MILLISECONDS).to(RxLife.toMain(this)).subscribe(this::showFirstUserMenu);
    }

    public void onRoomUserUpdate() {
        RoomListenerUtils.onRoomUserUpdate(this);
    }

    public void onUserListUpdate(List roomUsers) {
        MultiVideoHelper.onUserListUpdate(this, roomUsers);
    }

    /**
     * Expects roomViewModel to be set already, because the adapters and controllers built here
     * read its lists. floatingEntryController comes from onCreate. shareBadge must be found before
     * the final updateShareBadge call.
     */
    protected void initViews() {
        ImageView closeButton = rootView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        ImageView shareAction = rootView.findViewById(R.id.iv_share_action);
        shareBadge = rootView.findViewById(R.id.iv_share_badge);
        shareAction.setOnClickListener(this);
        statusBarSpacer = rootView.findViewById(R.id.rl_top_info);
        anchorLayout = rootView.findViewById(R.id.rl_anchor_info);
        anchorLayout.setOnClickListener(this);
        roomAvatar = rootView.findViewById(R.id.iv_room_avatar);
        roomNameView = rootView.findViewById(R.id.tv_title_name);
        roomNameView.setSelected(true);
        roomAvatar.setOnClickListener(this);
        softInputLayout = rootView.findViewById(R.id.keyboard_layout);
        chatInputView = rootView.findViewById(R.id.tv_input_chat);
        backgroundLayout = rootView.findViewById(R.id.rl_parent);
        backgroundLayout.setOnClickListener(this);
        giftPanelView = rootView.findViewById(R.id.gift_panel);
        filterIcon = rootView.findViewById(R.id.iv_beauty);
        filterIcon.setOnClickListener(this);
        giftPanelView.setOnGiftListener(this);
        beautySettingView = rootView.findViewById(R.id.beauty_settings);
        setupBeautyViews();
        chatViewStub = rootView.findViewById(R.id.view_stub_chat_view);
        moreButton = rootView.findViewById(R.id.iv_more_op);
        moreButton.setOnClickListener(this);
        anchorView = rootView.findViewById(R.id.chat_room_anchor_view);
        anchorView.setOnClickListener(this);
        roomUserRecycler = rootView.findViewById(R.id.gallery_list);
        // galleryAdapter is not built on its own here; it is the adapter that RoomUserAdapter
        // exposes.
        roomUserAdapter = new RoomUserAdapter(getActivity(), roomUserRecycler, roomViewModel.getRoomUserList());
        galleryAdapter = roomUserAdapter.getAdapter();
        inviteButton = rootView.findViewById(R.id.tv_invite);
        inviteButton.setOnClickListener(this);
        buttonRowLayout = rootView.findViewById(R.id.ll_button);
        buttonRowLayout.setOnClickListener(this);
        LinearLayout greenKingLayout = rootView.findViewById(R.id.ll_green_king);
        greenKingLayout.setOnClickListener(this);
        rankHintView = rootView.findViewById(R.id.tv_rank_hint);
        chatRecycler = rootView.findViewById(R.id.barrage_listview);
        newMessageTip = rootView.findViewById(R.id.tv_new_msg);
        publicChatAdapter = new BarrageChatListener(getActivity(), chatRecycler, newMessageTip, roomViewModel.getPublicChatList(), roomViewModel);
        newMessageTip.setOnClickListener(this);
        publicChatAdapter.setOnItemClickListener(this::onPublicChatItemClick);
        ImageView giftToggle = rootView.findViewById(R.id.iv_toggle_gift);
        giftToggle.setOnClickListener(this);
        chatPanelLayout = rootView.findViewById(R.id.chat_bottom_pc);
        guideContainer = rootView.findViewById(R.id.frame_guide);
        chatInputPanel = rootView.findViewById(R.id.include_chat_edit);
        // The input controller is attached to both the input panel and the soft-input layout.
        // Quick messages from that layout go through sendFasterMessage into the same controller.
        chatInputController = new ChatInputPanel(roomViewModel);
        chatInputController.attach(getActivity(), chatInputPanel, softInputLayout, chatInputView);
        softInputLayout.setFasterMsgInterface(this::sendFasterMessage);
        microphoneIcon = rootView.findViewById(R.id.iv_call_mic);
        microphoneIcon.setOnClickListener(this);
        // Runs here because getView() is already set during onViewCreated, so the mic controller
        // can be built against it.
        ensureMicController();
        giftControlLayout = rootView.findViewById(R.id.frame_gift_control);
        giftControlLayout.setOnCurrentListener(this);
        floatingButton = rootView.findViewById(R.id.iv_float);
        floatingButton.setOnClickListener(this);
        floatingEntryController.setImageView(floatingButton);
        floatingEntryController.startAnimation();
        onlineCountView = rootView.findViewById(R.id.tv_media_setting);
        managerIcon = rootView.findViewById(R.id.iv_manager_setting);
        extraIconView = rootView.findViewById(R.id.iv_upmic_mode);
        managerIcon.setOnClickListener(this);
        chatToggleIcon = rootView.findViewById(R.id.iv_toggle_chat);
        giftEntryIcon = rootView.findViewById(R.id.iv_gift_action);
        entryAnimator = new BlindBoxEntryView(requireActivity(), giftEntryIcon);
        entryAnimator.setBlindBoxListener(this::onGiftEntryClick);
        bottomLayout = rootView.findViewById(R.id.ll_bottom);
        bottomLayout.setOnClickListener(this);
        ViewStub mountsView = rootView.findViewById(R.id.view_stub_mounts);
        seatsController = new BarrageClickHandler(getActivity(), this, mountsView, roomViewModel);
        setDateText();
        // The picture URL is stored as the avatar's tag as well as loaded into it.
        roomAvatar.setTag(roomViewModel.getRoomPic());
        roomAvatar.setImage(roomViewModel.getRoomPic());
        // The title follows the room-name LiveData for as long as this view's lifecycle lasts, not
        // the fragment's.
        roomViewModel.getRoomNameLiveData().observe(getViewLifecycleOwner(), this::setRoomName);
        setOnlineCount(roomViewModel.getRoomId());
        updateShareBadge();
    }

    protected abstract void setupBeautyViews();

    protected abstract void setupPanels();

    private void setupEmpty() {
    }

    /**
     * The manager icon is visible only when isManagerNoSuper is true, and hidden for everyone
     * else.
     */
    public void updateManagerIcon() {
        if (User.get().isManagerNoSuper()) {
            managerIcon.setVisibility(View.VISIBLE);
        } else {
            managerIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The positive button only dismisses. The negative one also closes the gift panel and sends
     * message 30021 with the user's own idx twice and 0.
     */
    public void showBalanceNotEnough() {
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(
                getString(R.string.begin_free_mic), getString(R.string.dialog_balance_not_enough),
                getString(R.string.chongzhi));
        dialog.setListener(new ConfirmDialogFragment.ConfirmListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
                hideGiftPanel();
                BaseSocket.getInstance().sendMsg(30021, User.get().getIdx(), User.get().getIdx(), 0);
            }
        });
        dialog.showIfAbsent(getChildFragmentManager());
    }


    /**
     * True only when the user has no bound phone and the app channel is not exempt.
     */
    boolean needBindPhone() {
        return !User.get().isBindPhone() && !AppChannel.isBindExempt();
    }

    /**
     * The dialog's result type becomes the video flag of the up-mic request, and the seat position
     * becomes its layout argument.
     */
    void showMicInvite(RoomUser roomUser, int pos) {
        MicInviteDF micInviteDF = MicInviteDF.newInstance(roomUser, pos);
        micInviteDF.setResultListener(type -> sendUpMicRequest(roomUser, pos, type))
                .showIfAbsent(getChildFragmentManager());
    }

    /**
     * The watch anchor is looked up only when it is someone else. If it is the current user, null
     * is passed to showPrivateChat.
     */
    void refreshWatchAnchor() {
        ensureMicController();
        RoomUser watchUser = roomViewModel.getWatchAnchorId() != User.get().getIdx() ? roomViewModel.findRoomUserById(roomViewModel.getWatchAnchorId()) : null;
        micController.showPrivateChat(watchUser, false);
    }

    /**
     * A second tap while the controller's popup is already open is ignored, so two popups never
     * stack.
     */
    void openUserMicMenu(RoomUser roomUser, int position) {
        ensureMicController();
        if (micController.isPopupShowing()) {
            return;
        }
        micController.showActionPopup(roomUser, position);
    }

    void onChatInputClick() {
        MobclickAgent.onEvent(getActivity(), "room_publicChat_click");
        showChatInput();
    }

    /**
     * The badge shows only while a share task exists with fewer shares than its total. For
     * example, 2 of 3 shows it and 3 of 3 hides it. An open share dialog is refreshed either way.
     */
    void updateShareBadge() {
        ShareTask currentTask = ShareTaskManager.getInstance().getShareTask();
        if (currentTask != null) {
            if (currentTask.getSharedCount() < currentTask.getTotalCount()) {
                shareBadge.setVisibility(View.VISIBLE);
            } else {
                shareBadge.setVisibility(View.GONE);
            }
        } else {
            shareBadge.setVisibility(View.GONE);
        }
        if (shareDialog != null) {
            shareDialog.updateShareTaskView();
        }
    }

    /**
     * Passing -1 falls into applyBottomMargin's default branch, so the gift control goes back to
     * the 20 dp margin.
     */
    protected void resetSelectedIndex() {
        selectedIndex = -1;
        applyBottomMargin(-1);
    }


    /**
     * Does nothing while the fragment has no view. Otherwise it creates the controller once, with
     * mode 1, and keeps it for later calls.
     */
    private void ensureMicController() {
        if (getView() == null) {
            return;
        }
        if (micController == null) {
            micController = new ChatRoomPanel(1, getView(),
                    getActivity(), getChildFragmentManager(), this);
        }
    }

    /**
     * Type 4 lifts the gift control to 180 dp above the bottom, and every other type uses 20 dp.
     * At density 2 that is 360 px or 40 px.
     */
    protected void applyBottomMargin(int type) {
        int marginDp = (type == 4) ? 180 : 20;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) giftControlLayout.getLayoutParams();
        layoutParams.bottomMargin = DensityUtil.dp2px(marginDp);
        giftControlLayout.setLayoutParams(layoutParams);
    }

    /**
     * The seat index in the message indexes seatInfoList directly. Local audio and the beauty
     * view's state change only when that seat belongs to the current user. The anchor view's voice
     * icon is updated in both cases.
     */
    void onAudioSwitch(VideoChatSwitchAudio videoChatSwitchAudio) {
        if (seatInfoList == null) {
            return;
        }
        VideoChatSeatInfo seatInfo = seatInfoList.get(videoChatSwitchAudio.getIndex());
        if (seatInfo.getUser().getIdx() == User.get().getIdx()) {
            switchLocalAudio(videoChatSwitchAudio.isOpenAudio());
            anchorView.notifyIsVoice(videoChatSwitchAudio.getIndex(), videoChatSwitchAudio.isOpenAudio());
            beautySettingView.setStatue(videoChatSwitchAudio.isOpenAudio());
        } else {
            anchorView.notifyIsVoice(videoChatSwitchAudio.getIndex(), videoChatSwitchAudio.isOpenAudio());
        }
    }

    /**
     * The dialog is added to the activity's fragment manager, not the child manager, with flagRoom
     * set. Its click posts PlatformAccountBind on EventBus.
     */
    public void showTouristBind() {
        if (getActivity() != null) {
            TouristBindDialogFragment touristDialog = new TouristBindDialogFragment();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putBoolean("flagRoom", true);
            touristDialog.setArguments(bundle);
            transaction.add(touristDialog, TouristBindDialogFragment.class.getSimpleName());
            transaction.commitAllowingStateLoss();
            touristDialog.setClickListener(
                    view -> EventBus.getDefault().post(new PlatformAccountBind()));
        }
    }

    /**
     * An empty URL uses the bundled default background. Otherwise Glide loads the image
     * centre-cropped to screen size, and both paths end in setBlurredBackground. Nothing happens
     * without a context.
     */
    protected void loadBackground(String imageUrl) {
        if (getContext() == null) {
            return;
        }
        int screenWidth = DensityUtil.getScreenWidth(getContext());
        int screenHeight = DensityUtil.getScreenHeight(getContext());
        if (TextUtils.isEmpty(imageUrl)) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.room_default_bg);
            setBlurredBackground(bitmap);
        } else {
            Glide.with(this).asBitmap().load(imageUrl)
                    .apply(RequestOptions.overrideOf(screenWidth, screenHeight)
                            .centerCrop()).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            setBlurredBackground(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    /**
     * The chat bar is restored and the gift and beauty panels are closed before the picker opens.
     * An already showing SelectChatDF stops a second one. RoomViewModel is used here as a Room.
     */
    protected void showSelectChat() {
        showChatPanel();
        hideGiftPanel();
        hideBeautySettings();
        SelectChatDF df = (SelectChatDF) getChildFragmentManager().findFragmentByTag(SelectChatDF.class.getSimpleName());
        if (df != null && df.isDialogShowing()) {
            return;
        }
        Room room = roomViewModel;
        SelectChatDF selectChatDF = SelectChatDF.newInstance(room, room.getRoomUserList(), selectedSeatPosition, true);
        selectChatDF.setSelectListener(this);
        selectChatDF.showIfAbsent(getChildFragmentManager());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        floatingEntryController = new DailyTaskAnimator(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The room type is set on RoomUserManager before inflation. rootView keeps the layout for
        // every later findViewById.
        RoomUserManager.getInstance().setRoomType(1);
        View inflate = layoutInflater.inflate(R.layout.fragment_chat_video, viewGroup, false);
        rootView = inflate;
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only if registered, pairing with the register call in onViewCreated, so a
        // recreated view can register again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        softInputLayout.removeGlobalLayoutListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but showMultiGuide returns without a guide once its preference
        // flag is set.
        showMultiGuide();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        adjustStatusBarMargin();
        initViews();
        setupEmpty();
        setupRoomViews();
        setupPanels();
        EventBus.getDefault().register(this);
        sessionController = new RoomPageController(this, getActivity(), roomViewModel, chatViewStub);
    }


    /**
     * Returns true only if the settings view was visible. The RTC preview is stopped and its
     * surface removed only when a preview view exists and the container holds at least one child,
     * after which previewView is cleared.
     */
    protected Boolean hideBeautySettings() {
        if (beautySettingView != null && beautySettingView.getVisibility() == View.VISIBLE) {
            beautySettingView.hide();
            if (previewView != null && beautySettingView.surfaceviewContainerSize() > 0) {
                getRtcEngine().stopPreview();
                beautySettingView.removeView();
                previewView = null;
            }
            return true;
        }
        return false;
    }

    /**
     * The gift panel is checked before the beauty settings, and only one of them is closed per
     * back press. false lets the caller handle back itself.
     */
    public boolean handleBackPress() {
        if (giftPanelView != null && giftPanelView.getVisibility() == View.VISIBLE) {
            hideGiftPanel();
            return true;
        }
        if (beautySettingView != null && beautySettingView.getVisibility() == View.VISIBLE) {
            hideBeautySettings();
            return true;
        }
        return false;
    }

    /**
     * The selection and gift-control margin are reset even when the panel is already hidden. Only
     * a visible panel is closed and reported as true.
     */
    public boolean hideGiftPanel() {
        resetSelectedIndex();
        if (giftPanelView != null && giftPanelView.getVisibility() == View.VISIBLE) {
            if (entryAnimator != null) {
                entryAnimator.hide();
            }
            giftPanelView.hide();
            roomViewModel.setGiftPanelShow(false);
            return true;
        }
        return false;
    }

    /**
     * Hides the keyboard as well, which leaves the bottom area in chat-bar mode.
     */
    void showChatPanel() {
        chatPanelLayout.setVisibility(View.VISIBLE);
        chatInputPanel.setVisibility(View.GONE);
        hideKeyboard();
    }

    void hideKeyboard() {
        softInputLayout.hideKeyBoardView();
    }

    protected void updateBottomMargin(int scene) {
        applyBottomMargin(scene);
    }

}
