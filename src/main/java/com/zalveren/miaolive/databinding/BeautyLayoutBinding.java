/*
 * Gives typed access to the single BeautySettingView of the beauty_layout layout. An instance
 * comes from inflate, which builds a new tree from that layout, or from bind, which wraps a tree
 * already inflated from it. In both cases ViewDataBinding creates the concrete subclass, which
 * hands the view to this constructor once.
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

public abstract class BeautyLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.zalveren.miaolive.ui.view.BeautySettingView beautyView;

    protected BeautyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalveren.miaolive.ui.view.BeautySettingView beautyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.beautyView = beautyView;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the result stays detached.
     */
    @NonNull
    public static BeautyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BeautyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BeautyLayoutBinding>inflateInternal(inflater, R.layout.beauty_layout, root, attachToRoot, component);
    }

    /**
     * Builds with no parent, so the caller must add getRoot() to a container.
     */
    @NonNull
    public static BeautyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BeautyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BeautyLayoutBinding>inflateInternal(inflater, R.layout.beauty_layout, null, false, component);
    }

    /**
     * Works only on a view inflated from beauty_layout, because the result is cast to this type.
     */
    public static BeautyLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BeautyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (BeautyLayoutBinding) bind(component, view, R.layout.beauty_layout);
    }

}
