/*
 * Drives the overlay of a live room: the anchor list, a floating preview of the public anchor, a
 * watermark with the watched anchor's idx and date, the close button, and a countdown before the
 * user's own broadcast starts. onCreateView fills the views, builds the anchor list, adds a
 * TopLayerFragment child with the same arguments and wires the slide callbacks. Room events arrive
 * through handleEvent, which adjusts this layer and then forwards them to the top layer.
 * showAnchor chooses between the live preview and an animated private-anchor icon. A delayed task
 * arms a follow reminder that the close button checks before posting EventExitRoom.
 */
package com.zalveren.miaolive.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.callback.RefreshCallback;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.data.ChatDataManager;
import com.zalveren.miaolive.manager.AdminManager;
import com.zalveren.miaolive.manager.FollowManager;
import com.zalveren.miaolive.listener.MicStateListener;
import com.zalveren.miaolive.live.LiveFragment;
import com.tg.base.model.Anchor;
import com.zalveren.miaolive.model.InviteLiveInfo;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventExitRoom;
import com.zalveren.miaolive.model.event.PlatformAccountBind;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.adapter.AnchorAdapter;
import com.zalveren.miaolive.ui.view.AnchorView;
import com.zalveren.miaolive.ui.view.CountAnimatorView;
import com.zalveren.miaolive.ui.view.HorizontalSlideLayout;
import com.zalveren.miaolive.util.AppVariantUtil;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.KeyboardUtil;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.miaolive.util.TimeFormatter;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.miaolive.util.PlayUrlUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class MainDialogFragment extends BaseFragment implements View.OnClickListener, MicStateListener, TopBaseFragment.ActivityListener, RefreshCallback {

    ImageView ivClose;
    TextView tvOnlineCount;
    TextView tv_userIdx;
    ImageView ivPrivateAnchor;

    AnchorView anchorView;
    RecyclerView anchorRecycleView;
    LinearLayout llWater;
    /**
     * Countdown shown only for the user's own live room; when it runs out, onRefresh leads to
     * onActivityFinished.
     */
    CountAnimatorView countAnimatorView = null;

    /**
     * Read from the arguments under live_room; most methods use it without a null check, so the
     * fragment needs that argument.
     */
    private Room room;
    private TopLayerFragment topLayer;

    private HorizontalSlideLayout slideLayout;

    private AnchorAdapter anchorAdapter;
    /**
     * Anchor the preview is playing, or null. showAnchor compares it by reference so it does not
     * restart the same stream.
     */
    private RoomUser currentAnchor;
    /**
     * Set by followRemindTask if the watched anchor is still unfollowed after the delay; the close
     * button then checks again before asking for a follow.
     */
    private boolean needFollowRemind;
    /**
     * Once true, the next onActivityFinished closes the activity instead of starting the push.
     */
    private boolean liveEnded;
    /**
     * Found in the parent container on the first FrameLayout slide and cached after that.
     */
    private View svgaView;

    private Unbinder unbinder;
    private Handler handler = new Handler();

    /**
     * Posted with a delay by scheduleFollowRemind; removed when it is rescheduled and in
     * onDestroyView.
     */
    protected Runnable followRemindTask = () -> checkFollowRemind();

    /**
     * 检查是否需要关注提示
     */
    private void checkFollowRemind() {
        // Returns without setting the flag if the watched anchor is no longer among the room
        // users.
        RoomUser anchor = room.findRoomUserById(room.getWatchAnchorId());
        if (anchor == null) return;
        boolean isFollowed = FollowManager.getInstance().isFollowed(anchor.getIdx());
        if (!isFollowed) {
            needFollowRemind = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) return;
        room = (Room) bundle.getSerializable("live_room");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.oldtop_main_fragment, container, false);
        // The view fields used below (llWater, ivClose, anchorView and the others) are not looked
        // up anywhere else, so this binding must fill them; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        anchorAdapter = new AnchorAdapter(getActivity(), room.getAnchorList(), room.getWatchAnchorId(), room);
        // Tapping an anchor switches the watched anchor; the vice-owner action sends an invitation
        // over the socket.
        anchorAdapter.setOnAnchorClickListener(this::switchAnchor);
        anchorAdapter.setOnViceOwnerListener(this::inviteViceOwner);
        anchorRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        anchorRecycleView.setVerticalFadingEdgeEnabled(true);
        anchorRecycleView.setFadingEdgeLength(100);
        anchorRecycleView.setAdapter(anchorAdapter);

        //判断是否为沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            int statusBarHeight = DensityUtil.getStatusBarHeight(getActivity());

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llWater.getLayoutParams();
            // Adds the status bar height to the layout's own margin, so the watermark and close
            // button sit below the status bar.
            layoutParams.topMargin += statusBarHeight;
            llWater.setLayoutParams(layoutParams);

            layoutParams = (ViewGroup.MarginLayoutParams) ivClose.getLayoutParams();
            layoutParams.topMargin += statusBarHeight;
            ivClose.setLayoutParams(layoutParams);
        }

        refreshWaterInfo();

        // The top layer gets the same arguments bundle and a reference back to this fragment.
        // commitAllowingStateLoss lets the add go through even after the state has been saved.
        topLayer = new TopLayerFragment();
        Bundle bundle = getArguments();
        topLayer.setArguments(bundle);
        topLayer.setMainDialogFragment(this);

        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.top_layer_layout, topLayer, TopLayerFragment.class.getSimpleName())
                .commitAllowingStateLoss();

        slideLayout = rootView.findViewById(R.id.main_root);
        slideLayout.setOnSlideListener(new HorizontalSlideLayout.OnSlideListener() {
            @Override
            public void onSlide(View view, int left, int top, int dx, int dy) {
                // A slide of the anchor list. With the mic closed, the list hides and the
                // watermark, close button and preview come back; with the mic open, the reverse
                // happens.
                if (view instanceof RecyclerView) {
                    TopLayerFragment topLayer = MainDialogFragment.this.topLayer;
                    if (!isMicOpen()) {
                        topLayer.setRecyclerVisible(false);
                        setWaterVisible(View.VISIBLE);
                        setCloseVisible(View.VISIBLE);
                        showAnchor(room.getPublicAnchor());
                    } else {
                        topLayer.setRecyclerVisible(true);
                        setWaterVisible(View.GONE);
                        setCloseVisible(View.GONE);
                        hideAnchor();
                    }
                } else if (view instanceof FrameLayout) {
                    // A slide of the frame moves the overlay to the same left offset, so the two
                    // move together.
                    if (svgaView == null) {
                        View mainView = getView();
                        if (mainView == null) return;
                        ViewGroup containerLayout = (ViewGroup) mainView.getParent();
                        svgaView = containerLayout.findViewById(R.id.rl_svga);
                    }

                    if (svgaView == null) return;
                    svgaView.setX(left);
                }
            }

            @Override
            public void onStateChanged(int state) {

            }
        });

        countAnimatorView.setListener(this);
        // The countdown runs only when the room is the user's own live.
        if (room.isLive()) {
            countAnimatorView.setVisibility(View.VISIBLE);
            countAnimatorView.doAnimator();
        }

        // When the preview is dragged off screen, the animated private-anchor icon takes its
        // place.
        anchorView.setOnOutScreenListener(() -> showPrivateAnchorAnim());
        // Starts the follow-reminder timer for the first watched anchor.
        scheduleFollowRemind();

        return rootView;
    }

    private void showPrivateAnchorAnim() {
        ivPrivateAnchor.setVisibility(View.VISIBLE);
        // The image's drawable must be an AnimationDrawable, or the cast throws.
        AnimationDrawable animation = (AnimationDrawable) ivPrivateAnchor.getDrawable();
        animation.start();
    }

    public void handleEvent(int type, Object object) {

        // Codes with their own handling: 40 shows the public anchor and falls through to 4, which
        // marks the watched anchor in the list and refreshes the online count when a preview is
        // playing. 16 resets the layout and 33 hides the preview. 34 clears the keyboard flag,
        // simulates a play-layout click and shows the preview. Every event is then passed on to
        // the top layer.
        TopLayerFragment topLayer = this.topLayer;
        // Once detached from the activity nothing happens, and the event is not forwarded either.
        if (getActivity()==null){
            return;
        }
        switch (type) {
            case 40:
                showAnchor(room.getPublicAnchor());
                // 不中断，继续刷新主播列表
            case 4:
                anchorAdapter.setWatchAnchor(room.getWatchAnchorId());
                if (currentAnchor != null) {
                    updateOnlineCount();
                }
                break;
            case 16:
                resetLayout();
                break;
            case 33:
                hideAnchor();
                break;
            case 34:
                topLayer.keyboardShown = false;
                topLayer.onPlayLayoutClick();
                showAnchor(room.getPublicAnchor());
                break;
        }

        if (topLayer != null) {
            topLayer.handleEvent(type, object);
        }

    }

    public void onSwitchState(int state) {
        hideAnchor();
    }

    public void showPublicAnchor() {
        showAnchor(room.getPublicAnchor());
    }

    @Override
    public void onItemSelected(int itemCount) {
        // A positive count hides the preview; zero brings the public anchor preview back.
        if (itemCount > 0) {
            hideAnchor();
        } else {
            showAnchor(room.getPublicAnchor());
        }
    }

    public void switchAnchor(RoomUser user) {
        if (user == null) return;
        // Records the chosen anchor app-wide; the list, chat, state and stickers of the top layer
        // then follow it.
        AppHolder.getInstance().setCurrentAnchorIdx(user!=null?user.getIdx():0);
        anchorAdapter.setWatchAnchor(user.getIdx());
        topLayer.chatWithUser(user);
        topLayer.resetState();
        topLayer.updateStickerForAnchor(user.getIdx());
        // Choosing the public mic drops and stops the preview and moves it back to its start.
        // Because the watched anchor is then the public one, showAnchor falls to its else branch
        // and shows the icon.
        if (user.isPublicMic()) {
            currentAnchor = null;
            anchorView.stop();
            anchorView.resetLocation();
        }
        showAnchor(room.getPublicAnchor());
        refreshWaterInfo();
        // For admin anchors, event 26 goes through handleEvent, which here only forwards it to the
        // top layer.
        if (AdminManager.getInstance().isAdmin(user.getIdx())) {
            handleEvent(26, null);
        }
    }

    public void inviteViceOwner(RoomUser user) {
        // The invitation is sent only if the user is still in the room; otherwise a centred toast
        // reports that the user left.
        RoomUser anchor = room.findRoomUserById(user.getIdx());
        if (anchor == null) {
            Toast noticeToast = Toast.makeText(getContext(), getResources().getString(R.string.user_leave), Toast.LENGTH_SHORT);
            noticeToast.setGravity(Gravity.CENTER, 0, 0);
            noticeToast.show();
            return;
        }
        BaseSocket.getInstance().operateViceOwner(user.getIdx(), 1);
    }

    public void showAnchor(RoomUser user) {

        AnchorView anchorView = this.anchorView;
        ImageView privateAnchor = this.ivPrivateAnchor;

        //开麦的时候，不弹主播头像
        if (isMicOpen()) return;
        TopLayerFragment topLayer = this.topLayer;
        // No preview while the top layer's web view or keyboard is showing, or while a popup is
        // open (popupType other than -1).
        if (topLayer.isWebViewVisible() || topLayer.keyboardShown || TopPopupFragment.popupType != -1)
            return;
        // In the user's own live room, only the animated icon shows.
        if (room.isLive()) {
            if (anchorView != null) {
                anchorView.setVisibility(View.GONE);
            }
            privateAnchor.setVisibility(View.VISIBLE);
            AnimationDrawable animation = (AnimationDrawable) privateAnchor.getDrawable();
            animation.start();
            return;
        }
        // The preview plays only for a non-null anchor other than the one being watched, while the
        // preview is not dragged off screen and the M10221 feature is enabled. Every other case
        // falls to the icon.
        if (user != null && user.getIdx() != room.getWatchAnchorId() && (anchorView == null || !anchorView.isOutScreen()) && !AppVariantUtil.isFeatureDisabled("M10221")) {
            privateAnchor.setVisibility(View.GONE);
            AnimationDrawable animation = (AnimationDrawable) privateAnchor.getDrawable();
            animation.stop();
            anchorView.setVisibility(View.VISIBLE);

            // Same anchor object as last time: its stream is already playing, so it is not
            // restarted.
            if (currentAnchor == user) {
                return;
            }
            currentAnchor = user;

            // Plays the stream address PlayUrlUtil builds from the anchor's FLV url, and passes
            // the anchor's photo along with it.
            anchorView.play(PlayUrlUtil.getPlayUrl(user.getLiveFlv(), true), user.getPhoto());
            updateOnlineCount();
        } else {
            if (anchorView != null) {
                anchorView.stop();
                anchorView.setVisibility(View.GONE);
            }
            currentAnchor = null;
            privateAnchor.setVisibility(View.VISIBLE);
            AnimationDrawable animation = (AnimationDrawable) privateAnchor.getDrawable();
            animation.start();
        }
    }

    private void updateOnlineCount() {
        // Counts the anchors that come before the first one whose online value is 0, so online
        // anchors are expected first in the list. For online values 1,1,0,1 the text shows 2.
        ArrayList<RoomUser> roomUsers = room.getAnchorList();
        int length = roomUsers.size();
        for (int i = 0; i < length; i++) {
            if (roomUsers.get(i).getOnline() == 0) {
                length = i;
                break;
            }
        }
        tvOnlineCount.setText(getString(R.string.x_people_online, length));
    }


    public void hideAnchor() {
        anchorView.setVisibility(View.GONE);
        ivPrivateAnchor.setVisibility(View.GONE);
    }


    public void setWaterVisible(int visible) {
        LinearLayout linearLayout = llWater;
        // Does nothing when the visibility already matches.
        if (linearLayout.getVisibility() == visible) {
            return;
        }
        // A watched anchor id of -1 keeps the watermark hidden whatever is requested.
        if (room.getWatchAnchorId() == -1) {
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(visible);
        }
    }

    public void setCloseVisible(int visible) {
        ImageView imageView = ivClose;
        if (imageView.getVisibility() == visible) {
            return;
        }
        imageView.setVisibility(visible);
    }

    public void refreshWaterInfo() {
        showUserIdx(room.getWatchAnchorId());
        TextView tvDate = llWater.findViewById(R.id.tv_date);
        View water = llWater;
        // In the user's own live room, or for a live-manager anchor, only the date hides; the
        // watermark's visibility is left as it is.
        if (room.isLive() || room.getAnchor().isLiveManager()) {
            tvDate.setVisibility(View.GONE);
            return;
        }
        // With the mic open the watermark hides. Otherwise it shows today's date as a four-digit
        // year, month and day separated by dots.
        if (isMicOpen()) {
            water.setVisibility(View.GONE);
        } else {
            water.setVisibility(View.VISIBLE);
        }
        tvDate.setVisibility(View.VISIBLE);

        tvDate.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(System.currentTimeMillis())));
    }


    private void resetLayout() {
        // Runs for event 16: restarts the reminder timer, restores the slide layout, refreshes the
        // idx, stops the preview and moves it back, then forces the adapter onto the watched
        // anchor.
        scheduleFollowRemind();
        slideLayout.restore();
        showUserIdx(room.getWatchAnchorId());
        hideAnchor();
        anchorView.stop();
        anchorView.resetLocation();
        AnchorAdapter anchorAdapter = this.anchorAdapter;
        if (anchorAdapter != null) {
            anchorAdapter.setWatchAnchor(room.getWatchAnchorId(), true);
        }
    }


    @Override
    public void onDetach() {
        KeyboardUtil.hideKeyboard(getActivity());
        super.onDetach();
    }

    public void resumeTopLayer() {
        TopLayerFragment topLayer = this.topLayer;
        if (topLayer != null) {
            topLayer.resume();
        }
    }

    public void pauseTopLayer() {
        TopLayerFragment topLayer = this.topLayer;
        if (topLayer != null) {
            topLayer.showGuardPrompt();
        }
    }

    public TopLayerFragment getTopLayer() {
        return topLayer;
    }

    public void showUserIdx(int watchAnchorId) {
        if (getActivity() == null || tv_userIdx == null) {
            return;
        }
        String watchIdx;
        // Picks one of two idx string formats according to the app variant.
        if (AppVariantUtil.useAltIdxFormat()) {
            watchIdx = getString(R.string.cat_idx_morein, watchAnchorId);
        } else {
            watchIdx = getString(R.string.cat_idx, watchAnchorId);
        }
        tv_userIdx.setText(watchIdx);
    }

    /** The own-live countdown (CountAnimatorView) has run out. */
    @Override
    public void onRefresh() {
        // Handles the end of the countdown the same way as an activity-finished callback.
        onActivityFinished();
    }

    @Override
    public void onActivityFinished() {

        // Once the live has ended, the activity closes. Otherwise the countdown hides and the push
        // starts; a missing broadcast fragment or a failed startPush stops here.
        if (liveEnded && getActivity() != null) {
            getActivity().finish();
        } else {
            //结束动画
            if (countAnimatorView != null) {
                countAnimatorView.setVisibility(View.GONE);

                if (getActivity() == null) return;
                LiveBroadcastFragment liveBroadcast = ((RoomActivity) getActivity()).getLiveBraFragment();
                if (liveBroadcast == null || !liveBroadcast.startPush()) return;

                // Live types other than 2 enter the anchor's room on its server. Type 2 answers
                // the pending invite with opt 1, the live id and the live key as bytes, and stops
                // if there is no invite.
                if (room.getLiveType() != 2) {
                    Anchor anchor = room.getAnchor();
                    BaseSocket.getInstance().enterRoom(anchor.getRoomId(), anchor.getServerId());
                } else {
                    if (getActivity() == null) return;
                    InviteLiveInfo inviteLiveInfo = liveBroadcast.getInviteLiveInfo();
                    if (inviteLiveInfo != null) {
                        int touid = inviteLiveInfo.getInviteIdx();
                        int touidtype = inviteLiveInfo.getInviteType();
                        int opt = 1;
                        int roomId = inviteLiveInfo.getLiveId();
                        String url = inviteLiveInfo.getLiveKey();
                        BaseSocket.getInstance().replyUpPhone(touid, touidtype, opt, roomId, url.getBytes());
                    } else {
                        return;
                    }
                }

                // Only after the room is entered or the invite answered does the live fragment
                // resume and the analytics event get recorded.
                FragmentManager fm = getActivity().getSupportFragmentManager();
                LiveFragment liveFragment = (LiveFragment) fm.findFragmentByTag(LiveFragment.class.getSimpleName());
                if (liveFragment != null) {
                    liveFragment.setSuspended(false);
                }

                MobclickAgent.onEvent(getActivity(), "show_reciprocal_times");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that come too quickly one after another.
        if (ClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.iv_close:
                // While isPK is true, leaving is refused and a toast shows instead.
                if (AppHolder.getInstance().isPK()) {
                    ToastUtil.showToast(R.string.connecting);
                    return;
                }
                if(needFollowRemind){
                    // 离开直播间时，若主播非关注，且今天没有和主播聊天过，则弹关注
                    RoomUser anchor = room.findRoomUserById(room.getWatchAnchorId());
                    if (anchor == null) {
                        exitRoom();
                        return;
                    }
                    // The follow prompt shows only for an anchor that is not followed and has not
                    // been chatted with today. Closing the prompt still exits, through its
                    // listener.
                    boolean isFollowed = FollowManager.getInstance().isFollowed(anchor.getIdx());
                    long lastTime = ChatDataManager.getInstance(getContext()).getLastTime(anchor.getIdx());
                    if (isFollowed || TimeFormatter.isToday(lastTime)) {
                        exitRoom();
                    } else {
                        ExitFollowDF followDialog = ExitFollowDF.newInstance(anchor);
                        followDialog.show(getFragmentManager());
                        followDialog.setListener(() -> exitRoom());
                    }
                }else{
                    exitRoom();
                }
                break;
            case R.id.tv_userIdx:
                // Copies the watched anchor id as text; the toast appears only if the copy
                // succeeds.
                String idx = String.valueOf(room.getWatchAnchorId());
                if (DensityUtil.copyToClipboard(getActivity(), idx)) {
                    ToastUtil.showToast(R.string.copy_idx_success);
                }
                break;
            case R.id.iv_private_anchor:
            case R.id.ll_online_count:
                // Both the private-anchor icon and the online count open the anchor list.
                slideLayout.openAnchorList();
                break;
            case R.id.sd_public_anchor:
                MobclickAgent.onEvent(getActivity(), "room_mainMic_click");
                switchAnchor(room.getPublicAnchor());
                break;
            default:
        }
    }

    private void exitRoom() {
        MobclickAgent.onEvent(getActivity(), "room_close_click");
        TopLayerFragment topLayerFragment = topLayer;
        // The first close while guide_room is unset shows guide step 5 and sets the flag instead
        // of leaving, unless the user is live or the anchor is a live manager. The next close
        // posts EventExitRoom.
        if (!SpUtil.getBoolean("guide_room", false)
                && topLayerFragment != null
                && !AppHolder.getInstance().isLive()
                && !room.getAnchor().isLiveManager()) {
            topLayerFragment.showGuide(5);
            SpUtil.putBoolean("guide_room", true);
            return;
        }
        EventBus.getDefault().post(new EventExitRoom());
    }

    /** A tourist tried something that needs an account: the account binding page opens. */
    public void showLogin() {
        showTouristBind();
    }

    /** While a popup of the top layer shows, the watermark and anchor preview step aside. */
    public void onPopupShow(int popupType) {
        if (llWater != null) {
            // INVISIBLE keeps the views' layout space, so nothing shifts while the popup is open.
            llWater.setVisibility(View.INVISIBLE);
        }
        if (anchorView != null) {
            anchorView.setVisibility(View.INVISIBLE);
        }
    }

    public void onPopupHide() {
        if (llWater != null) {
            llWater.setVisibility(View.VISIBLE);
        }
        // The preview comes back through showAnchor, so it reappears only when that method's
        // conditions hold.
        showAnchor(room.getPublicAnchor());
    }

    public void showTouristBind() {
        TouristBindBaseFragment dialogFragment;
        dialogFragment = new TouristBindDialogFragment();
        // Needs an attached activity. The dialog is added without a container and with flagRoom
        // set to true; its click listener posts PlatformAccountBind on the event bus.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Bundle params = new Bundle();
        params.putBoolean("flagRoom",true);
        dialogFragment.setArguments(params);
        ft.add(dialogFragment, TouristBindDialogFragment.class.getSimpleName());
        ft.commitAllowingStateLoss();
        dialogFragment.setClickListener(v -> postAccountBind(v));
    }

    private static void postAccountBind(View v) {
        EventBus.getDefault().post(new PlatformAccountBind());
    }

    public boolean isMicOpen() {
        // False until the slide layout has been found.
        return slideLayout != null && slideLayout.micIsOpen();
    }

    /**
     * 判断是否需要提醒关注，不-不些标记，是-启动timer
     */
    protected void scheduleFollowRemind() {
        // Clears the flag first, so each newly watched anchor needs a fresh delay before the
        // reminder is armed.
        needFollowRemind = false;
        boolean ignoredToday = SpUtil.getBoolean("logout_not_remind_follow_anchor_today", false);
        boolean todayRemind = TimeFormatter.isToday(SpUtil.getLong("logout_not_remind_follow_anchor_today_time", 0L));
        // Stops when the user turned reminders off and that choice was stored today.
        if (ignoredToday && todayRemind) {
            return;
        }
        // Removing the task first leaves at most one pending.
        handler.removeCallbacks(followRemindTask);

        int watchAnchor = room.getWatchAnchorId();
        boolean anchorSelf = watchAnchor == User.get().getIdx();
        // Reminds only when the user watches someone else (id not -1) who is not followed, and
        // only once guide_room is set. The delay is 3 * 60 * 1000 = 180000 ms, that is three
        // minutes.
        boolean needRemind = !anchorSelf && watchAnchor != -1 && !FollowManager.getInstance().isFollowed(watchAnchor);
        boolean isFullScreen = SpUtil.getBoolean("guide_room", false);
        if (needRemind && isFullScreen) {
            handler.postDelayed(followRemindTask, 3 * 60 * 1000);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Handler handler = this.handler;
        if (handler != null) {
            // Drops the pending reminder so it cannot run after the views are gone.
            handler.removeCallbacks(followRemindTask);
        }

        topLayer.stopTaskAnimation();

        Unbinder unbinder = this.unbinder;

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void setLiveEnded(boolean liveEnded) {
        this.liveEnded = liveEnded;

        // A countdown that is still showing is stopped; liveEnded also makes onActivityFinished
        // close the activity.
        if (liveEnded && isAnimatorVisible()) {
            countAnimatorView.setStop(true);
        }
    }

    public boolean isAnimatorVisible() {
        return countAnimatorView != null && countAnimatorView.getVisibility() == View.VISIBLE;
    }
}
