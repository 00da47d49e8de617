/*
 * Turns a mixed list of Anchor rows into several layouts: anchors, multiplayer rooms, home-tab ad
 * banners, advertisements, games and voice rooms. The constructor registers one layout per key
 * according to the app channel, and getItemType maps each row to a key. bindItem then dispatches
 * on the binding class that layout produces to one private bind method. Anchor and multiplayer
 * rows have separate grape-style bindings, used in the grape and multiwater channels.
 */
package com.zalveren.miaolive.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tg.base.model.AdListphoto;
import com.tg.base.model.Advertisement;
import com.tg.base.model.Anchor;
import com.tg.base.model.HotListGame;
import com.tg.base.model.Multiplay;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.MultiItemAdapter;
import com.zalveren.miaolive.databinding.GrapeHotAnchorListItemBinding;
import com.zalveren.miaolive.databinding.GrapeItemMultiplayerVideoBinding;
import com.zalveren.miaolive.databinding.HotAdListItemBinding;
import com.zalveren.miaolive.databinding.HotAnchorListItemBinding;
import com.zalveren.miaolive.databinding.HotGameListItemBinding;
import com.zalveren.miaolive.databinding.ItemAdAnchorBinding;
import com.zalveren.miaolive.databinding.ItemMultiplayerVideoBinding;
import com.zalveren.miaolive.databinding.ItemVoiceRoomBinding;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.FormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Layouts are registered as 0 anchor, 1 multiplayer room, 2 ad anchor banner (home tab), 3
 * advertisement, 4 game and 7 voice room. Type 7 is registered only outside the grape and
 * multiwater channels. The rows carry the types the tap handler reads (Anchor.TYPE_*), which
 * getItemType turns into these.
 */
public class HotAnchorAdapter extends MultiItemAdapter<Anchor> {

    /**
     * 120 dp in pixels, computed once when the class loads; it is the requested width and height
     * for cover and ad images.
     */
    private static final int imageSize = DensityUtil.dpToPx(120);

    public HotAnchorAdapter(List<Anchor> beans) {
        super(beans);
        // Both branches give keys 0 to 4 the same ad, ad-anchor and game layouts. Only the anchor
        // and multiplayer layouts differ, and voice rooms get a layout only in the second branch.
        if (AppChannel.isGrapeChannel() || AppChannel.isMultiwaterChannel()) {
            addItemType(0, R.layout.grape_hot_anchor_list_item);
            addItemType(3, R.layout.hot_ad_list_item);
            addItemType(1, R.layout.grape_item_multiplayer_video);
            addItemType(2, R.layout.item_ad_anchor);
            addItemType(4, R.layout.hot_game_list_item);
        } else {
            addItemType(0, R.layout.hot_anchor_list_item);
            addItemType(3, R.layout.hot_ad_list_item);
            addItemType(1, R.layout.item_multiplayer_video);
            addItemType(2, R.layout.item_ad_anchor);
            addItemType(4, R.layout.hot_game_list_item);
            addItemType(7, R.layout.item_voice_room);
        }
    }

    @Override
    protected int getItemType(Anchor item) {
        // Home-tab rows map to 2, game rows to 4 and voice rows to 7. Any other row returns its
        // own type unchanged, so it only finds a layout if that value equals a registered key such
        // as 0, 1 or 3.
        switch (item.getItemType()) {
            case Anchor.TYPE_HOME_TAB:
                return 2;
            case Anchor.TYPE_GAME:
                return 4;
            case Anchor.TYPE_VOICE:
                return 7;
            default:
                return item.getItemType();
        }
    }

    private void bindGame(HotGameListItemBinding binding, HotListGame game) {
        // Nothing is bound when the row carries no game.
        if (game != null) {
            binding.ivGame.setImage(game.getBigpic());
        }
    }

    private void bindAdAnchor(ItemAdAnchorBinding binding, Anchor anchor, int position) {
        // The banner is configured on each bind: autoplay every 3000 ms, 800 ms page scroll,
        // indicator hidden, and pages drawn by HomeAdAdapter from the home tab's image list.
        binding.banner.setAutoPlay(true).setScrollDuration(800).setPageStyle(0).setIndicatorVisibility(View.GONE).
                setOrientation(0).setInterval(3000).setAdapter(new HomeAdAdapter()).create(anchor.getHomeTab().getImgList());
        binding.setPosition(position);
        // The avatar row takes the small pictures as one comma-separated string.
        List<String> pics = new ArrayList<>();
        // For example, pictures a.png and b.png give "a.png,b.png", and an empty image list gives
        // an empty string.
        for (AdListphoto photo : anchor.getHomeTab().getImgList()) {
            pics.add(photo.getPic());
        }
        binding.imageListView.setData(TextUtils.join(",", pics));
        // Tab name and online count get fixed Chinese suffixes appended in code rather than taken
        // from resource strings.
        binding.tvTabName.setText(anchor.getHomeTab().getTabName() + "主播");
        binding.tvOnlineNum.setText(anchor.getHomeTab().getOnlineNum() + "人正在直播");
    }

