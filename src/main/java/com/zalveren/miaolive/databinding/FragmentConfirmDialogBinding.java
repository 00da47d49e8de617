/*
 * Binding type for the confirm dialog fragment layout, exposing its left and right buttons and
 * message text as final fields and one bindable click listener. Inflate and bind overloads without
 * a component supply DataBindingUtil's default and call ViewDataBinding with
 * R.layout.fragment_confirm_dialog. The subclass implements setClickListener; the listener it
 * stores in mClickListener is applied to both buttons only when bindings execute, so setting it
 * does not change any view until that pass.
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

public abstract class FragmentConfirmDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button leftButton;

    @NonNull
    public final android.widget.Button rightButton;

    @NonNull
    public final android.widget.TextView tvMessage;

    /**
     * Holds the listener set through setClickListener or the click variable; null until one is
     * set.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    protected FragmentConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button leftButton
        , android.widget.Button rightButton
        , android.widget.TextView tvMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.tvMessage = tvMessage;
    }

    /**
     * The implementation stores the listener, marks it dirty and requests a rebind.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static FragmentConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root receives the inflated view only when attachToRoot is true; otherwise it just
        // supplies layout parameters.
        return ViewDataBinding.<FragmentConfirmDialogBinding>inflateInternal(inflater, R.layout.fragment_confirm_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentConfirmDialogBinding>inflateInternal(inflater, R.layout.fragment_confirm_dialog, null, false, component);
    }

    public static FragmentConfirmDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentConfirmDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the generic binding found for this layout id to this type.
        return (FragmentConfirmDialogBinding) bind(component, view, R.layout.fragment_confirm_dialog);
    }

}
