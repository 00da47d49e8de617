/*
 * A pre-broadcast control dialog: a row of seven tab icons with at most one highlighted, a like
 * button, a mic switch, and start and close buttons that forward to a StateListener. onCreate
 * fills the default and active icon arrays, and onViewCreated builds tabIcons in the same order,
 * so one 1-based tab number indexes all three arrays. Start passes the selected tab (0 for none)
 * and the mic flag to the controller, so setController or setLiveListener must run before the
 * first start or close click. Opening the beauty panel hides the tab row, and onDismiss with the
 * BeautyFragment name shows it again.
 */
package com.zalveren.miaolive.live;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.DismissListener;
import com.zalveren.miaolive.callback.StateListener;
import com.zalveren.miaolive.listener.LiveListener;
import com.zalveren.miaolive.databinding.FragmentLivePreviewBinding;
import com.zalveren.miaolive.model.event.EventLive;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.ui.fragment.BeautyFragment;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.giftroom.GiftRoomAnchorDF;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.WindowUtils;
import com.umeng.analytics.MobclickAgent;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class LiveDialogFragment extends BaseDialogFragment implements View.OnClickListener, DismissListener {

    private FragmentLivePreviewBinding binding;
    /**
     * 1-based number of the highlighted tab; 0 means no tab is highlighted and is what startLive
     * receives in that case.
     */
    private int selectedTab = 0;
    private StateListener controller;
    /**
     * True for the 500 ms the like icon shows its pressed image; taps during that window are
     * ignored.
     */
    private boolean likeAnimating;
    /**
     * Ordered tab 1 to tab 7, matching defaultTabIcons and activeTabIcons, so entry index-1
     * belongs to tab number index.
     */
    private ImageView[] tabIcons;
    private int[] defaultTabIcons;
    private int[] activeTabIcons;
    /**
     * Starts on, so a start with no mic click sends true.
     */
    private boolean micOn = true;

    /**
     * 更新Tab选项按钮状态
     */
    private void selectTab(int index) {
        // Resets the old highlight first. Example: selected 2, then selectTab(3) restores icon 1
        // to default, sets icon 2 active and stores 3.
        if (selectedTab != 0) {
            tabIcons[selectedTab - 1].setImageResource(defaultTabIcons[selectedTab - 1]);
        }
        // Choosing the highlighted tab again clears the selection. Example: selected 2, then
        // selectTab(2) leaves selectedTab 0 with no active icon. index must be 1 to 7.
        if (index == selectedTab) {
            selectedTab = 0;
        } else {
            selectedTab = index;
            tabIcons[index - 1].setImageResource(activeTabIcons[index - 1]);
        }
    }

    private void onLikeClick() {
        // Drops repeated taps, so at most one like event is posted per 500 ms window.
        if (likeAnimating) return;

        likeAnimating = true;
        if (binding.like != null) {
            binding.like.setImageResource(R.drawable.live_like_pressed);
            // resetLikeIcon clears likeAnimating, so if the like view is null the flag stays set
            // and later taps are dropped.
            binding.like.postDelayed(this::resetLikeIcon, 500L);
        }
        postEvent(new EventLive(272));
    }

    private void onCloseClick() {
        controller.closeLive();
    }

    private void onStartClick() {
        controller.startLive(selectedTab, micOn);
    }

    /**
     * 根据渠道来隐藏部分 tab 按钮
     */
    private void hideExtraTabs() {
        if (AppChannel.isOverseas()) {
            // 隐藏 推流设置, 自拍设置, 美颜增强
            for (int i = 2; i < 5; i++) {
                // Indices 2 to 4 are tabs 3, 4 and 5; the else branch hides indices 5 and 6, which
                // are tabs 6 and 7.
                tabIcons[i].setVisibility(View.GONE);
            }
        } else {
            // 隐藏 空间权限, 修仙美颜
            tabIcons[5].setVisibility(View.GONE);
            tabIcons[6].setVisibility(View.GONE);
        }
    }

    public void postEvent(EventLive event) {
        EventBus.getDefault().post(event);
    }

    private void resetLikeIcon() {
        if (binding.like != null) {
            binding.like.setImageResource(R.drawable.live_like_normal);
        }
        likeAnimating = false;
    }

    public void setController(StateListener controller) {
        this.controller = controller;
    }

    /**
     * The live room hears the dialog's buttons: start (with the chosen tab, 0 for none, and the
     * mic switch) and close.
     */
    public void setLiveListener(LiveListener listener) {
        // Adapts the listener to StateListener: startLive goes to onStartLive with the same tab
        // and mic values, and closeLive goes to onCloseRoom.
        setController(new StateListener() {
            @Override
            public void startLive(int state, boolean value) {
                listener.onStartLive(state, value);
            }

            @Override
            public void closeLive() {
                listener.onCloseRoom();
            }
        });
    }

    /** The beauty panel opened: the tab row hides until it closes (onDismiss). */
    public void onBeautyShow() {
        hideTabGroup();
    }

    // 设置帮玩和私密按钮隐藏
    public void hideTabGroup() {
        binding.tabGroup.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.like:  // 点赞
                onLikeClick();
                break;
            case R.id.start:  // 开始
                // Records an analytics event before handing the current tab and mic state to the
                // controller.
                MobclickAgent.onEvent(getActivity(), "show_start_click");
                onStartClick();
                break;
            case R.id.close:  // 关闭
                onCloseClick();
                break;
            case R.id.iv_set_mic_live: {  // 麦克风
                // Flips the flag, then shows the matching mic icon; the new value is only sent on
                // the next start click.
                micOn = !micOn;
                binding.micIcon.setImageResource(micOn ? R.drawable.live_mic_on : R.drawable.live_mic_off);
            }
            break;
            case R.id.diamond_ranking: {  // 礼物榜
                // Opens the gift dialog in the parent fragment manager and hands it a close action
                // that holds this dialog.
                GiftRoomAnchorDF dialogFragment = GiftRoomAnchorDF.newInstance(GiftRoomAnchorDF.Type.HALFWAY_SET_GIFT);
                dialogFragment.showDialog(getParentFragmentManager());
                dialogFragment.setCloseAction(new LiveDialogCloseAction(this));
            }
            break;
            case R.id.setting_beauty: // 美颜
                // Finds the broadcast fragment by its simple class name as tag in the parent
                // manager; if it is absent, the click does nothing.
                LiveBroadcastFragment fragment = (LiveBroadcastFragment) getParentFragmentManager().findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
                if (fragment != null) {
                    fragment.showBeauty();
                }
                break;
            case R.id.setting_private:  // 隐私
                selectTab(2);
                break;
            case R.id.setting_space_permission: // 空间权限
                selectTab(6);
                break;
            case R.id.setting_push:  // 推流设置
                selectTab(3);
                break;
            case R.id.setting_setting:  // 自拍
                selectTab(4);
                break;
            case R.id.setting_enhanced_beautification:  // 美颜增强
                selectTab(5);
                break;
            case R.id.setting_helps:  // 帮玩
                selectTab(1);
                break;
            case R.id.setting_invisible_cancel:  // 修仙美颜模式
                selectTab(7);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // Entries must stay in tab order 1 to 7, aligned with activeTabIcons and tabIcons.
        defaultTabIcons = new int[]{
                R.drawable.live_tab1_normal,
                R.drawable.live_tab2_normal,
                R.drawable.live_tab3_normal,
                R.drawable.live_tab4_normal,
                R.drawable.live_tab5_normal,
                R.drawable.live_tab6_normal,
                R.drawable.live_tab_more_normal,
        };

        activeTabIcons = new int[]{
                R.drawable.live_tab1_active,
                R.drawable.live_tab2_active,
                R.drawable.live_tab3_active,
                R.drawable.live_tab4_active,
                R.drawable.live_tab5_active,
                R.drawable.live_tab6_active,
                R.drawable.live_tab_more_active,
        };
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.LiveDialog) {
            @Override
            public void onBackPressed() {
                // Back finishes the host activity as well as closing the dialog.
                getActivity().finish();
                super.onBackPressed();
            }
        };
        WindowUtils.setupWindow(dialog.getWindow());
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding is only set from here on, so the click handlers and onDismiss need the view to
        // exist.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_preview, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(String name) {
        // Only the beauty panel's dismissal restores the tab row; any other name is ignored.
        if (BeautyFragment.class.getSimpleName().equals(name)) {
            if (binding.tabGroup != null) {
                binding.tabGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Routes every bound click to onClick, which dispatches by view id.
        binding.setClickListener(this);
        tabIcons = new ImageView[]{
                binding.settingHelps,
                binding.settingPrivate,
                binding.settingPush,
                binding.settingSetting,
                binding.settingEnhancedBeautification,
                binding.settingSpacePermission,
                binding.settingInvisibleCancel,
        };
        // Runs after tabIcons is built, because it indexes that array.
        hideExtraTabs();

        RoomViewModel roomViewModel = getViewModel(RoomViewModel.class);
        // The private icon is shown only when the anchor's room has a password.
        if (roomViewModel.getAnchor().isHasPwd()) {
            binding.privateIcon.setVisibility(View.VISIBLE);
        }

        binding.setStatusBarHeight(DensityUtil.getStatusBarHeight());

        // 默认设置不同的 tab
        selectTab(AppChannel.isOverseas() ? 6 : 2);
    }

    public Unit refreshGiftIcon() {
        setGiftIconDefault();
        return null;
    }

    private Unit setGiftIconDefault() {
        // Puts the private icon back to its default image; both methods return null as their Unit
        // value.
        binding.privateIcon.setImageResource(R.drawable.live_private_icon_default);
        return null;
    }
}
