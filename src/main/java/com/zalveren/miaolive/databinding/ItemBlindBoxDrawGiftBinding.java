/*
 * Base binding for item_blind_box_draw_gift that exposes a PhotoView ivGift and a TextView tvNum,
 * both assigned once in the constructor. Its inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_blind_box_draw_gift.
 * The shorter forms fill in DataBindingUtil.getDefaultComponent().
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

public abstract class ItemBlindBoxDrawGiftBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView ivGift;

    @NonNull
    public final android.widget.TextView tvNum;

    /**
     * Subclasses pass the views they located and how many observable fields they watch;
     * ItemBlindBoxDrawGiftBindingImpl passes 0.
     */
    protected ItemBlindBoxDrawGiftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivGift
        , android.widget.TextView tvNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGift = ivGift;
        this.tvNum = tvNum;
    }

    @NonNull
    public static ItemBlindBoxDrawGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBlindBoxDrawGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null. When given, it supplies layout parameters, and it becomes the parent
        // only if attachToRoot is true.
        return ViewDataBinding.<ItemBlindBoxDrawGiftBinding>inflateInternal(inflater, R.layout.item_blind_box_draw_gift, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBlindBoxDrawGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBlindBoxDrawGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller decides where the view goes.
        return ViewDataBinding.<ItemBlindBoxDrawGiftBinding>inflateInternal(inflater, R.layout.item_blind_box_draw_gift, null, false, component);
    }

    public static ItemBlindBoxDrawGiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBlindBoxDrawGiftBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view of this layout instead of inflating, and casts the result to this
        // type.
        return (ItemBlindBoxDrawGiftBinding) bind(component, view, R.layout.item_blind_box_draw_gift);
    }

}
