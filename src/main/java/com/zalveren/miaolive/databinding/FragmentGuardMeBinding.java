/*
 * Declares the typed binding for the fragment_guard_me layout. It holds the list view and the
 * empty-text view, keeps a bindable hasData flag whose setter a subclass supplies, and offers
 * static factories. The inflate overloads without a component fall through to the overloads that
 * take one, using the default component, and all of them inflate the same layout resource. bind
 * wraps a view tree that has already been inflated.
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

public abstract class FragmentGuardMeBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView tvEmpty;

    /**
     * Starts false, so until setHasData runs the subclass treats the screen as having no data and
     * shows the empty text.
     */
    @Bindable
    protected boolean mHasData;

    protected FragmentGuardMeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
    }

    public abstract void setHasData(boolean hasData);

    public boolean getHasData() {
        return mHasData;
    }

    /**
     * When attachToRoot is true the inflated tree is added to root; when false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static FragmentGuardMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGuardMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentGuardMeBinding>inflateInternal(inflater, R.layout.fragment_guard_me, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller adds the root view itself.
     */
    @NonNull
    public static FragmentGuardMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGuardMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentGuardMeBinding>inflateInternal(inflater, R.layout.fragment_guard_me, null, false, component);
    }

    /**
     * Expects the root of a tree inflated from fragment_guard_me; the result is cast to this type.
     */
    public static FragmentGuardMeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGuardMeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentGuardMeBinding) bind(component, view, R.layout.fragment_guard_me);
    }

}
