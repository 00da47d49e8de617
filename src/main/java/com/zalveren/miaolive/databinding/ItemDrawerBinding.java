/*
 * Declares the binding API for the item_drawer layout. It exposes four child views: audioState, a
 * CircleImageView ivAvatar, micState and the TextView tvNickname. There are no bindable variables,
 * so content is written to these views by the caller. The static factories inflate the layout or
 * bind an existing view, and fall back to the default component when none is given.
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

public abstract class ItemDrawerBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View audioState;

    @NonNull
    public final com.tg.base.view.CircleImageView ivAvatar;

    @NonNull
    public final android.view.View micState;

    @NonNull
    public final android.widget.TextView tvNickname;

    protected ItemDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View audioState
        , com.tg.base.view.CircleImageView ivAvatar
        , android.view.View micState
        , android.widget.TextView tvNickname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioState = audioState;
        this.ivAvatar = ivAvatar;
        this.micState = micState;
        this.tvNickname = tvNickname;
    }

    @NonNull
    public static ItemDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent, which is null unless the app installed one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemDrawerBinding>inflateInternal(inflater, R.layout.item_drawer, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached: there is no parent, and attachToRoot is false.
        return ViewDataBinding.<ItemDrawerBinding>inflateInternal(inflater, R.layout.item_drawer, null, false, component);
    }

    public static ItemDrawerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDrawerBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from item_drawer. The layout id selects the implementation
        // class.
        return (ItemDrawerBinding) bind(component, view, R.layout.item_drawer);
    }

}
