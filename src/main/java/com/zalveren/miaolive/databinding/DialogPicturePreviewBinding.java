/*
 * Holds the one view of the picture-preview dialog layout, a banner pager, as a public field, and
 * offers static factories for the binding. The inflate and bind overloads without a component fill
 * in DataBindingUtil.getDefaultComponent() and fall through to the deprecated ones. Those hand
 * R.layout.dialog_picture_preview to the data binding library.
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

public abstract class DialogPicturePreviewBinding extends ViewDataBinding {
    @NonNull
    public final com.zhpan.bannerview.BannerViewPager banner;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks; the Impl passes 0.
     */
    protected DialogPicturePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zhpan.bannerview.BannerViewPager banner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
    }

    @NonNull
    public static DialogPicturePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPicturePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogPicturePreviewBinding>inflateInternal(inflater, R.layout.dialog_picture_preview, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPicturePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the tree comes back detached and without parent layout
        // parameters.
        return ViewDataBinding.<DialogPicturePreviewBinding>inflateInternal(inflater, R.layout.dialog_picture_preview, null, false, component);
    }

    public static DialogPicturePreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPicturePreviewBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to the library with this layout id and casts the result to this type.
        return (DialogPicturePreviewBinding) bind(component, view, R.layout.dialog_picture_preview);
    }

}
