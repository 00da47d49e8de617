package com.zalveren.miaolive.ui.multiplayervideo;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.ui.activity.BaseActivity;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.ActivityRoomSettingBinding;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrRoomSetting;

/**
 * Settings of a multi-person video room. The server answers a change with MrRoomSetting: ret 0
 * means saved and closes the screen, anything else is shown as a failure.
 */
public class RoomSettingActivity extends BaseActivity {

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.room_setting_title).setShowBack(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityRoomSettingBinding.inflate(getLayoutInflater()).getRoot());
        eventBusRegister();
    }

    public void onEvent(MrRoomSetting roomSetting) {
        if (roomSetting.getNRet() == 0) {
            ToastUtils.showText(getString(R.string.room_setting_saved));
            finish();
        } else {
            ToastUtils.showText(getString(R.string.room_setting_failed));
        }
    }
}
