/*
 * Typed handle for the voice anchor room layout, holding four view references that are assigned
 * once in the constructor. Static factories either inflate the layout or bind a view that already
 * exists. Overloads that lack a component pass DataBindingUtil's default component to the
 * deprecated overload that takes one. That overload gives the layout id to the data binding
 * runtime. There are no variables, so the binding serves only to reach the views.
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

public abstract class FragmentVoiceAnchorRoomBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View contentLayout;

    @NonNull
    public final android.view.View emptyView;

    @NonNull
    public final com.app.ui.view.StickyRecyclerView recyclerView;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    /**
     * Views arrive in this order: contentLayout, emptyView, recyclerView, swipeRefresh. Subclasses
     * must keep that order to match the parameters. _localFieldCount is forwarded to the runtime
     * unchanged.
     */
    protected FragmentVoiceAnchorRoomBinding(Object _bindingComponent, View _root, int _localFieldCount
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
    public static FragmentVoiceAnchorRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true the inflated view is added to root. Otherwise root only supplies
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVoiceAnchorRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The runtime picks the concrete binding class from this layout id.
        return ViewDataBinding.<FragmentVoiceAnchorRoomBinding>inflateInternal(inflater, R.layout.fragment_voice_anchor_room, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentVoiceAnchorRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVoiceAnchorRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent, layout params declared on the layout's root element are dropped.
        return ViewDataBinding.<FragmentVoiceAnchorRoomBinding>inflateInternal(inflater, R.layout.fragment_voice_anchor_room, null, false, component);
    }

    public static FragmentVoiceAnchorRoomBinding bind(@NonNull View view) {
        // Fills in the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVoiceAnchorRoomBinding bind(@NonNull View view, @Nullable Object component) {
        // Fetches the binding for this layout from view and casts it, so view must be this
        // layout's root.
        return (FragmentVoiceAnchorRoomBinding) bind(component, view, R.layout.fragment_voice_anchor_room);
    }

}
