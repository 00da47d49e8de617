/*
 * Binds live anchors into list rows using one of two item layouts, picked once from the app
 * channel. Inside the shared same_item_list layout it shows either a standard content block or a
 * ranking block, depending on listType. convert checks which binding class it received and hands
 * the row to bindSameItem, bindRankItem or bindGrapeHotItem. All three build the game badge URL,
 * cap the name width from level and sign status, strip spaces from family names and format the
 * viewer count the same way. They differ in which views they fill and in how they treat an empty
 * area.
 */
package com.zalveren.miaolive.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.tg.base.model.Anchor;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.MultiItemAdapter;
import com.zalveren.miaolive.databinding.GrapeHotAnchorListItemBinding;
import com.zalveren.miaolive.databinding.SameItemListBinding;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.FormatUtil;

import java.util.ArrayList;

public class SameListAdapter extends MultiItemAdapter<Anchor> {

    /**
     * Cover size in pixels for 120dp. It is computed once, when the class is loaded, and used for
     * every cover request.
     */
    private static final int IMAGE_SIZE = DensityUtil.dpToPx(120f);
    private final FragmentActivity activity;
    /**
     * Which list this adapter serves. 99 selects the ranking block, and bindRankItem also checks
     * for 2 and 99 inside.
     */
    private final int listType;

