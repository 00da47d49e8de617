/*
 * Declares the binding type for layout_input, exposing btnConfirm (a Button), etContent (an
 * EditText) and the TextViews tvCount, tvTitle and tvTopTitle, each set once by the constructor.
 * The static inflate overloads build a fresh tree from layout_input, and bind wraps an existing
 * one. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * forms that take one explicitly.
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

public abstract class LayoutInputBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnConfirm;

    @NonNull
    public final android.widget.EditText etContent;

    @NonNull
    public final android.widget.TextView tvCount;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvTopTitle;

    /**
     * After the Button and EditText come three TextViews in the order tvCount, tvTitle,
     * tvTopTitle. Because they share one type they would compile in any order, so the caller's
     * order decides which view each field gets.
     */
    protected LayoutInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnConfirm
        , android.widget.EditText etContent
        , android.widget.TextView tvCount
        , android.widget.TextView tvTitle
        , android.widget.TextView tvTopTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.etContent = etContent;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
        this.tvTopTitle = tvTopTitle;
    }

    @NonNull
    public static LayoutInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root; with false, root only lends layout
        // params.
        return ViewDataBinding.<LayoutInputBinding>inflateInternal(inflater, R.layout.layout_input, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutInputBinding>inflateInternal(inflater, R.layout.layout_input, null, false, component);
    }

    public static LayoutInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutInputBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast needs the view to come from layout_input.
        return (LayoutInputBinding) bind(component, view, R.layout.layout_input);
    }

}
