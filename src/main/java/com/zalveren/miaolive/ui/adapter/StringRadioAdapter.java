/*
 * A ListView adapter that shows each string beside a radio button and checks the one row whose
 * position equals selectedId. getItemId returns the position, so item ids and selectedId use the
 * same numbering. Row views are reused through a RadioItemHolder kept in the view's tag.
 */
package com.zalveren.miaolive.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalveren.miaolive.R;

import java.util.List;

/**
 * 自定义适配器，用于展示带RadioButton的列表项
 */
public class StringRadioAdapter extends BaseAdapter {
    private List<String> items; // 存储列表项的List
    /**
     * The default of -1 matches no position, so no row is checked until setSelectedId is called.
     */
    private long selectedId = -1; // 当前选中的RadioButton的ID

    public StringRadioAdapter(List<String> items) {
        this.items = items; // 初始化列表项
    }

    // 内部类，用于存储列表项的各个控件
    static class RadioItemHolder {
        private TextView text; // 文本
        private RadioButton radio; // 单选按钮
    }

    /**
     * 创建ViewHolder的方法，在getView方法中调用
     *
     * @param v 列表项的View对象
     * @return 自定义的ViewHolder对象
     */
    private RadioItemHolder createViewHolder(View v) {
        RadioItemHolder holder = new RadioItemHolder();
        holder.text = v.findViewById(R.id.item_text);
        holder.radio = v.findViewById(R.id.radio_button);
        return holder;
    }

    /**
     * 设置当前选中的RadioButton的ID
     *
     * @param id 选中项的ID
     */
    public void setSelectedId(long id) {
        // Only stores the id; rows show the new selection the next time getView binds them, for
        // example after notifyDataSetChanged.
        selectedId = id;
    }

    /**
     * 返回列表项的数量
     *
     * @return 列表项的数量
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * 返回指定位置的列表项
     *
     * @param index 列表项的位置
     * @return 列表项的内容
     */
    @Override
    public Object getItem(int index) {
        return items.get(index);
    }

    /**
     * 返回指定位置的列表项的ID
     *
     * @param position 列表项的位置
     * @return 列表项的ID
     */
    @Override
    public long getItemId(int position) {
        // The id is the position itself, which is the value getView compares with selectedId.
        return position;
    }

    /**
     * 返回指定位置的列表项的View对象
     *
     * @param position    列表项的位置
     * @param convertView 复用的View对象
     * @param parent      列表的父容器
     * @return 列表项的View对象
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RadioItemHolder holder;

        // 复用View对象和ViewHolder对象
        if (convertView != null && convertView.getTag() != null) {
            holder = (RadioItemHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_aoi_condition_item, null);
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        }

        // 设置列表项的文本和选中状态
        holder.text.setText(items.get(position));
        // Both branches set the checked state, so a recycled row never keeps the check of the row
        // it showed before.
        if (selectedId == position) {
            holder.radio.setChecked(true);
        } else {
            holder.radio.setChecked(false);
        }

        return convertView;
    }
}
