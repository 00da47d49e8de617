/*
 * Abstract binding for the item_message_red_give layout that exposes two TextView fields,
 * tvContent and tvRedPacketMessage, and declares no bindable variables. An instance comes from an
 * inflate overload, which inflates that layout, or from bind on an existing view. The concrete
 * subclass finds both views and passes them to the constructor.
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

public abstract class ItemMessageRedGiveBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvContent;

    @NonNull
    public final android.widget.TextView tvRedPacketMessage;

    /**
     * The views arrive already cast by the subclass; the constructor only stores them in the final
     * fields.
     */
    protected ItemMessageRedGiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvContent
        , android.widget.TextView tvRedPacketMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvRedPacketMessage = tvRedPacketMessage;
    }

    @NonNull
    public static ItemMessageRedGiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil, which may be null when none has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMessageRedGiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMessageRedGiveBinding>inflateInternal(inflater, R.layout.item_message_red_give, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMessageRedGiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root view is returned detached and without parent
        // layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMessageRedGiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false attach flag mean the caller adds the returned root to a
        // hierarchy itself.
        return ViewDataBinding.<ItemMessageRedGiveBinding>inflateInternal(inflater, R.layout.item_message_red_give, null, false, component);
    }

    public static ItemMessageRedGiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMessageRedGiveBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds against the item_message_red_give layout id and casts the resulting binding to
        // this type.
        return (ItemMessageRedGiveBinding) bind(component, view, R.layout.item_message_red_give);
    }

}
