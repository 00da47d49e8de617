/*
 * Drives kid mode end to end under Robolectric, against an HTTP backend and a socket server that
 * are started fresh for each test and stopped after it. signIn starts both servers, hands them to
 * pointAppAt, logs in by SMS code and waits until User holds the new account. Each test then
 * builds HomeActivity, follows home's dialog to the kid-mode entry, and walks the password steps
 * through pwdStep and enter. Assertions check the client (KidManager, toasts, fragments) and also
 * what the backend recorded and stored.
 */
package com.zalveren.miaolive.ui;

import android.app.AlertDialog;

import static com.zalveren.miaolive.ui.JobTestSupport.pointAppAt;
import static com.zalveren.miaolive.ui.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tg.base.base.BaseHomeFragment;
import com.tg.kid.R;
import com.zalveren.kid.KidManager;
import com.zalveren.kid.view.EnterKidFragment;
import com.zalveren.kid.view.KidButton;
import com.zalveren.kid.view.KidFragment;
import com.zalveren.kid.view.KidIsProtectedFragment;
import com.zalveren.kid.view.KidPwdFragment;
import com.zalveren.kid.view.SeparatedEditText;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.stub.backend.BackendState;
import com.zalveren.stub.backend.HttpBackend;
import com.zalveren.stub.backend.SocketServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Kid (teen) mode: a signed-in user on home opens the kid-mode entry, sets the guardian password
 * twice on the password screen (type 0, then the confirm step), which saves it on the server and
 * turns kid mode on; closing kid mode (KidIsProtectedFragment, then the type-3 password step)
 * refuses a wrong password and accepts the right one.
 */
@RunWith(RobolectricTestRunner.class)
public class KidModeJobTest {

