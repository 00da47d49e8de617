package com.zalveren.miaolive.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;

import com.tg.base.model.Anchor;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.live.MainDialogFragment;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.net.PacketCodec;
import com.zalveren.miaolive.net.SocketCmd;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.SpUtil;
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

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

/**
 * Watching a live room: a signed-in user opens an anchor's room with the intent the hot list
 * builds, the room screen and its overlay come up, the app's socket enters the room on the
 * stand-in server, and room packets reach the overlay through EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomJobTest {

    private HttpBackend backend;
    private SocketServer server;
    private BaseSocket other;
    private ActivityController<RoomActivity> controller;
    private final BlockingQueue<PacketCodec.Packet> otherPackets = new LinkedBlockingQueue<>();

    @Before
    public void start() throws Exception {
        server = SocketServer.startWith(BackendState.get(), 0);
        backend = HttpBackend.start(0);
        SpUtil.putBoolean("isTestDomian", true);
        SpUtil.putString("test_doamin", backend.getTestDomain());
        SpUtil.putBoolean("open_test", true);
        SpUtil.putString("test_ip", "127.0.0.1");
        SpUtil.putInt("test_port", server.getPort());
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (other != null) {
            other.logout();
        }
        BaseSocket.getInstance().logout();
        server.stop();
        backend.stop();
    }

    /** Signs in over HTTP, then the socket logs in with the idx and token, as the login screens do. */
    private ThirdUser signIn(String phone) throws InterruptedException {
        ThirdUser me = LiveApi.smsLogin("1234", phone).blockingFirst();
        LoginManager.getInstance(AppHolder.getInstance()).handleThirdLogin(me, 1, false);
        waitUntil("socket login", () -> BaseSocket.getInstance().isLoggedIn()
                && User.get().getIdx() == me.getIdx());
        return me;
    }

    /** Opens the anchor's room as the hot list does: RoomActivity.getIntent plus the follow list. */
    private RoomActivity openRoom(BackendState.UserRecord record) {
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
        controller = Robolectric.buildActivity(RoomActivity.class, intent).setup();
        return controller.get();
    }

    /** A second viewer on its own connection. */
    private BaseSocket otherViewer(String name, BackendState.UserRecord record) throws InterruptedException {
        other = new BaseSocket() {
        };
        other.setAddressResolver(domain -> new InetSocketAddress("127.0.0.1", server.getPort()));
        other.setPacketHandler((action, payload) -> otherPackets.add(new PacketCodec.Packet(action, payload)));
        other.login(name, "pw", 0);
        other.enterRoom(record.roomId, record.serverId);
        waitUntil("other viewer in room", () -> server.usersInRoom(record.roomId).size() == 2);
        return other;
    }

    @Test
    public void enteringTheRoomShowsAnotherViewersChatAndSendsOurs() throws Exception {
        ThirdUser me = signIn("5550901");
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(0);
        RoomActivity activity = openRoom(anchor);

        LiveBroadcastFragment live = activity.getLiveBraFragment();
        assertNotNull("live room fragment", live);
        waitUntil("overlay up", () -> live.getMainDialog() != null
                && live.getMainDialog().getTopLayerFragment() != null
                && live.getMainDialog().getTopLayerFragment().getView() != null);
        waitUntil("app's socket in the room", () -> server.usersInRoom(anchor.roomId).contains(me.getIdx()));

        RoomViewModel room = new ViewModelProvider(activity).get(RoomViewModel.class);
        BaseSocket bob = otherViewer("bob", anchor);
        waitUntil("bob in the room list", () -> room.findRoomUserById(bob.getUserIdx()) != null);

        bob.chat(0, 0, "hi from bob".getBytes(PacketCodec.CHARSET));
        waitUntil("bob's chat in the overlay", () -> hasChat(room, "hi from bob"));
        TopLayerFragment overlay = live.getMainDialog().getTopLayerFragment();
        RecyclerView chatList = overlay.getView().findViewById(R.id.recyclerView);
        assertTrue("chat lines on screen", chatList.getAdapter().getItemCount() > 0);

        // our own line: "send message" from the room menu, typed and sent from the overlay's input
        overlay.onSelect(272);
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = overlay.getView().findViewById(R.id.chat_et);
        input.setText("hello bob");
        overlay.getView().findViewById(R.id.chat_send).performClick();
        PacketCodec.Packet line = awaitPacket(SocketCmd.CHAT);
        assertEquals(me.getIdx(), PacketCodec.readInt(line.payload, 0));
        assertTrue(new String(line.payload, PacketCodec.CHARSET).contains("hello bob"));
    }

    private PacketCodec.Packet awaitPacket(int cmd) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            PacketCodec.Packet p = otherPackets.poll(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (p != null && p.cmd == cmd) {
                return p;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("the other viewer got no packet " + cmd);
    }

    private static boolean hasChat(RoomViewModel room, String text) {
        for (Chat chat : room.getPublicChatList()) {
            if (chat.getContent() != null && chat.getContent().contains(text)) {
                return true;
            }
        }
        return false;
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
