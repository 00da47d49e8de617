/*
 * Keeps the list, inflates every row from the one layout, leaves filling each row to convert, and
 * turns a row click into a call on the registered binder. The attached RecyclerView is remembered
 * from onAttachedToRecyclerView to onDetachedFromRecyclerView, so click reports can pass it as the
 * parent; outside that window it is null.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list with one plain layout per row; the subclass fills a row in
 * {@link #convert}. A registered {@link GalleryItemBinder} hears row clicks; a position past the
 * end of the list (an extra cell the subclass adds) is reported with a null item.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context context;
    protected LayoutInflater inflater;
    @LayoutRes
    protected int layoutId;
    protected List<T> items;

    private GalleryItemBinder<T> itemBinder;
    private RecyclerView recyclerView;

    public CommonAdapter(Context context, @LayoutRes int layoutId, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        // A null list becomes an empty one, so getItemCount gives 0 instead of failing; a given
        // list is kept by reference, so the caller's later changes show after a notify.
        this.items = items == null ? new ArrayList<>() : items;
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    public void registerItemBinder(GalleryItemBinder<T> itemBinder) {
        this.itemBinder = itemBinder;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(inflater.inflate(layoutId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens, not when the row was bound, so it stays
            // right after inserts or removals; NO_POSITION (a row leaving or not yet laid out) is
            // ignored.
            int position = holder.getAdapterPosition();
            if (itemBinder != null && position != RecyclerView.NO_POSITION) {
                itemBinder.onItemClick(recyclerView, v, getItem(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        // Bounds are checked so an extra cell gets null instead of an exception: with 3 items,
        // getItem(3) and getItem(-1) are both null.
        return items != null && position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cleared so the adapter does not hold a RecyclerView it no longer belongs to; clicks
        // after this report a null parent.
        this.recyclerView = null;
    }
}
