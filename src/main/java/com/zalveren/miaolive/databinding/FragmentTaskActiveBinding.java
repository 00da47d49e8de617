/*
 * Gives typed access to the fragment_task_active layout through five final view fields: a
 * ProgressBar, an ImageView, a RecyclerView and two TextViews, each set once by the constructor.
 * The layout declares no bindable variables. The class therefore only offers the static inflate
 * and bind entry points, which pass the layout id and leave building the concrete binding to
 * ViewDataBinding.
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

public abstract class FragmentTaskActiveBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ProgressBar f;

    @NonNull
    public final android.widget.ImageView g;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView h;

    @NonNull
    public final android.widget.TextView j;

    @NonNull
    public final android.widget.TextView k;

    /**
     * Takes the views in the same order as the subclass's slots 1 to 5. The argument order has to
     * match the casts made there, especially for the two TextView parameters, which the compiler
     * cannot tell apart.
     */
    protected FragmentTaskActiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar f
        , android.widget.ImageView g
        , androidx.recyclerview.widget.RecyclerView h
        , android.widget.TextView j
        , android.widget.TextView k) {
        super(_bindingComponent, _root, _localFieldCount);
        this.f = f;
        this.g = g;
        this.h = h;
        this.j = j;
        this.k = k;
    }

    @NonNull
    public static FragmentTaskActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTaskActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTaskActiveBinding>inflateInternal(inflater, R.layout.fragment_task_active, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the returned root stands alone until
     * the caller adds it somewhere.
     */
    @NonNull
    public static FragmentTaskActiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTaskActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentTaskActiveBinding>inflateInternal(inflater, R.layout.fragment_task_active, null, false, component);
    }

    public static FragmentTaskActiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTaskActiveBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentTaskActiveBinding) bind(component, view, R.layout.fragment_task_active);
    }

}
