package com.zalveren.miaolive.ui.voiceroom.manager;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.ui.activity.BaseActivity;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.ActivityVoiceRoomSettingBinding;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.ui.voiceroom.model.MyVoiceRoom;
import com.zalveren.miaolive.ui.voiceroom.model.VrRoomSetting;

/**
 * Settings of the voice room passed as extra LIVEROOM_MANAGE_RACTIVITY_DATA (a MyVoiceRoom). The
 * server answers a change with VrRoomSetting: ret 0 means saved and closes the screen. Other room
 * messages are not for this screen.
 */
public class VoiceRoomSettingActivity extends BaseActivity {

    public static final String ROOM_DATA = "LIVEROOM_MANAGE_RACTIVITY_DATA";

    private MyVoiceRoom room;

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.room_setting_title).setShowBack(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        room = (MyVoiceRoom) getIntent().getSerializableExtra(ROOM_DATA);
        setContentView(ActivityVoiceRoomSettingBinding.inflate(getLayoutInflater()).getRoot());
        eventBusRegister();
    }

    public MyVoiceRoom getRoom() {
        return room;
    }

    public void onEvent(EventRoomMessage eventRoomMessage) {
    }

    public void onEvent(VrRoomSetting roomSetting) {
        if (roomSetting.getRet() == 0) {
            ToastUtils.showText(getString(R.string.room_setting_saved));
            finish();
        } else {
            ToastUtils.showText(getString(R.string.room_setting_failed));
        }
    }
}
