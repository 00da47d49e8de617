/*
 * Binds each Multiplay entry to a single row type in a multi-type list. The constructor picks one
 * of two layouts for type 0 based on AppChannel. convert then checks the class of the binding it
 * receives and fills the same four views in either layout: room name, total count, room picture
 * and online users.
 */
package com.zalveren.miaolive.ui.multiplayervideo.adapter;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tg.base.model.Multiplay;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.MultiItemAdapter;
import com.zalveren.miaolive.databinding.GrapeItemMultiplayerVideoBinding;
import com.zalveren.miaolive.databinding.ItemMultiplayerVideoBinding;
import com.zalveren.miaolive.util.AppChannel;

import java.util.List;

public class MultiplayerVideoAdapter extends MultiItemAdapter<Multiplay> {
    public MultiplayerVideoAdapter(List<Multiplay> data) {
        super(data);
        if (AppChannel.isGrapeChannel() || AppChannel.isMultiwaterChannel()) {
            // Only type 0 is registered, so every item uses whichever layout this channel check
            // selects.
            addItemType(0, R.layout.grape_item_multiplayer_video);
        } else {
            addItemType(0, R.layout.item_multiplayer_video);
        }
    }

    private void bindItem(ItemMultiplayerVideoBinding binding, Multiplay multiplay) {
        binding.tvRoomName.setText(multiplay.getRoomName());
        // Appending "" turns the count into a String, so setText shows the number itself.
        binding.tvAllNum.setText(multiplay.getAllNum() + "");
        binding.ivRoomPic.setImage(multiplay.getRoomPic());
        binding.onlineUserView.setData(multiplay.getOnlineUser());
    }

    private void bindGrapeItem(GrapeItemMultiplayerVideoBinding binding, Multiplay multiplay) {
        binding.tvRoomName.setText(multiplay.getRoomName());
        binding.tvAllNum.setText(multiplay.getAllNum() + "");
        binding.ivRoomPic.setImage(multiplay.getRoomPic());
        binding.onlineUserView.setData(multiplay.getOnlineUser());
    }

    @Override
    protected void convert(@NonNull ViewDataBinding binding, Multiplay multiplay, final int position) {
        // A binding of any other class is left unfilled.
        if (binding instanceof ItemMultiplayerVideoBinding) {
            bindItem((ItemMultiplayerVideoBinding) binding, multiplay);
        } else if (binding instanceof GrapeItemMultiplayerVideoBinding) {
            bindGrapeItem((GrapeItemMultiplayerVideoBinding) binding, multiplay);
        }
    }
}
