/*
 * Exposes three id-bearing views of item_setting_manager: avatar, background and container. It
 * also holds one LiveRoom property, with a getter here and an abstract setter that the concrete
 * subclass implements. The static factories inflate or bind that layout through ViewDataBinding.
 * Overloads without a component argument add DataBindingUtil's default component. The views are
 * final, while the LiveRoom value can change at any time through setLiveRoom.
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

public abstract class ItemSettingManagerBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView avatar;

    @NonNull
    public final android.widget.LinearLayout background;

    @NonNull
    public final android.widget.FrameLayout container;

    /**
     * The backing field for the LiveRoom property. It may be null and is only written by a
     * subclass's setLiveRoom.
     */
    @Bindable
    protected com.zalveren.miaolive.model.LiveRoom mLiveRoom;

    /**
     * Only the views go through the constructor. mLiveRoom starts out null.
     */
    protected ItemSettingManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView avatar
        , android.widget.LinearLayout background
        , android.widget.FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.background = background;
        this.container = container;
    }

    /**
     * Subclasses must store the value and mark it dirty so the next binding pass sees it.
     */
    public abstract void setLiveRoom(@Nullable com.zalveren.miaolive.model.LiveRoom liveRoom);

    @Nullable
    public com.zalveren.miaolive.model.LiveRoom getLiveRoom() {
        // Returns whatever setLiveRoom last stored, or null if it was never called.
        return mLiveRoom;
    }

    @NonNull
    public static ItemSettingManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSettingManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_setting_manager and returns the subclass instance for the
        // new tree.
        return ViewDataBinding.<ItemSettingManagerBinding>inflateInternal(inflater, R.layout.item_setting_manager, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSettingManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSettingManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent. The root is returned unattached.
        return ViewDataBinding.<ItemSettingManagerBinding>inflateInternal(inflater, R.layout.item_setting_manager, null, false, component);
    }

    public static ItemSettingManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSettingManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an item_setting_manager tree, because the cast relies on
        // the layout id matching.
        return (ItemSettingManagerBinding) bind(component, view, R.layout.item_setting_manager);
    }

}
