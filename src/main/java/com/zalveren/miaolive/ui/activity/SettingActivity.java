package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.ActivitySettingBinding;
import com.zalveren.miaolive.model.User;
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
    private ActivitySettingBinding binding;

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.setting_title).setShowBack(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        notifyLive = binding.notifyLive;
        messageFilter = binding.messageFilter;
        bindSwitch(binding.notifyLive, KEY_NOTIFY_LIVE, true);
        bindSwitch(binding.messageFilter, KEY_MESSAGE_FILTER, true);
        bindSwitch(binding.swHide, KEY_HIDE, false);
        binding.swAutoRenew.setChecked(User.get().isAutoRenew());
        binding.swAutoRenew.setOnCheckedChangeListener((button, checked) -> User.get().setAutoRenew(checked));
        binding.setClickListener(this::onClick);
        binding.getRoot().findViewById(R.id.logout).setOnClickListener(this::onClick);
    }

    private static void bindSwitch(SwitchCompat view, String key, boolean def) {
        view.setChecked(SpUtil.getBoolean(key, def));
        view.setOnCheckedChangeListener((button, checked) -> SpUtil.putBoolean(key, checked));
    }

    /**
     * Row clicks: a row toggles its switch or opens its screen; the logout row opens the logout
     * confirmation.
     */
    public void onClick(android.view.View view) {
        if (view.getId() == R.id.rl_notify_live && notifyLive != null) {
            notifyLive.toggle();
        } else if (view.getId() == R.id.rl_message_filter && messageFilter != null) {
            messageFilter.toggle();
        } else if (view.getId() == R.id.rl_autoRenew) {
            binding.swAutoRenew.toggle();
        } else if (view.getId() == R.id.rl_hide) {
            // the row opens the hide settings; its switch keeps the hidden state
            startActivity(new Intent(this, UserHideSettingActivity.class));
        } else if (view.getId() == R.id.security_layout) {
            startActivity(new Intent(this, AccountSafeActivity.class));
        } else if (view.getId() == R.id.live_push_layout) {
            startActivity(new Intent(this, LivePushSettingActivity.class));
        } else if (view.getId() == R.id.switch_account_layout) {
            startActivity(new Intent(this, SwitchAccountActivity.class));
        } else if (view.getId() == R.id.font_size) {
            startActivity(new Intent(this, FontAdjustActivity.class));
        } else if (view.getId() == R.id.about_layout) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (view.getId() == R.id.vote_layout) {
            startActivity(new Intent(this, OpinionActivity.class));
        } else if (view.getId() == R.id.logout) {
            new LogoutDialogFragment().show(getSupportFragmentManager(), "logout");
        }
    }
}
