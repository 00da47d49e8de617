/*
 * Declares typed handles for the hot anchor fragment layout's id-bearing views, the two included
 * anchor bindings, two bindable values, and static entry points that inflate or bind that layout.
 * Each inflate and bind overload without a component argument passes the default binding component
 * to its deprecated sibling. That sibling hands the layout id to the data binding runtime, which
 * builds the concrete subclass whose constructor fills every final field. The click listener and
 * has-data flag are stored here but written by the subclass setters, which also mark the matching
 * views for rebinding.
 */
package com.zalveren.miaolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.R;

public abstract class HotAnchorFragmentBinding extends ViewDataBinding {
    @NonNull
    public final com.zhpan.bannerview.BannerViewPager bannerFirst;

    @NonNull
    public final com.zhpan.bannerview.BannerViewPager bannerSecond;

    @NonNull
    public final com.zhpan.bannerview.BannerViewPager bannerThird;

    @NonNull
    public final com.zhpan.bannerview.BannerViewPager bannerTop;

    /**
     * Holds a binding for an included layout rather than a view, so its inner views are reached
     * through it; the subclass forwards invalidation, lifecycle owner and execution to it.
     */
    @NonNull
    public final HotRecAnchorViewBinding leftAnchor;

    @NonNull
    public final com.app.ui.view.StickyRecyclerView recyclerView;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    @NonNull
    public final HotRecAnchorViewBinding rightAnchor;

    @NonNull
    public final com.zalveren.miaolive.ui.view.VideoScrollView scrollLayout;

    @NonNull
    public final android.view.View topAnchorLayout;

    /**
     * Holds the last listener passed to setClickListener; the subclass applies it to three views
     * on the next rebind.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * Holds the last value passed to setHasData; it starts false, the Java default, until a setter
     * call.
     */
    @Bindable
    protected boolean mHasData;

    /**
     * Receives views already located and cast by the subclass, and passes _localFieldCount through
     * unchanged; the subclass passes 0.
     */
    protected HotAnchorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zhpan.bannerview.BannerViewPager bannerFirst
        , com.zhpan.bannerview.BannerViewPager bannerSecond
        , com.zhpan.bannerview.BannerViewPager bannerThird
        , com.zhpan.bannerview.BannerViewPager bannerTop
        , HotRecAnchorViewBinding leftAnchor
        , com.app.ui.view.StickyRecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , HotRecAnchorViewBinding rightAnchor
        , com.zalveren.miaolive.ui.view.VideoScrollView scrollLayout
        , android.view.View topAnchorLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerFirst = bannerFirst;
        this.bannerSecond = bannerSecond;
        this.bannerThird = bannerThird;
        this.bannerTop = bannerTop;
        this.leftAnchor = leftAnchor;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rightAnchor = rightAnchor;
        this.scrollLayout = scrollLayout;
        this.topAnchorLayout = topAnchorLayout;
    }

    /**
     * Implemented in the subclass, which also raises the listener dirty bit and schedules a
     * rebind, so writing mClickListener directly would not update the views.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setHasData(boolean hasData);

    public boolean getHasData() {
        return mHasData;
    }

    /**
     * Inflates with the default component; attachToRoot decides whether root becomes the parent of
     * the new tree or only supplies layout parameters.
     */
    @NonNull
    public static HotAnchorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HotAnchorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HotAnchorFragmentBinding>inflateInternal(inflater, R.layout.hot_anchor_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller must add the returned root view to a hierarchy
     * itself.
     */
    @NonNull
    public static HotAnchorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HotAnchorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HotAnchorFragmentBinding>inflateInternal(inflater, R.layout.hot_anchor_fragment, null, false, component);
    }

    /**
     * Wraps a view tree already inflated from the hot anchor fragment layout, using the default
     * component.
     */
    public static HotAnchorFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotAnchorFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (HotAnchorFragmentBinding) bind(component, view, R.layout.hot_anchor_fragment);
    }

}
