/*
 * Pages through a list of ads in a ViewPager2 that never seems to end: it reports
 * Integer.MAX_VALUE items and maps each page position onto the list by remainder, then loads that
 * ad's image URL into the item's PhotoView. Clicks are passed to the ItemClickListener set on the
 * adapter with the ad's list index, not the page position.
 */
package com.zalveren.miaolive.ui.view.viewpager2banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.base.model.AdInfo;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.util.CommonUtil;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {
    private Context context;
    private List<AdInfo> adInfos;
    private ItemClickListener itemClickListener;

    public BannerAdapter(Context context, List<AdInfo> adInfos) {
        this.context = context;
        this.adInfos = adInfos;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Does nothing when no listener is set, so clicks made before setItemClickListener are
     * dropped.
     */
    private void dispatchItemClick(int pos, View children) {
        if (itemClickListener != null) {
            itemClickListener.onClick(children, pos);
        }
    }

    @Override
    public int getItemCount() {
        // A fixed huge count, so paging forward never reaches an end; onBindViewHolder wraps each
        // position back onto the list.
        return Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        if (CommonUtil.isListNotEmpty(adInfos)) {
            // With 3 ads, page 7 shows ad 1, and a click there reports index 1. When the list is
            // empty, binding is skipped and the holder keeps whatever it showed before.
            int realPos = position % adInfos.size();
            holder.photoView.setImage(adInfos.get(realPos).getImageUrl());
            holder.photoView.setOnClickListener(v->{
                dispatchItemClick(realPos, v);
            });
        }
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_banner_item, parent, false);
        return new BannerViewHolder(view);
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public PhotoView photoView;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_banner);
        }
    }
}
