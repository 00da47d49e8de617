/*
 * Lists beauty-adjustment items, each with a name, its current progress value and an icon, and
 * highlights one selected row. The selection is a single index held in this adapter.
 * setSelectedPosition changes it without notifying the list, so the caller must trigger a rebind
 * for the highlight to move. One shared click listener is attached to every row and identifies the
 * row through the Integer position stored as the view tag.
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

import java.util.List;

import syvavan.senseme.com.effects.view.BeautyItem;

public class BeautyItemAdapter extends RecyclerView.Adapter<BeautyItemAdapter.BeautyItemViewHolder> {
    List<BeautyItem> items;
    Context context;
    private View.OnClickListener clickListener;
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectedPosition = 0;

    public BeautyItemAdapter(Context context, List<BeautyItem> items){
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(BeautyItemViewHolder beautyItemViewHolder, int position) {
        // Each bind first applies the unselected colors and icon, because a recycled holder may
        // still carry the highlight from the row it showed before.
        beautyItemViewHolder.nameView.setText(items.get(position).getText());
        // Concatenating with an empty string turns the progress value into its text form.
        beautyItemViewHolder.valueView.setText(""+items.get(position).getProgress());
        beautyItemViewHolder.nameView.setTextColor(Color.parseColor("#ffffff"));
        beautyItemViewHolder.valueView.setTextColor(Color.parseColor("#ffffff"));
        beautyItemViewHolder.iconView.setImageBitmap(items.get(position).getUnselectedtIcon());
        beautyItemViewHolder.itemView.setSelected(selectedPosition == position);
        // Only the selected row gets the highlight color on both texts and the selected icon in
        // place of the unselected one.
        if (selectedPosition == position) {
            beautyItemViewHolder.valueView.setTextColor(Color.parseColor("#bc47ff"));
            beautyItemViewHolder.nameView.setTextColor(Color.parseColor("#bc47ff"));
            beautyItemViewHolder.iconView.setImageBitmap(items.get(position).getSelectedIcon());
        }
        // Without a listener, no tag or click handler is set; with one, the tag is the position
        // bound at this moment.
        if (null != clickListener) {
            beautyItemViewHolder.itemView.setTag(position);
            beautyItemViewHolder.itemView.setOnClickListener(clickListener);
            beautyItemViewHolder.itemView.setSelected(selectedPosition == position);
        }
    }

    @NonNull
    @Override
    public BeautyItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so the inflater does not apply the root element's layout
        // params from the XML.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.beauty_item_layout, null);
        return new BeautyItemViewHolder(view);
    }

    static class BeautyItemViewHolder extends RecyclerView.ViewHolder{
        TextView nameView;
        View rootView;
        TextView valueView;
        ImageView iconView;
        public BeautyItemViewHolder(@NonNull View itemView) {
            super(itemView);
             rootView = itemView;
             nameView = itemView.findViewById(R.id.name_beauty_item);
             valueView = itemView.findViewById(R.id.value_beauty_item);
             iconView = itemView.findViewById(R.id.icon_beauty_item);
        }
    }

    /**
     * Stores the index only; call a notify method afterwards so the old and new rows are redrawn.
     */
    public void setSelectedPosition(int position){
        selectedPosition = position;
    }
}
