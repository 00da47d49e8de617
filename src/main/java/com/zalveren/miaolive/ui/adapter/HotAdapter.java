package com.zalveren.miaolive.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.model.AdInfo;
import com.zalveren.miaolive.model.Follow;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot page's list (HotFragment): one cell per live anchor with cover and name, a tap enters
 * the room. Large mode shows big covers one per row; the small mode is the grid. The banner ads
 * come first, as rows that enter their rooms too.
 */
public class HotAdapter extends RecyclerView.Adapter<HotAdapter.HotHolder> {

    private final List<Follow> follows;
    private final Activity activity;
    private boolean largeMode;
    private int tabId;
    private boolean sameCity;
    private final List<AdInfo> bannerAds = new ArrayList<>();

    public HotAdapter(List<Follow> follows, Activity activity, boolean largeMode) {
        this.follows = follows;
        this.activity = activity;
        this.largeMode = largeMode;
    }

    /** The tab the list belongs to and whether it lists the same city. */
    public void updateTab(int tabId, boolean sameCity) {
        this.tabId = tabId;
        this.sameCity = sameCity;
    }

    public void setBannerAds(List<AdInfo> ads) {
        bannerAds.clear();
        if (ads != null) {
            bannerAds.addAll(ads);
        }
        notifyDataSetChanged();
    }

    public void setLargeMode(boolean largeMode) {
        this.largeMode = largeMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return largeMode ? 1 : 0;
    }

    @NonNull
    @Override
    public HotHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotHolder(parent.getContext(), viewType == 1);
    }

    @Override
    public void onBindViewHolder(@NonNull HotHolder holder, int position) {
        if (position < bannerAds.size()) {
            AdInfo ad = bannerAds.get(position);
            holder.cover.setImage(ad.getImageUrl());
            holder.name.setText(ad.getName());
            holder.itemView.setOnClickListener(v -> activity.startActivity(RoomActivity.getIntent(activity,
                    ad.getRoomId(), ad.getServerId(), ad.getName(), "")));
            return;
        }
        Follow follow = follows.get(position - bannerAds.size());
        holder.cover.setImage(largeMode ? follow.getBigPic() : follow.getSmallPic());
        holder.name.setText(follow.getAnchorName());
        holder.itemView.setOnClickListener(v -> activity.startActivity(RoomActivity.getIntent(activity,
                follow.getRoomId(), follow.getServerId(), follow.getAnchorName(), follow.getBigPic())));
    }

    @Override
    public int getItemCount() {
        return bannerAds.size() + (follows == null ? 0 : follows.size());
    }

    static class HotHolder extends RecyclerView.ViewHolder {
        final PhotoView cover;
        final TextView name;

        HotHolder(Context context, boolean largeMode) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cover = new PhotoView(context);
            root.addView(cover, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(largeMode ? 360 : 180)));
            name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            root.addView(name);
        }
    }
}
