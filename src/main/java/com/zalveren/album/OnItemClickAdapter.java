/*
 * A RecyclerView adapter base that keeps the item list and one click listener. Subclasses call
 * bindClickListener when they bind a holder; the click then maps the holder's current adapter
 * position back to its item and reports both.
 */
package com.zalveren.album;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class OnItemClickAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> items;
    private ItemClickListener<T> listener;

    public OnItemClickAdapter(List<T> list) {
        this.items = list;
    }

    /**
     * The position is read when the click happens, not when the row was bound, so moved rows
     * report their current item. Clicks during removal or layout report NO_POSITION and are
     * dropped.
     */
    private void dispatchClick(RecyclerView.ViewHolder holder, ViewGroup parent, View itemView) {
        if (listener == null) {
            return;
        }
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        listener.onItemClick(parent, itemView, items.get(position), position);
    }

    /**
     * When no listener is set at bind time, no click handler is attached, so a listener set later
     * only affects holders bound after that.
     */
    protected final void bindClickListener(final ViewGroup parent, final VH holder) {
        if (listener == null) {
            return;
        }

        holder.itemView.setOnClickListener((itemView) -> {
            dispatchClick(holder, parent, itemView);
        });
    }

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
