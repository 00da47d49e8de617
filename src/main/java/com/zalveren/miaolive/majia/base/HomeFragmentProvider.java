package com.zalveren.miaolive.majia.base;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.ui.fragment.HomeFragment;
import com.zalveren.miaolive.ui.fragment.MeFragment;

/**
 * Makes the home shell's tab fragments that differ between app variants: the home tab and the
 * "Me" tab.
 */
public class HomeFragmentProvider {

    private static final HomeFragmentProvider INSTANCE = new HomeFragmentProvider();

    public static HomeFragmentProvider getInstance() {
        return INSTANCE;
    }

    public BaseFragment createHomeFragment() {
        return new HomeFragment();
    }

    public BaseFragment createMeFragment() {
        return new MeFragment();
    }
}
