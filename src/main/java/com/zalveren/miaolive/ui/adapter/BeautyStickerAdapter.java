/*
 * Shows sticker covers with their download state. Position 0 always shows a built-in "none"
 * drawable, and every other cell loads its picurl through Glide. Selection is recorded both as the
 * selected flag on each BeautyStickerItem and as the adapter's selectedPosition. selectItem moves
 * the flag and rebinds every row. Binding a selected item then records its position and fires that
 * row's click listener. The column count is only stored here, for callers to read back.
 */
package com.zalveren.miaolive.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.R;
import com.bumptech.glide.Glide;
import com.zalveren.miaolive.model.BeautyStickerItem;

import java.util.ArrayList;

public class BeautyStickerAdapter extends RecyclerView.Adapter<BeautyStickerAdapter.BeautyStickerViewHolder> {
    ArrayList<BeautyStickerItem> items;
    Context context;
    private View.OnClickListener clickListener;
    private int columnCount;
    private int selectedPosition = 0;

    public BeautyStickerAdapter(ArrayList<BeautyStickerItem> items, Context context) {
        this.items = items;
        this.context = context;
    }
    /**
     * Maps the item's state to the overlay views: NORMAL shows the normal icon, LOADING shows the
     * activated progress view with its container, and DONE hides all three. Each branch changes
     * views only when they are not already in that state, and a null item leaves them unchanged.
     */
    private void applyState(BeautyStickerItem item,  BeautyStickerAdapter.BeautyStickerViewHolder viewHolder, int position) {
        if (item == null) {
            return;
        }
        switch (item.state) {
            case NORMAL_STATE:
                if (viewHolder.normalIconView.getVisibility() != View.VISIBLE) {
                    // only switch views when the normal icon is not already shown
                    viewHolder.normalIconView.setVisibility(View.VISIBLE);
                    viewHolder.progressView.setVisibility(View.INVISIBLE);
                    viewHolder.progressView.setActivated(false);
                    viewHolder.progressContainer.setVisibility(View.INVISIBLE);
                }
                break;
            case LOADING_STATE:
                if (viewHolder.progressView.getVisibility() != View.VISIBLE) {
                    viewHolder.normalIconView.setVisibility(View.INVISIBLE);
                    // The progress view is activated only while loading; the NORMAL and DONE
                    // branches clear it.
                    viewHolder.progressView.setActivated(true);
                    viewHolder.progressView.setVisibility(View.VISIBLE);
                    viewHolder.progressContainer.setVisibility(View.VISIBLE);
                }
                break;
            case DONE_STATE:
                // Acts if either view is still showing, so a cell moving to DONE from NORMAL or
                // from LOADING is fully cleared.
                if (viewHolder.normalIconView.getVisibility() != View.INVISIBLE
                        || viewHolder.progressView.getVisibility() != View.INVISIBLE) {
                    viewHolder.normalIconView.setVisibility(View.INVISIBLE);
                    viewHolder.progressView.setVisibility(View.INVISIBLE);
                    viewHolder.progressView.setActivated(false);
                    viewHolder.progressContainer.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Bounds-checked lookup: it returns null for positions such as -1 or getItemCount() instead of
     * throwing.
     */
    public BeautyStickerItem getItem(int position) {
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        return items.get(position);
    }

    public int getColumnCount() {
        return columnCount;
    }

    /**
     * Returns false and changes nothing when the position is already selected. Otherwise it clears
     * the old item's flag, sets the new one and rebinds all rows. selectedPosition itself is
     * updated later, when the newly selected row is bound.
     */
    public boolean selectItem(int position) {
        if (selectedPosition == position) {
            return false;
        }
        // getItem returns null for an out-of-range selectedPosition, for example after the list
        // shrank, and the null check then skips clearing.
        BeautyStickerItem lastSelectedItem = getItem(selectedPosition);
        if (lastSelectedItem != null) {
            lastSelectedItem.selected = false;
        }

        getItem(position).selected = true;
        notifyDataSetChanged();
        return true;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();

    }

    @Override
    public void onBindViewHolder(BeautyStickerViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Position 0 never loads its picurl; it always shows the sticker_none drawable.
        if(position == 0){
            Glide.with(holder.coverView).load(com.zalveren.miaolive.R.drawable.sticker_none).into(holder.coverView);
        }
        else{
            Glide.with(holder.coverView).load(items.get(position).picurl).into(holder.coverView);
        }

        BeautyStickerItem item = getItem(position);
        // The view's selected state follows the item's flag, not selectedPosition.
        holder.itemView.setSelected(item.selected);
        applyState(item, holder, position);

        if (null != clickListener) {
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(clickListener);
        }
        // Binding a selected item records it as selectedPosition and calls performClick, so the
        // shared listener runs for that row on every bind of it, including each rebind after
        // selectItem. This relies on the tag and listener set just above; without a listener the
        // click does nothing.
        if(item.selected) {
            selectedPosition = position;
            holder.itemView.performClick();
        }
    }

    @Override
    public BeautyStickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so the root element's layout params from the XML are not
        // applied by the inflater.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(com.zalveren.miaolive.R.layout.beauty_sticker_item, null);
        return new BeautyStickerViewHolder(view);
    }

    static class BeautyStickerViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView coverView;
        ImageView normalIconView;
        ImageView progressView;
        ViewGroup progressContainer;

        public BeautyStickerViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            coverView = itemView.findViewById(R.id.icon);
            normalIconView = itemView.findViewById(com.zalveren.miaolive.R.id.cover_image);
            progressView = itemView.findViewById(com.zalveren.miaolive.R.id.download_progress);
            progressContainer = itemView.findViewById(com.zalveren.miaolive.R.id.cover_layout);
        }
    }

    /**
     * Only stored; within this adapter it is read back only by getColumnCount.
     */
    public void setColumnCount(int count) {
        columnCount = count;
    }


}
