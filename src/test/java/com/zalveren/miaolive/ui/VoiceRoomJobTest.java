package com.zalveren.miaolive.ui;

import static com.zalveren.miaolive.ui.JobTestSupport.pointAppAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.net.PacketDispatcher;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceTalkFragment;
import com.zalveren.miaolive.ui.voiceroom.view.VoiceTalkView;
import com.zalveren.struct.ChatMessage;
import com.zalveren.stub.backend.BackendState;
import com.zalveren.stub.backend.HttpBackend;
import com.zalveren.stub.backend.SocketServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The voice room: a signed-in user opens a voice room (RoomActivity, room type 2) against the
 * stand-in backend; the seat grid shows the room's seats as the socket gives them (31004), a user
 * who takes a seat appears on it (31017) and the seat is free again when the user leaves (31018),
 * and a tap on a free seat asks for it (31016) and puts the signed-in user there.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomJobTest {

    private SocketServer socketServer;
    private HttpBackend http;
    private BaseSocket guest;
    private ActivityController<RoomActivity> controller;

    @Before
    public void startBackend() throws Exception {
        socketServer = SocketServer.startWith(BackendState.get(), 0);
        http = HttpBackend.start(0);
        pointAppAt(http, socketServer);
    }

    @After
    public void stopBackend() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (guest != null) {
            guest.logout();
        }
        BaseSocket.getInstance().logout();
        socketServer.stop();
        http.stop();
        JobTestSupport.assertNoSubscriberErrors();
    }

    /**
     * Signs in as the app does (HTTP login, then the socket login with idx and token) and opens
     * the owner's voice room.
     */
    private RoomActivity openVoiceRoom(BackendState.UserRecord owner) throws Exception {
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550711"), "5550711").blockingFirst();
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).login(String.valueOf(me.getIdx()), me.getToken(), 5);
        waitUntil(() -> BaseSocket.getInstance().isLoggedIn() && User.get().getIdx() == me.getIdx(), "socket login");

        Intent intent = RoomActivity.getVoiceIntent(RuntimeEnvironment.getApplication(), owner.roomId,
                owner.serverId, "Voice", "", owner.idx);
        controller = Robolectric.buildActivity(RoomActivity.class, intent).setup();
        RoomActivity activity = controller.get();

        // the seats the room holds: its owner on the first seat, the others free
        waitUntil(() -> seatGrid(activity) != null && seatGrid(activity).getAdapter() != null
                && seatGrid(activity).getAdapter().getItemCount() == 9, "seat list");
        assertEquals(owner.nickname, seatName(seatGrid(activity), 0));
        assertEquals(View.VISIBLE, seatView(seatGrid(activity), 3).findViewById(R.id.voice_seat_add).getVisibility());
        return activity;
    }

    @Test
    public void aSeatTakenInTheRoomShowsOnTheSeatGrid() throws Exception {
        BackendState.UserRecord owner = BackendState.get().liveAnchors().get(0);
        RoomActivity activity = openVoiceRoom(owner);

        // another user comes into the room and takes seat 3
        guest = new BaseSocket() {
        };
        guest.setAddressResolver(domain -> new InetSocketAddress("127.0.0.1", socketServer.getPort()));
        guest.setPacketHandler(new PacketDispatcher(EventBus.builder().build()));
        guest.login("zoe", "pw", 0);
        waitUntil(() -> guest.getUserIdx() != 0, "guest login");
        guest.enterRoom(owner.roomId, owner.serverId, 2, "");
        waitUntil(() -> socketServer.usersInRoom(owner.roomId).contains(guest.getUserIdx()), "guest in room");
        guest.sendMsg(31016, guest.getUserIdx(), guest.getUserIdx(), 3, 0, 1, new ChatMessage("", 32), 0);

        waitUntil(() -> "zoe".equals(seatName(seatGrid(activity), 3)), "guest on seat 3");
        assertEquals(View.GONE, seatView(seatGrid(activity), 3).findViewById(R.id.voice_seat_add).getVisibility());
        assertEquals(owner.nickname, seatName(seatGrid(activity), 0));

        // the guest leaves the room: the seat is free again
        guest.exitRoom();
        waitUntil(() -> "4".equals(seatName(seatGrid(activity), 3)), "seat 3 free again");
        assertEquals(View.VISIBLE, seatView(seatGrid(activity), 3).findViewById(R.id.voice_seat_add).getVisibility());
    }

    @Test
    public void aTapOnAFreeSeatPutsTheUserOnIt() throws Exception {
        RoomActivity activity = openVoiceRoom(BackendState.get().liveAnchors().get(1));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        seatView(seatGrid(activity), 5).findViewById(R.id.voice_seat_add).performClick();

        waitUntil(() -> User.get().getNickname().equals(seatName(seatGrid(activity), 5)), "self on seat 5");
        assertEquals(View.VISIBLE, seatView(seatGrid(activity), 5).findViewById(R.id.voice_seat_choose).getVisibility());
    }

    private static RecyclerView seatGrid(RoomActivity activity) {
        VoiceTalkFragment talk = activity.getVoiceRoomFragment() == null ? null
                : activity.getVoiceRoomFragment().getTalkFragment();
        if (talk == null || talk.getView() == null) {
            return null;
        }
        return talk.getView().findViewById(R.id.rvSeats);
    }

    private static View seatView(RecyclerView grid, int position) {
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        assertNotNull("no view for seat " + position, holder);
        return holder.itemView;
    }

    private static String seatName(RecyclerView grid, int position) {
        if (grid == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return null;
        }
        // VoiceTalkView: the seat frame, then the name line (nickname, or the seat number when free)
        VoiceTalkView seat = holder.itemView.findViewById(R.id.voice_talk_view);
        return ((TextView) seat.getChildAt(1)).getText().toString();
    }

    private static void waitUntil(BooleanSupplier condition, String what) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            // time passes on the main thread too: frames, delayed posts
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }
}
