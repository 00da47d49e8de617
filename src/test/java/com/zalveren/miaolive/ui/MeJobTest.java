package com.zalveren.miaolive.ui;

import static com.zalveren.miaolive.ui.JobTestSupport.pointAppAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.majia.base.BaseMeFragment;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.JsInjection;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.SettingActivity;
import com.zalveren.miaolive.ui.fragment.MeFragment;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * The "me" tab: after a phone login (HTTP login, then the socket login with its idx and token)
 * home's me tab shows the account the backend holds (nickname, idx, cash); its coin entry opens
 * the H5 recharge page of the backend, and a payment the page asks for ends unpaid, so the cash
 * stays as it was; the settings screen it opens logs out back to the login screen with the user
 * forgotten.
 */
@RunWith(RobolectricTestRunner.class)
public class MeJobTest {

    /** The id of the me page's coin entry (MeFragment.onClick). */
    private static final int COIN_ENTRY = 2131299006;

    private SocketServer socketServer;
    private HttpBackend backend;

    @Before
    public void startBackend() throws Exception {
        // LoginManager is made once per process with the application of that time; Robolectric
        // makes a new application for every test, so each test starts it afresh
        java.lang.reflect.Field loginManager = LoginManager.class.getDeclaredField("instance");
        loginManager.setAccessible(true);
        loginManager.set(null, null);
        socketServer = SocketServer.startWith(BackendState.get(), 0);
        backend = HttpBackend.start(0);
        pointAppAt(backend, socketServer);
    }

    @After
    public void stopBackend() {
        BaseSocket.getInstance().logout();
        backend.stop();
        socketServer.stop();
        JobTestSupport.assertNoSubscriberErrors();
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(what, done.getAsBoolean());
    }

    /** Logs in the way the phone login page does and answers the home screen it opens. */
    private HomeActivity loginAndGoHome(ThirdUser me) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.loginThirdUser(me, 13);
        await("the login opens home", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    private MeFragment openMeTab(HomeActivity home) {
        home.findViewById(R.id.home_tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment me = home.getSupportFragmentManager().findFragmentByTag(BaseMeFragment.class.getSimpleName());
        assertTrue(String.valueOf(me), me instanceof MeFragment);
        assertTrue(me.isVisible());
        return (MeFragment) me;
    }

    private static String text(Fragment fragment, int id) {
        TextView view = fragment.requireView().findViewById(id);
        assertNotNull(fragment.getResources().getResourceEntryName(id), view);
        return view.getText().toString();
    }

    @Test
    public void meTabShowsTheSignedInAccount() throws Exception {
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550600"), "5550600").blockingFirst();
        BackendState.UserRecord record = BackendState.get().getUser(me.getIdx());
        record.nickname = "Mia";
        BackendState.get().sync(record);
        socketServer.getState().addCash(me.getIdx(), 4321 - socketServer.getState().cash(me.getIdx()));

        HomeActivity home = loginAndGoHome(me);
        MeFragment page = openMeTab(home);
        // the profile answer (no label for a plain user) is bound
        await("the profile answer is shown",
                () -> page.requireView().findViewById(R.id.tvUserLabel).getVisibility() == android.view.View.GONE);

        assertEquals("Mia", text(page, R.id.tvNickname));
        assertEquals("IDX:" + me.getIdx(), text(page, R.id.tv_idx));
        assertTrue(text(page, R.id.tv_cash), text(page, R.id.tv_cash).contains("4321"));
        assertEquals(String.valueOf(me.getIdx()), backend.lastCall("/UserInfo/GetUserInfo").param("useridx"));
    }

    @Test
    public void coinEntryOpensTheRechargePageAndAPaymentStaysUnpaid() throws Exception {
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550700"), "5550700").blockingFirst();
        long cashBefore = socketServer.getState().cash(me.getIdx());
        HomeActivity home = loginAndGoHome(me);
        MeFragment page = openMeTab(home);

        // the coin entry of the page, whose tap the binding hands to the page's click handler
        android.view.View coinEntry = page.requireView().findViewById(R.id.me_recharge);
        assertNotNull("the me page shows its coin entry", coinEntry);
        assertEquals(COIN_ENTRY, coinEntry.getId());
        assertTrue("the coin entry can be tapped", coinEntry.performClick());
        Intent recharge = shadowOf(home).getNextStartedActivity();
        assertNotNull("the coin entry opens the recharge page", recharge);
        assertEquals(RechargeH5Activity.class.getName(), recharge.getComponent().getClassName());

        RechargeH5Activity screen = Robolectric.buildActivity(RechargeH5Activity.class, recharge).setup().get();
        WebView web = screen.findViewById(R.id.web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://" + backend.getTestDomain() + "/Pay/ExChange?"));
        assertTrue(url, url.contains("useridx=" + me.getIdx()));
        assertTrue(url, url.contains("token=" + me.getToken()));

        // the page asks to pay 6 coins' worth with WeChat
        JsInjection js = (JsInjection) shadowOf(web).getJavascriptInterface("android");
        js.onPay("wechat", "6");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("WeChat Pay is not available", ShadowToast.getTextOfLatestToast());
        assertEquals(cashBefore, socketServer.getState().cash(me.getIdx()));
        assertEquals(cashBefore, User.get().getCash());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void settingsLogoutReturnsToLoginWithTheUserCleared() throws Exception {
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550800"), "5550800").blockingFirst();
        HomeActivity home = loginAndGoHome(me);
        MeFragment page = openMeTab(home);
        assertEquals(me.getIdx(), User.get().getIdx());

        // the settings entry is the last row of the me page's menu
        androidx.recyclerview.widget.RecyclerView menu = page.requireView().findViewById(R.id.rvMenu);
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 1920);
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertNotNull("the settings row opens settings", settings);
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());

        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        screen.findViewById(R.id.logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("logout opens the login screen", login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(User.get().isLogin());
        assertEquals(0, User.get().getCash());
        await("the socket session ends", () -> !BaseSocket.getInstance().isLoggedIn());
    }
}
