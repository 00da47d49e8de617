/*
 * Account flows run in Robolectric: the tests build activities, click views and type text, while a
 * local HttpBackend and SocketServer over BackendState.get() answer the app once pointAppAt
 * directs it to them. Outcomes are checked in User.get(), in BackendState records and accounts,
 * and in the request parameters that HttpBackend.lastCall recorded. Robolectric only records the
 * activities the app starts, so tests take the next started Intent and build that activity
 * themselves. phoneAccount prepares a record and signIn fills the account page and taps Log in;
 * accountSafePage and changePasswordPage continue from there through settings.
 */
package com.zalveren.miaolive.ui;

import static com.zalveren.miaolive.ui.JobTestSupport.pointAppAt;
import static com.zalveren.miaolive.ui.JobTestSupport.waitUntil;
import static com.zalveren.miaolive.ui.LoginJobTest.awaitStartedActivity;
import static com.zalveren.miaolive.ui.LoginJobTest.click;
import static com.zalveren.miaolive.ui.LoginJobTest.openAccountPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.AccountLogoutActivity;
import com.zalveren.miaolive.ui.activity.AccountSafeActivity;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.EditProfileActivity;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.activity.RealNameActivity;
import com.zalveren.miaolive.ui.activity.PhoneActivity;
import com.zalveren.miaolive.ui.activity.PhoneBindActivity;
import com.zalveren.miaolive.ui.activity.SettingActivity;
import com.zalveren.miaolive.ui.activity.SwitchAccountActivity;
import com.zalveren.miaolive.ui.fragment.EditPasswordFragment;
import com.zalveren.miaolive.ui.fragment.accountLogout.AccountLogoutFragment;
import com.zalveren.miaolive.ui.fragment.accountLogout.LogoutCheckingFragment;
import com.zalveren.miaolive.ui.view.LoginEditView;
import com.zalveren.miaolive.ui.view.SignatureDialogFragment;
import com.zalveren.miaolive.wxapi.WXEntryActivity;
import com.zalveren.stub.backend.BackendState;
import com.zalveren.stub.backend.HttpBackend;
import com.zalveren.stub.backend.SocketServer;
import com.zalveren.stub.backend.SocketState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import j.f.h.z;


