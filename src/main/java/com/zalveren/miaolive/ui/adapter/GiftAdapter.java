package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.OnItemClickListener;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.util.ImageLoader;

import java.util.List;

/**
 * One page of the gift grid: the gifts of page pageIndex (PAGE_SIZE per page) of a tab.
 * A tap reports the cell view and its position on the page.
 */
public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.ViewHolder> {

    /** Gifts on one page; the same as GiftPanelView.ONE_PAGER_MAX_COUNT. */
    public static final int PAGE_SIZE = 8;

    private final Context context;
    private List<Gift> gifts;
    private final int pageIndex;
    private OnItemClickListener onItemClickListener;

    public GiftAdapter(Context context, List<Gift> gifts, int pageIndex) {
        this.context = context;
        this.gifts = gifts;
        this.pageIndex = pageIndex;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<Gift> gifts) {
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    protected Gift getGift(int position) {
        return gifts.get(pageIndex * PAGE_SIZE + position);
    }

    @Override
    public int getItemCount() {
        if (gifts == null) {
            return 0;
        }
        int rest = gifts.size() - pageIndex * PAGE_SIZE;
        return Math.max(0, Math.min(PAGE_SIZE, rest));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gift_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Gift gift = getGift(position);
        ImageLoader.loadImage(gift.getHotIcon(), holder.giftImg);
        holder.nameText.setText(gift.getName());
        holder.priceText.setText(String.valueOf(gift.getPrice()));
        holder.selectImg.setVisibility(View.INVISIBLE);
        holder.numText.setVisibility(View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, holder.getAdapterPosition());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView giftImg;
        final ImageView selectImg;
        final TextView numText;
        final TextView nameText;
        final TextView priceText;

        ViewHolder(View itemView) {
            super(itemView);
            giftImg = itemView.findViewById(R.id.grid_item_img);
            selectImg = itemView.findViewById(R.id.iv_select);
            numText = itemView.findViewById(R.id.tv_giftNum);
            nameText = itemView.findViewById(R.id.tv_gift_name);
            priceText = itemView.findViewById(R.id.grid_item_price);
        }
    }
}
