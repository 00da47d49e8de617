/*
 * Uses the same endless paging as the ad banner, but over AdListphoto items: it reports
 * Integer.MAX_VALUE pages and binds each one by remainder to a photo whose picture is loaded into
 * a PhotoView. It has no click handling, so the items only display.
 */
package com.zalveren.miaolive.ui.view.viewpager2banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.base.model.AdListphoto;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.util.CommonUtil;

import java.util.List;

public class HomeItemAdapter extends RecyclerView.Adapter<HomeItemAdapter.BannerViewHolder> {
    private Context context;
    private List<AdListphoto> photos;

    public HomeItemAdapter(Context context, List<AdListphoto> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getItemCount() {
        // A fixed huge count, so the pager never runs out of pages; binding wraps the position
        // onto the list.
        return Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        if (CommonUtil.isListNotEmpty(photos)) {
            // With 5 photos, page 12 binds photo 2. Nothing is bound when the list is empty.
            int realPos = position % photos.size();
            holder.photoView.setImage(photos.get(realPos).getPic());
        }
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_home_banner, parent, false);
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
