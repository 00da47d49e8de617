/*
 * Exposes seven id-bearing views of the item_search layout. They are a PhotoView, two ImageViews,
 * a plain View, a GradeLevelView and two TextViews. Static inflate and bind factories turn either
 * a LayoutInflater or an existing root into this type through ViewDataBinding and the item_search
 * resource id. Overloads without a component argument pass DataBindingUtil's default component to
 * the deprecated overloads. The concrete subclass supplies the views in constructor order, and the
 * fields are final and stay fixed for the life of the binding.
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

public abstract class ItemSearchBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView ivAvatar;

    @NonNull
    public final android.widget.ImageView ivGender;

    @NonNull
    public final android.widget.ImageView ivLiving;

    /**
     * Typed only as View, so callers get no widget-specific methods without a cast.
     */
    @NonNull
    public final android.view.View layoutLive;

    @NonNull
    public final com.tg.base.view.GradeLevelView levelView;

    @NonNull
    public final android.widget.TextView tvNickname;

    @NonNull
    public final android.widget.TextView tvSign;

    /**
     * Subclasses must pass the views in this exact order, because the parameters are all view
     * types and several share a type. For example, swapping ivGender and ivLiving would compile
     * without error.
     */
    protected ItemSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivAvatar
        , android.widget.ImageView ivGender
        , android.widget.ImageView ivLiving
        , android.view.View layoutLive
        , com.tg.base.view.GradeLevelView levelView
        , android.widget.TextView tvNickname
        , android.widget.TextView tvSign) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivGender = ivGender;
        this.ivLiving = ivLiving;
        this.layoutLive = layoutLive;
        this.levelView = levelView;
        this.tvNickname = tvNickname;
        this.tvSign = tvSign;
    }

    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_search, optionally attaching it to root, and returns the
        // binding created for the new tree.
        return ViewDataBinding.<ItemSearchBinding>inflateInternal(inflater, R.layout.item_search, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root is detached and has no parent layout params.
        return ViewDataBinding.<ItemSearchBinding>inflateInternal(inflater, R.layout.item_search, null, false, component);
    }

    public static ItemSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an item_search tree, because the layout id picks the
        // binding and the cast depends on it.
        return (ItemSearchBinding) bind(component, view, R.layout.item_search);
    }

}
