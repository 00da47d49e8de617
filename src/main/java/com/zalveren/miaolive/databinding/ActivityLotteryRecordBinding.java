/*
 * Declares the typed handle for the lottery-record layout. It exposes the sticky recycler view as
 * a public field, plus a bindable hasData flag that the concrete subclass uses to show or hide an
 * empty-state view. The static inflate methods build a new layout tree and its binding from the
 * layout resource. bind wraps a view that has already been inflated. The overloads without a
 * component argument pass DataBindingUtil's default component. The subclass supplies the views and
 * the setter.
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

public abstract class ActivityLotteryRecordBinding extends ViewDataBinding {
    @NonNull
    public final com.app.ui.view.StickyRecyclerView recyclerView;

    /**
     * Change this only through setHasData, which also schedules the view update. Writing the field
     * directly leaves the screen as it was until something else triggers a rebind.
     */
    @Bindable
    protected boolean mHasData;

    protected ActivityLotteryRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.app.ui.view.StickyRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setHasData(boolean hasData);

    public boolean getHasData() {
        return mHasData;
    }

    @NonNull
    public static ActivityLotteryRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLotteryRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the new tree is returned unattached and root only supplies its
        // layout parameters. With true, the tree is also added to root.
        return ViewDataBinding.<ActivityLotteryRecordBinding>inflateInternal(inflater, R.layout.activity_lottery_record, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLotteryRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLotteryRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and no attach, so the root view gets no layout parameters from a
        // parent.
        return ViewDataBinding.<ActivityLotteryRecordBinding>inflateInternal(inflater, R.layout.activity_lottery_record, null, false, component);
    }

    public static ActivityLotteryRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLotteryRecordBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLotteryRecordBinding) bind(component, view, R.layout.activity_lottery_record);
    }

}
