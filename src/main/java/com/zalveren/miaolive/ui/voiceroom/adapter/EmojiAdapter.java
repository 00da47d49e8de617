/*
 * Shows one page of at most 15 emojis from a list holding every page: the page index offsets each
 * position, so several adapters can share one dataList and each shows its own slice.
 */
package com.zalveren.miaolive.ui.voiceroom.adapter;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.EmojiListItemBinding;
import com.zalveren.miaolive.model.EmojiBean;

import java.util.List;

public class EmojiAdapter extends BaseAdapter<EmojiBean, EmojiListItemBinding> {

    private int page;

    public EmojiAdapter(List<EmojiBean> items, int page) {
        super(items, R.layout.emoji_list_item);
        this.page = page;
    }

    @Override
    public int getItemCount() {
        // The count is what remains after earlier pages, capped at 15; for 40 emojis, page 2 gives
        // min(40 - 30, 15) = 10, and a null list gives 0.
        return dataList == null ? 0 : Math.min(dataList.size() - page * 15, 15);
    }

    @Override
    public EmojiBean getItem(int position) {
        // Positions are relative to this page; dataList holds every page's emojis.
        return super.getItem(page * 15 + position);
    }

    @Override
    protected void onBindItem(@NonNull EmojiListItemBinding binding, EmojiBean item, int position) {
        binding.ivEmoji.setImage(item.getPic());
        binding.tvEmojiName.setText(item.getName());
        binding.executePendingBindings();
    }

}
