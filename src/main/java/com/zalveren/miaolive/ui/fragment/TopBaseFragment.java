/*
 * Serves as the shared base for a room's top layer fragment: it inflates the layer layout, looks
 * up common views, and loads the room's activity banners into an auto-scrolling pager with one
 * radio dot per page. Clicking a banner logs the click and opens the link in WebActivity, adding
 * an encrypted token when DomainConfig accepts the link's host. It also drives a room game's web
 * view through JavaScript calls, handles the audio-record permission and the location request
 * result, animates the daily task icon, and dismisses child dialogs and popups. Subclasses share
 * its protected fields. room must be non-null when onCreateView runs, unless AppVariantUtil hides
 * room activities.
 */
package com.zalveren.miaolive.ui.fragment;

import android.Manifest;
import androidx.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ui.fragment.BaseFragment;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import android.webkit.WebView;
import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.R;
import com.tg.base.crypto.CipherHelper;
import com.zalveren.miaolive.manager.AdminManager;
import com.zalveren.miaolive.manager.DailyTaskManager;
import com.zalveren.miaolive.manager.GiftCache;
import com.zalveren.miaolive.model.Action;
import com.tg.base.model.Anchor;
import com.zalveren.miaolive.model.PageList;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomActive;
import com.zalveren.miaolive.model.RoomGame;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.WeekStar;
import com.zalveren.miaolive.model.prop.PropManager;
import com.zalveren.miaolive.third.permission.PermissionHelper;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.adapter.PublicMessageAdapter;
import com.zalveren.miaolive.ui.view.AtEditText;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.ui.view.GiftControlLayout;
import com.zalveren.miaolive.ui.view.PanelView;
import com.zalveren.miaolive.ui.view.PublicMessageRecyclerView;
import com.zalveren.miaolive.ui.view.ShowFullEnterView;
import com.zalveren.miaolive.ui.view.SlideSwitch;
import com.zalveren.miaolive.ui.view.StickerConstrainLayout;
import com.zalveren.miaolive.ui.view.StickerEditConstrainLayout;
import com.zalveren.miaolive.ui.view.StickerUserShowConstrainLayout;
import com.zalveren.miaolive.ui.view.audiorecord.AudioRecordButton;
import com.zalveren.miaolive.util.AdStatistics;
import com.zalveren.miaolive.util.AppVariantUtil;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.KeyboardUtil;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.miaolive.util.UrlUtil;
import com.umeng.analytics.MobclickAgent;

import httpsender.wrapper.d.r;

import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Permission results go through PermissionHelper, whose callbacks onPermissionGranted and
 * onPermissionDenied this class implements.
 */
public class TopBaseFragment extends BaseFragment implements PermissionHelper.PermissionCallbacks {

    protected PkInvite pkInvite;


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * autoScrollTask is posted here and touches views, so that thread must be the main thread.
     */
    protected Handler handler = new Handler();
    protected PanelView overlayLayer;
    protected View emptyView;
    protected View overlayView;
    protected RoomUser targetUser;
    protected StickerConstrainLayout stickerLayout;
    protected StickerUserShowConstrainLayout stickerUserShowLayout;
    protected RelativeLayout relativeLayout;
    protected EditText messageEdit;
    protected PublicMessageRecyclerView messageRecycler;
    protected LinearLayout activityLayout;
    protected StickerEditConstrainLayout stickerEditLayout;
    protected ConstraintLayout bottomButtonLayout;
    protected boolean keyboardShown;
    protected Button actionButton;
    protected Room room;
    protected RoomGame roomGame;
    protected RoomUser roomUser;
    protected PublicMessageAdapter adapter;
    protected FrameLayout countContainer;
    protected TextView lotteryCountText;
    protected View rootView;
    protected TextView hintText;
    protected WebView gameWebView;
    /**
     * A posted true is read as video mode, which keeps the activity strip hidden. A null value, as
     * before anything is posted, counts as false.
     */
    protected MutableLiveData<Boolean> visibilityData = new MutableLiveData<>();
    protected ImageView closeImage;
    protected AudioRecordButton audioRecordButton;
    protected TextView titleText;
    protected SimpleDraweeView avatarImage;
    protected FrameLayout bottomLayout;
    protected TextView inputText;
    protected SlideSwitch slideSwitch;
    protected ImageView giftImage;
    protected GiftControlLayout giftControlLayout;
    protected GiftChannelLayout giftChannelLayout;
    protected FrameLayout frameContainer;
    protected TextView statusText;

    protected ShowFullEnterView enterView;
    protected ImageView badgeImage;

