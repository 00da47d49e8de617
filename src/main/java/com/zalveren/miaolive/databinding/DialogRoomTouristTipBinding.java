/*
 * Abstract binding for the dialog_room_tourist_tip layout, exposing one TextView and a bindable
 * click-listener variable. Callers inflate or bind through the static factories, then hand a
 * listener to setOnClick; the subclass stores it in mOnClick and applies it to the layout's
 * clickable views on the next rebind. getOnClick reads back whatever was last stored.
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

public abstract class DialogRoomTouristTipBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTip;

    /**
     * Written only by the subclass's setOnClick and read there during executeBindings; null until
     * a listener is set.
     */
    @Bindable
    protected android.view.View.OnClickListener mOnClick;

    /**
     * DialogRoomTouristTipBindingImpl passes 0 for _localFieldCount and the view from its slot 1
     * as tvTip.
     */
    protected DialogRoomTouristTipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTip = tvTip;
    }

    /**
     * The implementation stores the listener, sets dirty bit 0x1, notifies BR.onClick and requests
     * a rebind, so views update later rather than within this call.
     */
    public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static DialogRoomTouristTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRoomTouristTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.dialog_room_tourist_tip under root, adding it only when attachToRoot
        // is true.
        return ViewDataBinding.<DialogRoomTouristTipBinding>inflateInternal(inflater, R.layout.dialog_room_tourist_tip, root, attachToRoot, component);
    }

    @NonNull
    public static DialogRoomTouristTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRoomTouristTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false return a detached root with no parent LayoutParams.
        return ViewDataBinding.<DialogRoomTouristTipBinding>inflateInternal(inflater, R.layout.dialog_room_tourist_tip, null, false, component);
    }

    public static DialogRoomTouristTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRoomTouristTipBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a dialog_room_tourist_tip layout for the cast to succeed.
        return (DialogRoomTouristTipBinding) bind(component, view, R.layout.dialog_room_tourist_tip);
    }

}
