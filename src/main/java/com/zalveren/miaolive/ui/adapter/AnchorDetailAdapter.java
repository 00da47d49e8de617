/*
 * Renders an anchor's detail page as a multi-type list. Each UserInfoBean's item type picks one of
 * the layouts registered in the constructor, and convert fills that layout's views. Text rows read
 * the item's content array. The guard row shows one avatar per entry in its rank list. The level
 * row reads counts and levels from the nested UserInfo. Clicks on the guard row go through
 * onHolderClick to the optional OnPositionClickListener set by setListener, which receives the
 * row's adapter position at click time.
 */
package com.zalveren.miaolive.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tg.base.view.AnchorLevelView;
import com.tg.base.view.CircleImageView;
import com.tg.base.view.GradeLevelView;
import com.tg.base.view.TwoLineTextView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.Guard;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.UserInfoBean;
import com.zalveren.miaolive.model.UserOther;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AnchorDetailAdapter extends BaseMultiItemQuickAdapter<UserInfoBean, AnchorDetailAdapter.ViewHolder> {
    /**
     * Optional listener; while it is null, guard-row clicks are dropped.
     */
    private OnPositionClickListener listener;

    public AnchorDetailAdapter(List<UserInfoBean> data) {
        super(data);
        // These type ids must match the values UserInfoBean.getItemType returns, because convert
        // switches on the same numbers.
        addItemType(1, R.layout.item_anchor_detail_info_new);
        addItemType(2, R.layout.item_anchor_detail_info_normal);
        addItemType(3, R.layout.item_anchor_detail_info_text);
        addItemType(4, R.layout.item_anchor_detail_info_live);
        addItemType(5, R.layout.item_anchor_detail_info_video);
        addItemType(6, R.layout.item_anchor_detail_guard_head);
        addItemType(8, R.layout.item_anchor_detail_guard);
        addItemType(9, R.layout.item_anchor_detail_info_level);
    }

    @Override
    protected void convert(@NonNull ViewHolder helper, UserInfoBean item) {
        // Every row except types 6, 7 and 9 writes its title into tv_detail_title, so the other
        // layouts need that view for the title to appear.
        if (item.getItemType() != 6 && item.getItemType() != 7 && item.getItemType() != 9)
            helper.setText(R.id.tv_detail_title, item.getTitle());
        // Types 2, 5 and 6 have no case here, so types 2 and 5 get only their title and type 6
        // gets nothing.
        switch (item.getItemType()) {
            case 1:
                // The length check means an empty content array leaves the content view as the
                // reused holder had it, instead of throwing; only index 0 is read.
                if (item.getContent().length > 0)
                    helper.setText(R.id.tv_detail_content, item.getContent()[0]);
                break;
            case 3:
                if (item.getContent().length > 0) {
                    helper.setText(R.id.tv_detail_content, item.getContent()[0]);
                }
                break;
            case 4:
                // Needs at least two entries: index 0 goes to the online view and index 1 to the
                // time view; with fewer than two, neither is set.
                if (item.getContent().length > 1) {
                    helper.setText(R.id.tv_live_online, item.getContent()[0]);
                    helper.setText(R.id.tv_live_time, item.getContent()[1]);
                }
                break;
            case 8:
                // Avatars are gathered in slot order so rank i fills slot i; for example, two
                // guards make avatar1 and avatar2 visible and leave avatar3's visibility
                // untouched.
                List<CircleImageView> circleImageViews = new ArrayList<>();
                circleImageViews.add((CircleImageView) helper.getView(R.id.guard_avatar1));
                circleImageViews.add((CircleImageView) helper.getView(R.id.guard_avatar2));
                circleImageViews.add((CircleImageView) helper.getView(R.id.guard_avatar3));
                List<Guard> rankInfo = item.getRankInfo();
                for (int i = 0; i < rankInfo.size(); i++) {
                    circleImageViews.get(i).setVisibility(View.VISIBLE);
                    circleImageViews.get(i).setImage(rankInfo.get(i).getSmallPic());
                }
                // The listener is attached again on each bind, and the lambda captures the holder
                // so the position is read when clicked rather than when bound.
                helper.itemView.setOnClickListener(v -> onHolderClick(helper, v));
                break;
            case 9:
                TwoLineTextView tvFriendNum = helper.getView(R.id.tv_friend_num);
                TwoLineTextView tvFollowNum = helper.getView(R.id.tv_follow_num);
                GradeLevelView gradeLevelView = helper.getView(R.id.view_grade_level);
                AnchorLevelView anchorLevelView = helper.getView(R.id.level_view);
                ImageView firstView = helper.getView(R.id.iv_first);
                UserInfo info = item.getUserInfo();
                // Friend and fan counts are shown as their plain decimal strings.
                tvFriendNum.setTextNum(String.valueOf(info.getUserOther().getFriendNum()));
                tvFollowNum.setTextNum(String.valueOf(info.getUserOther().getFansNum()));
                gradeLevelView.initLevelRes(info.getUserBase().getLevel(), info.getUserBase().getGradeLevel());
                UserOther other = info.getUserOther();
                // The first-pay icon is made visible only when the star level is 0 and the
                // first-pay flag is set; nothing in this method sets it back to hidden.
                if (other.getStarLevel() == 0 && other.isFirstPayState())
                    firstView.setVisibility(View.VISIBLE);
                anchorLevelView.initLevelRes(other.getAnchorLevel());
                break;
        }
    }

    /**
     * Forwards the holder's current adapter position, so a row that moved after binding still
     * reports where it is now.
     */
    private void onHolderClick(ViewHolder helper, View v) {
        if (listener != null)
            listener.onPositionClick(helper.getAdapterPosition());
    }

    public void setListener(OnPositionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Creates the adapter's own ViewHolder so every item type matches the adapter's generic holder
     * parameter.
     */
    @NotNull
    @Override
    protected ViewHolder createBaseViewHolder(@NonNull View view) {
        return new ViewHolder(view);
    }

    /**
     * Callback for guard-row clicks, carrying the clicked row's adapter position.
     */
    public interface OnPositionClickListener {

        void onPositionClick(int position);
    }

    /** Row holder of every item type; the plain quick-adapter holder is enough. */
    public static class ViewHolder extends BaseViewHolder {
        public ViewHolder(@NonNull View view) {
            super(view);
        }
    }
}
