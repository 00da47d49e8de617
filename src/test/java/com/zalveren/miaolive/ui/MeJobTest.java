/*
 * Robolectric tests that drive the app's "me" tab and the screens it opens, against a local HTTP
 * stub and socket server that serve one shared BackendState. Each test first creates its account
 * straight on the backend through LiveApi.smsLogin, and may edit that record directly. It then
 * signs the app in through loginAndGoHome, opens the tab with openMeTab and follows taps into
 * later screens with opened or openSettings. Because the stub servers answer on other threads, the
 * await helper alternates idling the main looper with short sleeps until a condition holds.
 * startBackend must run before each test, and stopBackend logs the socket out before either server
 * stops.
 */
package com.zalveren.miaolive.ui;

import static com.zalveren.miaolive.ui.JobTestSupport.pointAppAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.majia.base.BaseMeFragment;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.SimpleUser;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.JsInjection;
import com.zalveren.miaolive.ui.activity.AccountSafeActivity;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.activity.MeFansActivity;
import com.zalveren.miaolive.ui.activity.MeGuardActivity;
import com.zalveren.miaolive.ui.activity.OpinionActivity;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.SettingActivity;
import com.zalveren.miaolive.ui.activity.LivePushSettingActivity;
import com.zalveren.miaolive.ui.activity.MeFollowActivity;
import com.zalveren.miaolive.ui.activity.UserHideSettingActivity;
import com.zalveren.miaolive.ui.activity.SwitchAccountActivity;
import com.zalveren.miaolive.ui.adapter.SwitchAccountAdapter;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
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

    /**
     * Started fresh for each test; tests read and set coin balances through its getState(), which
     * is the same BackendState the HTTP stub serves.
     */
    private SocketServer socketServer;
    /**
     * HTTP stub that records requests; tests inspect its lastCall and feedbackOf, and one test
     * stops it partway through to make requests fail.
     */
    private HttpBackend backend;

    /**
     * Clears the singletons first and starts the servers after, so nothing built during the test
     * points at a previous test's application or ports; a port of 0 lets each server take any free
     * port.
     */
    @Before
    public void startBackend() throws Exception {
        // LoginManager is made once per process with the application of that time; Robolectric
        // makes a new application for every test, so each test starts it afresh
        java.lang.reflect.Field loginManager = LoginManager.class.getDeclaredField("instance");
        // The field is private and static, so access must be opened, and set takes a null
        // receiver; the next LoginManager.getInstance call then builds a new manager.
        loginManager.setAccessible(true);
        loginManager.set(null, null);
        // no tap remembered from another test's clock
        com.zalveren.miaolive.util.ClickThrottle.reset();
        // Serves the process-wide BackendState, so records a test edits through BackendState.get()
        // are what the socket answers from.
        socketServer = SocketServer.startWith(BackendState.get(), 0);
        backend = HttpBackend.start(0);
        // Needs both servers running, because it hands the app the addresses they were given.
        pointAppAt(backend, socketServer);
    }

    /**
     * Runs after every test, passed or failed, so the socket session and servers never outlive the
     * test that started them.
     */
    @After
    public void stopBackend() {
        // Ends the app's socket session while the server is still up to receive the logout.
        BaseSocket.getInstance().logout();
        backend.stop();
        socketServer.stop();
        // Runs after shutdown, so a subscriber error raised during the test or during teardown
        // still fails it.
        JobTestSupport.assertNoSubscriberErrors();
    }

    /**
     * Polls for up to 200 rounds of 50 ms, about ten seconds, idling the main looper each round so
     * callbacks posted by the stub servers' threads get to run.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each round, so one already true costs no sleep at all.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle runs work posted after the final check, so a condition reached on the last
        // round still passes the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(what, done.getAsBoolean());
    }

    /** Logs in the way the phone login page does and answers the home screen it opens. */
    private HomeActivity loginAndGoHome(ThirdUser me) throws InterruptedException {
        // The controller is kept, not just the activity, so the login screen can later be taken
        // through its full teardown.
        org.robolectric.android.controller.ActivityController<LoginActivity> screen =
                Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        login.loginThirdUser(me, 13);
        // peek leaves the intent in the queue, so the get on the next line still finds it.
        await("the login opens home", () -> shadowOf(login).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent, so later reads of this screen's queue see
        // only newer starts.
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // it finished: gone, as on a device
        screen.pause().stop().destroy();
        // Home is built from the exact intent the login started, so any extras the login put on it
        // reach home.
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    /**
     * The me page's settings entry, the last row of its menu: each row of the menu comes onto the
     * screen as a finger scrolls the page up, and a tap on the last one opens the settings screen.
     */
    private SettingActivity openSettings(HomeActivity home, MeFragment page) {
        // The menu rows are tested one by one by adapter position, and openSettings taps the last
        // of them.
        androidx.recyclerview.widget.RecyclerView menu = page.requireView().findViewById(R.id.rvMenu);
        // A second of looper time lets the menu's adapter bind before its item count is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        int rows = menu.getAdapter().getItemCount();
        for (int i = 0; i < rows; i++) {
            // For each row, drags the page until the row lies inside the area where the page and
            // the menu overlap on the screen; JobTestSupport.within decides that.
            for (int drags = 0; !JobTestSupport.within(menu, i, seen(page.requireView(), menu)); drags++) {
                // Caps each row at ten drags, so a row that never comes into view fails with the
                // visible area in its message.
                assertTrue("menu row " + i + " reached in " + seen(page.requireView(), menu), drags < 10);
                Rect shown = seen(page.requireView());
                // Drags up by a third of the visible height, starting 60 px above its bottom; with
                // a visible area 1200 px tall and a bottom of 1800, the finger moves from 1740 to
                // 1340.
                JobTestSupport.drag(home, shown.centerX(), shown.bottom - 60, shown.bottom - 60 - shown.height() / 3f);
            }
        }
        // Non-null only because the loop brought the last position on screen; a row never laid out
        // has no view holder.
        android.view.View settingsRow = menu.findViewHolderForAdapterPosition(rows - 1).itemView;
        ArrayList<String> rowTexts = new ArrayList<>();
        JobTestSupport.collectTexts(settingsRow, rowTexts);
        assertTrue(rowTexts.toString(), rowTexts.contains("Settings"));
        settingsRow.performClick();
        // The settings start is read from home's queue, because the tapped menu belongs to home's
        // fragment.
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertNotNull("the settings row opens settings", settings);
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        // setup takes the settings screen through create, start and resume, so its rows have their
        // listeners when tests tap them.
        return Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
    }

    /** Where the views overlap on the screen: the part of the innermost one that can be seen. */
    private static Rect seen(android.view.View... views) {
        // Starts from the full display and narrows to each view's screen rectangle in turn; with a
        // 1080×1920 display and a view at 0,200–1080,2400, the result is 0,200–1080,1920.
        Rect seen = new Rect(0, 0, views[0].getResources().getDisplayMetrics().widthPixels,
                views[0].getResources().getDisplayMetrics().heightPixels);
        for (android.view.View view : views) {
            // Rect.intersect shrinks seen in place and returns false when the two do not overlap,
            // so any view fully off screen gives an empty rectangle.
            if (!seen.intersect(JobTestSupport.screenRect(view))) {
                return new Rect();
            }
        }
        return seen;
    }

    /** The activity the screen's tap opened, started. */
    private static <T extends android.app.Activity> T opened(android.app.Activity from, Class<T> type) {
        // Consumes the next start recorded on from; if a test reads the same queue first, this
        // gets the one after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the recorded intent and set up, so its extras and first
        // layout match what a device would give it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Taps home's bottom "me" tab and returns the page it shows.
     */
    private MeFragment openMeTab(HomeActivity home) {
        home.findViewById(R.id.home_tab_me).performClick();
        // Idling commits the fragment transaction the tab's tap posted, so the find on the next
        // line can see the page.
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up by the base class's tag, but the cast below needs the MeFragment subclass,
        // which the assertion checks first.
        Fragment me = home.getSupportFragmentManager().findFragmentByTag(BaseMeFragment.class.getSimpleName());
        assertTrue(String.valueOf(me), me instanceof MeFragment);
        // isVisible also requires the page to be added and shown, not only created.
        assertTrue(me.isVisible());
        return (MeFragment) me;
    }

    /**
     * Reads the current text of a fragment's TextView.
     */
    private static String text(Fragment fragment, int id) {
        TextView view = fragment.requireView().findViewById(id);
        // On a missing view, the failure message names the resource entry instead of its number.
        assertNotNull(fragment.getResources().getResourceEntryName(id), view);
        return view.getText().toString();
    }

    @Test
    public void meTabShowsTheSignedInAccount() throws Exception {
        // Creates the account on the backend and returns its idx and token, before the app has
        // signed in at all.
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550600"), "5550600").blockingFirst();
        BackendState.UserRecord record = BackendState.get().getUser(me.getIdx());
        record.nickname = "Mia";
        // sync writes the edited record back to the backend state, so the nickname is what the
        // login and profile answers carry.
        BackendState.get().sync(record);
        // Adds the difference needed to bring the balance to exactly 4321; a balance of 100 gets
        // 4221 added.
        socketServer.getState().addCash(me.getIdx(), 4321 - socketServer.getState().cash(me.getIdx()));

        HomeActivity home = loginAndGoHome(me);
        MeFragment page = openMeTab(home);
        // the profile answer (no label for a plain user) is bound
        await("the profile answer is shown",
                () -> page.requireView().findViewById(R.id.tvUserLabel).getVisibility() == android.view.View.GONE);

        assertEquals("Mia", text(page, R.id.tvNickname));
        assertEquals("IDX:" + me.getIdx(), text(page, R.id.tv_idx));
        assertTrue(text(page, R.id.tv_cash), text(page, R.id.tv_cash).contains("4321"));
        // The profile request was made for this account's idx, not just some account.
        assertEquals(String.valueOf(me.getIdx()), backend.lastCall("/UserInfo/GetUserInfo").param("useridx"));
    }

    @Test
    public void meTabHidesTheVipAndLuckySectionsOfAnAccountWithoutThem() throws Exception {
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550650"), "5550650").blockingFirst();
        // An account left as the login created it, with none of the extra sections.
        MeFragment page = openMeTab(loginAndGoHome(me));
        // the profile answer carries no VIP or lucky number info
        await("the profile answer is shown",
                () -> page.requireView().findViewById(R.id.tvUserLabel).getVisibility() == android.view.View.GONE);

        // Both sections are looked up inside their shared container, so a view of the same id
        // elsewhere on the page cannot satisfy the check.
        android.view.View sections = page.requireView().findViewById(R.id.layoutVipLucky);
        assertEquals(android.view.View.GONE, sections.findViewById(R.id.vipLayout).getVisibility());
        assertEquals(android.view.View.GONE, sections.findViewById(R.id.luckyLayout).getVisibility());
    }

    @Test
    public void coinEntryOpensTheRechargePageAndAPaymentStaysUnpaid() throws Exception {
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550700"), "5550700").blockingFirst();
        // Read from the socket state before login, so the comparison at the end does not depend on
        // what the app was told.
        long cashBefore = socketServer.getState().cash(me.getIdx());
        HomeActivity home = loginAndGoHome(me);
        MeFragment page = openMeTab(home);

        // the coin entry of the page, whose tap the binding hands to the page's click handler
        android.view.View coinEntry = page.requireView().findViewById(R.id.me_recharge);
        assertNotNull("the me page shows its coin entry", coinEntry);
        // The view found by its layout id is also the view with the id that the page's click
        // handler handles.
        assertEquals(COIN_ENTRY, coinEntry.getId());
        // performClick returns true only when a click listener is attached, so a view that is
        // merely present would fail here.
        assertTrue("the coin entry can be tapped", coinEntry.performClick());
        Intent recharge = shadowOf(home).getNextStartedActivity();
        assertNotNull("the coin entry opens the recharge page", recharge);
        assertEquals(RechargeH5Activity.class.getName(), recharge.getComponent().getClassName());

        RechargeH5Activity screen = Robolectric.buildActivity(RechargeH5Activity.class, recharge).setup().get();
        WebView web = screen.findViewById(R.id.web);
        // The web view has not fetched anything; the shadow records only the URL the activity
        // asked it to load.
        String url = shadowOf(web).getLastLoadedUrl();
        // The page is the backend's own exchange page, carrying the signed-in account's idx and
        // token as query parameters.
        assertTrue(url, url.startsWith("http://" + backend.getTestDomain() + "/Pay/ExChange?"));
        assertTrue(url, url.contains("useridx=" + me.getIdx()));
        assertTrue(url, url.contains("token=" + me.getToken()));

        // the page asks to pay 6 coins' worth with WeChat
        JsInjection js = (JsInjection) shadowOf(web).getJavascriptInterface("android");
        // Calls the payment hook directly, as the page's script would, with a payment method and
        // an amount of 6.
        js.onPay("wechat", "6");
        // Idling lets the answer to the payment request run and show its toast before the toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("WeChat Pay is not available", ShadowToast.getTextOfLatestToast());
        // Checked on both sides: the backend balance and the app's own copy of the account both
        // keep the value read before the payment.
        assertEquals(cashBefore, socketServer.getState().cash(me.getIdx()));
        assertEquals(cashBefore, User.get().getCash());
        // The recharge page stays open after a refused payment.
        assertFalse(screen.isFinishing());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen
    public void settingsLogoutReturnsToLoginWithTheUserCleared() throws Exception {
        // The account is created on the backend by phone code and then signed into the app.
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550800"), "5550800").blockingFirst();
        HomeActivity home = loginAndGoHome(me);
        MeFragment page = openMeTab(home);
        // The app's user is the signed-in account before logout, so the checks after logout show a
        // real change.
        assertEquals(me.getIdx(), User.get().getIdx());

        SettingActivity screen = openSettings(home, page);
        // its account security row opens the account security screen
        TextView security = screen.findViewById(R.id.security_layout);
        // The row's label is asserted as it is shown on screen, and its tap checked by the screen
        // it starts.
        assertEquals("Account security", security.getText().toString());
        security.performClick();
        Intent safe = shadowOf(screen).getNextStartedActivity();
        assertEquals(AccountSafeActivity.class.getName(), safe.getComponent().getClassName());
        // and its switch account row lists the account signed in on this device
        screen.findViewById(R.id.switch_account_layout).performClick();
        Intent switchAccount = shadowOf(screen).getNextStartedActivity();
        // The account list is built from the switch row's intent and reads the device's signed-in
        // accounts.
        SwitchAccountActivity accounts = Robolectric.buildActivity(SwitchAccountActivity.class, switchAccount).setup().get();
        androidx.recyclerview.widget.RecyclerView accountList = accounts.findViewById(R.id.rv_account);
        // Only one account has signed in on this device, so the list has exactly one entry, the
        // current one.
        assertEquals(1, accountList.getAdapter().getItemCount());
        assertEquals(String.valueOf(me.getIdx()), ((SimpleUser) ((SwitchAccountAdapter) accountList.getAdapter()).getItem(0)).getIdx());
        // its live notifications row opens the followed anchors' push settings
        screen.findViewById(R.id.live_push_layout).performClick();
        // The push settings start is checked by class only; the screen itself is not built here.
        assertEquals(LivePushSettingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // its hide row opens the hide settings, whose rows toggle and keep their switches
        screen.findViewById(R.id.rl_hide).performClick();
        Intent hideIntent = shadowOf(screen).getNextStartedActivity();
        // Built from the intent so the setting screen's stored state is read as a real start would
        // read it.
        UserHideSettingActivity hide = Robolectric.buildActivity(UserHideSettingActivity.class, hideIntent).setup().get();
        ArrayList<String> hideTexts = new ArrayList<>();
        JobTestSupport.collectTexts(hide.findViewById(android.R.id.content), hideTexts);
        assertTrue(hideTexts.toString(), hideTexts.contains(hide.getString(R.string.hide_setting_enter)));
        ((android.view.View) hide.findViewById(R.id.sw_first_row).getParent()).performClick();
        // The tap is on the row, the switch's parent, and the switch follows it.
        assertTrue(((androidx.appcompat.widget.SwitchCompat) hide.findViewById(R.id.sw_first_row)).isChecked());
        // A second screen from the same intent reads stored values, so checked switches here prove
        // the toggle was saved rather than only drawn.
        UserHideSettingActivity again = Robolectric.buildActivity(UserHideSettingActivity.class, hideIntent).setup().get();
        assertTrue(((androidx.appcompat.widget.SwitchCompat) again.findViewById(R.id.sw_first_row)).isChecked());
        // Only the tapped row changed; the second row keeps its unchecked state.
        assertFalse(((androidx.appcompat.widget.SwitchCompat) again.findViewById(R.id.sw_second_row)).isChecked());
        screen.findViewById(R.id.logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Logout asks first; the confirmation is the latest dialog shown.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the logout work the positive button posted before its results are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The login start is recorded on the application, not on the settings screen, so it is
        // read from the application's queue.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("logout opens the login screen", login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(User.get().isLogin());
        // Logout clears the account's fields as well as its login flag; the cash reads 0
        // afterwards.
        assertEquals(0, User.get().getCash());
        // The socket logout finishes on its own thread, so it is awaited instead of asserted at
        // once.
        await("the socket session ends", () -> !BaseSocket.getInstance().isLoggedIn());
    }

    @Test
    public void fansListRowsOpenTheUserCentreAndFollowBackIsRecorded() throws Exception {
        // The new account that the two anchors below will follow.
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550900"), "5550900").blockingFirst();
        BackendState.UserRecord fan = BackendState.get().liveAnchors().get(0);
        // follow's first idx follows the second, so each of these two anchors becomes a fan of
        // this account.
        BackendState.get().follow(fan.idx, me.getIdx(), true);
        BackendState.get().follow(BackendState.get().liveAnchors().get(1).idx, me.getIdx(), true);
        HomeActivity home = loginAndGoHome(me);
        MeFragment page = openMeTab(home);
        // the page counts the two fans the login answer carries
        assertEquals("2\n粉丝", text(page, R.id.tvFansCount));

        // A tap on the fan count opens the fans list.
        page.requireView().findViewById(R.id.tvFansCount).performClick();
        Intent fansIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(MeFansActivity.class.getName(), fansIntent.getComponent().getClassName());
        MeFansActivity fans = Robolectric.buildActivity(MeFansActivity.class, fansIntent).setup().get();
        androidx.recyclerview.widget.RecyclerView list = fans.findViewById(R.id.recycler_view);
        // The rows come from a request, so the count is awaited.
        await("both fans listed", () -> list.getAdapter().getItemCount() == 2);
        // A zero spec is UNSPECIFIED, so the list measures to its full content height and both
        // rows get laid out as children.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("rows drawn", 2, list.getChildCount());
        assertTrue("rows drawn on the screen", shownTexts(fans).contains(fan.nickname));

        // The adapter's order of fans is not assumed: row 0 is used when item 0 is the chosen fan,
        // else row 1, which works because exactly two rows exist.
        int row = ((com.zalveren.miaolive.model.Fans) ((com.zalveren.miaolive.ui.adapter.MeFollowFansAdapter)
                list.getAdapter()).getItem(0)).getUserIdx() == fan.idx ? 0 : 1;
        list.getChildAt(row).performClick();
        Intent userCentre = shadowOf(fans).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), userCentre.getComponent().getClassName());
        // its detail tab lists the fan's fields, each under its title (the IDX row)
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class, userCentre).setup().get();
        // shownTexts lays out the whole window as a side effect, which places the tab pages before
        // their texts are polled.
        shownTexts(centre); // the screen's first layout, which puts the tabs' pages in place
        await("the fan's detail rows", () -> shownTexts(centre).contains(String.valueOf(fan.idx)));
        // The idx value and its IDX title both appear on screen.
        assertTrue(shownTexts(centre).contains("IDX"));

        // The fans list is still alive behind the user centre, so its row's follow-back button can
        // still be tapped.
        list.getChildAt(row).findViewById(R.id.ivEachFans).performClick();
        // Follow-back means this account now follows the fan, the reverse of the fan relation set
        // up above.
        await("the follow-back reaches the backend", () -> BackendState.get().isFollowing(me.getIdx(), fan.idx));
        // the fan's page: its more-actions sheet shows how the fan signs in
        centre.findViewById(R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is found by type among the centre's fragments, since no tag is used to look it
        // up.
        Fragment more = centre.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.zalveren.miaolive.ui.fragment.UserInfoMoreDf).findFirst().get();
        more.requireView().findViewById(R.id.user_info_action_show_login_info).performClick();
        androidx.recyclerview.widget.RecyclerView info = more.requireView().findViewById(R.id.rvLoginInfo);
        // The rows arrive with a request, so each poll lays the list out again before collecting
        // its texts.
        await("the login info", () -> {
            info.measure(0, 0);
            info.layout(0, 0, 1080, 1920);
            java.util.List<String> lines = new java.util.ArrayList<>();
            JobTestSupport.collectTexts(info, lines);
            // The label uses a full-width colon, so a line written with a plain colon would not
            // match.
            return lines.contains("IDX：" + fan.idx);
        });
    }

    @Test
    public void theFollowListsPushSettingsNameEachFollowedAnchor() throws Exception {
        // This time the account follows the two anchors, so they count toward its follows, not its
        // fans.
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5551100"), "5551100").blockingFirst();
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(0);
        BackendState.UserRecord second = BackendState.get().liveAnchors().get(1);
        BackendState.get().follow(me.getIdx(), anchor.idx, true);
        BackendState.get().follow(me.getIdx(), second.idx, true);
        HomeActivity home = loginAndGoHome(me);
        MeFragment page = openMeTab(home);
        // the page counts the two follows the login answer carries
        assertEquals("2\n关注", text(page, R.id.tvFollowCount));

        page.requireView().findViewById(R.id.tvFollowCount).performClick();
        // The follows screen is built from the intent the follow count's tap started.
        MeFollowActivity follows = Robolectric.buildActivity(MeFollowActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // the follow list draws both followed anchors
        await("both follows listed", () -> shownTexts(follows).contains(anchor.nickname)
                && shownTexts(follows).contains(second.nickname));
        follows.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_setting));
        Intent push = shadowOf(follows).getNextStartedActivity();
        assertEquals(LivePushSettingActivity.class.getName(), push.getComponent().getClassName());
        LivePushSettingActivity settings = Robolectric.buildActivity(LivePushSettingActivity.class, push).setup().get();
        android.view.View content = settings.findViewById(android.R.id.content);
        // The push settings list loads from a request, so each poll lays out the content again
        // before reading its texts.
        await("the followed anchor named", () -> {
            content.measure(0, 0);
            content.layout(0, 0, 1080, 1920);
            ArrayList<String> texts = new ArrayList<>();
            JobTestSupport.collectTexts(content, texts);
            return texts.contains(anchor.nickname);
        });
    }

    @Test
    public void theShopsMyGuardRowOpensTheGuardPage() throws Exception {
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5551000"), "5551000").blockingFirst();
        // a guard bought for an anchor (the room's guard page buys it with coins)
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(0);
        // buyGuard returns true when the purchase is recorded, so the guard list has an entry to
        // show.
        assertTrue(BackendState.get().buyGuard(me.getIdx(), anchor.idx, 30));
        HomeActivity home = loginAndGoHome(me);
        MeFragment page = openMeTab(home);

        androidx.recyclerview.widget.RecyclerView shop = page.requireView().findViewById(R.id.rvShop);
        // Measured unspecified and laid out 400 px tall; the equality that follows holds only if
        // every shop row fits in that height.
        shop.measure(0, 0);
        shop.layout(0, 0, 1080, 400);
        assertEquals("every shop row drawn", shop.getAdapter().getItemCount(), shop.getChildCount());
        // "my guard" is the shop's last row
        shop.getChildAt(shop.getChildCount() - 1).performClick();
        Intent guard = shadowOf(home).getNextStartedActivity();
        assertNotNull("the row opens its page", guard);
        assertEquals(MeGuardActivity.class.getName(), guard.getComponent().getClassName());
        // the guard page lists the guarded anchor
        MeGuardActivity guards = Robolectric.buildActivity(MeGuardActivity.class, guard).setup().get();
        await("the guarded anchor listed", () -> shownTexts(guards).contains(anchor.nickname));
        // the tab counts come from the guard list's answer
        await("the tab counts the guard", () -> shownTexts(guards).contains(guards.getString(R.string.my_guard, 1)));

        // the row's guard icon opens the guard page, its contact button the contact dialog
        com.zalveren.miaolive.ui.fragment.guard.MeGuardFragment list = guards.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.zalveren.miaolive.ui.fragment.guard.MeGuardFragment)
                .map(f -> (com.zalveren.miaolive.ui.fragment.guard.MeGuardFragment) f).findFirst().get();
        androidx.recyclerview.widget.RecyclerView rows = list.requireView().findViewById(R.id.recycler_view);
        // The first row's guard icon opens the guard web dialog as a child fragment of the list
        // page.
        rows.getChildAt(0).findViewById(R.id.iv_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The guard web dialog is found by its tag in the list page's child fragment manager.
        assertNotNull(list.getChildFragmentManager().findFragmentByTag("WebGuardDialogFragment"));
        rows.getChildAt(0).findViewById(R.id.tv_weixin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The contact dialog shares the same child fragment manager and is likewise found by tag.
        Fragment contact = list.getChildFragmentManager().findFragmentByTag("GuardWeiXinDialogFragment");
        ((android.widget.EditText) contact.requireView().findViewById(R.id.et_input)).setText("wx-5550920");
        contact.requireView().findViewById(R.id.tv_submit).performClick();
        // The dialog closes only after the submission's answer, so it is awaited before the
        // backend is read.
        await("the contact dialog closes", () -> !contact.isAdded());
        // The backend stores the contact for this account and this guarded anchor.
        assertEquals("wx-5550920", BackendState.get().guardContact(me.getIdx(), anchor.idx));
    }

    @Test
    public void switchAccountSignsInAsTheTappedAccountAndHomeShowsIt() throws Exception {
        // Both accounts are created on the backend, but only the first one is signed into the app.
        ThirdUser first = LiveApi.smsLogin(BackendState.get().sendSmsCode("5551200"), "5551200").blockingFirst();
        BackendState.UserRecord firstRecord = BackendState.get().getUser(first.getIdx());
        firstRecord.nickname = "Nora First";
        BackendState.get().sync(firstRecord);
        // The first account follows one anchor, which the me page checks after switching back.
        BackendState.get().follow(first.getIdx(), BackendState.get().liveAnchors().get(0).idx, true);
        ThirdUser second = LiveApi.smsLogin(BackendState.get().sendSmsCode("5551201"), "5551201").blockingFirst();
        HomeActivity home = loginAndGoHome(first);
        SettingActivity settings = openSettings(home, openMeTab(home));

        // "add account": the login screen, where the second account signs in and the list closes
        settings.findViewById(R.id.switch_account_layout).performClick();
        // The switch row starts the account list, read from the settings screen's queue.
        SwitchAccountActivity accounts = opened(settings, SwitchAccountActivity.class);
        TextView add = accounts.findViewById(R.id.tv_add_account);
        assertEquals("Add account", add.getText().toString());
        // The add-account button starts a login screen.
        add.performClick();
        Intent loginIntent = shadowOf(accounts).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<LoginActivity> login =
                Robolectric.buildActivity(LoginActivity.class, loginIntent).setup();
        // Signing in from this login screen is what makes the account list close.
        login.get().loginThirdUser(second, 13);
        // Three things must all hold: the app's user is the second account, the account list is
        // finishing, and the login has started its next screen.
        await("the second account signed in", () -> User.get().getIdx() == second.getIdx() && accounts.isFinishing()
                && shadowOf(login.get()).peekNextStartedActivity() != null);
        // That next screen is home.
        assertEquals(HomeActivity.class.getName(), shadowOf(login.get()).getNextStartedActivity().getComponent().getClassName());
        // The login screen is torn down, as a finished screen would be on a device.
        login.pause().stop().destroy();

        // the list again: both accounts, the second one current; the first one's switch button
        settings.findViewById(R.id.switch_account_layout).performClick();
        SwitchAccountActivity again = opened(settings, SwitchAccountActivity.class);
        androidx.recyclerview.widget.RecyclerView rows = again.findViewById(R.id.rv_account);
        // Laid out unspecified so both rows become children that can be read.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Rows come in sign-in order, the first account before the second.
        assertEquals(2, rows.getChildCount());
        android.view.View firstRow = rows.getChildAt(0);
        assertEquals(String.valueOf(first.getIdx()), ((TextView) firstRow.findViewById(R.id.idText)).getText().toString());
        // Only the second account's row shows the current-account mark.
        assertEquals(android.view.View.GONE, firstRow.findViewById(R.id.currentIcon).getVisibility());
        assertEquals(android.view.View.VISIBLE, rows.getChildAt(1).findViewById(R.id.currentIcon).getVisibility());
        TextView switchButton = firstRow.findViewById(R.id.switchButton);
        assertEquals("Switch", switchButton.getText().toString());

        // the title bar's edit action: delete buttons in place of the switch buttons; one takes the
        // second account off the list, and the action again brings the switch buttons back
        shadowOf(Looper.getMainLooper()).idle();
        TextView edit = JobTestSupport.find(again.findViewById(R.id.toolbar), ActionMenuItemView.class);
        assertEquals("Edit", edit.getText().toString());
        // In edit mode each row's switch button is hidden and a delete button is shown in its
        // place.
        edit.performClick();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(android.view.View.GONE, rows.getChildAt(0).findViewById(R.id.switchButton).getVisibility());
        TextView delete = rows.getChildAt(1).findViewById(R.id.deleteButton);
        assertEquals("Delete", delete.getText().toString());
        assertEquals(android.view.View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // A second of looper time lets the removal and the list's change run before the rows are
        // laid out again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(1, rows.getChildCount());
        // The removal reaches the stored sign-in list too, not only the rows on screen.
        assertEquals(1, LoginManager.getInstance(again).getSignedInAccounts().size());
        // A second tap on the edit action leaves edit mode, so the switch button is shown again.
        edit.performClick();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        switchButton = rows.getChildAt(0).findViewById(R.id.switchButton);
        assertEquals(String.valueOf(first.getIdx()), ((TextView) rows.getChildAt(0).findViewById(R.id.idText)).getText().toString());
        assertEquals(android.view.View.VISIBLE, switchButton.getVisibility());
        switchButton.performClick();
        // Switching signs the first account in again and closes the list.
        await("the first account signed in again", () -> User.get().getIdx() == first.getIdx() && again.isFinishing());

        // home opens for it: the me page shows the first account and its follow
        HomeActivity switched = opened(again, HomeActivity.class);
        // The me page of the home screen that the switch started shows the first account's
        // nickname and its follow count.
        MeFragment page = openMeTab(switched);
        assertEquals("Nora First", text(page, R.id.tvNickname));
        assertEquals("1\n关注", text(page, R.id.tvFollowCount));
    }

    @Test
    public void feedbackFromTheSettingsReachesTheServer() throws Exception {
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5551300"), "5551300").blockingFirst();
        HomeActivity home = loginAndGoHome(me);
        SettingActivity settings = openSettings(home, openMeTab(home));
        // The feedback row starts the opinion screen.
        settings.findViewById(R.id.vote_layout).performClick();
        OpinionActivity opinion = opened(settings, OpinionActivity.class);
        android.widget.EditText content = opinion.findViewById(R.id.opinion_content);

        // blanks only: refused on the page, nothing sent
        content.setText("    ");
        // The blank text is refused on the page itself, so nothing reaches the backend.
        opinion.findViewById(R.id.opinion_submit).performClick();
        assertEquals(opinion.getString(R.string.opinion_null), ShadowToast.getTextOfLatestToast());
        // No feedback is recorded for this account after the refused submit.
        assertTrue(backend.feedbackOf(me.getIdx()).isEmpty());

        content.setText("The gift panel closes when I rotate the phone");
        ((android.widget.EditText) opinion.findViewById(R.id.opinion_contact)).setText("mia@example.org");
        // The submit is made with both the feedback text and a contact filled in.
        opinion.findViewById(R.id.opinion_submit).performClick();
        // the page stays until the answer: a finished page is destroyed, and its request with it
        assertFalse(opinion.isFinishing());
        // The thanks toast comes with the answer, and the page finishes only then.
        await("the thanks", () -> opinion.getString(R.string.opinion_ok).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(opinion.isFinishing());
        // Exactly one entry is stored, holding the content first and the contact second.
        assertEquals(1, backend.feedbackOf(me.getIdx()).size());
        assertEquals("The gift panel closes when I rotate the phone", backend.feedbackOf(me.getIdx()).get(0)[0]);
        assertEquals("mia@example.org", backend.feedbackOf(me.getIdx()).get(0)[1]);
    }

    @Test
    public void followingAStarAnchorOffersItsLivePushSwitch() throws Exception {
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5551400"), "5551400").blockingFirst();
        // a made-up star anchor: his record's star level
        BackendState.UserRecord star = BackendState.get().findOrCreateByPhone("5551401");
        star.nickname = "Vera Star";
        star.starLevel = 2;
        // follow's first idx follows the second: both anchors become fans, so they appear in this
        // account's fans list.
        BackendState.get().follow(star.idx, me.getIdx(), true);
        BackendState.get().follow(BackendState.get().liveAnchors().get(0).idx, me.getIdx(), true);
        // the star's row: its user centre, where "follow" offers the star's live push
        UserCenterActivity centre = openFansCentre(me, star.nickname);
        await("the star's page", () -> shownTexts(centre).contains(star.nickname));
        // Following is sent to the backend; the push switch only appears once the follow has
        // taken.
        centre.findViewById(R.id.tv_follow).performClick();
        await("the follow reaches the backend", () -> BackendState.get().isFollowing(me.getIdx(), star.idx));
        await("the push switch", () -> shownTexts(centre).contains(centre.getString(R.string.tips_follow_push_name, star.nickname)));
        centre.findViewById(R.id.switch_push).performClick();
        // The switch's tap is awaited on the backend, where the push flag for this pair of
        // accounts turns on.
        await("the push is on", () -> BackendState.get().isFollowPush(me.getIdx(), star.idx));
    }

    /** A live anchor's user centre shows him live, and a tap on his status opens his room. */
    @Test
    public void aLiveAnchorsUserCentreShowsHimLiveAndOpensHisRoom() throws Exception {
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5551500"), "5551500").blockingFirst();
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(0);
        // The anchor follows this account, so he is in its fans list.
        BackendState.get().follow(anchor.idx, me.getIdx(), true);
        UserCenterActivity centre = openFansCentre(me, anchor.nickname);
        await("the anchor's page, live", () -> shownTexts(centre).contains(anchor.nickname)
                && centre.findViewById(R.id.llOnline).getVisibility() == android.view.View.VISIBLE);
        centre.findViewById(R.id.fl_anchor_status).performClick();
        assertEquals(RoomActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    /** A fan's page that can't load (the network is gone) says so, and the app stays. */
    @Test
    public void aUserCentreThatCannotLoadSaysSoAndTheAppStays() throws Exception {
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5551600"), "5551600").blockingFirst();
        // One fan, so the list has a single row to tap.
        BackendState.get().follow(BackendState.get().liveAnchors().get(0).idx, me.getIdx(), true);
        HomeActivity home = loginAndGoHome(me);
        openMeTab(home).requireView().findViewById(R.id.tvFansCount).performClick();
        MeFansActivity fans = opened(home, MeFansActivity.class);
        androidx.recyclerview.widget.RecyclerView list = fans.findViewById(R.id.recycler_view);
        await("the fan listed", () -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Stopping the HTTP stub before the tap makes every request from the user centre fail.
        backend.stop();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        java.util.List<Throwable> uncaught = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Throwables from the main thread are collected instead of ending the run, so a crash
        // becomes a clear assertion below.
        main.setUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            list.getChildAt(0).performClick();
            UserCenterActivity centre = opened(fans, UserCenterActivity.class);
            String failed = centre.getString(R.string.live_request_failed);
            // Stops waiting on either a crash or the failure toast, whichever comes first.
            await("the failure shown", () -> !uncaught.isEmpty() || failed.equals(ShadowToast.getTextOfLatestToast()));
            assertTrue("the main thread threw: " + uncaught, uncaught.isEmpty());
        } finally {
            // The earlier handler is put back even when an assertion fails, so later tests see the
            // usual behaviour.
            main.setUncaughtExceptionHandler(handler);
        }
    }

    /** Home's me tab, its fans list, and the user centre that a tap on the named fan's row opens. */
    private UserCenterActivity openFansCentre(ThirdUser me, String nickname) throws InterruptedException {
        // Signs in, opens the me tab, then its fans list.
        HomeActivity home = loginAndGoHome(me);
        openMeTab(home).requireView().findViewById(R.id.tvFansCount).performClick();
        MeFansActivity fans = opened(home, MeFansActivity.class);
        // Waits until the named fan is drawn on screen, which also lays out the list's rows.
        await("the fan listed", () -> shownTexts(fans).contains(nickname));
        androidx.recyclerview.widget.RecyclerView list = fans.findViewById(R.id.recycler_view);
        // Taps each row showing the name; if none does, the opened call that follows fails its
        // assertion.
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<String> texts = new ArrayList<>();
            JobTestSupport.collectTexts(list.getChildAt(i), texts);
            if (texts.contains(nickname)) {
                list.getChildAt(i).performClick();
            }
        }
        return opened(fans, UserCenterActivity.class);
    }

    /**
     * Lays out the whole window at exactly 1080×1920 and then collects its texts, so each call
     * also refreshes the layout.
     */
    private static ArrayList<String> shownTexts(android.app.Activity screen) {
        android.view.View content = screen.getWindow().getDecorView();
        content.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        ArrayList<String> texts = new ArrayList<>();
        // The texts are collected from the whole window after that layout, so they reflect what it
        // now shows.
        JobTestSupport.collectTexts(content, texts);
        return texts;
    }
}
