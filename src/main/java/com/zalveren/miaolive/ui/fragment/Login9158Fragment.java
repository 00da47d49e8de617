/*
 * Handles account-and-password login: it builds the form, offers saved accounts in a dropdown,
 * toggles password visibility and keeps the remember-password choice in SpUtil under "record_pwd".
 * Login goes to LoginManager with this fragment as the LoginListener. A success saves the
 * credentials according to recordPwd, and a failure hides the wait dialog, which is shown only
 * when the host activity implements WaitDialogController. Other buttons hand off to LoginActivity
 * for verify-code login and forgotten passwords, or start PhoneActivity to register.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.LoginListener;
import com.zalveren.miaolive.callback.SimpleTextWatcher;
import com.zalveren.miaolive.callback.WaitDialogController;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.AddUserInfo;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.activity.PhoneActivity;
import com.zalveren.miaolive.ui.view.LoginEditView;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.GsonUtil;
import com.zalveren.miaolive.util.KeyboardUtils;
import com.zalveren.miaolive.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class Login9158Fragment extends Fragment implements View.OnClickListener, LoginListener {

    /**
     * Custom input rows; the code below uses their editText, delete and loginImg2 children
     * directly.
     */
    private LoginEditView accountView, passwordView;

    /**
     * recordPwd mirrors the checkbox and is read by loginResult. autoFilled is true after an
     * account is picked from the dropdown and false again only after clearAccountInput.
     */
    private boolean recordPwd, autoFilled;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_login_new, container, false);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RelativeLayout t = view.findViewById(R.id.header);
        // On API 23 and above the header's height grows by the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewGroup.LayoutParams params = t.getLayoutParams();
            int statusBarHeight = DensityUtil.getStatusBarHeight();
            params.height = params.height + statusBarHeight;
            t.setLayoutParams(params);
        }

        ImageView quitImageView = view.findViewById(R.id.account_close);
        quitImageView.setImageResource(R.drawable.quite_img);
        quitImageView.setColorFilter(Color.parseColor("#000000"));
        quitImageView.setOnClickListener(this);
        accountView = view.findViewById(R.id.login_account);
        accountView.setAutoFillHints(0);
        passwordView = view.findViewById(R.id.login_pw);
        passwordView.setAutoFillHints(1);

        accountView.initImgRes(R.drawable.login_id);
        passwordView.initImgRes(R.drawable.login_unsee);

        accountView.editText.setHint(R.string.account_input);
        passwordView.editText.setHint(R.string.password_input);
        // The password starts masked, matching the login_unsee icon set just above.
        passwordView.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        CheckBox recordCheckBox = view.findViewById(R.id.isRecordPw);
        TextView forgetPwd = view.findViewById(R.id.tv_forget_pw);
        TextView quickLogin = view.findViewById(R.id.tv_quick_login);

        Button yzmRegisterBtn = view.findViewById(R.id.btn_quick_register);
        Button loginBtn = view.findViewById(R.id.btn_login);

        // The stored choice sets the checkbox before its listener is attached, so restoring it
        // does not write the preference back.
        recordPwd = SpUtil.getBoolean("record_pwd", false);
        recordCheckBox.setChecked(recordPwd);

        forgetPwd.setOnClickListener(this);
        quickLogin.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        yzmRegisterBtn.setOnClickListener(this);

        // Tapping the account row's icon opens the saved-user dropdown.
        accountView.setListener(this::showUserDropdown);
        accountView.editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the delete button in place of loginImg2 the first time typed text appears.
                // An autofilled account skips this, and empty text returns early without hiding
                // the delete button.
                if (autoFilled) {
                    return;
                }
                if (TextUtils.isEmpty(accountView.editText.getText().toString())) {
                    return;
                }
                if(accountView.delete.getVisibility() == View.VISIBLE){
                    return;
                }
                accountView.delete.setVisibility(View.VISIBLE);
                accountView.loginImg2.setVisibility(View.GONE);
            }
        });
        accountView.delete.setOnClickListener(this::clearAccountInput);
        passwordView.delete.setVisibility(View.GONE);
        passwordView.setListener(this::setPasswordVisible);
        recordCheckBox.setOnCheckedChangeListener(this::onRecordPwdChanged);
        // The quick-register button is hidden for the M00123 checking channel.
        if (AppChannel.isCheckingChannel("M00123")) {
            yzmRegisterBtn.setVisibility(View.GONE);
        } else {
            yzmRegisterBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty "login_user" value gives an empty list; otherwise the stored JSON is parsed as an
     * AddUserInfo array.
     */
    private List<AddUserInfo> getSavedUsers() {
        List<AddUserInfo> infos = new ArrayList<>();
        String msg = SpUtil.getString("login_user", "");
        if (!"".equals(msg)) {
            infos.addAll(GsonUtil.fromJsonList(msg, AddUserInfo[].class));
        }
        return infos;
    }

    private void resetLoginIcon() {
        accountView.loginImg2.setImageResource(R.drawable.login_id);
    }

    /**
     * Does nothing when no users are saved; otherwise it hides the keyboard and opens the dropdown
     * under the account field.
     */
    private void showUserDropdown(boolean isShow) {
        if (getSavedUsers().size() == 0) {
            return;
        }
        KeyboardUtils.hideSoftInput(accountView.editText);
        PopupWindow popupWindow = new SavedUserPopupWindow(getActivity()) {

            @Override
            public void onUserSelected(String account, String pwd) {
                // Set before the setText calls so the text watcher ignores this fill and does not
                // show the delete button.
                autoFilled = true;
                accountView.editText.setText(account);
                passwordView.editText.setText(pwd);
                accountView.editText.setSelection(account.length());
            }
        };

        popupWindow.showAsDropDown(accountView.editText, 0, 0);
        accountView.delete.setVisibility(View.GONE);
        // The icon switches to the up arrow while the popup is showing, and resetLoginIcon
        // restores login_id when it is dismissed.
        accountView.loginImg2.setImageResource(popupWindow.isShowing() ? R.drawable.up_account_l : R.drawable.login_id);
        popupWindow.setOnDismissListener(this::resetLoginIcon);
    }

    /**
     * Clears the autofill mark and restores the icon before clearing the fields; the watcher then
     * sees empty text and leaves the delete button hidden.
     */
    private void clearAccountInput(View v) {
        autoFilled = false;
        accountView.loginImg2.setVisibility(View.VISIBLE);
        accountView.delete.setVisibility(View.GONE);
        // An already empty account leaves the password untouched.
        if (TextUtils.isEmpty(accountView.editText.getText().toString())) {
            return;
        }
        accountView.editText.setText(null);
        passwordView.editText.setText(null);
    }

    private void setPasswordVisible(boolean visible) {
        if (visible) {
            passwordView.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordView.loginImg2.setImageResource(R.drawable.login_see);
        } else {
            passwordView.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordView.loginImg2.setImageResource(R.drawable.login_unsee);
        }
        // Puts the cursor back at the end of the password after the input type changes.
        passwordView.editText.setSelection(passwordView.editText.getText().toString().length());
    }

    /**
     * Saved at once, so the choice persists even if no login follows.
     */
    private void onRecordPwdChanged(CompoundButton compoundButton, boolean isChecked) {
        SpUtil.putBoolean("record_pwd", isChecked);
        recordPwd = isChecked;
    }

    /**
     * Hosts that do not implement WaitDialogController get no dialog; the same applies to
     * dismissLoadingDialog.
     */
    private void showLoadingDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof WaitDialogController) {
            ((WaitDialogController) activity).showWaitDialog();
        }
    }

    public void dismissLoadingDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof WaitDialogController) {
            ((WaitDialogController) activity).dismissWaitDialog();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_close:    //关闭这个页面
                // Closing hides the keyboard first, then hands control to the activity's back
                // handling.
                if(getActivity() == null) return;
                KeyboardUtils.hideKeyboard(getActivity());
                getActivity().onBackPressed();
                break;
            case R.id.tv_quick_login:    //验证码登录
                LoginActivity activity = (LoginActivity) getActivity();
                if (activity != null) {
                    activity.skipLoginType(new LoginVerifyCodeFragment());
                }
                break;
            case R.id.tv_forget_pw:    //忘记密码
                LoginActivity loginActivity = (LoginActivity) getActivity();
                loginActivity.skipForgetPage();
                break;
            case R.id.btn_login:
                // The account is checked and sent trimmed, so "  abc " logs in as "abc"; the
                // password is checked and sent exactly as typed, spaces included.
                if (TextUtils.isEmpty(accountView.editText.getText().toString().trim())) {
                    ToastUtils.showText(getString(R.string.input_account));
                    return;
                }
                if (TextUtils.isEmpty(passwordView.editText.getText().toString())) {
                    ToastUtils.showText(getString(R.string.input_pwd));
                    return;
                }
                showLoadingDialog();
                String account = accountView.editText.getText().toString().trim();
                LoginManager manager = LoginManager.getInstance(getActivity());
                // The listener is set before login starts, so loginResult and accountFreeze reach
                // this fragment.
                manager.setLoginListener(this);
                manager.login(account, passwordView.editText.getText().toString(), 0);

                break;
            case R.id.btn_quick_register: {    //快速注册
                Intent intent = new Intent(getActivity(), PhoneActivity.class);
                intent.putExtra("phone_action", "register");
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Hides any wait dialog still open when the fragment stops, including after a successful
     * login, which does not hide it in loginResult.
     */
    @Override
    public void onStop() {
        super.onStop();
        dismissLoadingDialog();
    }

    @Override
    public void accountFreeze(int code) {
        // showIfAbsent on the child fragment manager is given the freeze code returned by the
        // login.
        AccountFreezeDialogFragment.newInstance(code).showIfAbsent(getChildFragmentManager());
    }

    /**
     * Reads both fields again when the result arrives and trims the account the same way login
     * did; recordPwd tells saveLoginInfo whether to keep the password.
     */
    @Override
    public void loginResult(boolean isSuccess) {
        if (isSuccess) {
            LoginManager.getInstance(getActivity()).saveLoginInfo(recordPwd,
                accountView.editText.getText().toString().trim(), passwordView.editText.getText().toString());
        } else {
            dismissLoadingDialog();
        }
    }
}
