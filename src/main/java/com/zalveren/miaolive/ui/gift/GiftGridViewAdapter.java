/*
 * Binds one page of at most eight gifts into grid cells. It reads each gift from a full gift list
 * that every page shares. Each adapter gets that list and a page number, turns a cell position
 * into a global index, and fills in the name, the price or a type-5 label, the icon and a limit
 * badge. Clicks reach the base adapter's itemClickListener with the local position, and a gift
 * flagged for auto-select is clicked once while it is bound.
 */
package com.zalveren.miaolive.ui.gift;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemGiftBinding;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.List;

/**
 * @apiNote 礼物适配器
 */
public class GiftGridViewAdapter extends BaseAdapter<Gift, ItemGiftBinding> {

    private Context context;
    private List<Gift> gifts;
    private int page;
    private int total;

    public GiftGridViewAdapter(Context context, List<Gift> gifts, int page) {
        super(gifts, R.layout.item_gift);
        this.gifts = gifts;
        this.page = page;
        // total is set once here and nothing in this class updates it, so later size changes to
        // gifts do not change getItemCount.
        this.total = gifts.size();
        this.context = context;
    }

    private long toGlobalPosition(int position) {
        // Pages hold eight cells, so position 3 on page 2 maps to index 19.
        return position + page * 8;
    }

    private void onItemClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onClick(view, position);
        }
    }

    @Override
    public int getItemCount() {
        // With 19 gifts, page 2 shows min(19 - 16, 8) = 3 cells and each earlier page shows 8.
        return Math.min(total - page * 8, 8);
    }

    @Override
    protected void bindItem(@NonNull ItemGiftBinding binding, Gift item, int pos) {
        // 按当前页的全局下标从 gifts 中取出礼物
        Gift gift = gifts.get((int) toGlobalPosition(pos));
        // The item argument is not read; the gift used here comes from the global index.
        binding.tvName.setText(gift.getName());
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_gold);
        //图片大小
        drawable.setBounds(0, 0, DensityUtil.dp2px(12.0F), DensityUtil.dp2px(12.0F));
        // Type 5 gifts show their name in the price slot with no coin icon.
        if (gift.getGiftType() == 5) {
            binding.tvPrice.setCompoundDrawables(null, null, null, null);
            binding.tvPrice.setText(gift.getName());
        } else {
            binding.tvPrice.setCompoundDrawables(drawable, null, null, null);
            binding.tvPrice.setText(String.valueOf(gift.getPrice()));
        }
        binding.ivGift.setImage(gift.getHotIcon());


        if (GiftManager.getInstance().isLimited(gift.getLimit())) {
            binding.ivLimit.setVisibility(View.VISIBLE);
        } else {
            binding.ivLimit.setVisibility(View.GONE);
        }

        binding.getRoot().setOnClickListener(v -> onItemClick(pos, v));

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();

        // Cells after the first four are pulled up by a 10dp negative top margin. The others are
        // reset to 0 because views are recycled.
        if (pos > 3) {
            params.topMargin = -DensityUtil.dp2px(10.0F);
        } else {
            params.topMargin = 0;
        }

        binding.getRoot().setLayoutParams(params);

        // performClick runs onItemClick for this cell, and clearing the flag stops a later rebind
        // from clicking it again.
        if (gift.isAutoSelect()) {
            binding.getRoot().performClick();
            gift.setAutoSelect(false);
        }
    }

}
