/*
 * Gives typed access to the two id-bearing views of the item_room_manager layout, ivAvatar and
 * tvRole. It also offers static factories that either inflate that layout or wrap a tree that is
 * already inflated. Each factory without a component argument passes DataBindingUtil's default
 * component to its deprecated twin. That twin hands the layout resource to ViewDataBinding, which
 * creates the concrete subclass and returns it under this type. The view fields are final and set
 * once, so a binding stays tied to the tree it was built from.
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

public abstract class ItemRoomManagerBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView ivAvatar;

    @NonNull
    public final android.widget.TextView tvRole;

    /**
     * Only subclasses call this. They pass in the views they found in the tree, and the local
     * field count goes to ViewDataBinding unchanged.
     */
    protected ItemRoomManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivAvatar
        , android.widget.TextView tvRole) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvRole = tvRole;
    }

    @NonNull
    public static ItemRoomManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRoomManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the new tree is added to root. Otherwise root only supplies
        // layout params, as with LayoutInflater.
        return ViewDataBinding.<ItemRoomManagerBinding>inflateInternal(inflater, R.layout.item_room_manager, root, attachToRoot, component);
    }

    @NonNull
    public static ItemRoomManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRoomManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root gets no parent layout params and is attached nowhere.
        return ViewDataBinding.<ItemRoomManagerBinding>inflateInternal(inflater, R.layout.item_room_manager, null, false, component);
    }

    public static ItemRoomManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRoomManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an item_room_manager tree, because the lookup keys on that
        // layout id and the cast depends on it.
        return (ItemRoomManagerBinding) bind(component, view, R.layout.item_room_manager);
    }

}
