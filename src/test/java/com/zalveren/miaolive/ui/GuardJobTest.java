/*
 * Robolectric tests for anchor guards that seed the guard purchases straight into BackendState,
 * using buyGuard (asserted true) and endGuard, and then open the voice room, the live room or home
 * to read what they show. The @Before method starts the socket and HTTP servers, points the app at
 * them and signs in one user whose ThirdUser and idx are kept for later checks and for signing in
 * again. A second viewer's socket, when one is made, is kept in other so that @After logs it out
 * along with the app's socket before stopping the servers and checking for subscriber errors.
 */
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
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.guard.GuardRemindDialogFragment;
import com.zalveren.miaolive.ui.fragment.guard.GuardSeatDialogFragment;
import com.zalveren.miaolive.ui.view.ShowFullEnterView;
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
 * Guards: guards bought with coins for an anchor show in the voice room's guard seats (its guard
 * icon), and a guard entering the anchor's live room gets the VIP entry; the me page's guard list
 * is in MeJobTest (its shop's "my guard" row).
 */
@RunWith(RobolectricTestRunner.class)
public class GuardJobTest {

    private SocketServer socket;
    private HttpBackend http;
    private ActivityController<RoomActivity> room;
    private int idx;
    /**
     * Kept so the expiry test can sign in again with the same login answer.
     */
    private ThirdUser me;
    private ActivityController<HomeActivity> home;
    /**
     * The second viewer's own socket connection, separate from the app's.
     */
    private BaseSocket other;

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
        if (other != null) {
            other.logout();
        }
        BaseSocket.getInstance().logout();
        http.stop();
        socket.stop();
        JobTestSupport.assertNoSubscriberErrors();
    }

    @Test
    public void theVoiceRoomsGuardSeatsListItsGuards() throws Exception {
        BackendState.PartyRoom party = BackendState.get().partyRooms().get(0);
        // The signed-in user guards the owner for 30 days; Olga is added below for 7 days, so the
        // seat dialog should list both of them.
        assertTrue(BackendState.get().buyGuard(idx, party.ownerIdx, 30));
        guard("5550921", "Olga", party.ownerIdx);
        Fragment voice = openVoiceRoom(party);
        voice.requireView().findViewById(R.id.iv_guard_icon).performClick();
        // The seat dialog is shown in the voice fragment's parent manager, under its class's
        // simple name as the tag.
        waitUntil(() -> voice.getParentFragmentManager()
                .findFragmentByTag(GuardSeatDialogFragment.class.getSimpleName()) != null);
        Fragment seats = voice.getParentFragmentManager().findFragmentByTag(GuardSeatDialogFragment.class.getSimpleName());
        waitUntil(() -> {
            List<String> texts = new ArrayList<>();
            JobTestSupport.collectTexts(seats.requireView(), texts);
            return texts.contains(User.get().getNickname()) && texts.contains("Olga");
        });
    }

    /** Another user who guards the anchor enters his live room: the room shows her VIP entry. */
    @Test
    public void aGuardEnteringTheLiveRoomShowsTheVipEntry() throws Exception {
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(0);
        guard("5550922", "Vera", anchor.idx);
        room = Robolectric.buildActivity(RoomActivity.class, JobTestSupport.roomIntent(anchor)).setup();
        TopLayerFragment overlay = JobTestSupport.waitForRoomOverlay(room.get(), socket, anchor.roomId, idx);
        // Vera logs in and enters the anchor's room on her own socket; the callback ignores the
        // room's messages.
        other = JobTestSupport.otherViewer(socket, "5550922", anchor.roomId, anchor.serverId, (action, payload) -> {
        });
        waitUntil(() -> {
            // The entry view may not exist yet, and then the poll sees an empty list and tries
            // again.
            ShowFullEnterView entry = JobTestSupport.find(overlay.requireView(), ShowFullEnterView.class);
            List<String> texts = new ArrayList<>();
            if (entry != null) {
                JobTestSupport.collectTexts(entry, texts);
            }
            // The entry text begins with the guard's name followed by a space.
            return texts.stream().anyMatch(text -> text.startsWith("Vera "));
        });
    }

    /** A user of the stand-in (password "pw") who guards the anchor for 7 days, paid from her cash. */
    private static void guard(String phone, String name, int anchorIdx) {
        // findOrCreateByPhone returns the same record for a phone that was seen before, so the
        // name and password are set and then written back with sync.
        BackendState.UserRecord user = BackendState.get().findOrCreateByPhone(phone);
        user.nickname = name;
        user.password = "pw";
        BackendState.get().sync(user);
        assertTrue(BackendState.get().buyGuard(user.idx, anchorIdx, 7));
    }

    private Fragment openVoiceRoom(BackendState.PartyRoom party) throws Exception {
        room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.getVoiceIntent(
                RuntimeEnvironment.getApplication(), party.roomId, 1, party.name, "", party.ownerIdx)).setup();
        // The room counts as ready only when the socket server has the user in the room and the
        // room fragment's view exists.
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
        // A guard is bought and then ended on the backend, so the user holds a guard that has run
        // out.
        BackendState.get().endGuard(idx, anchor.idx);
        // the next sign-in hears of it, and the home screen offers the renewal
        BaseSocket.getInstance().logout();
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).handleThirdLogin(me, 13, false);
        waitUntil(() -> BaseSocket.getInstance().isLoggedIn());
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        String tag = GuardRemindDialogFragment.class.getSimpleName();
        waitUntil(() -> home.get().getSupportFragmentManager().findFragmentByTag(tag) != null);
        Fragment remind = home.get().getSupportFragmentManager().findFragmentByTag(tag);
        // Idles the looper so the dialog's view holds the anchor's details before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(anchor.nickname, ((TextView) remind.requireView().findViewById(R.id.tv_guardInfo)).getText().toString());
        // Cash before the renewal, read from the socket server's state.
        long cash = socket.getState().cash(idx);
        remind.requireView().findViewById(R.id.guard_seat_open_guard).performClick();
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Renewed guard for " + anchor.nickname));
        // guardedBy maps an anchor's idx to the guard's end time in milliseconds, which must now
        // lie in the future.
        assertTrue(BackendState.get().guardedBy(idx).get(anchor.idx) > System.currentTimeMillis());
        // The renewal costs 30 days at guardDayPrice; with a day price of 100 it would take 3000.
        // The 30L keeps the product in long arithmetic.
        assertEquals(cash - 30L * BackendState.get().guardDayPrice, socket.getState().cash(idx));
    }
}
