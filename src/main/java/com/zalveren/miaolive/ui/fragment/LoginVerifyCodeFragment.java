/*
 * Phone-number login with an SMS code. Text watchers on the phone and code fields enable the login
 * button. The send-code button validates the number, runs a captcha through GtAuthHelper and, on
 * success, starts a 60-second resend countdown. The login button sends the code and number to
 * LiveApi.smsLogin and hands the user to LoginActivity. A region picker sets the country code,
 * which decides whether the number must pass the domestic format check.
 */
package com.zalveren.miaolive.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.SimpleTextWatcher;
import com.zalveren.miaolive.databinding.FragmentLoginVerifyCodeBinding;
import com.zalveren.miaolive.model.GeetAuth;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.activity.SelectGloalRoamingActivity;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.FormatUtil;
import com.zalveren.miaolive.util.GtAuthHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class LoginVerifyCodeFragment extends BaseFragment {
    /**
     * Country code shown next to the number; "+86" makes isChinaRegion true.
     */
    private String countryCode = "+86";
    /**
     * Refreshed from the phone field only by updateSubmitState, that is, after a text change; the
     * send and login handlers read it from here.
     */
    private String phoneNum;
    private String inputCode;
    private LoginActivity loginActivity;
    private GtAuthHelper gtAuthHelper;
    private boolean isChinaRegion = true;
    private FragmentLoginVerifyCodeBinding binding;
    private Disposable countdownDisposable;
    /**
     * Set by validatePhoneNum just before onSendCodeClick reads it.
     */
    private boolean canSendCode;

    /**
     * On the MoreIn channel a number longer than 5 characters is enough; other channels need more
     * than 10, and both need a non-empty code. For example, 11 digits with code "1234" enables
     * login, while 8 digits does so only on MoreIn.
     */
    private void updateSubmitState() {
        phoneNum = binding.etPhone.getText().toString();
        String code = binding.etCode.getText().toString();
        if (AppChannel.isMoreInChannel() && phoneNum.length() > 5 && !TextUtils.isEmpty(code)) {
            binding.btnLogin.setEnabled(true);
        } else if (phoneNum.length() > 10 && !TextUtils.isEmpty(code)) {
            binding.btnLogin.setEnabled(true);
        } else {
            binding.btnLogin.setEnabled(false);
        }
    }

    private void startCountdown() {
        binding.etCode.requestFocus();
        // A running countdown is disposed first so two timers never write to the same button.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        // Emits 0 through 59 one second apart, starting at once, mapped to 59 down to 0. The
        // button stays disabled from 59 down to 1 and is re-enabled at 0, about 59 seconds later.
        // Callbacks run on the main thread and stop with the fragment's lifecycle.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .map(aLong -> 59 - aLong)
                .to(RxLife.toMain(this))
                .subscribe(this::updateCountdown);
    }

    private void updateCountdown(Long aLong) throws Throwable {
        if (aLong > 0) {
            binding.tvSendCode.setEnabled(false);
            binding.tvSendCode.setText(getString(R.string.verify_code_resend_countdown, aLong));
        } else {
            binding.tvSendCode.setEnabled(true);
            binding.tvSendCode.setText(R.string.verify_code_resend);
        }
    }

    private void onBackClick(View it) {
        hideKeyboard(it);
        loginActivity.onBackPressed();
    }

    private void onSelectRegionClick(View it) {
        // The pick comes back to onActivityResult with request code 100.
        startActivityForResult(new Intent(getActivity(), SelectGloalRoamingActivity.class), 100);
    }

    private void onLoginSuccess(ThirdUser thirdUser) throws Throwable {
        if (null != thirdUser && loginActivity != null) {
            // 13 is the login type passed for this SMS route.
            loginActivity.loginThirdUser(thirdUser, 13);
        }
    }

    private void onLoginError(Throwable error) throws Throwable {
        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * Uses phoneNum as last captured by updateSubmitState and the code read now. The result is
     * observed on the main thread, and the subscription joins the fragment's disposables.
     */
    private void onLoginClick(View it) {
        if (ClickThrottle.isRapidClick()) return;
        inputCode = binding.etCode.getText().toString();
        Disposable subscribe = LiveApi.smsLogin(inputCode, phoneNum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginSuccess, this::onLoginError);
        LoginVerifyCodeFragment.this.addDisposable(subscribe);
    }


    private void onSendCodeClick(View v) {
        validatePhoneNum();
        if (canSendCode) {
            // The listener is replaced on each tap, and the countdown starts only after the
            // captcha succeeds.
            gtAuthHelper.setListener(new GtAuthHelper.CaptchaListener() {
                @Override
                public void onSuccess(String result) {
                    startCountdown();
                }
            });
            GeetAuth geetAuth = new GeetAuth();
            geetAuth.setGlobalRoam(countryCode);
            geetAuth.setPhoneNum(phoneNum);
            geetAuth.setSendType(5);
            gtAuthHelper.startVerification(geetAuth);
        }
    }

    private void onSwitchLoginClick(View it) {
        if (loginActivity != null) {
            loginActivity.skipLoginType(new Login9158Fragment());
        }
    }

    /**
     * An empty number is always rejected. Outside +86 any non-empty number is accepted; under +86
     * it must pass FormatUtil.isPhoneNumber. Both rejections show the same message.
     */
    private void validatePhoneNum() {
        if (TextUtils.isEmpty(phoneNum)) {
            canSendCode = false;
            ToastUtils.showText(getString(R.string.phone_number_empty));
        } else if (isChinaRegion) {
            if (FormatUtil.isPhoneNumber(phoneNum)) {
                canSendCode = true;
            } else {
                canSendCode = false;
                ToastUtils.showText(getString(R.string.phone_number_empty));
            }
        } else {
            canSendCode = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying data is taken as a region pick, whatever the request code. A missing
        // or empty code keeps the previous isChinaRegion.
        if (data == null) return;
        countryCode = data.getStringExtra("data");
        binding.tvCountryCode.setText(countryCode);
        if (!TextUtils.isEmpty(countryCode)) {
            isChinaRegion = "+86".equals(countryCode);
        }
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        loginActivity = (LoginActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_verify_code, container, false);
        return binding.getRoot();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // From API 23, the title bar is made taller by the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewGroup.LayoutParams layoutParams = binding.titleBar.getLayoutParams();
            layoutParams.height += DensityUtil.getStatusBarHeight();
            binding.titleBar.setLayoutParams(layoutParams);
        }

        ImageView ivLeft = view.findViewById(R.id.left_image);
        ivLeft.setImageResource(R.drawable.ic_title_back);
        ivLeft.setColorFilter(Color.parseColor("#000000"));
        ivLeft.setOnClickListener(this::onBackClick);

        binding.tvCountryCode.setOnClickListener(this::onSelectRegionClick);

        // The button stays disabled until a text watcher finds both fields valid.
        binding.btnLogin.setEnabled(false);

        gtAuthHelper = new GtAuthHelper(this, getContext());
        if (!TextUtils.isEmpty(countryCode)) {
            isChinaRegion = "+86".equals(countryCode);
        }

        binding.btnLogin.setOnClickListener(this::onLoginClick);
        binding.tvSendCode.setOnClickListener(this::onSendCodeClick);
        binding.tvPasswordLogin.setOnClickListener(this::onSwitchLoginClick);

        binding.etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        binding.etCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
    }
}
