/*
 * Declares the binding type for layout_gift_room_more_setting, exposing three TextViews that the
 * subclass hands to the constructor once, after mapping the inflated tree. The static inflate
 * overloads create a fresh view tree for the layout, while bind wraps a view already inflated from
 * it. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated forms that take one.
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

public abstract class LayoutGiftRoomMoreSettingBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvCancelLock;

    @NonNull
    public final android.widget.TextView tvChangeGift;

    @NonNull
    public final android.widget.TextView tvClose;

    /**
     * The three views arrive in the order tvCancelLock, tvChangeGift, tvClose. The subclass must
     * pass them in that order, since all three share one type and a swapped call would still
     * compile.
     */
    protected LayoutGiftRoomMoreSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvCancelLock
        , android.widget.TextView tvChangeGift
        , android.widget.TextView tvClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancelLock = tvCancelLock;
        this.tvChangeGift = tvChangeGift;
        this.tvClose = tvClose;
    }

    @NonNull
    public static LayoutGiftRoomMoreSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutGiftRoomMoreSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutGiftRoomMoreSettingBinding>inflateInternal(inflater, R.layout.layout_gift_room_more_setting, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutGiftRoomMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutGiftRoomMoreSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent, so the inflated view is left detached for the caller to add.
        return ViewDataBinding.<LayoutGiftRoomMoreSettingBinding>inflateInternal(inflater, R.layout.layout_gift_room_more_setting, null, false, component);
    }

    public static LayoutGiftRoomMoreSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutGiftRoomMoreSettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutGiftRoomMoreSettingBinding) bind(component, view, R.layout.layout_gift_room_more_setting);
    }

}
