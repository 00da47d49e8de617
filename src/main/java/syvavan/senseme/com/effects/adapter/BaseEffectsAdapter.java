/*
 * Keeps its own list of rows. Each subclass supplies the row layout to the constructor and fills
 * each row in convert. Each row view gets one click handler when it is created. That handler reads
 * the holder's current position, then calls the onRowClick hook and then the outside listener, so
 * a subclass can update its selection before the listener sees the click.
 */
package syvavan.senseme.com.effects.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of the beauty panel (titles, items, bottom groups): one layout per row, the rows
 * bound by convert, and a row click reported with the adapter, the row view and its position.
 */
public abstract class BaseEffectsAdapter<T> extends RecyclerView.Adapter<BaseEffectsAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(BaseEffectsAdapter<?> adapter, View view, int position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }

        public <V extends View> V getView(int id) {
            return itemView.findViewById(id);
        }
    }

    /**
     * Owned by the adapter: the constructor and setNewInstance copy the given items, so later
     * edits to the caller's list are not seen. getData hands out this list itself, and direct
     * edits to it need a notify call to show.
     */
    private final ArrayList<T> data = new ArrayList<>();
    @LayoutRes
    private final int layoutId;
    private OnItemClickListener onItemClickListener;

    protected BaseEffectsAdapter(@LayoutRes int layoutId, @Nullable List<T> items) {
        this.layoutId = layoutId;
        if (items != null) {
            data.addAll(items);
        }
    }

    public ArrayList<T> getData() {
        return data;
    }

    public T getItem(int position) {
        // A position out of range, such as -1 or the size, gives null instead of throwing.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Replaces the rows. */
    public void setNewInstance(@Nullable List<T> items) {
        // Clears and refills the rows, then redraws every row; a null list leaves the adapter
        // empty.
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    protected abstract void convert(@NonNull Holder holder, T item, int position);

    /** Called on a row click before the OnItemClickListener. */
    protected void onRowClick(int position) {
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        Holder holder = new Holder(view);
        // Attached once per created view, not on each bind, and it reads the position at click
        // time, so a recycled row reports where it is now.
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // A row being removed or not yet laid out has no position, and its click is dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            onRowClick(position);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // No bounds check is needed here, since RecyclerView asks only for positions below
        // getItemCount.
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
