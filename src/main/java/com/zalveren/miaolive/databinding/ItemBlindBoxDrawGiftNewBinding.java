/*
 * Base binding for item_blind_box_draw_gift_new, exposing a PhotoView ivGift and two TextViews,
 * tvName and tvNum, that the subclass constructor fixes once. All static factories end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_blind_box_draw_gift_new. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ItemBlindBoxDrawGiftNewBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView ivGift;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.TextView tvNum;

    /**
     * The view parameters arrive in the order ivGift, tvName, tvNum and must match the slot casts
     * in ItemBlindBoxDrawGiftNewBindingImpl.
     */
    protected ItemBlindBoxDrawGiftNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivGift
        , android.widget.TextView tvName
        , android.widget.TextView tvNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGift = ivGift;
        this.tvName = tvName;
        this.tvNum = tvNum;
    }

    @NonNull
    public static ItemBlindBoxDrawGiftNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBlindBoxDrawGiftNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false and a non-null root, root only supplies layout parameters. With
        // true, the view is also added to it.
        return ViewDataBinding.<ItemBlindBoxDrawGiftNewBinding>inflateInternal(inflater, R.layout.item_blind_box_draw_gift_new, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBlindBoxDrawGiftNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBlindBoxDrawGiftNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and no attachment, leaving placement to the caller.
        return ViewDataBinding.<ItemBlindBoxDrawGiftNewBinding>inflateInternal(inflater, R.layout.item_blind_box_draw_gift_new, null, false, component);
    }

    public static ItemBlindBoxDrawGiftNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBlindBoxDrawGiftNewBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view of this layout and casts the returned binding to this
        // type.
        return (ItemBlindBoxDrawGiftNewBinding) bind(component, view, R.layout.item_blind_box_draw_gift_new);
    }

}
