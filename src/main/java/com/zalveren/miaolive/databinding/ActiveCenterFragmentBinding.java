/*
 * Gives typed access to the views of the active_center_fragment layout and holds one bindable
 * click listener. The inflate overloads create that layout, and the bind overloads wrap a view
 * already inflated from it. Either way the result is the implementing subclass, whose constructor
 * fills the four public view fields once. Callers hand over the listener through setClickListener.
 * The subclass implements that setter so the listener reaches its view on the next binding pass.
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

public abstract class ActiveCenterFragmentBinding extends ViewDataBinding {
    @NonNull
    public final com.app.ui.view.StickyRecyclerView recyclerView;

    @NonNull
    public final com.app.ui.view.StickyLayout stickyLayout;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final android.view.View titleBar;

    /**
     * Backing store for the click variable. Only the subclass setter writes it, and
     * getClickListener returns it unchanged, so it stays null until a listener is set.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    protected ActiveCenterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.app.ui.view.StickyRecyclerView recyclerView
        , com.app.ui.view.StickyLayout stickyLayout
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , android.view.View titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.stickyLayout = stickyLayout;
        this.swipeRefresh = swipeRefresh;
        this.titleBar = titleBar;
    }

    /**
     * Abstract so the implementing class can record a dirty bit and schedule a rebind along with
     * storing the value.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static ActiveCenterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so it behaves like the four-argument overload given
        // that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActiveCenterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed here. When attachToRoot is true the inflated layout is added to
        // root; with a null root it gets no parent layout params.
        return ViewDataBinding.<ActiveCenterFragmentBinding>inflateInternal(inflater, R.layout.active_center_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ActiveCenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActiveCenterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the returned root view is detached and carries no parent
        // layout params.
        return ViewDataBinding.<ActiveCenterFragmentBinding>inflateInternal(inflater, R.layout.active_center_fragment, null, false, component);
    }

    public static ActiveCenterFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActiveCenterFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from active_center_fragment for the cast to this type to succeed.
        return (ActiveCenterFragmentBinding) bind(component, view, R.layout.active_center_fragment);
    }

}
