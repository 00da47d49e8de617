/*
 * Binds each roam entry into a row that shows its name and its number text, using the shared base
 * adapter and the item_list_roam layout.
 */
package com.zalveren.miaolive.ui.adapter;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemListRoamBinding;
import com.zalveren.miaolive.model.GloalRoam;

import java.util.List;

public class SelectGlobalRoamAdapter extends BaseAdapter<GloalRoam, ItemListRoamBinding> {
    public SelectGlobalRoamAdapter(List<GloalRoam> list) {
        super(list, R.layout.item_list_roam);
    }

    @Override
    protected void bindData(@NonNull ItemListRoamBinding binding, GloalRoam item, int position) {
        // A null entry leaves the row's views untouched, so they keep whatever a recycled row last
        // showed.
        if (item == null) {
            return;
        }
        binding.nameText.setText(item.getGloalName());
        binding.numText.setText(item.getGloalNum());

    }
}
