/*
 * Exposes the single id-bearing TextView of item_select_gift_room_2. It also provides factories to
 * inflate that layout or bind a view that already exists. The shorter inflate and bind overloads
 * add DataBindingUtil's default component and call the deprecated overloads. Those overloads pass
 * R.layout.item_select_gift_room_2 to ViewDataBinding, which returns the concrete binding typed as
 * this class.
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

public abstract class ItemSelectGiftRoom2Binding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvName;

    /**
     * tvName is the only view handed up, and the local field count goes straight to
     * ViewDataBinding.
     */
    protected ItemSelectGiftRoom2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
    }

    @NonNull
    public static ItemSelectGiftRoom2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSelectGiftRoom2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new tree is added to root or root only provides layout
        // params.
        return ViewDataBinding.<ItemSelectGiftRoom2Binding>inflateInternal(inflater, R.layout.item_select_gift_room_2, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSelectGiftRoom2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSelectGiftRoom2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent. The returned root is not attached to anything.
        return ViewDataBinding.<ItemSelectGiftRoom2Binding>inflateInternal(inflater, R.layout.item_select_gift_room_2, null, false, component);
    }

    public static ItemSelectGiftRoom2Binding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component for the lookup.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSelectGiftRoom2Binding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root of an item_select_gift_room_2 tree, because the lookup uses that layout
        // id before the cast.
        return (ItemSelectGiftRoom2Binding) bind(component, view, R.layout.item_select_gift_room_2);
    }

}
