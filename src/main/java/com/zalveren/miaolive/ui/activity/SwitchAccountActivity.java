package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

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
 * with its saved login, and home then shows it. The title bar's edit action swaps the rows' switch
 * buttons for delete buttons (and back); a delete button takes an account off the list.
 * A successful login (EventLogin) closes it.
 */
public class SwitchAccountActivity extends BaseActivity {

    private ActivitySwitchAccountBinding binding;
    private SwitchAccountAdapter adapter;
    /** The rows show their delete buttons. */
    private boolean editMode;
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
        adapter = new SwitchAccountAdapter(this, LoginManager.getInstance(this).getSignedInAccounts(), editMode);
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_switch_account, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            editMode = !editMode;
            item.setTitle(editMode ? R.string.complete : R.string.edit);
            adapter.setEditMode(editMode);
            adapter.notifyDataSetChanged();
            return true;
        }
        return super.onOptionsItemSelected(item);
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
