/*
 * Abstract binding for one row of the guard list layout, exposing nine views as public final
 * fields: several icons, a head photo, a level view and several text views. Two bindable values,
 * an untyped listener and an int position, each get a getter here and an abstract setter left to
 * the concrete class. Static inflate and bind overloads resolve R.layout.me_guard_list_item. The
 * forms without a component pass DataBindingUtil's default component to the deprecated forms,
 * which do the work.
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

public abstract class MeGuardListItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivGender;

    @NonNull
    public final android.widget.ImageView ivGuardRank;

    @NonNull
    public final com.tg.base.view.PhotoView ivHead;

    @NonNull
    public final com.tg.base.view.GradeLevelView levelView;

    @NonNull
    public final android.widget.TextView tvGuardName;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.TextView tvRemain;

    @NonNull
    public final android.widget.ImageView ivUser;

    @NonNull
    public final android.widget.TextView tvWeixin;

    /**
     * Declared as Object so that any click interface can be stored; it stays null until the setter
     * runs.
     */
    @Bindable
    protected java.lang.Object mListener;

    /**
     * Holds 0 until setPosition runs, because int fields start at zero.
     */
    @Bindable
    protected int mPosition;

    /**
     * Each view is stored exactly once, and the argument order is fixed by this signature, so
     * callers must pass the views in the same sequence.
     */
    protected MeGuardListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivGender
        , android.widget.ImageView ivGuardRank
        , com.tg.base.view.PhotoView ivHead
        , com.tg.base.view.GradeLevelView levelView
        , android.widget.TextView tvGuardName
        , android.widget.TextView tvName
        , android.widget.TextView tvRemain
        , android.widget.ImageView ivUser
        , android.widget.TextView tvWeixin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGender = ivGender;
        this.ivGuardRank = ivGuardRank;
        this.ivHead = ivHead;
        this.levelView = levelView;
        this.tvGuardName = tvGuardName;
        this.tvName = tvName;
        this.tvRemain = tvRemain;
        this.ivUser = ivUser;
        this.tvWeixin = tvWeixin;
    }

    public abstract void setListener(@Nullable java.lang.Object listener);

    @Nullable
    public java.lang.Object getListener() {
        return mListener;
    }

    /**
     * Abstract because getPosition only reads the field; keeping the field and the views in step
     * is left to the implementing class.
     */
    public abstract void setPosition(int position);

    public int getPosition() {
        return mPosition;
    }

    @NonNull
    public static MeGuardListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MeGuardListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MeGuardListItemBinding>inflateInternal(inflater, R.layout.me_guard_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static MeGuardListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MeGuardListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and no attach, so the root comes back detached for the caller to place.
        return ViewDataBinding.<MeGuardListItemBinding>inflateInternal(inflater, R.layout.me_guard_list_item, null, false, component);
    }

    public static MeGuardListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MeGuardListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from me_guard_list_item.
        return (MeGuardListItemBinding) bind(component, view, R.layout.me_guard_list_item);
    }

}
