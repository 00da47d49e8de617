package com.zalveren.miaolive.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Pages of a ViewPager, one fragment per tab, with the tab titles and (optionally) the name of
 * each tab's icon drawable. The lists are read live, so callers may change them and call
 * notifyDataSetChanged.
 */
public class FragmentPageAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;
    private final List<String> titles;
    private List<String> iconNames = Collections.emptyList();

    public FragmentPageAdapter(@NonNull FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    public FragmentPageAdapter(@NonNull FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        this(fm, fragments, Arrays.asList(titles));
    }

    public void setIconNames(List<String> iconNames) {
        this.iconNames = iconNames == null ? Collections.emptyList() : iconNames;
    }

    /** Name of the drawable shown on tab {@code position}; "" when it has none. */
    public String getIconName(int position) {
        return position < iconNames.size() ? iconNames.get(position) : "";
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.size() ? titles.get(position) : null;
    }
}
