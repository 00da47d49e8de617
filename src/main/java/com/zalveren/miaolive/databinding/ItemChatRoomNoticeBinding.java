/*
 * Declares the binding API for the item_chat_room_notice layout. It exposes two TextViews,
 * tvContent and tvMsgContent, and declares no bindable variables, so callers write to the views
 * directly. The static factories either inflate the layout or attach to an existing view, and each
 * passes the default component when none is given before reaching ViewDataBinding.inflateInternal
 * or bind with this layout id.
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

public abstract class ItemChatRoomNoticeBinding extends ViewDataBinding {
    /**
     * The text view mapped from the id tv_content. The subclass sets it once in the constructor.
     */
    @NonNull
    public final android.widget.TextView tvContent;

    /**
     * The text view mapped from the id tvMsgContent.
     */
    @NonNull
    public final android.widget.TextView tvMsgContent;

    protected ItemChatRoomNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvContent
        , android.widget.TextView tvMsgContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvMsgContent = tvMsgContent;
    }

    @NonNull
    public static ItemChatRoomNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent, which is null unless the app installed one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatRoomNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemChatRoomNoticeBinding>inflateInternal(inflater, R.layout.item_chat_room_notice, root, attachToRoot, component);
    }

    @NonNull
    public static ItemChatRoomNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatRoomNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the returned root is not added to any container.
        return ViewDataBinding.<ItemChatRoomNoticeBinding>inflateInternal(inflater, R.layout.item_chat_room_notice, null, false, component);
    }

    public static ItemChatRoomNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChatRoomNoticeBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout. The layout id selects the binding
        // implementation.
        return (ItemChatRoomNoticeBinding) bind(component, view, R.layout.item_chat_room_notice);
    }

}
