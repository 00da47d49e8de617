/*
 * Gives typed access to the radio button and text view of the include_lottery_type2 layout, plus
 * static entry points that either inflate that layout or attach to a copy already inflated. Every
 * inflate overload ends in inflateInternal with the same layout id. The bind overloads turn an
 * existing view into this binding type, so callers never search by id or cast views themselves.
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

public abstract class IncludeLotteryType2Binding extends ViewDataBinding {
    /**
     * Set once in the constructor from the view array the concrete subclass maps, and never
     * reassigned.
     */
    @NonNull
    public final android.widget.RadioButton rbOption;

    @NonNull
    public final android.widget.TextView tvOption;

    protected IncludeLotteryType2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RadioButton rbOption
        , android.widget.TextView tvOption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rbOption = rbOption;
        this.tvOption = tvOption;
    }

    @NonNull
    public static IncludeLotteryType2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the new tree is added to root; with false, root only supplies layout
     * parameters and may be null.
     */
    @NonNull
    @Deprecated
    public static IncludeLotteryType2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeLotteryType2Binding>inflateInternal(inflater, R.layout.include_lottery_type2, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeLotteryType2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeLotteryType2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<IncludeLotteryType2Binding>inflateInternal(inflater, R.layout.include_lottery_type2, null, false, component);
    }

    /**
     * The view must be the root of an include_lottery_type2 tree; the result is cast to this type.
     */
    public static IncludeLotteryType2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeLotteryType2Binding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeLotteryType2Binding) bind(component, view, R.layout.include_lottery_type2);
    }

}
