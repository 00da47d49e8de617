/*
 * Holds fourteen views of the dialog_red_packet_cover layout as public final fields, assigned once
 * in the constructor, and supplies static factories for the binding. The inflate and bind
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to their deprecated
 * counterparts. Those call the data binding library with R.layout.dialog_red_packet_cover. The
 * class declares no variables or listeners of its own.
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

public abstract class DialogRedPacketCoverBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView b;

    @NonNull
    public final android.view.View c;

    @NonNull
    public final android.view.View d;

    @NonNull
    public final android.view.View e;

    @NonNull
    public final android.view.View f;

    @NonNull
    public final android.view.View g;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView h;

    @NonNull
    public final android.widget.TextView i;

    @NonNull
    public final android.widget.TextView j;

    @NonNull
    public final android.widget.TextView k;

    @NonNull
    public final android.widget.TextView l;

    @NonNull
    public final android.widget.TextView m;

    @NonNull
    public final android.view.View n;

    @NonNull
    public final android.view.View o;

    protected DialogRedPacketCoverBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView b
        , android.view.View c
        , android.view.View d
        , android.view.View e
        , android.view.View f
        , android.view.View g
        , androidx.recyclerview.widget.RecyclerView h
        , android.widget.TextView i
        , android.widget.TextView j
        , android.widget.TextView k
        , android.widget.TextView l
        , android.widget.TextView m
        , android.view.View n
        , android.view.View o) {
        super(_bindingComponent, _root, _localFieldCount);
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
    }

    @NonNull
    public static DialogRedPacketCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRedPacketCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogRedPacketCoverBinding>inflateInternal(inflater, R.layout.dialog_red_packet_cover, root, attachToRoot, component);
    }

    @NonNull
    public static DialogRedPacketCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRedPacketCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false returns a tree with no parent layout parameters, which the caller
        // must attach itself.
        return ViewDataBinding.<DialogRedPacketCoverBinding>inflateInternal(inflater, R.layout.dialog_red_packet_cover, null, false, component);
    }

    public static DialogRedPacketCoverBinding bind(@NonNull View view) {
        // Convenience form that supplies the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRedPacketCoverBinding bind(@NonNull View view, @Nullable Object component) {
        // Hands the view and this layout id to the library and casts the returned binding to this
        // type.
        return (DialogRedPacketCoverBinding) bind(component, view, R.layout.dialog_red_packet_cover);
    }

}
