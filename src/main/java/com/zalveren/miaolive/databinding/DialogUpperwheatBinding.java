/*
 * Declares the binding type for the dialog_upperwheat layout, holding direct references to two
 * buttons, a RecyclerView and a countdown TextView. The constructor assigns the fields once from
 * the views the subclass looks up, so they are final and ready as soon as inflate or bind returns.
 * The static overloads end in the library's inflateInternal or bind with this layout id, and
 * substitute the default component when none is passed. No bindable variables are declared, so
 * callers work with the views directly.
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

public abstract class DialogUpperwheatBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnClose;

    @NonNull
    public final android.widget.Button btnConfirm;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView tvCountDown;

    /**
     * The argument order must match the slot order the subclass passes: close, confirm, list,
     * countdown.
     */
    protected DialogUpperwheatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnClose
        , android.widget.Button btnConfirm
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView tvCountDown) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnConfirm = btnConfirm;
        this.recyclerView = recyclerView;
        this.tvCountDown = tvCountDown;
    }

    @NonNull
    public static DialogUpperwheatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogUpperwheatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogUpperwheatBinding>inflateInternal(inflater, R.layout.dialog_upperwheat, root, attachToRoot, component);
    }

    @NonNull
    public static DialogUpperwheatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogUpperwheatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view is not attached and no layout params from a parent are
        // applied.
        return ViewDataBinding.<DialogUpperwheatBinding>inflateInternal(inflater, R.layout.dialog_upperwheat, null, false, component);
    }

    public static DialogUpperwheatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogUpperwheatBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from dialog_upperwheat.
        return (DialogUpperwheatBinding) bind(component, view, R.layout.dialog_upperwheat);
    }

}
