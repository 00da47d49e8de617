/*
 * Gives typed entry points for the hot_rec_anchor_view_wanfeng layout, whose binding exposes only
 * its root view. Each inflate overload and bind overload ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.hot_rec_anchor_view_wanfeng. Overloads without a component
 * argument substitute DataBindingUtil.getDefaultComponent(). HotRecAnchorViewWanfengBindingImpl
 * supplies the constructor arguments and the rebind behaviour.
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

public abstract class HotRecAnchorViewWanfengBinding extends ViewDataBinding {
    /**
     * _localFieldCount is the number of observable fields the base class tracks. The subclass
     * passes 0.
     */
    protected HotRecAnchorViewWanfengBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Inflates against the given parent. When attachToRoot is false, the parent only shapes the
     * layout params and the root stays detached.
     */
    @NonNull
    public static HotRecAnchorViewWanfengBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the component as a plain Object and forwards it unchanged with the layout id.
     */
    @NonNull
    @Deprecated
    public static HotRecAnchorViewWanfengBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HotRecAnchorViewWanfengBinding>inflateInternal(inflater, R.layout.hot_rec_anchor_view_wanfeng, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root to
     * a view tree itself.
     */
    @NonNull
    public static HotRecAnchorViewWanfengBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HotRecAnchorViewWanfengBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HotRecAnchorViewWanfengBinding>inflateInternal(inflater, R.layout.hot_rec_anchor_view_wanfeng, null, false, component);
    }

    /**
     * Wraps a root that was already inflated from this layout, using the default component.
     */
    public static HotRecAnchorViewWanfengBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotRecAnchorViewWanfengBinding bind(@NonNull View view, @Nullable Object component) {
        return (HotRecAnchorViewWanfengBinding) bind(component, view, R.layout.hot_rec_anchor_view_wanfeng);
    }

}
