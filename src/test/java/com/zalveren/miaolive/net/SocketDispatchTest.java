/*
 * PacketDispatcher is checked end to end here: packets sent by a SocketServer, or bytes handed
 * straight to onPacket, must come out as EventBus events of the right type and content. Before
 * each test, StructParser gets its callback and a SocketServer starts on a free port over
 * BackendState.get(). After each test, every client is logged out and the server stops. Each
 * client gets its own EventBus and Screen subscriber, so events never cross between clients. Tests
 * then wait on that Screen's queue, either for an EventRoomMessage with a given action code or for
 * the first event of a given class.
 */
package com.zalveren.miaolive.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zalveren.miaolive.StructParserCallback;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.EventLogin;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.PkForwardEnd;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.TgHTTPUserCharge;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventEditNick;
import com.zalveren.miaolive.model.event.EventErrorMsg;
import com.zalveren.miaolive.model.event.EventLotteryMsg;
import com.zalveren.miaolive.model.event.EventRedPacket;
import com.zalveren.miaolive.model.event.EventRedPacketCash;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.event.KickOut;
import com.zalveren.miaolive.model.event.Parameter;
import com.zalveren.miaolive.model.mytask.Reward;
import com.zalveren.miaolive.util.ByteUtils;
import com.zalveren.struct.StructParser;
import com.zalveren.stub.backend.BackendState;
import com.zalveren.stub.backend.SocketServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * From action code to event: packets from the stand-in server (started next to the HTTP side's
 * state, as the start command does) become the events the room screens subscribe to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocketDispatchTest {

    /**
     * Recreated before every test and stopped after it; connect() reads its port.
     */
    private SocketServer server;
    /**
     * Every BaseSocket built by connect(), kept so stop() can log each one out.
     */
    private final List<BaseSocket> clients = new ArrayList<>();

    @Before
    public void start() throws IOException {
        // Registered before any packet is dispatched; structPacketsAreReadThroughStructParser
        // depends on StructParser building a PkForwardEnd from raw bytes.
        StructParser.register(new StructParserCallback());
        // Port 0 lets the system pick a free port, so tests never clash on a fixed one; connect()
        // asks server.getPort() for the real number.
        server = SocketServer.startWith(BackendState.get(), 0);
    }

    @After
    public void stop() {
        // Clients are logged out in the order they were created, and only then does the server
        // stop.
        for (BaseSocket client : clients) {
            client.logout();
        }
        server.stop();
    }

    /** A subscriber like the screens: takes room messages and the bare events. */
    public static final class Screen {
        /**
         * Subscriber methods add to this queue on the thread that posts the event, which is
         * EventBus's default posting mode, while the test thread takes from it with timeouts;
         * hence a blocking, thread-safe queue.
         */
        final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

        @Subscribe
        public void onEvent(EventRoomMessage event) {
            events.add(event);
        }

        @Subscribe
        public void onEvent(EventLogin event) {
            events.add(event);
        }

        @Subscribe
        public void onEvent(EventEditNick event) {
            events.add(event);
        }

        @Subscribe
        public void onEvent(EventLotteryMsg event) {
            events.add(event);
        }

        @Subscribe
        public void onEvent(EventErrorMsg event) {
            events.add(event);
        }

        @Subscribe
        public void onEvent(EventRedPacketCash event) {
            events.add(event);
        }

        @Subscribe
        public void onEvent(Reward event) {
            events.add(event);
        }

        /**
         * Sticky, so a TgHTTPUserCharge posted as a sticky event still reaches this subscriber;
         * each bus is new and registered before its socket connects, so nothing is pending at
         * registration.
         */
        @Subscribe(sticky = true)
        public void onEvent(TgHTTPUserCharge event) {
            events.add(event);
        }

        EventRoomMessage room(int action) throws InterruptedException {
            // Waits up to 10 s in 100 ms polls. Every event taken that is not a room message with
            // this action is thrown away, so room messages must be awaited in arrival order:
            // asking for ANCHOR_LIST first would discard an earlier ENTER_ROOM_RESULT, and a later
            // room(ENTER_ROOM_RESULT) would then time out.
            long end = System.currentTimeMillis() + 10_000;
            while (System.currentTimeMillis() < end) {
                Object e = events.poll(100, TimeUnit.MILLISECONDS);
                if (e instanceof EventRoomMessage && ((EventRoomMessage) e).getMsgType() == action) {
                    return (EventRoomMessage) e;
                }
            }
            throw new AssertionError("no room message " + action);
        }

        <T> T bare(Class<T> type) throws InterruptedException {
            // Same 10 s wait as room(), matched with isInstance so subclasses count too; events of
            // other types taken meanwhile are lost, including room messages a later room() call
            // would want.
            long end = System.currentTimeMillis() + 10_000;
            while (System.currentTimeMillis() < end) {
                Object e = events.poll(100, TimeUnit.MILLISECONDS);
                if (type.isInstance(e)) {
                    return type.cast(e);
                }
            }
            throw new AssertionError("no " + type.getSimpleName());
        }
    }

    private Screen client(String name, BaseSocket[] out) {
        // A private bus per client, not EventBus.getDefault(), so two clients in one test each see
        // only their own packets.
        EventBus bus = EventBus.builder().build();
        Screen screen = new Screen();
        // Registered before connecting, so the login answer already has a subscriber when it is
        // posted.
        bus.register(screen);
        connect(name, out, bus);
        return screen;
    }

    private void connect(String name, BaseSocket[] out, EventBus bus) {
        BaseSocket socket = new BaseSocket();
        // The resolver ignores the domain it is given and always answers the loopback address at
        // the server's port.
        socket.setAddressResolver(domain -> new InetSocketAddress("127.0.0.1", server.getPort()));
        socket.setPacketHandler(new PacketDispatcher(bus));
        clients.add(socket);
        // Hands the socket back through the one-slot array while client() returns the Screen.
        out[0] = socket;
        socket.login(name, "pw", 0);
    }

    @Test
    public void loginFillsTheUserAndPostsEventLogin() throws Exception {
        BaseSocket[] socket = new BaseSocket[1];
        Screen screen = client("dora", socket);
        // bare() blocks until EventLogin arrives, so the login answer has been handled before
        // User.get() is read.
        assertTrue(screen.bare(EventLogin.class).isSuccess());
        int idx = server.getState().findByName("dora").idx;
        // The idx the server assigned to the login name must be the one User.get() now reports.
        assertEquals(idx, User.get().getIdx());
        assertEquals("dora", User.get().getNickname());
    }

    @Test
    public void aRoomSeesEntriesChatsGiftsAndFollows() throws Exception {
        // First live anchor in the shared state; the test needs at least one.
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(0);
        BaseSocket[] a = new BaseSocket[1];
        BaseSocket[] b = new BaseSocket[1];
        Screen alice = client("alice", a);
        Screen bob = client("bob", b);
        // Both logins are awaited before any room request, so their EventLogin events are consumed
        // first.
        alice.bare(EventLogin.class);
        bob.bare(EventLogin.class);

        a[0].enterRoom(anchor.roomId, anchor.serverId);
        // ENTER_ROOM_RESULT must carry 0, and it is awaited before ANCHOR_LIST because room()
        // drops whatever it passes over.
        assertEquals(0, alice.room(SocketCmd.ENTER_ROOM_RESULT).getMsgContent());
        @SuppressWarnings("unchecked")
        List<RoomUser> anchors = (List<RoomUser>) alice.room(SocketCmd.ANCHOR_LIST).getMsgContent();
        // One anchor, counted online once, whose FLV address equals the one stored on the anchor's
        // record.
        assertEquals(1, anchors.size());
        assertEquals(anchor.idx, anchors.get(0).getIdx());
        assertEquals(1, anchors.get(0).getOnline());
        assertEquals(anchor.flv, anchors.get(0).getLiveFlv());

        b[0].enterRoom(anchor.roomId, anchor.serverId);
        @SuppressWarnings("unchecked")
        List<RoomUser> users = (List<RoomUser>) bob.room(SocketCmd.ROOM_USER_LIST).getMsgContent();
        // The list the second user receives after entering holds two users.
        assertEquals(2, users.size());
        // The first user learns of the newcomer as a RoomUser with the newcomer's idx and login
        // name as nickname.
        RoomUser newcomer = (RoomUser) alice.room(SocketCmd.USER_ENTER).getMsgContent();
        assertEquals(b[0].getUserIdx(), newcomer.getIdx());
        assertEquals("bob", newcomer.getNickname());

        a[0].chat(0, 0, "hi bob".getBytes(ByteUtils.CHARSET));
        // Text bytes sent by one user arrive at the other as a Chat carrying the sender's idx and
        // the decoded text.
        Chat chat = (Chat) bob.room(SocketCmd.CHAT).getMsgContent();
        assertEquals(272, chat.getType());
        assertEquals(a[0].getUserIdx(), chat.getFromUserIdx());
        assertEquals("hi bob", chat.getContent());

        // Cash is read before the gift so the expected balance can be derived: with a price of 10
        // for gift 2, sending 3 must leave cash - 30.
        long cash = server.getState().cash(a[0].getUserIdx());
        a[0].sendGift(anchor.idx, 2, 3, 1, 0);
        Gift gift = (Gift) bob.room(SocketCmd.GIFT).getMsgContent();
        assertEquals(2, gift.getGiftId());
        assertEquals(3, gift.getCount());
        assertEquals(anchor.idx, gift.getToUserIdx());
        // The charge reaches the sender's sticky TgHTTPUserCharge subscriber as a bare event, not
        // as a room message.
        TgHTTPUserCharge charge = alice.bare(TgHTTPUserCharge.class);
        assertEquals(cash - 3L * server.getState().giftPrice(2), charge.getnCash());

        a[0].attentionUser(anchor.idx, true);
        // A follow reaches the other viewer as a Parameter: first is the follower's idx, second
        // the followed anchor's.
        Parameter follow = (Parameter) bob.room(SocketCmd.ATTENTION_USER).getMsgContent();
        assertEquals(a[0].getUserIdx(), follow.getFirst());
        assertEquals(anchor.idx, follow.getSecond());

        b[0].exitRoom();
        // USER_LEAVE carries only the leaver's idx as its content.
        assertEquals(b[0].getUserIdx(), alice.room(SocketCmd.USER_LEAVE).getMsgContent());

        b[0].enterRoom(anchor.roomId, anchor.serverId);
        // The second entry is awaited on the other user's side, so the user is back in the room
        // before the kick is sent.
        alice.room(SocketCmd.USER_ENTER);
        a[0].kickOutUser(b[0].getUserIdx());
        // The kicked user receives a KickOut naming themselves as kicked and the sender as the one
        // who kicked.
        KickOut kick = (KickOut) bob.room(SocketCmd.KICK_OUT).getMsgContent();
        assertEquals(b[0].getUserIdx(), kick.getKickOutIdx());
        assertEquals(a[0].getUserIdx(), kick.getFromIdx());
        // The server's own room list is polled because the removal reaches the test as no event;
        // one user must remain.
        waitUntil(() -> server.usersInRoom(anchor.roomId).size() == 1);
    }

    private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms and throws AssertionError once 10 s have passed without the condition
        // holding.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void aNicknameChangeIsAnswered() throws Exception {
        BaseSocket[] a = new BaseSocket[1];
        Screen screen = client("erin", a);
        screen.bare(EventLogin.class);
        // The new nickname goes out as bytes in ByteUtils.CHARSET.
        a[0].modifyNickName("Erin K".getBytes(ByteUtils.CHARSET));
        EventEditNick nick = screen.bare(EventEditNick.class);
        assertTrue(nick.isSuccess());
        assertEquals("Erin K", nick.getNick());
        // The server record is found by login name, which stays the same while the nickname
        // changes.
        assertEquals("Erin K", server.getState().findByName("erin").nickname);
    }

    @Test
    public void signInAndTaskRewardsArePaidIntoCash() throws Exception {
        BaseSocket[] a = new BaseSocket[1];
        Screen screen = client("fay", a);
        screen.bare(EventLogin.class);
        // Balance read once after login; the expected final cash adds both rewards to it.
        long cash = server.getState().cash(server.getState().findByName("fay").idx);
        a[0].userSign();
        // Sign-in answers with a Reward of type 0 that pays signCoin.
        Reward sign = screen.bare(Reward.class);
        assertEquals(0, sign.getType());
        assertEquals(server.getState().signCoin, sign.getCoin());
        a[0].getTaskWard(7);
        // Waiting for the task Reward discards any charge event posted before it, so the
        // TgHTTPUserCharge awaited next comes after it; with cash 1000, signCoin 10 and taskCoin 5
        // it must report 1015.
        Reward task = screen.bare(Reward.class);
        assertEquals(7, task.getTaskId());
        assertEquals(cash + server.getState().signCoin + server.getState().taskCoin,
                screen.bare(TgHTTPUserCharge.class).getnCash());
        // a second sign-in pays nothing
        a[0].userSign();
        // A repeated sign-in still answers with a Reward, but its coin is 0.
        assertEquals(0, screen.bare(Reward.class).getCoin());
    }

    @Test
    public void aLotteryIsPaidFromCashOrRefused() throws Exception {
        BaseSocket[] a = new BaseSocket[1];
        Screen screen = client("gus", a);
        screen.bare(EventLogin.class);
        // The typed call creates the lottery; afterwards the account must have lost 50 from
        // startCash, so the test relies on the account holding startCash beforehand.
        a[0].createNewLottery(900, 900, 0, 1, 1, 0, 1, 100, 0, 0, 0, 50, 10, "draw", "");
        assertNotNull(screen.bare(EventLotteryMsg.class));
        assertEquals(server.getState().startCash - 50, server.getState().cash(a[0].getUserIdx()));
        // The same request, sent through the raw sendMsg path with 1_000_000 where the typed call
        // had 50, must be answered with an EventErrorMsg carrying code 205.
        a[0].sendMsg(90001, 0, a[0].getUserIdx(), 900, 900, 1, 1, 0, 1, 100, 0, 0, 0, 1_000_000, 10,
                new com.zalveren.struct.ChatMessage("draw", 64), new com.zalveren.struct.ChatMessage("", 64), 0);
        assertEquals(205, screen.bare(EventErrorMsg.class).getCode());
    }

    @Test
    public void aRedPacketIsSharedAmongTheRoom() throws Exception {
        // The third live anchor, so at least three must exist.
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(2);
        BaseSocket[] a = new BaseSocket[1];
        BaseSocket[] b = new BaseSocket[1];
        Screen alice = client("hana", a);
        Screen bob = client("ivan", b);
        alice.bare(EventLogin.class);
        bob.bare(EventLogin.class);
        a[0].enterRoom(anchor.roomId, anchor.serverId);
        // Both ENTER_ROOM_RESULT events and the first user's USER_ENTER for the second are
        // awaited, so both users are in the room before the red packet goes out.
        alice.room(SocketCmd.ENTER_ROOM_RESULT);
        b[0].enterRoom(anchor.roomId, anchor.serverId);
        bob.room(SocketCmd.ENTER_ROOM_RESULT);
        alice.room(SocketCmd.USER_ENTER);
        // Balances are captured after entry, so the checks see only the packet's effect.
        long aliceCash = server.getState().cash(a[0].getUserIdx());
        long bobCash = server.getState().cash(b[0].getUserIdx());

        a[0].sendRedPackage(100);
        // The other viewer sees the packet as a room message naming its sender, and the sender has
        // already paid the full 100 before anyone opens it.
        EventRedPacket packet = (EventRedPacket) bob.room(SocketCmd.RED_PACKET).getMsgContent();
        assertEquals(a[0].getUserIdx(), packet.getIdx());
        assertEquals("hana", packet.getNickname());
        assertEquals(aliceCash - 100, server.getState().cash(a[0].getUserIdx()));

        // packet.getIndex() is what identifies the packet to open.
        b[0].unpackRedPackage(packet.getIndex(), 0);
        int share = bob.bare(EventRedPacketCash.class).getCash();
        // Integer division: with redPacketShares 3, each share is 100 / 3 = 33.
        assertEquals(100 / server.getState().redPacketShares, share);
        assertEquals(bobCash + share, server.getState().cash(b[0].getUserIdx()));
        // one share each
        b[0].unpackRedPackage(packet.getIndex(), 0);
        // Opening the same packet again pays 0.
        assertEquals(0, bob.bare(EventRedPacketCash.class).getCash());
    }

    @Test
    public void structPacketsAreReadThroughStructParser() throws Exception {
        EventBus bus = EventBus.builder().build();
        Screen screen = new Screen();
        bus.register(screen);
        // 20 bytes: three ints at offsets 0, 4 and 8 and a long at 12 (12 + 8 = 20), written in
        // whatever byte order ByteUtils uses.
        byte[] b = new byte[20];
        ByteUtils.writeInt(b, 0, 11);
        ByteUtils.writeInt(b, 4, 22);
        ByteUtils.writeInt(b, 8, 33);
        ByteUtils.writeLong(b, 12, 44L);
        // Fed straight to onPacket, with no socket or server involved.
        new PacketDispatcher(bus).onPacket(20640, b);
        // Action 20640 comes out as an EventRoomMessage with that msgType, whose content is a
        // PkForwardEnd holding the four written fields in order.
        PkForwardEnd end = (PkForwardEnd) screen.room(20640).getMsgContent();
        assertEquals(11, end.getFromIdx());
        assertEquals(22, end.getToIdx());
        assertEquals(33, end.getToRoomId());
        assertEquals(44L, end.getOrderId());
    }

    @Test
    public void unknownActionsPostNothing() throws Exception {
        EventBus bus = EventBus.builder().build();
        Screen screen = new Screen();
        bus.register(screen);
        // An action code with no mapping: nothing may arrive within 200 ms.
        new PacketDispatcher(bus).onPacket(65000, new byte[8]);
        assertEquals(null, screen.events.poll(200, TimeUnit.MILLISECONDS));
    }
}
