/*
 * Shows a ranking of red-packet recipients in a ListView, where the row number comes from the list
 * position, so the list order is the ranking. getView inflates a row or reuses one, and keeps the
 * looked-up views in a ViewHolder2 stored as the view's tag. It then fills in the rank, the
 * top-three crown and colours, the avatar, the nickname and a two-part styled cash string.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.RedPacketRank;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.FormatUtil;

import java.util.List;

public class RedPacketRankAdapter extends BaseAdapter {
    private List<RedPacketRank> rankList;
    private Context context;

    public RedPacketRankAdapter(Context context, List<RedPacketRank> list) {
        this.context = context;
        this.rankList = list;
    }


    private ViewHolder2 buildHolder(View convertView) {
        ViewHolder2 holder = new ViewHolder2();
        holder.crownIcon = convertView.findViewById(R.id.crown_icon);
        holder.rankText = convertView.findViewById(R.id.rank_text);
        holder.avatar = convertView.findViewById(R.id.avatar);
        holder.nameText = convertView.findViewById(R.id.nickname);
        holder.cashText = convertView.findViewById(R.id.cash_text);
        return holder;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView are never reached for it.
        return rankList == null ? 0 : rankList.size();
    }

    @Override
    public Object getItem(int position) {
        return rankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        // A recycled view without a holder tag is treated like a new row and inflated fresh.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.redpacket_item, null);
            holder = buildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        // Ranks are one-based, so position 0 shows "1".
        holder.rankText.setText(String.valueOf(position + 1));
        // Positions 0, 1 and 2 get the crown and highlight colours. The else branch must reset
        // both, because a reused row may still carry the top-three styling.
        if (position < 3) {
            holder.crownIcon.setVisibility(View.VISIBLE);
            holder.rankText.setTextColor(context.getResources().getColor(R.color.colorRed_FA));
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_f8d367));
        } else {
            holder.crownIcon.setVisibility(View.GONE);
            holder.rankText.setTextColor(Color.WHITE);
            holder.nameText.setTextColor(Color.WHITE);
        }

        String photourl = rankList.get(position).getPhoto();
        // An empty photo URL falls back to the default portrait, so a recycled row never keeps the
        // previous avatar.
        if (CommonUtil.isEmpty(photourl)) {
            holder.avatar.setImageResource(R.drawable.icon_default_circle_portrait);
        } else {
            holder.avatar.setImage(photourl);
        }

        holder.nameText.setText(rankList.get(position).getNickname());
        // A TextView only scrolls as a marquee while it is selected, so a long nickname can scroll
        // if the layout asks for marquee ellipsizing.
        holder.nameText.setSelected(true);

        String cash = context.getString(R.string.redpacket_cash, rankList.get(position).getCash());
        // The split index sits two characters before the end, so a formatted string of 8
        // characters is styled as 6 plus 2. One part takes size 16 in white and the other takes
        // size 12 in yellow, and FormatUtil decides which part gets which.
        FormatUtil.setTwoStyleText(holder.cashText, cash, cash.length() - 2, 16, Color.WHITE, 12,
                context.getResources().getColor(R.color.yellow_FF));
        return convertView;
    }


    /**
     * Holds the five row views, found once when the row is inflated and then read back from the
     * tag on every reuse.
     */
    static class ViewHolder2 {
        private ImageView crownIcon;
        private TextView rankText;
        private CircleImageView avatar;
        private TextView nameText;
        private TextView cashText;
    }


}
