/*
 * Adds no fields or overrides, so subclasses get BaseAdapter's binding behaviour unchanged.
 */
package com.zalveren.miaolive.base;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.util.List;

/**
 * {@link BaseAdapter} under the name some screens extend.
 */
public abstract class BaseBindingAdapter<T, B extends ViewDataBinding> extends BaseAdapter<T, B> {

    /**
     * Hands the nullable list and row layout straight to BaseAdapter.
     */
    public BaseBindingAdapter(@Nullable List<T> data, @LayoutRes int layoutId) {
        super(data, layoutId);
    }
}
