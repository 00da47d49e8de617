/*
 * Shows a dialog to a guest (tourist) account that is about to log out. It shows the guest ID and
 * password and offers third-party logins or binding as ways to keep the account. onCreateView
 * inflates a row of login buttons chosen by region and channel, then routes each button in that
 * row, plus the bind button, to onClick. onClick records a numeric loginType and starts a login
 * helper or starter held by the TouristBindBaseFragment base, or calls updateLoginState for
 * binding.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.login.third.EmailLoginStarter;
import com.zalveren.miaolive.login.third.PhoneLoginStarter;
import com.zalveren.miaolive.login.third.QqLoginHelper;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;

/**
 * 游客登录
 */
public class TouristLogOutDialogFragment extends TouristBindBaseFragment implements View.OnClickListener {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set to true here; the bind branch of onClick later forwards this flag to
        // updateLoginState.
        dismissOnLogin = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tourist_logout, container, false);
        LinearLayout thirdLoginView = view.findViewById(R.id.ll_third_login);
        boolean isOverseas = AppHolder.getInstance().isOverseas();//海外
        boolean isMoreIn = AppChannel.isMoreInChannel();
        // The domestic button layout is used only when the app is neither overseas nor on the
        // MoreIn channel; for example overseas=false and moreIn=true still gives
        // R.layout.login_online.
        final int layout = !isOverseas && !isMoreIn ? R.layout.login_online_in : R.layout.login_online;
        // The loop below wires only direct children of ll_third_login, so each login button must
        // be a top-level child of the inflated layout (for example under a merge root); buttons
        // nested deeper get no listener.
        LayoutInflater.from(getContext()).inflate(layout, thirdLoginView, true);
        int childCount = thirdLoginView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            thirdLoginView.getChildAt(i).setOnClickListener(this);
        }
        view.findViewById(R.id.tourist_bind).setOnClickListener(this);
        TextView activationContentTxv = view.findViewById(R.id.txv_messaging_forbidden);
        // The tip string is parsed as HTML so its markup renders as styled text.
        activationContentTxv.setText(Html.fromHtml(getString(R.string.tourist_logout_tip)));
        // Credentials are filled in only for a guest; for other users these text views keep their
        // layout defaults.
        if (User.get().isTourist()) {
            TextView userIdTv = view.findViewById(R.id.txv_userId);
            userIdTv.setText(getString(R.string.tourist_account_id, String.valueOf(User.get().getIdx())));
            TextView pwdTv = view.findViewById(R.id.txv_pwd);
            pwdTv.setText(getString(R.string.tourist_account_pwd, User.get().getPassword()));
        }
        if (isMoreIn) view.findViewById(R.id.login_google).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() returns null when the fragment is not shown as a dialog, and then no window
        // sizing is done.
        if (null == dialog) {
            return;
        }
        Window window = dialog.getWindow();
        if (null != window) {
            // Width is fixed at 280dp converted to pixels; height wraps the content.
            window.setLayout(DensityUtil.dp2px(280), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View view) {
        // Taps that come too close together are ignored so one tap cannot start a login flow
        // twice.
        if (ClickThrottle.isRapidClick()) return;
        switch (view.getId()) {
            case R.id.login_google://Google
                this.loginType = 8;
                // googleLogin and playServicesStatus come from the base class; a missing helper or
                // any status other than SUCCESS falls back to a toast, but loginType has already
                // been set to 8.
                if (googleLogin != null && playServicesStatus == ConnectionResult.SUCCESS) {
                    googleLogin.signIn();
                } else {
                    ToastUtils.showText(getString(R.string.google_services_unavailable));
                }
                break;
            case R.id.login_facebook://Facebook登录
                this.loginType = 6;
                facebookLogin.login(getActivity());
                break;
            case R.id.login_qq: //QQ登录
                this.loginType = 1;
                // A new helper is created on each tap and stored in platform, replacing the
                // previous one.
                platform = new QqLoginHelper(this);
                platform.login(getActivity());
                break;
            case R.id.txv_login: //邮箱登录
                this.loginType = 2;
                // The email starter is kept only in a local variable, not in platform; login
                // returns false when email login can't start, and that shows a toast.
                EmailLoginStarter emailLoginStarter = new EmailLoginStarter(this);
                if (!emailLoginStarter.login(getActivity())) {
                    ToastUtils.showStringRes(R.string.email_login_unavailable);
                }
                break;
            case R.id.login_phone: //手机登录
                this.loginType = 3;
                platform = new PhoneLoginStarter(this);
                platform.login(getActivity());
                break;
            case R.id.login_twitter: //Twitter登录
                this.loginType = 7;
                twitterLogin.login(getActivity());
                break;
            case R.id.tourist_bind: //绑定登录方式
                // Binding starts no third-party flow; it passes true and dismissOnLogin (true from
                // onCreate) to the base class's updateLoginState.
                updateLoginState(true, dismissOnLogin);
                break;
            default:
                break;
        }
    }
}
