package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentPhoneStep2Binding;
import com.zalveren.miaolive.model.PhoneAction;

/**
 * Phone register / bind screen, opened from the login pages with extra phone_action (e.g.
 * "register"). Each step reports itself as a PhoneAction; the last step closes the screen.
 */
public class PhoneActivity extends BaseActivity {

    public static final String PHONE_ACTION = "phone_action";

    private String action;

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.phone_activity_title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        action = getIntent().getStringExtra(PHONE_ACTION);
        setContentView(FragmentPhoneStep2Binding.inflate(getLayoutInflater()).getRoot());
        eventBusRegister();
    }

    public String getAction() {
        return action;
    }

    public void onEvent(PhoneAction phoneAction) {
        if (phoneAction.getStep() >= 2) {
            finish();
        }
    }
}
