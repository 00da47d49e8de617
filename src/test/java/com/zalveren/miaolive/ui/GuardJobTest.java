package com.zalveren.miaolive.ui;

import static com.zalveren.miaolive.ui.JobTestSupport.pointAppAt;
import static com.zalveren.miaolive.ui.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.MeGuardActivity;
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

/** Guards: a guard bought with coins for an anchor shows in the me page's guard list. */
@RunWith(RobolectricTestRunner.class)
public class GuardJobTest {

    private SocketServer socket;
    private HttpBackend http;
    private ActivityController<MeGuardActivity> controller;
    private int idx;

    @Before
    public void signIn() throws Exception {
        socket = SocketServer.startWith(BackendState.get(), 0);
        http = HttpBackend.start(0);
        pointAppAt(http, socket);
        ThirdUser me = LiveApi.smsLogin("1234", "5550920").blockingFirst();
        idx = me.getIdx();
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).handleThirdLogin(me, 13, false);
        waitUntil(() -> User.get().getIdx() == idx && BaseSocket.getInstance().isLoggedIn());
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
    public void aGuardBoughtForAnAnchorShowsInMyGuardList() throws Exception {
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(0);
        long cash = socket.getState().cash(idx);
        // the room's guard page buys it with coins
        assertTrue(BackendState.get().buyGuard(idx, anchor.idx, 30));
        assertEquals(cash - 30L * BackendState.get().guardDayPrice, socket.getState().cash(idx));

        // the me page's "my guard" row opens this screen
        controller = Robolectric.buildActivity(MeGuardActivity.class).setup();
        List<String> texts = new ArrayList<>();
        try {
            waitUntil(() -> {
                texts.clear();
                JobTestSupport.collectTexts(controller.get().getWindow().getDecorView(), texts);
                return texts.contains(anchor.nickname);
            });
        } catch (AssertionError e) {
            throw new AssertionError(texts.toString(), e);
        }
    }
}
