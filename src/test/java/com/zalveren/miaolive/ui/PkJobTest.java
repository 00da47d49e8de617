package com.zalveren.miaolive.ui;

import static com.zalveren.miaolive.ui.JobTestSupport.find;
import static com.zalveren.miaolive.ui.JobTestSupport.pointAppAt;
import static com.zalveren.miaolive.ui.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.tg.base.model.Anchor;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.net.PacketCodec;
import com.zalveren.miaolive.net.SocketCmd;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.view.PkLayout;
import com.zalveren.stub.backend.BackendState;
import com.zalveren.stub.backend.HttpBackend;
import com.zalveren.stub.backend.SocketServer;

import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.activity.PkUserContributionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A PK seen from a viewer's seat: two anchors on the air on their own connections, the viewer in
 * the first one's room; the first invites the second, who accepts; the room shows the PK bar, a
 * gift the viewer gives to its anchor counts on the bar, and when the anchor ends the PK (or its
 * time runs out) the room gets the result card. And from the anchor's seat: his own bar's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class PkJobTest {

    private SocketServer socket;
    private HttpBackend http;
    private ActivityController<RoomActivity> room;
    private ActivityController<HomeActivity> home;
    private final List<BaseSocket> anchors = new ArrayList<>();

    @Before
    public void start() throws Exception {
        socket = SocketServer.startWith(BackendState.get(), 0);
        http = HttpBackend.start(0);
        pointAppAt(http, socket);
    }

    @After
    public void stop() {
        if (room != null) {
            room.pause().stop().destroy();
        }
        if (home != null) {
            home.pause().stop().destroy();
        }
        for (BaseSocket anchor : anchors) {
            anchor.logout();
        }
        BaseSocket.getInstance().logout();
        http.stop();
        socket.stop();
        JobTestSupport.assertNoSubscriberErrors();
    }

    /** An anchor on its own connection, gone live in its room. */
    private BaseSocket anchorOnAir(String name, int roomId, BaseSocket.PacketHandler handler) throws InterruptedException {
        BaseSocket anchor = JobTestSupport.otherViewer(socket, name, roomId, 1, handler);
        anchor.inviteUpPhone(anchor.getUserIdx(), 0, anchor.getUserIdx(), (name + "-stream").getBytes());
        anchors.add(anchor);
        return anchor;
    }

    @Test
    public void aPkShowsTheBarTheScoreAndTheResultCard() throws Exception {
        ThirdUser me = JobTestSupport.signIn("5557101");
        BaseSocket major = anchorOnAir("pk-major", 7101, (action, payload) -> { });
        BaseSocket minor = anchorOnAir("pk-minor", 7102, (action, payload) -> { });
        TopLayerFragment overlay = watch(major, me);

        // the major anchor invites the minor one, who accepts: the PK bar shows in the room
        major.pkInvite(minor.getUserIdx(), 7102, "pk-minor", "", "", "", 1);
        Thread.sleep(200);
        minor.pkInviteRespond(major.getUserIdx(), 7101, 1, "pk-major", "", "", "", 0L, 1);
        waitUntil(() -> find(overlay.requireView(), PkLayout.class) != null);
        PkLayout bar = find(overlay.requireView(), PkLayout.class);
        assertTrue(bar.ispKing());
        assertTrue(texts(bar).contains("pk-minor"));

        // a gift to the room's anchor counts for its side
        long price = socket.getState().giftPrice(3);
        BaseSocket.getInstance().sendGift(major.getUserIdx(), 3, 1, 0, 0);
        waitUntil(() -> texts(bar).contains(String.valueOf(price)));

        // the bar's givers open the PK's contributions: the viewer's gift on the room's side
        bar.findViewById(R.id.ll_meet_layout).performClick();
        Intent contributions = shadowOf(room.get()).getNextStartedActivity();
        assertEquals(PkUserContributionActivity.class.getName(), contributions.getComponent().getClassName());
        PkUserContributionActivity list = Robolectric.buildActivity(PkUserContributionActivity.class, contributions)
                .setup().get();
        RecyclerView rows = find(list.getWindow().getDecorView(), RecyclerView.class);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(String.valueOf(socket.getState().giftPrice(3)),
                String.valueOf(BackendState.get().pkGiftsOf(1L).get(0).get(me.getIdx())));

        // the anchor ends the PK: the room gets the result card
        major.endPk(major.getUserIdx(), minor.getUserIdx(), 7102, 1, 1L);
        waitUntil(() -> overlay.getChildFragmentManager().findFragmentByTag("PkSuccessDialogFragment") != null);
        Fragment card = overlay.getChildFragmentManager().findFragmentByTag("PkSuccessDialogFragment");
        waitUntil(() -> card.getView() != null);
        assertTrue(texts(card.requireView()).toString(), texts(card.requireView()).contains("pk-major"));
    }

    @Test
    public void aPkEndsOnItsTimerWithTheResultOnBothSides() throws Exception {
        ThirdUser me = JobTestSupport.signIn("5557102");
        socket.pkSeconds = 2;
        BaseSocket major = anchorOnAir("pk-major", 7101, (action, payload) -> { });
        List<PacketCodec.Packet> minorGot = new java.util.concurrent.CopyOnWriteArrayList<>();
        BaseSocket minor = anchorOnAir("pk-minor", 7102, (action, payload) -> minorGot.add(new PacketCodec.Packet(action, payload)));
        TopLayerFragment overlay = watch(major, me);

        // the minor anchor accepts the invite; nobody ends the PK: when its time is up both rooms
        // get the result, the viewer's the card with the winner (a tie goes to the inviter)
        major.pkInvite(minor.getUserIdx(), 7102, "pk-minor", "", "", "", 1);
        waitUntil(() -> minorGot.stream().anyMatch(p -> p.cmd == SocketCmd.PK_INVITE));
        minor.pkInviteRespond(major.getUserIdx(), 7101, 1, "pk-major", "", "", "", 0L, 1);
        waitUntil(() -> overlay.getChildFragmentManager().findFragmentByTag("PkSuccessDialogFragment") != null);
        Fragment card = overlay.getChildFragmentManager().findFragmentByTag("PkSuccessDialogFragment");
        waitUntil(() -> card.getView() != null);
        assertTrue(texts(card.requireView()).toString(), texts(card.requireView()).contains("pk-major"));
        // the minor's room gets its result: lost (status 0), then the PK's end
        waitUntil(() -> minorGot.stream().anyMatch(p -> p.cmd == 20623 && PacketCodec.readInt(p.payload, 0) == 0)
                && minorGot.stream().anyMatch(p -> p.cmd == SocketCmd.END_PK));
    }

    /**
     * The user's own show from home; a rival on the air invites him and he accepts: his PK bar
     * mutes the PK (20644) and asks the rival to end it early (20640) on the question's OK, not its Cancel.
     */
    @Test
    public void theAnchorsOwnBarMutesThePkAndAsksToEndItEarly() throws Exception {
        int me = JobTestSupport.signIn("5557103").getIdx();
        List<Integer> rivalGot = new java.util.concurrent.CopyOnWriteArrayList<>();
        BaseSocket rival = anchorOnAir("pk-rival", 7102, (action, payload) -> rivalGot.add(action));
        shadowOf(AppHolder.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        room = Robolectric.buildActivity(RoomActivity.class, JobTestSupport.ownShowIntent(home.get())).setup();
        LiveBroadcastFragment broadcast = room.get().getLiveBraFragment();
        waitUntil(() -> room.get().getSupportFragmentManager().findFragmentByTag("LiveDialogFragment") != null);
        View preLive = ((DialogFragment) room.get().getSupportFragmentManager().findFragmentByTag("LiveDialogFragment")).requireView();
        preLive.findViewById(R.id.setting_private).performClick(); // the default tab off: no share first
        preLive.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        BackendState.UserRecord show = BackendState.get().getUser(me);
        waitUntil(() -> show.isLive() && broadcast.getMainDialog() != null
                && broadcast.getMainDialog().getTopLayerFragment() != null
                && broadcast.getMainDialog().getTopLayerFragment().getView() != null);
        TopLayerFragment overlay = broadcast.getMainDialog().getTopLayerFragment();

        rival.pkInvite(me, show.roomId, "anchor", "", "", "", 1);
        waitUntil(() -> broadcast.getChildFragmentManager().findFragmentByTag("ConfirmDialogFragment") != null
                && broadcast.getChildFragmentManager().findFragmentByTag("ConfirmDialogFragment").getView() != null);
        ((DialogFragment) broadcast.getChildFragmentManager().findFragmentByTag("ConfirmDialogFragment")).requireView()
                .findViewById(R.id.left_button).performClick();
        waitUntil(() -> find(overlay.requireView(), PkLayout.class) != null
                && find(overlay.requireView(), PkLayout.class).ispKing());
        PkLayout bar = find(overlay.requireView(), PkLayout.class);

        assertTrue(bar.findViewById(R.id.btn_mute).isShown() && bar.findViewById(R.id.btn_cancel_pk).isShown());
        // the early end's Cancel only closes the question: the mute after it reaches the rival, no 20640 before it
        bar.findViewById(R.id.btn_cancel_pk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        question(R.id.left_button, R.string.unfollow_confirm_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(room.get().getSupportFragmentManager().findFragmentByTag("ConfirmDialogFragment"));
        bar.findViewById(R.id.btn_mute).performClick();
        waitUntil(() -> rivalGot.contains(20644));
        assertFalse(rivalGot.contains(20640));
        assertTrue(bar.ispKing());
        // its OK asks the rival to end the PK; he agrees, and the PK ends
        bar.findViewById(R.id.btn_cancel_pk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        question(R.id.right_button, R.string.unfollow_confirm_ok).performClick();
        waitUntil(() -> rivalGot.contains(20640));
        rival.endPk(rival.getUserIdx(), me, show.roomId, 1, 0L);
        waitUntil(() -> !bar.ispKing() && !bar.isShown());
    }

    /** A button of the early end's question, with the word it shows. */
    private TextView question(int button, int word) {
        TextView view = ((DialogFragment) room.get().getSupportFragmentManager().findFragmentByTag("ConfirmDialogFragment"))
                .requireView().findViewById(button);
        assertEquals(room.get().getString(word), view.getText().toString());
        return view;
    }

    /** The viewer opens the major anchor's room as the hot list does: its overlay. */
    private TopLayerFragment watch(BaseSocket major, ThirdUser me) throws InterruptedException {
        Anchor anchor = new Anchor();
        anchor.setRoomId(7101);
        anchor.setServerId(1);
        anchor.setUserIdx(major.getUserIdx());
        anchor.setAnchorName("pk-major");
        Intent intent = RoomActivity.getIntent(AppHolder.getInstance(), anchor);
        room = Robolectric.buildActivity(RoomActivity.class, intent).setup();
        return JobTestSupport.waitForRoomOverlay(room.get(), socket, 7101, me.getIdx());
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        JobTestSupport.collectTexts(view, texts);
        return texts;
    }

}
