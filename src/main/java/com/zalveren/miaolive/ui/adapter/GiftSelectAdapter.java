package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.model.Gift;

import java.util.List;

/**
 * One page of the package (props) grid. Unlike the gift grid, the chosen prop keeps its mark and
 * price when the grid is refreshed, and the cell shows how many of the prop the user owns.
 */
public class GiftSelectAdapter extends GiftAdapter {

    public GiftSelectAdapter(Context context, List<Gift> gifts, int pageIndex) {
        super(context, gifts, pageIndex);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Gift gift = getGift(position);
        holder.nameText.setText(gift.getName() + " x" + gift.getCount());
        holder.selectImg.setVisibility(gift.isSelect() ? View.VISIBLE : View.INVISIBLE);
        holder.priceText.setVisibility(gift.isSelect() ? View.VISIBLE : View.GONE);
    }
}
