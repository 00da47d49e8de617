/*
 * Binds suggested users to follow, each with a name, an avatar and a select button.
 */
package com.zalveren.miaolive.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemSuggestFollowBinding;
import com.zalveren.miaolive.model.SuggestFollowBean;

import java.util.List;

public class SuggestFollowAdapter extends BaseAdapter<SuggestFollowBean, ItemSuggestFollowBinding> {

    public SuggestFollowAdapter(@Nullable List<SuggestFollowBean> data) {
        super(data, R.layout.item_suggest_follow);
    }

    @Override
    protected void bindData(@NonNull ItemSuggestFollowBinding binding, SuggestFollowBean item, int position) {
        // The button is disabled once the item is marked selected, and enabled again while it is
        // not.
        binding.selectButton.setEnabled(!item.isSelect());
        binding.nameText.setText(item.getNickname());
        binding.avatar.setImage(item.getPhoto());
    }
}
