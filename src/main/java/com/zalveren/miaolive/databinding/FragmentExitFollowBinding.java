/*
 * Binds the fragment_exit_follow layout to typed references for an avatar PhotoView, an ImageView
 * and a nickname TextView, plus a nullable click-listener variable. Callers obtain an instance
 * through the static inflate or bind methods, which look up the concrete subclass by layout id,
 * using DataBindingUtil's default component unless one is given. The listener is written by the
 * subclass's setClickListener and read through getClickListener.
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

public abstract class FragmentExitFollowBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView ivAvatar;

    @NonNull
    public final android.widget.ImageView ivNoWarn;

    @NonNull
    public final android.widget.TextView tvNickname;

    /**
     * Observable under BR.click. It remains null until the subclass setter stores a value.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * The three views are resolved by the caller and stored once, so they never change after
     * construction.
     */
    protected FragmentExitFollowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivAvatar
        , android.widget.ImageView ivNoWarn
        , android.widget.TextView tvNickname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivNoWarn = ivNoWarn;
        this.tvNickname = tvNickname;
    }

    /**
     * Left abstract because setting the listener must also flag a rebind in the subclass's dirty
     * state.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static FragmentExitFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentExitFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentExitFollowBinding>inflateInternal(inflater, R.layout.fragment_exit_follow, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentExitFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentExitFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentExitFollowBinding>inflateInternal(inflater, R.layout.fragment_exit_follow, null, false, component);
    }

    public static FragmentExitFollowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentExitFollowBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentExitFollowBinding) bind(component, view, R.layout.fragment_exit_follow);
    }

}
