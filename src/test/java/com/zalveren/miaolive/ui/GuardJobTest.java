package com.zalveren.miaolive.ui;

import static com.zalveren.miaolive.ui.JobTestSupport.pointAppAt;
import static com.zalveren.miaolive.ui.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.guard.GuardRemindDialogFragment;
import com.zalveren.miaolive.ui.fragment.guard.GuardSeatDialogFragment;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Guards: a guard bought with coins for an anchor shows in the voice room's guard seats (its guard
 * icon); the me page's guard list is in MeJobTest (its shop's "my guard" row).
 */
@RunWith(RobolectricTestRunner.class)
public class GuardJobTest {

    private SocketServer socket;
    private HttpBackend http;
    private ActivityController<RoomActivity> room;
    private int idx;
    private ThirdUser me;
    private ActivityController<HomeActivity> home;

    @Before
    public void signIn() throws Exception {
        socket = SocketServer.startWith(BackendState.get(), 0);
        http = HttpBackend.start(0);
        pointAppAt(http, socket);
        me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550920"), "5550920").blockingFirst();
        idx = me.getIdx();
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).handleThirdLogin(me, 13, false);
        waitUntil(() -> User.get().getIdx() == idx && BaseSocket.getInstance().isLoggedIn());
    }

    @After
    public void stop() {
        if (room != null) {
            room.pause().stop().destroy();
        }
        if (home != null) {
            home.pause().stop().destroy();
        }
        BaseSocket.getInstance().logout();
        http.stop();
        socket.stop();
        JobTestSupport.assertNoSubscriberErrors();
    }

    @Test
    public void theVoiceRoomsGuardSeatsListItsGuard() throws Exception {
        BackendState.PartyRoom party = BackendState.get().partyRooms().get(0);
        assertTrue(BackendState.get().buyGuard(idx, party.ownerIdx, 30));
        Fragment voice = openVoiceRoom(party);
        voice.requireView().findViewById(R.id.iv_guard_icon).performClick();
        waitUntil(() -> voice.getParentFragmentManager()
                .findFragmentByTag(GuardSeatDialogFragment.class.getSimpleName()) != null);
        Fragment seats = voice.getParentFragmentManager().findFragmentByTag(GuardSeatDialogFragment.class.getSimpleName());
        waitUntil(() -> {
            List<String> texts = new ArrayList<>();
            JobTestSupport.collectTexts(seats.requireView(), texts);
            return texts.contains(User.get().getNickname());
        });
    }

    private Fragment openVoiceRoom(BackendState.PartyRoom party) throws Exception {
        room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.getVoiceIntent(
                RuntimeEnvironment.getApplication(), party.roomId, 1, party.name, "", party.ownerIdx)).setup();
        waitUntil(() -> socket.usersInRoom(party.roomId).contains(idx)
                && room.get().getVoiceRoomFragment().getRoomFragment() != null
                && room.get().getVoiceRoomFragment().getRoomFragment().getView() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the room throttles rapid clicks
        return room.get().getVoiceRoomFragment().getRoomFragment();
    }

    @Test
    public void aGuardThatRanOutIsRemindedOnTheHomeScreenAndRenewedWithCoins() throws Exception {
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(1);
        assertTrue(BackendState.get().buyGuard(idx, anchor.idx, 30));
        BackendState.get().endGuard(idx, anchor.idx);
        // the next sign-in hears of it, and the home screen offers the renewal
        BaseSocket.getInstance().logout();
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).handleThirdLogin(me, 13, false);
        waitUntil(() -> BaseSocket.getInstance().isLoggedIn());
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        String tag = GuardRemindDialogFragment.class.getSimpleName();
        waitUntil(() -> home.get().getSupportFragmentManager().findFragmentByTag(tag) != null);
        Fragment remind = home.get().getSupportFragmentManager().findFragmentByTag(tag);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(anchor.nickname, ((TextView) remind.requireView().findViewById(R.id.tv_guardInfo)).getText().toString());
        long cash = socket.getState().cash(idx);
        remind.requireView().findViewById(R.id.guard_seat_open_guard).performClick();
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Renewed guard for " + anchor.nickname));
        assertTrue(BackendState.get().guardedBy(idx).get(anchor.idx) > System.currentTimeMillis());
        assertEquals(cash - 30L * BackendState.get().guardDayPrice, socket.getState().cash(idx));
    }
}
