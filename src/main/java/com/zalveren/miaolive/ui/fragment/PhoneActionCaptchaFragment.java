/*
 * Runs the second step of a phone flow that either registers with a phone number or binds one to
 * the logged-in user, chosen by the phone_action argument ("register" or "bind"). The view reads
 * the area code and phone from the arguments, starts a 60-second resend countdown, and wires
 * InputWatcher instances over the captcha, password and submit views. On submit, registration
 * first checks the SMS code at /mxzj/checkCode and then posts a PhoneAction for the next step over
 * EventBus. Binding calls /user/bdPhone, posts a PhoneBindInfo and finishes the activity.
 * Resending a code goes through GtAuthHelper's captcha and restarts the countdown on success.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.InputFilter;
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
import com.zalveren.miaolive.databinding.FragmentPhoneStep2Binding;
import com.zalveren.miaolive.model.GeetAuth;
import com.zalveren.miaolive.model.PhoneAction;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.PhoneBindInfo;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.FormatUtil;
import com.zalveren.miaolive.util.GtAuthHelper;
import com.zalveren.miaolive.util.InputWatcher;
import com.zalveren.miaolive.util.SpaceInputFilter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class PhoneActionCaptchaFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Defaults to "+86" and is replaced by the argument value in onViewCreated, even when that
     * value is null.
     */
    private String areaCode = "+86";
    private String phone, phoneAction, password;
    private FragmentPhoneStep2Binding binding;
    /**
     * True only for the "+86" area code; controls whether the phone number is shown formatted.
     */
    private boolean isDomestic = true;
    /**
     * The running countdown subscription, kept so a restart can dispose the previous one.
     */
    private Disposable countdownDisposable;
    private GtAuthHelper authHelper;

    /**
     * Called after the code check succeeds; the response body is ignored and the PhoneAction
     * carries phone, typed captcha and password as step 2 of "register".
     */
    private void postPhoneAction(String response) throws Throwable {
        PhoneAction phoneAction = new PhoneAction();
        phoneAction.setPhone(phone);
        phoneAction.setAction("register");
        phoneAction.setCaptcha(binding.etCaptcha.getText().toString());
        phoneAction.setPassword(password);
        phoneAction.setStep(2);
        EventBus.getDefault().post(phoneAction);
    }

    // Error handler of the captcha check request
    static boolean onCheckCodeError(Throwable e) throws Exception {
        // An error without a message shows the generic network error; otherwise the message itself
        // is shown.
        if (TextUtils.isEmpty(e.getMessage())) {
            ToastUtils.showStringRes(R.string.network_error);
        } else {
            ToastUtils.showText(e.getMessage());
        }
        return false;
    }

    private void onPhoneBound(String response) throws Throwable {
        if (getActivity() == null) {
            return;
        }

        // Listeners learn of the new binding through EventBus before this activity closes.
        PhoneBindInfo phoneBindInfo = new PhoneBindInfo();
        phoneBindInfo.setBind(true);
        phoneBindInfo.setPhoneNum(phone);
        EventBus.getDefault().post(phoneBindInfo);

        // Finishing the activity ends the bind flow once the server accepts the code.
        getActivity().finish();
    }

    // Error handler of the phone binding request
    static boolean onBindPhoneError(Throwable e) throws Exception {
        ToastUtils.showText(e.getMessage());
        return false;
    }

    private void updateCountdown(Long count) throws Throwable {
        // Counts above 0 keep the resend text disabled and show the seconds left; at 0 it is
        // enabled with the resend label.
        if (count > 0) {
            binding.tvCountdown.setEnabled(false);
            binding.tvCountdown.setText(getString(R.string.regain_captcha, count));
        } else {
            binding.tvCountdown.setEnabled(true);
            binding.tvCountdown.setText(R.string.get_verify_code_again);
        }
    }

    private void startCountdown() {
        // Disposing first keeps two timers from writing to the same label after a resend.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        // Ticks every second starting at once, takes 60 ticks and maps 0..59 to 59..0, so the
        // label counts down to 0 and then re-enables; RxLife ties it to this fragment and the main
        // thread.
        countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(60)
                .map(it -> 59L - it)
                .to(RxLife.toMain(this))
                .subscribe(this::updateCountdown);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_post:
                // phoneAction decides both the submit path here and which views were set up in
                // onViewCreated.
                if (phoneAction.equals("register")) {
                    // Password rules are checked in order: no spaces, at least 6 characters, then
                    // a rejection when FormatUtil.isLettersOrDigits returns true for the trimmed
                    // text.
                    if (password.contains(" ")) {
                        ToastUtils.showStringRes(R.string.password_contain_space_error);
                        return;
                    }
                    if (password.length() < 6) {
                        ToastUtils.showText(getString(R.string.length_is_illegal));
                        return;
                    }
                    if (FormatUtil.isLettersOrDigits(password.trim())) {
                        ToastUtils.showStringRes(R.string.password_cer_error);
                        return;
                    }
                    // Only a successful code check leads to postPhoneAction; failures show a toast
                    // and keep the user on this screen.
                    ParserFactory.request(DomainConfig.getBroadUrl("/mxzj/checkCode"))
                            .add("tel", phone)
                            .add("smsCode", binding.etCaptcha.getText().toString())
                            .asClass(String.class)
                            .observeOn(AndroidSchedulers.mainThread())
                            .to(RxLife.toMain(this))
                            .subscribe(it -> postPhoneAction(it), PhoneActionCaptchaFragment::onCheckCodeError);
                } else {
                    // Binding needs the logged-in user's ids and level, so nothing is sent without
                    // a User.
                    User user = User.get();
					if (user == null) {
						return;
					}
                    // The area code is sent as telAreaNo alongside the typed code, so numbers
                    // outside "+86" are bound with their own prefix.
                    ParserFactory.request(DomainConfig.getBroadUrl("/user/bdPhone"))
                            .add("userIdx", user.getIdx())
                            .add("userId", user.getUid())
                            .add("phone", phone)
                            .add("level", user.getLevel())
                            .add("verify", binding.etCaptcha.getText().toString())
                            .add("telAreaNo", areaCode)
                            .asClass(String.class)
                            .observeOn(AndroidSchedulers.mainThread())
                            .to(RxLife.toMain(this))
                            .subscribe(it -> onPhoneBound(it), PhoneActionCaptchaFragment::onBindPhoneError);
                }
				
				break;
            case R.id.tvCountdown:
                // A new code passes the same captcha as the first step's, with the same send type
                // (1 register, 2 bind); the countdown starts again once it is sent.
                GeetAuth geetAuth = new GeetAuth();
                geetAuth.setGlobalRoam(areaCode);
                geetAuth.setPhoneNum(phone);
                geetAuth.setSendType(1);
                if (phoneAction.equals("bind")) {
                    geetAuth.setSendType(2);
                    geetAuth.setUserId(User.get().getUid());
                    geetAuth.setUserIdx(User.get().getIdx());
                }
                // The listener is replaced on each tap, so only the latest request restarts the
                // countdown.
                authHelper.setListener(new GtAuthHelper.CaptchaListener() {
                    @Override
                    public void onSuccess(String result) {
                        startCountdown();
                    }
                });
                authHelper.startVerification(geetAuth);
                break;
            case R.id.iv_back:
                getActivity().onBackPressed();
				break;
			default:
			    break;
		}
	}
	

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it is ready before any resend tap.
        authHelper = new GtAuthHelper(this, getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_phone_step2, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        binding.tvCountdown.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reads the area code key exactly as spelled; an empty or missing value leaves
            // isDomestic at its current value.
            String areaCode = bundle.getString("select_gloal_roam");
            this.areaCode = areaCode;
            if (!TextUtils.isEmpty(areaCode)) {
                this.isDomestic = "+86".equals(this.areaCode);
            }
            this.phoneAction = bundle.getString("phone_action");
            this.phone = bundle.getString("phone");
            // Domestic numbers are shown through FormatUtil.formatPhoneNumber; others are shown as
            // entered.
            binding.tvPhone.setText(isDomestic ? FormatUtil.formatPhoneNumber(this.phone) : this.phone);
            if (phoneAction.equals("register")) {
                binding.passwordLabel.setVisibility(View.VISIBLE);
                // In register mode both fields are watched, and each change copies the password
                // field into password, which the submit checks read.
                binding.etCaptcha.addTextChangedListener(new InputWatcher(binding.etCaptcha, binding.etPassword, binding.btnSubmit) {
                    @Override
                    public void onInputChanged() {
                        password = binding.etPassword.getText().toString();
                    }
                });
                // Spaces are filtered out while typing and the password is capped at 15
                // characters.
                binding.etPassword.setFilters(new InputFilter[]{new SpaceInputFilter(), new InputFilter.LengthFilter(15)});
                binding.etPassword.addTextChangedListener(new InputWatcher(binding.etCaptcha, binding.etPassword, binding.btnSubmit) {
                    @Override
                    public void onInputChanged() {
                        password = binding.etPassword.getText().toString();
                    }
                });
            } else {
                binding.passwordLabel.setVisibility(View.GONE);
                binding.etPassword.setVisibility(View.GONE);
                binding.btnSubmit.setText(R.string.bound_phone);
                // Bind mode watches only the captcha field, passing null for the hidden password
                // field.
                binding.etCaptcha.addTextChangedListener(new InputWatcher(binding.etCaptcha, null, binding.btnSubmit));
            }
        }
        // Runs whether or not arguments were present, so the resend text is disabled for the first
        // 60 seconds after the view appears.
        startCountdown();
    }
}
