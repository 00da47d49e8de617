/*
 * Last step of phone registration: the user chooses a nickname and gender, which are sent with the
 * phone, SMS code, password and area code carried in from earlier steps. The request goes to
 * /ng/regSecond and is parsed into a PhoneUser. On success it stores the area id and logs in
 * through LoginManager. It also records the login and reports promo activation. The account is
 * saved only once the login callback reports success.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.Nullable;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ParserFactory;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.PhoneAction;
import com.zalveren.miaolive.model.PhoneUser;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.InputWatcher;
import com.zalveren.miaolive.util.PromoStatistics;
import com.zalveren.miaolive.util.SpaceInputFilter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 手机号快捷注册  步骤
 */
public class PhoneActionFinishFragment extends BaseFragment {

    /**
     * The nickname is set by the input watcher and stays null until the field first changes.
     */
    private String nickname;
    /**
     * 1 means male and 0 female. The int default of 0 is sent when neither radio button is
     * checked.
     */
    private int gender;

    private PhoneAction phoneAction;
    /**
     * Replaced by the "select_gloal_roam" argument whenever arguments exist, so it becomes null if
     * that key is missing.
     */
    private String telAreaNo = "+86";

    private EditText nicknameInput;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.phone_action_finish_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        if (arguments != null) {
            telAreaNo = arguments.getString("select_gloal_roam");
            // Holds the phone, SMS code and password passed from earlier steps; it is built only
            // when arguments exist.
            phoneAction = new PhoneAction();
            phoneAction.setAction(arguments.getString("phone_action"));
            phoneAction.setCaptcha(arguments.getString("captcha"));
            phoneAction.setPhone(arguments.getString("phone"));
            phoneAction.setPassword(arguments.getString("password"));
        }

        RadioButton maleRadio = view.findViewById(R.id.male_radio);
        RadioButton femaleRadio = view.findViewById(R.id.female_radio);
        nicknameInput = view.findViewById(R.id.nickname);
        Button finishBtn = view.findViewById(R.id.finish_btn);

        // The nickname field takes a space filter and is capped at 15 characters.
        nicknameInput.setFilters(new InputFilter[]{
                new SpaceInputFilter(), new InputFilter.LengthFilter(15)
        });
        // Overrides the change hook so the nickname field always mirrors the text box.
        nicknameInput.addTextChangedListener(new InputWatcher(nicknameInput, null, finishBtn) {
            @Override
            public void onInputChanged() {
                nickname = nicknameInput.getText().toString();
            }
        });


        maleRadio.setOnCheckedChangeListener((buttonView, isChecked) -> onMaleChecked(buttonView, isChecked));

        femaleRadio.setOnCheckedChangeListener((buttonView, isChecked) -> onFemaleChecked(buttonView, isChecked));

        finishBtn.setOnClickListener(v -> register(finishBtn, v));
    }

    private void onMaleChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            gender = 1;
        }
    }

    private void onFemaleChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            gender = 0;
        }
    }

    /**
     * The callback is set before login so that saveAccount runs only after a successful login. The
     * same constant 4 is passed to both login and recordLogin.
     */
    private void onRegisterSuccess(PhoneUser phoneUser) throws Throwable {
        AppHolder.getInstance().setAreaId(phoneUser.getAreaId());
        LoginManager loginManager = LoginManager.getInstance(getActivity());
        loginManager.setLoginCallback(success -> {
            if (success) {
                loginManager.saveAccount(false, phoneUser.getPhone(), phoneUser.getPassword());
            }
        });
        loginManager.login(phoneUser.getUserId(), phoneUser.getPassword(),
                4, true, true);
        loginManager.recordLogin(4, phoneUser.getIdx(), phoneUser.getUserId());
        PromoStatistics.reportPromoActivateWithType(getActivity());
    }

    /**
     * Shows the failure message as a toast and returns false.
     */
    static boolean onRegisterError(Throwable throwable) throws Exception {
        ToastUtils.showText(throwable.getMessage());
        return false;
    }

    /**
     * Rapid repeat clicks are dropped. A nickname with any space is rejected with a toast before
     * anything is sent.
     */
    private void register(Button finishBtn, View v) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }

        if (nickname.contains(" ")) {
            ToastUtils.showStringRes(R.string.noreg);
            return;
        }

        // The button is disabled so only one request runs at a time. doFinally turns it back on
        // after success or error.
        finishBtn.setEnabled(false);

        ParserFactory.parseE0(DomainConfig.getBroadUrl("/ng/regSecond"))
                .K("tel", phoneAction.getPhone())
                .K("smsCode", phoneAction.getCaptcha())
                .K("pwd", phoneAction.getPassword())
                .K("nickName", nickname)
                .K("gender", gender)
                .K("telAreaNo", telAreaNo)
                .m(PhoneUser.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> finishBtn.setEnabled(true))
                .to(RxLife.toMain(this))
                .subscribe(this::onRegisterSuccess, PhoneActionFinishFragment::onRegisterError);
    }
}
