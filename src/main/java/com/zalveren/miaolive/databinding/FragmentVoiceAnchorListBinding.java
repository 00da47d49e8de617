/*
 * Typed handle for the voice anchor list layout, exposing four view references that are fixed once
 * in the constructor. It also has static factories that either inflate the layout or wrap a view
 * that is already inflated. Each overload without a component supplies DataBindingUtil's default
 * component and forwards to the overload that takes one. That overload passes the layout id to the
 * data binding runtime. No variables are declared, so callers use the binding only to reach the
 * views.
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

public abstract class FragmentVoiceAnchorListBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View contentLayout;

    @NonNull
    public final android.view.View emptyView;

    @NonNull
    public final com.app.ui.view.StickyRecyclerView recyclerView;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    /**
     * Subclasses pass the views found in the tree in this order: contentLayout, emptyView,
     * recyclerView, swipeRefresh. _localFieldCount is the number of observable fields the binding
     * watches.
     */
    protected FragmentVoiceAnchorListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View contentLayout
        , android.view.View emptyView
        , com.app.ui.view.StickyRecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public static FragmentVoiceAnchorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root. With false, root still supplies
        // the layout params but the view stays detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVoiceAnchorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id tells the runtime which concrete binding class to build for the inflated
        // tree.
        return ViewDataBinding.<FragmentVoiceAnchorListBinding>inflateInternal(inflater, R.layout.fragment_voice_anchor_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentVoiceAnchorListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVoiceAnchorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflater ignores any layout params declared on the layout's root
        // element.
        return ViewDataBinding.<FragmentVoiceAnchorListBinding>inflateInternal(inflater, R.layout.fragment_voice_anchor_list, null, false, component);
    }

    public static FragmentVoiceAnchorListBinding bind(@NonNull View view) {
        // Uses the default component, the same way the inflate overloads without a component do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVoiceAnchorListBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id on view and casts it, so view must be the root
        // of this layout.
        return (FragmentVoiceAnchorListBinding) bind(component, view, R.layout.fragment_voice_anchor_list);
    }

}
