/*
 * Binds one Anchor node into the recycle_item_anchor row of a node-based list and turns a tap on
 * that row into an EventBus post. convert reads each visual field from the Anchor: head picture,
 * game icon, level icon, name width, family, area, hot count, country flag and lock icon. It hides
 * an optional view when its value is absent. onClick checks ClickThrottle and then posts an
 * EventFamilyAnchor that carries the tapped anchor.
 */
package com.zalveren.miaolive.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tg.base.model.Anchor;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.event.EventFamilyAnchor;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.FormatUtil;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AnchorNodeProvider extends BaseNodeProvider {

    /**
     * Head images are always requested as a 120dp square, converted to pixels once when the class
     * loads.
     */
    private static final int imageSize = DensityUtil.dp2px(120);

    @Override
    public int getItemViewType() {
        // The node adapter picks this provider for nodes of view type 1, so the value must stay
        // different from the 0 used by FamilyAnchorNodeProvider.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.recycle_item_anchor;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable BaseNode baseNode) {
        if (baseNode == null) {
            return;
        }
        // The cast relies on the adapter routing only Anchor nodes to view type 1; any other node
        // type here throws ClassCastException.
        Anchor anchor = (Anchor) baseNode;
        PhotoView ivHead = helper.getView(R.id.civ_head);
        ivHead.setImage(anchor.getBigPic(), imageSize, imageSize);

        PhotoView ivGame = helper.getView(R.id.iv_game);
        if (anchor.getGameid() != 0) {
            ivGame.setVisibility(View.VISIBLE);
            // The icon path is the resource URL plus the game id, so game id 12 gives the resource
            // URL for "/pic/game/" followed by "12.png".
            String url = DomainConfig.getResUrl("/pic/game/") + anchor.getGameid() + ".png";
            ivGame.setImage(url);
        } else {
            ivGame.setVisibility(View.GONE);
        }


        PhotoView userLevel = helper.getView(R.id.iv_live_level);
        if (CommonUtil.isNotEmpty(anchor.getIcon())) {
            userLevel.setVisibility(View.VISIBLE);
            userLevel.setImage(anchor.getIcon());
        } else {
            userLevel.setVisibility(View.GONE);
        }

        TextView tvName = helper.getView(R.id.tv_name);
        // Name width rule: an anchor with a level gets 7 ems at density 1.5 and 9 ems at any other
        // density, an unsigned anchor (isSign 0) gets 5 ems, and a signed anchor without a level
        // gets a max width of Integer.MAX_VALUE, which replaces any ems limit left on a recycled
        // row.
        if (anchor.getAnchorLevel() > 0) {
            tvName.setMaxEms(DensityUtil.getDensity(getContext()) == 1.5 ? 7 : 9);
        } else if (anchor.getIsSign() == 0) {
            tvName.setMaxEms(5);
        } else {
            tvName.setMaxWidth(Integer.MAX_VALUE);
        }

        tvName.setText(anchor.getAnchorName());

        TextView tvFamily = helper.getView(R.id.tvFamily);
        String familyName = anchor.getFamilyName();
        if (TextUtils.isEmpty(familyName)) {
            tvFamily.setVisibility(View.GONE);
        } else {
            tvFamily.setVisibility(View.VISIBLE);
            // Spaces are stripped before display, so "Star Club" is shown as "StarClub".
            tvFamily.setText(familyName.replace(" ", ""));
        }

        TextView tvArea = helper.getView(R.id.tv_area_right);
        LinearLayout llArea = helper.getView(R.id.ll_area);
        // The area row is hidden when the area is empty or equals the R.string.zalveren text.
        if (TextUtils.isEmpty(anchor.getArea())
                || getContext().getString(R.string.zalveren).equals(anchor.getArea())) {
            llArea.setVisibility(View.GONE);
        } else {
            llArea.setVisibility(View.VISIBLE);
            tvArea.setText(anchor.getArea());
        }
        helper.setText(R.id.tv_hot, FormatUtil.formatCountShort(getContext(), anchor.getTotalNum()));
        PhotoView iv_country = helper.getView(R.id.iv_country);
        // The country flag view is only touched when AppChannel.isMoreInChannel() is true.
        if (AppChannel.isMoreInChannel()) {
            if (!TextUtils.isEmpty(anchor.getNationFlag())) {
                iv_country.setVisibility(View.VISIBLE);
                iv_country.setImage(anchor.getNationFlag());
            } else {
                iv_country.setVisibility(View.GONE);
            }
        }

        if (anchor.isHasPwd()) {
            helper.setVisible(R.id.iv_password, true);
        } else {
            helper.setVisible(R.id.iv_password, false);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        if (data instanceof Anchor) {
            // When ClickThrottle reports a rapid click, the tap is dropped and nothing is posted.
            if (ClickThrottle.isRapidClick()) {
                return;
            }
            EventBus.getDefault().post(new EventFamilyAnchor((Anchor) data));
        }
    }
}
