package com.zalveren.miaolive.ui.voiceroom.manager;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.ui.activity.BaseActivity;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.ActivityVoiceRoomSettingBinding;
import com.zalveren.miaolive.model.ChatRoomFollowInfo;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.ui.voiceroom.model.MyVoiceRoom;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomSettingVM;
import com.zalveren.miaolive.ui.voiceroom.model.VrRoomSetting;

/**
 * Settings of the voice room passed as extra LIVEROOM_MANAGE_RACTIVITY_DATA (a MyVoiceRoom), run on
 * VoiceRoomSettingVM: it shows the room's name from the room card and sends a new one (1074 type 1);
 * the server answers the room with the VrRoomSetting, ret 0 meaning saved, which the VM takes in.
 * Other room messages are not for this screen.
 */
public class VoiceRoomSettingActivity extends BaseActivity {

    public static final String ROOM_DATA = "LIVEROOM_MANAGE_RACTIVITY_DATA";

    private MyVoiceRoom room;
    private VoiceRoomSettingVM viewModel;
    private ActivityVoiceRoomSettingBinding binding;

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.room_setting_title).setShowBack(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        room = (MyVoiceRoom) getIntent().getSerializableExtra(ROOM_DATA);
        binding = ActivityVoiceRoomSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(VoiceRoomSettingVM.class);
        viewModel.setRoomId(room.getRoomId());
        viewModel.getRoomInfo().observe(this, info ->
                binding.tvRoomName.setText(getString(R.string.voice_room_setting_name, info.getRoomName())));
        binding.tvSave.setOnClickListener(v -> saveRoomName());
        eventBusRegister();
    }

    public MyVoiceRoom getRoom() {
        return room;
    }

    /** The new name with the room's other settings as the room card holds them. */
    private void saveRoomName() {
        ChatRoomFollowInfo info = viewModel.getRoomInfo().getValue();
        String name = binding.etRoomName.getText().toString().trim();
        if (info == null || name.isEmpty()) {
            return;
        }
        VrRoomSetting setting = new VrRoomSetting();
        setting.setRoomid(room.getRoomId());
        setting.setServerId(room.getServerId());
        setting.setType(1);
        setting.setRoomName(name);
        setting.setPwd("");
        setting.setGuest(info.getIsWheat8());
        setting.setAutoPhone(info.getIsAuto());
        setting.setGiftCounter(info.getIsGiftSum());
        setting.setThemeId(info.getThemeId());
        viewModel.sendMsg(setting);
    }

    public void onEvent(EventRoomMessage eventRoomMessage) {
    }

    public void onEvent(VrRoomSetting roomSetting) {
        if (roomSetting.getRoomid() != room.getRoomId()) {
            return;
        }
        if (roomSetting.getRet() == 0) {
            viewModel.updateRoomInfo(roomSetting);
        } else {
            ToastUtils.showText(getString(R.string.room_setting_failed));
        }
    }
}
