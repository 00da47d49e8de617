/*
 * Typed handle on the dialog_free_up layout. It exposes the cancel button, confirm button and
 * content text as final fields set once at construction. It declares no bindable variables, so
 * callers set text and listeners on these fields directly. The static inflate and bind methods
 * create or attach the binding for this layout, using the default component unless one is passed
 * to the deprecated forms.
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

public abstract class DialogFreeUpBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnCancel;

    @NonNull
    public final android.widget.Button btnConfirm;

    @NonNull
    public final android.widget.TextView tvContent;

    /**
     * Takes the three views already resolved from slots 1 to 3 of the subclass's bindings array,
     * in the order the subclass casts them.
     */
    protected DialogFreeUpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnCancel
        , android.widget.Button btnConfirm
        , android.widget.TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.tvContent = tvContent;
    }

    @NonNull
    public static DialogFreeUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true, the new view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFreeUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here or in the two-argument form, with the layout id fixed to
        // dialog_free_up.
        return ViewDataBinding.<DialogFreeUpBinding>inflateInternal(inflater, R.layout.dialog_free_up, root, attachToRoot, component);
    }

    @NonNull
    public static DialogFreeUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFreeUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must place the view.
        return ViewDataBinding.<DialogFreeUpBinding>inflateInternal(inflater, R.layout.dialog_free_up, null, false, component);
    }

    public static DialogFreeUpBinding bind(@NonNull View view) {
        // Attaches to an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFreeUpBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from dialog_free_up.
        return (DialogFreeUpBinding) bind(component, view, R.layout.dialog_free_up);
    }

}
