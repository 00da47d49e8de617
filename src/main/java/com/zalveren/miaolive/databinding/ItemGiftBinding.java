/*
 * Gives typed access to four views of the item_gift layout (the gift image ivGift, the image
 * ivLimit and the text views tvName and tvPrice) and static factories that inflate item_gift or
 * wrap an existing root. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_gift. The deprecated overloads take a caller's component, and the rest use
 * DataBindingUtil's default.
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

public abstract class ItemGiftBinding extends ViewDataBinding {
    /**
     * These final view fields are assigned once in the constructor and are never null afterwards.
     */
    @NonNull
    public final com.tg.base.view.PhotoView ivGift;

    @NonNull
    public final android.widget.ImageView ivLimit;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.TextView tvPrice;

    /**
     * The parameter order fixes which view lands in which field, so a subclass must pass the views
     * in this order.
     */
    protected ItemGiftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivGift
        , android.widget.ImageView ivLimit
        , android.widget.TextView tvName
        , android.widget.TextView tvPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGift = ivGift;
        this.ivLimit = ivLimit;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
    }

    @NonNull
    public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true the view is added to root. Otherwise root only shapes its layout
        // params.
        return ViewDataBinding.<ItemGiftBinding>inflateInternal(inflater, R.layout.item_gift, root, attachToRoot, component);
    }

    @NonNull
    public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, leaving both of those to the caller.
        return ViewDataBinding.<ItemGiftBinding>inflateInternal(inflater, R.layout.item_gift, null, false, component);
    }

    public static ItemGiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGiftBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of an item_gift layout, and the result is cast to this type.
        return (ItemGiftBinding) bind(component, view, R.layout.item_gift);
    }

}
