/*
 * Abstract binding for the item_lottery_manager layout that exposes three TextView fields, b, c
 * and d, and declares no bindable variables. An instance comes from an inflate overload, which
 * inflates that layout, or from bind on an existing view. The concrete subclass finds the three
 * views and passes them to the constructor.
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

public abstract class ItemLotteryManagerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView b;

    @NonNull
    public final android.widget.TextView c;

    @NonNull
    public final android.widget.TextView d;

    /**
     * The view references arrive already cast by the subclass; the constructor only stores them.
     */
    protected ItemLotteryManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView b
        , android.widget.TextView c
        , android.widget.TextView d) {
        super(_bindingComponent, _root, _localFieldCount);
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @NonNull
    public static ItemLotteryManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil, which may be null when none has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLotteryManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLotteryManagerBinding>inflateInternal(inflater, R.layout.item_lottery_manager, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLotteryManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the layout's root gets no parent layout params and is not attached
        // anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLotteryManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false attach flag mean the caller must add the returned root to a
        // view hierarchy itself.
        return ViewDataBinding.<ItemLotteryManagerBinding>inflateInternal(inflater, R.layout.item_lottery_manager, null, false, component);
    }

    public static ItemLotteryManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLotteryManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds against the item_lottery_manager layout id and casts the resulting binding to this
        // type.
        return (ItemLotteryManagerBinding) bind(component, view, R.layout.item_lottery_manager);
    }

}