    public SameListAdapter(FragmentActivity activity, ArrayList<Anchor> anchorList, int listType) {
        super(anchorList);
        this.activity = activity;
        this.listType = listType;

        // Only view type 0 is registered, so every row uses the layout chosen here for the whole
        // life of the adapter.
        if (AppChannel.isGrapeChannel() || AppChannel.isMultiwaterChannel()) {
            addItemType(0, R.layout.grape_hot_anchor_list_item);
        } else {
            addItemType(0, R.layout.same_item_list);
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindSameItem(SameItemListBinding binding, Anchor item, int position) {

        // Both blocks live in one layout, so this bind shows the content block and hides the
        // ranking block explicitly rather than relying on the layout's defaults.
        binding.anchorInfo.layoutContent.setVisibility(View.VISIBLE);
        binding.layoutRank.setVisibility(View.GONE);


        // A game id of 0 means no game badge. Otherwise the URL is the resource base for
        // /pic/game/ plus the id and .png, so id 12 gives a URL ending in /pic/game/12.png.
        if (item.getGameid() != 0) {
            binding.anchorInfo.ivGame.setVisibility(View.VISIBLE);
            binding.anchorInfo.ivGame.setImage(DomainConfig.getResUrl("/pic/game/") + item.getGameid() + ".png");
        } else {
            binding.anchorInfo.ivGame.setVisibility(View.GONE);
        }

        if (CommonUtil.isNotEmpty(item.getIcon())) {
            binding.anchorInfo.ivIcon.setVisibility(View.VISIBLE);
            binding.anchorInfo.ivIcon.setImage(item.getIcon());
        } else {
            binding.anchorInfo.ivIcon.setVisibility(View.GONE);
        }
        Context context = binding.getRoot().getContext();
        binding.anchorInfo.ivCover.setImage(item.getBigPic(), IMAGE_SIZE, IMAGE_SIZE);
        binding.anchorInfo.ivCover.setImage(item.getBigPic(), IMAGE_SIZE, IMAGE_SIZE);

        if (item.getLabelVo() != null) {
            binding.anchorInfo.ivLabel.setVisibility(View.VISIBLE);
            binding.anchorInfo.ivLabel.setImage(item.getLabelVo().getLabelUrl());
        } else {
            binding.anchorInfo.ivLabel.setVisibility(View.GONE);
        }

        // Anchors with a level get 7 ems at density 1.5 and 9 ems at any other density. Unsigned
        // anchors with no level get 5. Signed anchors with no level get no limit.
        if (item.getAnchorLevel() > 0) {
            int maxEms = DensityUtil.getDensity(context) == 1.5 ? 7 : 9;
            binding.anchorInfo.tvName.setMaxEms(maxEms);
        } else {
            if (item.getIsSign() == 0) {
                binding.anchorInfo.tvName.setMaxEms(5);
            } else {
                // On a TextView a max width replaces any max ems set earlier, so a recycled row
                // that had an ems limit loses it.
                binding.anchorInfo.tvName.setMaxWidth(Integer.MAX_VALUE);
            }
        }
        binding.anchorInfo.tvName.setText(item.getAnchorName());

        String familyName = item.getFamilyName();
        if (TextUtils.isEmpty(familyName)) {
            binding.anchorInfo.tvFamily.setVisibility(View.GONE);
        } else {
            binding.anchorInfo.tvFamily.setVisibility(View.VISIBLE);
            // Spaces are removed from the family name, so "A B" shows as "AB".
            binding.anchorInfo.tvFamily.setText(familyName.replace(" ", ""));
        }

        // An area equal to the localized unknown_area text is treated like an empty one, and the
        // area block is hidden.
        if (TextUtils.isEmpty(item.getArea()) || context.getString(R.string.unknown_area).equals(item.getArea())) {
            binding.anchorInfo.layoutArea.setVisibility(View.GONE);
        } else {
            binding.anchorInfo.layoutArea.setVisibility(View.VISIBLE);
            binding.anchorInfo.tvArea.setText(item.getArea());
        }

        binding.anchorInfo.tvCount.setText(FormatUtil.formatCountShort(context, item.getTotalNum()));

        // The flag view is touched only in overseas channels. Elsewhere its visibility is left as
        // it is.
        if (AppChannel.isOverseasOrMoreIn()) {
            if (!TextUtils.isEmpty(item.getNationFlag())) {
                binding.anchorInfo.ivFlag.setVisibility(View.VISIBLE);
                binding.anchorInfo.ivFlag.setImage(item.getNationFlag());
            } else {
                binding.anchorInfo.ivFlag.setVisibility(View.GONE);
            }
        }
        if (item.isHasPwd()) {
            binding.anchorInfo.ivLock.setVisibility(View.VISIBLE);
        } else {
            binding.anchorInfo.ivLock.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the grape and multiwater layout. Unlike bindSameItem, it shows a level badge when the
     * anchor has a level, and it sets no label, flag or lock.
     */
    private void bindGrapeHotItem(GrapeHotAnchorListItemBinding binding, Anchor item) {
        if (item.getGameid() != 0) {
            binding.ivGame.setVisibility(View.VISIBLE);
            binding.ivGame.setImage(DomainConfig.getResUrl("/pic/game/") + item.getGameid() + ".png");
        } else {
            binding.ivGame.setVisibility(View.GONE);
        }

        if (CommonUtil.isNotEmpty(item.getIcon())) {
            binding.ivIcon.setVisibility(View.VISIBLE);
            binding.ivIcon.setImage(item.getIcon());
        } else {
            binding.ivIcon.setVisibility(View.GONE);
        }
        Context context = binding.getRoot().getContext();
        binding.ivCover.setImage(item.getBigPic(), IMAGE_SIZE, IMAGE_SIZE);

        if (item.getAnchorLevel() > 0) {
            binding.levelView.setVisibility(View.VISIBLE);
            binding.levelView.initLevelRes(item.getAnchorLevel());
        } else {
            binding.levelView.setVisibility(View.GONE);
        }

        if (item.getAnchorLevel() > 0) {
            int maxEms = DensityUtil.getDensity(context) == 1.5 ? 7 : 9;
            binding.tvName.setMaxEms(maxEms);
        } else {
            if (item.getIsSign() == 0) {
                binding.tvName.setMaxEms(5);
            } else {
                binding.tvName.setMaxWidth(Integer.MAX_VALUE);
            }
        }
        binding.tvName.setText(item.getAnchorName());

        String familyName = item.getFamilyName();
        if (TextUtils.isEmpty(familyName)) {
            binding.tvFamily.setVisibility(View.GONE);
        } else {
            binding.tvFamily.setVisibility(View.VISIBLE);
            binding.tvFamily.setText(familyName.replace(" ", ""));
        }

        // An empty or null area is replaced by the unknown_area string rather than hiding the
        // view.
        binding.tvArea.setText(TextUtils.isEmpty(item.getArea()) ? context.getString(R.string.unknown_area) : item.getArea());

        binding.tvCount.setText(FormatUtil.formatCountShort(context, item.getTotalNum()));
    }

    /**
     * Fills the ranking block of same_item_list and hides the content block. It reads density and
     * strings from the activity passed to the constructor, not from the row's context.
     */
    private void bindRankItem(SameItemListBinding binding, Anchor item, int position) {
        binding.anchorInfo.layoutContent.setVisibility(View.GONE);
        binding.layoutRank.setVisibility(View.VISIBLE);

        if (item.getGameid() != 0) {
            binding.ivRankGame.setVisibility(View.VISIBLE);
            binding.ivRankGame.setImage(DomainConfig.getResUrl("/pic/game/") + item.getGameid() + ".png");
        } else {
            binding.ivRankGame.setVisibility(View.GONE);
        }

        binding.ivRankCover.setImage(item.getBigPic(), IMAGE_SIZE, IMAGE_SIZE);

        if (item.getLabelVo() != null) {
            binding.ivRankLabel.setVisibility(View.VISIBLE);
            binding.ivRankLabel.setImage(item.getLabelVo().getLabelUrl());
        } else {
            binding.ivRankLabel.setVisibility(View.GONE);
        }
        // The rank mark is hidden on every bind.
        binding.ivRankMark.setVisibility(View.GONE);
        if (item.getAnchorLevel() > 0) {
            int maxEms = DensityUtil.getDensity(activity) == 1.5 ? 7 : 9;
            binding.tvRankName.setMaxEms(maxEms);
        } else {
            if (item.getIsSign() == 0) {
                binding.tvRankName.setMaxEms(5);
            } else {
                binding.tvRankName.setMaxWidth(Integer.MAX_VALUE);
            }
        }
        binding.tvRankName.setText(item.getAnchorName());

        String familyName = item.getFamilyName();
        // For list type 99 the family name is hidden, and the new badge shows only when newFlag is
        // 1.
        if (listType == 99) {
            binding.tvRankFamily.setVisibility(View.GONE);
            binding.ivRankNew.setVisibility(item.getNewFlag() == 1 ? View.VISIBLE : View.GONE);
        } else {
            if (TextUtils.isEmpty(familyName)) {
                binding.tvRankFamily.setVisibility(View.GONE);
            } else {
                binding.tvRankFamily.setVisibility(View.VISIBLE);
                binding.tvRankFamily.setText(familyName.replace(" ", ""));
            }
        }
        // A distance under 10 is passed to post_distance in its String.valueOf form, so 3.5 is
        // inserted as "3.5".
        if (listType == 2 && item.getDistance() < 10.0F) {
            binding.layoutRankArea.setVisibility(View.GONE);
            binding.tvRankDistance.setVisibility(View.VISIBLE);
            binding.tvRankDistance.setText(activity.getString(R.string.post_distance, String.valueOf(item.getDistance())));
        } else {
            binding.layoutRankArea.setVisibility(View.GONE);
        }

        // Flags are set only in overseas channels, and only outside list type 99.
        if (AppChannel.isOverseasOrMoreIn() && listType != 99) {
            if (!TextUtils.isEmpty(item.getNationFlag())) {
                binding.ivRankFlag.setVisibility(View.VISIBLE);
                binding.ivRankFlag.setImage(item.getNationFlag());
            } else {
                binding.ivRankFlag.setVisibility(View.GONE);
            }
        }
        binding.tvRankCount.setText(FormatUtil.formatCountShort(activity, item.getTotalNum()));
    }


    /**
     * The binding class tells which layout was inflated, so the channel choice made in the
     * constructor decides between the grape row and the same-item row here.
     */
    @Override
    protected void convert(@NonNull ViewDataBinding binding, Anchor item, int position) {
        if (binding instanceof SameItemListBinding) {
            // list type 99 shows the ranking variant of the item layout
            if (listType == 99) {
                bindRankItem((SameItemListBinding) binding, item, position);
            } else {
                bindSameItem((SameItemListBinding) binding, item, position);
            }
        } else if (binding instanceof GrapeHotAnchorListItemBinding) {
            bindGrapeHotItem((GrapeHotAnchorListItemBinding) binding, item);
        }
    }
}
