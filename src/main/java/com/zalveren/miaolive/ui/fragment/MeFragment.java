/*
 * Builds the profile tab: it inflates a data-bound layout, fills a vertical menu and a shop row,
 * shows the current user's counts, level and labels, and sends taps to other screens. Data comes
 * from the shared User object (read on resume and when shown), from LiveApi requests whose results
 * are bound on the main thread, and from EventBus events and a cash LiveData. Kid mode from
 * KidManager trims the menu, hides three sections and blocks onClick. The fragment adds itself as
 * a KidManager listener in onViewCreated and removes itself in onDestroyView. Tourist users get a
 * bind dialog instead of several entries.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.R;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hitomi.tilibrary.transfer.j_2;
import com.rxjava.rxlife.RxLife;
import com.tg.base.util.LevelResources;
import com.tg.base.util.ToastUtils;
import com.tg.base.view.CircleImageView;
import com.zalveren.album.ItemClickListener;
import com.zalveren.kid.KidManager;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.FragmentMeNewBinding;
import com.zalveren.miaolive.databinding.ItemMeShopBinding;
import com.zalveren.miaolive.report.AdClickReporter;
import com.zalveren.miaolive.data.ChatDataManager;
import com.zalveren.miaolive.majia.base.BaseMeFragment;
import com.zalveren.miaolive.manager.ActivityEntryManager;
import com.zalveren.miaolive.model.Guard;
import com.zalveren.miaolive.model.LuckyIdxInfo;
import com.zalveren.miaolive.model.MeItem;
import com.zalveren.miaolive.model.MessageInfo;
import com.zalveren.miaolive.model.TgHTTPUserCharge;
import com.zalveren.miaolive.model.TouristLoginSuccess;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.VipInfo;
import com.zalveren.miaolive.model.event.EventLoginCash;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.EditProfileActivity;
import com.zalveren.miaolive.ui.activity.LiveRoomManagerActivity;
import com.zalveren.miaolive.ui.activity.MeFansActivity;
import com.zalveren.miaolive.ui.activity.MeFollowActivity;
import com.zalveren.miaolive.ui.activity.MeGuardActivity;
import com.zalveren.miaolive.ui.activity.MyLotteryManagerActivity;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.SettingActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.adapter.MeFragmentAdapter;
import com.zalveren.miaolive.ui.fansgroup.FansGuardActivity;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.FormatUtil;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.miaolive.util.SpanUtil;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.UrlHandler;
import com.zalveren.miaolive.util.WindowUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseMeFragment implements View.OnClickListener, Function1<Boolean, Unit> {

    private FragmentMeNewBinding binding;
    /**
     * Backs the main menu adapter; it is cleared and refilled in place so the adapter keeps the
     * same list, which is why every rebuild is followed by notifyDataSetChanged.
     */
    private final ArrayList<MeItem> menuItems = new ArrayList<>();
    private MeFragmentAdapter adapter;
    /**
     * The three guard avatar slots in display order; filled in initViews and indexed by
     * showGuardAvatars and startAvatarAnimations.
     */
    private CircleImageView[] avatarViews;

    /**
     * Becomes true only in bindUserInfo's star-anchor branch; it picks the label of menu item type
     * 6 when the menu is rebuilt.
     */
    private boolean isAnchor;
    /**
     * Refreshed on every resume by loadPendingMessage; null when no matching message exists.
     */
    private MessageInfo pendingMessage;
    /**
     * Last profile from loadUserInfo; null until the first response, which sends menu type 6 to
     * the native room manager.
     */
    private UserInfo userInfo;
    private int vipExpiration;
    /**
     * Created on the first avatar tap and reused after that.
     */
    private j_2 imageTransfer;

    /**
     * Counts up to 99999 are shown as they are; from 100000 the count is divided by 10000 with
     * integer division before formatting, so 123456 passes 12 and the remainder is dropped.
     */
    private String formatCount(int num) {
        if (num >= 100000) {
            return FormatUtil.formatOneDecimal(num / 10000);
        } else {
            return String.valueOf(num);
        }
    }

    private void loadGuardAvatars(int anchorIndex) {
        // doFinally runs the avatar animation whether the request succeeds or fails, and the
        // RxLife step delivers results on the main thread tied to this fragment's lifecycle.
        addDisposable(LiveApi.getMyGuards(anchorIndex)
                .doFinally(this::startAvatarAnimations)
                .to(RxLife.toMain(this))
                .subscribe(this::showGuardAvatars)
        );
    }

    private void refreshMenu() {
        // Skips the rebuild until initViews has created the adapter.
        if (adapter != null) {
            buildMenuItems();
            adapter.notifyDataSetChanged();
        }
    }

    private void loadPendingMessage() {
        // Reset first so a message read since the last resume is not kept.
        pendingMessage = null;
        for (MessageInfo info : ChatDataManager.getInstance(AppHolder.getInstance()).getMessages()) {
            // Takes the first message with content type 10 that is still unread (flag 1) and stops
            // there; later matches are ignored.
            if (info.getContentType() == 10 && info.getUnRead() == 1) {
                pendingMessage = info;
                return;
            }
        }
    }

    private void initViews() {
        // The order here sets the order of the avatar slots and of the staggered animation.
        avatarViews = new CircleImageView[]{binding.guardAvatar1, binding.guardAvatar2, binding.guardAvatar3};
        binding.rvMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        buildMenuItems();
        // This channel check is applied first; a user level above 10 further down makes the view
        // visible again whatever the channel.
        if (AppChannel.isLowGradeMoreIn()) {
            binding.gradeLimitedView.setVisibility(View.GONE);
        } else {
            binding.gradeLimitedView.setVisibility(View.VISIBLE);
        }
        adapter = new MeFragmentAdapter(menuItems);
        binding.rvMenu.setAdapter(adapter);
        binding.rvMenu.setNestedScrollingEnabled(false);
        // The span covers everything except the last two characters, so the number and the newline
        // get size 17dp and #333333 while the label stays in the layout style; for 520 fans the
        // text is "520\n粉丝" and the span runs from 0 to 4.
        String followText = formatCount(User.get().getFansNum()) + "\n粉丝";
        SpannableString textSpan = SpanUtil.createSizeColorSpan(followText, 0, followText.length() - 2, "#333333", DensityUtil.dp2px(17.0f));
        binding.tvFansCount.setText(textSpan);

        // One listener is shared by the main menu and the shop row, so both send their item type
        // through handleMenuItem.
        ItemClickListener<MeItem> onItemClickListener = new ItemClickListener<MeItem>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, MeItem data, int position) {
                onMenuItemClick(parent, view, data, position);
            }
        };

        adapter.setOnItemClickListener(onItemClickListener);

        // Shop items use the four-argument MeItem with a background drawable; the types are 1, 11
        // (only in the MoreIn channel), 12, 13 and 2, all handled in handleMenuItem.
        List<MeItem> shopMenuList = new ArrayList<>();
        shopMenuList.add(new MeItem(getString(R.string.web_title_level), R.drawable.me_menu_icon_level, 1, R.drawable.me_shop_item_bg_pink));
        if (AppChannel.isMoreInChannel()) {
            shopMenuList.add(new MeItem(getString(R.string.me_menu_subscribe), R.drawable.me_menu_icon_subscribe, 11, R.drawable.me_shop_item_bg_blue));
        }
        shopMenuList.add(new MeItem(getString(R.string.web_title_beauty), R.drawable.me_menu_icon_beauty, 12, R.drawable.me_shop_item_bg_pink));
        shopMenuList.add(new MeItem(getString(R.string.me_menu_mount_store), R.drawable.me_menu_icon_mount_store, 13, R.drawable.me_shop_item_bg_green));
        shopMenuList.add(new MeItem(getString(R.string.me_menu_my_guard), R.drawable.me_menu_icon_guard, 2, R.drawable.me_shop_item_bg_orange));
        MeShopAdapter shopAdapter = new MeShopAdapter(shopMenuList);
        shopAdapter.setOnItemClickListener(onItemClickListener);
        binding.rvShop.setAdapter(shopAdapter);

        final Observer<Long> cashObserver = this::showCash;
        // Observing with the view lifecycle owner stops updates when the view is destroyed, so
        // showCash never writes to a stale binding.
        User.get().getCashLiveData().observe(getViewLifecycleOwner(), cashObserver);
        if (User.get().getLevel() > 10) {
            binding.gradeLimitedView.setVisibility(View.VISIBLE);
        }
    }

    private void buildMenuItems() {
        // Clears before refilling so repeated calls do not duplicate entries.
        menuItems.clear();
        // In kid mode only the Settings entry (type 8) is left.
        if (!KidManager.INSTANCE.isKidMode()) {
            menuItems.add(new MeItem(getString(R.string.me_menu_fans_guard), R.drawable.me_menu_icon_fans_guard, 14));
            if (ActivityEntryManager.isGameCenterEnabled()) {
                menuItems.add(new MeItem(getString(R.string.me_menu_game_center), R.drawable.me_menu_icon_game, 5));
            }
            // The label depends on isAnchor, so the menu must be rebuilt after isAnchor changes.
            menuItems.add(new MeItem(isAnchor ? getString(R.string.web_title_room_manage) : getString(R.string.me_menu_my_rooms), R.drawable.me_menu_icon_live, 6));
            // The lottery entry appears only for users with a nonzero lot privilege.
            if (User.get().getLotPrivilege() != 0) {
                menuItems.add(new MeItem(getString(R.string.me_menu_lottery_manage), R.drawable.me_menu_icon_lottery, 10));
            }
            menuItems.add(new MeItem(getString(R.string.me_menu_anchor_apply), R.drawable.me_menu_icon_anchor_apply, 4));
            if (!AppChannel.isMoreInChannel()) {
                menuItems.add(new MeItem(getString(R.string.me_menu_customer_service), R.drawable.me_menu_icon_service, 7));
            }
        }
        menuItems.add(new MeItem(getString(R.string.setting), R.drawable.me_menu_icon_settings, 8));
    }

    private boolean isTourist2() {
        if (User.get().isTourist()) {
            return true;
        }
        return false;
    }

    private void startAvatarAnimations() {
        // With three avatars the offsets are 300, 200 and 100 ms, so the last slot starts first
        // and the first slot last; avatarViews must be set by initViews before this runs.
        for (int i = 0; i < avatarViews.length; i++) {
            AnimationSet animation = createAvatarAnimation();
            animation.setStartOffset((avatarViews.length - i) * 100);
            avatarViews[i].startAnimation(animation);
        }
    }

    private void showGuardAvatars(List<Guard> guards) {
        // Bounded by both sizes: with one guard only the first slot is updated and the others keep
        // their current image.
        for (int i = 0; i < guards.size() && i < avatarViews.length; i++) {
            avatarViews[i].setImage(guards.get(i).getSmallPic());
        }
    }

    private void bindUserInfo(UserInfo userInfo) {
        // Kept for handleMenuItem type 6, which checks star level and sign state again on tap.
        this.userInfo = userInfo;
        if (userInfo.getUserOther().isFirstPayState()) {
            binding.firstPayView.setVisibility(View.VISIBLE);
        } else {
            binding.firstPayView.setVisibility(View.GONE);
        }

        // VIP and lucky sections are shown when their data exists outside kid mode; the channel
        // block below then sets both again and hides them in the low-grade MoreIn channel.
        VipInfo vipInfo = userInfo.getVipInfo();
        if (vipInfo != null && !KidManager.INSTANCE.isKidMode()) {
            binding.layoutVipLucky.vipLayout.setVisibility(View.VISIBLE);
            binding.layoutVipLucky.tvVipContent.setText(vipInfo.getContent());
            binding.layoutVipLucky.tvVipAmount.setText(vipInfo.getAmountView());
            binding.layoutVipLucky.tvVipTime.setVisibility(CommonUtil.isNotEmpty(vipInfo.getTimeMsg()) ? View.VISIBLE : View.GONE);
            binding.layoutVipLucky.tvVipTime.setText(vipInfo.getTimeMsg());
            binding.layoutVipLucky.ivVipNextLevel.setImageResource(LevelResources.getLevelIcon(vipInfo.getNextLevel()));
        } else {
            binding.layoutVipLucky.vipLayout.setVisibility(View.GONE);
        }

        LuckyIdxInfo luckyIdxInfo = userInfo.getLuckyIdxInfo();
        if (luckyIdxInfo != null && !KidManager.INSTANCE.isKidMode()) {
            binding.layoutVipLucky.luckyLayout.setVisibility(View.VISIBLE);
            binding.layoutVipLucky.tvLuckyContent.setText(luckyIdxInfo.getContent());
            binding.layoutVipLucky.tvLuckyAmount.setText(luckyIdxInfo.getAmountView());
            binding.layoutVipLucky.tvLuckyTime.setVisibility(CommonUtil.isNotEmpty(luckyIdxInfo.getTimeMsg()) ? View.VISIBLE : View.GONE);
            binding.layoutVipLucky.tvLuckyTime.setText(luckyIdxInfo.getTimeMsg());
        } else {
            binding.layoutVipLucky.luckyLayout.setVisibility(View.GONE);
        }

        if (AppChannel.isLowGradeMoreIn()) {
            binding.layoutVipLucky.vipLayout.setVisibility(View.GONE);
            binding.layoutVipLucky.luckyLayout.setVisibility(View.GONE);
        } else {
            binding.layoutVipLucky.vipLayout.setVisibility(vipInfo != null && !KidManager.INSTANCE.isKidMode() ? View.VISIBLE : View.GONE);
            binding.layoutVipLucky.luckyLayout.setVisibility(luckyIdxInfo != null && !KidManager.INSTANCE.isKidMode() ? View.VISIBLE : View.GONE);
        }

        // Only values from 1 to 7 days reach the stored field; see updateVipExpiration.
        updateVipExpiration(userInfo.getUserOther().getVipExpirationDate());

        boolean isSign = userInfo.getUserOther().getIsSign() == 1;
        // Sign state is written back to the shared User so other readers see the value from this
        // response.
        User.get().setSignAnchor(isSign);

        binding.anchorLevelView.initLevelRes(userInfo.getUserOther().getAnchorLevel());

        // Signed anchors get the signed label and leave isAnchor unchanged; only users with a star
        // level get the star label, set isAnchor and rebuild the menu.
        if (isSign) {
            binding.ivUserLabel.setImageResource(R.drawable.me_label_signed_anchor);
        } else if (userInfo.getUserOther().getStarLevel() > 0 || userInfo.getUserOther().getIsSign() == 1) {
            binding.ivUserLabel.setImageResource(R.drawable.me_label_star_anchor);
            isAnchor = true;
            buildMenuItems();
            if (adapter != null) adapter.notifyDataSetChanged();
        } else {
            // Plain users get the normal label in orange, and both label views are hidden when the
            // label text is empty.
            binding.ivUserLabel.setImageResource(R.drawable.me_label_normal);
            binding.tvUserLabel.setTextColor(Color.parseColor("#FF9000"));
            if (TextUtils.isEmpty(userInfo.getUserLabel())) {
                binding.ivUserLabel.setVisibility(View.GONE);
                binding.tvUserLabel.setVisibility(View.GONE);
            }
        }
        // Applied after the branch above, so users at level 130 or 36 always get the special icon
        // and green text color, whatever their anchor state.
        if (User.get().getLevel() == 130 || User.get().getLevel() == 36) {
            binding.ivUserLabel.setImageResource(R.drawable.me_label_special);
            binding.tvUserLabel.setTextColor(Color.parseColor("#1bc899"));
        }
        // Text is set in every branch, including when the views were hidden for an empty label.
        binding.tvUserLabel.setText(userInfo.getUserLabel());
    }

    private void onMenuItemClick(ViewGroup parent, View view, MeItem item, int position) {
        handleMenuItem(item);
    }

    private void showCash(Long cash) {
        // The string resource is formatted with the cash value; the EventLoginCash handler writes
        // the same view, so whichever update runs last is shown.
        binding.tvCash.setText(getString(R.string.me_cash_balance, cash));
    }

    private void bindUser(User user) {
        // A null user leaves the previous values on screen.
        if (user == null) return;
        String followString = formatCount(User.get().getFollowNum()) + "\n关注";
        SpannableString followSpan = SpanUtil.createSizeColorSpan(followString, 0, followString.length() - 2, "#333333", DensityUtil.dp2px(17.0f));
        binding.tvFollowCount.setText(followSpan);

        binding.userLevelView.initLevelRes(user.getLevel(), user.getGradeLevel());
        String gradeStr = user.getGradeLevel() + "\n等级";
        SpannableString gradeSpan = SpanUtil.createSizeColorSpan(gradeStr, 0, gradeStr.length() - 2, "#333333", DensityUtil.dp2px(17.0f));
        binding.tvGrade.setText(gradeSpan);

        String fansStr = formatCount(User.get().getFansNum()) + "\n粉丝";
        SpannableString fansSpan = SpanUtil.createSizeColorSpan(fansStr, 0, fansStr.length() - 2, "#333333", DensityUtil.dp2px(17.0f));
        binding.tvFansCount.setText(fansSpan);

        // The big picture is loaded only when a photo is set, otherwise the current avatar image
        // stays.
        if (CommonUtil.isNotEmpty(user.getPhoto())) {
            binding.ivAvatar.setImage(user.getBigPic());
        }
        binding.tvIdx.setText("IDX:" + user.getIdx());
        binding.tvNickname.setText(user.getNickname());
        int sexResId = user.isBoy() ? R.drawable.ic_sex_boy : R.drawable.ic_sex_girl;
        binding.ivGender.setImageResource(sexResId);
    }

    // Hides these sections while kid mode is on
    private void setSectionsVisible(boolean hide) {
        // Takes the kid-mode flag directly: true hides the three views, false shows them.
        if (hide) {
            binding.kidModeHiddenCard.setVisibility(View.GONE);
            binding.kidModeHiddenBar.setVisibility(View.GONE);
            binding.kidModeHiddenPanel.setVisibility(View.GONE);
        } else {
            binding.kidModeHiddenCard.setVisibility(View.VISIBLE);
            binding.kidModeHiddenBar.setVisibility(View.VISIBLE);
            binding.kidModeHiddenPanel.setVisibility(View.VISIBLE);
        }
    }

    private void handleMenuItem(MeItem item) {
        // Type codes come from buildMenuItems and the shop list in initViews; unknown types fall
        // to default and do nothing.
        switch (item.getType()) {
            case 1:
                // Level, grade and fans guard entries are closed to tourists, who get the bind
                // dialog instead.
                if (User.get().isTourist()) {
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("web_type", "web_level");
                    startActivity(intent);
                }
                break;
            case 2:
                startActivity(new Intent(getActivity(), MeGuardActivity.class));
                break;
            case 3:
                if (User.get().isTourist()) {
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    WebActivity.startWebViewByWebType(getActivity(), "web_grade");
                }
                break;
            case 4:
                // MoreIn builds open the recruit page; other channels open the sign-apply page on
                // the live domain.
                String activityUrl = AppChannel.isMoreInChannel() ? DomainConfig.getRecruitUrl() : DomainConfig.getLiveGlUrl("/signApplyNew/index.aspx");
                UrlHandler.openUrl(getActivity(), activityUrl);
                break;
            case 5:
                MobclickAgent.onEvent(getActivity(), "personal_gameCenter_click");
                // Clearing this stored flag records that the game center was opened before it is
                // launched.
                SpUtil.putBoolean("show_game_event", false);
                ActivityEntryManager.openGameCenter(getActivity());
                break;
            case 6:
                // Star-level or signed users open the web room manager, everyone else the native
                // one; with no profile loaded yet the native one is used.
                if (userInfo != null && (userInfo.getUserOther().getStarLevel() > 0 || userInfo.getUserOther().getIsSign() == 1)) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("web_type", "live_room_manage");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LiveRoomManagerActivity.class));
                }
                break;
            case 7:
                // Overseas and MoreIn builds open the activity URL, other builds the customer
                // service URL.
                WebActivity.startIntent(getActivity(),
                        AppChannel.isOverseasOrMoreIn() ? DomainConfig.activityUrl : DomainConfig.customerServiceUrl);
                break;
            case 8:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case 10:
                // Lot state 1 means a lottery is in progress, so the manager is not opened and a
                // toast is shown.
                if (User.get().getLotState() == 1) {
                    ToastUtils.showText(getString(R.string.lottery_already_running));
                } else {
                    startActivity(new Intent(getActivity(), MyLotteryManagerActivity.class));
                }
                break;
            case 11:
                Intent subIntent = new Intent(getActivity(), WebActivity.class);
                subIntent.putExtra("web_type", "web_sub");
                startActivity(subIntent);
                break;
            case 12:
                Intent beautyIntent = new Intent(getActivity(), WebActivity.class);
                beautyIntent.putExtra("web_type", "web_beauty");
                startActivity(beautyIntent);
                break;
            case 13:
                UrlHandler.openMountStore(getActivity());
                break;
            case 14:
                if (User.get().isTourist()) {
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), FansGuardActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void updateVipExpiration(int days) {
        // Values outside 1 to 7, or a detached fragment, return without touching the field or the
        // menu.
        if (days < 1 || days > 7 || getActivity() == null) return;
        vipExpiration = days;
        buildMenuItems();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public AnimationSet createAvatarAnimation() {
        // Passing true makes the set share one interpolator, so the overshoot applies to both fade
        // and slide.
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        // The slide starts five times the view's own width to the left and ends at its layout
        // position while fading in over 500 ms; the overshoot tension of 2 makes it pass the end
        // point and settle back.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -5.0f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(500);
        OvershootInterpolator interpolator = new OvershootInterpolator(2f);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setInterpolator(interpolator);
        // Keeps the end state, so the avatar stays visible and in place after the animation
        // finishes.
        animationSet.setFillAfter(true);
        return animationSet;
    }

    public void loadUserInfo() {
        // The response is bound through bindUserInfo on the main thread and is dropped if the
        // lifecycle ends first.
        addDisposable(LiveApi.getMineInfo()
                .to(RxLife.toMain(this))
                .subscribe(this::bindUserInfo));
    }

    // Called when kid mode is switched on or off
    @Override
    public Unit invoke(Boolean isKidMode) {
        // A detached fragment has no views to change, so the toggle is ignored until the next
        // onViewCreated applies the current state.
        if (getActivity() != null) {
            setSectionsVisible(isKidMode);
        }
        // Returns null where Kotlin expects Unit; the listener ignores the return value here.
        return null;
    }

    // --- 事件处理 ---
    @Override
    public void onClick(View v) {
        // In kid mode every tap routed here only shows a toast, before the view id is checked.
        if (KidManager.INSTANCE.isKidMode()) {
            ToastUtils.showText("青少年模式暂不支持该功能哦");
            return;
        }
        switch (v.getId()) {
            case R.id.me_recharge:
                // Tourists get the bind dialog; other users log the click event, report it and
                // open the recharge page.
                if (isTourist2()) {
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    MobclickAgent.onEvent(getActivity(), "personal_myMiaocoin_click");
                    AdClickReporter.reportRechargeClick();
                    startActivity(RechargeH5Activity.getIntent(getActivity()));
                }
                break;
            case R.id.tvFollowCount:
                startActivity(new Intent(getActivity(), MeFollowActivity.class));
                break;
            case R.id.tvFansCount:
                startActivity(new Intent(getActivity(), MeFansActivity.class));
                break;
            case R.id.me_copy_idx:
                String idx = String.valueOf(User.get().getIdx());
                // The toast appears only when the copy reports success.
                if (DensityUtil.copyToClipboard(getActivity(), idx)) {
                    ToastUtils.showStringRes(R.string.copied_to_clipboard);
                }
                break;
            case R.id.guard_seat_icon:
                if (imageTransfer == null) {
                    imageTransfer = j_2.k(requireActivity());
                }
                // Passes binding.ivAvatar and the user's photo to imageTransfer; the listener's
                // onDismiss sets the dark status bar mode again.
                imageTransfer.e(com.hitomi.tilibrary.transfer.g_2.a().c(com.vansz.glideimageloader.a_2.f(getContext()))
                        .a(binding.ivAvatar, User.get().getPhoto())).l(new j_2.b_2() {
                    @Override
                    public void onDismiss() {
                        WindowUtils.setStatusBarDarkMode(getActivity().getWindow());
                    }

                    @Override
                    public void a() {

                    }
                });
                break;
            case R.id.me_edit_profile:
                startActivity(new Intent(getActivity(), EditProfileActivity.class));
                break;
            case R.id.me_recharge_entry:
                if (isTourist2()) {
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    startActivity(RechargeH5Activity.getIntent(getActivity(), true));
                }
                break;
            case R.id.userLevelView:
                if (User.get().isTourist()) {
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("web_type", "web_level");
                    startActivity(intent);
                }
                break;
            case R.id.tvGrade:
                WebActivity.startWebViewByWebType(getActivity(), "web_grade");
                break;

            case R.id.me_guard:
                MobclickAgent.onEvent(getActivity(), "personal_myGuard_click");
                Intent fanIntent = new Intent(getActivity(), WebActivity.class);
                fanIntent.putExtra("show_type", 1);
                fanIntent.putExtra("web_type", "web_iron_fans");
                startActivity(fanIntent);
                break;
            case R.id.me_props_store:
                if (isTourist2()) {
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    WebActivity.startWebViewByWebType(requireActivity(), "web_props_store");
                }
                break;
            case R.id.me_beauty:
                if (isTourist2()) {
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("web_type", "web_beauty");
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is set first because initViews, the event handlers and the LiveApi callbacks
        // all write to it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_me_new, container, false);
        binding.setClickListener(this);
        // Registered after the binding exists, since the sticky charge event handler reads
        // binding.firstPayView as soon as it is delivered.
        registerEventBus();
        initViews();
        // Runs after initViews so the adapter exists when bindUserInfo rebuilds the menu.
        loadUserInfo();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addListener in onViewCreated, so the listener does not point at a destroyed
        // view.
        KidManager.INSTANCE.removeListener(this);
        // Only a tap on the avatar creates imageTransfer, so it may still be null here.
        if (imageTransfer != null) {
            imageTransfer.i();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(TgHTTPUserCharge result) {
        // The visibility comes from User's potential flag, not from the event's contents; being
        // sticky, the last posted event is also delivered when the fragment registers.
        if (User.get().getIsPotential()) {
            binding.firstPayView.setVisibility(View.VISIBLE);
        } else {
            binding.firstPayView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TouristLoginSuccess touristLoginSuccess) {
        // After a tourist login the header is rebound from the shared User.
        bindUser(User.get());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLoginCash event) {
        binding.tvCash.setText(getString(R.string.me_cash_balance, event.getCash()));
    }

    // --- 生命周期 ---
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only the change to visible refreshes; hiding does nothing.
        if (hidden) {
            return;
        }
        User user = User.get();
        if (user == null) {
            return;
        }
        // The isAdded check keeps refreshes from running while the fragment is detached; guard
        // avatars are loaded here with the user's idx.
        if (isAdded()) {
            bindUser(user);
            loadUserInfo();
            loadGuardAvatars(user.getIdx());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab skips the refresh; onHiddenChanged does it when the tab is shown.
        if (isHidden()) {
            return;
        }
        bindUser(User.get());
        refreshMenu();
        loadPendingMessage();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KidManager kidManager = KidManager.INSTANCE;
        // The current kid-mode state is applied before the listener is added, so the sections
        // match even if no toggle follows.
        setSectionsVisible(kidManager.isKidMode());
        kidManager.addListener(this);
    }

    /**
     * Binds each shop item's icon, title and background drawable, which is why shop items are made
     * with the four-argument MeItem.
     */
    static class MeShopAdapter extends BaseAdapter<MeItem, ItemMeShopBinding> {

        public MeShopAdapter(List<MeItem> items) {
            super(items, R.layout.item_me_shop);
        }

        @Override
        protected void bindItem(@NonNull ItemMeShopBinding binding, MeItem data, int position) {
            binding.ivIcon.setImageResource(data.getIconId());
            binding.tvTitle.setText(data.getTitle());
            binding.itemBackground.setBackgroundResource(data.getBackResId());
        }
    }
}
