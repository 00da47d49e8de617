/*
 * Gives typed access to R.layout.item_voice_star_anchor by exposing five of its views as public
 * final fields. Static factories inflate that layout or bind an existing view. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent() and forward to their
 * deprecated twins. Those call ViewDataBinding.inflateInternal or bind with this layout and cast
 * the result to this type. ItemVoiceStarAnchorBindingImpl supplies the views through the protected
 * constructor.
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

public abstract class ItemVoiceStarAnchorBinding extends ViewDataBinding {
    /**
     * Each field is assigned once in the constructor and stays fixed for the life of the binding.
     */
    @NonNull
    public final com.tg.base.view.PhotoView ivAvatar;

    @NonNull
    public final android.widget.ImageView ivChoice;

    @NonNull
    public final android.view.View layoutRoot;

    @NonNull
    public final android.widget.TextView tvNickname;

    @NonNull
    public final android.view.View viewMask;

    /**
     * layoutRoot and viewMask are both plain View parameters, so swapping them still compiles but
     * stores the wrong view in each field.
     */
    protected ItemVoiceStarAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivAvatar
        , android.widget.ImageView ivChoice
        , android.view.View layoutRoot
        , android.widget.TextView tvNickname
        , android.view.View viewMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivChoice = ivChoice;
        this.layoutRoot = layoutRoot;
        this.tvNickname = tvNickname;
        this.viewMask = viewMask;
    }

    @NonNull
    public static ItemVoiceStarAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVoiceStarAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemVoiceStarAnchorBinding>inflateInternal(inflater, R.layout.item_voice_star_anchor, root, attachToRoot, component);
    }

    @NonNull
    public static ItemVoiceStarAnchorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVoiceStarAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemVoiceStarAnchorBinding>inflateInternal(inflater, R.layout.item_voice_star_anchor, null, false, component);
    }

    /**
     * Binds an existing view that was already inflated from this layout.
     */
    public static ItemVoiceStarAnchorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVoiceStarAnchorBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the general binding returned for this layout to this type.
        return (ItemVoiceStarAnchorBinding) bind(component, view, R.layout.item_voice_star_anchor);
    }

}
