/*
 * Exposes the two text views of the item_message_red_grab layout as public final fields and offers
 * static factories that either inflate that layout or attach to a view already built from it. Each
 * inflate and bind overload without a component argument fetches DataBindingUtil's default
 * component and forwards to its component-taking twin, so every path ends in the ViewDataBinding
 * helpers keyed by R.layout.item_message_red_grab. A concrete subclass locates the views and hands
 * them to the protected constructor.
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

public abstract class ItemMessageRedGrabBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvContent;

    @NonNull
    public final android.widget.TextView tvRedPacketMessage;

    /**
     * Subclasses pass views already found in the inflated tree; both fields are final, so they
     * stay the same instances for as long as this binding lives.
     */
    protected ItemMessageRedGrabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvContent
        , android.widget.TextView tvRedPacketMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvRedPacketMessage = tvRedPacketMessage;
    }

    @NonNull
    public static ItemMessageRedGrabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMessageRedGrabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMessageRedGrabBinding>inflateInternal(inflater, R.layout.item_message_red_grab, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMessageRedGrabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMessageRedGrabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMessageRedGrabBinding>inflateInternal(inflater, R.layout.item_message_red_grab, null, false, component);
    }

    /**
     * The view must be the root of an item_message_red_grab hierarchy, because the layout id
     * passed along decides which concrete binding is built for it.
     */
    public static ItemMessageRedGrabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMessageRedGrabBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMessageRedGrabBinding) bind(component, view, R.layout.item_message_red_grab);
    }

}
