/*
 * Exposes six views of the location list fragment layout: a banner pager and its container, the
 * content and no-location containers, a sticky recycler view and a swipe refresh layout. Bindings
 * are created by inflating location_list_fragment or by wrapping a view already inflated from it.
 * The overloads without a component argument supply the default binding component and forward to
 * the deprecated ones. Those call the data binding library to inflate or bind, and the library
 * builds the concrete subclass that fills all six fields.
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

public abstract class LocationListFragmentBinding extends ViewDataBinding {
    @NonNull
    public final com.zhpan.bannerview.BannerViewPager banner;

    /**
     * bannerLayout, contentLayout and noLocationLayout are typed as plain View, so callers can
     * change properties such as visibility but need a cast for container-specific methods.
     */
    @NonNull
    public final android.view.View bannerLayout;

    @NonNull
    public final android.view.View contentLayout;

    @NonNull
    public final android.view.View noLocationLayout;

    /**
     * StickyRecyclerView is declared in com.app.ui.view, outside this package, and the field is
     * typed to that class.
     */
    @NonNull
    public final com.app.ui.view.StickyRecyclerView recyclerView;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    /**
     * The arguments arrive in the order of the subclass's binding slots 1 to 6; three of them are
     * plain View, so swapping two of those would compile but assign the wrong container to a
     * field.
     */
    protected LocationListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zhpan.bannerview.BannerViewPager banner
        , android.view.View bannerLayout
        , android.view.View contentLayout
        , android.view.View noLocationLayout
        , com.app.ui.view.StickyRecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.bannerLayout = bannerLayout;
        this.contentLayout = contentLayout;
        this.noLocationLayout = noLocationLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static LocationListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LocationListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot pass through to inflation unchanged, and the library picks the
        // returned subtype from the layout id.
        return ViewDataBinding.<LocationListFragmentBinding>inflateInternal(inflater, R.layout.location_list_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static LocationListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LocationListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must add the returned root to a hierarchy.
        return ViewDataBinding.<LocationListFragmentBinding>inflateInternal(inflater, R.layout.location_list_fragment, null, false, component);
    }

    public static LocationListFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LocationListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from location_list_fragment for this cast to hold.
        return (LocationListFragmentBinding) bind(component, view, R.layout.location_list_fragment);
    }

}
