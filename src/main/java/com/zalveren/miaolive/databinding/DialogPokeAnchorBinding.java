/*
 * Exposes the poke dialog's button and animation image as public fields and offers static
 * factories for the binding. Each inflate or bind overload without a component supplies
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin. The twin passes
 * R.layout.dialog_poke_anchor to the data binding library.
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

public abstract class DialogPokeAnchorBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnPoke;

    @NonNull
    public final com.tg.base.view.PhotoView ivPokeAnim;

    /**
     * Both views are stored exactly as the subclass passes them, from its slots 1 and 2.
     */
    protected DialogPokeAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnPoke
        , com.tg.base.view.PhotoView ivPokeAnim) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPoke = btnPoke;
        this.ivPokeAnim = ivPokeAnim;
    }

    @NonNull
    public static DialogPokeAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPokeAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogPokeAnchorBinding>inflateInternal(inflater, R.layout.dialog_poke_anchor, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPokeAnchorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPokeAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false returns a detached tree with no parent layout parameters.
        return ViewDataBinding.<DialogPokeAnchorBinding>inflateInternal(inflater, R.layout.dialog_poke_anchor, null, false, component);
    }

    public static DialogPokeAnchorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPokeAnchorBinding bind(@NonNull View view, @Nullable Object component) {
        // Forwards to the library with this layout id and casts the result to this type.
        return (DialogPokeAnchorBinding) bind(component, view, R.layout.dialog_poke_anchor);
    }

}
