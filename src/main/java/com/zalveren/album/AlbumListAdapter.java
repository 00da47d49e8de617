/*
 * Binds a list of albums into recycler rows that show each album's name, a photo count and a cover
 * image. The one row whose index equals selectedPosition also shows a check mark. Rows are
 * inflated from the stored context, covers load through ImageLoadHelper, and click handling comes
 * from the OnItemClickAdapter base class.
 */
package com.zalveren.album;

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
import com.zalveren.album.entity.Album;

import java.util.ArrayList;

/**
 * 相册列表的适配器
 *
 * @param <T> {@link Album}的子类
 */
class AlbumListAdapter<T extends Album>
        extends OnItemClickAdapter<T, AlbumListAdapter.AlbumViewHolder> {
    /**
     * Index of the row that shows the check mark; it starts at 0, so the first album is marked
     * until setSelectedPosition is called.
     */
    int selectedPosition;
    Context context;

    AlbumListAdapter(Context context, ArrayList<T> albums) {
        super(albums);
        this.context = context;
        this.items = albums;
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {
        T album = items.get(position);
        holder.nameView.setText(album.getName());
        holder.countView.setText(context.getString(R.string.total_photo, album.getCount()));
        // Every row other than the selected one is set to GONE, so a recycled holder does not keep
        // a stale mark.
        int visibility = position == selectedPosition ? View.VISIBLE : View.GONE;
        holder.checkView.setVisibility(visibility);
        ImageLoadHelper.loadImage(album.getCoverPath(), holder.photoView);
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.album_list_item_df, parent, false);
        AlbumViewHolder viewHolder = new AlbumViewHolder(itemView);
        // Each check mark is tinted red once, when its holder is created, so binding never has to
        // repeat it.
        viewHolder.checkView.setColorFilter(Color.parseColor("#ff0000"));
        bindClickListener(parent, viewHolder);
        return viewHolder;
    }

    /**
     * Only stores the index; visible rows change when they are next rebound, so callers must
     * notify the adapter afterwards.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    static class AlbumViewHolder extends RecyclerView.ViewHolder {

        ImageView photoView;
        ImageView checkView;
        TextView nameView;
        TextView countView;

        AlbumViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.imv_photo);
            checkView = itemView.findViewById(R.id.imv_album_check);
            nameView = itemView.findViewById(R.id.tv_album_name);
            countView = itemView.findViewById(R.id.tv_photo_count);
        }
    }
}
