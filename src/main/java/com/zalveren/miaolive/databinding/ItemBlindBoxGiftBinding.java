/*
 * Base binding for item_blind_box_gift with two views, a PhotoView ivGift and a TextView tvPrice,
 * assigned once by the subclass constructor. Its factories all pass R.layout.item_blind_box_gift
 * to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The overloads without a component
 * substitute DataBindingUtil.getDefaultComponent().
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

public abstract class ItemBlindBoxGiftBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView ivGift;

    @NonNull
    public final android.widget.TextView tvPrice;

    /**
     * ItemBlindBoxGiftBindingImpl calls this with 0 local fields and the views from bindings slots
     * 1 and 2.
     */
    protected ItemBlindBoxGiftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivGift
        , android.widget.TextView tvPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGift = ivGift;
        this.tvPrice = tvPrice;
    }

    @NonNull
    public static ItemBlindBoxGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBlindBoxGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root provides layout parameters, and the view is added to it only when
        // attachToRoot is true.
        return ViewDataBinding.<ItemBlindBoxGiftBinding>inflateInternal(inflater, R.layout.item_blind_box_gift, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBlindBoxGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBlindBoxGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates unattached with no parent, so the caller must add the view itself.
        return ViewDataBinding.<ItemBlindBoxGiftBinding>inflateInternal(inflater, R.layout.item_blind_box_gift, null, false, component);
    }

    public static ItemBlindBoxGiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBlindBoxGiftBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view already inflated from this layout instead of creating one.
        return (ItemBlindBoxGiftBinding) bind(component, view, R.layout.item_blind_box_gift);
    }

}
