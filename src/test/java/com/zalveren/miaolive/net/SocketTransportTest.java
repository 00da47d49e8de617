/*
 * BaseSocket's transport is tested in two layers. First, PacketCodec and BaseSocket.encodeArgs are
 * exercised on plain byte arrays. Then real BaseSocket clients talk over loopback to a
 * SocketServer that starts on a free port with a fresh SocketState before each test. Each client's
 * packets and disconnects land in a Received handler, and the test thread waits there for a
 * command code, dropping every other packet it passes. Server-side effects such as cash and room
 * membership are read directly from server.getState() and server.usersInRoom(), polled with
 * waitUntil where they change asynchronously.
 */
package com.zalveren.miaolive.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zalveren.struct.ChatMessage;
import com.zalveren.struct.StructString;
import com.zalveren.stub.backend.SocketServer;
import com.zalveren.stub.backend.SocketState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The room socket's transport: framing, argument encoding, and two clients talking through the
 * stand-in server on loopback (login, room entry, chat, gift paid from cash, reconnect).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocketTransportTest {

    /**
     * Server and port are rebuilt before each test; stopAll() logs out every client in clients and
     * then stops the server.
     */
    private SocketServer server;
    private int port;
    private final List<BaseSocket> clients = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        // A new SocketState per test, so accounts, prices and balances set in one test never reach
        // another.
        server = new SocketServer(new SocketState());
        // start(0) returns the port actually bound, which client() uses for its resolver.
        port = server.start(0);
    }

    @After
    public void stopAll() {
        for (BaseSocket client : clients) {
            client.logout();
        }
        server.stop();
    }

    /** Collects what a client's reader hands over. */
    static final class Received implements BaseSocket.PacketHandler {
        /**
         * Filled from the socket's reader side and drained by the test thread, hence blocking
         * queues.
         */
        final BlockingQueue<PacketCodec.Packet> packets = new LinkedBlockingQueue<>();
        /**
         * One entry per onDisconnected call; the reconnect test waits on it.
         */
        final BlockingQueue<Boolean> drops = new LinkedBlockingQueue<>();

        @Override
        public void onPacket(int action, byte[] payload) {
            packets.add(new PacketCodec.Packet(action, payload));
        }

        @Override
        public void onDisconnected() {
            drops.add(true);
        }

        PacketCodec.Packet await(int cmd) throws InterruptedException {
            // Scans for up to 10 s, discarding packets with other commands. On timeout it returns
            // null instead of throwing, so callers either assertNotNull or fail when reading
            // .payload.
            long end = System.currentTimeMillis() + 10_000;
            while (System.currentTimeMillis() < end) {
                PacketCodec.Packet p = packets.poll(100, TimeUnit.MILLISECONDS);
                if (p != null && p.cmd == cmd) {
                    return p;
                }
            }
            return null;
        }
    }

    private BaseSocket client(Received received) {
        BaseSocket socket = new BaseSocket();
        // Every lookup resolves to the loopback address at this test's port.
        socket.setAddressResolver(domain -> new InetSocketAddress("127.0.0.1", port));
        socket.setPacketHandler(received);
        clients.add(socket);
        // Returned without logging in; each test decides when to call login.
        return socket;
    }

    // ---------------------------------------------------------------- framing

    @Test
    public void frameReadsBackWholeAndInOrder() throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Two frames back to back: one with a 3-byte payload and one with null.
        stream.write(PacketCodec.frame(20007, new byte[]{1, 2, 3}));
        stream.write(PacketCodec.frame(1, null));
        ByteArrayInputStream in = new ByteArrayInputStream(stream.toByteArray());

        PacketCodec.Packet first = PacketCodec.read(in);
        assertEquals(20007, first.cmd);
        assertArrayEquals(new byte[]{1, 2, 3}, first.payload);
        // The null payload reads back as an empty array, not as null.
        PacketCodec.Packet second = PacketCodec.read(in);
        assertEquals(1, second.cmd);
        assertEquals(0, second.payload.length);
        // At the end of the stream, read returns null rather than throwing.
        assertNull(PacketCodec.read(in));
    }

    @Test(expected = IOException.class)
    public void impossibleLengthBreaksTheStream() throws IOException {
        // A header claiming a length of 3 ahead of the command code must make read throw
        // IOException.
        byte[] bad = PacketCodec.writer().putInt(3).putInt(20007).toBytes();
        PacketCodec.read(new ByteArrayInputStream(bad));
    }

    @Test
    public void sendMsgArgumentsBecomeFieldsInOrder() {
        // Each argument is encoded by its type: an int as 4 bytes, a long as 8, null as an int 0,
        // true as an int 1, and a byte array as its raw bytes.
        byte[] payload = BaseSocket.encodeArgs(31019, 7L, null, true, new byte[]{9, 9});
        // So the fields sit at offsets 0, 4, 12, 16 and 20, and the payload is 22 bytes long.
        assertEquals(4 + 8 + 4 + 4 + 2, payload.length);
        assertEquals(31019, PacketCodec.readInt(payload, 0));
        assertEquals(7L, PacketCodec.readLong(payload, 4));
        assertEquals(0, PacketCodec.readInt(payload, 12));
        assertEquals(1, PacketCodec.readInt(payload, 16));
        assertEquals(9, payload[20]);
    }

    @Test
    public void chatMessageArgumentsTakeTheirSlotWidth() {
        // as TopLinePublishDialog and ChatInputPanel send them
        byte[] payload = BaseSocket.encodeArgs(7, new ChatMessage("", 32), new ChatMessage("hello", 5),
                new StructString("nick", 32));
        // ChatMessage and StructString each take exactly their declared width after the 4-byte
        // int: 4 + 32 + 5 + 32 = 73 bytes, with the strings at offsets 4, 36 and 41. "hello" fills
        // its 5-byte slot exactly.
        assertEquals(4 + 32 + 5 + 32, payload.length);
        assertEquals("", PacketCodec.readString(payload, 4, 32));
        assertEquals("hello", PacketCodec.readString(payload, 36, 5));
        assertEquals("nick", PacketCodec.readString(payload, 41, 32));
    }

    @Test
    public void fixedWidthStringsArePaddedAndCut() {
        // putString pads "abc" out to 8 bytes and cuts "toolongvalue" to its first 4, for 12 bytes
        // in all.
        byte[] slot = PacketCodec.writer().putString("abc", 8).putString("toolongvalue", 4).toBytes();
        assertEquals(12, slot.length);
        assertEquals("abc", PacketCodec.readString(slot, 0, 8));
        assertEquals("tool", PacketCodec.readString(slot, 8, 4));
    }

    // ---------------------------------------------------------------- through the stand-in server

    @Test
    public void loginAnswersWithTheAccountAndAToken() throws Exception {
        Received received = new Received();
        BaseSocket socket = client(received);
        // The login name is not added to the state beforehand; the test expects the state to hold
        // that account afterwards.
        socket.login("alice", "secret", 0);

        PacketCodec.Packet login = received.await(SocketCmd.LOGIN_RESULT);
        assertNotNull(login);
        SocketState.Account alice = server.getState().findByName("alice");
        // The login answer carries idx as an int at offset 0 and cash as a long at offset 420.
        assertEquals(alice.idx, PacketCodec.readInt(login.payload, 0));
        assertEquals(alice.cash, PacketCodec.readLong(login.payload, 420));
        // isLoggedIn changes once the answer has been handled, so it is waited for rather than
        // asserted at once.
        waitUntil(socket::isLoggedIn);
        assertEquals(alice.token, socket.getToken());
        assertEquals(alice.idx, socket.getUserIdx());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // The account is created with one password and the login is attempted with another.
        server.getState().add("bob", "right", "Bob");
        Received received = new Received();
        BaseSocket socket = client(received);
        socket.login("bob", "wrong", 0);
        assertNotNull(received.await(SocketCmd.LOGIN_FAIL));
        // A refused login leaves the socket not logged in.
        assertFalse(socket.isLoggedIn());
    }

    @Test
    public void chatAndGiftReachTheOtherClientInTheRoom() throws Exception {
        SocketState state = server.getState();
        // Room 7 gets its own anchor account and gift 3 a price of 20, both set before any client
        // connects.
        SocketState.Account anchor = state.add("anchor", "pw", "Anchor");
        server.setRoomAnchor(7, anchor.idx);
        state.setGiftPrice(3, 20);

        Received a = new Received();
        Received b = new Received();
        BaseSocket alice = client(a);
        BaseSocket bob = client(b);
        alice.login("alice", "pw", 0);
        bob.login("bob", "pw", 0);
        // sent before the login answer: kept and sent after it
        alice.enterRoom(7, 1);
        // The first int of ENTER_ROOM_RESULT is 0 here.
        assertEquals(0, PacketCodec.readInt(a.await(SocketCmd.ENTER_ROOM_RESULT).payload, 0));
        bob.enterRoom(7, 1);
        assertNotNull(b.await(SocketCmd.ENTER_ROOM_RESULT));
        PacketCodec.Packet users = b.await(SocketCmd.ROOM_USER_LIST);
        // ROOM_USER_LIST keeps its count at offset 4, and it must be 2 once the second user has
        // entered.
        assertEquals(2, PacketCodec.readInt(users.payload, 4));
        PacketCodec.Packet entered = a.await(SocketCmd.USER_ENTER);
        assertEquals(bob.getUserIdx(), PacketCodec.readInt(entered.payload, 0));

        // Chat text goes out as bytes in PacketCodec.CHARSET; the check only requires the text to
        // appear somewhere in the payload.
        alice.chat(0, 0, "hello room".getBytes(PacketCodec.CHARSET));
        PacketCodec.Packet chat = b.await(SocketCmd.CHAT);
        assertNotNull(chat);
        assertEquals(alice.getUserIdx(), PacketCodec.readInt(chat.payload, 0));
        assertTrue(new String(chat.payload, PacketCodec.CHARSET).contains("hello room"));

        // Balance before the gift: two of gift 3 at a price of 20 must cost 40.
        long before = state.cash(alice.getUserIdx());
        alice.sendGift(anchor.idx, 3, 2, 1, 0);
        PacketCodec.Packet gift = b.await(SocketCmd.GIFT);
        // The gift packet lays out sender, receiver, gift id and count as ints at offsets 0, 4, 8
        // and 12.
        assertEquals(alice.getUserIdx(), PacketCodec.readInt(gift.payload, 0));
        assertEquals(anchor.idx, PacketCodec.readInt(gift.payload, 4));
        assertEquals(3, PacketCodec.readInt(gift.payload, 8));
        assertEquals(2, PacketCodec.readInt(gift.payload, 12));
        assertEquals(before - 40, state.cash(alice.getUserIdx()));
        PacketCodec.Packet cash = a.await(SocketCmd.USER_CHARGE);
        // USER_CHARGE reports the sender's new balance as an int at offset 0.
        assertEquals(before - 40, PacketCodec.readInt(cash.payload, 0));

        // A price no balance here can cover: the server answers NOT_ENOUGH_CASH and leaves the
        // balance as it was.
        state.setGiftPrice(4, 1_000_000);
        alice.sendGift(anchor.idx, 4, 1, 1, 0);
        assertNotNull(a.await(SocketCmd.NOT_ENOUGH_CASH));
        assertEquals(before - 40, state.cash(alice.getUserIdx()));

        bob.exitRoom();
        // USER_LEAVE carries the leaver's idx at offset 0.
        assertEquals(bob.getUserIdx(), PacketCodec.readInt(a.await(SocketCmd.USER_LEAVE).payload, 0));
    }

    @Test
    public void aRedPacketIsPaidAndSplit() throws Exception {
        // Two shares per red packet for this test.
        server.getState().redPacketShares = 2;
        Received a = new Received();
        Received b = new Received();
        BaseSocket alice = client(a);
        BaseSocket bob = client(b);
        alice.login("alice", "pw", 0);
        bob.login("bob", "pw", 0);
        alice.enterRoom(5, 1);
        bob.enterRoom(5, 1);
        assertNotNull(a.await(SocketCmd.ENTER_ROOM_RESULT));
        assertNotNull(b.await(SocketCmd.ENTER_ROOM_RESULT));
        // Waits until the server counts both users, so the red packet reaches the second one.
        waitUntil(() -> server.usersInRoom(5).size() == 2);

        // Sending 51 costs the sender 51 at once; the expected 1000 - 51 means a new account
        // starts with 1000.
        alice.sendRedPackage(51);
        PacketCodec.Packet packet = b.await(SocketCmd.RED_PACKET);
        assertEquals(alice.getUserIdx(), PacketCodec.readInt(packet.payload, 0));
        int index = PacketCodec.readInt(packet.payload, 4);
        // The sender's name sits in a 64-byte string field at offset 8, after the sender idx and
        // the packet index.
        assertEquals("alice", PacketCodec.readString(packet.payload, 8, 64));
        assertEquals(1000 - 51, server.getState().cash(alice.getUserIdx()));

        bob.unpackRedPackage(index, 0);
        // 51 split two ways: the first opener gets 51 / 2 = 25, the second gets the remaining 26,
        // and a further attempt, with both shares taken, gets 0.
        assertEquals(25, PacketCodec.readInt(b.await(SocketCmd.UNPACK_RED_PACKAGE).payload, 0));
        alice.unpackRedPackage(index, 0);
        assertEquals(26, PacketCodec.readInt(a.await(SocketCmd.UNPACK_RED_PACKAGE).payload, 0));
        bob.unpackRedPackage(index, 0);
        assertEquals(0, PacketCodec.readInt(b.await(SocketCmd.UNPACK_RED_PACKAGE).payload, 0));
        // The second user's balance rises by their 25 only.
        assertEquals(1000 + 25, server.getState().cash(bob.getUserIdx()));
    }

    @Test
    public void aDroppedConnectionLogsInAgainAndReentersTheRoom() throws Exception {
        Received a = new Received();
        Received b = new Received();
        BaseSocket alice = client(a);
        BaseSocket bob = client(b);
        alice.login("alice", "pw", 0);
        bob.login("bob", "pw", 0);
        alice.enterRoom(9, 1);
        bob.enterRoom(9, 1);
        assertNotNull(a.await(SocketCmd.ENTER_ROOM_RESULT));
        assertNotNull(b.await(SocketCmd.ENTER_ROOM_RESULT));
        // Token saved before the drop, to compare with the one held after reconnecting.
        String token = alice.getToken();

        // Drops every connection from the server side; the clients must notice, log in again and
        // re-enter their room with no further calls from the test.
        server.dropClients();
        assertNotNull(a.drops.poll(10, TimeUnit.SECONDS));
        // logged in again with idx and token, and back in room 9
        assertNotNull(a.await(SocketCmd.LOGIN_RESULT));
        assertNotNull(a.await(SocketCmd.ENTER_ROOM_RESULT));
        assertNotNull(b.await(SocketCmd.ENTER_ROOM_RESULT));
        // Reconnecting keeps the same token.
        assertEquals(token, alice.getToken());
        waitUntil(() -> server.usersInRoom(9).size() == 2);

        // A chat after the reconnect shows that both clients are again routed as members of room
        // 9.
        bob.chat(0, 0, "still here".getBytes(PacketCodec.CHARSET));
        assertNotNull(a.await(SocketCmd.CHAT));
    }

    @Test
    public void aNetworkChangeReconnects() throws Exception {
        Received a = new Received();
        BaseSocket alice = client(a);
        alice.login("alice", "pw", 0);
        assertNotNull(a.await(SocketCmd.LOGIN_RESULT));
        // Changing the network operator makes the socket reconnect and log in again, which shows
        // up as a second LOGIN_RESULT.
        alice.setNetOperator("");
        assertNotNull(a.await(SocketCmd.LOGIN_RESULT));
        waitUntil(alice::isLoggedIn);
    }

    private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms and throws AssertionError once 10 s have passed.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
