/*
 * Binds a phone number to the logged-in user using a data-binding layout whose clicks all go to
 * onClick. Send-code checks the number and runs captcha verification with send type 2. Captcha
 * success starts a 60-second countdown on the send button. Bind checks the number and code, then
 * posts them with the user's ids and level to /user/bdPhone. On success it toasts, stops the
 * countdown, posts a PhoneBindInfo event and finishes the activity. The timer is also cancelled on
 * detach.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ParserFactory;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.PhoneBindFragmentBinding;
import com.zalveren.miaolive.model.GeetAuth;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.PhoneBindInfo;
import com.zalveren.miaolive.ui.activity.SelectGloalRoamingActivity;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.FormatUtil;
import com.zalveren.miaolive.util.GtAuthHelper;

import org.greenrobot.eventbus.EventBus;

public class PhoneBindFragment extends BaseFragment {

    private PhoneBindFragmentBinding binding;

    private String areaCode = "+86";
    /**
     * Derived from areaCode and changed only when a non-empty code comes back from the picker.
     */
    private boolean isChinaNumber = true; //是否中国手机号

    private GtAuthHelper authHelper;

    /**
     * Holds at most one running countdown; cancelCountDown stops it and sets it to null.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result with no intent keeps the current area code; neither requestCode nor resultCode
        // is checked.
        if (intent == null) {
            return;
        }
        areaCode = intent.getStringExtra("data");
        binding.phoneAreaCode.setText(areaCode);

        if (!TextUtils.isEmpty(areaCode)) {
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
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.phone_bind_fragment, container, false);
        // Every clickable view in the layout is routed to onClick, which dispatches by view id.
        binding.setClickListener(this::onClick);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the countdown so its ticks do not update views after the fragment detaches.
        cancelCountDown();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.phoneAreaCode.setText(areaCode);
    }

    public void onClick(View v) {
        // Rapid repeat clicks are dropped before any action.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.bind_btn:
                bindPhone(binding.phoneEdit.getText().toString(), binding.codeEdit.getText().toString());
                break;
            case R.id.send_code_btn:
                requestCode(binding.phoneEdit.getText().toString());
                break;
            case R.id.phone_area_code:
                startActivityForResult(new Intent(getActivity(), SelectGloalRoamingActivity.class), 100);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order: an empty phone, then the +86 format, then an empty code. Each failure
     * toasts and stops, and no request is made without a logged-in user.
     */
    private void bindPhone(String phone, String code) {

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showStringRes(R.string.no_phone);
            return;
        } else if (isChinaNumber && !FormatUtil.isPhoneNumber(phone)) {
            ToastUtils.showStringRes(R.string.phone_error);
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showStringRes(R.string.input_auth_code);
            return;
        }
        User user = User.get();
        if (user == null) {
            return;
        }

        // The request is added as a disposable and also bound to the fragment's lifecycle with
        // RxLife.
        addDisposable(ParserFactory.parseE0(DomainConfig.getBroadUrl("/user/bdPhone"))
                .K("userIdx", user.getIdx())
                .K("userId", user.getUid())
                .K("phone", phone)
                .K("level", user.getLevel())
                .K("verify", code)
                .m(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> onBindSuccess(phone, s), PhoneBindFragment::onBindError));
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void requestCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showStringRes(R.string.no_phone);
            return;
        } else if (isChinaNumber && !FormatUtil.isPhoneNumber(phone)) {
            ToastUtils.showStringRes(R.string.phone_error);
            return;
        }

        // The countdown starts only after the captcha succeeds, not when the button is tapped.
        authHelper.setListener(new GtAuthHelper.CaptchaListener() {
            @Override
            public void onSuccess(String response) {
                startCountDown();
            }
        });

        GeetAuth geetAuth = new GeetAuth();
        geetAuth.setGlobalRoam(areaCode);
        geetAuth.setPhoneNum(phone);
        // Send type 2 is the bind type, so the logged-in user's uid and idx are always attached.
        geetAuth.setSendType(2);
        geetAuth.setUserId(User.get().getUid());
        geetAuth.setUserIdx(User.get().getIdx());

        authHelper.startVerification(geetAuth);
    }

    private void startCountDown() {
        binding.codeEdit.requestFocus();

        // Any earlier timer is cancelled first so only one countdown updates the button.
        cancelCountDown();
        // Runs for 60 seconds with a 1-second tick, and the seconds are truncated. For example,
        // 59,400 ms left shows 59 on the disabled button, and onFinish re-enables it with the
        // resend text.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.sendCodeBtn.setEnabled(false);
                binding.sendCodeBtn.setText(getString(R.string.refresh_code_count, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                binding.sendCodeBtn.setEnabled(true);
                binding.sendCodeBtn.setText(R.string.refresh_code);
            }
        };
        countDownTimer.start();
    }

    /**
     * The server's response is ignored. Nothing happens if the fragment has left its activity.
     */
    private void onBindSuccess(String phone, String response) throws Throwable {
        if (getActivity() == null) {
            return;
        }
        ToastUtils.showStringRes(R.string.bind_phone_success);

        cancelCountDown();

        PhoneBindInfo phoneBindInfo = new PhoneBindInfo();
        phoneBindInfo.setBind(true);
        phoneBindInfo.setPhoneNum(phone);
        // The bound number is posted before finishing so subscribers get it even though this
        // screen closes.
        EventBus.getDefault().post(phoneBindInfo);

        getActivity().finish();
    }

    /**
     * Shows the failure message as a toast and returns false.
     */
    static boolean onBindError(Throwable throwable) throws Exception {
        ToastUtils.showText(throwable.getMessage());
        return false;
    }
}
