/*
 * Renders a row of ranking menu tabs, each with a title and an icon. The tab at selectedPosition
 * is highlighted with white text and the other tabs are transparent with black text. The selected
 * index starts at 0, so the first tab is highlighted until setSelectedPosition is called.
 */
package com.zalveren.miaolive.ui.adapter;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.RankSlideItemBinding;
import com.zalveren.miaolive.model.RankingMenu;

import java.util.List;

public class RankSlideAdapter extends BaseAdapter<RankingMenu, RankSlideItemBinding> {

    private List<RankingMenu> menus;
    private int selectedPosition;

    public RankSlideAdapter(List<RankingMenu> menus) {
        super(menus, R.layout.rank_slide_item);
        this.menus = menus;
    }

    @Override
    protected void convert(@NonNull RankSlideItemBinding binding, RankingMenu item, int position) {
        binding.tvTitle.setText(item.getTitle());
        binding.ivIcon.setImage(item.getIcon());
        // Unselected rows get a transparent background, so a recycled view loses any earlier
        // highlight. With four menus, position 3 is the last tab and takes last_bg.
        if (position == selectedPosition) {
            // first and last tabs use rounded backgrounds
            if (position == 0) {
                binding.layoutItem.setBackgroundResource(R.drawable.first_bg);
            } else if (position == menus.size() - 1) {
                binding.layoutItem.setBackgroundResource(R.drawable.last_bg);
            } else {
                binding.layoutItem.setBackgroundResource(R.color.bg_brand);
            }
            binding.tvTitle.setTextColor(0xFFFFFFFF);
        } else {
            binding.layoutItem.setBackgroundColor(0x00000000);
            binding.tvTitle.setTextColor(0xFF000000);
        }
    }

    /**
     * Only stores the index. Rows show the change only when they are bound again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
