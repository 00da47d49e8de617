package com.zalveren.miaolive.ui.gift;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.tg.base.model.HomeTab;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over ready-made page views of the gift panel: the gift tabs (one page per tab, tabs given)
 * or the grid pages inside one tab (tabs null). Tab titles are custom views set by the panel.
 */
public class GiftViewPagerAdapter extends PagerAdapter {
    private final List<? extends View> pageViews;
    private final List<HomeTab> tabs;

    public GiftViewPagerAdapter(List<? extends View> pageViews, @Nullable List<HomeTab> tabs) {
        this.pageViews = pageViews == null ? new ArrayList<View>() : pageViews;
        this.tabs = tabs;
    }

    public List<? extends View> getPageViews() {
        return pageViews;
    }

    @Nullable
    public HomeTab getTab(int position) {
        return tabs == null || position >= tabs.size() ? null : tabs.get(position);
    }

    /** The tab's name, shown by TabLayout in the custom tab view's android:id/text1. */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        HomeTab tab = getTab(position);
        return tab == null ? null : tab.getTabName();
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = pageViews.get(position);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
