/*
 * Gives typed access to a layout holding one RecyclerView and provides static entry points that
 * inflate or bind it. Each overload without a component fetches the default DataBindingComponent
 * and calls the deprecated overload that takes one. That overload calls into ViewDataBinding with
 * R.layout.user_detail_fragment.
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

public abstract class UserDetailFragmentBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the slot mapped for recycler_view.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * _localFieldCount is how many observable fields the subclass tracks; the implementation
     * passes 0.
     */
    protected UserDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static UserDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root.
        return ViewDataBinding.<UserDetailFragmentBinding>inflateInternal(inflater, R.layout.user_detail_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static UserDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so nothing is attached and no parent layout params are applied.
        return ViewDataBinding.<UserDetailFragmentBinding>inflateInternal(inflater, R.layout.user_detail_fragment, null, false, component);
    }

    public static UserDetailFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from user_detail_fragment.
        return (UserDetailFragmentBinding) bind(component, view, R.layout.user_detail_fragment);
    }

}
