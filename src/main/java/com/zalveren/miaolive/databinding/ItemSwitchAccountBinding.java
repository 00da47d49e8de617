/*
 * Declares the binding for the item_switch_account row. It holds seven view fields and two
 * bindable variables: a listener kept as a plain Object and an int position. The setters are
 * abstract so the concrete binding can mark its dirty bits and schedule a rebind whenever either
 * value changes; the getters here read the fields directly. The static inflate and bind overloads
 * all resolve to R.layout.item_switch_account, and the short forms supply DataBindingUtil's
 * default component.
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

public abstract class ItemSwitchAccountBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor from the concrete binding's slot array,
     * currentIcon from slot 1 through switchButton from slot 7 in declaration order.
     */
    @NonNull
    public final android.widget.ImageView currentIcon;

    @NonNull
    public final android.widget.Button deleteButton;

    @NonNull
    public final com.tg.base.view.PhotoView headAvatar;

    @NonNull
    public final android.widget.TextView idText;

    @NonNull
    public final android.widget.TextView loginTypeText;

    @NonNull
    public final android.widget.TextView nickText;

    @NonNull
    public final android.widget.Button switchButton;

    /**
     * Typed as Object so the row can take any handler; the concrete binding checks at click time
     * which interface it implements, and a value of no matching type makes clicks do nothing.
     */
    @Bindable
    protected java.lang.Object mListener;

    /**
     * Row index handed to the listener on click; it holds 0 until setPosition is called.
     */
    @Bindable
    protected int mPosition;

    /**
     * The seven views arrive in the same order as the concrete binding's slots 1 to 7, so
     * reordering parameters means reordering those casts too.
     */
    protected ItemSwitchAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView currentIcon
        , android.widget.Button deleteButton
        , com.tg.base.view.PhotoView headAvatar
        , android.widget.TextView idText
        , android.widget.TextView loginTypeText
        , android.widget.TextView nickText
        , android.widget.Button switchButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currentIcon = currentIcon;
        this.deleteButton = deleteButton;
        this.headAvatar = headAvatar;
        this.idText = idText;
        this.loginTypeText = loginTypeText;
        this.nickText = nickText;
        this.switchButton = switchButton;
    }

    /**
     * The concrete binding stores the value and sets dirty bit 0x1 so the click handler is rebuilt
     * around the new listener.
     */
    public abstract void setListener(@Nullable java.lang.Object listener);

    @Nullable
    public java.lang.Object getListener() {
        // Returns the value as stored, which is null before any setListener call.
        return mListener;
    }

    /**
     * The concrete binding also notifies observers of BR.position and schedules a rebind.
     */
    public abstract void setPosition(int position);

    public int getPosition() {
        return mPosition;
    }

    @NonNull
    public static ItemSwitchAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default component; attachToRoot decides whether the row is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSwitchAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSwitchAccountBinding>inflateInternal(inflater, R.layout.item_switch_account, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSwitchAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller attaches the row, as a list adapter does when
        // it returns it.
        return ViewDataBinding.<ItemSwitchAccountBinding>inflateInternal(inflater, R.layout.item_switch_account, null, false, component);
    }

    public static ItemSwitchAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSwitchAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view through the layout id and casts the result to this type.
        return (ItemSwitchAccountBinding) bind(component, view, R.layout.item_switch_account);
    }

}
