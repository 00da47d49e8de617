/*
 * Exposes the ivPicture PhotoView of the item_picture_preview layout and static helpers to inflate
 * that layout or bind to a view already built from it. Each overload without a component asks
 * DataBindingUtil for the default component and forwards, so every path reaches ViewDataBinding
 * with R.layout.item_picture_preview. The view itself comes from a concrete subclass through the
 * protected constructor.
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

public abstract class ItemPicturePreviewBinding extends ViewDataBinding {
    /**
     * Same field name and type as in ItemPictureCardBinding, but tied to a different layout, so
     * the two binding types are not interchangeable.
     */
    @NonNull
    public final com.tg.base.view.PhotoView ivPicture;

    protected ItemPicturePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivPicture) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPicture = ivPicture;
    }

    @NonNull
    public static ItemPicturePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPicturePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPicturePreviewBinding>inflateInternal(inflater, R.layout.item_picture_preview, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPicturePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemPicturePreviewBinding>inflateInternal(inflater, R.layout.item_picture_preview, null, false, component);
    }

    public static ItemPicturePreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result to this type; the layout id passed along decides which concrete binding is
     * created for the view.
     */
    @Deprecated
    public static ItemPicturePreviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPicturePreviewBinding) bind(component, view, R.layout.item_picture_preview);
    }

}
