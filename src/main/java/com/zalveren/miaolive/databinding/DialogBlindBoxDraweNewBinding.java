/*
 * Gives typed access to the dialog_blind_box_drawe_new layout through one recyclerView field and a
 * bindable listener typed as BlindBoxNewDrawDF. The subclass uses that listener object as the
 * click handler of one view. Static factories inflate the layout or wrap an existing root through
 * ViewDataBinding helpers keyed by R.layout.dialog_blind_box_drawe_new.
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

public abstract class DialogBlindBoxDraweNewBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Holds the BlindBoxNewDrawDF passed to setListener; getListener returns it unchanged and
     * gives null before any call.
     */
    @Bindable
    protected com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxNewDrawDF mListener;

    /**
     * recyclerView comes in already resolved from slot 1 by the subclass.
     */
    protected DialogBlindBoxDraweNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * The subclass stores the value, raises a dirty bit and schedules the rebind that installs it
     * as a click handler.
     */
    public abstract void setListener(@Nullable com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxNewDrawDF listener);

    @Nullable
    public com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxNewDrawDF getListener() {
        return mListener;
    }

    @NonNull
    public static DialogBlindBoxDraweNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Default component from DataBindingUtil, possibly null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogBlindBoxDraweNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params when attachToRoot is false and also becomes the parent when
        // it is true.
        return ViewDataBinding.<DialogBlindBoxDraweNewBinding>inflateInternal(inflater, R.layout.dialog_blind_box_drawe_new, root, attachToRoot, component);
    }

    @NonNull
    public static DialogBlindBoxDraweNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogBlindBoxDraweNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogBlindBoxDraweNewBinding>inflateInternal(inflater, R.layout.dialog_blind_box_drawe_new, null, false, component);
    }

    public static DialogBlindBoxDraweNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBlindBoxDraweNewBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of dialog_blind_box_drawe_new; it is wrapped, not inflated.
        return (DialogBlindBoxDraweNewBinding) bind(component, view, R.layout.dialog_blind_box_drawe_new);
    }

}
