/*
 * Gives typed access to the four views with ids in the view_red_active_input layout: one EditText
 * and three TextViews. Callers get an instance in one of two ways. The static inflate overloads
 * build the layout, and bind wraps a view that is already inflated. Both routes end in
 * ViewDataBinding, which creates the concrete subclass, and that subclass's constructor hands
 * these views in. The fields are final and set once, so they are valid as soon as inflate or bind
 * returns.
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

public abstract class ViewRedActiveInputBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etInput;

    @NonNull
    public final android.widget.TextView tvAction;

    @NonNull
    public final android.widget.TextView tvTip;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Subclasses pass the views in the order of their id slots 1 to 4. The local field count is
     * the number of observable fields the binding watches.
     */
    protected ViewRedActiveInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etInput
        , android.widget.TextView tvAction
        , android.widget.TextView tvTip
        , android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInput = etInput;
        this.tvAction = tvAction;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ViewRedActiveInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default binding component. The root and attachToRoot arguments
        // behave as in LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewRedActiveInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewRedActiveInputBinding>inflateInternal(inflater, R.layout.view_red_active_input, root, attachToRoot, component);
    }

    @NonNull
    public static ViewRedActiveInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewRedActiveInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root gets no parent layout params and is not
        // attached. The caller must add binding.getRoot() to a container itself.
        return ViewDataBinding.<ViewRedActiveInputBinding>inflateInternal(inflater, R.layout.view_red_active_input, null, false, component);
    }

    public static ViewRedActiveInputBinding bind(@NonNull View view) {
        // Does not inflate anything. It wraps a view tree that already exists.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewRedActiveInputBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast to this type holds only for a view that was inflated from
        // view_red_active_input.
        return (ViewRedActiveInputBinding) bind(component, view, R.layout.view_red_active_input);
    }

}
