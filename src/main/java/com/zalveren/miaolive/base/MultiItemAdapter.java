package com.zalveren.miaolive.base;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.util.List;

/**
 * {@link BaseAdapter} whose rows pick their layout by item type: subclasses register a layout per
 * type with {@link #addItemType}, and an item's type comes from {@link #getItemType(Object)}
 * (its {@link MultiTypeItem#getItemType()}, or 0). Rows are bound with the plain
 * ViewDataBinding, which the subclass casts by type.
 */
public abstract class MultiItemAdapter<T> extends BaseAdapter<T, ViewDataBinding> {

    private final SparseIntArray layouts = new SparseIntArray();

    public MultiItemAdapter(@Nullable List<T> data) {
        super(data, 0);
    }

    /**
     * A later call for the same type replaces its layout.
     */
    protected void addItemType(int type, @LayoutRes int layoutId) {
        layouts.put(type, layoutId);
    }

    protected int getItemType(T item) {
        return item instanceof MultiTypeItem ? ((MultiTypeItem) item).getItemType() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(getItem(position));
    }

    /**
     * A type with no registered layout falls back to the layout of type 0.
     */
    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType, layouts.get(0));
    }
}
