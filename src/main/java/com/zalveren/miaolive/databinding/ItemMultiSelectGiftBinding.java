/*
 * Wraps the item_multi_select_gift layout, whose only id-bearing view is a PhotoView exposed as
 * ivIcon, and offers static inflate and bind factories for it. Overloads lacking a component
 * argument substitute DataBindingUtil's default component and delegate to the component-taking
 * variant, which calls the ViewDataBinding helpers with this layout's resource id.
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

public abstract class ItemMultiSelectGiftBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView ivIcon;

    /**
     * Only subclasses can supply the icon view; it is assigned once and never replaced.
     */
    protected ItemMultiSelectGiftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
    }

    @NonNull
    public static ItemMultiSelectGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMultiSelectGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMultiSelectGiftBinding>inflateInternal(inflater, R.layout.item_multi_select_gift, root, attachToRoot, component);
    }

    /**
     * Passes a null parent with attachToRoot false, so the root is created without parent-derived
     * layout params and is left detached.
     */
    @NonNull
    public static ItemMultiSelectGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMultiSelectGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMultiSelectGiftBinding>inflateInternal(inflater, R.layout.item_multi_select_gift, null, false, component);
    }

    public static ItemMultiSelectGiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMultiSelectGiftBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMultiSelectGiftBinding) bind(component, view, R.layout.item_multi_select_gift);
    }

}
