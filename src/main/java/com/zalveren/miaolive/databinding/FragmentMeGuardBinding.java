/*
 * Gives typed access to the fragment_me_guard layout, with a RecyclerView field and one bindable
 * boolean that says whether data is present. The concrete binding supplies the view at
 * construction and implements setHasData, turning the stored value into the visibility of an
 * empty-state view. getHasData reads the stored field. The static inflate and bind overloads
 * create or wrap the layout by id through the library.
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

public abstract class FragmentMeGuardBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Defaults to false, so the first binding pass shows the empty-state view until
     * setHasData(true) is called.
     */
    @Bindable
    protected boolean mHasData;

    protected FragmentMeGuardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * The implementation also raises the dirty flag and schedules a rebind; visibility changes
     * only when that pass runs.
     */
    public abstract void setHasData(boolean hasData);

    public boolean getHasData() {
        return mHasData;
    }

    @NonNull
    public static FragmentMeGuardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMeGuardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the view is added to root; when it is false, root only
        // supplies layout params.
        return ViewDataBinding.<FragmentMeGuardBinding>inflateInternal(inflater, R.layout.fragment_me_guard, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMeGuardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMeGuardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root is unattached and the caller must add it.
        return ViewDataBinding.<FragmentMeGuardBinding>inflateInternal(inflater, R.layout.fragment_me_guard, null, false, component);
    }

    public static FragmentMeGuardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMeGuardBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view; the cast assumes it came from fragment_me_guard.
        return (FragmentMeGuardBinding) bind(component, view, R.layout.fragment_me_guard);
    }

}
