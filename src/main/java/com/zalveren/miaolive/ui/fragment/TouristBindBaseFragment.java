/*
 * Runs the dialog that binds a guest account through a third-party platform. The platform helpers
 * created in onCreate report back through ThirdLoginCallback. requestThirdPartyLogin picks an
 * endpoint and a signed parameter set by loginType and posts them. On success it updates
 * LoginManager's dialog-login flag and passes the returned ThirdUser, loginType and flagRoom to
 * handleThirdLogin. Whatever the outcome, the request ends by dismissing this dialog and the wait
 * dialog. onActivityResult forwards results to the helper that matches platform or loginType, and
 * loginType is kept in the instance state so this routing survives recreation.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.GoogleApiAvailability;
import com.rxjava.rxlife.RxLife;
import com.tg.base.crypto.SignUtil;
import com.tg.base.util.ParserFactory;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.login.third.FacebookLogin;
import com.zalveren.miaolive.login.third.GoogleLogin;
import com.zalveren.miaolive.login.third.PhoneLoginStarter;
import com.zalveren.miaolive.login.third.QqLoginHelper;
import com.zalveren.miaolive.login.third.ThirdLoginCallback;
import com.zalveren.miaolive.login.third.ThirdPartyLogin;
import com.zalveren.miaolive.login.third.TwitterLogin;
import com.zalveren.miaolive.third.share.ShareHelper;
import com.zalveren.miaolive.util.DomainConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 游客绑定fragment
 */
public class TouristBindBaseFragment extends BaseDialogFragment implements ThirdLoginCallback {
    protected FacebookLogin facebookLogin;
    protected TwitterLogin twitterLogin;
    protected GoogleLogin googleLogin;
    /**
     * Result of the Google Play services check in onCreate; googleLogin is created only when it is
     * 0, the success code.
     */
    protected int playServicesStatus;
    public WaitDialog waitDialog;

    /**
     * Both requestThirdPartyLogin and onActivityResult read it, so it has to match the platform
     * flow in progress.
     */
    public int loginType;
    public View.OnClickListener clickListener;
    /**
     * The current platform helper; onActivityResult checks it for QQ and phone helpers, and
     * onDestroy releases it.
     */
    public ThirdPartyLogin platform;
    /**
     * Passed as both arguments of updateLoginState after a successful login, so dialog login is
     * flagged only while this is true.
     */
    public boolean dismissOnLogin = true;
    /**
     * Forwarded to LoginManager.handleThirdLogin after a successful login.
     */
    private boolean flagRoom;

    @Override
    public void requestThirdPartyLogin(String openUid, String token, String user) {
        showWaitDialog();

        String postUrl = "";
        // LinkedHashMap keeps the parameters in the order they are put, which is the order addAll
        // iterates them.
        Map<String, String> params = new LinkedHashMap<>();
        // Each branch sets its own path and a key signed from openUid or token joined to a fixed
        // suffix. The Huawei branch URL-encodes its token, and the Twitter branch signs "twitter",
        // token, "|" and user and sends openUid as token_secret. A loginType not listed here adds
        // no parameters.
        if (loginType == 3) {
            postUrl = DomainConfig.getBroadUrl("/Account/sinaWeiboLogin");

            params.put("uid", openUid);
            params.put("access_token", token);
            params.put("deviceType", "android");
            params.put("key", SignUtil.sign(openUid + "&YOUR_SIGN_SALT"));

        } else if (loginType == 2) {
            postUrl = DomainConfig.getBroadUrl("/ng/wcLogin");

            params.put("code", token);
            params.put("deviceType", "android");
            params.put("key", SignUtil.sign(token + "&YOUR_WECHAT_SIGN_SALT"));

        } else if (loginType == 1) {
            postUrl = DomainConfig.getBroadUrl("/Account/QQLogin");

            params.put("openid", openUid);
            params.put("access_code", token);
            params.put("deviceType", "android");
            params.put("key", SignUtil.sign(openUid + "&YOUR_SIGN_SALT"));

        } else if (loginType == 9) {
            postUrl = DomainConfig.getBroadUrl("/Account/HuaweiLogin");

            params.put("openid", openUid);
            params.put("access_code", URLEncoder.encode(token));
            params.put("deviceType", "android");
            params.put("key", SignUtil.sign(openUid + "&YOUR_SIGN_SALT"));

        } else if (loginType == 7) {
            postUrl = DomainConfig.getBroadUrl("/Account/Twitter");

            params.put("token", token);
            params.put("token_secret", openUid);
            params.put("key", SignUtil.sign("twitter" + token + "|" + user + "&YOUR_SIGN_SALT"));
            params.put("screen_name", user);
            params.put("deviceType", "android");

        } else if (loginType == 6) {
            postUrl = DomainConfig.getBroadUrl("/Account/Facebook");

            params.put("access_code", token);
            params.put("deviceType", "android");
            params.put("key", SignUtil.sign(token + "&YOUR_SIGN_SALT"));

        } else if (loginType == 8) {
            postUrl = DomainConfig.getBroadUrl("/Account/Google");

            params.put("access_code", token);
            params.put("key", SignUtil.sign(token + "&YOUR_SIGN_SALT"));
            params.put("deviceType", "android");
        }

        // doFinally runs after success and after error, so the dialog and the wait dialog close
        // even when the bind fails.
        ParserFactory.parseD0(postUrl)
                .addAll(params)
                .asClass(ThirdUser.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::finishLogin)
                .to(RxLife.toMain(this))
                .subscribe(this::onLoginSuccess, TouristBindBaseFragment::onLoginError);

    }

