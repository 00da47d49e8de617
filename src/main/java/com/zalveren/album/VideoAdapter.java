/*
 * Shows videos in a grid, each with a thumbnail, a select button and a duration label. Binding
 * tints the select button and darkens the thumbnail from the item's selected flag. It stores the
 * position in the button's tag for the shared click listener and formats the duration through
 * TimeFormatter. Items are read by position from the list passed to the constructor.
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
import com.zalveren.album.entity.Video;
import com.zalveren.album.trim.TimeFormatter;

import java.util.List;

class VideoAdapter extends OnItemClickAdapter<Video, VideoAdapter.VideoViewHolder> {
    private Context context;
    private View.OnClickListener itemClickListener;

    VideoAdapter(Context context, List<Video> photoItems) {
        super(photoItems);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        Video video = items.get(position);
        boolean selected = video.isSelected();
        int color = context.getResources().getColor(selected ? R.color.colorAccent : R.color.unselected_color);
        holder.selectView.setColorFilter(color);
        // Reset on every bind because holders are recycled; VideoListActivity reads this tag to
        // find which video was tapped.
        holder.selectView.setTag(position);
        String colorHex = selected ? "#88000000" : "#00000000";
        holder.photoView.setColorFilter(Color.parseColor(colorHex));
        // The duration is divided by 1000 before formatting, so 65432 becomes 65.
        String time = TimeFormatter.format(video.getDuration() / 1000, false);
        holder.durationView.setText(time);

        ImageLoadHelper.loadImage(video.getPath(), holder.photoView);
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.video_list_item_activity, parent, false);
        VideoViewHolder viewHolder = new VideoViewHolder(itemView);
        super.bindClickListener(parent, viewHolder);

        // Holders get the listener only if it was set before they were created; later calls to
        // setItemClickListener do not reach existing rows.
        if (itemClickListener != null) {
            viewHolder.selectView.setOnClickListener(itemClickListener);
        }

        return viewHolder;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;
        ImageView selectView;
        TextView durationView;

        VideoViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_photo);
            selectView = itemView.findViewById(R.id.iv_select);
            durationView = itemView.findViewById(R.id.tv_duration);
        }
    }
}
