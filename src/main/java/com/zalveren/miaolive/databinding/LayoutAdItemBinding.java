/*
 * Gives typed access to R.layout.layout_ad_item by exposing its single ivAd view as a public final
 * field. The inflate and bind overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those inflate through
 * ViewDataBinding.inflateInternal or wrap an existing view through bind with this layout, then
 * cast to this type.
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

public abstract class LayoutAdItemBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView ivAd;

    /**
     * ivAd is stored once here and never reassigned.
     */
    protected LayoutAdItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivAd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAd = ivAd;
    }

    @NonNull
    public static LayoutAdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutAdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutAdItemBinding>inflateInternal(inflater, R.layout.layout_ad_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutAdItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutAdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutAdItemBinding>inflateInternal(inflater, R.layout.layout_ad_item, null, false, component);
    }

    public static LayoutAdItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutAdItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutAdItemBinding) bind(component, view, R.layout.layout_ad_item);
    }

}
