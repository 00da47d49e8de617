/*
 * First step of phone registration or binding: the user types a phone number and picks an area
 * code. Next checks the number and then runs captcha verification through GtAuthHelper. Strict
 * format checking applies only to +86, and other area codes accept any non-empty number. When the
 * captcha succeeds, a step-1 PhoneAction with the action, phone and no question check is posted on
 * the default EventBus. The area code comes from the arguments or from the picker activity's
 * result.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.ui.fragment.BaseFragment;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.GeetAuth;
import com.zalveren.miaolive.model.PhoneAction;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.SelectGloalRoamingActivity;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.FormatUtil;
import com.zalveren.miaolive.util.GtAuthHelper;
import com.zalveren.miaolive.util.PhoneNumberTextWatcher;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机号快捷注册  第一步: 输入手机号
 */
public class PhoneActionInitFragment extends BaseFragment {

    private EditText phoneInput;
    private Button nextButton;
    private TextView areaCodeView;

    private String action;
    private String areaCode = "+86";
    private String phone;

    /**
     * Derived from areaCode and updated only when the new code is non-empty.
     */
    private boolean isChinaNumber = true; //是否中国手机号
    private boolean phoneValid;

    /**
     * Created in onCreate; its listener is replaced on every Next click.
     */
    private GtAuthHelper authHelper;

    private void openAreaCodePicker(View view) {
        Intent intent = new Intent(getActivity(), SelectGloalRoamingActivity.class);
        // Request code 100, which onActivityResult does not check.
        startActivityForResult(intent, 100);
    }

    private void onNextClick(View view) {

        // Rapid repeat clicks are dropped before validation.
        if (ClickThrottle.isRapidClick()) {
            return;
        }

        validatePhone();
        if (phoneValid) {
            // The listener is set before startVerification so the success callback goes to this
            // click's phone and action.
            authHelper.setListener(new GtAuthHelper.CaptchaListener() {
                @Override
                public void onSuccess(String response) {
                    if (getActivity() == null) {
                        return;
                    }

                    // 验证成功  跳转到下一个fragment
                    PhoneAction phoneAction = new PhoneAction();
                    phoneAction.setAction(action);
                    phoneAction.setStep(1);
                    phoneAction.setPhone(phone);
                    phoneAction.setNeedCheckQuestion(false);
                    EventBus.getDefault().post(phoneAction);
                }
            });

            GeetAuth geetAuth = new GeetAuth();
            geetAuth.setGlobalRoam(areaCode);
            geetAuth.setPhoneNum(phone);
            ///1.注册 2.绑定
            geetAuth.setSendType(1);
            if (action.equals("bind")) {
                geetAuth.setSendType(2);
                geetAuth.setUserId(User.get().getUid());
                geetAuth.setUserIdx(User.get().getIdx());
            }

            authHelper.startVerification(geetAuth);
        }
    }

    /**
     * Sets phoneValid and toasts on failure. Empty input fails. For +86 the number must pass
     * FormatUtil.isPhoneNumber. For any other code, for example +852, any non-empty number passes.
     */
    private void validatePhone() {
        if (TextUtils.isEmpty(phone)) {
            phoneValid = false;
            ToastUtils.showText(getString(R.string.phone_error));
        } else {
            if (isChinaNumber) {
                if (FormatUtil.isPhoneNumber(phone)) {
                    phoneValid = true;
                } else {
                    phoneValid = false;
                    ToastUtils.showText(getString(R.string.phone_error));
                }
            } else {
                phoneValid = true;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result with no intent keeps the current area code; resultCode is not checked.
        if (intent == null) {
            return;
        }
        areaCode = intent.getStringExtra("data");
        areaCodeView.setText(areaCode);

        if (!TextUtils.isEmpty(areaCode)) {
            // For example "+86" sets true and "+1" sets false; an empty result leaves the flag as
            // it was.
            isChinaNumber = "+86".equals(areaCode);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authHelper = new GtAuthHelper(this, getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.phone_action_init_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the validation state and phone when the fragment is destroyed.
        phoneValid = false;
        phone = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        phoneInput = view.findViewById(R.id.phone_input);
        nextButton = view.findViewById(R.id.next_btn);

        areaCodeView = view.findViewById(R.id.phone_area_code);
        areaCodeView.setOnClickListener(v -> openAreaCodePicker(v));

        Bundle arguments = getArguments();
        if (arguments != null) {
            action = arguments.getString("phone_action");
            // areaCode is overwritten even when the argument is missing, while isChinaNumber
            // changes only for a non-empty value.
            areaCode = arguments.getString("select_gloal_roam");
            if (!TextUtils.isEmpty(areaCode)) {
                isChinaNumber = "+86".equals(areaCode);
            }
        }

        nextButton.setOnClickListener(v -> onNextClick(v));

        phoneInput.addTextChangedListener(new PhoneNumberTextWatcher(phoneInput, nextButton) {
            @Override
            public void notifyInputChanged() {
                // Spaces inserted by the formatting watcher are stripped, so "138 1234 5678" is
                // stored as "13812345678".
                phone = phoneInput.getText().toString().replace(" ", "");
            }
        });

    }
}
