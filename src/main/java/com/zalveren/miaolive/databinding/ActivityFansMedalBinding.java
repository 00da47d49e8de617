/*
 * Gives typed access to the recycler view and switch of the activity_fans_medal layout, and builds
 * the binding either by inflating that layout or by attaching to a view already inflated from it.
 * Each inflate and bind overload ends in the library's inflateInternal or bind helper with that
 * layout id. The overloads without a component pass DataBindingUtil's default component.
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

public abstract class ActivityFansMedalBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchMedal;

    /**
     * The subclass passes the two views in the order they occupy its mapped array: recyclerView
     * from slot 1 and switchMedal from slot 2.
     */
    protected ActivityFansMedalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.appcompat.widget.SwitchCompat switchMedal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.switchMedal = switchMedal;
    }

    @NonNull
    public static ActivityFansMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a non-null root and attachToRoot true, the inflated tree is added to root; with
     * attachToRoot false, root only supplies layout params.
     */
    @NonNull
    @Deprecated
    public static ActivityFansMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityFansMedalBinding>inflateInternal(inflater, R.layout.activity_fans_medal, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFansMedalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFansMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityFansMedalBinding>inflateInternal(inflater, R.layout.activity_fans_medal, null, false, component);
    }

    public static ActivityFansMedalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFansMedalBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityFansMedalBinding) bind(component, view, R.layout.activity_fans_medal);
    }

}
