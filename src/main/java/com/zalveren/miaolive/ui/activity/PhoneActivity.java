package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.EventLogin;
import com.zalveren.miaolive.model.PhoneAction;
import com.zalveren.miaolive.ui.fragment.PhoneActionCaptchaFragment;
import com.zalveren.miaolive.ui.fragment.PhoneActionCheckQuestionFragment;
import com.zalveren.miaolive.ui.fragment.PhoneActionFinishFragment;
import com.zalveren.miaolive.ui.fragment.PhoneActionInitFragment;

/**
 * Phone register / bind screen, opened from the login pages with extra phone_action (e.g.
 * "register"). It hosts the phone wizard: the number (PhoneActionInitFragment, captcha and SMS
 * code), then the code (PhoneActionCaptchaFragment, or the security question first when the step
 * asks for it), then for a registration the profile (PhoneActionFinishFragment). Each step reports
 * itself as a PhoneAction; binding ends in the code step, registration with the login it makes.
 */
public class PhoneActivity extends BaseActivity {

    public static final String PHONE_ACTION = "phone_action";
    private static final String AREA_CODE = "select_gloal_roam";

    private String action;

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.phone_activity_title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        action = getIntent().getStringExtra(PHONE_ACTION);
        setContentView(R.layout.fragment_container);
        eventBusRegister();
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString(PHONE_ACTION, getAction());
            args.putString(AREA_CODE, "+86");
            show(new PhoneActionInitFragment(), args, false);
        }
    }

    public String getAction() {
        return action;
    }

    public void onEvent(PhoneAction phoneAction) {
        Bundle args = new Bundle();
        args.putString(PHONE_ACTION, getAction());
        args.putString(AREA_CODE, "+86");
        args.putString("phone", phoneAction.getPhone());
        if (phoneAction.getStep() == 1) {
            show(phoneAction.isNeedCheckQuestion() ? new PhoneActionCheckQuestionFragment()
                    : new PhoneActionCaptchaFragment(), args, true);
        } else if (phoneAction.getStep() == 2 && "register".equals(phoneAction.getAction())) {
            args.putString("captcha", phoneAction.getCaptcha());
            args.putString("password", phoneAction.getPassword());
            show(new PhoneActionFinishFragment(), args, true);
        } else if (phoneAction.getStep() >= 2) {
            finish();
        }
    }

    /** The registration signed the new account in: the login screens go home. */
    public void onEvent(EventLogin event) {
        if (event.isSuccess()) {
            finish();
        }
    }

    private void show(Fragment fragment, Bundle args, boolean back) {
        fragment.setArguments(args);
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment);
        if (back) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }
}
