/*
 * Shows one user's profile page and lets the viewer follow or unfollow, seal or report that user,
 * or join the room the user is live in. onCreate reads the target user index and an optional
 * RoomUser from the intent. A level-0 RoomUser is shown straight from the intent; otherwise the
 * profile is fetched through LiveApi and bound into the header and the info fragment. The follow
 * button is redrawn from FollowManager's observed id set, and onResume fetches the online status
 * that the status area uses to open a room. Seal state lives in UserCacheManager, and EventBus
 * events close the share dialog or prompt a recharge.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.app.ui.activity.MobileActivity;
import com.app.ui.view.StickyLayout;
import com.rxjava.rxlife.RxLife;
import com.tg.base.model.Anchor;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.UserCenterActivityBinding;
import com.zalveren.miaolive.manager.FollowManager;
import com.zalveren.miaolive.manager.UserCacheManager;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserBase;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.UserKuAi;
import com.zalveren.miaolive.model.UserOther;
import com.zalveren.miaolive.model.UserShuiJing;
import com.zalveren.miaolive.model.event.EventCash;
import com.zalveren.miaolive.model.event.EventShare;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.third.share.ShareHelper;
import com.zalveren.miaolive.ui.adapter.FragmentPageAdapter;
import com.zalveren.miaolive.ui.adapter.HeadBannerAdapter;
import com.zalveren.miaolive.ui.fragment.AnchorBaseInfoFragment;
import com.zalveren.miaolive.ui.fragment.SealDialogFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.fragment.UserInfoMoreDf;
import com.zalveren.miaolive.ui.view.FollowPushSwitchLayout;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ViewUtils2;
import com.zalveren.miaolive.util.WindowUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCenterActivity extends MobileActivity implements View.OnClickListener {

    /**
     * Parallel lists handed to FragmentPageAdapter: entry i of each belongs together, so they must
     * be appended in step, as onCreate does with its single info page.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> pageTitles = new ArrayList<>();
    private FragmentPageAdapter pageAdapter;
    private UserInfo userInfo;
    private FollowPushSwitchLayout pushSwitchLayout;
    /**
     * Reset from 1 back to 0 when an EventShare arrives.
     */
    private int shareState = 0;
    private ShareBottomDialogFragment shareDialog;

    /**
     * Starts as the "videoUserIdx" extra (0 when absent, which stops loading) and is overwritten
     * from the loaded UserBase, so later requests use the server's id.
     */
    private int userIdx;
    /**
     * Read from UserCacheManager in onCreate, flipped by toggleSeal, and passed to the more-menu
     * and seal dialogs so they show the current state.
     */
    private boolean isSealed;

    /**
     * Defaults to 1 and is replaced by the RoomUser's platform. It is sent with the profile
     * request, and values 3 and 11 choose how onUserInfoLoaded rewraps the response.
     */
    private int platform = 1;
    private AlertDialog alertDialog;
    /**
     * Set by a successful online-status request and cleared on failure; while null, tapping the
     * status area does nothing.
     */
    private Online online;

    private UserCenterActivityBinding binding;

    /**
     * Runs as the SealDialogFragment listener. A sealed user is removed from the cache by index;
     * otherwise the loaded profile is added. The flag flips after the cache call, so the toast
     * describes the new state.
     */
    private void toggleSeal() {
        if (isSealed) {
            UserCacheManager.getInstance().removeUser(userIdx);
        } else {
            if (userInfo != null) {
                UserCacheManager.getInstance().addUser(userInfo);
            }
        }
        isSealed = !isSealed;
        ToastUtils.showStringRes(isSealed ? R.string.user_sealed_tip : R.string.user_unsealed_tip);
    }

    /**
     * The Long parameter is the timer tick, which lets this method serve as the consumer of the
     * 3-second timer started in showSwitchPushView.
     */
    private void hidePushSwitch(Long time) throws Throwable {
        pushSwitchLayout.setVisibility(View.GONE);
    }

    /**
     * The dialog receives the current index and seal flag as arguments; confirming it calls
     * toggleSeal.
     */
    private void showSealDialog() {
        SealDialogFragment sealDialog = new SealDialogFragment();
        Bundle args = new Bundle();
        args.putInt("seal_idx", userIdx);
        args.putBoolean("seal_is_seal", isSealed);
        sealDialog.setArguments(args);

        sealDialog.show(getSupportFragmentManager(), "dialog_seal_fragment");
        sealDialog.setSealListener(this::toggleSeal);
    }

    /**
     * Called from the FollowManager observer on every change to the followed-id set. On the
     * viewer's own profile the button is only disabled and keeps its text.
     */
    private void refreshFollowButton() {
        TextView followButton = binding.header.tvFollow;
        if (userIdx == User.get().getIdx()) {
            followButton.setEnabled(false);
            return;
        }
        boolean contains = FollowManager.getInstance().isFollowed(userIdx);
        followButton.setText(contains ? R.string.user_followed : R.string.user_follow);
        // The push-switch banner appears only for a followed user whose star level is above 0, and
        // only once the profile has loaded.
        if (contains) {
            if (userInfo != null && userInfo.getUserOther() != null && userInfo.getUserOther().getStarLevel() > 0) {
                showSwitchPushView(userInfo.getUserBase().getAnchorName());
            }
        }
        followButton.setBackgroundResource(contains ? R.drawable.user_center_followed_bg : R.drawable.user_center_follow_bg);
        followButton.setSelected(contains);
    }

    /**
     * Runs after each profile load: refreshes the adapter and tab strip, keeps the single tab and
     * the share icon hidden, and sets the follow button 20 dp above the bottom.
     */
    private void refreshLayout() {
        pageAdapter.notifyDataSetChanged();
        binding.tabStrip.notifyDataSetChanged();
        binding.tabStrip.setVisibility(View.GONE);
        binding.header.ivAvatar.setVisibility(View.VISIBLE);
        binding.ivShare.setVisibility(View.GONE);
        setButtonBottomMargin(20);
    }

    /**
     * 设置底部按钮的 底部距离
     */
    private void setButtonBottomMargin(int margin) {
        // Converts dp to pixels with the display density; for example, 20 dp at density 3.0 gives
        // 60 px, with the int cast dropping any fraction.
        int marginPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            margin, getResources().getDisplayMetrics());
        // The cast requires the follow button to sit in a ConstraintLayout. The params are set
        // back so the new margin takes effect.
        ConstraintLayout.LayoutParams layoutParams =
            (ConstraintLayout.LayoutParams) binding.header.tvFollow.getLayoutParams();
        layoutParams.bottomMargin = marginPx;
        binding.header.tvFollow.setLayoutParams(layoutParams);
    }

    /**
     * A followed user gets a confirmation dialog, built once and reused on later taps; its OK
     * button leads to requestFollow(2). A user not yet followed is followed at once with code 1.
     */
    private void onFollowClick() {
        if (FollowManager.getInstance().isFollowed(userIdx)) {
            if (alertDialog != null) {
                if (!alertDialog.isShowing()) {
                    alertDialog.show();
                }
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            alertDialog = builder.setMessage(getString(R.string.unfollow_confirm_message))
                .setNegativeButton(R.string.unfollow_confirm_cancel, null)
                .setPositiveButton(R.string.unfollow_confirm_ok, this::onFollowConfirm).create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        } else {
            requestFollow(1);
        }
    }

    /**
     * Builds the same intent without a RoomUser, so the profile is always fetched from the server.
     */
    public static Intent getIntent(Context context, int userIdx) {
        return getIntent(context, userIdx, null);
    }

    /**
     * Callers pass 1 to follow and 2 to unfollow. The success handler is empty, so the button is
     * redrawn only when FollowManager's id set changes.
     */
    private void requestFollow(int code) {
        LiveApi.followUser(userIdx, code).to(RxLife.toMain(this))
            .subscribe(s -> {
            }, throwable -> onFollowError(code, throwable));
    }

    // 仅在关注失败时提示
    static boolean onFollowError(int code, Throwable throwable) throws Exception {
        // Only a failed follow (code 1) shows a toast; a failed unfollow returns false without
        // telling the user.
        if (code == 1) {
            return ToastUtils.showStringRes(R.string.live_request_failed);
        }
        return false;
    }

    /**
     * Called from onCreate and on every swipe-to-refresh. The result reaches onUserInfoLoaded on
     * the main thread, bound to this activity's lifecycle.
     */
    private void loadUserInfo() {
        // doFinally stops the refresh spinner whether the request succeeds or fails; a failure shows a toast.
        LiveApi.getUserInfo(userIdx, platform)
            .doFinally(this::stopRefreshing)
            .to(RxLife.toMain(this))
            .subscribe(this::onUserInfoLoaded, throwable -> ToastUtils.showStringRes(R.string.live_request_failed));
    }

    /**
     * The parameter and the userInfo field are read side by side here, which is consistent because
     * onUserInfoLoaded passes the field itself. More than one photo switches the header from the
     * single avatar to an auto-playing banner.
     */
    private void bindUserInfo(final UserInfo userInfo) {

        UserBase userBase = userInfo.getUserBase();
        userIdx = userBase.getUserIdx();
        UserOther userOther = userInfo.getUserOther();
        userInfo.getFamilyInfo();
        String anchorLabel = this.userInfo.getUserLabel();

        if (this.userInfo.getUserPhotos() != null && this.userInfo.getUserPhotos().size() > 1) {
            binding.header.ivAvatar.setVisibility(View.GONE);
            binding.header.banner.setVisibility(View.VISIBLE);
            // The banner is tied to the activity lifecycle and auto-plays every 3200 ms with a
            // 1500 ms scroll, indicator sizes and colours coming from resources.
            binding.header.banner.setAutoPlay(true)
                .setScrollDuration(1500)
                .setLifecycleRegistry(getLifecycle())
                .setPageStyle(0)
                .setIndicatorStyle(4)
                .setIndicatorSliderGap(getResources().getDimensionPixelOffset(R.dimen.user_center_indicator_width))
                .setIndicatorSliderWidth(getResources().getDimensionPixelOffset(R.dimen.user_center_indicator_width),
                    getResources().getDimensionPixelOffset(R.dimen.user_center_indicator_checked_width))
                .setIndicatorSliderColor(ContextCompat.getColor(this, R.color.user_center_indicator_normal),
                    ContextCompat.getColor(this, R.color.user_center_indicator_checked))
                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                .setInterval(3200)
                .setAdapter(new HeadBannerAdapter())
                .create(this.userInfo.getUserPhotos());
        } else {
            binding.header.ivAvatar.setVisibility(View.VISIBLE);
            binding.header.banner.setVisibility(View.GONE);
            binding.header.ivAvatar.setImage(userBase.getBigPic());
        }

        binding.header.tvName.setText(userBase.getAnchorName());
        binding.tvTitle.setText(userBase.getAnchorName());
        binding.header.tvName.setSelected(true); //使跑马灯生效
        // Signed users take precedence over star users. Only the plain branch recolours the label
        // text, and it hides both label views when the label text is empty.
        if (userOther.getIsSign() == 1) {
            binding.header.ivLabel.setImageResource(R.drawable.user_center_label_sign);
        } else if (userOther.getStarLevel() > 0) {
            binding.header.ivLabel.setImageResource(R.drawable.user_center_label_star);
        } else {
            binding.header.ivLabel.setImageResource(R.drawable.user_center_label_normal);
            binding.header.tvLabel.setTextColor(Color.parseColor("#FF9000"));
            if (TextUtils.isEmpty(anchorLabel)) {
                binding.header.ivLabel.setVisibility(View.GONE);
                binding.header.tvLabel.setVisibility(View.GONE);
            }
        }
        // Placed after the branch above, so levels 130 and 36 replace whichever icon that branch
        // chose and recolour the label text.
        if (userBase.getLevel() == 130 || userBase.getLevel() == 36) {
            binding.header.ivLabel.setImageResource(R.drawable.user_center_label_special);
            binding.header.tvLabel.setTextColor(Color.parseColor("#1bc899"));
        }
        binding.header.tvLabel.setText(anchorLabel);
        // The area icon needs both a positive area id and the channel check to be true.
        if (userOther.getAreaId() > 0 && AppChannel.isOverseasOrMoreIn()) {
            binding.header.ivArea.setVisibility(View.VISIBLE);
        } else {
            binding.header.ivArea.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every onResume, so the live indicator is refreshed each time the page returns to the
     * foreground.
     */
    private void loadOnlineStatus() {
        addDisposable(LiveApi.getOnlineInfoByUser(userIdx)
            .to(RxLife.toMain(this))
            .subscribe(this::showOnlineStatus,
                this::onOnlineError));
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any view id is examined.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_more) {
            // The primary action in the more menu opens the seal dialog, and the secondary action
            // opens the report screen.
            UserInfoMoreDf df = UserInfoMoreDf.newInstance(userIdx, isSealed);
            df.setActionListener(new UserInfoMoreDf.UserInfoActionListener() {
                @Override
                public void onPrimaryClick() {
                    showSealDialog();
                }

                @Override
                public void onSecondaryClick() {
                    startActivity(new Intent(UserCenterActivity.this, ReportActivity.class));
                }
            });
            df.showIfAbsent(getSupportFragmentManager());
        } else if (id == R.id.tv_follow) {
            onFollowClick();
        } else if (id == R.id.fl_anchor_status) {
            // A room can be opened only when both the online status and the profile have loaded; a
            // missing base or other section returns before any intent is built.
            if (online != null && userInfo != null) {

                UserBase userBase = userInfo.getUserBase();
                UserOther userOther = userInfo.getUserOther();
                Anchor anchor = new Anchor();
                if (userBase == null || userOther == null) {
                    return;
                }
                Intent intent = null;
                // Room type 0 builds a full Anchor from profile fields plus the stream fields from
                // Online. Types 1 and 2 pass the room and server ids with name and picture, and
                // type 2 opens the voice room with the online user's index. Any other type leaves
                // intent null, so nothing starts.
                switch (online.getRoomType()) {
                case 0:
                    anchor.setAnchorName(userBase.getAnchorName());
                    anchor.setBigPic(userBase.getBigPic());
                    anchor.setFamilyName(userBase.getAnchorName());
                    anchor.setGender(userBase.getGender());
                    anchor.setSign(userBase.getSign());
                    anchor.setSmallPic(userBase.getSmallPic());
                    anchor.setStarLevel(userOther.getStarLevel());
                    anchor.setUserId(userBase.getUserId());

                    anchor.setFlv(online.getFlv());
                    anchor.setRoomId(online.getRoomId());
                    anchor.setUserIdx(online.getUserIdx());
                    anchor.setServerId(online.getServerId());

                    intent = RoomActivity.getIntent(this, anchor);
                    break;
                case 1:
                    intent = RoomActivity.getIntent(this, online.getRoomId(), online.getServerId(),
                        userBase.getAnchorName(), userBase.getBigPic());
                    break;
                case 2:
                    intent = RoomActivity.getVoiceIntent(this, online.getRoomId(), online.getServerId(),
                        userBase.getAnchorName(), userBase.getBigPic(), online.getUserIdx());
                    break;
                default:
                    break;
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Positive button of the unfollow confirmation; code 2 makes the unfollow request.
     */
    private void onFollowConfirm(DialogInterface dialog, int which) {
        requestFollow(2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window is set to translucent with a dark status bar before super.onCreate runs.
        setTranslucentStatus(getWindow());
        WindowUtils.setStatusBarDarkMode(getWindow());
        super.onCreate(savedInstanceState);
        eventBusRegister();
        Intent intent = getIntent();
        userIdx = intent.getIntExtra("videoUserIdx", 0);
        RoomUser roomUser = intent.getParcelableExtra("roomUser");
        if (roomUser != null) {
            platform = roomUser.getPlatform();
        }
        // Seal state is read from the cache before any UI is built, so the more menu starts with
        // the right flag.
        isSealed = UserCacheManager.getInstance().containsUser(userIdx);

        binding = DataBindingUtil.setContentView(this, R.layout.user_center_activity);
        binding.setClick(this);

        // The observer is bound to this activity's lifecycle and redraws the follow button on each
        // change.
        FollowManager.getInstance().getFollowedIds().observe(this, this::onBlacklistChanged);

        //padding 状态栏高度
        ViewUtils2.addStatusBarHeight(binding.titleBar, this);
        binding.stickyLayout.setMiddleViewMarginTop(DensityUtil.getStatusBarHeight());
        binding.stickyLayout.addOnScrollListener(new StickyLayout.OnScrollListener() {
            @Override
            public void onScrollChanged(RecyclerView recyclerview, int state) {
                // Fades the title bar in once the page has scrolled past 100 dp. For example, at
                // density 3 the threshold is 300 px, and scrollY 450 gives (450-300)/300 = 0.5, so
                // alpha is 127. Values of 300 px or less give 0 or below, and the else branch
                // restores the transparent bar.
                int scrollY = binding.stickyLayout.getScrollY();
                float top = DensityUtil.dp2px(100.0F);
                float min = Math.min((scrollY - top) / top, 1);
                if (min > 0) {
                    binding.titleBar.setBackgroundColor(Color.argb((int) (255 * min), 255, 255, 255));
                    int color = Color.argb((int) (255 * min), 128, 118, 108);
                    binding.ivBack.setColorFilter(color);
                    binding.ivMore.setColorFilter(color);
                    binding.ivShare.setColorFilter(color);
                    binding.tvTitle.setTextColor(color);
                    binding.tvTitle.setVisibility(View.VISIBLE);
                } else {
                    binding.titleBar.setBackgroundColor(Color.TRANSPARENT);
                    // -1 as a colour int is opaque white, the colour the icons have over the
                    // header image.
                    binding.ivBack.setColorFilter(-1);
                    binding.ivMore.setColorFilter(-1);
                    binding.ivShare.setColorFilter(-1);
                    binding.tvTitle.setVisibility(View.GONE);
                }
            }
        });

        // Only one page is added, so the tab strip is kept hidden.
        fragments.add(new AnchorBaseInfoFragment());
        pageTitles.add(getString(R.string.user_center_tab_info));
        pageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments, pageTitles);
        binding.viewPager.setAdapter(pageAdapter);
        binding.tabStrip.setViewPager(binding.viewPager);
        binding.tabStrip.setVisibility(View.GONE);

        // A level-0 RoomUser is shown from its own photo and nickname. No request is made and no
        // refresh listener is attached.
        if (roomUser != null && roomUser.getLevel() == 0) {
            binding.header.ivAvatar.setImage(roomUser.getPhoto());
            binding.header.tvName.setText(roomUser.getNickname());
            binding.tvTitle.setText(roomUser.getNickname());
        } else {
            // Index 0 means no user was passed; returning here skips loading and the refresh
            // setup.
            if (userIdx == 0) {
                return;
            }
            loadUserInfo();
            binding.swipeRefresh.setColorSchemeResources(R.color.user_center_refresh);
            binding.swipeRefresh.setOnRefreshListener(this::loadUserInfo);
            if (userIdx == User.get().getIdx()) { //如果是自己，隐藏举报和关注
                binding.ivMore.setVisibility(View.GONE);
                binding.header.tvFollow.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventShare event) {
        // Any share event closes the share dialog and clears a pending share state of 1.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        if (shareState == 1) {
            shareState = 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arriving without data are ignored. Otherwise they go to ShareHelper and to the
        // tourist-bind dialog, looked up by its class simple name, if it is attached.
        if (data != null) {
            ShareHelper.INSTANCE.onActivityResult(requestCode, resultCode, data);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(TouristBindDialogFragment.class.getSimpleName());
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * The id set itself is ignored; refreshFollowButton asks FollowManager again for this user.
     */
    private void onBlacklistChanged(final Set ids) {
        refreshFollowButton();
    }

    private void stopRefreshing() throws Throwable {
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadOnlineStatus();
    }

    /**
     * Platforms 3 and 11 rebuild the profile from their platform-specific section, using an empty
     * object when that section is missing. The index is then re-read from the rebuilt base before
     * binding, and the profile is handed to the first AnchorBaseInfoFragment in the page list.
     */
    private void onUserInfoLoaded(UserInfo userInfo) throws
        Throwable {
        this.userInfo = userInfo;
        if (platform == 3) {
            UserKuAi userKuAi;
            if (userInfo.getUserKuAi() != null) {
                userKuAi = userInfo.getUserKuAi();
            } else {
                userKuAi = new UserKuAi();
            }
            this.userInfo = new UserInfo(userKuAi);
        } else if (platform == 11) {
            UserShuiJing userShuiJing;
            if (userInfo.getUserShuiJing() != null) {
                userShuiJing = userInfo.getUserShuiJing();
            } else {
                userShuiJing = new UserShuiJing();
            }
            this.userInfo = new UserInfo(userShuiJing);
        }
        userIdx = this.userInfo.getUserBase().getUserIdx();
        bindUserInfo(this.userInfo);
        refreshLayout();

        for (Fragment fragment : fragments) {
            if (fragment instanceof AnchorBaseInfoFragment) {
                ((AnchorBaseInfoFragment) fragment).setUserInfo(this.userInfo);
                break;
            }
        }
    }

    /**
     * Storing the Online result enables the status click. The cast throws ClassCastException if
     * the living icon's drawable is not an AnimationDrawable.
     */
    private void showOnlineStatus(Online online) throws Throwable {
        this.online = online;
        binding.header.llOnline.setVisibility(View.VISIBLE);
        AnimationDrawable drawable = (AnimationDrawable) binding.header.ivLiving.getDrawable();
        drawable.start();
    }

    /**
     * Clearing online hides the indicator and makes a status-area tap do nothing.
     */
    private void onOnlineError(Throwable throwable) throws Throwable {
        binding.header.llOnline.setVisibility(View.GONE);
        online = null;
    }

    /**
     * The view stub is inflated on first use and reused afterwards. Each call starts its own
     * 3-second hide timer, so an earlier timer can hide the banner before a later one ends.
     */
    public void showSwitchPushView(String name) {
        if (pushSwitchLayout == null) {
            pushSwitchLayout = (FollowPushSwitchLayout) binding.vsPushSwitch.getViewStub().inflate();
        }
        pushSwitchLayout.setVisibility(View.VISIBLE);
        pushSwitchLayout.setName(name, userIdx);
        Observable.timer(3, TimeUnit.SECONDS)
            .to(RxLife.toMain(this))
            .subscribe(this::hidePushSwitch);
    }

    /**
     * The extra keys must match those read in onCreate. The Parcelable cast selects the putExtra
     * overload, and the RoomUser is added only when present.
     */
    public static Intent getIntent(final Context context, final int userIdx, final RoomUser roomUser) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        intent.putExtra("videoUserIdx", userIdx);
        if (roomUser != null) {
            intent.putExtra("roomUser", (Parcelable) roomUser);
        }
        return intent;
    }

    /**
     * Each low-cash event builds and shows a new dialog whose recharge button opens the recharge
     * page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCash event) {
        new AlertDialog.Builder(this)
            .setMessage(getString(R.string.low_cash_message))
            .setNegativeButton(R.string.low_cash_cancel, null)
            .setPositiveButton(R.string.low_cash_recharge, this::goRecharge)
            .show();
    }

    /**
     * Dialog button handler that opens the recharge web page.
     */
    private void goRecharge(DialogInterface dialog, int which) {
        startActivity(RechargeH5Activity.getIntent(this));
    }
}
