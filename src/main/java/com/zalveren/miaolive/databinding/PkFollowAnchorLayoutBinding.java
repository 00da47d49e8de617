/*
 * Gives typed access to pk_follow_anchor_layout. It exposes the anchorLayout and emptyView views,
 * a RecyclerView and the tvRandomPk text as fields, and keeps one click listener for the subclass
 * to attach. The inflate overloads all reach inflateInternal with
 * R.layout.pk_follow_anchor_layout, and bind wraps an inflated root. The overloads without a
 * component argument pass DataBindingUtil's default one.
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

public abstract class PkFollowAnchorLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View anchorLayout;

    @NonNull
    public final android.view.View emptyView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView tvRandomPk;

    /**
     * Holds the listener last passed to setOnClick; it is null until then, and getOnClick returns
     * it unchanged.
     */
    @Bindable
    protected android.view.View.OnClickListener mOnClick;

    /**
     * anchorLayout and emptyView are typed only as View, so callers get no more specific class
     * from these fields.
     */
    protected PkFollowAnchorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View anchorLayout
        , android.view.View emptyView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView tvRandomPk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anchorLayout = anchorLayout;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.tvRandomPk = tvRandomPk;
    }

    /**
     * Implementations store the listener and request a rebind so the views receive it.
     */
    public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static PkFollowAnchorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root. Otherwise root, if given,
        // only lends layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PkFollowAnchorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PkFollowAnchorLayoutBinding>inflateInternal(inflater, R.layout.pk_follow_anchor_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PkFollowAnchorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PkFollowAnchorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attaching, the returned root is detached.
        return ViewDataBinding.<PkFollowAnchorLayoutBinding>inflateInternal(inflater, R.layout.pk_follow_anchor_layout, null, false, component);
    }

    public static PkFollowAnchorLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PkFollowAnchorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a pk_follow_anchor_layout inflation.
        return (PkFollowAnchorLayoutBinding) bind(component, view, R.layout.pk_follow_anchor_layout);
    }

}
