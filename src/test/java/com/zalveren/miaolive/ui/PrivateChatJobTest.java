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

    /** Two users write to the signed-in user; the home screen's message tab names each sender. */
    @Test
    public void theMessageTabShowsWhoWroteEachMessage() throws Exception {
        ThirdUser ada = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550802"), "5550802").blockingFirst();
        ThirdUser ben = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550803"), "5550803").blockingFirst();
        name(ada, "Ada Pine");
        name(ben, "Ben Holt");
        BaseSocket adaSocket = signInPeer(ada);
        BaseSocket benSocket = signInPeer(ben);
        int myIdx = User.get().getIdx();

        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.toggleTab("message");
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag(MessageHomeFragment.class.getSimpleName());

        sendPrivate(adaSocket, ada.getIdx(), myIdx, "hey from Ada");
        sendPrivate(benSocket, ben.getIdx(), myIdx, "are you live tonight?");
        waitUntil(() -> shown(tab.requireView()).contains("Ben Holt: are you live tonight?"));
        String text = shown(tab.requireView());
        assertTrue(text, text.contains("Ada Pine: hey from Ada"));
    }

    private static void name(ThirdUser user, String nickname) {
        BackendState.UserRecord record = BackendState.get().getUser(user.getIdx());
        record.nickname = nickname;
        BackendState.get().sync(record);
    }

    private static String shown(View view) {
        List<String> texts = new ArrayList<>();
        JobTestSupport.collectTexts(view, texts);
        return String.join("\n", texts);
    }

}
