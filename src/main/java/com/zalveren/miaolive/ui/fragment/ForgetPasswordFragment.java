/*
 * Runs the forgotten-password screen: the user enters a phone number, a verification code and a
 * new password, and the new password is submitted and then used to log in. Text watchers on all
 * three inputs keep the submit button enabled only while the inputs look complete. The same
 * watchers refresh the shared phone field that the send-code and submit paths read. Requesting a
 * code checks the phone, runs a captcha verification through GtAuthHelper and, once that succeeds,
 * starts a 60-second countdown on the send button. A successful reset encrypts and stores the
 * password, logs in and closes the screen.
 */
package com.zalveren.miaolive.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.rxjava.rxlife.RxLife;
import com.tg.base.crypto.CipherHelper;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentForgetPasswordBinding;
import com.zalveren.miaolive.data.ChatDataManager;
import com.zalveren.miaolive.callback.SimpleTextWatcher;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.GeetAuth;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.activity.SelectGloalRoamingActivity;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.FormatUtil;
import com.zalveren.miaolive.util.GtAuthHelper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ForgetPasswordFragment extends Fragment {

    private FragmentForgetPasswordBinding mBinding;

    /**
     * Kept in step with countryCode: it is true only while the selected code is "+86", which is
     * also the default. It decides whether checkPhone applies the mainland number format check.
     */
    private boolean isChinaCode = true;
    private String countryCode = "+86";
    /**
     * Set by checkPhone on each send-code click; false stops the verification from starting.
     */
    private boolean needGeeTest;
    private String phone;
    private String captcha;
    private String password;

    private GtAuthHelper mGtAuthHelper;
    private Disposable mCountTimer;
    /**
     * Read only in onViewCreated and pushed into the binding, so setTitleVisible must be called
     * before the view is created to take effect.
     */
    private boolean titleVisible;

    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent leaves the current country code untouched.
        if (data == null) return;
        countryCode = data.getStringExtra("data");

        mBinding.countryCodeView.setText(countryCode);
        // An empty or null extra is still written to the view but leaves isChinaCode at its
        // previous value; for example "+852" sets it false and "+86" sets it true.
        if (!TextUtils.isEmpty(countryCode)) {
            isChinaCode = "+86".equals(countryCode);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_forget_password, container, false);
        return mBinding.getRoot();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // On API 23 and above the title bar grows by the status bar height; for example, a 48 px
        // bar with a 24 px status bar becomes 72 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewGroup.LayoutParams layoutParams = mBinding.titleBar.getLayoutParams();
            layoutParams.height += DensityUtil.getStatusBarHeight();
            mBinding.titleBar.setLayoutParams(layoutParams);
        }

        ImageView backView = view.findViewById(R.id.back_view);
        backView.setImageResource(R.drawable.arrowleft);
        backView.setColorFilter(Color.parseColor("#000000"));
        backView.setOnClickListener(this::onBackClicked);

        mBinding.setTitleVisible(titleVisible);
        mBinding.passwordInput.initImgRes(R.drawable.img_closeeyes);
        mBinding.passwordInput.editText.setHint("请输入6-15位登录密码");
        // The password starts hidden; togglePasswordVisible switches between this type and the
        // visible-password type.
        mBinding.passwordInput.editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        mBinding.countryCodeView.setOnClickListener(this::onCountryClicked);
        // Stays disabled until checkSubmitButton sees input that looks complete.
        mBinding.submitButton.setEnabled(false);

        mGtAuthHelper = new GtAuthHelper(this, getContext());

        // Re-derives isChinaCode from the current countryCode, which stays "+86" unless the
        // country picker returned another code.
        if (!TextUtils.isEmpty(countryCode)) {
            isChinaCode = "+86".equals(countryCode);
        }

        // All three watchers call checkSubmitButton, so an edit to any field re-validates the
        // whole form.
        mBinding.passwordInput.editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                checkSubmitButton();
            }
        });

        mBinding.passwordInput.setListener(this::togglePasswordVisible);
        mBinding.submitButton.setOnClickListener(this::onSubmitClicked);
        mBinding.sendCodeButton.setOnClickListener(this::onSendCodeClicked);

        mBinding.phoneInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                checkSubmitButton();
            }
        });

        mBinding.captchaInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                checkSubmitButton();
            }
        });
    }

    /**
     * This is the only place `phone` is refreshed, so sending a code and submitting both use the
     * number as of the last phone, captcha or password edit. The length must exceed 10, e.g. an
     * 11-digit number passes and a 10-digit one does not.
     */
    private void checkSubmitButton() {
        phone = mBinding.phoneInput.getText().toString();
        String code = mBinding.captchaInput.getText().toString();
        String pwd = mBinding.passwordInput.editText.getText().toString();

        // The password needs at least 6 characters, the same minimum onSubmitClicked enforces. For
        // example, "abc12" keeps the button disabled, while "abc123" enables it if the other two
        // fields pass.
        if (phone.length() > 10 && !TextUtils.isEmpty(code) && pwd.length() > 5) {
            mBinding.submitButton.setEnabled(true);
        } else {
            mBinding.submitButton.setEnabled(false);
        }
    }

    private void onSendCodeClicked(View v) {
        // checkPhone only sets needGeeTest and shows a toast on failure, so the flag must be read
        // right after it.
        checkPhone();
        if (!needGeeTest) return;

        // The listener is replaced on every click, so only the latest verification's success
        // starts the countdown; a tap alone never starts it.
        mGtAuthHelper.setListener(new GtAuthHelper.CaptchaListener() {
            @Override
            public void onSuccess(String userInfo) {
                startCountTimer();
            }
        });
        GeetAuth geetAuth = new GeetAuth();
        geetAuth.setGlobalRoam(countryCode);
        geetAuth.setPhoneNum(phone);
        geetAuth.setSendType(4);
        mGtAuthHelper.startVerification(geetAuth);
    }

    private void onSubmitClicked(View v) {
        // Taps inside the throttle window are dropped, so rapid clicks send only one reset
        // request.
        if (ClickThrottle.isRapidClick()) return;
        captcha = mBinding.captchaInput.getText().toString();
        password = mBinding.passwordInput.editText.getText().toString();
        // The checks run in order and stop at the first failure. An empty password returns
        // silently; a space, fewer than 6 characters, or a true result from
        // FormatUtil.isLettersOrDigits each show their own toast.
        if (TextUtils.isEmpty(password)) return;

        if (password.contains(" ")) {
            ToastUtils.showStringRes(R.string.resource_contain_space);
            return;
        }

        if (password.length() < 6) {
            ToastUtils.showText(getString(R.string.login_pwd_length));
            return;
        }

        // The trimmed password is tested; when FormatUtil.isLettersOrDigits returns true,
        // submission is refused with the password_is_number_or_letter message.
        if (FormatUtil.isLettersOrDigits(password.trim())) {
            ToastUtils.showStringRes(R.string.password_is_number_or_letter);
            return;
        }

        // phone comes from the last text-change callback, while captcha and password were just
        // read. RxLife.toMain delivers the result on the main thread and ties the subscription to
        // this fragment's lifecycle.
        LiveApi.resetPassword(phone, captcha, password, countryCode)
                .to(RxLife.toMain(this))
                .subscribe(s -> onResetSuccess(s), e -> onResetError(e));
    }

    private void onResetError(Throwable e) throws Throwable {
        // Expects the error's localized message to be a numeric server result code; a non-numeric
        // or null message is ignored. Only codes 112 and 102 show a toast, and any other
        // code fails silently.
        String code = e.getLocalizedMessage();
        if ("112".equals(code)) {
            ToastUtils.showText(getString(R.string.bad_resource_service));
        } else if ("102".equals(code)) {
            ToastUtils.showText(getString(R.string.code_error));
        }
    }

    private void onResetSuccess(String response) throws Throwable {
        // Only the exact body "success" counts; any other string is ignored without feedback.
        if (response.equals("success")) {
            // saveAndLogin may pop or finish the host activity before the toast line runs.
            saveAndLogin();
            ToastUtils.showStringRes(R.string.forget_password_success);
        }
    }

    /**
     * Decides needGeeTest from phone. Empty or null gives false with a toast. With "+86" the
     * number must also pass FormatUtil.isPhoneNumber. Any other country code is accepted without a
     * format check.
     */
    private void checkPhone() {
        if (TextUtils.isEmpty(phone)) {
            needGeeTest = false;
            ToastUtils.showText(getString(R.string.empty_phone));
        } else if (isChinaCode) {
            if (FormatUtil.isPhoneNumber(phone)) {
                needGeeTest = true;
            } else {
                needGeeTest = false;
                ToastUtils.showText(getString(R.string.empty_phone));
            }
        } else {
            needGeeTest = true;
        }
    }

    private void onBackClicked(View v) {
        // Delegates to the host activity's own back handling.
        getActivity().onBackPressed();
    }

    private void onCountryClicked(View v) {
        // onActivityResult does not compare request code 100; it reads the "data" extra from any
        // result.
        startActivityForResult(new Intent(getActivity(), SelectGloalRoamingActivity.class), 100);
    }

    private void togglePasswordVisible(boolean isShowPwd) {
        if (isShowPwd) {
            mBinding.passwordInput.editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mBinding.passwordInput.loginImg2.setImageResource(R.drawable.img_openeyes);
        } else {
            mBinding.passwordInput.editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mBinding.passwordInput.loginImg2.setImageResource(R.drawable.img_closeeyes);
        }

        // Moves the cursor to the end of the current text after the input type change.
        mBinding.passwordInput.editText.setSelection(mBinding.passwordInput.editText.getText().toString().length());
    }

    private void updateCount(Long aLong) throws Throwable {
        // The timer emits 59 down to 0. Each positive value disables the button and shows the
        // remaining seconds, and the final 0 re-enables it with the send label.
        if (aLong > 0) {
            mBinding.sendCodeButton.setEnabled(false);
            mBinding.sendCodeButton.setText(getString(R.string.count_action, aLong));
        } else {
            mBinding.sendCodeButton.setEnabled(true);
            mBinding.sendCodeButton.setText(R.string.send_code_action);
        }
    }

    private void startCountTimer() {
        mBinding.captchaInput.requestFocus();
        // Disposing an earlier countdown keeps two timers from writing to the send button at once.
        if (mCountTimer != null) mCountTimer.dispose();

        // 60 second countdown before a new code can be requested
        mCountTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .map(i -> 59 - i)
                .to(RxLife.toMain(this))
                .subscribe(t -> updateCount(t));
    }

    private void saveAndLogin() {
        // Stores the new password in encrypted form under the current user's idx, then logs in
        // with the phone and the plain password.
        int idx = User.get().getIdx();

        // CipherHelper encrypts the password with the fixed key bytes, and Base64 NO_WRAP turns
        // the result into a single-line string for storage.
        byte[] bytes = CipherHelper.getInstance().encrypt("YOUR_32_BYTE_ENCRYPTION_KEY_HERE".getBytes(), password);
        String pwd = Base64.encodeToString(bytes, Base64.NO_WRAP);

        ChatDataManager.getInstance(getActivity()).savePassword(idx, pwd);
        LoginManager.getInstance(getActivity()).login(true, phone, password);

        // Inside LoginActivity the fragment is left through back handling; any other host activity
        // is finished outright.
        if (getActivity() instanceof LoginActivity) {
            getActivity().onBackPressed();
        } else {
            getActivity().finish();
        }
    }
}
