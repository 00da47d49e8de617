package com.zalveren.miaolive.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * HTTP jobs as the app runs them (its Application, AppHolder, installs the request hook): the app
 * reaches the stand-in backend through its test-domain setting; GET requests are signed and every
 * request carries the common headers; a login finds or creates the user; a follow puts the anchor
 * in the follow list.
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
        Online online = LiveApi.getOnlineInfoByUser(anchor1).blockingFirst();
        assertEquals(anchor1, online.getUserIdx());

        HttpBackend.Call call = backend.lastCall("/Room/GetOnlineUserInfo");
        assertEquals("GET", call.method);
        String simpleUrl = DomainConfig.getBroadUrl("/Room/GetOnlineUserInfo");
        assertTrue(simpleUrl.startsWith("http://" + backend.getTestDomain()));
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
    public void followPutsTheAnchorInTheFollowList() {
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550200"), "5550200").blockingFirst();
        User.get().setIdx(me.getIdx());

        FollowCode code = LiveApi.followUser(anchor2, 1).blockingFirst();
        assertNotNull(code);
        PageList<Fans> follows = LiveApi.getFriendList().blockingFirst();
        assertEquals(1, follows.getList().size());
        assertEquals(anchor2, follows.getList().get(0).getUserIdx());

        LiveApi.followUser(anchor2, 0).blockingFirst();
        assertTrue(BackendState.get().followsOf(me.getIdx()).isEmpty());
    }

    @Test
    public void anOfflineUserIsCode106() {
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550300"), "5550300").blockingFirst();
        try {
            LiveApi.getOnlineInfoByUser(me.getIdx()).blockingFirst();
            throw new AssertionError("expected an error");
        } catch (RuntimeException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            assertEquals("106", cause.getLocalizedMessage());
        }
    }
}
