/*
 * Gives typed access to lottery_rst_fragment. It exposes no views by id and carries one bindable
 * variable: the LotteryRstDialogFragment held in mFragment, whose setter is left to the subclass.
 * The inflate overloads build the layout from a LayoutInflater, and bind attaches to a view
 * inflated from it. Both paths go through ViewDataBinding with the layout id.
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

public abstract class LotteryRstFragmentBinding extends ViewDataBinding {
    /**
     * Read back by getFragment; stays null until setFragment is called.
     */
    @Bindable
    protected com.zalveren.miaolive.ui.fragment.LotteryRstDialogFragment mFragment;

    /**
     * With no views by id, only the root and the observable-field count go to ViewDataBinding.
     */
    protected LotteryRstFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the fragment and schedule a rebind.
     */
    public abstract void setFragment(@Nullable com.zalveren.miaolive.ui.fragment.LotteryRstDialogFragment fragment);

    @Nullable
    public com.zalveren.miaolive.ui.fragment.LotteryRstDialogFragment getFragment() {
        return mFragment;
    }

    /**
     * Fills in the default component; the deprecated overload takes the component explicitly.
     */
    @NonNull
    public static LotteryRstFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LotteryRstFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LotteryRstFragmentBinding>inflateInternal(inflater, R.layout.lottery_rst_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root has no parent layout parameters.
     */
    @NonNull
    public static LotteryRstFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LotteryRstFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LotteryRstFragmentBinding>inflateInternal(inflater, R.layout.lottery_rst_fragment, null, false, component);
    }

    /**
     * Wraps an existing view using the default component.
     */
    public static LotteryRstFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LotteryRstFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a root inflated from lottery_rst_fragment.
        return (LotteryRstFragmentBinding) bind(component, view, R.layout.lottery_rst_fragment);
    }

}
