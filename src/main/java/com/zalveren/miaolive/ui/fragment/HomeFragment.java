package com.zalveren.miaolive.ui.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tg.base.R;
import com.tg.base.base.BaseHomeFragment;
import com.tg.base.databinding.HomeFragmentRootBinding;
import com.tg.base.model.HomeFloatWindow;
import com.zalveren.miaolive.model.event.HomeAdEvent;
import com.zalveren.miaolive.model.event.RedDot;

import kotlin.Unit;

/**
 * Home tab: a pager with the hot list, the family anchors and the discovery page. In kid mode
 * BaseHomeFragment lays the kid page over it in R.id.frame; otherwise that frame holds an empty
 * placeholder. Red dots and the floating window arrive as sticky events, home ads as plain ones.
 */
public class HomeFragment extends BaseHomeFragment<HomeFragmentRootBinding> {

    private boolean redDot;
    private HomeFloatWindow floatWindow;
    private HomeAdEvent homeAd;

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_root;
    }

    @Override
    public void initView() {
        getMBinding().viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 1:
                        return new FamilyAnchorFragment();
                    case 2:
                        return new DiscoveryFragment();
                    default:
                        return new HotAnchorFragment();
                }
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
    }

    @Override
    public void initListener() {
        registerEventBus();
    }

    @Override
    public void initData() {
    }

    @Override
    public void lazyLoad() {
    }

    /**
     * Outside kid mode the frame over the pager holds an empty fragment.
     */
    @Override
    public Fragment createChildFragment() {
        return new Fragment();
    }

    @Override
    public void onChildFragmentChanged(boolean isKid) {
    }

    /**
     * Kid-mode listener (BaseHomeFragment registers the fragment itself with KidManager).
     */
    @Override
    public Unit invoke(Boolean isKid) {
        replaceChildFragment(isKid);
        return Unit.INSTANCE;
    }

    public boolean hasRedDot() {
        return redDot;
    }

    public HomeFloatWindow getFloatWindow() {
        return floatWindow;
    }

    public HomeAdEvent getHomeAd() {
        return homeAd;
    }

    public void onEvent(RedDot dot) {
        redDot = true;
    }

    public void onEvent(HomeFloatWindow window) {
        floatWindow = window;
    }

    public void onEvent(HomeAdEvent adEvent) {
        homeAd = adEvent;
    }
}