    private void finishLogin() throws Throwable {
        dismiss();
        dismissWaitDialog();
    }

    private void onLoginSuccess(ThirdUser result) throws Throwable {
        // TouristBindDialogFragment sets dismissOnLogin to false, so its logins end in
        // setDialogLogin(false).
        updateLoginState(dismissOnLogin, dismissOnLogin);
        LoginManager.getInstance(getActivity()).handleThirdLogin(result, loginType, flagRoom);
    }

    // The server reports known failures through the error message code.
    static boolean onLoginError(Throwable e) throws Exception {
        // Only messages 101 and 102 get a toast; any other error shows nothing.
        String message = e.getLocalizedMessage();
        if ("101".equals(message)) {
            ToastUtils.showStringRes(R.string.login_error_account_bound);
        } else if ("102".equals(message)) {
            ToastUtils.showStringRes(R.string.login_error_account_blocked);
        }
        return false;
    }

    @Override
    public void onThirdPartyLoginFailed(String msg) {
        ToastUtils.showTextWithFlag(msg, true);
        dismissWaitDialog();
    }

    public void updateLoginState(boolean isDialog, boolean isDisDialog) {
        FragmentActivity activity = getActivity();
        // Without an activity nothing changes; otherwise dialog login is set to true only when
        // both flags are true.
        if (activity == null) return;
        if (isDialog && isDisDialog) {
            LoginManager.getInstance(activity).setDialogLogin(true);
        } else {
            LoginManager.getInstance(activity).setDialogLogin(false);
        }
    }

    public void setFlagRoom(boolean flagRoom) {
        this.flagRoom = flagRoom;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void showWaitDialog() {
        // Created on first use and reused after that; a call while it is already added or showing
        // dismisses it instead of showing a second copy.
        if (waitDialog == null) {
            waitDialog = new WaitDialog();
        }
        if (!waitDialog.isAdded() && !waitDialog.isShowing()) {
            waitDialog.showDialog(getChildFragmentManager(), WaitDialog.class.getSimpleName());
        } else {
            waitDialog.dismissAllowingStateLoss();
        }
    }

    public void dismissWaitDialog() {
        // Does nothing when the wait dialog was never created or isShowing returns false.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ results go to ShareHelper together with the helper's tencent instance; phone helpers
        // handle their own results.
        if (platform != null && platform instanceof QqLoginHelper) {
            ShareHelper.INSTANCE.handleActivityResult(requestCode, resultCode, data, ((QqLoginHelper) platform).tencent);
        }

        if (platform != null && platform instanceof PhoneLoginStarter) {
            ((PhoneLoginStarter) platform).handleResult(requestCode, resultCode, data);
        }

        // Facebook receives every request code, Twitter only 140 and Google only 10; a missing
        // helper returns early.
        if (loginType == 6) {
            if (facebookLogin == null) {
                return;
            }
            facebookLogin.handleResult(requestCode, resultCode, data);
        }
        if (loginType == 7) {
            if (twitterLogin == null) {
                return;
            }
            if (requestCode == 140) {
                twitterLogin.handleResult(requestCode, resultCode, data);
            }
        }
        if (loginType == 8) {
            if (googleLogin == null) {
                return;
            }
            if (requestCode == 10) {
                googleLogin.handleResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCancel() {
        ToastUtils.showStringResWithFlag(R.string.login_error, true);
        dismissWaitDialog();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate, so a result delivered after recreation still reaches the right
        // helper.
        outState.putInt("loginType", loginType);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            loginType = savedInstanceState.getInt("loginType");
        }
        // Google sign-in is set up only when Play services report 0 and no helper exists yet; the
        // Facebook and Twitter helpers are rebuilt on every onCreate.
        playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getActivity());
        if (playServicesStatus == 0 && googleLogin == null) {
            googleLogin = new GoogleLogin(getActivity(), this);
        }
        facebookLogin = new FacebookLogin(this);
        twitterLogin = new TwitterLogin(getActivity());
        twitterLogin.setListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog window is set up before the view is returned, with a transparent background
        // and the bottom-to-top animation.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.getAttributes().windowAnimations = R.style.BottomToTopAnim;
        }
        setCancelable(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (platform != null) {
            platform.release();
        }
        // Also hides the wait dialog, so it does not outlive this fragment.
        dismissWaitDialog();
    }
}
