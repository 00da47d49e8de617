/*
 * Gives typed access to the fragment_task_total layout through three final view fields, two plain
 * Views and a RadioGroup, filled by the subclass constructor. Callers obtain an instance with
 * inflate, which creates the views from the layout, or with bind, which wraps an existing tree.
 * The overloads without a component argument use DataBindingUtil's default one.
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

public abstract class FragmentTaskTotalBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View c;

    @NonNull
    public final android.view.View d;

    @NonNull
    public final android.widget.RadioGroup e;

    /**
     * _localFieldCount is the number of observable fields the binding watches; the subclass passes
     * 0.
     */
    protected FragmentTaskTotalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View c
        , android.view.View d
        , android.widget.RadioGroup e) {
        super(_bindingComponent, _root, _localFieldCount);
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @NonNull
    public static FragmentTaskTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTaskTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTaskTotalBinding>inflateInternal(inflater, R.layout.fragment_task_total, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTaskTotalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false, so the root gets no layout params from a parent and is not
     * attached to one.
     */
    @NonNull
    @Deprecated
    public static FragmentTaskTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentTaskTotalBinding>inflateInternal(inflater, R.layout.fragment_task_total, null, false, component);
    }

    public static FragmentTaskTotalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on the library returning the binding class for fragment_task_total, the
     * layout id it is given here.
     */
    @Deprecated
    public static FragmentTaskTotalBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentTaskTotalBinding) bind(component, view, R.layout.fragment_task_total);
    }

}
