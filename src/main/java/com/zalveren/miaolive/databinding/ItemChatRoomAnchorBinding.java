/*
 * Declares the binding API for the item_chat_room_anchor layout. It exposes the topRoot view, a
 * listener and a position held as bindable fields, and static factories that inflate the layout or
 * attach to a view already inflated. Writes to mListener and mPosition go through the abstract
 * setters, which the subclass implements to schedule a rebind. The getters here only read the
 * stored values. Every factory ends in ViewDataBinding.inflateInternal or bind with this layout
 * id, and uses the default component when none is given.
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

public abstract class ItemChatRoomAnchorBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View topRoot;

    @Bindable
    protected java.lang.Object mListener;

    @Bindable
    protected int mPosition;

    protected ItemChatRoomAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View topRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topRoot = topRoot;
    }

    public abstract void setListener(@Nullable java.lang.Object listener);

    @Nullable
    public java.lang.Object getListener() {
        return mListener;
    }

    public abstract void setPosition(int position);

    public int getPosition() {
        return mPosition;
    }

    @NonNull
    public static ItemChatRoomAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default DataBindingComponent, which is null unless one was installed
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatRoomAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemChatRoomAnchorBinding>inflateInternal(inflater, R.layout.item_chat_room_anchor, root, attachToRoot, component);
    }

    @NonNull
    public static ItemChatRoomAnchorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatRoomAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a container itself.
        return ViewDataBinding.<ItemChatRoomAnchorBinding>inflateInternal(inflater, R.layout.item_chat_room_anchor, null, false, component);
    }

    public static ItemChatRoomAnchorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChatRoomAnchorBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from this layout, using the layout id to
        // pick the binding class.
        return (ItemChatRoomAnchorBinding) bind(component, view, R.layout.item_chat_room_anchor);
    }

}
