/*
 * Abstract binding for the fans list screen layout. It exposes the tip area, a sticky recycler
 * view and a swipe refresh layout as public final fields, which the subclass constructor fills. It
 * carries one bindable boolean, mHasData, and leaves its setter abstract so the subclass can mark
 * it dirty and rebind. Static inflate and bind overloads resolve R.layout.me_fans_activity; the
 * forms without a component pass DataBindingUtil's default one.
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

public abstract class MeFansActivityBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View fansTipLayout;

    @NonNull
    public final com.app.ui.view.StickyRecyclerView recyclerView;

    @NonNull
    public final com.zalveren.miaolive.ui.view.SimpleSwipeRefreshLayout refreshLayout;

    /**
     * Defaults to false until setHasData is called, so a fresh binding treats the list as empty.
     */
    @Bindable
    protected boolean mHasData;

    /**
     * The three views come from fixed slots of the mapped bindings array, so their order here must
     * match the subclass's super call.
     */
    protected MeFansActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View fansTipLayout
        , com.app.ui.view.StickyRecyclerView recyclerView
        , com.zalveren.miaolive.ui.view.SimpleSwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fansTipLayout = fansTipLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setHasData(boolean hasData);

    public boolean getHasData() {
        return mHasData;
    }

    @NonNull
    public static MeFansActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MeFansActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths end here or in the two-argument deprecated form, and both rely on
        // inflateInternal to build the binding that matches the layout.
        return ViewDataBinding.<MeFansActivityBinding>inflateInternal(inflater, R.layout.me_fans_activity, root, attachToRoot, component);
    }

    @NonNull
    public static MeFansActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MeFansActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and attachToRoot false, so the caller attaches the returned root itself.
        return ViewDataBinding.<MeFansActivityBinding>inflateInternal(inflater, R.layout.me_fans_activity, null, false, component);
    }

    public static MeFansActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MeFansActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // bind looks up the binding for an existing view by its layout id, and the result is cast
        // to this type.
        return (MeFansActivityBinding) bind(component, view, R.layout.me_fans_activity);
    }

}
