/*
 * Gives typed access to the item_live_room_manager layout, which exposes no child view fields. The
 * four inflate overloads and two bind overloads all work with the item_live_room_manager layout
 * id. Overloads without a component use DataBindingUtil's default component.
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

public abstract class ItemLiveRoomManagerBinding extends ViewDataBinding {
    /**
     * Forwards the component, the root and the observed-field count to ViewDataBinding.
     */
    protected ItemLiveRoomManagerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemLiveRoomManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLiveRoomManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Uses the caller's component rather than the default to inflate item_live_room_manager.
        return ViewDataBinding.<ItemLiveRoomManagerBinding>inflateInternal(inflater, R.layout.item_live_room_manager, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLiveRoomManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLiveRoomManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemLiveRoomManagerBinding>inflateInternal(inflater, R.layout.item_live_room_manager, null, false, component);
    }

    /**
     * The view must be the root of an item_live_room_manager layout.
     */
    public static ItemLiveRoomManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiveRoomManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the item_live_room_manager layout id resolves to a subclass of
        // this type.
        return (ItemLiveRoomManagerBinding) bind(component, view, R.layout.item_live_room_manager);
    }

}