/** Account jobs from the launcher: the signed-in user's state, SMS codes, passwords, the phone wizard. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    /**
     * Both servers start fresh on free ports before each test and stop in stopBackend().
     */
    private SocketServer socketServer;
    private HttpBackend http;

    @Before
    public void startBackend() throws Exception {
        socketServer = SocketServer.startWith(BackendState.get(), 0);
        http = HttpBackend.start(0);
        // Runs before any test builds an activity, so the app's requests and its socket connection
        // reach these two servers.
        pointAppAt(http, socketServer);
        JobTestSupport.signedOut();
    }

    @After
    public void stopBackend() {
        // BaseSocket.getInstance() is shared across tests, so it is logged out before the socket
        // server it talks to stops.
        BaseSocket.getInstance().logout();
        socketServer.stop();
        http.stop();
        // Undoes the computation scheduler handler that the registration test installs; otherwise
        // that TestScheduler would stay installed, and timed work in later tests would never run
        // unless triggered.
        RxJavaPlugins.reset();
        // Fails the test if any subscriber error was recorded while it ran.
        JobTestSupport.assertNoSubscriberErrors();
    }

    /** A phone account signs in: its state comes with the login, so home does not ask to bind a phone. */
    @Test
    public void aPhoneAccountSignsInWithItsStateAndHomeDoesNotAskToBind() throws Exception {
        BackendState.UserRecord record = phoneAccount("13911112222", "Pw2468");
        // The socket-side account for the same idx gets its lottery and star values before
        // sign-in, so they must arrive with the login itself.
        SocketState.Account account = BackendState.get().account(record.idx);
        account.lotPrivilege = 1;
        account.lotRange = 2;
        account.starLevel = 3;

        LoginActivity activity = signIn("13911112222", "Pw2468");
        // awaitStartedActivity yields the Intent the login page starts next, here home, or null if
        // there is none.
        Intent home = awaitStartedActivity(activity);
        assertNotNull("login did not open home", home);
        User user = User.get();
        assertTrue(user.isBindPhone());
        assertEquals("13911112222", user.getPhoneNum());
        assertTrue(user.isNewUser());
        assertEquals(1, user.getLotPrivilege());
        assertEquals(2, user.getLotRange());
        assertEquals(3, user.getStarAnchor().getStarLevel());
        assertEquals(record.idx, user.getLiveId());
        // The live URL comes as a template that still holds a %s placeholder.
        assertTrue(user.getLiveUrl().contains("%s"));
        // Real-name status is -1 for this account, which has submitted nothing.
        assertEquals(-1, user.getRealNameAuth().getStatus());

        // Home is built from that Intent and the main looper idled, so its posted work, including
        // any bind-phone prompt, has run before the check.
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("a bound phone is not asked for",
                homeActivity.getSupportFragmentManager().findFragmentByTag("DialogUtil.bindPhone"));
    }

    /** Forgotten password: a code to the phone, a new password, and the account signs in with it. */
    @Test
    public void aForgottenPasswordIsResetWithTheTextedCodeAndTheNewOneSignsIn() throws Exception {
        BackendState.UserRecord record = phoneAccount("13855556666", "Old111");
        // The page is built by hand; openAccountPage switches to the account page, and
        // tv_forget_pw opens the reset form that current() returns.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(openAccountPage(activity).requireView().findViewById(R.id.tv_forget_pw));
        View page = LoginJobTest.current(activity).requireView();
        ((EditText) page.findViewById(R.id.phone_input)).setText("13855556666");
        TextView send = page.findViewById(R.id.sendCodeButton);
        click(send);
        // Waits until the backend has recorded a code for the number and the send button is
        // disabled, meaning its countdown has started.
        waitUntil(() -> BackendState.get().smsCodeSentTo("13855556666") != null && !send.isEnabled());
        ((EditText) page.findViewById(R.id.captchaInput)).setText(BackendState.get().smsCodeSentTo("13855556666"));
        ((LoginEditView) page.findViewById(R.id.passwordInput)).editText.setText("New2024x");
        click(page.findViewById(R.id.submitButton));

        Intent home = awaitStartedActivity(activity);
        assertNotNull("the new password did not sign in", home);
        // The reset signs in directly and opens home.
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(record.idx, User.get().getIdx());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.forget_password_success),
                ShadowToast.getTextOfLatestToast());
        // LoginManager now holds the new password as the saved one.
        assertEquals("New2024x", LoginManager.getInstance(activity).getSavedPassword());
    }

    /** Register from the account page: the phone wizard's number, code and password, profile; then signed in. */
    @Test
    public void aNewUserRegistersThroughThePhoneWizardAndIsSignedIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(openAccountPage(login).requireView().findViewById(R.id.btn_quick_register));
        // Quick register starts PhoneActivity; Robolectric only records the Intent, so the wizard
        // is built from it.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(PhoneActivity.class.getName(), intent.getComponent().getClassName());
        PhoneActivity wizard = Robolectric.buildActivity(PhoneActivity.class, intent).setup().get();
        // the code step's countdown runs on this clock
        TestScheduler clock = new TestScheduler();
        // Installed after the wizard is built but before the number is submitted, so the code
        // step's countdown is scheduled on it; time then moves only through advanceTimeBy or
        // triggerActions.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);

        ((EditText) step(wizard).findViewById(R.id.phone_input)).setText("13766667777");
        click(step(wizard).findViewById(R.id.next_btn));
        // The code step is recognised by its etCaptcha field; step() idles the looper on each poll
        // so the fragment swap commits.
        waitUntil(() -> step(wizard).findViewById(R.id.etCaptcha) != null);
        View code = step(wizard);
        // the countdown runs out: "Get code again" passes the captcha again and counts down once more
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        TextView resend = code.findViewById(R.id.tvCountdown);
        waitUntil(() -> login.getString(R.string.get_verify_code_again).contentEquals(resend.getText()));
        assertTrue(resend.isEnabled());
        click(resend);
        // Each poll fires the actions already due without moving the clock, until the restarted
        // countdown shows its first value of 59.
        waitUntil(() -> {
            clock.triggerActions();
            return login.getString(R.string.regain_captcha, 59).contentEquals(resend.getText());
        });
        assertFalse(resend.isEnabled());
        ((EditText) code.findViewById(R.id.etCaptcha)).setText(BackendState.get().smsCodeSentTo("13766667777"));
        ((EditText) code.findViewById(R.id.etPassword)).setText("Abc123");
        click(code.findViewById(R.id.btn_post));
        // The profile step is recognised by its finish_btn.
        waitUntil(() -> step(wizard).findViewById(R.id.finish_btn) != null);
        ((EditText) step(wizard).findViewById(R.id.nickname)).setText("Nova");
        click(step(wizard).findViewById(R.id.finish_btn));

        waitUntil(wizard::isFinishing);
        // Scans all users for the phone; if several matched, the last one would win.
        BackendState.UserRecord made = null;
        for (BackendState.UserRecord user : BackendState.get().allUsers()) {
            if ("13766667777".equals(user.phone)) made = user;
        }
        assertNotNull(made);
        assertEquals("Nova", made.nickname);
        assertEquals("Abc123", made.password);
        // The signed-in user is the newly made record.
        assertEquals(made.idx, User.get().getIdx());
        assertTrue(User.get().isBindPhone());
    }

    /** Real name from the profile: name and ID, the camera, the face check, the server's signed result. */
    @Test
    public void aRealNameSubmitPassesTheFaceCheckAndMarksTheUserVerified() throws Exception {
        BackendState.UserRecord record = phoneAccount("13100007777", "Pw1357");
        // Waits for the Intent that opens home, then for User.get() to carry this idx.
        assertNotNull(awaitStartedActivity(signIn("13100007777", "Pw1357")));
        waitUntil(() -> User.get().getIdx() == record.idx);
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns true only when a click listener ran, so this also checks that the
        // row reacts.
        assertTrue(profile.findViewById(R.id.real_name_layout).performClick());
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(RealNameActivity.class.getName(), intent.getComponent().getClassName());

        // Granted before RealNameActivity is built, since its face check uses the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) realName.findViewById(R.id.name_edit)).setText("Li Lei");
        ((EditText) realName.findViewById(R.id.idnum_edit)).setText("11010519491231002X");
        // After submit the test waits only for the activity to finish; the toast, User.get() and
        // the backend account must then all show the verified state.
        realName.findViewById(R.id.tv_submit).performClick();

        waitUntil(realName::isFinishing);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.certification_success),
                ShadowToast.getTextOfLatestToast());
        assertTrue(User.get().getRealNameAuth().isRealNameAuth());
        // The ID card number comes back with its middle digits masked.
        assertEquals("1101****002X", User.get().getRealNameAuth().getIdCard());
        // The flag is set on the backend account too, not only in the app.
        assertTrue(BackendState.get().account(record.idx).realNameAuthed);
    }

    /** Forced real name with no attempts left: "Start live" shows no OK but the official WeChat to add. */
    @Test
    public void aForcedAccountWithNoAttemptsLeftIsToldToAddTheOfficialWeChat() throws Exception {
        BackendState.UserRecord record = phoneAccount("13100008888", "Pw2468");
        // Real name is forced on the backend account before sign-in, so home shows the real-name
        // notice as soon as it opens.
        BackendState.get().account(record.idx).realNameForce = true;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                awaitStartedActivity(signIn("13100008888", "Pw2468"))).setup().get();
        // realNameNotice returns that notice's view.
        View notice = JobTestSupport.realNameNotice(home);
        assertEquals(home.getString(R.string.need_weixin), ((TextView) notice.findViewById(R.id.real_name_title)).getText().toString());
        // The confirm button is hidden, leaving only the contact.
        assertEquals(View.GONE, notice.findViewById(R.id.dialog_real_confirm).getVisibility());
        // The expected handle is that of the contact with id 2 among the home contacts the HTTP
        // backend serves.
        String weiXin = http.home.contacts.stream().filter(c -> c.id == 2).findFirst().get().weiXin;
        TextView contact = notice.findViewById(R.id.tv_weixin);
        // The contact line fills in asynchronously, so it is polled until it reads weixin_contact
        // formatted with that handle.
        waitUntil("the contact", () -> home.getString(R.string.weixin_contact, weiXin).equals(contact.getText().toString()));
        assertTrue(contact.isShown());
    }

    /** A real-named star anchor not e-signed: home's signing page, its upload and confirm; the next sign-in asks no more. */
    @Test
    public void aStarAnchorSignsTheContractFromHomeAndIsNotAskedAgain() throws Exception {
        // Installed first, so every request in this flow, including the signing page and its
        // upload, goes through the interceptor; the list must stay empty.
        List<String> offMachine = refuseOffMachine();
        BackendState.UserRecord record = phoneAccount("13100009999", "Pw1357");
        SocketState.Account account = BackendState.get().account(record.idx);
        // Star level and real name are set on the socket account before sign-in; the real name
        // later appears as the upload's username.
        account.starLevel = 2;
        account.realName = "Mia Real";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                awaitStartedActivity(signIn("13100009999", "Pw1357"))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Home shows the signing page as a SignatureDialogFragment tagged with its simple class
        // name.
        View page = ((SignatureDialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(SignatureDialogFragment.class.getSimpleName())).requireView();
        String url = shadowOf((WebView) page.findViewById(R.id.sign_webview)).getLastLoadedUrl();
        try (java.io.InputStream in = home.getAssets().open(url.replace("file:///android_asset/", ""))) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<title>"));
        }

        // The upload is the signing step; the confirm follows it in the background.
        page.findViewById(R.id.upload_file_tv).performClick();
        // the success dialog comes once the confirm has answered; home's follow suggestions may show after it
        waitUntil("the confirm", () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d instanceof androidx.appcompat.app.AlertDialog));
        // By the time the dialog shows, the backend account is marked as signed.
        assertTrue(account.electronicSigned);
        // The first AlertDialog among those shown is taken, since home may show other dialogs
        // after it.
        androidx.appcompat.app.AlertDialog submitted = (androidx.appcompat.app.AlertDialog) ShadowDialog.getShownDialogs()
                .stream().filter(d -> d instanceof androidx.appcompat.app.AlertDialog).findFirst().get();
        // The upload request sent the real name, the idx as a string and the app name.
        HttpBackend.Call upload = http.lastCall("/sign/file");
        assertEquals("Mia Real", upload.param("username"));
        assertEquals(String.valueOf(record.idx), upload.param("Idx"));
        assertEquals(home.getString(R.string.app_name), upload.param("Froms"));
        // Confirming the success dialog closes the signing page.
        submitted.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag(SignatureDialogFragment.class.getSimpleName()));

        // Socket and User are both signed out before signing in again.
        BaseSocket.getInstance().logout();
        User.logout();
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class,
                awaitStartedActivity(signIn("13100009999", "Pw1357"))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The second login carries the signed flag, so home no longer shows the signing page.
        assertTrue(User.get().getStarAnchor().isElectronicSigned());
        assertNull(again.getSupportFragmentManager().findFragmentByTag(SignatureDialogFragment.class.getSimpleName()));
        // "[]" means no request went to any host other than 127.0.0.1.
        assertEquals("[]", offMachine.toString());
    }

    /** From now on the app's HTTP client refuses, and lists, every request to a host off this machine. */
    private static List<String> refuseOffMachine() {
        // CopyOnWriteArrayList, because the interceptor may add entries on a network thread while
        // the test reads the list.
        List<String> refused = new java.util.concurrent.CopyOnWriteArrayList<>();
        // newBuilder keeps the existing client's settings and adds the interceptor; the new client
        // is passed to z.A together with z.isDebug().
        z.A(z.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (!"127.0.0.1".equals(chain.request().url().host())) {
                refused.add(chain.request().url().toString());
                throw new java.io.IOException("off this machine: " + chain.request().url());
            }
            return chain.proceed(chain.request());
        }).build(), z.isDebug());
        return refused;
    }

    /** QQ on the login page: QQ authorises this machine, the app exchanges it for an account, home opens. */
    @Test
    public void theQqButtonSignsInWithTheQqIdentityAndOpensHome() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(LoginJobTest.current(activity).requireView().findViewById(R.id.iv_qq_login));
        // The QQ identity is sent as openid and must start with qq-.
        assertSignedInAndHomeOpened(activity, "QQ", "/Account/QQLogin", "openid", "qq-");
    }

    /** Facebook on the login page: Facebook answers this machine's token, /Account/Facebook signs in, home opens. */
    @Test
    public void theFacebookButtonSignsInWithTheFacebookTokenAndOpensHome() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        java.util.List<String> labels = new java.util.ArrayList<>();
        JobTestSupport.collectTexts(LoginJobTest.current(activity).requireView(), labels);
        // The login page must show all five service labels before one is tapped.
        assertTrue(labels.toString(), labels.containsAll(java.util.Arrays.asList("WeChat", "Weibo", "LINE", "Facebook", "Account")));
        click(LoginJobTest.current(activity).requireView().findViewById(R.id.tv_facebook_login));
        // Facebook's identity is sent as access_code and must start with fb-token-.
        assertSignedInAndHomeOpened(activity, "Facebook", "/Account/Facebook", "access_code", "fb-token-");
    }

    /** LINE on the login page: LINE's login page answers through the activity result, /Account/Line signs in, home opens. */
    @Test
    public void theLineButtonSignsInThroughLinesLoginPageAndOpensHome() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(LoginJobTest.current(activity).requireView().findViewById(R.id.tv_more_login));
        // The tap starts LINE's login page; the test builds that page from the recorded Intent.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertNotNull("LINE's login page", page);
        android.app.Activity line = Robolectric.buildActivity(
                Class.forName(page.getComponent().getClassName()).asSubclass(android.app.Activity.class), page).setup().get();
        // The page has set its result and finished as soon as it was created.
        assertTrue(line.isFinishing());
        // Its result code and Intent are delivered back to the login page as an activity result.
        shadowOf(activity).receiveResult(page, shadowOf(line).getResultCode(), shadowOf(line).getResultIntent());
        assertSignedInAndHomeOpened(activity, "LINE", "/Account/Line", "id", "line-");
    }

    /** WeChat on the login page: WeChat answers through WXEntryActivity, /ng/wcLogin signs in with its code, home opens. */
    @Test
    public void theWeChatButtonSignsInThroughWeChatsAnswerAndOpensHome() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(LoginJobTest.current(activity).requireView().findViewById(R.id.tv_mobile_login));
        // The tap leads to an Intent for WXEntryActivity, which the test builds so that it
        // answers.
        Intent answer = shadowOf(activity).getNextStartedActivity();
        assertNotNull("WeChat's answer", answer);
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // WXEntryActivity finishes itself once it has handled the answer.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
        assertSignedInAndHomeOpened(activity, "WeChat", "/ng/wcLogin", "code", "wx-");
    }

    /** Twitter, Weibo and Google: each SDK answers this machine's identity, its /Account request signs in, home opens. */
    @Test
    public void theTwitterWeiboAndGoogleButtonsEachSignInAndOpenHome() throws Exception {
        // buttons and sent are paired by index: each button with the request path it sends and the
        // parameter holding the identity.
        int[] buttons = {R.id.tv_fast_twitter, R.id.tv_phone_login, R.id.tv_google_login};
        String[][] sent = {{"/Account/Twitter", "token_secret"}, {"/Account/sinaWeiboLogin", "uid"}, {"/Account/Google", "access_code"}};
        for (int i = 0; i < buttons.length; i++) {
            // Each round starts signed out.
            BaseSocket.getInstance().logout();
            JobTestSupport.signedOut();
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // The loop body is empty: each call takes one recorded Intent, so the loop drains
            // those left by earlier rounds and awaitStartedActivity sees only this tap's.
            while (shadowOf(activity).getNextStartedActivity() != null) {
                // the intents the earlier sign-ins started
            }
            click(LoginJobTest.current(activity).requireView().findViewById(buttons[i]));
            Intent next = awaitStartedActivity(activity);
            // If the tap started something other than home, that is a sign-in page; it is built,
            // its result fed back, and home awaited again.
            if (next != null && !HomeActivity.class.getName().equals(next.getComponent().getClassName())) {
                // Google's sign-in page answers through the activity result
                android.app.Activity page = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(android.app.Activity.class), next).setup().get();
                shadowOf(activity).receiveResult(next, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
                next = awaitStartedActivity(activity);
            }
            assertNotNull(sent[i][0] + " did not open home", next);
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
            assertNotNull(sent[i][0], http.lastCall(sent[i][0]));
            String id = http.lastCall(sent[i][0]).param(sent[i][1]);
            // The identity is looked up under the lowercased path, a colon and the sent id, for
            // example "/account/twitter:" followed by the token_secret value.
            assertEquals(BackendState.get().findOrCreateByOpenId(sent[i][0].toLowerCase() + ":" + id).idx, User.get().getIdx());
        }
    }

    /** Switch account names the service each saved account signed in with: Twitter for a Twitter sign-in. */
    @Test
    public void switchAccountNamesTwitterForAnAccountSignedInWithTwitter() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(LoginJobTest.current(activity).requireView().findViewById(R.id.tv_fast_twitter));
        assertNotNull(awaitStartedActivity(activity));
        // The saved accounts list fills asynchronously after home opens, so it is polled.
        waitUntil(() -> !LoginManager.getInstance(activity).getSignedInAccounts().isEmpty());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.switch_account_layout).performClick();
        SwitchAccountActivity accounts = Robolectric.buildActivity(SwitchAccountActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = accounts.findViewById(R.id.rv_account);
        // Measured and laid out by hand at 1080 by 1920, so the RecyclerView creates its first row
        // before getChildAt(0) is called.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("Twitter", ((TextView) rows.getChildAt(0).findViewById(R.id.loginTypeText)).getText().toString());
    }

    /**
     * The sign-in of the login page opened home; its request sent the service's identity (param,
     * starting with prefix), and the signed-in user is the account of that identity.
     */
    private void assertSignedInAndHomeOpened(LoginActivity activity, String service, String path, String param,
            String prefix) throws InterruptedException {
        // Waits for the Intent the login page starts next, which must be home.
        Intent home = awaitStartedActivity(activity);
        assertNotNull(service + " sign-in did not open home", home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The last request to the path carries the identity in param, and its prefix shows which
        // service answered.
        String id = http.lastCall(path).param(param);
        assertTrue(id, id.startsWith(prefix));
        // Same key as above: the lowercased path, a colon and the id, for example
        // "/account/qqlogin:" followed by the openid.
        assertEquals(BackendState.get().findOrCreateByOpenId(path.toLowerCase() + ":" + id).idx, User.get().getIdx());
    }

    /** Account security's change password: the new password signs in, the old one is refused. */
    @Test
    public void aPasswordChangedInAccountSecuritySignsInAndTheOldOneIsRefused() throws Exception {
        BackendState.UserRecord record = phoneAccount("13233334444", "Old222");
        // Signs in, then goes through settings and account security to change password, in that
        // order.
        View page = changePasswordPage(record, "Old222").requireView();
        ((EditText) page.findViewById(R.id.oldPasswordEdit)).setText("Old222");
        ((EditText) page.findViewById(R.id.newPasswordEdit)).setText("New333");
        ((EditText) page.findViewById(R.id.confirmPasswordEdit)).setText("New333");
        click(page.findViewById(R.id.tv_save_password));
        String saved = RuntimeEnvironment.getApplication().getString(R.string.change_password_success);
        // Success shows only as the change_password_success toast, so the toast is polled.
        waitUntil(() -> saved.equals(ShadowToast.getTextOfLatestToast()));

        // Socket and User are both cleared before the old password is tried.
        BaseSocket.getInstance().logout();
        User.logout();
        LoginJobTest.Answers answers = new LoginJobTest.Answers();
        // Registered on the default bus before the sign-in so the refused EventLogin is caught,
        // and unregistered straight after polling.
        org.greenrobot.eventbus.EventBus.getDefault().register(answers);
        LoginActivity old = signIn("13233334444", "Old222");
        com.zalveren.miaolive.model.EventLogin refused = answers.logins.poll(10, java.util.concurrent.TimeUnit.SECONDS);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(answers);
        assertNotNull("no answer to the old password", refused);
        // An answer arrived, and it was a failure.
        assertFalse("the old password still signs in", refused.isSuccess());
        shadowOf(Looper.getMainLooper()).idle();
        // After idling the looper, the login page has still started nothing.
        assertNull(shadowOf(old).getNextStartedActivity());

        // The new password signs in as the same record.
        Intent home = awaitStartedActivity(signIn("13233334444", "New333"));
        assertNotNull("the new password did not sign in", home);
        assertEquals(record.idx, User.get().getIdx());
    }

    /** Leaving the change password page before its answer comes: the account page stays, no toast about it. */
    @Test
    public void leavingTheChangePasswordPageBeforeItsAnswerShowsNothingOfIt() throws Exception {
        BackendState.UserRecord record = phoneAccount("13266667777", "Old555");
        EditPasswordFragment fragment = changePasswordPage(record, "Old555");
        AccountSafeActivity safe = (AccountSafeActivity) fragment.requireActivity();
        View page = fragment.requireView();
        ((EditText) page.findViewById(R.id.oldPasswordEdit)).setText("Old555");
        ((EditText) page.findViewById(R.id.newPasswordEdit)).setText("New666");
        ((EditText) page.findViewById(R.id.confirmPasswordEdit)).setText("New666");
        // Toast count taken before the save, so any toast after leaving shows up as a change.
        int toasts = ShadowToast.shownToastCount();
        assertTrue(page.findViewById(R.id.tv_save_password).performClick());
        // Back is pressed straight after the tap, before the answer can arrive, closing the change
        // password page.
        safe.onBackPressed();
        long until = System.currentTimeMillis() + 2_000;
        // Two seconds of real time for the answer to arrive.
        waitUntil("the answer's time", () -> System.currentTimeMillis() > until);
        // The account page's change password button is visible again.
        assertTrue("the account page", safe.findViewById(R.id.btn_update_password).isShown());
        assertEquals("a toast after leaving: " + ShadowToast.getTextOfLatestToast(), toasts, ShadowToast.shownToastCount());
    }

    /** Account security turned with the phone (the activity recreated): one account page, and change password still opens. */
    @Test
    public void theAccountSecurityPageIsShownOnceAfterTheScreenTurns() throws Exception {
        // recreate() destroys and rebuilds the activity as a screen rotation would.
        AccountSafeActivity safe = accountSafePage(phoneAccount("13277778888", "Pw4646"), "Pw4646").recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one AccountSafeFragment may exist after the rebuild.
        long pages = safe.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.zalveren.miaolive.ui.fragment.AccountSafeFragment).count();
        assertEquals("account pages", 1, pages);
        // Tapping change password on the rebuilt page still adds an EditPasswordFragment.
        click(safe.findViewById(R.id.btn_update_password));
        assertTrue(safe.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof EditPasswordFragment));
    }

    /** Signed in with the phone account (its socket too), settings' account security tapped: the page it opens. */
    private static org.robolectric.android.controller.ActivityController<AccountSafeActivity> accountSafePage(
            BackendState.UserRecord record, String password) throws Exception {
        // Waits for both the user's idx and the shared socket's login.
        assertNotNull(awaitStartedActivity(signIn(record.phone, password)));
        waitUntil(() -> User.get().getIdx() == record.idx && BaseSocket.getInstance().isLoggedIn());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.security_layout).performClick();
        // Returns the controller rather than the activity, so callers can recreate it.
        return Robolectric.buildActivity(AccountSafeActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
    }

    /** Signed in with the phone account, settings' account security opened and its change password tapped: the page. */
    private static EditPasswordFragment changePasswordPage(BackendState.UserRecord record, String password) throws Exception {
        AccountSafeActivity safe = accountSafePage(record, password).get();
        // Idled so the account page's fragment is in place before its button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        click(safe.findViewById(R.id.btn_update_password));
        // The change password page is found by type among the fragments.
        for (androidx.fragment.app.Fragment f : safe.getSupportFragmentManager().getFragments()) {
            if (f instanceof EditPasswordFragment) return (EditPasswordFragment) f;
        }
        throw new AssertionError("no change password page");
    }

    /** Account security's cancellation: the reason goes to the server; opened again, the request is being checked. */
    @Test
    public void anAccountCancellationIsSentAndThenShownAsBeingChecked() throws Exception {
        AccountSafeActivity safe = accountSafePage(phoneAccount("13244445555", "Pw8080"), "Pw8080").get();
        shadowOf(Looper.getMainLooper()).idle();
        // btn_logout opens the cancellation flow in AccountLogoutActivity.
        click(safe.findViewById(R.id.btn_logout));
        Intent intent = shadowOf(safe).getNextStartedActivity();
        assertEquals(AccountLogoutActivity.class.getName(), intent.getComponent().getClassName());

        AccountLogoutActivity cancel = Robolectric.buildActivity(AccountLogoutActivity.class, intent).setup().get();
        // The form fragment is added asynchronously, so it is polled by tag.
        waitUntil(() -> cancel.getSupportFragmentManager().findFragmentByTag(AccountLogoutFragment.class.getSimpleName()) != null);
        // The form's last two children are used by position: the reason field, then the submit
        // view.
        android.view.ViewGroup form = (android.view.ViewGroup) cancel.getSupportFragmentManager()
                .findFragmentByTag(AccountLogoutFragment.class.getSimpleName()).requireView();
        ((EditText) form.getChildAt(form.getChildCount() - 2)).setText("moving away");
        form.getChildAt(form.getChildCount() - 1).performClick();
        waitUntil(cancel::isFinishing);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.account_logout_sent), ShadowToast.getTextOfLatestToast());
        // The reason went to the server as the reason parameter of /Account/LogoutStatus.
        assertEquals("moving away", http.lastCall("/Account/LogoutStatus").param("reason"));

        // Opening again with the same Intent must show LogoutCheckingFragment.
        AccountLogoutActivity again = Robolectric.buildActivity(AccountLogoutActivity.class, intent).setup().get();
        waitUntil(() -> again.getSupportFragmentManager().findFragmentByTag(LogoutCheckingFragment.class.getSimpleName()) != null);
    }

    /** A QQ user has no phone: home asks to bind one, and the phone wizard binds it with the texted code. */
    @Test
    public void aQqUserBindsAPhoneFromHomesPrompt() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(LoginJobTest.current(activity).requireView().findViewById(R.id.iv_qq_login));
        // QQ sign-in starts home; the Intent is kept to build home below.
        Intent intent = awaitStartedActivity(activity);
        assertNotNull(intent);
        waitUntil(() -> User.get().isLogin());
        // The account made through QQ has no bound phone.
        assertFalse(User.get().isBindPhone());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Home's prompt is a DialogFragment tagged DialogUtil.bindPhone that holds a platform
        // AlertDialog.
        androidx.fragment.app.DialogFragment prompt = (androidx.fragment.app.DialogFragment)
                home.getSupportFragmentManager().findFragmentByTag("DialogUtil.bindPhone");
        assertNotNull("home asks to bind a phone", prompt);
        ((android.app.AlertDialog) prompt.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming starts PhoneBindActivity; it is assigned to a PhoneActivity variable, so it
        // extends PhoneActivity.
        Intent bind = shadowOf(home).getNextStartedActivity();
        PhoneActivity wizard = Robolectric.buildActivity(PhoneBindActivity.class, bind).setup().get();

        ((EditText) step(wizard).findViewById(R.id.phone_input)).setText("13522224444");
        click(step(wizard).findViewById(R.id.next_btn));
        waitUntil(() -> step(wizard).findViewById(R.id.etCaptcha) != null);
        ((EditText) step(wizard).findViewById(R.id.etCaptcha)).setText(BackendState.get().smsCodeSentTo("13522224444"));
        click(step(wizard).findViewById(R.id.btn_post));

        waitUntil(wizard::isFinishing);
        // The backend user record now holds the number, and User.get() does too.
        assertEquals("13522224444", BackendState.get().getUser(User.get().getIdx()).phone);
        assertTrue(User.get().isBindPhone());
        assertEquals("13522224444", User.get().getPhoneNum());
    }

    private static View step(PhoneActivity wizard) {
        // Idles the main looper first so pending fragment transactions commit, then returns the
        // view of whichever step fills fragment_container.
        shadowOf(Looper.getMainLooper()).idle();
        return wizard.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
    }

    // ---- steps

    static BackendState.UserRecord phoneAccount(String phone, String password) {
        // Finds or creates the record for the phone, overwrites its password, and passes it to
        // BackendState.sync.
        BackendState.UserRecord record = BackendState.get().findOrCreateByPhone(phone);
        record.password = password;
        BackendState.get().sync(record);
        return record;
    }

    /** The launcher's account page, account and password typed, "Log in". */
    static LoginActivity signIn(String account, String password) {
        // Builds a fresh login page on each call and returns right after tapping btn_login;
        // callers wait for the outcome themselves, for example with awaitStartedActivity.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View page = openAccountPage(activity).requireView();
        ((EditText) page.findViewById(R.id.login_account).findViewById(R.id.et_input)).setText(account);
        ((EditText) page.findViewById(R.id.login_pw).findViewById(R.id.et_input)).setText(password);
        click(page.findViewById(R.id.btn_login));
        return activity;
    }
}
