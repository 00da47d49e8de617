/*
 * Holds typed references to the views of the home_activity layout and one bindable click listener.
 * It also offers static factories that either inflate that layout or attach to a view already
 * inflated from it. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated overloads. Those call inflateInternal, or the base bind, with
 * R.layout.home_activity. A subclass's setClick stores the listener in mClick, and getClick reads
 * it back unchanged.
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

/**
 * Abstract because setClick, and the choice of which views receive the listener, are left to the
 * concrete subclass.
 */
public abstract class HomeActivityBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivFollowDot;

    @NonNull
    public final android.widget.ImageView ivMeDot;

    @NonNull
    public final com.tg.base.view.PhotoView ivTabFollow;

    @NonNull
    public final com.tg.base.view.PhotoView ivTabHome;

    @NonNull
    public final com.tg.base.view.PhotoView ivTabLive;

    @NonNull
    public final com.tg.base.view.PhotoView ivTabMe;

    @NonNull
    public final com.tg.base.view.PhotoView ivTabMessage;

    @NonNull
    public final android.widget.TextView tvUnreadCount;

    /**
     * Protected so the implementing subclass can write it; getClick returns null until setClick
     * has run at least once.
     */
    @Bindable
    protected android.view.View.OnClickListener mClick;

    /**
     * The subclass has already resolved and cast each view, so this constructor only stores them;
     * the fields are final and fixed for the binding's lifetime.
     */
    protected HomeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivFollowDot
        , android.widget.ImageView ivMeDot
        , com.tg.base.view.PhotoView ivTabFollow
        , com.tg.base.view.PhotoView ivTabHome
        , com.tg.base.view.PhotoView ivTabLive
        , com.tg.base.view.PhotoView ivTabMe
        , com.tg.base.view.PhotoView ivTabMessage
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
        // Fills in the default component and defers to the four-argument overload, so both paths
        // inflate the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot are passed straight through to inflateInternal together with the
        // home_activity layout id.
        return ViewDataBinding.<HomeActivityBinding>inflateInternal(inflater, R.layout.home_activity, root, attachToRoot, component);
    }

    @NonNull
    public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is supplied and attach is false, so the caller must place the returned root
        // view itself.
        return ViewDataBinding.<HomeActivityBinding>inflateInternal(inflater, R.layout.home_activity, null, false, component);
    }

    public static HomeActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from home_activity; the base bind is given that
        // layout id to choose the binding.
        return (HomeActivityBinding) bind(component, view, R.layout.home_activity);
    }

}
