package com.zalveren.miaolive.base;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link BaseAdapter} that updates by difference: {@link #submitList} compares the new list with
 * the shown one (same item by {@link #areItemsTheSame}, unchanged by {@link #areContentsTheSame})
 * and notifies only the rows that moved, changed, came or went. The comparison runs on the
 * calling thread.
 */
public abstract class BaseDiffAdapter<T, B extends ViewDataBinding> extends BaseAdapter<T, B> {

    public BaseDiffAdapter(@Nullable List<T> data, @LayoutRes int layoutId) {
        super(data, layoutId);
    }

    public abstract boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem);

    public abstract boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem);

    /**
     * The adapter keeps its own copy, so later changes to the given list need another submit.
     */
    public void submitList(@Nullable List<T> list) {
        final List<T> oldList = dataList;
        final List<T> newList = list == null ? new ArrayList<>() : new ArrayList<>(list);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                T oldItem = oldList.get(oldPosition);
                T newItem = newList.get(newPosition);
                if (oldItem == null || newItem == null) {
                    return oldItem == newItem;
                }
                return BaseDiffAdapter.this.areItemsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                T oldItem = oldList.get(oldPosition);
                T newItem = newList.get(newPosition);
                if (oldItem == null || newItem == null) {
                    return oldItem == newItem;
                }
                return BaseDiffAdapter.this.areContentsTheSame(oldItem, newItem);
            }
        });
        dataList = newList;
        result.dispatchUpdatesTo(this);
    }
}
