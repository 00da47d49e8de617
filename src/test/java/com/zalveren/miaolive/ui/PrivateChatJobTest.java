/*
 * Drives the private-message screens end to end against a local socket server and HTTP stub that
 * share the BackendState singleton. Before each test the app's own user signs in by SMS over HTTP
 * and then on the app's socket. Other users get BaseSocket clients of their own on the same server
 * and send chat packets to that user. The tests check what the home message tab and a room's
 * private-chat panel and message centre then show. Teardown must run in reverse: activities first,
 * then every socket's logout, then both servers, and last the check for subscriber errors.
 */
package com.zalveren.miaolive.ui;

import static com.zalveren.miaolive.ui.JobTestSupport.pointAppAt;
import static com.zalveren.miaolive.ui.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.tg.base.model.Anchor;
import com.zalveren.miaolive.im.fragment.ActiveCenterFragment;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.adapter.HotAnchorAdapter;
import com.zalveren.miaolive.ui.fragment.HotAnchorFragment;
import com.zalveren.miaolive.ui.fragment.PrivateChatDialog;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.data.ChatDataManager;
import com.zalveren.miaolive.im.fragment.MessageHomeFragment;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.net.SocketCmd;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.struct.ChatMessage;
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

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Private messages: the user signs in as the login screen does it (SMS login over HTTP, then the
 * socket login with the idx and token) and is on the home screen; two other users, each signed in
 * on a socket client of their own, write to them as the app sends a private message. The home
 * screen's message tab shows each message with its sender's name.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatJobTest {

    private SocketServer socket;
    private HttpBackend http;
    private ActivityController<HomeActivity> controller;
    private ActivityController<RoomActivity> room;
    /**
     * Every peer client is kept here so that stop() can log each one out; otherwise its connection
     * would outlive the server.
     */
    private final List<BaseSocket> peerSockets = new ArrayList<>();
    /**
     * Filled from each peer's packet handler with the CHAT packets that reach that peer.
     */
    private final BlockingQueue<Chat> peerChats = new LinkedBlockingQueue<>();

    @Before
    public void signIn() throws Exception {
        // Port 0 lets the server take any free port; signInPeer reads it back through
        // socket.getPort().
        socket = SocketServer.startWith(BackendState.get(), 0);
        http = HttpBackend.start(0);
        // Must come before any LiveApi call, so that the SMS logins below and in the tests reach
        // the stub servers.
        pointAppAt(http, socket);
        // process-wide: the chat store holds no conversation of another test (the stand-in hands
        // out the same idx again)
        ChatDataManager.getInstance(RuntimeEnvironment.getApplication()).clear();

        // sendSmsCode hands back the code that smsLogin then takes for the same phone;
        // blockingFirst holds the test thread until the first ThirdUser is emitted.
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550800"), "5550800").blockingFirst();
        // LoginVerifyCodeFragment -> LoginActivity.loginThirdUser(thirdUser, 13)
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).handleThirdLogin(me, 13, false);
        // Both must hold before a test starts: peers address the signed-in idx, and the app socket
        // has to be logged in to receive their messages.
        waitUntil(() -> User.get().getIdx() == me.getIdx() && BaseSocket.getInstance().isLoggedIn());
    }

    @After
    public void stop() {
        // The room goes first, then the home activity, so neither is still using the sockets and
        // servers that the next lines close.
        if (room != null) {
            room.pause().stop().destroy();
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        for (BaseSocket peer : peerSockets) {
            peer.logout();
        }
        BaseSocket.getInstance().logout();
        http.stop();
        socket.stop();
        JobTestSupport.assertNoSubscriberErrors();
    }

    /** The second user: signed in by phone, their own socket client takes the private chats. */
    private BaseSocket signInPeer(ThirdUser peer) throws Exception {
        // a client of its own, next to the app's (BaseSocket.getInstance())
        BaseSocket peerSocket = new BaseSocket() {
        };
        peerSockets.add(peerSocket);
        // Any domain the client looks up resolves to loopback on the stub's port, so the peer
        // connects to this test's server.
        peerSocket.setAddressResolver(domain -> new InetSocketAddress("127.0.0.1", socket.getPort()));
        peerSocket.setPacketHandler((action, payload) -> {
            // Only CHAT packets are recorded; every other command a peer receives is dropped.
            if (action == SocketCmd.CHAT) {
                peerChats.add(new Chat(payload));
            }
        });
        // The idx goes as a string, paired with the token from that peer's own SMS login.
        peerSocket.login(String.valueOf(peer.getIdx()), peer.getToken(), 5);
        // Waits until the login is done, so that a message sent right after it is not lost.
        waitUntil(peerSocket::isLoggedIn);
        return peerSocket;
    }

    /** A private message as the app sends it (ChatManager.sendChatMessage), from a peer's client. */
    private static void sendPrivate(BaseSocket from, int fromIdx, int toIdx, String text) {
        // The packet carries a 32-wide id from the clock in milliseconds times 100, the sender and
        // receiver idx both as 32-wide text and as ints, and the text at 1024 wide; at 1,000 ms
        // the id would be "100000".
        from.sendMsg(61004, new ChatMessage(String.valueOf(System.currentTimeMillis() * 100L), 32),
                new ChatMessage(String.valueOf(fromIdx), 32), new ChatMessage(String.valueOf(toIdx), 32),
                fromIdx, toIdx, new ChatMessage(text, 1024));
    }

    /** Two users write to the signed-in user; the home screen's message tab names each sender. */
    @Test
    public void theMessageTabShowsWhoWroteEachMessage() throws Exception {
        ThirdUser ada = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550802"), "5550802").blockingFirst();
        ThirdUser ben = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550803"), "5550803").blockingFirst();
        // Nicknames are written into the backend records before the peers sign in, so the names
        // the message tab shows come from these records.
        name(ada, "Ada Pine");
        name(ben, "Ben Holt");
        BaseSocket adaSocket = signInPeer(ada);
        BaseSocket benSocket = signInPeer(ben);
        // The app user's idx, set by the socket login in signIn; it is the receiver of both
        // messages.
        int myIdx = User.get().getIdx();

        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.toggleTab("message");
        // Idling runs the pending fragment transaction; without it findFragmentByTag below could
        // return null.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag(MessageHomeFragment.class.getSimpleName());

        sendPrivate(adaSocket, ada.getIdx(), myIdx, "hey from Ada");
        sendPrivate(benSocket, ben.getIdx(), myIdx, "are you live tonight?");
        // Only Ben's later line is waited for; Ada's line is then asserted at once, without a wait
        // of its own.
        waitUntil(() -> shown(tab.requireView()).contains("Ben Holt: are you live tonight?"));
        String text = shown(tab.requireView());
        assertTrue(text, text.contains("Ada Pine: hey from Ada"));
    }

    /** In a voice room from the home list, the messages button opens the private-chat panel; its
     *  message-centre row opens the message centre with the notices. */
    @Test
    public void theRoomsMessageCentreRowShowsTheNotices() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // The first party room of type 2 in the backend; get() fails the test if there is none.
        BackendState.PartyRoom party = BackendState.get().partyRooms().stream().filter(r -> r.type == 2).findFirst().get();
        HotAnchorFragment hot = (HotAnchorFragment) find(controller.get().getSupportFragmentManager(), HotAnchorFragment.class);
        RecyclerView list = hot.requireView().findViewById(R.id.recycler_view);
        List<Anchor> rows = ((HotAnchorAdapter) list.getAdapter()).getData();
        // The hot list is filled asynchronously, so the test waits until the party room's row is
        // in the adapter's data.
        waitUntil(() -> rows.stream().anyMatch(a -> a.getRoomId() == party.roomId));
        int row = rows.indexOf(rows.stream().filter(a -> a.getRoomId() == party.roomId).findFirst().get());
        // Measure, scroll, idle and layout in this order make the row's view holder exist; without
        // a layout, findViewHolderForAdapterPosition returns null and the click would fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The click only records a start intent; Robolectric builds the room from that intent
        // here.
        room = Robolectric.buildActivity(RoomActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup();
        waitUntil(() -> room.get().findViewById(R.id.iv_watch_user) != null);
        // a tap within half a second of the last one is dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        room.get().findViewById(R.id.iv_watch_user).performClick();

        String centre = room.get().getString(R.string.txt_im_contents);
        waitUntil(() -> find(room.get().getSupportFragmentManager(), PrivateChatDialog.class) != null);
        RecyclerView chats = find(room.get().getSupportFragmentManager(), PrivateChatDialog.class).requireView().findViewById(R.id.recyclerView);
        // Measured and laid out again on each poll, because the rows arrive after the panel opens
        // and stay off screen until a layout adds them as children.
        waitUntil(() -> {
            chats.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            chats.layout(0, 0, 1080, 1920);
            return shown(chats).contains(centre);
        });
        // Every visible row whose text contains the message-centre title is clicked, not only the
        // first such row.
        for (int i = 0; i < chats.getChildCount(); i++) {
            if (shown(chats.getChildAt(i)).contains(centre)) {
                chats.getChildAt(i).findViewById(R.id.item_layout).performClick();
            }
        }
        waitUntil(() -> find(room.get().getSupportFragmentManager(), ActiveCenterFragment.class) != null);
        RecyclerView notices = find(room.get().getSupportFragmentManager(), ActiveCenterFragment.class)
                .requireView().findViewById(R.id.recycler_view);
        waitUntil(() -> {
            notices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            notices.layout(0, 0, 1080, 1920);
            // The wait ends only when the second campaign of the HTTP home data appears among the
            // notices.
            return shown(notices).contains(http.home.campaigns(0).get(1).name);
        });
    }

    /** The first fragment of the type, searched through the child fragments too. */
    private static Fragment find(FragmentManager fm, Class<?> type) {
        // Depth first over each manager's fragments. A match without a view is passed over, and
        // its children are not searched either; the result is null when nothing matches.
        for (Fragment f : fm.getFragments()) {
            Fragment found = type.isInstance(f) ? f : find(f.getChildFragmentManager(), type);
            if (found != null && found.getView() != null) {
                return found;
            }
        }
        return null;
    }

    private static void name(ThirdUser user, String nickname) {
        BackendState.UserRecord record = BackendState.get().getUser(user.getIdx());
        // The record is changed in place, and sync then stores it back in the backend.
        record.nickname = nickname;
        BackendState.get().sync(record);
    }

    private static String shown(View view) {
        List<String> texts = new ArrayList<>();
        JobTestSupport.collectTexts(view, texts);
        // Newline joins keep the texts apart, so a search such as "Ada Pine: hey from Ada" matches
        // inside a single view's text.
        return String.join("\n", texts);
    }

}
