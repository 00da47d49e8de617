/*
 * Declares the typed binding for fragment_live_preview: ten image views and a tab layout exposed
 * by id, plus a bindable click listener and a bindable status bar height. The setters for those
 * two values are abstract, so a subclass decides how a new value marks dirty state and reaches the
 * views. The getters here only return the last stored value. The static inflate overloads without
 * a component pass the default one on, each inflates the same layout resource, and bind wraps a
 * tree already inflated from it.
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

public abstract class FragmentLivePreviewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView like;

    @NonNull
    public final android.widget.ImageView micIcon;

    @NonNull
    public final android.widget.ImageView privateIcon;

    @NonNull
    public final android.widget.ImageView settingEnhancedBeautification;

    @NonNull
    public final android.widget.ImageView settingHelps;

    @NonNull
    public final android.widget.ImageView settingInvisibleCancel;

    @NonNull
    public final android.widget.ImageView settingPrivate;

    @NonNull
    public final android.widget.ImageView settingPush;

    @NonNull
    public final android.widget.ImageView settingSetting;

    @NonNull
    public final android.widget.ImageView settingSpacePermission;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabGroup;

    /**
     * Null until a subclass's setClickListener runs.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * Stays 0 until a subclass's setStatusBarHeight runs.
     */
    @Bindable
    protected int mStatusBarHeight;

    /**
     * All ten image views share one type, so a subclass that passes them out of order still
     * compiles but wires the wrong field. The order is like, micIcon and privateIcon, then the
     * seven setting views, then the tab layout.
     */
    protected FragmentLivePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView like
        , android.widget.ImageView micIcon
        , android.widget.ImageView privateIcon
        , android.widget.ImageView settingEnhancedBeautification
        , android.widget.ImageView settingHelps
        , android.widget.ImageView settingInvisibleCancel
        , android.widget.ImageView settingPrivate
        , android.widget.ImageView settingPush
        , android.widget.ImageView settingSetting
        , android.widget.ImageView settingSpacePermission
        , com.google.android.material.tabs.TabLayout tabGroup) {
        // Each view is stored once in a final field, so it stays fixed for the binding's life.
        super(_bindingComponent, _root, _localFieldCount);
        this.like = like;
        this.micIcon = micIcon;
        this.privateIcon = privateIcon;
        this.settingEnhancedBeautification = settingEnhancedBeautification;
        this.settingHelps = settingHelps;
        this.settingInvisibleCancel = settingInvisibleCancel;
        this.settingPrivate = settingPrivate;
        this.settingPush = settingPush;
        this.settingSetting = settingSetting;
        this.settingSpacePermission = settingSpacePermission;
        this.tabGroup = tabGroup;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setStatusBarHeight(int statusBarHeight);

    public int getStatusBarHeight() {
        return mStatusBarHeight;
    }

    /**
     * With attachToRoot true the tree is added to root; with false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static FragmentLivePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLivePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLivePreviewBinding>inflateInternal(inflater, R.layout.fragment_live_preview, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and unattached, so the caller places the root view.
     */
    @NonNull
    public static FragmentLivePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLivePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentLivePreviewBinding>inflateInternal(inflater, R.layout.fragment_live_preview, null, false, component);
    }

    /**
     * Expects the root of a tree inflated from fragment_live_preview; the result is cast to this
     * type.
     */
    public static FragmentLivePreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLivePreviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLivePreviewBinding) bind(component, view, R.layout.fragment_live_preview);
    }

}
