/*
 * Declares the binding API for the item_chat_room_manager layout. It exposes a PhotoView (ivHead)
 * and two TextViews (tvIdx, tvName), keeps a listener and a position as bindable fields, and
 * offers static factories that inflate the layout or bind an existing view. The subclass supplies
 * setListener and setPosition, which store the values and schedule a rebind. The getters here just
 * return what was stored. All factories reach ViewDataBinding.inflateInternal or bind with this
 * layout's id.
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

public abstract class ItemChatRoomManagerBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView ivHead;

    @NonNull
    public final android.widget.TextView tvIdx;

    @NonNull
    public final android.widget.TextView tvName;

    @Bindable
    protected java.lang.Object mListener;

    @Bindable
    protected int mPosition;

    protected ItemChatRoomManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivHead
        , android.widget.TextView tvIdx
        , android.widget.TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHead = ivHead;
        this.tvIdx = tvIdx;
        this.tvName = tvName;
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
    public static ItemChatRoomManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent, which stays null unless the app installed one
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatRoomManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemChatRoomManagerBinding>inflateInternal(inflater, R.layout.item_chat_room_manager, root, attachToRoot, component);
    }

    @NonNull
    public static ItemChatRoomManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatRoomManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root to a container itself.
        return ViewDataBinding.<ItemChatRoomManagerBinding>inflateInternal(inflater, R.layout.item_chat_room_manager, null, false, component);
    }

    public static ItemChatRoomManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChatRoomManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout. The layout id selects the binding
        // implementation.
        return (ItemChatRoomManagerBinding) bind(component, view, R.layout.item_chat_room_manager);
    }

}
