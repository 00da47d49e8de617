/*
 * Holds typed references to the eight views with ids in the item_fans_group layout and offers
 * static factories that either inflate that layout or wrap a root already inflated from it. Every
 * factory ends in a ViewDataBinding helper given R.layout.item_fans_group. The object that comes
 * back is a subclass such as ItemFansGroupBindingImpl, which fills these final fields through the
 * protected constructor.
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

public abstract class ItemFansGroupBinding extends ViewDataBinding {
    /**
     * Each view field is final and non-null. It is set once in the constructor from the view found
     * by its id, so it stays valid for the binding's whole lifetime.
     */
    @NonNull
    public final com.zalveren.miaolive.ui.view.FansGroupFlagView fansGroupFlag;

    @NonNull
    public final com.tg.base.view.PhotoView ivAvatar;

    @NonNull
    public final android.widget.ImageView ivShortIdx;

    @NonNull
    public final android.widget.ImageView ivTag;

    @NonNull
    public final com.tg.base.view.GradeLevelView levelView;

    @NonNull
    public final android.widget.TextView tvIntimacy;

    @NonNull
    public final android.widget.TextView tvInvalid;

    @NonNull
    public final android.widget.TextView tvName;

    /**
     * The subclass passes views in this exact order, casting bindings[1] through bindings[8] into
     * these parameters. Reordering one side without the other hands a view to the wrong parameter.
     */
    protected ItemFansGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalveren.miaolive.ui.view.FansGroupFlagView fansGroupFlag
        , com.tg.base.view.PhotoView ivAvatar
        , android.widget.ImageView ivShortIdx
        , android.widget.ImageView ivTag
        , com.tg.base.view.GradeLevelView levelView
        , android.widget.TextView tvIntimacy
        , android.widget.TextView tvInvalid
        , android.widget.TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fansGroupFlag = fansGroupFlag;
        this.ivAvatar = ivAvatar;
        this.ivShortIdx = ivShortIdx;
        this.ivTag = ivTag;
        this.levelView = levelView;
        this.tvIntimacy = tvIntimacy;
        this.tvInvalid = tvInvalid;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemFansGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil.getDefaultComponent and may be null
        // when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFansGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemFansGroupBinding>inflateInternal(inflater, R.layout.item_fans_group, root, attachToRoot, component);
    }

    @NonNull
    public static ItemFansGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFansGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the root's layout_ attributes are not
        // resolved against any parent and the caller must add the view itself.
        return ViewDataBinding.<ItemFansGroupBinding>inflateInternal(inflater, R.layout.item_fans_group, null, false, component);
    }

    public static ItemFansGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFansGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the inherited result, which is a plain ViewDataBinding. The view passed
        // in should be the root of an item_fans_group layout.
        return (ItemFansGroupBinding) bind(component, view, R.layout.item_fans_group);
    }

}
