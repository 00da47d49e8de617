/*
 * Runs a captcha-guarded registration step for a phone number, tied to a lifecycle owner.
 * startVerification builds the captcha config and starts the SDK's custom flow. A button click
 * fetches the api1 JSON and hands it to the SDK. The dialog result is parsed into Geet and posted,
 * together with the GeetAuth fields, to the registration endpoint, and the reply shows either the
 * SDK success dialog or an error. Pending requests are kept in a CompositeDisposable, which
 * onDestroy clears when it tears down the SDK.
 */
package com.zalveren.miaolive.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.tg.base.util.ParserFactory;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.Geet;
import com.zalveren.miaolive.model.GeetAuth;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONObject;

/**
 * 极限验证
 */
public class GtAuthHelper implements DefaultLifecycleObserver {
    private Context context;
    private GT3GeetestUtils geetestUtils;
    /**
     * Holds in-flight requests so onDestroy can drop their callbacks.
     */
    private CompositeDisposable disposables;
    /**
     * Replaced on every startVerification call. onApi1JsonLoaded writes into whichever config is
     * current, so startVerification must run before any button click.
     */
    private GT3ConfigBean configBean;
    /**
     * Optional outside listener; only onSuccess is forwarded to it.
     */
    private CaptchaListener listener;

    /**
     * The empty bodies let each subclass override only the callbacks it needs.
     */
    public abstract static class CaptchaListener extends GT3Listener {

        @Override
        public void onReceiveCaptchaCode(int value) {

        }

        @Override
        public void onStatistics(String result) {

        }

        @Override
        public void onClosed(int closeType) {

        }

        @Override
        public void onButtonClick() {

        }

        @Override
        public void onFailed(GT3ErrorBean errorBean) {

        }
    }

    public GtAuthHelper(LifecycleOwner owner, Context context) {
        // Observing the owner makes onDestroy run by itself when the owner is destroyed.
        owner.getLifecycle().addObserver(this);

        this.context = context;
        geetestUtils = new GT3GeetestUtils(context);
        disposables = new CompositeDisposable();
    }

    private void loadApi1Json() {
        String url = DomainConfig.getBroadUrl("/ng/jyyz");
        // A failed request or an unparsable body becomes an empty JSONObject, so the SDK is still
        // driven on the main thread instead of the chain ending in an error.
        Disposable disposable = ParserFactory.createRequest(url).asString()
                .map(JSONObject::new)
                .onErrorReturnItem(new JSONObject())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onApi1JsonLoaded);
        disposables.add(disposable);
    }

    private void onApi1JsonLoaded(JSONObject object) {
        configBean.setApi1Json(object);
        // getGeetest is called only after the api1 JSON has been set on the config.
        geetestUtils.getGeetest();
    }

    /**
     * Any reply body counts as success; its content is not inspected.
     */
    private void onRegisterSuccess(String s) {
        geetestUtils.showSuccessDialog();

    }

    private void handleRegisterError(Throwable throwable) {
        String message = throwable.getMessage();
        int code;
        try {
            // The message is read as a numeric code. For example, "117" shows the non-cancelable
            // account-exists dialog, while "timeout" parses to -1 and is toasted.
            code = Integer.parseInt(throwable.getLocalizedMessage());
        } catch (NumberFormatException e) {
            // 非数字错误信息按普通错误处理
            code = -1;
        }
        if (code == 117) {
            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, null)
                    .setMessage(R.string.account_exist)
                    .show();
        } else {
            ToastUtils.showText(message);
        }
        // After either message, the SDK is torn down and its dialog closed.
        geetestUtils.destory();
        geetestUtils.dismissGeetestDialog();
    }

    private void submitRegistration(String s, GeetAuth geetAuth) {
        Geet geet = GsonUtil.fromJson2(s, Geet.class);
        // fromJson2 returns null for captcha output it cannot parse; the failure dialog is shown
        // and nothing is posted.
        if (geet == null) {
            geetestUtils.showFailedDialog();
            return;
        }
        String url = DomainConfig.getBroadUrl("/ng/regFirst");
        // tg_validate is sent empty and apiversion is fixed at 2. The three geetest_ fields come
        // from the dialog result; the rest come from GeetAuth.
        final Disposable disposable = ParserFactory.createApiRequest(url)
                .add("tel", geetAuth.getPhoneNum())
                .add("telAreaNo", geetAuth.getGlobalRoam())
                .add("sendType", geetAuth.getSendType())
                .add("apiversion", 2)
                .add("tg_validate", "")
                .add("userId", geetAuth.getUserId())
                .add("userIdx", geetAuth.getUserIdx())
                .add("geetest_validate", geet.getGeetest_validate())
                .add("geetest_challenge", geet.getGeetest_challenge())
                .add("geetest_seccode", geet.getGeetest_seccode())
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRegisterSuccess, this::handleRegisterError);

        disposables.add(disposable);
    }

    public void setListener(CaptchaListener listener) {
        this.listener = listener;
    }

    /**
     * Each call replaces configBean. The inner listener captures this geetAuth for the later
     * submission in onDialogResult.
     */
    public void startVerification(GeetAuth geetAuth) {
        configBean = new GT3ConfigBean();
        configBean.setPattern(1);
        configBean.setCanceledOnTouchOutside(false);
        configBean.setLang(null);
        configBean.setTimeout(10000);
        configBean.setWebviewTimeout(10000);
        configBean.setListener(new CaptchaListener() {
            @Override
            public void onButtonClick() {
                loadApi1Json();
            }

            @Override
            public void onDialogResult(String result) {
                submitRegistration(result, geetAuth);
            }

            @Override
            public void onSuccess(String result) {
                // Without an outer listener, the success is dropped.
                if (listener == null) return;
                listener.onSuccess(result);
            }
        });
        geetestUtils.init(configBean);
        geetestUtils.startCustomFlow();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        geetestUtils.destory();
        // clear disposes pending requests so their callbacks do not run after the owner is gone.
        disposables.clear();
    }
}