    private SocketServer socket;
    private HttpBackend http;
    /**
     * Null until a test builds home. The first test reassigns it when it rebuilds home, so stop
     * always destroys whichever activity is current.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void signIn() throws Exception {
        // Port 0 is passed to both servers. pointAppAt is called only after both have started.
        socket = SocketServer.startWith(BackendState.get(), 0);
        http = HttpBackend.start(0);
        pointAppAt(http, socket);

        // sendSmsCode's result is passed as smsLogin's code for the same number, so sign-in needs
        // no screens; blockingFirst waits for the login answer.
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550710"), "5550710").blockingFirst();
        // The account is handed to LoginManager, and User changes asynchronously, so the next line
        // polls instead of asserting.
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).handleThirdLogin(me, 13, false);
        waitUntil(() -> User.get().getIdx() == me.getIdx());
    }

    @After
    public void stop() {
        // A test that fails before building home leaves this null, so there is no activity to
        // destroy.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The app's socket session is ended before either server is stopped.
        BaseSocket.getInstance().logout();
        http.stop();
        socket.stop();
        // Runs last, so subscriber errors raised during the tear-down above also fail the test.
        JobTestSupport.assertNoSubscriberErrors();
    }

    @Test
    public void setPasswordTurnsKidModeOnAndOnlyThatPasswordTurnsItOff() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        FragmentManager fm = activity.getSupportFragmentManager();
        // Every later assertion assumes a fresh sign-in starts with kid mode off.
        assertFalse(KidManager.INSTANCE.isKidMode());

        // home's daily kid-mode tip leads to the kid-mode entry, in KidManager's container
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs the queued main-looper work, so the entry fragment is attached before it is
        // looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment entry = fm.findFragmentByTag(EnterKidFragment.class.getSimpleName());
        entry.requireView().findViewById(R.id.btn_next).performClick();

        // pwdStep waits for a resumed KidPwdFragment in KidManager's container.
        KidPwdFragment set = pwdStep(fm);
        assertEquals("设置密码", text(set, R.id.tv_desc));
        enter(set, "2580");
        // Passing set excludes the first step. The wait therefore ends only once the confirm step
        // has replaced it; without set, pwdStep could return the set step immediately.
        KidPwdFragment confirm = pwdStep(fm, set);
        assertEquals("确认密码", text(confirm, R.id.tv_desc));
        enter(confirm, "2580");
        // Kid mode turns on only after the save is answered, so it is polled.
        waitUntil(KidManager.INSTANCE::isKidMode);
        assertEquals("青少年模式已开启", ShadowToast.getTextOfLatestToast());
        // lastCall gives the latest recorded request on that path. Type "1" here and "2" at close
        // tell turning on apart from turning off.
        HttpBackend.Call save = http.lastCall("/Kid/SavePwd");
        assertEquals("1", save.param("type"));
        assertEquals("2580", save.param("pwd"));
        // The backend's own record proves the server's state changed, not only the client's.
        assertTrue(http.isKidMode(User.get().getIdx()));
        // the home tab lays the kid page over its pager
        FragmentManager homeChildren = fm.findFragmentByTag(BaseHomeFragment.class.getSimpleName())
                .getChildFragmentManager();
        // Uses the app's R for the pager frame, not the kid module's R.
        waitUntil(() -> homeChildren.findFragmentById(com.zalveren.miaolive.R.id.frame) instanceof KidFragment);

        // closing kid mode: the next day home's tip leads to the protected page
        com.zalveren.miaolive.util.SpUtil.putString("tg_kid_time", "");
        // After the stored tip time is cleared, a fresh HomeActivity shows its dialog again. With
        // kid mode on, that dialog's negative button offers to close it.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        FragmentManager next = controller.get().getSupportFragmentManager();
        // isShowing is also required, because the first home's dialog stays the latest one until
        // the new dialog appears.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        TextView leave = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("关闭青少年模式", String.valueOf(leave.getText()));
        leave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next.findFragmentByTag(KidIsProtectedFragment.class.getSimpleName()).requireView().findViewById(R.id.btn_next).performClick();
        // Read before the password step, so the final wait can see the kid page leave the home
        // pager frame.
        FragmentManager homeNow = next.findFragmentByTag(BaseHomeFragment.class.getSimpleName()).getChildFragmentManager();
        KidPwdFragment close = pwdStep(next);
        assertEquals("关闭青少年模式", text(close, R.id.tv_desc));

        // A wrong password is tried first, on the same step that later takes the right one.
        enter(close, "1111");
        SeparatedEditText input = close.requireView().findViewById(R.id.etPwd);
        // A cleared input is the sign that the refusal was handled; only then are the toast and
        // the state checked.
        waitUntil(() -> input.getText().length() == 0);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue("a wrong password leaves kid mode on", KidManager.INSTANCE.isKidMode());
        assertTrue(http.isKidMode(User.get().getIdx()));

        enter(close, "2580");
        waitUntil(() -> !KidManager.INSTANCE.isKidMode());
        assertEquals("青少年模式已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals("2", http.lastCall("/Kid/SavePwd").param("type"));
        assertFalse(http.isKidMode(User.get().getIdx()));
        // The kid page leaves the home frame asynchronously after the close, so this is polled.
        waitUntil(() -> !(homeNow.findFragmentById(com.zalveren.miaolive.R.id.frame) instanceof KidFragment));
    }

    @Test
    public void aMismatchedConfirmationSavesNothing() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        FragmentManager fm = controller.get().getSupportFragmentManager();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fm.findFragmentByTag(EnterKidFragment.class.getSimpleName()).requireView().findViewById(R.id.btn_next).performClick();

        KidPwdFragment set = pwdStep(fm);
        enter(set, "2580");
        KidPwdFragment confirm = pwdStep(fm, set);
        enter(confirm, "2581");
        // Idling runs the mismatch handling before the toast and the cleared input are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您两次输入的密码不一致哦", ShadowToast.getTextOfLatestToast());
        assertEquals("", String.valueOf(((SeparatedEditText) confirm.requireView().findViewById(R.id.etPwd)).getText()));
        // An identity check: the same confirm fragment instance is still in the container, so no
        // step was pushed.
        assertTrue("still on the confirm step", fm.findFragmentById(KidManager.INSTANCE.getContainerId()) == confirm);
        assertFalse(KidManager.INSTANCE.isKidMode());
        // No SavePwd request was recorded at all, so lastCall returns null.
        assertEquals(null, http.lastCall("/Kid/SavePwd"));
    }

    private static KidPwdFragment pwdStep(FragmentManager fm, Fragment... not) throws InterruptedException {
        // A one-element array lets the lambda hand the found fragment out, since a lambda cannot
        // assign a local. isResumed makes sure the step is current and its view exists. Only
        // not[0] is compared.
        Fragment[] found = new Fragment[1];
        waitUntil(() -> {
            found[0] = fm.findFragmentById(KidManager.INSTANCE.getContainerId());
            return found[0] instanceof KidPwdFragment && found[0].isResumed()
                    && (not.length == 0 || found[0] != not[0]);
        });
        return (KidPwdFragment) found[0];
    }

    /** Types the four digits and presses the step's button, as the user does. */
    private static void enter(KidPwdFragment step, String pwd) {
        SeparatedEditText input = step.requireView().findViewById(R.id.etPwd);
        KidButton next = step.requireView().findViewById(R.id.btn_next);
        // The assertion below fails with a message if pwd does not enable the button. The click
        // goes through performClick, just as a tap would.
        input.setText(pwd);
        assertTrue("four digits enable the button", next.isEnabled());
        next.performClick();
    }

    private static String text(Fragment f, int id) {
        // The view's text is converted with String.valueOf, so it can be compared with a String.
        return String.valueOf(((TextView) f.requireView().findViewById(id)).getText());
    }
}
