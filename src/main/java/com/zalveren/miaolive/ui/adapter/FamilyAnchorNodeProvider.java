/*
 * Renders a family header row (view type 0) in an expandable node list and expands or collapses it
 * on tap. convert fills the family picture, a background picked from the family index, the food
 * count, names, live count and up to five online anchor avatars. It also sets iv_open's selected
 * state to match expansion. onClick uses lastClickedPosition to choose between toggling the same
 * row and expanding a new one while collapsing the others. Each tap also posts the node on
 * EventBus.
 */
package com.zalveren.miaolive.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tg.base.model.Anchor;
import com.tg.base.model.Pic;
import com.tg.base.view.CircleImageView;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.FamilyAnchorInfo;
import com.zalveren.miaolive.ui.multiplayervideo.view.OnlineAnchorLayout;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.FormatUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FamilyAnchorNodeProvider extends BaseNodeProvider {

    /**
     * Adapter position of the last tapped family row, or -1 before any tap; it is refreshed after
     * each click because expanding and collapsing move rows.
     */
    private int lastClickedPosition = -1;

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.recycle_item_family_n;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable BaseNode item) {

        // No null check here, so a null node or a non-FamilyAnchorInfo node fails at this cast or
        // the next line.
        FamilyAnchorInfo familyAnchorInfo = (FamilyAnchorInfo) item;
        CircleImageView head = helper.getView(R.id.iv_family_head);
        head.setImage(familyAnchorInfo.getBigpic());

        // Backgrounds cycle through four drawables by index % 4; index 6 gives 2 and so
        // bg_family_ar3, and a negative index such as -1 gives -1 and falls to bg_family_ar4.
        if (familyAnchorInfo.getIndex() % 4 == 0) {
            helper.itemView.setBackgroundResource(R.drawable.bg_family_ar1);
        } else if (familyAnchorInfo.getIndex() % 4 == 1) {
            helper.itemView.setBackgroundResource(R.drawable.bg_family_ar2);
        } else if (familyAnchorInfo.getIndex() % 4 == 2) {
            helper.itemView.setBackgroundResource(R.drawable.bg_family_ar3);
        } else {
            helper.itemView.setBackgroundResource(R.drawable.bg_family_ar4);
        }

        helper.setText(R.id.tvUserCatFood, getContext().getString(R.string.family_fq, FormatUtil.formatCountShort(getContext(), familyAnchorInfo.getCatfood())));
        helper.setText(R.id.tvFamilyName, familyAnchorInfo.getFamilyName());
        helper.setText(R.id.tvMyName, CommonUtil.isNotEmpty(familyAnchorInfo.getMyName()) ? familyAnchorInfo.getMyName() : "");

        PhotoView photoView = helper.getView(R.id.iv_im_live);
        photoView.setWebpAnim(R.drawable.live_gif);

        helper.setText(R.id.tvSumGiftChips, getContext().getString(R.string.live_size, familyAnchorInfo.getLiveNum()));

        OnlineAnchorLayout layout = helper.getView(R.id.ol_anchor);
        List<Pic> list = new ArrayList<>();
        // Avatars are collected in order and the loop stops right after adding the fifth; a family
        // with fewer online users gets a shorter list, possibly empty.
        for (Anchor anchor : familyAnchorInfo.getOnlineUsers()) {
            Pic pic = new Pic();
            pic.setPic(anchor.getBigPic());
            list.add(pic);
            if (list.size() == 5) {
                break;
            }
        }
        layout.setData(list);

        // The arrow's selected state is set from the node each time, so a recycled row shows this
        // family's expansion and not the previous one's.
        if (item instanceof BaseExpandNode) {
            boolean isExpanded = ((BaseExpandNode) item).isExpanded();
            View imageView = helper.getView(R.id.iv_open);
            imageView.setSelected(isExpanded);
        }
    }

    @Nullable
    @Override
    public BaseNodeAdapter getAdapter() {
        return super.getAdapter();
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        // Tapping the same row again toggles only that row.
        if (position == lastClickedPosition) {
            getAdapter().expandOrCollapse(position);//需要再次点击之前点开的item关闭或打开二级列表，调用这个方法
        } else {
            // A new row is expanded and the others collapsed only if its position is inside the
            // adapter's data.
            if (position < getAdapter().getData().size()) {
                getAdapter().expandAndCollapseOther(position);
            }
        }
        // The tapped node itself, a FamilyAnchorInfo in this provider, is what subscribers
        // receive.
        EventBus.getDefault().post(data);
        // The index is looked up after the expand or collapse because collapsing a family above
        // shifts this one; a row at 5 under an open family with 3 children ends up at 2.
        lastClickedPosition = getAdapter().getData().indexOf(data);
    }
}