    private void bindAdvertisement(HotAdListItemBinding binding, Advertisement advertisement) {
        // The ad picture is requested at imageSize on both sides.
        binding.ivAdPic.setImage(advertisement.getSmallPic(), imageSize, imageSize);
        binding.tvAdTitle.setText(advertisement.getAdTitle());
        binding.tvAdContent.setText(advertisement.getAdContent());
        binding.tvAdType.setText(advertisement.getAdType());
    }

    @SuppressLint("SetTextI18n")
    private void bindAnchor(@NonNull HotAnchorListItemBinding binding, Anchor anchor, int position) {


        // A nonzero game id shows the image at DomainConfig.getResUrl("/pic/game/") followed by
        // the id and ".png", so id 12 ends in "12.png". Like the other toggles here, both branches
        // set visibility, so a recycled row never keeps another anchor's state.
        if (anchor.getGameid() != 0) {
            binding.ivGame.setVisibility(View.VISIBLE);
            binding.ivGame.setImage(DomainConfig.getResUrl("/pic/game/") + anchor.getGameid() + ".png");
        } else {
            binding.ivGame.setVisibility(View.GONE);
        }

        // The icon is shown only when the anchor's icon value is non-empty.
        if (CommonUtil.isNotEmpty(anchor.getIcon())) {
            binding.ivIcon.setVisibility(View.VISIBLE);
            binding.ivIcon.setImage(anchor.getIcon());
        } else {
            binding.ivIcon.setVisibility(View.GONE);
        }

        Context context = binding.getRoot().getContext();

        // The random picture wins when it is non-null and non-empty; otherwise the big picture is
        // used.
        String picUrl = anchor.getRandomPic() != null && !"".equals(anchor.getRandomPic()) ? anchor.getRandomPic() : anchor.getBigPic();
        binding.ivCover.setImage(picUrl, imageSize, imageSize);

        // The label shows only when the anchor has a label object.
        if (anchor.getLabelVo() != null) {
            binding.ivLabel.setVisibility(View.VISIBLE);
            binding.ivLabel.setImage(anchor.getLabelVo().getLabelUrl());
        } else {
            binding.ivLabel.setVisibility(View.GONE);
        }


        // Levelled anchors get 7 ems at density 1.5 and 9 ems otherwise. Unsigned anchors without
        // a level get 5. Signed anchors without a level get no limit.
        if (anchor.getAnchorLevel() > 0) {
            // Exact comparison with 1.5, so any other density, such as 2.0 or 1.75, gets 9 ems.
            int maxEms = DensityUtil.getDensity(context) == 1.5 ? 7 : 9;
            binding.tvAnchorName.setMaxEms(maxEms);
        } else if (anchor.getIsSign() == 0) {
            binding.tvAnchorName.setMaxEms(5);
        } else {
            binding.tvAnchorName.setMaxWidth(Integer.MAX_VALUE);
        }
        binding.tvAnchorName.setText(anchor.getAnchorName());

        final String familyName = anchor.getFamilyName();
        if (TextUtils.isEmpty(familyName)) {
            binding.tvFamilyName.setVisibility(View.GONE);
        } else {
            binding.tvFamilyName.setVisibility(View.VISIBLE);
            // Spaces are stripped from the family name, so "Star Club" shows as "StarClub".
            binding.tvFamilyName.setText(familyName.replace(" ", ""));
        }

        // The area row is hidden when empty or when it equals the localized location_unknown text.
        if (!TextUtils.isEmpty(anchor.getArea()) && !context.getString(R.string.location_unknown).equals(anchor.getArea())) {
            binding.layoutArea.setVisibility(View.VISIBLE);
            binding.tvArea.setText(anchor.getArea());
        } else {
            binding.layoutArea.setVisibility(View.GONE);
        }

        // FormatUtil.formatCountShort turns the total count into its short display form.
        binding.tvTotalNum.setText(FormatUtil.formatCountShort(context, anchor.getTotalNum()));

        // Flag visibility is set only when isOverseasOrMoreIn is true; in other channels the view
        // keeps its layout default.
        if (AppChannel.isOverseasOrMoreIn()) {
            if (!TextUtils.isEmpty(anchor.getNationFlag())) {
                binding.ivNationFlag.setVisibility(View.VISIBLE);
                binding.ivNationFlag.setImage(anchor.getNationFlag());
            } else {
                binding.ivNationFlag.setVisibility(View.GONE);
            }
        }

        // The lock shows for rooms with a password.
        if (anchor.isHasPwd()) {
            binding.ivLock.setVisibility(View.VISIBLE);
        } else {
            binding.ivLock.setVisibility(View.GONE);
        }
    }

    private void bindGrapeMultiplayer(GrapeItemMultiplayerVideoBinding binding, Anchor anchor) {
        Multiplay multiplayer = anchor.getMultiplay();
        binding.tvRoomName.setText(multiplayer.getRoomName());
        // Appending "" makes the count a String, so setText treats it as text.
        binding.tvAllNum.setText(multiplayer.getAllNum() + "");
        binding.ivRoomPic.setImage(multiplayer.getRoomPic());
        binding.onlineUserView.setData(multiplayer.getOnlineUser());
    }

