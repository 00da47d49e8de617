package com.zalveren.miaolive.ui.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.zalveren.miaolive.model.PayItem;

import java.util.List;

/**
 * Pay methods of the order screen as ListView rows (icon and name); the row whose id equals the
 * selected id is shown checked.
 */
public class PayItemAdapter extends BaseAdapter {

    private final List<PayItem> items;
    private long selectedId;

    public PayItemAdapter(List<PayItem> items) {
        this.items = items;
    }

    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PayItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) convertView;
        if (row == null) {
            row = new CheckedTextView(parent.getContext());
            int padding = (int) (14 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setCompoundDrawablePadding(padding);
            row.setCheckMarkDrawable(android.R.drawable.checkbox_on_background);
        }
        PayItem item = getItem(position);
        row.setText(item.getName());
        row.setCompoundDrawablesWithIntrinsicBounds(item.getDrawableRes(), 0, 0, 0);
        row.setChecked(getItemId(position) == selectedId);
        row.getCheckMarkDrawable().mutate().setAlpha(row.isChecked() ? 255 : 0);
        return row;
    }
}
