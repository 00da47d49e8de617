/*
 * Tests the me page end to end against local stub servers. Setup clears the LoginManager
 * singleton, starts the servers and signs in by SMS through LoginActivity. It then builds
 * HomeActivity from the intent the login screen starts and opens the me tab. The tests edit the
 * profile's gender and avatar and check both the app's User and the backend record. Others open
 * the guard web page and call its JavaScript bridge object directly, as a page script would.
 */
package com.zalveren.miaolive.ui;

import static com.zalveren.miaolive.ui.JobTestSupport.pointAppAt;
import static com.zalveren.miaolive.ui.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.tg.base.model.Anchor;
import com.tg.base.view.PhotoView;
import com.zalveren.album.entity.PhotoItem;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.majia.base.BaseMeFragment;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.EditProfileActivity;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.fragment.ModifySexDialogFragment;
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

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/**
 * The profile from the me page: the user signs in through the login screen, opens the me tab
 * and from there edits the profile (gender, avatar) or opens a web page, which can close itself
 * or open the room of a pay agent.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    private SocketServer socket;
    private HttpBackend http;
    private ActivityController<HomeActivity> home;
    private ThirdUser me;

    @Before
    public void signIn() throws Exception {
        // LoginManager is made once per process with the application of that time
        java.lang.reflect.Field loginManager = LoginManager.class.getDeclaredField("instance");
        // Clearing the static "instance" field makes the next getInstance build a manager with
        // this test's application; a renamed field makes setup fail with NoSuchFieldException.
        loginManager.setAccessible(true);
        loginManager.set(null, null);
        socket = SocketServer.startWith(BackendState.get(), 0);
        http = HttpBackend.start(0);
        pointAppAt(http, socket);
        // Kept in a field so that the tests can look up this user's backend record by idx.
        me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550900"), "5550900").blockingFirst();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.loginThirdUser(me, 13);
        // Waits for both the login screen's next activity and the socket login, so home does not
        // open signed out.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null && BaseSocket.getInstance().isLoggedIn());
        // Home is built from the very intent the login screen started, so it gets whatever extras
        // login put on it.
        home = Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        home.get().findViewById(R.id.home_tab_me).performClick();
        // Idling lets the me-tab fragment attach before mePage() looks it up by tag.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        BaseSocket.getInstance().logout();
        http.stop();
        socket.stop();
        JobTestSupport.assertNoSubscriberErrors();
    }

    private Fragment mePage() {
        // Null when no fragment with BaseMeFragment's simple name is added.
        return home.get().getSupportFragmentManager().findFragmentByTag(BaseMeFragment.class.getSimpleName());
    }

    private EditProfileActivity openEditProfile() {
        mePage().requireView().findViewById(R.id.me_edit_profile).performClick();
        // getNextStartedActivity takes the intent off the queue, so each call of this helper sees
        // the start from its own click.
        Intent edit = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), edit.getComponent().getClassName());
        return Robolectric.buildActivity(EditProfileActivity.class, edit).setup().get();
    }

    @Test
    public void femaleIsSavedAsTheUsersGender() throws Exception {
        // A new user starts with sex 1; after the female choice the test expects 0.
        assertEquals(1, User.get().getSex());
        EditProfileActivity edit = openEditProfile();
        edit.findViewById(R.id.btn_sex_upload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) edit.getSupportFragmentManager()
                .findFragmentByTag(ModifySexDialogFragment.class.getSimpleName());
        ((RadioButton) dialog.requireView().findViewById(R.id.rbFemale)).setChecked(true);
        // Lets delayed tasks on the main looper run after the radio change and before OK is
        // pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.requireView().findViewById(R.id.tv_ok).performClick();

        waitUntil(() -> User.get().getSex() == 0);
        // The change must reach the backend as well as the app's User.
        assertEquals(0, BackendState.get().getUser(me.getIdx()).sex);
    }

    @Test
    public void anUploadedAvatarShowsOnTheMePage() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sunset.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40x30 PNG in the cache directory is the file the picker result below returns.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES");
        EditProfileActivity edit = openEditProfile();
        edit.findViewById(R.id.avatar_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the photo picker answers the picked photo
        Intent picker = shadowOf(edit).getNextStartedActivity();
        ArrayList<PhotoItem> picked = new ArrayList<>();
        picked.add(new PhotoItem(1, picture.getAbsolutePath(), "2026-12-16"));
        // The result hands the picked list back under "selectPhotoList", answering the picker
        // intent the avatar click started.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectPhotoList", picked));

        BackendState.UserRecord record = BackendState.get().getUser(me.getIdx());
        // Done when the backend's photo is an upload URL on the test domain and the app's big
        // picture is the same URL.
        waitUntil(() -> record.photo.startsWith("http://" + http.getTestDomain() + "/pic/upload/")
                && record.photo.equals(User.get().getBigPic()));

        // back on the me page, its avatar is the uploaded picture
        edit.finish();
        // The pause and resume bring the me page back to the front after the edit screen finishes.
        home.pause().resume();
        PhotoView avatar = mePage().requireView().findViewById(R.id.iv_avatar);
        // the me page's avatar loads the uploaded picture (Glide keeps the request on the view)
        waitUntil(() -> record.photo.equals(loading(avatar)));
    }

    private static Object loading(PhotoView view) {
        // Glide keeps its request on the view under this tag; with no request the helper returns
        // null and waitUntil keeps polling.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        if (request == null) {
            return null;
        }
        try {
            // The request's private "model" field holds what is being loaded; a reflection failure
            // is raised as an AssertionError.
            java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return model.get(request);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private WebActivity openGuardPage() {
        mePage().requireView().findViewById(R.id.me_guard).performClick();
        Intent page = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        return Robolectric.buildActivity(WebActivity.class, page).setup().get();
    }

    private static JsInjection js(WebActivity web) {
        // The bridge object is registered under the name "android"; when none is registered this
        // returns null.
        return (JsInjection) shadowOf((WebView) web.findViewById(R.id.web)).getJavascriptInterface("android");
    }

    @Test
    public void aWebPageOfTheMePageClosesItselfWithCloseview() throws Exception {
        WebActivity web = openGuardPage();
        js(web).closeview(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }

    /** A page that a web page opens gets the bridge on the app's own host, not on another site. */
    @Test
    public void aPageThatAWebPageOpensGetsTheBridgeOnlyOnTheAppsOwnHost() throws Exception {
        WebActivity web = openGuardPage();
        // A page on the test domain gets the bridge, while a page on another host gets none, so
        // the two calls must give non-null and null.
        js(web).openview("http://" + http.getTestDomain() + "/H5/Active/Index");
        assertNotNull(js(Robolectric.buildActivity(WebActivity.class, shadowOf(web).getNextStartedActivity()).setup().get()));
        js(web).openview("https://elsewhere.example/news");
        assertNull(js(Robolectric.buildActivity(WebActivity.class, shadowOf(web).getNextStartedActivity()).setup().get()));
    }

    @Test
    public void aWebPageOpensTheRoomOfALivePayAgent() throws Exception {
        // The agent is the first one in the HTTP home data, looked up in the backend for its idx
        // and room.
        BackendState.UserRecord agent = BackendState.get().getUser(http.home.agents.get(0));
        WebActivity web = openGuardPage();
        js(web).enterAgentRoom();
        waitUntil(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent room = shadowOf(web).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        // The room intent carries the Anchor under "enter_room"; its idx and room must be those of
        // the agent.
        Anchor anchor = room.getParcelableExtra("enter_room");
        assertEquals(agent.idx, anchor.getUserIdx());
        assertEquals(agent.roomId, anchor.getRoomId());
    }
}