    /**
     * Binds the same fields as bindGrapeMultiplayer, only to the non-grape layout's binding class.
     */
    private void bindMultiplayer(ItemMultiplayerVideoBinding binding, Anchor anchor) {
        Multiplay multiplayer = anchor.getMultiplay();
        binding.tvRoomName.setText(multiplayer.getRoomName());
        binding.tvAllNum.setText(multiplayer.getAllNum() + "");
        binding.ivRoomPic.setImage(multiplayer.getRoomPic());
        binding.onlineUserView.setData(multiplayer.getOnlineUser());
    }

    /**
     * Grape variant: it always uses the big picture and shows a level view for levelled anchors.
     * It always shows an area, falling back to the location_unknown text, and binds no icon,
     * nation flag or lock.
     */
    private void bindGrapeAnchor(GrapeHotAnchorListItemBinding binding, Anchor anchor) {
        if (anchor.getGameid() != 0) {
            binding.ivGame.setVisibility(View.VISIBLE);
            binding.ivGame.setImage(DomainConfig.getResUrl("/pic/game/") + anchor.getGameid() + ".png");
        } else {
            binding.ivGame.setVisibility(View.GONE);
        }
        Context context = binding.getRoot().getContext();
        binding.ivCover.setImage(anchor.getBigPic(), imageSize, imageSize);
        if (anchor.getLabelVo() != null) {
            binding.ivLabel.setVisibility(View.VISIBLE);
            binding.ivLabel.setImage(anchor.getLabelVo().getLabelUrl());
        } else {
            binding.ivLabel.setVisibility(View.GONE);
        }
        if (anchor.getAnchorLevel() > 0) {
            binding.levelView.setVisibility(View.VISIBLE);
            binding.levelView.initLevelRes(anchor.getAnchorLevel());
        } else {
            binding.levelView.setVisibility(View.GONE);
        }

        if (anchor.getAnchorLevel() > 0) {
            // The same name-width rule as in bindAnchor.
            int maxEms = DensityUtil.getDensity(context) == 1.5 ? 7 : 9;
            binding.tvAnchorName.setMaxEms(maxEms);
        } else if (anchor.getIsSign() == 0) {
            binding.tvAnchorName.setMaxEms(5);
        } else {
            binding.tvAnchorName.setMaxWidth(Integer.MAX_VALUE);
        }
        binding.tvAnchorName.setText(anchor.getAnchorName());

        final String familyName = anchor.getFamilyName();
        if (TextUtils.isEmpty(familyName)) {
            binding.tvFamilyName.setVisibility(View.GONE);
        } else {
            binding.tvFamilyName.setVisibility(View.VISIBLE);
            binding.tvFamilyName.setText(familyName.replace(" ", ""));
        }

        // An empty area shows the location_unknown text instead of hiding the row.
        binding.tvArea.setText(TextUtils.isEmpty(anchor.getArea()) ? context.getString(R.string.location_unknown) : anchor.getArea());
        binding.tvTotalNum.setText(FormatUtil.formatCountShort(context, anchor.getTotalNum()));
    }

    private void bindVoiceRoom(ItemVoiceRoomBinding binding, Anchor data, int position) {
        // Appending "" turns the count and the room name into Strings before they reach setText.
        binding.ivRoomPic.setImage(data.getVoiceItem().getRoomPic());
        binding.tvAllNum.setText(data.getVoiceItem().getAllNum() + "");
        binding.tvRoomName.setText(data.getVoiceItem().getRoomName() + "");
    }

    @Override
    public void bindItem(@NonNull ViewDataBinding binding, Anchor data, int position) {
        // Dispatch follows the binding class, which comes from the layout registered for the key.
        // Grape and non-grape rows of the same key therefore reach different methods, and a
        // binding that matches no check is left unbound.
        if (binding instanceof HotAnchorListItemBinding) {
            bindAnchor((HotAnchorListItemBinding) binding, data, position);
        } else if (binding instanceof HotAdListItemBinding) {
            // Advertisement rows pass only their Advertisement object to the bind method.
            bindAdvertisement((HotAdListItemBinding) binding, data.getAdvertisement());
        } else if (binding instanceof ItemMultiplayerVideoBinding) {
            bindMultiplayer((ItemMultiplayerVideoBinding) binding, data);
        } else if (binding instanceof ItemAdAnchorBinding) {
            bindAdAnchor((ItemAdAnchorBinding) binding, data, position);
        } else if (binding instanceof ItemVoiceRoomBinding) {
            bindVoiceRoom((ItemVoiceRoomBinding) binding, data, position);
        } else if (binding instanceof GrapeHotAnchorListItemBinding) {
            bindGrapeAnchor((GrapeHotAnchorListItemBinding) binding, data);
        } else if (binding instanceof GrapeItemMultiplayerVideoBinding) {
            bindGrapeMultiplayer((GrapeItemMultiplayerVideoBinding) binding, data);
        } else if (binding instanceof HotGameListItemBinding) {
            bindGame((HotGameListItemBinding) binding, data.getHotGame());
        }
    }
}
