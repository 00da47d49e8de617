package com.zalveren.miaolive.ui;

import static com.zalveren.miaolive.ui.JobTestSupport.pointAppAt;
import static com.zalveren.miaolive.ui.JobTestSupport.waitUntil;
import static com.zalveren.miaolive.ui.JobTestSupport.collectTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.base.base.BaseHomeFragment;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.im.fragment.MessageHomeFragment;
import com.zalveren.miaolive.majia.base.BaseMeFragment;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.fragment.FollowFragment;
import com.zalveren.miaolive.ui.fragment.HomeFragment;
import com.zalveren.miaolive.ui.fragment.HotAnchorFragment;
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
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Home after sign-in: the user signs in as the login screen does it (SMS login over HTTP, then the
 * socket login with the idx and token), HomeActivity starts with the home tab, whose hot list loads
 * the live anchors from the backend and shows them; the bottom tabs switch through toggleTab.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    private SocketServer socket;
    private HttpBackend http;
    private ActivityController<HomeActivity> controller;

    @Before
    public void signIn() throws Exception {
        socket = SocketServer.startWith(BackendState.get(), 0);
        http = HttpBackend.start(0);
        pointAppAt(http, socket);

        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550700"), "5550700").blockingFirst();
        // LoginVerifyCodeFragment -> LoginActivity.loginThirdUser(thirdUser, 13)
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).handleThirdLogin(me, 13, false);
        waitUntil(() -> User.get().getIdx() == me.getIdx());
        assertTrue(User.get().isLogin());
        assertFalse(User.get().isTourist());
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        BaseSocket.getInstance().logout();
        http.stop();
        socket.stop();
        JobTestSupport.assertNoSubscriberErrors();
    }

    @Test
    public void hotListShowsTheLiveAnchors() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        assertEquals("home", activity.getCurrentTab());

        Fragment home = activity.getSupportFragmentManager()
                .findFragmentByTag(BaseHomeFragment.class.getSimpleName());
        assertTrue(String.valueOf(home), home instanceof HomeFragment);
        HotAnchorFragment hot = null;
        for (Fragment child : home.getChildFragmentManager().getFragments()) {
            if (child instanceof HotAnchorFragment) {
                hot = (HotAnchorFragment) child;
            }
        }
        assertNotNull("the pager shows the hot list first", hot);
        assertTrue(hot.isResumed());

        RecyclerView list = hot.requireView().findViewById(R.id.recycler_view);
        List<BackendState.UserRecord> live = BackendState.get().liveAnchors();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= live.size());
        assertEquals(live.size(), list.getAdapter().getItemCount());
        HttpBackend.Call call = http.lastCall("/mxfj/anchorList");
        assertEquals(String.valueOf(User.get().getIdx()), call.param("useridx"));

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        collectTexts(list, shown);
        for (BackendState.UserRecord anchor : live) {
            assertTrue(anchor.nickname + " in " + shown, shown.contains(anchor.nickname));
        }
    }

    @Test
    public void toggleTabSwitchesTheShownFragment() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        Fragment home = activity.getSupportFragmentManager()
                .findFragmentByTag(BaseHomeFragment.class.getSimpleName());

        activity.toggleTab("follow");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("follow", activity.getCurrentTab());
        Fragment follow = activity.getSupportFragmentManager()
                .findFragmentByTag(FollowFragment.class.getSimpleName());
        assertTrue(String.valueOf(follow), follow instanceof FollowFragment);
        assertTrue(follow.isVisible());
        assertTrue(home.isHidden());

        activity.toggleTab("message");
        shadowOf(Looper.getMainLooper()).idle();
        Fragment message = activity.getSupportFragmentManager()
                .findFragmentByTag(MessageHomeFragment.class.getSimpleName());
        assertTrue(String.valueOf(message), message instanceof MessageHomeFragment);
        assertTrue(message.isVisible());
        assertTrue(follow.isHidden());

        activity.toggleTab("me");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("me", activity.getCurrentTab());
        Fragment me = activity.getSupportFragmentManager()
                .findFragmentByTag(BaseMeFragment.class.getSimpleName());
        assertTrue(String.valueOf(me), me instanceof MeFragment);
        assertTrue(me.isVisible());
        assertTrue(message.isHidden());

        activity.toggleTab("home");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("home", activity.getCurrentTab());
        assertTrue(home.isVisible());
        assertTrue(follow.isHidden());
        assertTrue(me.isHidden());
    }
}
