package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.EventLogin;
import com.zalveren.miaolive.ui.fragment.ForgetPasswordFragment;
import com.zalveren.miaolive.ui.fragment.Login9158Fragment;
import com.zalveren.miaolive.ui.fragment.LoginFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * The login screen: hosts the login landing page and the account, SMS-code and forgot-password
 * pages, and opens home once a login succeeds.
 */
public class LoginActivity extends AppCompatActivity {

    /** Set by screens that open this one over the app (a guest binding an account). */
    public static final String FLAG_BACK = "isFlagBack";

    private boolean canBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        canBack = getIntent().getBooleanExtra(FLAG_BACK, false);
        EventBus.getDefault().register(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.login_container, new LoginFragment())
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The sign-in SDKs answer the activity that started them: the login page handles their results. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.login_container);
        if (page instanceof LoginFragment) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Whether the user may leave the login screen without logging in. */
    public boolean isCanBack() {
        return canBack;
    }

    /** Shows another login page over the current one; back returns to it. */
    public void skipLoginType(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void skip9158LoginPage() {
        skipLoginType(new Login9158Fragment());
    }

    public void skipForgetPage() {
        skipLoginType(new ForgetPasswordFragment());
    }

    /** A third-party account was authorised: log in to the app with it. */
    public void loginThirdUser(ThirdUser thirdUser, int loginType) {
        LoginManager.getInstance(this).handleThirdLogin(thirdUser, loginType, false);
    }

    /** Login finished: open home and close the login screens. */
    public void onEvent(EventLogin event) {
        if (!event.isSuccess()) {
            return;
        }
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
