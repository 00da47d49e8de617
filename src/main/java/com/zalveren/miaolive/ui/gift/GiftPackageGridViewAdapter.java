/*
 * Shows one page of at most eight backpack gifts from a full list that every page shares, with
 * stock counts instead of prices. getItemId turns a cell position into a global index, and
 * bindItem reads the gift at that index. A selected gift gets a larger icon and is reported to an
 * ItemSelectListener. updateGifts replaces the shared list's contents and its cached size, then
 * rebinds every cell.
 */
package com.zalveren.miaolive.ui.gift;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemGiftPackageBinding;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物背包网格适配器
 */
public class GiftPackageGridViewAdapter extends BaseAdapter<Gift, ItemGiftPackageBinding> {

    private List<Gift> gifts;
    private Context context;
    private int page;
    private int total;
    private int itemSize;
    /**
     * Scratch copy used by updateGifts so the source list survives gifts.clear().
     */
    private List<Gift> selectedGifts = new ArrayList<>();
    private ItemSelectListener onSelectListener;

    /**
     * Called with the root view of a selected cell each time that cell is bound.
     */
    public interface ItemSelectListener {
        void onSelected(View view);
    }

    public GiftPackageGridViewAdapter(Context context, List<Gift> gifts, int page) {
        super(gifts, R.layout.item_gift_package);
        this.gifts = gifts;
        this.page = page;
        this.total = gifts.size();
        this.context = context;
        this.itemSize = DensityUtil.dp2px(55.0F);
    }

    private void onItemClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onClick(view, position);
        }
    }

    @Override
    public int getItemCount() {
        // With 19 gifts, page 2 gives 19 - 16 = 3 cells, page 3 gives max(-5, 0) = 0, and any page
        // with eight or more gifts left gives 8.
        return total - page * 8 < 8 ? Math.max((total - page * 8), 0) : 8;
    }

    @Override
    public long getItemId(int position) {
        // The id is the global index, so page 1 position 2 gives 10; bindItem reads gifts through
        // it.
        return position + page * 8;
    }

    @Override
    protected void bindItem(@NonNull ItemGiftPackageBinding binding, Gift item, int pos) {
        // 通过 getItemId 得到全局下标，再从 gifts 中取出礼物
        Gift gift = gifts.get((int) getItemId(pos));
        binding.tvName.setText(gift.getName());

        // Type 5 gifts show their name in the count slot instead of a stock line.
        if (gift.getGiftType() == 5) {
            binding.tvCount.setCompoundDrawables(null, null, null, null);
            binding.tvCount.setText(gift.getName());
        } else {
            // The two-character prefix puts the number at index 2. With num 12 the text is "库存12件"
            // and the span colors indices 2 to 4, which is just the digits.
            SpannableString giftName = new SpannableString("库存" + gift.getNum() + "件");
            giftName.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#FFFFD21E")),
                    2,
                    2 + String.valueOf(gift.getNum()).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            binding.tvCount.setText(giftName);
        }

        ImageView gift_pic = binding.ivGift;
        ViewGroup.LayoutParams params;
        // Only a selected gift whose id is not 99 gets the expanded look: the count is shown, the
        // webp icon is used when non-empty, the image is 70dp and the listener is called. Every
        // other gift hides the count, selection and tip views and returns to 55dp with the hot
        // icon.
        if (gift.isSelect() && gift.getGiftId() != 99) {
            binding.tvCount.setVisibility(View.VISIBLE);
            if (CommonUtil.isNotEmpty(gift.getWebpIcon())) {
                binding.ivGift.setImage(gift.getWebpIcon());
            }
            // Both branches set the image size because a recycled view may still carry the other
            // branch's size.
            params = gift_pic.getLayoutParams();
            params.width = DensityUtil.dp2px(70.0F);
            params.height = DensityUtil.dp2px(70.0F);
            gift_pic.setLayoutParams(params);
            if (onSelectListener != null) {
                onSelectListener.onSelected(binding.getRoot());
            }
        } else {
            binding.tvCount.setVisibility(View.GONE);
            binding.viewSelected.setVisibility(View.INVISIBLE);
            binding.viewTip.setVisibility(View.GONE);
            params = binding.ivGift.getLayoutParams();
            params.width = DensityUtil.dp2px(55.0F);
            params.height = DensityUtil.dp2px(55.0F);
            binding.ivGift.setLayoutParams(params);
            binding.ivGift.setImage(gift.getHotIcon());
        }
        // Only gift id 4005 shows its quantity badge; every other gift hides it.
        if (gift.getGiftId() == 4005) {
            binding.tvNum.setVisibility(View.VISIBLE);
            binding.tvNum.setText(gift.getNum() + "");
        } else {
            binding.tvNum.setVisibility(View.GONE);
        }

        binding.getRoot().setOnClickListener(v -> onItemClick(pos, v));

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();

        // Cells after the first four get a 10dp negative top margin, and the others are reset to 0
        // for recycled views.
        if (pos > 3) {
            layoutParams.topMargin = -DensityUtil.dp2px(10.0F);
        } else {
            layoutParams.topMargin = 0;
        }

        binding.getRoot().setLayoutParams(layoutParams);

        // Clicking during binding reports this cell as clicked, and clearing the flag makes that
        // happen once.
        if (gift.isAutoSelect()) {
            binding.getRoot().performClick();
            gift.setAutoSelect(false);
        }
    }

    /**
     * 更新gift数据
     */
    public void updateGifts(List<Gift> newGifts) {
        // newGifts is copied into selectedGifts before gifts is cleared, so passing the adapter's own
        // list still works. The total is then refreshed so getItemCount follows the new size.
        selectedGifts.clear();
        selectedGifts.addAll(newGifts);
        gifts.clear();
        gifts.addAll(selectedGifts);
        this.total = gifts.size();
        notifyDataSetChanged();
    }

}
