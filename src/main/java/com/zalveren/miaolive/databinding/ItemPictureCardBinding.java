/*
 * Provides the ivPicture PhotoView of the item_picture_card layout and static factories that
 * inflate the layout or bind to an existing view of it. The component-free inflate and bind
 * overloads pass DataBindingUtil's default component to the variants that take one, and those call
 * ViewDataBinding with R.layout.item_picture_card.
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

public abstract class ItemPictureCardBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView ivPicture;

    /**
     * The single view comes from a subclass and is stored in a final field, so it stays the same
     * instance for this binding's lifetime.
     */
    protected ItemPictureCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivPicture) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPicture = ivPicture;
    }

    /**
     * With a non-null root and attachToRoot true, the inflated item is added to root and is still
     * returned as this binding type.
     */
    @NonNull
    public static ItemPictureCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPictureCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPictureCardBinding>inflateInternal(inflater, R.layout.item_picture_card, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPictureCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPictureCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemPictureCardBinding>inflateInternal(inflater, R.layout.item_picture_card, null, false, component);
    }

    public static ItemPictureCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPictureCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPictureCardBinding) bind(component, view, R.layout.item_picture_card);
    }

}
