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

public abstract class HomeActivityBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivFollowDot;

    @NonNull
    public final android.widget.ImageView ivMeDot;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivTabFollow;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivTabHome;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivTabLive;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivTabMe;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivTabMessage;

    @NonNull
    public final android.widget.TextView tvUnreadCount;

    @Bindable
    protected android.view.View.OnClickListener mClick;

    protected HomeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivFollowDot
        , android.widget.ImageView ivMeDot
        , androidx.appcompat.widget.AppCompatImageView ivTabFollow
        , androidx.appcompat.widget.AppCompatImageView ivTabHome
        , androidx.appcompat.widget.AppCompatImageView ivTabLive
        , androidx.appcompat.widget.AppCompatImageView ivTabMe
        , androidx.appcompat.widget.AppCompatImageView ivTabMessage
        , android.widget.TextView tvUnreadCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFollowDot = ivFollowDot;
        this.ivMeDot = ivMeDot;
        this.ivTabFollow = ivTabFollow;
        this.ivTabHome = ivTabHome;
        this.ivTabLive = ivTabLive;
        this.ivTabMe = ivTabMe;
        this.ivTabMessage = ivTabMessage;
        this.tvUnreadCount = tvUnreadCount;
    }

    public abstract void setClick(@Nullable android.view.View.OnClickListener click);

    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @NonNull
    public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HomeActivityBinding>inflateInternal(inflater, R.layout.home_activity, root, attachToRoot, component);
    }

    @NonNull
    public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HomeActivityBinding>inflateInternal(inflater, R.layout.home_activity, null, false, component);
    }

    public static HomeActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (HomeActivityBinding) bind(component, view, R.layout.home_activity);
    }

}
