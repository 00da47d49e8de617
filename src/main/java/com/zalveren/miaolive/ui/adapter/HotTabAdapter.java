package com.zalveren.miaolive.ui.adapter;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tg.base.model.HomeTab;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.HotTabListItemBinding;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.List;

public class HotTabAdapter extends BaseAdapter<HomeTab, HotTabListItemBinding> {

    public HotTabAdapter(List<HomeTab> beans) {
        super(beans, R.layout.hot_tab_list_item);
    }

    @Override
    public void onBindItem(@NonNull HotTabListItemBinding binding, HomeTab bean, int position) {
        binding.ivTab.setImage(bean.getTabImgNew());
        // The first tab gets a 10 dp left margin and the last tab a 10 dp right margin; a single
        // tab gets both.
        // Every other position gets 0 on both sides, so a recycled row loses its old margins.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.ivTab.getLayoutParams();
        layoutParams.leftMargin = position == 0 ? DensityUtil.dpToPx(10) : 0;
        layoutParams.rightMargin = position == dataList.size() - 1 ? DensityUtil.dpToPx(10) : 0;
        binding.ivTab.setLayoutParams(layoutParams);
    }
}
