package com.zalveren.miaolive.ui.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.base.view.ImageLoader;
import com.zalveren.album.ItemClickListener;
import com.zalveren.miaolive.model.AdInfo;
import com.zalveren.miaolive.model.Hot1v1;

import java.util.List;

/**
 * The 1v1 video-chat anchor list: one cover card per Hot1v1 (cover, name, free minutes). An item
 * that is a list of AdInfo (the home list puts its ads first) shows as an ad banner.
 */
public class Hot1v1Adapter<T> extends RecyclerView.Adapter<Hot1v1Adapter.Holder> {

    private static final int TYPE_ANCHOR = 0;
    private static final int TYPE_AD = 1;

    public interface OnAdClickListener {
        void onAdClick(int position);
    }

    private final List<T> items;
    private ItemClickListener<T> itemClickListener;
    private OnAdClickListener adClickListener;
    private RecyclerView recyclerView;

    public Hot1v1Adapter(List<T> items) {
        this.items = items;
    }

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    public void setOnAdClickListener(OnAdClickListener listener) {
        this.adClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof List ? TYPE_AD : TYPE_ANCHOR;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                viewType == TYPE_AD ? 120 : 240, parent.getResources().getDisplayMetrics());
        FrameLayout card = new FrameLayout(parent.getContext());
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        ImageView cover = new ImageView(parent.getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView label = new TextView(parent.getContext());
        label.setTextColor(Color.WHITE);
        label.setPadding(16, 8, 16, 8);
        card.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        Holder holder = new Holder(card, cover, label);
        card.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (getItemViewType(position) == TYPE_AD) {
                if (adClickListener != null) {
                    adClickListener.onAdClick(position);
                }
            } else if (itemClickListener != null) {
                itemClickListener.onItemClick(recyclerView, v, items.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Object item = items.get(position);
        if (item instanceof List) {
            List<?> ads = (List<?>) item;
            Object first = ads.isEmpty() ? null : ads.get(0);
            holder.label.setText(null);
            if (first instanceof AdInfo) {
                ImageLoader.load(((AdInfo) first).getImageUrl(), holder.cover);
            }
        } else if (item instanceof Hot1v1) {
            Hot1v1 anchor = (Hot1v1) item;
            ImageLoader.load(anchor.getCoverURL(), holder.cover);
            holder.label.setText(anchor.getFreeMin() > 0
                    ? anchor.getMyName() + "  " + anchor.getFreeMin() + " min"
                    : anchor.getMyName());
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView label;

        Holder(FrameLayout card, ImageView cover, TextView label) {
            super(card);
            this.cover = cover;
            this.label = label;
        }
    }
}
