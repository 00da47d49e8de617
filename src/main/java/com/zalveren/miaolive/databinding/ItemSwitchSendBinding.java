/*
 * Declares the binding for the item_switch_send layout, exposing its one TextView as nameText. The
 * static inflate and bind overloads all target R.layout.item_switch_send. The short forms add
 * DataBindingUtil's default component and defer to the deprecated forms, which reach
 * ViewDataBinding's inflater or binder. The concrete binding created there passes the view in
 * through the constructor.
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

public abstract class ItemSwitchSendBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from slot 1 of the concrete binding's view array.
     */
    @NonNull
    public final android.widget.TextView nameText;

    protected ItemSwitchSendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView nameText) {
        // _localFieldCount sizes ViewDataBinding's table of observed fields; the concrete binding
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
    }

    @NonNull
    public static ItemSwitchSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the inflated view is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSwitchSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSwitchSendBinding>inflateInternal(inflater, R.layout.item_switch_send, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSwitchSendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSwitchSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemSwitchSendBinding>inflateInternal(inflater, R.layout.item_switch_send, null, false, component);
    }

    public static ItemSwitchSendBinding bind(@NonNull View view) {
        // Binds an existing view that was inflated from item_switch_send.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSwitchSendBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding, and the result is cast to this type.
        return (ItemSwitchSendBinding) bind(component, view, R.layout.item_switch_send);
    }

}
