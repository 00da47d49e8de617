/*
 * Binds the item_follow_tg_live layout, which has no view fields, so the binding offers only its
 * root plus static factories that inflate the layout or wrap an existing root. Each factory passes
 * R.layout.item_follow_tg_live to a ViewDataBinding helper, and the overloads differ only in
 * parent handling and the component used.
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

public abstract class ItemFollowTgLiveBinding extends ViewDataBinding {
    /**
     * Passes straight through to ViewDataBinding. With no view fields, there is nothing else to
     * assign.
     */
    protected ItemFollowTgLiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemFollowTgLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFollowTgLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated form lets a caller supply a specific binding component instead of the
        // default.
        return ViewDataBinding.<ItemFollowTgLiveBinding>inflateInternal(inflater, R.layout.item_follow_tg_live, root, attachToRoot, component);
    }

    @NonNull
    public static ItemFollowTgLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFollowTgLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is created without a parent and is not attached to one.
        return ViewDataBinding.<ItemFollowTgLiveBinding>inflateInternal(inflater, R.layout.item_follow_tg_live, null, false, component);
    }

    public static ItemFollowTgLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFollowTgLiveBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of an item_follow_tg_live layout.
        return (ItemFollowTgLiveBinding) bind(component, view, R.layout.item_follow_tg_live);
    }

}
