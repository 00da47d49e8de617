/*
 * Checks that an anchor followed through the live API against a local HTTP backend appears in the
 * follow manager after a refresh, and leaves its published set after removal. Setup resets the
 * shared backend state, starts the backend and writes the app's test-domain settings, so the API
 * calls in the test go to that server. Teardown stops it. The refreshed list arrives
 * asynchronously, so the test drives the main looper until the follow is visible.
 */
package com.zalveren.miaolive.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import com.zalveren.miaolive.data.ChatDataManager;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.stub.backend.BackendState;
import com.zalveren.stub.backend.HttpBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

/**
 * The follow list is loaded from the server and published (AppHolder's request decoration carries
 * the session headers).
 */
@RunWith(RobolectricTestRunner.class)
public class FollowManagerTest {

    private HttpBackend backend;

    @Before
    public void startBackend() throws Exception {
        BackendState.get().reset();
        // The address is read back with getTestDomain instead of being fixed, so the settings
        // below always point at whatever this start call produced.
        backend = HttpBackend.start(0);
        // Both settings are written before any request is made, so every LiveApi call in the test
        // resolves its host from them.
        SpUtil.putBoolean("isTestDomian", true);
        SpUtil.putString("test_doamin", backend.getTestDomain());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void followListIsLoadedAndPublished() throws Exception {
        // sendSmsCode hands back the code the backend will accept for that number. The returned
        // user's idx becomes the current user, so the follow and the follow list belong to this
        // account.
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550400"), "5550400").blockingFirst();
        User.get().setIdx(me.getIdx());
        // Index 1 is the second seeded live anchor, so the reset state must hold at least two.
        int anchor = BackendState.get().liveAnchors().get(1).idx;
        // A second argument of 1 adds the follow. blockingFirst waits until the backend has
        // recorded it, so the refresh below can see it.
        LiveApi.followUser(anchor, 1).blockingFirst();

        FollowManager followManager = FollowManager.getInstance();
        // The manager is a singleton; clearing it first keeps a list left by an earlier test from
        // making isFollowed true before the refresh has run.
        followManager.clearFollowList();
        followManager.refresh();
        // At most 100 rounds of 50 ms, about 5 seconds. Each round runs tasks posted to the main
        // thread and gives the background request time to finish.
        for (int i = 0; i < 100 && !followManager.isFollowed(anchor); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle delivers anything posted after isFollowed turned true, so the published
        // value is current before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(followManager.isFollowed(anchor));
        assertTrue(followManager.getFollowLiveData().getValue().contains(anchor));

        followManager.removeFollow(anchor);
        // The removal is only seen in the published set after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(followManager.getFollowSet().getValue().contains(anchor));
    }
}
