/*
 * Holds typed references to the four views of the item_upper_wheat layout (two Buttons, a
 * PhotoView and a TextView), along with a listener of any type and an int position. Instances come
 * from the static inflate and bind factories, which pass the layout id to ViewDataBinding. The
 * concrete subclass fills the fields through the protected constructor and implements the two
 * setters, and the getters just return the stored values.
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

public abstract class ItemUpperWheatBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button ivAvatar;

    @NonNull
    public final com.tg.base.view.PhotoView ivHead;

    @NonNull
    public final android.widget.Button ivKick;

    @NonNull
    public final android.widget.TextView tvName;

    /**
     * Accepts any object, but only the types the subclass tests for at click time have an effect.
     * It is null until setListener runs.
     */
    @Bindable
    protected java.lang.Object mListener;

    /**
     * Stays 0 until set; the subclass passes it into the click handler.
     */
    @Bindable
    protected int mPosition;

    /**
     * The subclass passes slots 1 to 4 in this order.
     */
    protected ItemUpperWheatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button ivAvatar
        , com.tg.base.view.PhotoView ivHead
        , android.widget.Button ivKick
        , android.widget.TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivHead = ivHead;
        this.ivKick = ivKick;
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
    public static ItemUpperWheatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemUpperWheatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Root only lends layout params unless attachToRoot is true.
        return ViewDataBinding.<ItemUpperWheatBinding>inflateInternal(inflater, R.layout.item_upper_wheat, root, attachToRoot, component);
    }

    @NonNull
    public static ItemUpperWheatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemUpperWheatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemUpperWheatBinding>inflateInternal(inflater, R.layout.item_upper_wheat, null, false, component);
    }

    public static ItemUpperWheatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUpperWheatBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for an already inflated view by layout id and casts it to this
        // type.
        return (ItemUpperWheatBinding) bind(component, view, R.layout.item_upper_wheat);
    }

}
