/*
 * Gives typed access to the dialog_blind_box_drawe layout through one RecyclerView field, rvGift,
 * and a bindable click listener that the subclass attaches to one view of the layout. Static
 * factories inflate the layout or wrap an existing root, each through a ViewDataBinding helper
 * keyed by R.layout.dialog_blind_box_drawe.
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

public abstract class DialogBlindBoxDraweBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvGift;

    /**
     * The last listener given to setClickListener, returned as is by getClickListener; null until
     * one is set.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * rvGift arrives already resolved from the subclass's binding slot 1.
     */
    protected DialogBlindBoxDraweBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvGift) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvGift = rvGift;
    }

    /**
     * The subclass stores the value, flags it dirty and schedules the rebind that hands it to the
     * view.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static DialogBlindBoxDraweBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogBlindBoxDraweBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root gives layout params even with attachToRoot false; true also adds the tree to it.
        return ViewDataBinding.<DialogBlindBoxDraweBinding>inflateInternal(inflater, R.layout.dialog_blind_box_drawe, root, attachToRoot, component);
    }

    @NonNull
    public static DialogBlindBoxDraweBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogBlindBoxDraweBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogBlindBoxDraweBinding>inflateInternal(inflater, R.layout.dialog_blind_box_drawe, null, false, component);
    }

    public static DialogBlindBoxDraweBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBlindBoxDraweBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of dialog_blind_box_drawe; nothing is inflated.
        return (DialogBlindBoxDraweBinding) bind(component, view, R.layout.dialog_blind_box_drawe);
    }

}
