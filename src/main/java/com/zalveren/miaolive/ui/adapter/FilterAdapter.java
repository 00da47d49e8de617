/*
 * Shows filters as icon-and-name cells, with one selected cell drawn using the selected
 * background, the selected container background and a different text color. selectedPosition is
 * the only selection state, and setSelectedPosition stores it without notifying the list. Clicks
 * go to one shared listener, which finds the cell from its Integer tag. Drawables are loaded
 * through the Context passed to the constructor, so that Context must be able to resolve this
 * module's resources.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.view.RoundImageView;

import java.util.List;

import syvavan.senseme.com.effects.view.FilterItem;

/**
 * A raw adapter type, so holders arrive as RecyclerView.ViewHolder and are cast when bound.
 */
public class FilterAdapter extends RecyclerView.Adapter {
    List<FilterItem> items;
    Context context;
    private View.OnClickListener clickListener;
    private int selectedPosition = 0;


    public FilterAdapter(List<FilterItem> items, Context context){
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a FilterViewHolder for every view
        // type.
        FilterViewHolder viewHolder = (FilterViewHolder) holder;
        viewHolder.iconView.setImageBitmap(items.get(position).icon);
        viewHolder.nameView.setText(items.get(position).name);
        viewHolder.nameView.setTextColor(Color.parseColor("#000000"));
        // Every bind first restores the unselected look, because holders are reused. This needs
        // select_bg to already have a background, from the layout or from an earlier selected
        // bind.
        viewHolder.backgroundView.getBackground().setAlpha(0);
        viewHolder.containerView.setBackground(context.getResources().getDrawable(R.drawable.filter_item_no_selected_background));
        holder.itemView.setSelected(selectedPosition == position);
        // Only the selected cell replaces the select_bg and container backgrounds and switches the
        // name to the selected text color.
        if (selectedPosition == position) {
            viewHolder.backgroundView.setBackground(context.getResources().getDrawable(R.drawable.filter_item_selected_background));
            viewHolder.nameView.setText(items.get(position).name);
            viewHolder.nameView.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.containerView.setBackground(context.getResources().getDrawable(R.drawable.filter_container_background));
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
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.filter_item_layout, null);
        return new FilterViewHolder(view);
    }

    static class FilterViewHolder extends RecyclerView.ViewHolder{
        RoundImageView iconView;
        TextView nameView;
        ImageView backgroundView;
        View rootView;
        LinearLayout containerView;
        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            iconView = itemView.findViewById(R.id.img_beauty);
            nameView = itemView.findViewById(R.id.name_beauty);
            backgroundView = itemView.findViewById(R.id.select_bg);
            containerView = itemView.findViewById(R.id.filter_container);
        }
    }

    /**
     * Stores the index only; the caller must notify the adapter so the old and new cells are
     * redrawn.
     */
    public void setSelectedPosition(int position){
        selectedPosition = position;
    }
}
