/*
 * Binds red-packet preset items into rows that show a photo, a family name, a nickname and a prize
 * count. Taps on each row's create view go to one optional listener. convert wires that view to
 * dispatchItemClick, which passes the item to whatever listener is set when the tap happens.
 */
package com.zalveren.miaolive.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tg.base.view.ImageLoader;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.RedPacketPreItem;
import com.zalveren.miaolive.ui.view.RoundImageView;

public class RedPacketPreAdapter extends BaseQuickAdapter<RedPacketPreItem, BaseViewHolder> {

    private OnPreItemClickListener listener;

    public interface OnPreItemClickListener {
        void onItemClick(RedPacketPreItem item);
    }

    public RedPacketPreAdapter() {
        super(R.layout.item_redpacket_pre);
    }

    public void setOnPreItemClickListener(OnPreItemClickListener l) {
        listener = l;
    }

    /**
     * The listener is read once into a local, so the null check and the call use the same
     * reference. With no listener the tap does nothing. The view argument is not used.
     */
    private void dispatchItemClick(RedPacketPreItem item, View view) {
        OnPreItemClickListener l = listener;
        if (l != null) {
            l.onItemClick(item);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, RedPacketPreItem item) {
        RoundImageView imageView = helper.getView(R.id.photo);
        TextView family = helper.getView(R.id.family_name);
        TextView nickname = helper.getView(R.id.nickname);
        TextView count = helper.getView(R.id.count);
        TextView action = helper.getView(R.id.create);

        ImageLoader.load(item.getPhoto(), imageView);
        family.setText(item.getFamilyName());
        nickname.setText(item.getNickName());
        // The count is joined between a fixed prefix and suffix by concatenation, which is what
        // the SetTextI18n suppression covers.
        count.setText("奖品分数:" + item.getCount() + "份");

        action.setOnClickListener(v -> dispatchItemClick(item, v));
    }
}
