package com.zalveren.miaolive.ui;

import static com.zalveren.miaolive.ui.JobTestSupport.pointAppAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.base.model.Anchor;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fansgroup.FansMedalActivity;
import com.zalveren.miaolive.ui.fansgroup.JoinFansGroupDF;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
import com.zalveren.stub.backend.BackendState;
import com.zalveren.stub.backend.HttpBackend;
import com.zalveren.stub.backend.SocketServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Fan club of an anchor: in the anchor's room the user opens the anchor's card, taps "join fans group",
 * the join dialog comes up (the backend says: not joined yet) and its join button joins the group on the
 * backend. The fan medal screen then lists that group's medal, and its switch toggles the medal on the
 * backend.
 */
@RunWith(RobolectricTestRunner.class)
public class FansGroupJobTest {

    private HttpBackend backend;
    private SocketServer server;
    private ActivityController<RoomActivity> room;
    private ActivityController<FansMedalActivity> medals;

    @Before
    public void signIn() throws Exception {
        server = SocketServer.startWith(BackendState.get(), 0);
        backend = HttpBackend.start(0);
        pointAppAt(backend, server);

        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550811"), "5550811").blockingFirst();
        LoginManager.getInstance(AppHolder.getInstance()).handleThirdLogin(me, 13, false);
        waitUntil("socket login", () -> BaseSocket.getInstance().isLoggedIn()
                && User.get().getIdx() == me.getIdx());
    }

    @After
    public void stop() {
        if (medals != null) {
            medals.pause().stop().destroy();
        }
        if (room != null) {
            room.pause().stop().destroy();
        }
        BaseSocket.getInstance().logout();
        server.stop();
        backend.stop();
        JobTestSupport.assertNoSubscriberErrors();
    }

    @Test
    public void joiningAnAnchorsFansGroupListsItsMedalWhoseSwitchToggles() throws Exception {
        int me = User.get().getIdx();
        BackendState state = BackendState.get();
        BackendState.UserRecord anchor = state.liveAnchors().get(0);
        assertFalse(state.fansGroupsOf(me).contains(anchor.idx));

        // the anchor's room, as the hot list opens it
        TopLayerFragment overlay = enterRoom(me, anchor);

        // tapping the anchor opens the card; its "join fans group" asks the backend, then shows the join dialog
        overlay.showSeatMenu(anchor.idx);
        shadowOf(Looper.getMainLooper()).idle();
        UserCardDF card = find(overlay, UserCardDF.class);
        assertNotNull("the anchor's card", card);
        waitUntil("card view", () -> card.getView() != null);
        card.requireView().findViewById(R.id.btnJoinFansDF).performClick();
        waitUntil("join dialog", () -> {
            JoinFansGroupDF df = find(overlay, JoinFansGroupDF.class);
            return df != null && df.getView() != null;
        });
        assertEquals(String.valueOf(anchor.idx), backend.lastCall("/FansGroup/CheckJoined").param("anchoridx"));
        JoinFansGroupDF join = find(overlay, JoinFansGroupDF.class);

        join.requireView().findViewById(R.id.btnJoinGroup).performClick();
        waitUntil("joined on the backend", () -> state.fansGroupsOf(me).contains(anchor.idx));
        HttpBackend.Call call = backend.lastCall("/FansGroup/Join");
        assertEquals(String.valueOf(anchor.roomId), call.param("roomid"));
        waitUntil("join button shows joined", () -> !join.requireView().findViewById(R.id.btnJoin).isEnabled());

        // the fan medal screen lists the joined group's medal, shown (switch on) by default
        int before = state.medalState(me);
        medals = Robolectric.buildActivity(FansMedalActivity.class, new Intent(AppHolder.getInstance(),
                FansMedalActivity.class)).setup();
        FansMedalActivity screen = medals.get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitUntil("medal list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(String.valueOf(me), backend.lastCall("/FansGroup/MyMedals").param("useridx"));
        CompoundButton medalSwitch = screen.findViewById(R.id.switchMedal);
        assertEquals(before == 1, medalSwitch.isChecked());

        // the switch toggles the medal on the backend and shows the new state
        medalSwitch.performClick();
        waitUntil("medal toggled", () -> state.medalState(me) != before);
        waitUntil("switch shows it", () -> medalSwitch.isChecked() == (state.medalState(me) == 1));
        if (state.medalState(me) == 0) {
            // at state 0 the screen wears the first listed medal
            waitUntil("first medal worn", () -> backend.lastCall("/FansGroup/WearMedal") != null);
            assertEquals(String.valueOf(anchor.idx), backend.lastCall("/FansGroup/WearMedal").param("anchoridx"));
        }
        medalSwitch.performClick();
        waitUntil("medal toggled back", () -> state.medalState(me) == before);
        waitUntil("switch shows it", () -> medalSwitch.isChecked() == (before == 1));
    }

    private TopLayerFragment enterRoom(int me, BackendState.UserRecord record) throws InterruptedException {
        Anchor anchor = new Anchor();
        anchor.setRoomId(record.roomId);
        anchor.setServerId(record.serverId);
        anchor.setUserIdx(record.idx);
        anchor.setAnchorName(record.nickname);
        anchor.setFlv(record.flv);
        Intent intent = RoomActivity.getIntent(AppHolder.getInstance(), anchor);
        ArrayList<Anchor> followList = new ArrayList<>();
        followList.add(anchor);
        intent.putParcelableArrayListExtra("follow_list", followList);
        room = Robolectric.buildActivity(RoomActivity.class, intent).setup();
        LiveBroadcastFragment live = room.get().getLiveBraFragment();
        assertNotNull("live room fragment", live);
        waitUntil("overlay up", () -> live.getMainDialog() != null
                && live.getMainDialog().getTopLayerFragment() != null
                && live.getMainDialog().getTopLayerFragment().getView() != null);
        waitUntil("in the room", () -> server.usersInRoom(record.roomId).contains(me));
        return live.getMainDialog().getTopLayerFragment();
    }

    /** The first fragment of that type under the given fragment (child managers, depth first). */
    private static <T extends Fragment> T find(Fragment parent, Class<T> type) {
        if (!parent.isAdded()) {
            return null;
        }
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            T found = find(child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out: " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
