/*
 * Shows option names as a single-choice list, where the selected row gets the highlight text color
 * and a visible check mark. Selection lives only in selectedPosition, and setSelectedPosition
 * updates it without any notify call, so the caller must trigger the repaint. Clicks go to one
 * shared listener, which reads the row index from the Integer view tag.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.R;

import java.util.ArrayList;

import syvavan.senseme.com.effects.view.BeautyOptionsItem;

/**
 * A raw adapter type, so holders arrive as RecyclerView.ViewHolder and are cast when bound.
 */
public class BeautyOptionsAdapter extends RecyclerView.Adapter {
    ArrayList<BeautyOptionsItem> items;
    Context context;
    private View.OnClickListener clickListener;
    private int selectedPosition = 0;

    public BeautyOptionsAdapter(ArrayList<BeautyOptionsItem> items,Context context){
        this.items = items;
        this.context = context;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a BeautyOptionsViewHolder for every
        // view type.
        BeautyOptionsViewHolder viewHolder = (BeautyOptionsViewHolder) holder;
        viewHolder.nameView.setText(items.get(position).name);
        // The unselected look is applied first so a reused holder drops any earlier highlight.
        viewHolder.nameView.setTextColor(Color.parseColor("#ffffff"));
        // INVISIBLE rather than GONE keeps the check mark's space, so the row layout does not
        // shift when the selection moves.
        viewHolder.checkView.setVisibility(View.INVISIBLE);
        holder.itemView.setSelected(selectedPosition == position);
        if (selectedPosition == position) {
            viewHolder.checkView.setVisibility(View.VISIBLE);
            viewHolder.nameView.setTextColor(Color.parseColor("#bc47ff"));
        }
        if (null != clickListener) {
            // The tag is the position at bind time; rows must be rebound after inserts or removals
            // for the tag to stay correct.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(clickListener);
            holder.itemView.setSelected(selectedPosition == position);
       }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so the root element's layout params from the XML are not
        // applied by the inflater.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.filter_options_layout, null);
        return new BeautyOptionsViewHolder(view);
    }

    static class BeautyOptionsViewHolder extends RecyclerView.ViewHolder{
        TextView nameView;
        View rootView;
        ImageView checkView;
        public BeautyOptionsViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = itemView.findViewById(R.id.textview_filter_options);
            checkView = itemView.findViewById(R.id.image_filter_options);
        }
    }

    /**
     * Stores the index only; the caller must notify the adapter for the check mark and color to
     * move.
     */
    public void setSelectedPosition(int position){
        selectedPosition = position;
    }
}
