package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.ActivitySwitchAccountBinding;
import com.zalveren.miaolive.base.OnItemClickListener;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.EventLogin;
import com.zalveren.miaolive.model.SimpleUser;
import com.zalveren.miaolive.ui.adapter.SwitchAccountAdapter;


/**
 * Switch-account screen: lists the accounts signed in on this device and offers "add account",
 * which opens the login screen. Tapping another account (its row or its switch button) signs in
 * with its saved login, and home then shows it; the delete button takes an account off the list.
 * A successful login (EventLogin) closes it.
 */
public class SwitchAccountActivity extends BaseActivity {

    private ActivitySwitchAccountBinding binding;
    /** A switch to another account is signing in: home opens for it once it has. */
    private boolean switching;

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
        SwitchAccountAdapter adapter = new SwitchAccountAdapter(this, LoginManager.getInstance(this).getSignedInAccounts(), false);
        adapter.setOnItemClickListener((OnItemClickListener) (view, position) -> {
            SimpleUser account = adapter.getItem(position);
            if (view.getId() == R.id.deleteButton) {
                LoginManager.getInstance(this).forgetAccount(account.getIdx());
                adapter.remove(position);
                adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
            } else if (!account.isCurrentLogin()) {
                switching = true;
                LoginManager.getInstance(this).switchAccount(account.getIdx());
            }
        });
        binding.rvAccount.setAdapter(adapter);
        binding.tvAddAccount.setOnClickListener(v -> startActivity(new Intent(this, LoginActivity.class)));
        eventBusRegister();
    }

    public void onEvent(EventLogin eventLogin) {
        if (eventLogin.isSuccess()) {
            if (switching) {
                startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
            finish();
        }
    }
}
