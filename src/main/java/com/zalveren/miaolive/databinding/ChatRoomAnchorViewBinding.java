/*
 * Exposes the three views of the chat room anchor layout, a text view, a recycler view and a
 * second text view. Static factories inflate or bind that layout. The inflate overloads differ
 * only in parent handling and binding component, and each resolves to chat_room_anchor_view, so
 * every binding they return carries the same three fields.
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

public abstract class ChatRoomAnchorViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView clTime;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMicContainer;

    @NonNull
    public final android.widget.TextView tvTimeContent;

    /**
     * The three views must be passed in slot order 1 to 3, which is how the subclass reads them.
     */
    protected ChatRoomAnchorViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView clTime
        , androidx.recyclerview.widget.RecyclerView rvMicContainer
        , android.widget.TextView tvTimeContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTime = clTime;
        this.rvMicContainer = rvMicContainer;
        this.tvTimeContent = tvTimeContent;
    }

    @NonNull
    public static ChatRoomAnchorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatRoomAnchorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ChatRoomAnchorViewBinding>inflateInternal(inflater, R.layout.chat_room_anchor_view, root, attachToRoot, component);
    }

    @NonNull
    public static ChatRoomAnchorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatRoomAnchorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ChatRoomAnchorViewBinding>inflateInternal(inflater, R.layout.chat_room_anchor_view, null, false, component);
    }

    /**
     * Wraps an already inflated chat_room_anchor_view; the cast assumes the binding found for that
     * view is of this type.
     */
    public static ChatRoomAnchorViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatRoomAnchorViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatRoomAnchorViewBinding) bind(component, view, R.layout.chat_room_anchor_view);
    }

}
