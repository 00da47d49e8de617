/*
 * Binds the fragment_fans_group_member layout to typed references for a join button, an
 * empty-state view, a RecyclerView and two text views, plus a nullable click-listener variable
 * named click. The static inflate and bind methods find the concrete subclass by layout id,
 * supplying DataBindingUtil's default component when none is passed. The listener is stored in
 * mClick by the subclass's setClick and returned by getClick, while the view references are final.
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

public abstract class FragmentFansGroupMemberBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnJoin;

    /**
     * The empty-state view is typed only as View, so any view class in the layout fits here.
     */
    @NonNull
    public final android.view.View layoutEmpty;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView tvMemberCount;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Observable under BR.click. It is written only through setClick and is null until then.
     */
    @Bindable
    protected android.view.View.OnClickListener mClick;

    /**
     * The five views are supplied by the subclass after its id lookup and are never reassigned.
     */
    protected FragmentFansGroupMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnJoin
        , android.view.View layoutEmpty
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView tvMemberCount
        , android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnJoin = btnJoin;
        this.layoutEmpty = layoutEmpty;
        this.recyclerView = recyclerView;
        this.tvMemberCount = tvMemberCount;
        this.tvTitle = tvTitle;
    }

    /**
     * Abstract so the subclass can record the change in its dirty flags and schedule the rebind
     * that applies the listener to the views.
     */
    public abstract void setClick(@Nullable android.view.View.OnClickListener click);

    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @NonNull
    public static FragmentFansGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFansGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentFansGroupMemberBinding>inflateInternal(inflater, R.layout.fragment_fans_group_member, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFansGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFansGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentFansGroupMemberBinding>inflateInternal(inflater, R.layout.fragment_fans_group_member, null, false, component);
    }

    public static FragmentFansGroupMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFansGroupMemberBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentFansGroupMemberBinding) bind(component, view, R.layout.fragment_fans_group_member);
    }

}
