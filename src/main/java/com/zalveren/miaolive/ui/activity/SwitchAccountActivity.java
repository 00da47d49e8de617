package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.ActivitySwitchAccountBinding;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.EventLogin;
import com.zalveren.miaolive.ui.adapter.SwitchAccountAdapter;


/**
 * Switch-account screen: lists the accounts signed in on this device and offers "add account",
 * which opens the login screen. A successful login (EventLogin) closes it.
 */
public class SwitchAccountActivity extends BaseActivity {

    private ActivitySwitchAccountBinding binding;

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.switch_account_title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySwitchAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.rvAccount.setLayoutManager(new LinearLayoutManager(this));
        binding.rvAccount.setAdapter(new SwitchAccountAdapter(this, LoginManager.getInstance(this).getSignedInAccounts(), false));
        binding.tvAddAccount.setOnClickListener(v -> startActivity(new Intent(this, LoginActivity.class)));
        eventBusRegister();
    }

    public void onEvent(EventLogin eventLogin) {
        if (eventLogin.isSuccess()) {
            finish();
        }
    }
}
