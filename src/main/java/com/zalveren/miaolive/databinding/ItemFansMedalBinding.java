/*
 * Gives typed access to three views of the item_fans_medal layout, held in fields b, c and e, and
 * provides static factories that inflate the layout or wrap an existing root. Every path reaches
 * ViewDataBinding.inflateInternal or bind with R.layout.item_fans_medal. The deprecated overloads
 * take a caller-supplied component, while the others use DataBindingUtil's default.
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

public abstract class ItemFansMedalBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor and never reassigned.
     */
    @NonNull
    public final com.zalveren.miaolive.ui.view.FansGroupFlagView b;

    @NonNull
    public final android.widget.TextView c;

    @NonNull
    public final android.widget.TextView e;

    /**
     * The parameter order must match the subclass's casts of bindings[1] to bindings[3].
     */
    protected ItemFansMedalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalveren.miaolive.ui.view.FansGroupFlagView b
        , android.widget.TextView c
        , android.widget.TextView e) {
        super(_bindingComponent, _root, _localFieldCount);
        this.b = b;
        this.c = c;
        this.e = e;
    }

    @NonNull
    public static ItemFansMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFansMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true the new view is added to root at once. If it is false, root only
        // supplies layout params.
        return ViewDataBinding.<ItemFansMedalBinding>inflateInternal(inflater, R.layout.item_fans_medal, root, attachToRoot, component);
    }

    @NonNull
    public static ItemFansMedalBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the returned root is detached and carries no parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFansMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemFansMedalBinding>inflateInternal(inflater, R.layout.item_fans_medal, null, false, component);
    }

    public static ItemFansMedalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFansMedalBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from item_fans_medal instead of inflating a new one.
        return (ItemFansMedalBinding) bind(component, view, R.layout.item_fans_medal);
    }

}
