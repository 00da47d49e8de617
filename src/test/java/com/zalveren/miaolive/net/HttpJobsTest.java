/*
 * Runs LiveApi calls with the app's own configuration against the local backend. It checks GET
 * signing and common headers, the device fields that POSTs carry, that a login with the same
 * number gives the same user, follow and unfollow, the code for an offline user, and that answers
 * meant for views are delivered on the main thread. Setup resets state, reads the first two live
 * anchors, starts the server and writes the test-domain settings so the app's requests reach it.
 */
package com.zalveren.miaolive.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tg.base.crypto.SignUtil;
import com.tg.base.model.PageList;
import com.zalveren.miaolive.model.Fans;
import com.zalveren.miaolive.model.FollowCode;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.stub.backend.BackendState;
import com.zalveren.stub.backend.HttpBackend;

import io.reactivex.rxjava3.core.Observable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * HTTP jobs as the app runs them (its Application, AppHolder, installs the request hook): the app
 * reaches the stand-in backend through its test-domain setting; GET requests are signed and every
 * request carries the common headers; a login finds or creates the user; a follow puts the anchor
 * in the follow list; the answers whose callers change views come on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpJobsTest {

    private HttpBackend backend;
    private int anchor1;
    private int anchor2;

    @Before
    public void startBackend() throws Exception {
        BackendState.get().reset();
        anchor1 = BackendState.get().liveAnchors().get(0).idx;
        anchor2 = BackendState.get().liveAnchors().get(1).idx;
        backend = HttpBackend.start(0);
        SpUtil.putBoolean("isTestDomian", true);
        SpUtil.putString("test_doamin", backend.getTestDomain());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void getRequestsAreSignedAndDecorated() {
        // A seeded live anchor is online, so the lookup returns that anchor's idx.
        Online online = LiveApi.getOnlineInfoByUser(anchor1).blockingFirst();
        assertEquals(anchor1, online.getUserIdx());

        HttpBackend.Call call = backend.lastCall("/Room/GetOnlineUserInfo");
        assertEquals("GET", call.method);
        String simpleUrl = DomainConfig.getBroadUrl("/Room/GetOnlineUserInfo");
        assertTrue(simpleUrl.startsWith("http://" + backend.getTestDomain()));
        // The expected key is SignUtil.sign applied to the lowercased simple URL followed by the
        // salt text. Computing it from getBroadUrl ties the header to the exact URL the app
        // builds.
        assertEquals(SignUtil.sign(simpleUrl.toLowerCase() + "YOUR_SIGN_SALT"), call.header("userkey"));
        assertEquals("android", call.header("deviceType"));
        assertEquals("5.9.7", call.header("version"));
        assertEquals("com.zalveren.miaolive", call.header("bundleid"));
        assertNotNull(call.header("areaid"));
        assertNotNull(call.header("appid"));
        assertNotNull(call.header("deviceId"));
        assertNotNull(call.header("useridx"));
        // GET parameters stay what the caller added
        assertEquals(null, call.param("deviceType"));
    }

    @Test
    public void loginFindsOrCreatesTheUserAndPostsCarryTheDeviceFields() {
        ThirdUser user = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550100"), "5550100").blockingFirst();
        assertTrue(user.getIdx() > 0);
        // On a POST the device fields are sent as form parameters, and no userkey header is set.
        HttpBackend.Call call = backend.lastCall("/ng/smsLogin");
        assertEquals("POST", call.method);
        assertEquals("android", call.param("deviceType"));
        assertEquals("5.9.7", call.param("version"));
        assertEquals("com.zalveren.miaolive", call.param("bundleid"));
        assertNotNull(call.param("channelId"));
        assertNotNull(call.param("deviceId"));
        assertNotNull(call.param("isEnglish"));
        assertFalse(call.headers.containsKey("userkey"));

        ThirdUser again = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550100"), "5550100").blockingFirst();
        assertEquals(user.getIdx(), again.getIdx());
    }

    @Test
    public void followPutsTheAnchorInTheFollowList() throws InterruptedException {
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550200"), "5550200").blockingFirst();
        User.get().setIdx(me.getIdx());

        // A second argument of 1 follows and 0 unfollows; the last lines check that the list is
        // empty after the 0 call.
        FollowCode code = LiveApi.followUser(anchor2, 1).blockingFirst();
        assertNotNull(code);
        // the follow list answers on the main thread, which runs while the answer is awaited
        AtomicReference<PageList<Fans>> answer = new AtomicReference<>();
        // Subscribed without blocking because the answer is posted to the main looper, and here
        // that looper runs only when idleUntil idles it.
        LiveApi.getFriendList().subscribe(answer::set);
        idleUntil(() -> answer.get() != null);
        PageList<Fans> follows = answer.get();
        assertEquals(1, follows.getList().size());
        assertEquals(anchor2, follows.getList().get(0).getUserIdx());

        LiveApi.followUser(anchor2, 0).blockingFirst();
        assertTrue(BackendState.get().followsOf(me.getIdx()).isEmpty());
    }

    @Test
    public void anOfflineUserIsCode106() {
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550300"), "5550300").blockingFirst();
        try {
            // A user who has just logged in is not in a room, so the online lookup fails with code
            // 106.
            LiveApi.getOnlineInfoByUser(me.getIdx()).blockingFirst();
            throw new AssertionError("expected an error");
        } catch (RuntimeException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            assertEquals("106", cause.getLocalizedMessage());
        }
    }

    /** Subscribed from another thread, each answer whose caller changes views comes on the main thread. */
    @Test
    public void answersForViewsComeOnTheMainThread() throws InterruptedException {
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550400"), "5550400").blockingFirst();
        User.get().setIdx(me.getIdx());
        // Eleven calls. The Observables are created here but only subscribed on the thread below.
        List<Observable<?>> answers = Arrays.asList(LiveApi.getVoiceChatHistory(), LiveApi.getFamilyAnchors(1),
                LiveApi.getPackageGiftList(), LiveApi.getGiftCenter(), LiveApi.getFriendList(),
                LiveApi.getUserInfo(anchor1, 0), LiveApi.getPkContribution(1), LiveApi.getActiveCenter(1),
                LiveApi.getMyGuards(anchor1), LiveApi.receiveRewards(1),
                LiveApi.getRoomShareInfo(BackendState.get().liveAnchors().get(0).roomId, me.getIdx()));
        // the thread each answer (or error) came on
        Map<Integer, Thread> cameOn = new ConcurrentHashMap<>();
        // Subscribing from a thread other than the main one means a main-thread delivery must come
        // from the Observables themselves, not from where they were subscribed.
        Thread subscriber = new Thread(() -> {
            for (int i = 0; i < answers.size(); i++) {
                int at = i;
                // An error also records its thread, so a call the backend rejects still has to be
                // delivered on the main thread.
                answers.get(i).subscribe(answer -> cameOn.put(at, Thread.currentThread()),
                        error -> cameOn.put(at, Thread.currentThread()));
            }
        });
        subscriber.start();
        // join only waits until every subscription is made; the answers arrive while idleUntil
        // runs the main looper.
        subscriber.join();
        idleUntil(() -> cameOn.size() == answers.size());
        for (int i = 0; i < answers.size(); i++) {
            assertSame("answer " + i, Looper.getMainLooper().getThread(), cameOn.get(i));
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms make the 10-second limit. On timeout the method returns quietly and
        // leaves the caller's asserts to fail.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
