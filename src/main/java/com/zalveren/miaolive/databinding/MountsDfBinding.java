/*
 * Declares the binding type for the mounts_df layout, which exposes an ImageView and an
 * SVGAImageView as final fields that a subclass fills in through the protected constructor. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.mounts_df. The overloads without a component pass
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

public abstract class MountsDfBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView svgaImage;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the Impl passes 0.
     */
    protected MountsDfBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivClose
        , com.opensource.svgaplayer.SVGAImageView svgaImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.svgaImage = svgaImage;
    }

    @NonNull
    public static MountsDfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MountsDfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with a null root, no layout
        // params are taken from a parent.
        return ViewDataBinding.<MountsDfBinding>inflateInternal(inflater, R.layout.mounts_df, root, attachToRoot, component);
    }

    @NonNull
    public static MountsDfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MountsDfBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root has no layout params from a
        // parent until the caller adds it somewhere.
        return ViewDataBinding.<MountsDfBinding>inflateInternal(inflater, R.layout.mounts_df, null, false, component);
    }

    public static MountsDfBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MountsDfBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the mapper returns a MountsDfBinding subclass for R.layout.mounts_df.
        return (MountsDfBinding) bind(component, view, R.layout.mounts_df);
    }

}
