/*
 * Gives typed access to the pk_follow_anchor_item_layout layout, exposing its head image and name
 * text as fields, with no data variables. Instances come from the inflate overloads, each ending
 * in inflateInternal with that layout id, or from bind on an inflated root. The overloads without
 * a component argument supply DataBindingUtil's default one.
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

public abstract class PkFollowAnchorItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView ivHead;

    @NonNull
    public final android.widget.TextView tvName;

    /**
     * The subclass passes the views already cast; they are stored once in final fields.
     */
    protected PkFollowAnchorItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivHead
        , android.widget.TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHead = ivHead;
        this.tvName = tvName;
    }

    @NonNull
    public static PkFollowAnchorItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null. With attachToRoot false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PkFollowAnchorItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PkFollowAnchorItemLayoutBinding>inflateInternal(inflater, R.layout.pk_follow_anchor_item_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PkFollowAnchorItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PkFollowAnchorItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and false, the returned root is detached and has no container layout
        // parameters.
        return ViewDataBinding.<PkFollowAnchorItemLayoutBinding>inflateInternal(inflater, R.layout.pk_follow_anchor_item_layout, null, false, component);
    }

    public static PkFollowAnchorItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PkFollowAnchorItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from pk_follow_anchor_item_layout.
        return (PkFollowAnchorItemLayoutBinding) bind(component, view, R.layout.pk_follow_anchor_item_layout);
    }

}
