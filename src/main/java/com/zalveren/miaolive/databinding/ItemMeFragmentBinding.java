/*
 * Abstract binding for the item_me_fragment layout. It exposes six view fields: a dot view, a
 * PhotoView icon, a level image, a title text, a days text and a layout container. It declares no
 * bindable variables. An instance comes from an inflate overload, which inflates that layout, or
 * from bind on an existing view; the concrete subclass finds the views and hands them to the
 * constructor.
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

public abstract class ItemMeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View eventDot;

    @NonNull
    public final com.tg.base.view.PhotoView ivIcon;

    @NonNull
    public final android.widget.ImageView ivLevel;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvVipDays;

    @NonNull
    public final android.view.View vipLayout;

    /**
     * The views arrive already cast by the subclass in the same order as the parameters; the
     * constructor only stores them in the final fields.
     */
    protected ItemMeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View eventDot
        , com.tg.base.view.PhotoView ivIcon
        , android.widget.ImageView ivLevel
        , android.widget.TextView tvTitle
        , android.widget.TextView tvVipDays
        , android.view.View vipLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventDot = eventDot;
        this.ivIcon = ivIcon;
        this.ivLevel = ivLevel;
        this.tvTitle = tvTitle;
        this.tvVipDays = tvVipDays;
        this.vipLayout = vipLayout;
    }

    @NonNull
    public static ItemMeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil, which may be null when none has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMeFragmentBinding>inflateInternal(inflater, R.layout.item_me_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root view is returned detached and without parent
        // layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false attach flag mean the caller must add the returned root to a
        // hierarchy itself.
        return ViewDataBinding.<ItemMeFragmentBinding>inflateInternal(inflater, R.layout.item_me_fragment, null, false, component);
    }

    public static ItemMeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds against the item_me_fragment layout id and casts the result to this type.
        return (ItemMeFragmentBinding) bind(component, view, R.layout.item_me_fragment);
    }

}
