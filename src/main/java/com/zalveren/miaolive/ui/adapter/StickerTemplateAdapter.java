/*
 * Shows sticker templates, where each list element is a drawable resource id placed directly into
 * the row's image.
 */
package com.zalveren.miaolive.ui.adapter;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemStickerTemplateBinding;

import java.util.List;

public class StickerTemplateAdapter extends BaseAdapter<Integer, ItemStickerTemplateBinding> {

    public StickerTemplateAdapter(List<Integer> list) {
        super(list, R.layout.item_sticker_template);
    }

    @Override
    protected void bindData(@NonNull ItemStickerTemplateBinding binding, Integer item, int position) {
        // The Integer is unboxed here, so each element must be a non-null resource id.
        binding.stickerImage.setImageResource(item);
    }
}
