/*
 * Shows photos in a grid where each row has a picture and a select button coloured from the item's
 * selected flag. Selected photos are also darkened with a half-transparent black filter. The
 * select button carries its row position as a tag, so one shared click listener can find the item.
 * Mode 1 hides that button.
 */
package com.zalveren.album;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.R;
import com.zalveren.album.entity.PhotoItem;

import java.util.List;

class PhotoAdapter extends OnItemClickAdapter<PhotoItem, PhotoAdapter.PhotoViewHolder> {
    private final Context context;
    private View.OnClickListener itemClickListener;
    /**
     * Fixed at construction and read only when holders are created.
     */
    private final int mode;

    PhotoAdapter(Context context, List<PhotoItem> photoItems, int mode) {
        super(photoItems);
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        PhotoItem item = items.get(position);
        boolean selected = item.isSelected();
        int color = context.getResources().getColor(selected ? R.color.colorAccent : R.color.unselected_color);
        holder.selectView.setColorFilter(color);
        // The tag is reset on every bind because holders are reused for other positions; a click
        // listener reads it back to find the item.
        holder.selectView.setTag(position);
        String colorHex = selected ? "#88000000" : "#00000000";
        // A fully transparent colour for unselected items clears any darkening left on a recycled
        // view.
        holder.photoView.setColorFilter(Color.parseColor(colorHex));

        ImageLoadHelper.loadImage(item.getPath(), holder.photoView);
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.photo_list_item_activity, parent, false);
        PhotoViewHolder viewHolder = new PhotoViewHolder(itemView);
        super.bindClickListener(parent, viewHolder);

        // mode 1 hides the select button
        if (mode == 1) {
            viewHolder.selectView.setVisibility(View.GONE);
        } else {
            // The listener reaches only holders created after setItemClickListener was called, so
            // it must be set before the list is shown.
            if (itemClickListener != null) {
                viewHolder.selectView.setOnClickListener(itemClickListener);
            }
        }

        return viewHolder;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;
        ImageView selectView;

        PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_photo);
            selectView = itemView.findViewById(R.id.iv_select);
        }
    }
}
