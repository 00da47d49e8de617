/*
 * Base binding for the follow_fragment layout. It exposes the RecyclerView, the SwipeRefreshLayout
 * and the title bar, the last typed only as View, and holds a bindable click listener and a
 * has-data flag. The setters are abstract so the implementing class turns them into view updates.
 * The static factories create or wrap the layout through ViewDataBinding, with the component-free
 * overloads passing DataBindingUtil's default component to the deprecated ones.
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

public abstract class FollowFragmentBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    @NonNull
    public final android.view.View titleBar;

    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    @Bindable
    protected boolean mHasData;

    /**
     * Stores the three views the subclass finds in slots 1 to 3 of its mapped views.
     */
    protected FollowFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , android.view.View titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setHasData(boolean hasData);

    /**
     * Returns the last stored flag; the implementing class shows its empty view only while this is
     * false.
     */
    public boolean getHasData() {
        return mHasData;
    }

    @NonNull
    public static FollowFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FollowFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FollowFragmentBinding>inflateInternal(inflater, R.layout.follow_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static FollowFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FollowFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FollowFragmentBinding>inflateInternal(inflater, R.layout.follow_fragment, null, false, component);
    }

    /**
     * Binds to a view already inflated from follow_fragment instead of inflating a new one.
     */
    public static FollowFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FollowFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (FollowFragmentBinding) bind(component, view, R.layout.follow_fragment);
    }

}
