/*
 * Exposes the avatar, the two icons and the name text of the select_chat_item_list layout as
 * fields. It also offers static calls to inflate that layout or bind to a view inflated from it.
 * Both routes go through ViewDataBinding, which creates the concrete subclass. That subclass finds
 * the views and passes them to the protected constructor, which stores each one once in a final
 * field.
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

public abstract class SelectChatItemListBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.CircleImageView avatar;

    @NonNull
    public final android.widget.ImageView levelIcon;

    @NonNull
    public final android.widget.ImageView liveIcon;

    @NonNull
    public final android.widget.TextView nameText;

    /**
     * Arguments must follow the field order. levelIcon and liveIcon share a type, so swapping them
     * would still compile.
     */
    protected SelectChatItemListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.CircleImageView avatar
        , android.widget.ImageView levelIcon
        , android.widget.ImageView liveIcon
        , android.widget.TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.levelIcon = levelIcon;
        this.liveIcon = liveIcon;
        this.nameText = nameText;
    }

    @NonNull
    public static SelectChatItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component argument is forwarded so that any binding adapters it supplies are used. The
     * shorter overloads pass DataBindingUtil's default component instead.
     */
    @NonNull
    @Deprecated
    public static SelectChatItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SelectChatItemListBinding>inflateInternal(inflater, R.layout.select_chat_item_list, root, attachToRoot, component);
    }

    @NonNull
    public static SelectChatItemListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelectChatItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SelectChatItemListBinding>inflateInternal(inflater, R.layout.select_chat_item_list, null, false, component);
    }

    public static SelectChatItemListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectChatItemListBinding bind(@NonNull View view, @Nullable Object component) {
        return (SelectChatItemListBinding) bind(component, view, R.layout.select_chat_item_list);
    }

}
