/*
 * Drives the login screen: a looping background video, a privacy-agreement toggle, and buttons
 * that each start one sign-in route. A button tap sets loginType, then hands off to a route
 * helper, to the one-tap token flow or to the host LoginActivity's account page. Helpers report
 * back through requestThirdPartyLogin, onThirdPartyLoginFailed or onCancel. requestThirdPartyLogin
 * builds the endpoint and signed parameters from loginType and passes the returned ThirdUser to
 * LoginActivity.loginThirdUser. onActivityResult also routes by loginType, so loginType must be
 * set before a helper launches, and it is saved across recreation.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.app.ui.fragment.BaseFragment;
import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.rxjava.rxlife.RxLife;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tg.base.crypto.SignUtil;
import com.tg.base.util.NetworkUtils;
import com.tg.base.util.ParserFactory;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.view.MatchVideoView;
import com.zalveren.miaolive.callback.ConfirmCallback;
import com.zalveren.miaolive.callback.WaitDialogController;
import com.zalveren.miaolive.databinding.FragmentLoginNormalBinding;
import com.zalveren.miaolive.login.third.AppInstallChecker;
import com.zalveren.miaolive.login.third.EmailLoginStarter;
import com.zalveren.miaolive.login.third.FacebookLogin;
import com.zalveren.miaolive.login.third.GoogleLogin;
import com.zalveren.miaolive.login.third.PhoneLoginStarter;
import com.zalveren.miaolive.login.third.QqLoginHelper;
import com.zalveren.miaolive.login.third.ThirdLoginCallback;
import com.zalveren.miaolive.login.third.ThirdPartyLogin;
import com.zalveren.miaolive.login.third.TwitterLogin;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.report.AdClickReporter;
import com.zalveren.miaolive.third.share.ShareHelper;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.debug.MiaoDebugActivity;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.FileUtil;
import com.zalveren.miaolive.util.OneLoginConfig;
import com.zalveren.miaolive.util.PromoStatistics;
import com.zalveren.miaolive.util.SpUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends BaseFragment implements View.OnClickListener, ThirdLoginCallback, ConfirmCallback {
    /**
     * Number of title taps, all within 3 seconds, needed to open the debug screen; also the size
     * of clickTimes.
     */
    private static final int TAPS_TO_ENTER_DEBUG_MODE = 5;
    /**
     * Helper for the routes built on demand in handleViewClick; it is replaced on each such tap,
     * released in onDestroyView and checked by type in onActivityResult.
     */
    private ThirdPartyLogin thirdPartyLogin;

    private FragmentLoginNormalBinding binding;

    private FacebookLogin facebookLoginHelper;

    private GoogleLogin googleLoginHelper;

    private TwitterLogin twitterLoginHelper;

    private TXVodPlayer videoPlayer;

    /**
     * Route the user chose last: 0 for account login, otherwise the values set in handleViewClick.
     * It selects the request in requestThirdPartyLogin and the result handler in onActivityResult,
     * and onCreate restores it.
     */
    private int loginType;

    private boolean agreeChecked = false;

    /**
     * Result of the Google Play services availability check, kept so the Google button can refuse
     * to start unless it was SUCCESS.
     */
    private int playServicesStatus;

    /**
     * Uptime in ms of the last five title taps, oldest first; see the tv_title case.
     */
    private long[] clickTimes = new long[TAPS_TO_ENTER_DEBUG_MODE];

    /**
     * Host activity, set in onAttach; every hand-off to the next login step goes through it.
     */
    private LoginActivity loginActivity;

    /**
     * True until the privacy tip has been shown once. Each prompting branch flips it so the next
     * tap goes through, and once it is false onViewCreated shows the banner again.
     */
    private boolean showPrivacyPrompt = true;

    /**
     * Acts only if the host implements WaitDialogController; otherwise no dialog is touched.
     */
    private void hideWaitDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof WaitDialogController) {
            ((WaitDialogController) activity).dismissWaitDialog();
        }
    }

    private void showWaitDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof WaitDialogController) {
            ((WaitDialogController) activity).showWaitDialog();
        }
    }

    /**
     * Success path of requestThirdPartyLogin; a null response is ignored.
     */
    private void loginWithThirdUser(ThirdUser thirdUser) throws Throwable {
        if (thirdUser != null) {
            loginActivity.loginThirdUser(thirdUser, loginType);
        }
    }

    /**
     * Error path of requestThirdPartyLogin: reports the failure with the openId and the current
     * loginType, hides the wait dialog and shows the error text.
     */
    private boolean handleLoginFailure(String openId, Throwable error) throws Exception {
        PromoStatistics.reportLoginFail(getActivity(), openId, loginType, error.getLocalizedMessage());
        hideWaitDialog();
        ToastUtils.showText(error.getMessage());
        return false;
    }

    private void showPrivacyBanner() {
        binding.layoutPrivacyTip.privacyTipView.setVisibility(View.VISIBLE);
        binding.layoutPrivacyTip.ivPrivacy.setImageResource(R.drawable.login_privacy_tip_icon);
    }

    private boolean isLoginBlocked() {
        return false;
    }

    /**
     * Starts one-tap login. It themes the auth page with the stored agreement state and registers
     * an extra view under tv_pwd_login. It then requests a token, whose result is handled by the
     * listener below.
     */
    private void requestOneLoginToken() {
        OneLoginThemeConfig.Builder builder = new OneLoginThemeConfig.Builder();
        boolean agreed = SpUtil.getBoolean("login_agree_one", false);
        OneLoginConfig.applyLoginTheme(builder, agreed);

        AuthRegisterViewConfig configResult = OneLoginConfig.createLoginAuthView(AppHolder.getInstance(),this);
        OneLoginHelper.with().addOneLoginRegisterViewConfig("tv_pwd_login", configResult);

        OneLoginHelper.with().requestToken(builder.build(), new AbstractOneLoginListener() {
            @Override
            public void onPrivacyCheckBoxClick(boolean privacyState) {
                super.onPrivacyCheckBoxClick(privacyState);
                boolean privacyChecked = OneLoginHelper.with().isPrivacyChecked();
                // Compared with the currently stored value, so the stored flag is written only
                // when it differs from that value.
                if (SpUtil.getBoolean("login_agree_one", false) != privacyChecked) {
                    SpUtil.putBoolean("login_agree_one", privacyChecked);
                }
            }

            @Override
            public void onResult(JSONObject jsonObject) {
                try {
                    // Status 200 carries process_id, token and an optional authcode, which are
                    // exchanged for a user on a new thread. Any other result sends the user to the
                    // account login page, unless errorCode is -20302, in which case nothing
                    // changes.
                    if (200 == jsonObject.getInt("status")) {
                        String processId = jsonObject.getString("process_id");
                        String token = jsonObject.getString("token");
                        String authCode = jsonObject.optString("authcode");
                        new LoginTokenThread(processId, token, authCode).start();
                    } else if (-20302 != jsonObject.getInt("errorCode")) {
                        // 一键登录不可用时跳转至账号登录页
                        if (getActivity() != null) {
                            loginActivity.skip9158LoginPage();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Exchanges the one-tap credentials for a ThirdUser through LiveApi.quickLogin. The
     * subscription is added to the fragment's disposables so it ends with them.
     */
    class LoginTokenThread extends Thread {

        String processId;
        String token;
        String authCode;

        public LoginTokenThread(String processId, String token, String authCode) {
            this.processId = processId;
            this.token = token;
            this.authCode = authCode;
        }

        private void loginWithUser(ThirdUser thirdUser) throws Throwable {
            if (null != thirdUser) {
                loginActivity.loginThirdUser(thirdUser, loginType);
            }
        }

        /**
         * Shows the error and stops the one-tap page's loading indicator.
         */
        private void onError(Throwable error) throws Throwable {
            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            OneLoginHelper.with().stopLoading();
        }

        @Override
        public void run() {
            super.run();
            Disposable subscribe = LiveApi.quickLogin(processId, token, authCode)
                    .subscribe(this::loginWithUser, this::onError);
            LoginFragment.this.addDisposable(subscribe);

        }
    }

    /**
     * loginType is restored first so a result delivered after recreation reaches the right
     * handler. The Google helper is created only when Play services report SUCCESS; the Facebook
     * and Twitter helpers are always created and report back to this fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            loginType = savedInstanceState.getInt("loginType");
        }
        playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getActivity());
        if (playServicesStatus == ConnectionResult.SUCCESS) {
            googleLoginHelper = new GoogleLogin(getActivity(), this);
        }
        facebookLoginHelper = new FacebookLogin(this);

        twitterLoginHelper = new TwitterLogin(getActivity());
        twitterLoginHelper.setListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_normal, container, false);
        binding.setClickListener(this);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (thirdPartyLogin != null) {
            thirdPartyLogin.release();
        }
        videoPlayer.stopPlay(true);
        ((MatchVideoView) binding.videoView).onDestroy();
        // The one-tap listener is detached along with the view, so later token results no longer
        // reach this fragment.
        OneLoginHelper.with().removeOneLoginListener();
    }

    /**
     * The video and the analytics session pause here and resume in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.pause();
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        videoPlayer.resume();
        // The one-key button label is reset on every resume.
        binding.tvOneKeyLogin.setText(R.string.login_one_key);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("loginType", loginType);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When nothing is stored yet, this defaults to agreed if AppChannel.isOverseasOrMoreIn is
        // true.
        agreeChecked = SpUtil.getBoolean("key_login_agree", AppChannel.isOverseasOrMoreIn());

        binding.layoutAgree.ivAgree.setSelected(agreeChecked);
        binding.layoutAgree.tvAgreeTips.setHtmlText(R.string.login_agree_tips_html);

        // Loops the login video from the resource domain and caches it in the app's video
        // directory.
        videoPlayer = new TXVodPlayer(requireContext());
        videoPlayer.setPlayerView(binding.videoView);

        TXVodPlayConfig config = new TXVodPlayConfig();
        config.setCacheFolderPath(FileUtil.getDir(requireContext(), "video").getPath());
        videoPlayer.setLoop(true);
        videoPlayer.setConfig(config);
        videoPlayer.startPlay(DomainConfig.getResUrl("/video/login_video.mp4"));

        // The back arrow is shown only when the host allows going back.
        if (loginActivity.isCanBack()) {
            binding.ivBack.setVisibility(View.VISIBLE);
        }

        // If the privacy tip was already triggered before this view was recreated, it is shown
        // again.
        if (!showPrivacyPrompt) {
            showPrivacyBanner();
        }
    }

    /**
     * Called by a helper once the external sign-in returns an id and a code. Each loginType maps
     * to its own endpoint and field names. The key is a signature over the id or code joined with
     * a fixed suffix: for type 1, openId "123" signs "123&auth.example". A type with no case
     * leaves url empty and params empty.
     */
    @Override
    public void requestThirdPartyLogin(String openId, String authCode, String name) {
        ToastUtils.showStringRes(R.string.login_in_progress);
        showWaitDialog();
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        String url = "";
        switch (loginType) {
            case 1:
                url = DomainConfig.getBroadUrl("/Account/QQLogin");
                params.put("openid", openId);
                params.put("access_code", authCode);
                params.put("deviceType", "android");
                params.put("key", SignUtil.sign(openId + "&auth.example"));
                break;
            case 2:
                url = DomainConfig.getBroadUrl("/ng/wcLogin");
                params.put("code", authCode);
                params.put("deviceType", "android");
                params.put("key", SignUtil.sign(authCode + "&" + "WECHAT_SIGN_SALT_PLACEHOLDER"));
                if (AppChannel.isMoreInChannel()) {
                    params.put("appType", 17);
                }
                break;
            case 3:
                url = DomainConfig.getBroadUrl("/Account/sinaWeiboLogin");
                params.put("uid", openId);
                params.put("access_token", authCode);
                params.put("deviceType", "android");
                params.put("key", SignUtil.sign(openId + "&auth.example"));
                break;
            case 6:
                url = DomainConfig.getBroadUrl("/Account/Facebook");
                params.put("access_code", authCode);
                params.put("deviceType", "android");
                params.put("key", SignUtil.sign(authCode + "&auth.example"));
                break;
            // Here openId carries the token secret. The key covers the token and the screen name:
            // token "t" with name "n" signs "twittert|n&auth.example".
            case 7:
                url = DomainConfig.getBroadUrl("/Account/Twitter");
                params.put("token", authCode);
                params.put("token_secret", openId);
                params.put("key", SignUtil.sign("twitter" + authCode + "|" + name + "&auth.example"));
                params.put("screen_name", name);
                params.put("deviceType", "android");
                break;
            case 8:
                url = DomainConfig.getBroadUrl("/Account/Google");
                params.put("access_code", authCode);
                params.put("key", SignUtil.sign(authCode + "&auth.example"));
                params.put("deviceType", "android");
                break;
            case 9:
                url = DomainConfig.getBroadUrl("/Account/HuaweiLogin");
                params.put("openid", openId);
                params.put("access_code", authCode);
                params.put("deviceType", "android");
                params.put("key", SignUtil.sign(openId + "&auth.example"));
                params.put("thirdName", "demolive");
                break;
            // For this type the signature is sent as access_code, and no key field is added.
            case 11:
                url = DomainConfig.getBroadUrl("/Account/Line");
                params.put("id", openId);
                params.put("name", name);
                params.put("access_code", SignUtil.sign(authCode + "&auth.example"));
                break;
            default:
                break;
        }

        // The result arrives on the main thread and is tied to the fragment's lifecycle. Success
        // hands the user on; failure goes to handleLoginFailure.
        addDisposable(ParserFactory.postForm(url)
                .params(params)
                .asClass(ThirdUser.class)
                .to(RxLife.toMain(this))
                .subscribe(this::loginWithThirdUser, throwable -> handleLoginFailure(openId, throwable)));
    }

    /**
     * A failure reported by a helper is shown as a flagged toast, then reported the same way as a
     * cancel.
     */
    @Override
    public void onThirdPartyLoginFailed(String message) {
        ToastUtils.showTextWithFlag(message, true);
        hideWaitDialog();
        reportLoginCancel();
    }

    /**
     * Common entry for all buttons. Rapid repeat taps and taps made without a network are dropped
     * before any route starts. Each route sets loginType before launching, because the callbacks
     * read it. After the switch the click is reported with the current loginType; for buttons that
     * are not routes, that is whatever was set last.
     */
    public void handleViewClick(View view) {
        if (ClickThrottle.isRapidClick()) return;
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            ToastUtils.showStringRes(R.string.network_unavailable_tip);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_9158_login:
                if (isLoginBlocked()) return;
                if (getActivity() == null) {
                    return;
                }
                // In a non-MoreIn, non-Chinese setup, the first tap only reveals the privacy tip
                // and flips showPrivacyPrompt; the next tap proceeds.
                if (!AppChannel.isMoreInChannel() && showPrivacyPrompt && !AppHolder.getInstance().isLChinese()) {
                    binding.layoutPrivacyTip.privacyTipView.setVisibility(View.VISIBLE);
                    showPrivacyPrompt = !showPrivacyPrompt;
                    ((ImageView) view).setImageResource(R.drawable.login_agree_unchecked);
                    return;
                }
                // Overseas or MoreIn builds go straight to the account page; others try one-tap
                // login first.
                if (AppChannel.isOverseasOrMoreIn()) {
                    loginActivity.skip9158LoginPage();
                } else {
                    requestOneLoginToken();
                }
                loginType = 0;
                break;
            case R.id.tv_facebook_login:
                if (isLoginBlocked()) return;
                loginType = 6;
                facebookLoginHelper.login(getActivity());
                break;
            case R.id.tv_more_login:
                if (isLoginBlocked()) return;
                loginType = 11;
                thirdPartyLogin = new AppInstallChecker(this);
                thirdPartyLogin.login(getActivity());
                break;
            case R.id.iv_qq_login:
                if (isLoginBlocked()) return;
                loginType = 1;
                thirdPartyLogin = new QqLoginHelper(this);
                thirdPartyLogin.login(getActivity());
                break;
            case R.id.tv_mobile_login:
                if (isLoginBlocked()) return;
                loginType = 2;
                // An existing EmailLoginStarter is reused; any other helper, including a subclass,
                // is replaced because the class must match exactly.
                if (thirdPartyLogin == null || !thirdPartyLogin.getClass().equals(EmailLoginStarter.class)) {
                    thirdPartyLogin = new EmailLoginStarter(this);
                }
                // login returns false when this route cannot start, and the user is told so.
                if (!thirdPartyLogin.login(getActivity())) {
                    ToastUtils.showStringRes(R.string.email_login_unavailable);
                }
                break;
            case R.id.tv_more_register:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.tv_fast_twitter:
                if (isLoginBlocked()) return;
                loginType = 7;
                twitterLoginHelper.login(getActivity());
                break;
            case R.id.tv_google_login:
                if (isLoginBlocked()) return;
                loginType = 8;
                // Both conditions repeat onCreate's check, since the helper exists only after a
                // SUCCESS status. The return below also skips the click report.
                if (googleLoginHelper != null && playServicesStatus == ConnectionResult.SUCCESS) {
                    googleLoginHelper.signIn();
                    break;
                }
                ToastUtils.showText(getString(R.string.google_services_unavailable));
                return;
            case R.id.tv_phone_login:
                if (isLoginBlocked()) return;
                loginType = 3;
                thirdPartyLogin = new PhoneLoginStarter(this);
                thirdPartyLogin.login(getActivity());
                break;
            case R.id.iv_agree_privacy:
                // The toggled agreement is stored under the key that onViewCreated reads, so it
                // survives restarts.
                agreeChecked = !agreeChecked;
                SpUtil.putBoolean("key_login_agree", agreeChecked);
                binding.layoutAgree.ivAgree.setSelected(agreeChecked);
                break;
            case R.id.tv_title:
                // Shifts the window left and appends the current time. With taps at 0, 500, 1000,
                // 1500 and 2000 ms, the oldest (0) is at or after 2000 − 3000, so the debug screen
                // opens and the window resets. Until five taps are recorded, slot 0 holds 0, so
                // the test fails once uptime exceeds 3 s.
                System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                if (clickTimes[0] >= (SystemClock.uptimeMillis() - 3000)) {
                    clickTimes = new long[TAPS_TO_ENTER_DEBUG_MODE];
                    startActivity(new Intent(getActivity(), MiaoDebugActivity.class));
                }
                break;
            default:
                break;
        }
        AdClickReporter.reportClick(false, loginType);
    }

    /**
     * Closes the one-tap auth page and moves to the account login page; ignored once the fragment
     * is detached.
     */
    @Override
    public void onConfirm() {
        if (getActivity() != null) {
            OneLoginHelper.with().dismissAuthActivity();
            loginActivity.skip9158LoginPage();
        }
    }

    /**
     * Routes by loginType, not by requestCode, so only the last chosen route's handler sees the
     * result. The Google and Twitter branches also require request codes 10 and 140. Types 0 and 2
     * have no branch here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (loginType) {
            case 1:
                if (thirdPartyLogin instanceof QqLoginHelper) {
                    // 使用登录时的 Tencent 实例处理回调
                    ShareHelper.INSTANCE.handleActivityResult(requestCode, resultCode, data, ((QqLoginHelper) thirdPartyLogin).tencent);
                }
                break;
            case 11:
                if (thirdPartyLogin instanceof AppInstallChecker) {
                    ((AppInstallChecker) thirdPartyLogin).handleResult(requestCode, resultCode, data);
                }
                break;
            case 6:
                if (facebookLoginHelper == null) return;
                facebookLoginHelper.handleResult(requestCode, resultCode, data);
                // Only this branch passes the result on to super.
                super.onActivityResult(requestCode, resultCode, data);
                break;
            // 获取Google登陆账号的信息
            case 8:
                if (googleLoginHelper == null) return;
                if (requestCode != 10) return;
                googleLoginHelper.handleResult(requestCode, resultCode, data);
                break;
            // 推特登录
            case 7:
                if (twitterLoginHelper == null) return;
                if (requestCode != 140) return;
                twitterLoginHelper.handleResult(requestCode, resultCode, data);
                break;
            case 3:
                if (thirdPartyLogin instanceof PhoneLoginStarter){
                    ((PhoneLoginStarter) thirdPartyLogin).handleResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a LoginActivity; any other context fails this cast.
        loginActivity = (LoginActivity) context;
    }

    /**
     * Adds named analytics events for types 6 and 7; every type is also reported through
     * AdClickReporter.
     */
    private void reportLoginCancel() {
        if (loginType == 6) {
            MobclickAgent.onEvent(getActivity(), "cancel_facebook_authorization");
        } else if (loginType == 7) {
            MobclickAgent.onEvent(getActivity(), "cancel_twitter_authorization");
        }
        AdClickReporter.reportCancel(loginType);
    }

    @Override
    public void onCancel() {
        // The user backed out of a helper's flow.
        ToastUtils.showStringResWithFlag(R.string.login_cancelled, true);
        hideWaitDialog();
        reportLoginCancel();
    }

    @Override
    public void onClick(View v) {
        // In a Chinese locale, the first phone-login tap shows the privacy banner and flips
        // showPrivacyPrompt. Later taps, and taps on every other view, go to handleViewClick.
        if (v.getId() == R.id.tv_phone_login && showPrivacyPrompt && AppHolder.getInstance().isLChinese()) {
            showPrivacyBanner();
            showPrivacyPrompt = !showPrivacyPrompt;
        } else {
            handleViewClick(v);
        }
    }
}
