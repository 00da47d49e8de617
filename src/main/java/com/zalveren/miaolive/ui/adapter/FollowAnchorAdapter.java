/*
 * Renders the followed-anchor feed, registering a layout for each Anchor item type and filling
 * each row according to the generated binding class it was given. Single-anchor rows get a cover,
 * game icon, label, name width limit, family name, area, viewer count, nation flag and password
 * marker. Multiplayer rows read the Anchor's Multiplay, and voice-room rows read its voice item.
 * convert fills only those three binding classes; any other binding, such as the ones for types 5
 * and 6, is left as inflated.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tg.base.model.Anchor;
import com.tg.base.model.Multiplay;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.MultiItemAdapter;
import com.zalveren.miaolive.databinding.HotAnchorListItemBinding;
import com.zalveren.miaolive.databinding.ItemMultiplayerVideoBinding;
import com.zalveren.miaolive.databinding.ItemVoiceRoomBinding;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.FormatUtil;

import java.util.List;

public class FollowAnchorAdapter extends MultiItemAdapter<Anchor> {

    /**
     * The cover size is 120dp in pixels, computed once when the class loads and used for both
     * width and height.
     */
    private static final int imageSize = DensityUtil.dpToPx(120.0F);

    public FollowAnchorAdapter(List<Anchor> data) {
        super(data);
        addItemType(0, R.layout.hot_anchor_list_item);
        addItemType(1, R.layout.item_multiplayer_video);
        addItemType(2, R.layout.item_voice_room);
        addItemType(5, R.layout.item_square_video);
        addItemType(6, R.layout.item_follow_tg_live);
    }

    @Override
    protected int getItemType(Anchor item) {
        // The rows carry their types (Anchor.TYPE_*): 5 the recommended header, 6 the empty row.
        return item.getItemType();
    }

    @Override
    protected void convert(@NonNull ViewDataBinding binding, Anchor item, int position) {
        // Dispatches on the binding's runtime class, which is determined by the layout registered
        // for the row's item type.
        if (binding instanceof HotAnchorListItemBinding) {
            HotAnchorListItemBinding anchorListItemBinding = (HotAnchorListItemBinding) binding;
            bindHotAnchor(anchorListItemBinding, item);
        } else if (binding instanceof ItemMultiplayerVideoBinding) {
            ItemMultiplayerVideoBinding itemMultiplayerVideoBinding = (ItemMultiplayerVideoBinding) binding;
            bindMultiplayer(itemMultiplayerVideoBinding, item);
        } else if (binding instanceof ItemVoiceRoomBinding) {
            ItemVoiceRoomBinding itemVoiceRoomBinding = (ItemVoiceRoomBinding) binding;
            bindVoiceRoom(itemVoiceRoomBinding, item, position);
        }
    }

    private void bindHotAnchor(@NonNull HotAnchorListItemBinding binding, Anchor item) {
        // A game id of 0 hides the game icon. Otherwise the URL is
        // DomainConfig.buildUrl("/pic/game/") followed by the id and ".png"; for example, id 12
        // ends in "12.png".
        if (item.getGameid() != 0) {
            binding.d.setVisibility(View.VISIBLE);
            binding.d.setImage(DomainConfig.buildUrl("/pic/game/") + item.getGameid() + ".png");
        } else {
            binding.d.setVisibility(View.GONE);
        }

        Context context = binding.getRoot().getContext();

        binding.i.setImage(item.getBigPic(), imageSize, imageSize);
        if (item.getLabelVo() != null) {
            binding.c.setVisibility(View.VISIBLE);
            binding.c.setImage(item.getLabelVo().getLabelUrl());
        } else {
            binding.c.setVisibility(View.GONE);
        }
        // With an anchor level, the name is limited to 7 ems at density exactly 1.5 and 9 ems
        // otherwise. Without a level, unsigned anchors (isSign 0) get 5 ems and signed ones get an
        // unlimited max width, which replaces any ems limit left from a recycled row.
        if (item.getAnchorLevel() > 0) {
            int maxEms = DensityUtil.getDensity(context) == 1.5 ? 7 : 9;
            binding.l.setMaxEms(maxEms);
        } else {
            if (item.getIsSign() == 0) binding.l.setMaxEms(5);
            else binding.l.setMaxWidth(Integer.MAX_VALUE);
        }
        binding.l.setText(item.getAnchorName());
        String familyName = item.getFamilyName();
        if (TextUtils.isEmpty(familyName)) {
            binding.k.setVisibility(View.GONE);
        } else {
            binding.k.setVisibility(View.VISIBLE);
            // All spaces are stripped from the family name before it is shown.
            binding.k.setText(familyName.replace(" ", ""));
        }

        // A null or empty area falls back to the mars string resource.
        binding.j.setText(TextUtils.isEmpty(item.getArea()) ? context.getString(R.string.mars) : item.getArea());

        binding.m.setText(FormatUtil.formatCountShort(context, item.getTotalNum()));
        //国家图标
        if (AppChannel.isOverseasOrMoreIn()) {
            // Reached only on overseas channels; on other channels this view keeps whatever
            // visibility the layout or an earlier bind gave it.
            if (!TextUtils.isEmpty(item.getNationFlag())) {
                binding.f.setVisibility(View.VISIBLE);
                binding.f.setImage(item.getNationFlag());
            } else {
                binding.f.setVisibility(View.GONE);
            }
        }

        // The password marker is shown only for rooms whose hasPwd flag is set.
        if (item.isHasPwd()) {
            binding.e.setVisibility(View.VISIBLE);
        } else {
            binding.e.setVisibility(View.GONE);
        }
    }

    /**
     * Type-1 rows must carry a Multiplay, since its fields are read without a null check; the
     * total count is shown through string concatenation.
     */
    private void bindMultiplayer(ItemMultiplayerVideoBinding binding, Anchor item) {
        Multiplay multiplay = item.getMultiplay();
        binding.e.setText(multiplay.getRoomName());
        binding.f.setText("" + multiplay.getAllNum());
        binding.d.setImage(multiplay.getRoomPic());
        binding.onlineUserView.setData(multiplay.getOnlineUser());
    }

    /**
     * The position argument is not used here; the voice item supplies the room picture, count and
     * name.
     */
    private void bindVoiceRoom(ItemVoiceRoomBinding binding, Anchor item, int position) {
        binding.c.setImage(item.getVoiceItem().getRoomPic());
        binding.e.setText("" + item.getVoiceItem().getAllNum());
        binding.d.setText("" + item.getVoiceItem().getRoomName());
    }

}
