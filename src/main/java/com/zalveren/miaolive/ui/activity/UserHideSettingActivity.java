package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.ActivityUserHideSettingBinding;
import com.zalveren.miaolive.util.SpUtil;

/**
 * Hide settings, opened from the settings screen's hide row: two rows, each with a switch saved as
 * soon as it changes (entering rooms unseen; staying off a room's viewer list, the two states
 * packet 20906 RoomInvisible carries). A tap on a row toggles its switch.
 */
public class UserHideSettingActivity extends BaseActivity {

    static final String KEY_HIDE_ENTER = "hide_enter_room";
    static final String KEY_HIDE_IN_ROOM = "hide_in_room";

    private ActivityUserHideSettingBinding binding;

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.hide_setting_title).setShowBack(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserHideSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindSwitch(binding.swFirstRow, KEY_HIDE_ENTER);
        bindSwitch(binding.swSecondRow, KEY_HIDE_IN_ROOM);
        binding.setClickListener(this::onClick);
    }

    private static void bindSwitch(SwitchCompat view, String key) {
        view.setChecked(SpUtil.getBoolean(key, false));
        view.setOnCheckedChangeListener((button, checked) -> SpUtil.putBoolean(key, checked));
    }

    private void onClick(View view) {
        if (view == binding.firstRowLayout) {
            binding.swFirstRow.toggle();
        } else if (view == binding.secondRowLayout) {
            binding.swSecondRow.toggle();
        }
    }
}
