/*
 * Holds typed references to the four views of the red packet member item layout and offers inflate
 * and bind entry points for R.layout.item_red_packet_member. The concrete
 * ItemRedPacketMemberBindingImpl maps the layout and passes the four views into the constructor in
 * slot order 1 to 4.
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

public abstract class ItemRedPacketMemberBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView ivMemberAvatar;

    @NonNull
    public final android.widget.ImageView ivMemberHeat;

    @NonNull
    public final android.widget.TextView tvMemberName;

    @NonNull
    public final android.widget.TextView tvMemberTotal;

    /**
     * Parameter order matches slots 1 to 4 of the subclass: ivMemberAvatar, ivMemberHeat,
     * tvMemberName, tvMemberTotal.
     */
    protected ItemRedPacketMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivMemberAvatar
        , android.widget.ImageView ivMemberHeat
        , android.widget.TextView tvMemberName
        , android.widget.TextView tvMemberTotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMemberAvatar = ivMemberAvatar;
        this.ivMemberHeat = ivMemberHeat;
        this.tvMemberName = tvMemberName;
        this.tvMemberTotal = tvMemberTotal;
    }

    @NonNull
    public static ItemRedPacketMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless the app set one through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRedPacketMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRedPacketMemberBinding>inflateInternal(inflater, R.layout.item_red_packet_member, root, attachToRoot, component);
    }

    @NonNull
    public static ItemRedPacketMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRedPacketMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so no parent layout params are applied and the caller
        // attaches the view.
        return ViewDataBinding.<ItemRedPacketMemberBinding>inflateInternal(inflater, R.layout.item_red_packet_member, null, false, component);
    }

    public static ItemRedPacketMemberBinding bind(@NonNull View view) {
        // The view must be the inflated root of item_red_packet_member for the library lookup to
        // succeed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRedPacketMemberBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRedPacketMemberBinding) bind(component, view, R.layout.item_red_packet_member);
    }

}
