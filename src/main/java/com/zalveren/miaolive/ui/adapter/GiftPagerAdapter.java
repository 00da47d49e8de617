package com.zalveren.miaolive.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zalveren.miaolive.model.HomeTab;

import java.util.List;

/**
 * Pages of the gift panel: one view per page (a grid of gifts, or a whole tab). tabs is null for
 * the inner pages of a tab; for the tab pager it holds one tab per page, whose icon the panel puts
 * into the tab itself, so there are no text titles.
 */
public class GiftPagerAdapter extends PagerAdapter {

    private final List<ViewGroup> views;
    private final List<HomeTab> tabs;

    public GiftPagerAdapter(List<ViewGroup> views, List<HomeTab> tabs) {
        this.views = views;
        this.tabs = tabs;
    }

    public List<ViewGroup> getViews() {
        return views;
    }

    public List<HomeTab> getTabs() {
        return tabs;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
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
