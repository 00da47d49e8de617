/*
 * Exposes the fragment_search_user layout's parts as typed fields: an anchor list, a user list, a
 * recent layout, a recommend view, and the binding of an included no-result layout, which arrives
 * as its own binding object instead of a plain view. One bindable click listener is kept in a
 * protected field, set through the subclass's setClickListener and read back by getClickListener.
 * Every factory ends in ViewDataBinding with the fixed layout id. Overloads without a component
 * pass DataBindingUtil's default.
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

public abstract class FragmentSearchUserBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView anchorList;

    /**
     * A nested binding rather than a view, so its widgets are reached through this object's own
     * fields.
     */
    @NonNull
    public final ViewSearchNoResultBinding noResult;

    @NonNull
    public final android.widget.LinearLayout recentLayout;

    @NonNull
    public final android.view.View recommendLayout;

    @NonNull
    public final com.app.ui.view.StickyRecyclerView userList;

    /**
     * Null until setClickListener runs; the subclass copies it into a view when it rebinds.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    protected FragmentSearchUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView anchorList
        , ViewSearchNoResultBinding noResult
        , android.widget.LinearLayout recentLayout
        , android.view.View recommendLayout
        , com.app.ui.view.StickyRecyclerView userList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anchorList = anchorList;
        this.noResult = noResult;
        this.recentLayout = recentLayout;
        this.recommendLayout = recommendLayout;
        this.userList = userList;
    }

    /**
     * Must mark the listener dirty and request a rebind so the view picks it up; writing
     * mClickListener alone changes nothing on screen.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the caller attaches
        // the view.
        return ViewDataBinding.<FragmentSearchUserBinding>inflateInternal(inflater, R.layout.fragment_search_user, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, detached from any container.
        return ViewDataBinding.<FragmentSearchUserBinding>inflateInternal(inflater, R.layout.fragment_search_user, null, false, component);
    }

    public static FragmentSearchUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSearchUserBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_search_user layout for this cast to succeed.
        return (FragmentSearchUserBinding) bind(component, view, R.layout.fragment_search_user);
    }

}
