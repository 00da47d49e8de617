/*
 * Gives typed access to the views of the same_list_fragment layout, plus static calls that inflate
 * that layout or attach to a view tree already built from it. Every inflate and bind call goes
 * through ViewDataBinding, which builds the concrete subclass for this layout id. That subclass
 * finds each view by id and hands it to the protected constructor, which stores it in a public
 * final field. The fields are assigned once, so code holding this object reads the same view
 * instances for its whole life.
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

public abstract class SameListFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout bannerContainer;

    @NonNull
    public final android.view.View bannerLayout;

    /**
     * bannerView (id banner_view) and bannerViewPager (id bannerViewPager) are two separate views
     * of the same pager type. refreshLayout and swipeRefreshLayout are likewise two separate
     * views. Code must use the field whose id matches the view it wants.
     */
    @NonNull
    public final com.zhpan.bannerview.BannerViewPager bannerView;

    @NonNull
    public final com.zhpan.bannerview.BannerViewPager bannerViewPager;

    @NonNull
    public final android.view.View emptyView;

    @NonNull
    public final com.zalveren.miaolive.ui.view.PreLoadLayout preloadView;

    @NonNull
    public final com.app.ui.view.StickyRecyclerView recyclerView;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.Button retryButton;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final android.widget.TextView tvEmptyRefresh;

    /**
     * Arguments are stored in parameter order. Swapping a same-typed pair, such as the two pagers
     * or the two refresh layouts, would still compile but bind the wrong view.
     */
    protected SameListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout bannerContainer
        , android.view.View bannerLayout
        , com.zhpan.bannerview.BannerViewPager bannerView
        , com.zhpan.bannerview.BannerViewPager bannerViewPager
        , android.view.View emptyView
        , com.zalveren.miaolive.ui.view.PreLoadLayout preloadView
        , com.app.ui.view.StickyRecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , android.widget.Button retryButton
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        , android.widget.TextView tvEmptyRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
        this.bannerLayout = bannerLayout;
        this.bannerView = bannerView;
        this.bannerViewPager = bannerViewPager;
        this.emptyView = emptyView;
        this.preloadView = preloadView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.retryButton = retryButton;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvEmptyRefresh = tvEmptyRefresh;
    }

    /**
     * Uses the default binding component. When attachToRoot is true the inflated layout is added
     * to root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static SameListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SameListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SameListFragmentBinding>inflateInternal(inflater, R.layout.same_list_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add the returned root view
     * to a container itself.
     */
    @NonNull
    public static SameListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SameListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SameListFragmentBinding>inflateInternal(inflater, R.layout.same_list_fragment, null, false, component);
    }

    /**
     * Attaches to a view tree already inflated from same_list_fragment. If the view already
     * carries a binding, that binding is returned instead of a new one.
     */
    public static SameListFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SameListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (SameListFragmentBinding) bind(component, view, R.layout.same_list_fragment);
    }

}
