/*
 * Abstract binding for the dialog_room_wx_public_number layout, with no view fields of its own and
 * a single bindable click-listener variable. Static inflate and bind factories create or attach
 * the binding through ViewDataBinding with R.layout.dialog_room_wx_public_number. setOnClick is
 * left to the subclass, which records the listener in mOnClick and applies it to the layout's
 * buttons during rebinding.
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

public abstract class DialogRoomWxPublicNumberBinding extends ViewDataBinding {
    /**
     * Stored by the subclass's setOnClick and returned by getOnClick; remains null until set.
     */
    @Bindable
    protected android.view.View.OnClickListener mOnClick;

    /**
     * No views are passed up; the subclass keeps the views it needs privately.
     */
    protected DialogRoomWxPublicNumberBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass sets dirty bit 0x1 and schedules a rebind, so the listener reaches the views
     * asynchronously.
     */
    public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static DialogRoomWxPublicNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRoomWxPublicNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root is added to root only when attachToRoot is true.
        return ViewDataBinding.<DialogRoomWxPublicNumberBinding>inflateInternal(inflater, R.layout.dialog_room_wx_public_number, root, attachToRoot, component);
    }

    @NonNull
    public static DialogRoomWxPublicNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRoomWxPublicNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent ViewGroup.
        return ViewDataBinding.<DialogRoomWxPublicNumberBinding>inflateInternal(inflater, R.layout.dialog_room_wx_public_number, null, false, component);
    }

    public static DialogRoomWxPublicNumberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRoomWxPublicNumberBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result, so view has to be the root of this layout.
        return (DialogRoomWxPublicNumberBinding) bind(component, view, R.layout.dialog_room_wx_public_number);
    }

}
