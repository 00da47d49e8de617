package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.model.Latest;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.List;

/**
 * The "latest" page's grid (LatestFragment): one cell per newly opened room with its cover and
 * the anchor's nickname. A tap enters the room.
 */
public class LatestAdapter extends RecyclerView.Adapter<LatestAdapter.LatestHolder> {

    private final List<Latest> latestList;
    private final Context context;

    public LatestAdapter(List<Latest> latestList, Context context) {
        this.latestList = latestList;
        this.context = context;
    }

    @NonNull
    @Override
    public LatestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LatestHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull LatestHolder holder, int position) {
        Latest latest = latestList.get(position);
        holder.cover.setImage(latest.getPhoto());
        holder.name.setText(latest.getNickname());
        holder.itemView.setOnClickListener(v -> context.startActivity(RoomActivity.getIntent(context,
                latest.getRoomId(), latest.getServerId(), latest.getNickname(), latest.getPhoto())));
    }

    @Override
    public int getItemCount() {
        return latestList == null ? 0 : latestList.size();
    }

    static class LatestHolder extends RecyclerView.ViewHolder {
        final PhotoView cover;
        final TextView name;

        LatestHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cover = new PhotoView(context);
            root.addView(cover, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(120)));
            name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            root.addView(name);
        }
    }
}
