/*
 * Holds typed references to the seven child views of the item_vip_user row: avatar, effect view,
 * level view, name text, two tag views and a sex icon. It also holds two bindable variables, an
 * untyped listener and an int position. Instances come from the inflate overloads or from bind on
 * an existing view, all resolved against the item_vip_user layout id. The setters are abstract:
 * ItemVipUserBindingImpl sets its dirty bits and requests the rebind that wires the listener and
 * position to a click on the row.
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

public abstract class ItemVipUserBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView avatar;

    @NonNull
    public final com.tg.base.view.PhotoView effectView;

    @NonNull
    public final com.tg.base.view.GradeLevelView levelView;

    @NonNull
    public final android.widget.TextView nameText;

    /**
     * Declared as plain View, so callers get only generic View operations, such as visibility, on
     * these tags.
     */
    @NonNull
    public final android.view.View newcomerTag;

    @NonNull
    public final android.view.View rareTag;

    @NonNull
    public final android.widget.ImageView sexIcon;

    /**
     * Typed as Object so any of several click-handler types can be stored. It is null until
     * setListener runs.
     */
    @Bindable
    protected java.lang.Object mListener;

    /**
     * Defaults to 0 until set.
     */
    @Bindable
    protected int mPosition;

    /**
     * Views arrive in the same order the subclass pulls them from its bindings array.
     */
    protected ItemVipUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView avatar
        , com.tg.base.view.PhotoView effectView
        , com.tg.base.view.GradeLevelView levelView
        , android.widget.TextView nameText
        , android.view.View newcomerTag
        , android.view.View rareTag
        , android.widget.ImageView sexIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.effectView = effectView;
        this.levelView = levelView;
        this.nameText = nameText;
        this.newcomerTag = newcomerTag;
        this.rareTag = rareTag;
        this.sexIcon = sexIcon;
    }

    public abstract void setListener(@Nullable java.lang.Object listener);

    @Nullable
    public java.lang.Object getListener() {
        return mListener;
    }

    public abstract void setPosition(int position);

    public int getPosition() {
        return mPosition;
    }

    @NonNull
    public static ItemVipUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Default-component form of the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVipUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemVipUserBinding>inflateInternal(inflater, R.layout.item_vip_user, root, attachToRoot, component);
    }

    @NonNull
    public static ItemVipUserBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the caller attaches the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVipUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemVipUserBinding>inflateInternal(inflater, R.layout.item_vip_user, null, false, component);
    }

    public static ItemVipUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVipUserBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes a view inflated from item_vip_user.
        return (ItemVipUserBinding) bind(component, view, R.layout.item_vip_user);
    }

}
