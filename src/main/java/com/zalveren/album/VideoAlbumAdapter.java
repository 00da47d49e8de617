/*
 * Binds video albums the same way AlbumListAdapter binds its albums, but fills the count line from
 * a different string resource. The check mark again goes only on the row at selectedPosition, and
 * the cover loads through ImageLoadHelper.
 */
package com.zalveren.album;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;
import com.zalveren.album.entity.VideoAlbum;

import java.util.ArrayList;

class VideoAlbumAdapter extends AlbumListAdapter<VideoAlbum> {

    VideoAlbumAdapter(Context context, ArrayList<VideoAlbum> albums) {
        super(context, albums);
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {
        VideoAlbum album = items.get(position);
        holder.nameView.setText(album.getName());
        holder.countView.setText(context.getString(R.string.total_phone, album.getCount()));
        int visibility = position == selectedPosition ?
                View.VISIBLE : View.GONE;
        holder.checkView.setVisibility(visibility);

        ImageLoadHelper.loadImage(album.getCoverPath(), holder.photoView);
    }

}
