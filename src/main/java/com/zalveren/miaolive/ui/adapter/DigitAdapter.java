package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * One digit column of the older gift banner (ShowGiftEffects): a ListView row per digit image,
 * the row index being the digit (the list holds the drawables num0 to num9).
 */
public class DigitAdapter extends BaseAdapter {

    private final Context context;
    private final List<Integer> digits;

    public DigitAdapter(Context context, List<Integer> digits) {
        this.context = context;
        this.digits = digits;
    }

    @Override
    public int getCount() {
        return digits == null ? 0 : digits.size();
    }

    @Override
    public Object getItem(int position) {
        return digits.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
        }
        int resId = digits.get(position);
        // getIdentifier gives 0 for a digit image that is missing.
        if (resId != 0) {
            imageView.setImageResource(resId);
        } else {
            imageView.setImageDrawable(null);
        }
        return imageView;
    }
}
