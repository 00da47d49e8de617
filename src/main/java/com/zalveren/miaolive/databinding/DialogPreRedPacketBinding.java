/*
 * Exposes three views of the dialog_pre_red_packet layout as public fields and provides static
 * factories for the binding. Overloads without a component add
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated versions. Those call the data
 * binding library with R.layout.dialog_pre_red_packet.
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

public abstract class DialogPreRedPacketBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View b;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView c;

    @NonNull
    public final android.view.View e;

    /**
     * The three views are stored in the order the Impl passes them, from its slots 1 to 3.
     * _localFieldCount counts observable slots and is 0 from the Impl.
     */
    protected DialogPreRedPacketBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View b
        , androidx.recyclerview.widget.RecyclerView c
        , android.view.View e) {
        super(_bindingComponent, _root, _localFieldCount);
        this.b = b;
        this.c = c;
        this.e = e;
    }

    @NonNull
    public static DialogPreRedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPreRedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogPreRedPacketBinding>inflateInternal(inflater, R.layout.dialog_pre_red_packet, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPreRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPreRedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the result is a detached tree without parent layout
        // parameters.
        return ViewDataBinding.<DialogPreRedPacketBinding>inflateInternal(inflater, R.layout.dialog_pre_red_packet, null, false, component);
    }

    public static DialogPreRedPacketBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPreRedPacketBinding bind(@NonNull View view, @Nullable Object component) {
        // Hands the view and this layout id to the library and casts the result to this type.
        return (DialogPreRedPacketBinding) bind(component, view, R.layout.dialog_pre_red_packet);
    }

}
