package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.ActivitySettingBinding;
import com.zalveren.miaolive.ui.fragment.LogoutDialogFragment;
import com.zalveren.miaolive.util.SpUtil;

/**
 * Settings screen of the "Me" tab: switches for live notifications, the room message filter
 * (preference "message_filter_live", read by the room menu) and the hidden state. Each switch is
 * saved as soon as it changes. The logout row asks for confirmation (LogoutDialogFragment).
 */
public class SettingActivity extends BaseActivity {

    static final String KEY_NOTIFY_LIVE = "notify_live";
    static final String KEY_MESSAGE_FILTER = "message_filter_live";
    static final String KEY_HIDE = "setting_hide";

    private SwitchCompat notifyLive;
    private SwitchCompat messageFilter;

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.setting_title).setShowBack(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySettingBinding binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        notifyLive = binding.notifyLive;
        messageFilter = binding.messageFilter;
        bindSwitch(binding.notifyLive, KEY_NOTIFY_LIVE, true);
        bindSwitch(binding.messageFilter, KEY_MESSAGE_FILTER, true);
        bindSwitch(binding.swHide, KEY_HIDE, false);
        binding.getRoot().findViewById(R.id.logout).setOnClickListener(this::onClick);
    }

    private static void bindSwitch(SwitchCompat view, String key, boolean def) {
        view.setChecked(SpUtil.getBoolean(key, def));
        view.setOnCheckedChangeListener((button, checked) -> SpUtil.putBoolean(key, checked));
    }

    /**
     * Row clicks: a row toggles its switch; the logout row opens the logout confirmation.
     */
    public void onClick(android.view.View view) {
        if (view.getId() == R.id.rl_notify_live && notifyLive != null) {
            notifyLive.toggle();
        } else if (view.getId() == R.id.rl_message_filter && messageFilter != null) {
            messageFilter.toggle();
        } else if (view.getId() == R.id.logout) {
            new LogoutDialogFragment().show(getSupportFragmentManager(), "logout");
        }
    }
}
