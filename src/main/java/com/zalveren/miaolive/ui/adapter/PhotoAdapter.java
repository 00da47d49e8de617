package com.zalveren.miaolive.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.base.view.ImageLoader;
import com.zalveren.album.ItemClickListener;
import com.zalveren.miaolive.model.phone.AnchorAlbum;

import java.util.List;

/**
 * Square photo cells of the anchor data form. A cell without an image shows the "add" icon; a tap
 * on any cell goes to the item-click listener.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.Holder> {

    @DrawableRes
    private final int addIconRes;
    private final List<AnchorAlbum> items;
    private ItemClickListener<AnchorAlbum> listener;
    private RecyclerView recyclerView;

    public PhotoAdapter(@DrawableRes int addIconRes, List<AnchorAlbum> items) {
        this.addIconRes = addIconRes;
        this.items = items;
    }

    public void setOnItemClickListener(ItemClickListener<AnchorAlbum> listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int spanWidth = parent.getWidth() > 0 ? parent.getWidth() / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spanWidth));
        imageView.setPadding(4, 4, 4, 4);
        Holder holder = new Holder(imageView);
        imageView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(recyclerView, v, items.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String url = items.get(position).getImgUrl();
        if (TextUtils.isEmpty(url)) {
            holder.imageView.setImageResource(addIconRes);
        } else {
            ImageLoader.load(url, holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        Holder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
