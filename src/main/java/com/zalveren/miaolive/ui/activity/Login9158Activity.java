/*
 * Login screen with two modes, chosen by the "login_type" extra. For type 5, the register and
 * forgot-password controls are hidden and login posts the typed id and a signed password to the
 * account endpoint, then passes the returned user index and token to LoginManager with type 5. For
 * any other type, login hands the typed name and password to LoginManager with type 0. The other
 * clicks toggle password visibility, open the forgot-password dialog or start phone registration.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.LoginManager;
import com.tg.base.crypto.SignUtil;
import com.zalveren.miaolive.util.KeyboardUtils;
import com.zalveren.miaolive.util.JsonUtil;
import com.zalveren.miaolive.util.InputWatcher;
import com.zalveren.miaolive.model.Response;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.net.ApiClient;
import com.zalveren.miaolive.net.ErrorHandler;
import com.zalveren.miaolive.net.ResponseCallback;
import com.zalveren.miaolive.ui.fragment.PasswordDialogFragment;

import java.util.HashMap;
import java.util.Map;

public class Login9158Activity extends BaseActivity implements View.OnClickListener {

    private EditText usernameEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private Button registerButton;
    private boolean passwordVisible;
    /**
     * Read from the intent only in getTitleText; initLayout and onClick use the stored value, so
     * they see 0 if getTitleText has not run first.
     */
    private int loginType;

    @Override
    public String getTitleText() {
        loginType = getIntent().getIntExtra("login_type", 0);
        return (loginType == 5) ? getString(R.string.login_dragon) : getString(R.string.login_9158);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_login_9158);

        usernameEdit = findViewById(R.id.username);
        passwordEdit = findViewById(R.id.password);
        ImageView swPwVisible = findViewById(R.id.password_switch);
        TextView iForgot = findViewById(R.id.iForgot);
        loginButton = findViewById(R.id.login);
        registerButton = findViewById(R.id.register);

        swPwVisible.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        iForgot.setOnClickListener(this);
        registerButton.setOnClickListener(this);

        KeyboardUtils.disableSelectionMenu(usernameEdit);
        KeyboardUtils.disableSelectionMenu(passwordEdit);

        // Each field gets its own InputWatcher that holds both fields and the login button, so a
        // change in either field reaches a watcher that can see both.
        usernameEdit.addTextChangedListener(new InputWatcher(usernameEdit, passwordEdit, loginButton));
        passwordEdit.addTextChangedListener(new InputWatcher(usernameEdit, passwordEdit, loginButton));

        if (loginType == 5) {
            registerButton.setVisibility(View.GONE);
            iForgot.setVisibility(View.GONE);
        } else {
            registerButton.setVisibility(View.VISIBLE);
            iForgot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.password_switch:
                //是否显示密码
                if (!passwordVisible) {
                    passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordVisible = true;
                } else {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordVisible = false;
                }
                // Puts the cursor back at the end of the text after the input type changes.
                passwordEdit.setSelection(passwordEdit.getText().toString().length());
                break;

            case R.id.login:
                if (loginType == 5) {
                    loginWithAccount();
                } else {
                    // The non-5 path passes the typed password to LoginManager as is, with type 0.
                    LoginManager.getInstance(this).login(usernameEdit.getText().toString(),
                            passwordEdit.getText().toString(), 0);
                }
                break;

            case R.id.iForgot:
                //忘记密码
                new PasswordDialogFragment().show(getSupportFragmentManager(), "forgot_password");
                break;

            case R.id.register:
                //注册账号
                Intent intent = new Intent(this, PhoneActivity.class);
                intent.putExtra("phone_action", "register");
                startActivity(intent);
                break;
        }
    }

    private void loginWithAccount() {
        Map<String, Object> map = new HashMap<>();
        String bo9158ID = usernameEdit.getText().toString();
        String bo9158PW = passwordEdit.getText().toString();
        // The id is sent as typed.
        map.put("uid", bo9158ID);
        // The password is never sent as typed. Both it and the key derived from the typed id go
        // through SignUtil.sign.
        map.put("pwd", SignUtil.sign(bo9158PW));
        // The key signs the typed id joined to a fixed suffix, so each id gives a different key.
        map.put("secretkey", SignUtil.sign(bo9158ID + "&SECRET_SALT_PLACEHOLDER"));
        map.put("deviceType", "android");
        // Request errors go to the ErrorHandler passed in; onResponse handles only replies that
        // reach the server-code check.
        ApiClient.getInstance().request(map, "/Account/ChenLongLogin", new ResponseCallback<Response>(new ErrorHandler()) {

            @Override
            public void onResponse(Response response) {
                // Code 100 means success: the data is parsed as a ThirdUser whose index, as text,
                // and token go to LoginManager with type 5. Any other code shows the server's
                // message and stays on this screen.
                if (response.getCode() == 100) {
                    ThirdUser user = JsonUtil.fromJson(response.getData(), ThirdUser.class);
                    LoginManager.getInstance(Login9158Activity.this).login(String.valueOf(user.getIdx()), user.getToken(), 5);
                } else {
                    Toast.makeText(Login9158Activity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
