/*
 * Declares the binding type for layout_guard_star, exposing five views: a Button, a PhotoView, an
 * ImageView and two TextViews. The subclass supplies them once through the constructor after
 * mapping the inflated tree, and the fields never change afterwards. Static inflate overloads
 * build a new tree from the layout, bind wraps one already built, and overloads without a
 * component pass DataBindingUtil.getDefaultComponent() on to the deprecated forms.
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

public abstract class LayoutGuardStarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnAdd;

    @NonNull
    public final com.tg.base.view.PhotoView ivAvatar;

    @NonNull
    public final android.widget.ImageView ivGuardRank;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.TextView tvRemainTime;

    /**
     * Parameter order is btnAdd, ivAvatar, ivGuardRank, tvName, tvRemainTime; the last two are
     * both TextViews, so swapping them would still compile.
     */
    protected LayoutGuardStarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnAdd
        , com.tg.base.view.PhotoView ivAvatar
        , android.widget.ImageView ivGuardRank
        , android.widget.TextView tvName
        , android.widget.TextView tvRemainTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.ivAvatar = ivAvatar;
        this.ivGuardRank = ivGuardRank;
        this.tvName = tvName;
        this.tvRemainTime = tvRemainTime;
    }

    @NonNull
    public static LayoutGuardStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutGuardStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // params.
        return ViewDataBinding.<LayoutGuardStarBinding>inflateInternal(inflater, R.layout.layout_guard_star, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutGuardStarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutGuardStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view comes back detached.
        return ViewDataBinding.<LayoutGuardStarBinding>inflateInternal(inflater, R.layout.layout_guard_star, null, false, component);
    }

    public static LayoutGuardStarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutGuardStarBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from layout_guard_star.
        return (LayoutGuardStarBinding) bind(component, view, R.layout.layout_guard_star);
    }

}
