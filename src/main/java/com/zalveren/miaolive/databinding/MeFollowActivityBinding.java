/*
 * Abstract binding for the follow list screen layout. It exposes a search field, its clear icon, a
 * recycler view and a swipe refresh layout as public final fields, set once by the subclass
 * constructor. A single bindable boolean, mHasData, is read through getHasData and written through
 * the abstract setHasData, so the subclass can mark it dirty. Static inflate and bind overloads
 * target R.layout.me_follow_activity, and the forms without a component fetch DataBindingUtil's
 * default one.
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

public abstract class MeFollowActivityBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etSearch;

    @NonNull
    public final android.widget.ImageView ivClear;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.zalveren.miaolive.ui.view.SimpleSwipeRefreshLayout refreshLayout;

    /**
     * False on a fresh binding, so until setHasData runs the screen is treated as having no data.
     */
    @Bindable
    protected boolean mHasData;

    /**
     * The parameter order must match the bindings slots 1 to 4 that the subclass passes in.
     */
    protected MeFollowActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etSearch
        , android.widget.ImageView ivClear
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.zalveren.miaolive.ui.view.SimpleSwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setHasData(boolean hasData);

    public boolean getHasData() {
        return mHasData;
    }

    @NonNull
    public static MeFollowActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MeFollowActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths end here or in the two-argument deprecated form, and both rely on
        // inflateInternal to build the binding that matches the layout.
        return ViewDataBinding.<MeFollowActivityBinding>inflateInternal(inflater, R.layout.me_follow_activity, root, attachToRoot, component);
    }

    @NonNull
    public static MeFollowActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MeFollowActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and attachToRoot false, so the returned root is detached and the caller must
        // place it.
        return ViewDataBinding.<MeFollowActivityBinding>inflateInternal(inflater, R.layout.me_follow_activity, null, false, component);
    }

    public static MeFollowActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MeFollowActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // bind looks up the binding for an existing view by its layout id, and the result is cast
        // to this type.
        return (MeFollowActivityBinding) bind(component, view, R.layout.me_follow_activity);
    }

}
