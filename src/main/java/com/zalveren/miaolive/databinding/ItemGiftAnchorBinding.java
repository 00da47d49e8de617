/*
 * Offers the item_gift_anchor layout's two views with ids, the circular image ivHead and the text
 * view tvIndex, as typed fields, plus static factories that inflate or wrap that layout. All
 * factories call a ViewDataBinding helper with R.layout.item_gift_anchor. The deprecated overloads
 * accept an explicit component, and the others use DataBindingUtil's default.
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

public abstract class ItemGiftAnchorBinding extends ViewDataBinding {
    /**
     * Set once from the constructor and non-null afterwards.
     */
    @NonNull
    public final com.tg.base.view.CircleImageView ivHead;

    @NonNull
    public final android.widget.TextView tvIndex;

    /**
     * The order here matches the subclass's casts of bindings[1] and bindings[2]. Swapping only
     * one side would hand a view to the wrong parameter.
     */
    protected ItemGiftAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.CircleImageView ivHead
        , android.widget.TextView tvIndex) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHead = ivHead;
        this.tvIndex = tvIndex;
    }

    @NonNull
    public static ItemGiftAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, which can be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGiftAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemGiftAnchorBinding>inflateInternal(inflater, R.layout.item_gift_anchor, root, attachToRoot, component);
    }

    @NonNull
    public static ItemGiftAnchorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGiftAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated without a parent, so the caller attaches it and supplies its layout
        // params.
        return ViewDataBinding.<ItemGiftAnchorBinding>inflateInternal(inflater, R.layout.item_gift_anchor, null, false, component);
    }

    public static ItemGiftAnchorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGiftAnchorBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the typed binding for a view already inflated from item_gift_anchor.
        return (ItemGiftAnchorBinding) bind(component, view, R.layout.item_gift_anchor);
    }

}
