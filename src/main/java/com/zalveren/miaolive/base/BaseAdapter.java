package com.zalveren.miaolive.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.album.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list, one data-binding layout per row.
 * <p>
 * The bind hook has grown several names in the subclasses (convert, bindData, convertItem,
 * bindItem, onBindItem, bindView): they are one hook. Rows are bound through {@link #convert},
 * and each name by default hands over to the next, so a subclass overrides whichever one it
 * uses.
 * <p>
 * A row click goes to the {@link ItemClickListener} (with the item) and to the
 * {@link OnItemClickListener} (with the position). Child views report to the
 * {@link ItemViewClickListener} through {@link #dispatchChildClick}, or hand the listeners to
 * their layout's binding.
 */
public abstract class BaseAdapter<T, B extends ViewDataBinding>
        extends RecyclerView.Adapter<BaseAdapter.BindingHolder<B>> {

    protected List<T> dataList;
    @LayoutRes
    protected final int layoutId;

    /**
     * The same position listener under the two names subclasses read.
     */
    protected OnItemClickListener listener;
    protected OnItemClickListener itemClickListener;
    protected ItemClickListener<T> rowClickListener;
    protected ItemViewClickListener childClickListener;

    private RecyclerView recyclerView;

    /**
     * A null list counts as empty; the list is used as given, not copied.
     */
    public BaseAdapter(@Nullable List<T> data, @LayoutRes int layoutId) {
        this.dataList = data == null ? new ArrayList<>() : data;
        this.layoutId = layoutId;
    }

    protected int getLayoutId(int viewType) {
        return layoutId;
    }

    @NonNull
    @Override
    public BindingHolder<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                getLayoutId(viewType), parent, false);
        BindingHolder<B> holder = new BindingHolder<>(binding);
        holder.itemView.setOnClickListener(v -> dispatchItemClick(holder, v));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder<B> holder, int position) {
        convert(holder.binding, getItem(position), position);
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    // The bind hook: convert -> bindData -> convertItem -> bindItem -> onBindItem -> bindView.

    protected void convert(@NonNull B binding, T item, int position) {
        bindData(binding, item, position);
    }

    protected void bindData(@NonNull B binding, T item, int position) {
        convertItem(binding, item, position);
    }

    protected void convertItem(@NonNull B binding, T item, int position) {
        bindItem(binding, item, position);
    }

    protected void bindItem(@NonNull B binding, T item, int position) {
        onBindItem(binding, item, position);
    }

    protected void onBindItem(@NonNull B binding, T item, int position) {
        bindView(binding, item, position);
    }

    protected void bindView(@NonNull B binding, T item, int position) {
    }

    /**
     * The position is read at click time, so a row that moved reports where it is now; a row
     * that is being removed (no position) is ignored.
     */
    private void dispatchItemClick(BindingHolder<B> holder, View view) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || position >= getItemCount()) {
            return;
        }
        if (rowClickListener != null) {
            rowClickListener.onItemClick(recyclerView, view, getItem(position), position);
        }
        if (listener != null) {
            listener.onClick(view, position);
        }
    }

    /**
     * For subclasses wiring a child view of a row.
     */
    protected void dispatchChildClick(View view, int position) {
        if (childClickListener != null) {
            childClickListener.onClick(view, position);
        }
    }

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        this.rowClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        this.itemClickListener = listener;
    }

    public void setOnChildClickListener(ItemViewClickListener listener) {
        this.childClickListener = listener;
    }

    public void setOnViewClickListener(ItemViewClickListener listener) {
        setOnChildClickListener(listener);
    }

    public void setOnItemViewClickListener(ItemViewClickListener listener) {
        setOnChildClickListener(listener);
    }

    public void setOnItemChildClickListener(ItemViewClickListener listener) {
        setOnChildClickListener(listener);
    }

    /**
     * Null for a position outside the list.
     */
    @Nullable
    public T getItem(int position) {
        if (dataList == null || position < 0 || position >= dataList.size()) {
            return null;
        }
        return dataList.get(position);
    }

    @NonNull
    public List<T> getData() {
        return dataList;
    }

    /**
     * Shows the given list itself from now on (null counts as empty).
     */
    public void setList(@Nullable List<T> list) {
        this.dataList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setData(@Nullable List<T> list) {
        setList(list);
    }

    /**
     * Keeps the adapter's list object and replaces its contents with a copy of the given items.
     */
    public void replaceAll(@Nullable List<? extends T> list) {
        if (list == dataList) {
            notifyDataSetChanged();
            return;
        }
        ensureMutable();
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addAll(@Nullable List<? extends T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        ensureMutable();
        int start = dataList.size();
        dataList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void add(T item) {
        ensureMutable();
        dataList.add(item);
        notifyItemInserted(dataList.size() - 1);
    }

    public void remove(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        ensureMutable();
        dataList.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        ensureMutable();
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Lists handed in from outside may be fixed-size (Arrays.asList, emptyList); they are copied
     * before the first change.
     */
    private void ensureMutable() {
        if (!(dataList instanceof ArrayList) && !(dataList instanceof java.util.LinkedList)) {
            dataList = new ArrayList<>(dataList);
        }
    }

    public static class BindingHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
        public final B binding;

        public BindingHolder(@NonNull B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
