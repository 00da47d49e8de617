/*
 * Abstract binding for one row of the follow list layout. It exposes the row's images, head photo,
 * level view, status view and name text as public final fields. Two bindable values feed the row's
 * click handling: an untyped listener and the row position. Each has a getter here and an abstract
 * setter that the subclass implements to mark its dirty bit. Static inflate and bind overloads
 * target R.layout.me_follow_list_item, and the no-component forms use DataBindingUtil's default
 * component.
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

public abstract class MeFollowListItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivEachFans;

    @NonNull
    public final android.widget.ImageView ivGender;

    @NonNull
    public final com.tg.base.view.PhotoView ivHead;

    @NonNull
    public final com.tg.base.view.GradeLevelView levelView;

    @NonNull
    public final com.zalveren.miaolive.ui.view.AnchorStatusView statusView;

    @NonNull
    public final android.widget.TextView tvName;

    /**
     * Typed as Object so the subclass can dispatch on whichever click interface the listener
     * implements; while it is null, this binding installs no click handler on the row.
     */
    @Bindable
    protected java.lang.Object mListener;

    /**
     * Defaults to 0 until setPosition runs, so a row bound without it reports position 0 when
     * clicked.
     */
    @Bindable
    protected int mPosition;

    /**
     * The six views arrive in the order of bindings slots 1 to 6, as the subclass passes them.
     */
    protected MeFollowListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivEachFans
        , android.widget.ImageView ivGender
        , com.tg.base.view.PhotoView ivHead
        , com.tg.base.view.GradeLevelView levelView
        , com.zalveren.miaolive.ui.view.AnchorStatusView statusView
        , android.widget.TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivEachFans = ivEachFans;
        this.ivGender = ivGender;
        this.ivHead = ivHead;
        this.levelView = levelView;
        this.statusView = statusView;
        this.tvName = tvName;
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
    public static MeFollowListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MeFollowListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MeFollowListItemBinding>inflateInternal(inflater, R.layout.me_follow_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static MeFollowListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MeFollowListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller must add the returned root to a hierarchy.
        return ViewDataBinding.<MeFollowListItemBinding>inflateInternal(inflater, R.layout.me_follow_list_item, null, false, component);
    }

    public static MeFollowListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MeFollowListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from me_follow_list_item.
        return (MeFollowListItemBinding) bind(component, view, R.layout.me_follow_list_item);
    }

}
