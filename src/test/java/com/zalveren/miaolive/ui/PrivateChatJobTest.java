package com.zalveren.miaolive.ui;

import static com.zalveren.miaolive.ui.JobTestSupport.pointAppAt;
import static com.zalveren.miaolive.ui.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.data.ChatDataManager;
import com.zalveren.miaolive.im.activity.MessageContentActivity;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.net.SocketCmd;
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
 * Private chat: the user signs in as the login screen does it (SMS login over HTTP, then the
 * socket login with the idx and token) and opens the chat screen with a second user, who is
 * signed in on a second socket client. What is typed and sent through the screen reaches the
 * second client as a private chat (type 273); the second user's answer is stored and shows in the
 * screen's list.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatJobTest {

    private SocketServer socket;
    private HttpBackend http;
    private ActivityController<MessageContentActivity> controller;
    private final List<BaseSocket> peerSockets = new ArrayList<>();
    private final BlockingQueue<Chat> peerChats = new LinkedBlockingQueue<>();

    @Before
    public void signIn() throws Exception {
        socket = SocketServer.startWith(BackendState.get(), 0);
        http = HttpBackend.start(0);
        pointAppAt(http, socket);
        // process-wide: the chat store holds no conversation of another test (the stand-in hands
        // out the same idx again)
        ChatDataManager.getInstance(RuntimeEnvironment.getApplication()).clear();

        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550800"), "5550800").blockingFirst();
        // LoginVerifyCodeFragment -> LoginActivity.loginThirdUser(thirdUser, 13)
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).handleThirdLogin(me, 13, false);
        waitUntil(() -> User.get().getIdx() == me.getIdx() && BaseSocket.getInstance().isLoggedIn());
    }

    @After
    public void stop() {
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
        peerSocket.setAddressResolver(domain -> new InetSocketAddress("127.0.0.1", socket.getPort()));
        peerSocket.setPacketHandler((action, payload) -> {
            if (action == SocketCmd.CHAT) {
                peerChats.add(new Chat(payload));
            }
        });
        peerSocket.login(String.valueOf(peer.getIdx()), peer.getToken(), 5);
        waitUntil(peerSocket::isLoggedIn);
        return peerSocket;
    }

    /** A private message as the app sends it (ChatManager.sendChatMessage), from a peer's client. */
    private static void sendPrivate(BaseSocket from, int fromIdx, int toIdx, String text) {
        from.sendMsg(61004, new ChatMessage(String.valueOf(System.currentTimeMillis() * 100L), 32),
                new ChatMessage(String.valueOf(fromIdx), 32), new ChatMessage(String.valueOf(toIdx), 32),
                fromIdx, toIdx, new ChatMessage(text, 1024));
    }

    @Test
    public void aMessageTypedInTheChatScreenReachesTheOtherUserAndTheAnswerShows() throws Exception {
        ThirdUser peer = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550801"), "5550801").blockingFirst();
        BaseSocket peerSocket = signInPeer(peer);
        int myIdx = User.get().getIdx();

        controller = Robolectric.buildActivity(MessageContentActivity.class,
                MessageContentActivity.getIntent(RuntimeEnvironment.getApplication(), peer.getIdx())).setup();
        MessageContentActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.chat_list);
        assertEquals(0, list.getAdapter().getCount());

        ((EditText) activity.findViewById(R.id.chat_input)).setText("hello there");
        click(activity.findViewById(R.id.chat_send));

        // the other client gets it as a private chat from me
        Chat received = peerChats.poll(10, TimeUnit.SECONDS);
        assertNotNull("the other user got no private chat", received);
        assertEquals(273, received.getType());
        assertEquals(myIdx, received.getFromUserIdx());
        assertEquals(peer.getIdx(), received.getToUserIdx());
        assertEquals("hello there", received.getContent());
        // shown at once on the right, and the input is cleared
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("hello there", ((Chat) list.getAdapter().getItem(0)).getContent());
        assertEquals("", ((EditText) activity.findViewById(R.id.chat_input)).getText().toString());
        assertEquals("hello there", rowText(list, 0, R.id.item_chat_right_text));

        // the answer, sent by the other client as the app sends a private message
        sendPrivate(peerSocket, peer.getIdx(), myIdx, "hi back");
        waitUntil(() -> list.getAdapter().getCount() == 2);
        Chat answer = (Chat) list.getAdapter().getItem(1);
        assertEquals(peer.getIdx(), answer.getFromUserIdx());
        assertEquals("hi back", answer.getContent());
        assertEquals("hi back", rowText(list, 1, R.id.item_chat_left_text));

        // both lines are kept with the conversation (the sent one through the server's echo)
        List<Chat> stored = ChatDataManager.getInstance(activity).getChats(peer.getIdx());
        assertEquals(2, stored.size());
        assertEquals("hello there", stored.get(0).getContent());
        assertEquals("hi back", stored.get(1).getContent());
    }

    /** The screen shows one conversation: a third user's message is kept with theirs, unread. */
    @Test
    public void aMessageFromSomeoneElseIsStoredButNotShownInTheOpenChat() throws Exception {
        ThirdUser peer = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550802"), "5550802").blockingFirst();
        ThirdUser other = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550803"), "5550803").blockingFirst();
        signInPeer(peer);
        BaseSocket otherSocket = signInPeer(other);
        int myIdx = User.get().getIdx();

        controller = Robolectric.buildActivity(MessageContentActivity.class,
                MessageContentActivity.getIntent(RuntimeEnvironment.getApplication(), peer.getIdx())).setup();
        ListView list = controller.get().findViewById(R.id.chat_list);

        sendPrivate(otherSocket, other.getIdx(), myIdx, "psst");
        ChatDataManager chats = ChatDataManager.getInstance(controller.get());
        waitUntil(() -> chats.getChats(other.getIdx()).size() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("psst", chats.getChats(other.getIdx()).get(0).getContent());
        assertEquals(0, list.getAdapter().getCount());
        int unread = 0;
        for (com.zalveren.miaolive.model.RoomUser user : chats.getChatUsers()) {
            if (user.getIdx() == other.getIdx()) {
                unread = user.getUnreadCount();
            }
        }
        assertEquals(1, unread);
    }

    private static String rowText(ListView list, int position, int textId) {
        View row = list.getAdapter().getView(position, null, list);
        TextView text = row.findViewById(textId);
        assertEquals(View.VISIBLE, text.getVisibility());
        return String.valueOf(text.getText());
    }

    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
