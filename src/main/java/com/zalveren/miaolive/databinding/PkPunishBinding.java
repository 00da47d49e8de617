/*
 * Gives typed access to pk_punish, exposing its RecyclerView and storing one click listener for
 * the subclass to attach. Instances come from the inflate overloads, each ending in
 * inflateInternal with R.layout.pk_punish, or from bind on an inflated root. DataBindingUtil's
 * default component is used unless one is passed to a deprecated overload.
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

public abstract class PkPunishBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Holds the listener last passed to setOnClick; it is null until set.
     */
    @Bindable
    protected android.view.View.OnClickListener mOnClick;

    /**
     * Only the RecyclerView is passed up as a public field; the layout's other views stay in the
     * subclass.
     */
    protected PkPunishBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Implementations store the listener and schedule a rebind.
     */
    public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static PkPunishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PkPunishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PkPunishBinding>inflateInternal(inflater, R.layout.pk_punish, root, attachToRoot, component);
    }

    @NonNull
    public static PkPunishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PkPunishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the returned root is detached.
        return ViewDataBinding.<PkPunishBinding>inflateInternal(inflater, R.layout.pk_punish, null, false, component);
    }

    public static PkPunishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PkPunishBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a pk_punish inflation.
        return (PkPunishBinding) bind(component, view, R.layout.pk_punish);
    }

}
