/*
 * Abstract binding type for the dialog_red_packet_receive layout: it holds final references to
 * twelve views found by id and offers static inflate and bind factories. The concrete subclass
 * finds the views and hands them to the protected constructor, which passes the local field count
 * to ViewDataBinding before storing them. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_red_packet_receive.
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

public abstract class DialogRedPacketReceiveBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View b;

    @NonNull
    public final android.widget.CheckBox c;

    @NonNull
    public final android.view.View d;

    @NonNull
    public final android.view.View e;

    @NonNull
    public final android.view.View f;

    @NonNull
    public final android.view.View g;

    @NonNull
    public final android.view.View h;

    @NonNull
    public final android.view.View j;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView k;

    @NonNull
    public final android.widget.TextView l;

    @NonNull
    public final android.widget.TextView o;

    @NonNull
    public final android.widget.TextView q;

    /**
     * Views arrive already cast by the subclass in the same order as the fields; _localFieldCount
     * is the number of observable fields the subclass tracks, and
     * DialogRedPacketReceiveBindingImpl passes 0.
     */
    protected DialogRedPacketReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View b
        , android.widget.CheckBox c
        , android.view.View d
        , android.view.View e
        , android.view.View f
        , android.view.View g
        , android.view.View h
        , android.view.View j
        , androidx.recyclerview.widget.RecyclerView k
        , android.widget.TextView l
        , android.widget.TextView o
        , android.widget.TextView q) {
        super(_bindingComponent, _root, _localFieldCount);
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.j = j;
        this.k = k;
        this.l = l;
        this.o = o;
        this.q = q;
    }

    @NonNull
    public static DialogRedPacketReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRedPacketReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding attached to its root, typed
        // by the explicit type argument.
        return ViewDataBinding.<DialogRedPacketReceiveBinding>inflateInternal(inflater, R.layout.dialog_red_packet_receive, root, attachToRoot, component);
    }

    @NonNull
    public static DialogRedPacketReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRedPacketReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false keep the returned root detached.
        return ViewDataBinding.<DialogRedPacketReceiveBinding>inflateInternal(inflater, R.layout.dialog_red_packet_receive, null, false, component);
    }

    /**
     * For a view that is already inflated, such as one built by a dialog from this layout.
     */
    public static DialogRedPacketReceiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRedPacketReceiveBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so view must be the root of a dialog_red_packet_receive
        // layout.
        return (DialogRedPacketReceiveBinding) bind(component, view, R.layout.dialog_red_packet_receive);
    }

}
