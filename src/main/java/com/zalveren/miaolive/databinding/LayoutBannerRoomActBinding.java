/*
 * Gives typed access to R.layout.layout_banner_room_act, which has no view fields or variables, so
 * only factory methods remain. Calls without a component argument supply
 * DataBindingUtil.getDefaultComponent() and reach the deprecated overloads. Those inflate through
 * ViewDataBinding.inflateInternal or wrap an existing view through bind with the same layout, then
 * cast the result to this type.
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

public abstract class LayoutBannerRoomActBinding extends ViewDataBinding {
    protected LayoutBannerRoomActBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutBannerRoomActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutBannerRoomActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutBannerRoomActBinding>inflateInternal(inflater, R.layout.layout_banner_room_act, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutBannerRoomActBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutBannerRoomActBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutBannerRoomActBinding>inflateInternal(inflater, R.layout.layout_banner_room_act, null, false, component);
    }

    public static LayoutBannerRoomActBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutBannerRoomActBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutBannerRoomActBinding) bind(component, view, R.layout.layout_banner_room_act);
    }

}