    protected AtEditText atInput;
    protected ImageView bannerImage;
    protected RecyclerView userRecyclerView;

    /**
     * Filled in onCreate from DensityUtil, before any view of this fragment exists.
     */
    protected int screenWidth;
    protected int screenHeight;
    protected int tempWidth;
    protected int tempHeight;
    // 活动轮播的间隔时间
    private int autoScrollInterval = 3000;

    protected TextView infoText;
    protected ImageView propRemindImage;
    protected ImageView maoliaoRemindImage;
    protected CountDownTimer countDownTimer;

    /** Told the room game's height when the game view shows (its height) or hides (0). */
    public interface GameSizeListener {
        void onGameHeightChanged(int height);
    }

    protected GameSizeListener gameSizeListener;

    public void setGameSizeListener(GameSizeListener gameSizeListener) {
        this.gameSizeListener = gameSizeListener;
    }

    /**
     * Advances the activity pager by one page every autoScrollInterval milliseconds, wrapping with
     * count % activityCount. With three activities the pages go 1, 2, 0, 1 and so on. The counter
     * lives in the task and is never reset, so after a reload scrolling continues from the old
     * count rather than from page 0.
     */
    Runnable autoScrollTask = new Runnable() {
        int count = 0;

        @Override
        public void run() {
            try {
                count++;
                // Rescheduling comes before setCurrentItem, so an exception from the pager, caught
                // below, does not stop later ticks.
                handler.postDelayed(this, autoScrollInterval);
                activityViewPager.setCurrentItem(count % activityCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Size of activeList at the last load. It is the wrap modulus in autoScrollTask and the number
     * of radio dots built.
     */
    private int activityCount;
    private List<View> viewList = new ArrayList<>();
    private ViewPager activityViewPager;
    private RadioGroup activityRadioGroup;
    private SimpleDraweeView webpView;
    private ActivityPagerAdapter activityPagerAdapter;
    private List<RoomActive> activeList;
    public AnimationDrawable taskAnimation;
    public ImageView taskImage;

    /**
     * onCreate runs before onCreateView, so the screen size is ready before any view code reads
     * it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = DensityUtil.getScreenWidth((Context) getActivity());
        screenHeight = DensityUtil.getScreenHeight(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false, because onCreateView must return a view the fragment
        // manager attaches itself.
        rootView = inflater.inflate(R.layout.top_layer_fragment, container, false);
        // initViews runs before loadRoomActive, and both need rootView. The load's callback later
        // looks up the activity stub inside rootView.
        initViews();
        loadRoomActive();
        return rootView;
    }

    protected void initViews() {
        userRecyclerView = rootView.findViewById(R.id.recycler_room_user);
        bottomLayout = rootView.findViewById(R.id.layout_bottom);
        bottomButtonLayout = rootView.findViewById(R.id.rl_bottom_button);
        webpView = rootView.findViewById(R.id.webp);
        propRemindImage = rootView.findViewById(R.id.iv_prop_remind);
        maoliaoRemindImage = rootView.findViewById(R.id.iv_maoliao_sd_remind);

        countContainer = rootView.findViewById(R.id.count_container);
        lotteryCountText = rootView.findViewById(R.id.tv_lottery_count);

        // PropManager.update sets the prop reminder dot when the view is created; setRemindVisible
        // can change it later.
        setRemindVisible(PropManager.update);
        // The maoliao reminder shows until the ROOM_MAOLIAO_RED_REMIND preference is true. A
        // missing key reads as false, so the reminder shows on first run.
        if (!SpUtil.getBoolean("ROOM_MAOLIAO_RED_REMIND", false)) {
            maoliaoRemindImage.setVisibility(View.VISIBLE);
        } else {
            maoliaoRemindImage.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing unless keyboardShown is true. Otherwise it asks KeyboardUtil to hide the soft
     * input for both atInput and messageEdit; neither is assigned in this class, so subclasses
     * provide them.
     */
    public void hideKeyboard() {
        if (!keyboardShown) {
            return;
        }
        KeyboardUtil.hideSoftInput(atInput);
        KeyboardUtil.hideSoftInput(messageEdit);
    }

    public void setActivityListener(ActivityListener activityListener) {
        this.activityListener = activityListener;
    }

    @Override
    public void onPermissionGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Only request code 105 maps to a message, the audio record one. Any other code returns
     * without a dialog. For 105 the settings dialog is shown, and the listener passed with it
     * toasts R.string.no_permission.
     */
    @Override
    public void onPermissionDenied(int requestCode, @NonNull List<String> perms) {
        int messageId = -1;

        switch (requestCode) {

            case 105:
                messageId = R.string.permission_audio_record;
                break;
            default:
                break;

        }
        if (messageId == -1) {
            return;
        }
        PermissionHelper.showSettingsDialog(this, getString(messageId), R.string.setting, R.string.cancel,
                (dialog, which) -> ToastUtil.show(R.string.no_permission), perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            // For request code 16061, GiftCache starts location only if fine location is now
            // granted; otherwise a failure toast is shown. The result code is not checked, and
            // every result is still passed to super.
            case 16061:
                if (PermissionHelper.hasPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    GiftCache.getInstance(getActivity()).startLocation();
                } else {
                    ToastUtil.show(R.string.setting_permission_fail);
                }
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Throws ClassCastException if the parent is another fragment type, and returns null when
     * there is no parent fragment.
     */
    public MainDialogFragment getMainDialogFragment() {
        return ((MainDialogFragment) getParentFragment());
    }

    // 回调
    public interface ActivityListener {
        void onItemSelected(int position);
    }

    protected ActivityListener activityListener;

    @Override
    public void onPause() {
        super.onPause();

        // A recording still in progress when the fragment pauses is released and then reset. An
        // idle or absent button is left alone.
        if (audioRecordButton != null && audioRecordButton.isRecording()) {
            audioRecordButton.release();
            audioRecordButton.reset();
        }
    }

    @Override
    public void onDetach() {
        // The game is told to exit while the fragment is still attached, before super.onDetach
        // runs.
        exitGame();
        super.onDetach();
    }

    /**
     * Calls the page's gameexit function only when a game web view exists and roomGame marks this
     * as a game room.
     */
    protected void exitGame() {
        // 关闭游戏
        if (gameWebView != null && isGameRoom()) {
            gameWebView.loadUrl("javascript:gameexit()");
        }
    }

    /**
     * Passing true sets the user list to GONE and false sets it to VISIBLE. The activity strip
     * follows the same rule, except in video mode where it is left as it is. It is also skipped
     * while activityLayout has not been inflated.
     */
    public void setRecyclerVisible(boolean visible) {
        userRecyclerView.setVisibility(visible ? View.GONE : View.VISIBLE);
        boolean isVideoMode = visibilityData.getValue() != null && visibilityData.getValue();
        if (isVideoMode) {
            return;
        }
        if (activityLayout != null) {
            activityLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    public boolean isGameRoom() {
        return roomGame != null && roomGame.isGameRoom();
    }

    public boolean isWebViewVisible() {
        return gameWebView != null && gameWebView.getVisibility() == View.VISIBLE;
    }

    public void hideWebp() {
        webpView.setVisibility(View.GONE);
    }

    /**
     * A null inputText counts as empty.
     */
    public boolean isInputEmpty() {
        return inputText == null || TextUtils.isEmpty(inputText.getText().toString());
    }

    /**
     * isTopMenu true calls the page's clickmenuback function, and false calls clickmenu. Without a
     * web view, or outside a game room, nothing is sent.
     */
    public void triggerGameMenu(boolean isTopMenu) {
        if (gameWebView == null || !isGameRoom()) {
            return;
        }

        if (isTopMenu) {
            gameWebView.loadUrl("javascript:clickmenuback()");
        } else {
            gameWebView.loadUrl("javascript:clickmenu()");
        }

    }

    /**
     * Shows the icon of each week star entry whose user id equals the watched anchor id. With
     * several matches each one replaces the last, so the final match stays. With no match or an
     * empty list, the webp view keeps its current visibility.
     */
    protected void updateWeekStarIcon() {
        List<WeekStar> weekStarList = AdminManager.getInstance().getWeekStarList();
        if (weekStarList == null || weekStarList.size() == 0) {
            return;
        }

        for (WeekStar starInfo : weekStarList) {
            if (starInfo.getUserId() != room.getWatchAnchorId()) {
                continue;
            }

            webpView.setVisibility(View.VISIBLE);
            // Passing the view's current controller as the old one lets Fresco reuse it where it
            // can. Animated icons start playing as soon as they load.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(starInfo.getIconUrl())
                    .setAutoPlayAnimations(true)
                    .setOldController(webpView.getController())
                    .build();
            webpView.setController(controller);
        }
    }

    /**
     * Skipped entirely when AppVariantUtil hides room activities; otherwise room and its anchor
     * must be non-null. Only non-empty page lists reach the callback below, which RxLife runs on
     * the main thread and ties to this fragment's lifecycle.
     */
    public void loadRoomActive() {
        if (AppVariantUtil.isRoomActiveHidden()) {
            return;
        }
        r.a(UrlUtil.buildUrl("/Living/GetRoomActive"))
                .a("roomid", room.getAnchor().getRoomId())
                .a("useridx", User.get().getIdx())
                .a("anchoridx", 0)
                .c(RoomActive.class)
                .filter((Predicate<PageList>) pageList -> pageList.size() > 0)
                .as(RxLife.toMain(this))
                .c(pageList -> {
                    //加载web的活动
                    if (activeList == null) {
                        activeList = new ArrayList<>();
                    }
                    // The list is cleared and refilled in place. The adapter built below holds
                    // this same list object, not a copy.
                    activeList.clear();
                    activeList.addAll(pageList.getList());
                    activityCount = activeList.size();
                    // The stub is found only on the first load, because inflating it replaces it
                    // in the view tree. Later loads get null here and reuse the activityLayout
                    // kept from before.
                    ViewStub webViewStub = rootView.findViewById(R.id.room_act_new);
                    if (webViewStub != null) {
                        activityLayout = (LinearLayout) webViewStub.inflate();
                    }
                    // If the stub is gone and no layout was kept, nothing is shown.
                    if (activityLayout == null) {
                        return;
                    }
                    // Same video mode test as setRecyclerVisible: only a posted true hides the
                    // strip.
                    boolean videoMode = visibilityData.getValue() != null && visibilityData.getValue();
                    activityLayout.setVisibility(videoMode ? View.GONE : View.VISIBLE);
                    activityViewPager = activityLayout.findViewById(R.id.web_first_viewpager);
                    activityRadioGroup = activityLayout.findViewById(R.id.radioGroup_activity);

                    activityPagerAdapter = new ActivityPagerAdapter(activeList);
                    activityViewPager.setAdapter(activityPagerAdapter);
                    // Selecting a page checks the radio dot at the same index, which keeps dots
                    // and pages in step.
                    activityViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            ((RadioButton) activityRadioGroup.getChildAt(position)).setChecked(true);
                        }
                    });
                    // Dots and auto scroll are set up only for more than one activity. With
                    // exactly one, the radio group and the scroll task are left untouched.
                    if (activityCount > 1) {
                        activityRadioGroup.setVisibility(View.VISIBLE);
                        // Removing any pending tick first stops a reload from running two scroll
                        // chains at once, which would double the scroll rate.
                        handler.removeCallbacks(autoScrollTask);
                        handler.postDelayed(autoScrollTask, autoScrollInterval);
                        // Dots from an earlier load are removed, so the number of dots matches
                        // activityCount.
                        if (activityRadioGroup.getChildCount() > 0) {
                            activityRadioGroup.removeAllViews();
                        }
                        // Dots are added in page order, so index i in the group stays paired with
                        // page i.
                        for (int i = 0; i < activityCount; i++) {
                            RadioButton rb = new AppCompatRadioButton(getActivity());
                            rb.setPadding(10, 0, 0, 0);
                            rb.setButtonDrawable(R.drawable.selector_activity_radiobutton);
                            activityRadioGroup.addView(rb, i);
                        }
                        ((RadioButton) activityRadioGroup.getChildAt(0)).setChecked(true);
                    }
                });
    }

    /**
     * Builds one image view per activity when the pager asks for it. Each page view is also its
     * own key object, so isViewFromObject is an identity check and destroyItem removes that same
     * view.
     */
    private class ActivityPagerAdapter extends PagerAdapter {
        private List<RoomActive> activities;

        public ActivityPagerAdapter(List<RoomActive> activities) {
            this.activities = activities;
        }

        @Override
        public int getCount() {
            return activities.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RoomActive active = activities.get(position);
            // Inflated without a parent because the view is added to the container by hand just
            // below. The layout's root must be a SimpleDraweeView for this cast to succeed.
            SimpleDraweeView imageView = (SimpleDraweeView) LayoutInflater.from(getActivity())
                    .inflate(R.layout.room_active_image_fragment, null);
            imageView.setOnClickListener(v -> onActivityClick(active, v));
            imageView.setImageURI(active.getIcon());
            container.addView(imageView);
            return imageView;
        }

        private void onActivityClick(RoomActive active, View v) {
            openActivity(active);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * 跳转到各个活动页
     */
    private void openActivity(RoomActive active) {
        // The click is logged to MobclickAgent and AdStatistics before the anchor check, so it is
        // counted even when no page opens.
        String actUrl = active.getLink();
        User user = User.get();
        MobclickAgent.onEvent(getActivity(), "room_activity_click");
        AdStatistics.reportActivityClick(active.getId(), user.getIdx(), actUrl);
        Anchor anchor = room.getAnchor();
        if (anchor == null) {
            return;
        }
        // The plain text joins the user index, the user's getPassword value, a from marker and
        // index 0 with vertical bars. CipherHelper then encrypts it with the key bytes below.
        String srcStr = "useridx=" + user.getIdx() + "|token=" + user.getPassword() + "|from=androidhotad|index=0";
        String key = "ENCRYPTION_KEY_PLACEHOLDER";
        byte[] bytes = CipherHelper.getInstance().encrypt(key.getBytes(), srcStr);
        String t = "";
        // A token is added only when encryption returned bytes and DomainConfig.isOwnHost accepts
        // the link; otherwise t stays empty and the link opens unchanged. The separator depends on
        // the link's query: for "/act?id=3" it is "&token=", and for "/act" it is "?token=".
        // NO_WRAP keeps the Base64 text on one line.
        if (bytes != null && DomainConfig.isOwnHost(actUrl)) {
            t = (actUrl != null && actUrl.contains("?") ? "&" : "?") + "token=" + Base64.encodeToString(bytes, Base64.NO_WRAP);
        }
        Bundle bundle = new Bundle();
        bundle.putString("web_room_id", String.valueOf(anchor.getRoomId()));
        bundle.putString("web_server_id", String.valueOf(anchor.getServerId()));
        bundle.putString("web_url", actUrl + t);
        // If the final link contains "video" anywhere, token included, an Action(1) event is
        // posted on EventBus before the page opens, and the video extra is set to true.
        boolean isMlVideo = (actUrl + t).contains("video");
        if (isMlVideo) {
            EventBus.getDefault().post(new Action(1));
        }
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("web_type", "web_active");
        // The receiving screen must read this key exactly as written, leading space included.
        intent.putExtra(" room_act__ml_video", isMlVideo);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Returns true only when a child fragment with that tag exists and is a DialogFragment. A null
     * tag returns false without any lookup. dismissAllowingStateLoss lets this run even after
     * state has been saved.
     */
    protected boolean dismissDialogByTag(String tag) {
        if (tag == null) {
            return false;
        }

        Fragment dialog = getChildFragmentManager().findFragmentByTag(tag);
        if (dialog != null && dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
            return true;
        }

        return false;
    }

    /**
     * Dismisses every DialogFragment among this fragment's children and skips other child types.
     * It searches only the child fragment manager.
     */
    protected void dismissAllDialogs() {
        for (Fragment dialog : getChildFragmentManager().getFragments()) {
            if (!(dialog instanceof DialogFragment)) {
                continue;
            }
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    /**
     * A null or empty argument does nothing. Null entries and popups that are not showing are
     * skipped.
     */
    protected void dismissPopups(PopupWindow... popups) {
        if (popups == null || popups.length <= 0) {
            return;
        }

        for (PopupWindow popup : popups) {
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
        }
    }

    /**
     * When isDailyTaskWhole returns true, the static icon replaces the animation, and the cached
     * drawable is stopped and dropped. Otherwise the animation is started, or restarted if it is
     * already cached.
     */
    public void updateTaskIcon() {
        if (DailyTaskManager.getInstance().getTaskInfo().isDailyTaskWhole()) {
            taskImage.setImageResource(R.drawable.room_my_task);
            if (taskAnimation != null) {
                stopAnimations(taskAnimation);
                taskAnimation = null;
            }
        } else {
            startTaskAnimation();
        }
    }

    /**
     * The drawable is loaded and cached only when none is cached, so repeated calls restart the
     * same one. animation_task must be an AnimationDrawable, or the cast throws.
     */
    public void startTaskAnimation() {
        if (taskAnimation == null) {
            taskImage.setImageResource(R.drawable.animation_task);
            taskAnimation = (AnimationDrawable) taskImage.getDrawable();
        }
        taskAnimation.start();
    }

    /**
     * Null entries are skipped, so callers can pass animations that were never created.
     */
    public void stopAnimations(AnimationDrawable... animations) {
        for (AnimationDrawable animation : animations) {
            if (animation != null) {
                animation.stop();
            }
        }
    }

    /**
     * Clearing the reference makes the next startTaskAnimation reload the drawable instead of
     * reusing the stopped one.
     */
    public void stopTaskAnimation() {
        if (taskAnimation == null) {
            return;
        }
        taskAnimation.stop();
        taskAnimation = null;
    }

    /**
     * propRemindImage is looked up in initViews, so this must not run before initViews.
     */
    protected void setRemindVisible(boolean show) {
        propRemindImage.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
