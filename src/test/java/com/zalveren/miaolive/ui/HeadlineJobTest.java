/*
 * A Robolectric test of the voice room's headline. It signs in, opens a voice room, finds the
 * headline tip under the chat input, publishes a headline through the publish dialog, and checks
 * that the room shows the text and that the sender's cash fell by 100. The file has its own find,
 * which walks nested fragment managers, and its own waitUntil, which alternates 50 ms of looper
 * time with 50 ms of real sleep for up to 15 seconds, so work on the main looper and on the server
 * threads can both move on between checks.
 */
package com.zalveren.miaolive.ui;

import static com.zalveren.miaolive.ui.JobTestSupport.pointAppAt;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.TopLinePublishDialog;
import com.zalveren.miaolive.ui.fragment.TopLineTransLateDialog;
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

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * The voice rooms' headline: the room gets the current headline on entry (31035), the input's
 * tip opens the publish dialog, and a published headline is paid and shows in the room.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadlineJobTest {

    private SocketServer server;
    private HttpBackend http;
    private ActivityController<RoomActivity> controller;

    @Before
    public void start() throws Exception {
        server = SocketServer.startWith(BackendState.get(), 0);
        http = HttpBackend.start(0);
        pointAppAt(http, server);
    }

    @After
    public void stop() {
        // Hands the room controller and both servers to JobTestSupport.stopAll.
        JobTestSupport.stopAll(controller, null, server, http);
    }

    @Test
    public void aPublishedHeadlineIsPaidAndShowsInTheVoiceRoom() throws Exception {
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550721"), "5550721").blockingFirst();
        // Signs in through LoginManager.login with the idx, the token and 5, not through
        // handleThirdLogin.
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).login(String.valueOf(me.getIdx()), me.getToken(), 5);
        waitUntil(() -> BaseSocket.getInstance().isLoggedIn() && User.get().getIdx() == me.getIdx(), "socket login");
        BackendState.UserRecord owner = BackendState.get().liveAnchors().get(0);
        Intent intent = RoomActivity.getVoiceIntent(RuntimeEnvironment.getApplication(), owner.roomId,
                owner.serverId, "Voice", "", owner.idx);
        controller = Robolectric.buildActivity(RoomActivity.class, intent).setup();
        RoomActivity activity = controller.get();

        // the headline's tip under the input opens the publish dialog
        View root = activity.getWindow().getDecorView();
        // The tip is set only once the room has its headline state, so the test waits for a
        // visible tip with a click listener.
        waitUntil(() -> tip(root) != null, "headline tip");
        tip(root).performClick();
        // A Supplier, so each call searches again; the dialog does not exist until the click has
        // been handled.
        Supplier<TopLinePublishDialog> dialog = () -> find(activity.getSupportFragmentManager(), TopLinePublishDialog.class);
        waitUntil(() -> dialog.get() != null && dialog.get().getView() != null, "publish dialog");
        // Cash before publishing, read from the socket server's state.
        long before = server.getState().cash(me.getIdx());
        View form = dialog.get().getView();
        ((TextView) form.findViewById(R.id.tv_top_line_content)).setText("come to my room");
        form.findViewById(R.id.top_line_publish).performClick();

        waitUntil(() -> activity.findViewById(R.id.top_line_layout).getVisibility() == View.VISIBLE
                && "come to my room".contentEquals(((TextView) activity.findViewById(R.id.top_line_text)).getText()),
                "the headline in the room");
        // Publishing costs exactly 100.
        assertEquals(before - 100, server.getState().cash(me.getIdx()));

        // a tap on the headline offers the trip to its room; we are in it already
        activity.findViewById(R.id.top_line_layout).performClick();
        waitUntil(() -> find(activity.getSupportFragmentManager(), TopLineTransLateDialog.class) != null
                && find(activity.getSupportFragmentManager(), TopLineTransLateDialog.class).getView() != null, "teleport dialog");
        find(activity.getSupportFragmentManager(), TopLineTransLateDialog.class).requireView()
                .findViewById(R.id.btn_confirm).performClick();
        // The confirm click in a room the user is already in shows a fixed toast text, compared
        // here literally.
        assertEquals("已在房间里", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The input's tip that the headline sets (ChatInputPanel.setBottomTip). */
    private static View tip(View view) {
        // Only a visible tip that has a click listener counts, so a hidden tip or one not yet set
        // up is passed over; the search is depth first.
        if (view.getId() == R.id.txtTip && view.getVisibility() == View.VISIBLE && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = tip(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }


    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            // Child managers are searched only for fragments that are added.
            T inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static void waitUntil(BooleanSupplier condition, String what) throws InterruptedException {
        // A 15,000 ms deadline in real time.
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            // Each round first moves the main looper's clock on by 50 ms, running the tasks that
            // come due, then checks the condition, and throws with the name of what it waited for
            // once the deadline has passed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Real sleep between rounds gives the server threads time to answer.
            Thread.sleep(50);
        }
    }
}
