/*
 * Base binding for the fragment_login_normal layout. It exposes five of that layout's views as
 * public final fields, two of which are nested bindings for included layouts, and holds the click
 * listener that the implementation applies to views. Every static inflate and bind method ends in
 * a ViewDataBinding helper keyed by that one layout id. The overloads without a component pass
 * DataBindingUtil's default component.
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

public abstract class FragmentLoginNormalBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final LayoutLoginAgreeBinding layoutAgree;

    @NonNull
    public final LayoutPrivacyTipBinding layoutPrivacyTip;

    @NonNull
    public final android.widget.TextView tvOneKeyLogin;

    @NonNull
    public final com.zalveren.miaolive.ui.view.MatchVideoView videoView;

    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * The subclass casts these values from its bindings array and passes them in this fixed order;
     * this constructor only stores them.
     */
    protected FragmentLoginNormalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBack
        , LayoutLoginAgreeBinding layoutAgree
        , LayoutPrivacyTipBinding layoutPrivacyTip
        , android.widget.TextView tvOneKeyLogin
        , com.zalveren.miaolive.ui.view.MatchVideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.layoutAgree = layoutAgree;
        this.layoutPrivacyTip = layoutPrivacyTip;
        this.tvOneKeyLogin = tvOneKeyLogin;
        this.videoView = videoView;
    }

    /**
     * The subclass stores the listener in mClickListener and schedules a rebind that assigns it to
     * the views.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        // Returns the last listener set, or null before any has been set. It does not read the
        // listener back from the views.
        return mClickListener;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller must add the
     * returned root view itself.
     */
    @NonNull
    public static FragmentLoginNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoginNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginNormalBinding>inflateInternal(inflater, R.layout.fragment_login_normal, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLoginNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and no attachment, so the root view receives no layout
     * parameters from a parent.
     */
    @NonNull
    @Deprecated
    public static FragmentLoginNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginNormalBinding>inflateInternal(inflater, R.layout.fragment_login_normal, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_login_normal rather than inflating a new one.
     */
    public static FragmentLoginNormalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLoginNormalBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLoginNormalBinding) bind(component, view, R.layout.fragment_login_normal);
    }

}
