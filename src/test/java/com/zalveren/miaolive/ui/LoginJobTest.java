/*
 * Exercises sign-in through the login screens under Robolectric, against a fresh HTTP backend and
 * socket server for each test, starting signed out. current idles the main looper and then reads
 * the page in login_container. click first advances fake time by a second, so the click throttle
 * lets each tap through. The SMS test checks its result in several places: the HomeActivity
 * intent, User, the socket's idx, SpUtil and the saved Gson JSON. The wrong-password test waits
 * for EventLogin on EventBus through Answers instead of waiting for navigation.
 */
package com.zalveren.miaolive.ui;

import static com.zalveren.miaolive.ui.JobTestSupport.pointAppAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.EventLogin;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.fragment.Login9158Fragment;
import com.zalveren.miaolive.ui.fragment.LoginFragment;
import com.zalveren.miaolive.ui.fragment.LoginVerifyCodeFragment;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.stub.backend.BackendState;
import com.zalveren.stub.backend.HttpBackend;
import com.zalveren.stub.backend.SocketServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

/**
 * Sign-in from the program's start: the launcher (LoginActivity with its login page) -> the
 * account button (one-tap login is not available, so the account page opens) -> "code login" ->
 * phone and SMS code -> the backend's /ng/smsLogin gives the account's idx and token -> the socket
 * logs in with them -> User is filled and saved, EventLogin opens home.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    private SocketServer socketServer;
    private HttpBackend http;

    @Before
    public void startBackend() throws Exception {
        socketServer = SocketServer.startWith(BackendState.get(), 0);
        http = HttpBackend.start(0);
        pointAppAt(http, socketServer);
        // Each test starts with no signed-in user, so the launcher shows its login page.
        JobTestSupport.signedOut();
    }

    @After
    public void stopBackend() {
        BaseSocket.getInstance().logout();
        socketServer.stop();
        http.stop();
        JobTestSupport.assertNoSubscriberErrors();
    }

    @Test
    public void aUserSignsInWithPhoneAndSmsCodeAndLandsOnHome() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();

        Login9158Fragment accountPage = openAccountPage(activity);
        click(accountPage.requireView().findViewById(R.id.tv_quick_login));
        // On the account page, tv_quick_login leads to the code page, which current reads after
        // the click.
        LoginVerifyCodeFragment codePage = (LoginVerifyCodeFragment) current(activity);
        View page = codePage.requireView();
        ((EditText) page.findViewById(R.id.etPhone)).setText("13800138000");
        View login = page.findViewById(R.id.btn_login);
        assertFalse("no code typed yet", login.isEnabled());
        // the captcha passes, the backend texts a code and the send button counts down
        TextView send = page.findViewById(R.id.tvSendCode);
        click(send);
        // Both conditions are needed: the backend has recorded a code for the number, and the send
        // button is disabled while it counts down.
        JobTestSupport.waitUntil(() -> BackendState.get().smsCodeSentTo("13800138000") != null && !send.isEnabled());
        // The text must contain 59 once the countdown starts. The failure message shows the actual
        // text.
        assertTrue(String.valueOf(send.getText()), String.valueOf(send.getText()).contains("59"));
        String code = BackendState.get().smsCodeSentTo("13800138000");
        // Picks a code that surely differs from the real one. For example, if 000000 was sent,
        // 111111 is typed; otherwise 000000 is typed.
        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) page.findViewById(R.id.etCode)).setText(wrong);
        click(login);
        // The refusal is seen only as a toast, so the toast is polled; the user must still be
        // signed out.
        JobTestSupport.waitUntil(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(User.get().isLogin());
        ((EditText) page.findViewById(R.id.etCode)).setText(code);
        // With a code typed, the login button becomes enabled.
        assertTrue(login.isEnabled());
        click(login);

        // Polls for up to ten seconds for the intent that login starts.
        Intent home = awaitStartedActivity(activity);
        assertNotNull("login did not open home", home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // the login answer's subscriber starts home, then finishes the login screen
        JobTestSupport.waitUntil(activity::isFinishing);

        BackendState.UserRecord account = byPhone("13800138000");
        assertNotNull("the backend made the account", account);
        // The backend saw the real code, not the wrong one tried first.
        assertEquals(code, http.lastCall("/ng/smsLogin").param("smsCode"));
        assertEquals(account.idx, User.get().getIdx());
        assertEquals(account.nickname, User.get().getNickname());
        assertTrue(User.get().isLogin());
        assertEquals(account.idx, BaseSocket.getInstance().getUserIdx());
        // The same idx must appear in User, in the socket and in SpUtil.
        assertEquals(account.idx, SpUtil.getInt(LoginManager.KEY_LOGIN_IDX, 0));
        // kept across restarts
        String saved = RuntimeEnvironment.getApplication()
                .getSharedPreferences("miaolive_user", Context.MODE_PRIVATE).getString("user", null);
        // Parses the JSON saved under "user" in the miaolive_user prefs back into a User, to
        // compare its idx.
        assertEquals(account.idx, new Gson().fromJson(saved, User.class).getIdx());

        // Building home from the captured intent shows that it starts and stays open.
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertFalse(homeActivity.isFinishing());
    }

    /** Wrong password on the account page: the socket refuses, the user stays on the login screen. */
    @Test
    public void aWrongPasswordIsRefusedAndTheUserStaysOnTheLoginPage() throws Exception {
        // The account is made beforehand with a known password and synced, so the socket has
        // something to compare against.
        BackendState.UserRecord account = BackendState.get().findOrCreateByPhone("13800138001");
        account.password = "secret";
        BackendState.get().sync(account);
        Answers answers = new Answers();
        EventBus.getDefault().register(answers);

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Login9158Fragment accountPage = openAccountPage(activity);
        View page = accountPage.requireView();
        ((EditText) page.findViewById(R.id.login_account).findViewById(R.id.et_input)).setText("13800138001");
        ((EditText) page.findViewById(R.id.login_pw).findViewById(R.id.et_input)).setText("wrong");
        click(page.findViewById(R.id.btn_login));

        // Waits up to ten seconds; null means no EventLogin was posted.
        EventLogin answer = answers.logins.poll(10, java.util.concurrent.TimeUnit.SECONDS);
        assertNotNull("no login answer", answer);
        assertFalse(answer.isSuccess());
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, no activity was started and the login page is still current.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertTrue(current(activity) instanceof Login9158Fragment);
        assertFalse(User.get().isLogin());
    }

    public static final class Answers {
        final BlockingQueue<EventLogin> logins = new LinkedBlockingQueue<>();

        @Subscribe
        public void onEvent(EventLogin event) {
            logins.add(event);
        }
    }

    // ---- steps

    /** The login page's account button: one-tap login is not available, so the account page opens. */
    static Login9158Fragment openAccountPage(LoginActivity activity) {
        Fragment first = current(activity);
        assertTrue(String.valueOf(first), first instanceof LoginFragment);
        View button = first.requireView().findViewById(R.id.tv_9158_login);
        // the first tap only shows the privacy tip, the second goes on
        click(button);
        assertTrue(current(activity) instanceof LoginFragment);
        click(button);
        Fragment next = current(activity);
        assertTrue(String.valueOf(next), next instanceof Login9158Fragment);
        return (Login9158Fragment) next;
    }

    static Fragment current(LoginActivity activity) {
        // Idling first, so that pending fragment transactions are committed before the container
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_container);
    }

    /** A tap, with time for the click throttle to let the next one through. */
    static void click(View view) {
        // One second of fake time passes before each tap. assertTrue fails if performClick found
        // no listener to call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent awaitStartedActivity(LoginActivity activity) throws InterruptedException {
        // Uses the real clock, because the backends answer on their own threads. Each pass idles
        // the main looper so their results are delivered.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            // A short pause between polls, giving the backend threads time to answer.
            Thread.sleep(50);
        }
        return null;
    }

    private static BackendState.UserRecord byPhone(String phone) {
        // Scans every backend user and returns the first whose phone matches, or null if none
        // does.
        for (BackendState.UserRecord user : BackendState.get().allUsers()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }
}
