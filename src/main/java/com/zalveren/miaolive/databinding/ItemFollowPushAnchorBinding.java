/*
 * Exposes the four views with ids in item_follow_push_anchor (the check box cbPush, the avatar
 * ivAvatar and the text views tvContent and tvName) and offers static ways to obtain such a
 * binding. inflate creates a fresh view tree from R.layout.item_follow_push_anchor, while bind
 * wraps a root that already exists. Both may take an explicit component or fall back to
 * DataBindingUtil's default.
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

public abstract class ItemFollowPushAnchorBinding extends ViewDataBinding {
    /**
     * Nothing in the binding writes to these views, so callers fill them directly.
     */
    @NonNull
    public final android.widget.CheckBox cbPush;

    @NonNull
    public final com.tg.base.view.PhotoView ivAvatar;

    @NonNull
    public final android.widget.TextView tvContent;

    @NonNull
    public final android.widget.TextView tvName;

    /**
     * The argument order is tied to the subclass's casts of bindings[1] through bindings[4].
     */
    protected ItemFollowPushAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox cbPush
        , com.tg.base.view.PhotoView ivAvatar
        , android.widget.TextView tvContent
        , android.widget.TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbPush = cbPush;
        this.ivAvatar = ivAvatar;
        this.tvContent = tvContent;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemFollowPushAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFollowPushAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemFollowPushAnchorBinding>inflateInternal(inflater, R.layout.item_follow_push_anchor, root, attachToRoot, component);
    }

    @NonNull
    public static ItemFollowPushAnchorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFollowPushAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the returned root and supply its
        // layout params.
        return ViewDataBinding.<ItemFollowPushAnchorBinding>inflateInternal(inflater, R.layout.item_follow_push_anchor, null, false, component);
    }

    public static ItemFollowPushAnchorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFollowPushAnchorBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the generic ViewDataBinding result to this layout's type.
        return (ItemFollowPushAnchorBinding) bind(component, view, R.layout.item_follow_push_anchor);
    }

}
