/*
 * Drives a signed-in viewer through a live room against an HTTP backend and a socket server that
 * are started before each test and stopped after it. Each test signs in, opens RoomActivity with
 * the follow-list intent built from BackendState records, and waits for the overlay and for the
 * server to list it in the room. It then plays the other side through a second socket connection,
 * either another viewer or the anchor, whose received packets fill a shared queue. The tests check
 * the screen through the overlay's views and fragments, and check what the app sent through
 * awaitPacket on that queue and through the server's cash, backpack and follow state. The main
 * looper is paused, so steps idle it explicitly, often for a stated time to pass throttles and
 * timers.
 */
package com.zalveren.miaolive.ui;

import static com.zalveren.miaolive.ui.JobTestSupport.clickCell;
import static com.zalveren.miaolive.ui.JobTestSupport.find;
import static com.zalveren.miaolive.ui.JobTestSupport.pointAppAt;
import static com.zalveren.miaolive.ui.JobTestSupport.svgaPlayed;
import static com.zalveren.miaolive.ui.JobTestSupport.waitForRow;
import static com.zalveren.miaolive.ui.JobTestSupport.waitUntil;
import static com.zalveren.miaolive.ui.JobTestSupport.signIn;
import static com.zalveren.miaolive.ui.JobTestSupport.hasChat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;

import com.app.ui.adapter.CommonAdapter;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.live.MainDialogFragment;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.event.EventGiftPanel;
import com.zalveren.miaolive.model.event.MxGameEvent;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.net.PacketCodec;
import com.zalveren.miaolive.net.SocketCmd;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.GuideSequenceFragment;
import com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxDF;
import com.zalveren.miaolive.ui.fragment.giftroom.GiftRoomUserDF;
import com.zalveren.miaolive.ui.fragment.redactive.RedPacketCoverDF;
import com.zalveren.miaolive.ui.fragment.redactive.RedPacketReceiveDF;
import com.zalveren.miaolive.ui.gift.GiftPanelView;
import com.zalveren.miaolive.ui.fragment.VipDF;
import com.zalveren.miaolive.ui.view.GiftControlLayout;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
import com.zalveren.miaolive.ui.fragment.PokeAnchorDF;
import com.zalveren.miaolive.ui.fragment.WatchEndFragment;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.view.BarrageControlLayout;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.FileUtil;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * Watching a live room: a signed-in user opens an anchor's room with the intent the hot list
 * builds, the room screen and its overlay come up, the app's socket enters the room on the
 * stand-in server, and room packets reach the overlay through EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomJobTest {

    /**
     * Per-test servers and connections; stop hands each one to stopAll.
     */
    private HttpBackend backend;
    private SocketServer server;
    /**
     * The one second connection the test plays, either a viewer or the anchor; a later otherViewer
     * or anchorInTheRoom call replaces it.
     */
    private BaseSocket other;
    private ActivityController<RoomActivity> controller;
    /**
     * Packets received by the second connection, in arrival order; awaitPacket takes from it, so a
     * packet read there is gone for later waits.
     */
    private final BlockingQueue<PacketCodec.Packet> otherPackets = new LinkedBlockingQueue<>();

    @Before
    public void start() throws Exception {
        // Started before pointAppAt, which needs both servers to aim the app at them.
        server = SocketServer.startWith(BackendState.get(), 0);
        backend = HttpBackend.start(0);
        pointAppAt(backend, server);
        // a fresh process has no last click (the clock starts again for each test)
        com.zalveren.miaolive.util.ClickThrottle.reset();
    }

    @After
    public void stop() {
        JobTestSupport.stopAll(controller, other, server, backend);
    }


    /** Opens the anchor's room as the hot list does: RoomActivity.getIntent plus the follow list. */
    private RoomActivity openRoom(BackendState.UserRecord... records) {
        // setup() runs the activity through create, start and resume, so the room starts opening
        // at once.
        controller = Robolectric.buildActivity(RoomActivity.class, JobTestSupport.roomIntent(records)).setup();
        return controller.get();
    }

    /** A second viewer on its own connection; what it gets goes to otherPackets. */
    private BaseSocket otherViewer(String name, BackendState.UserRecord record) throws InterruptedException {
        // Each packet this viewer receives is queued, so a test can await what the app's socket
        // sent the room.
        other = JobTestSupport.otherViewer(server, name, record.roomId, record.serverId,
                (action, payload) -> otherPackets.add(new PacketCodec.Packet(action, payload)));
        return other;
    }

    /** The anchor's own connection, signed in with its idx and token, in its room. */
    private BaseSocket anchorInTheRoom(BackendState.UserRecord anchor) throws InterruptedException {
        // A connection of its own, not the app's socket, so the anchor can act while the app stays
        // signed in as the viewer.
        other = JobTestSupport.ownConnection(server,
                (action, payload) -> otherPackets.add(new PacketCodec.Packet(action, payload)));
        // Logs in with the anchor's idx and the token the server holds for it; the room entry
        // waits until login succeeds, since entering before it has no account to enter with.
        other.login(String.valueOf(anchor.idx), server.getState().find(anchor.idx).token, 5);
        waitUntil("anchor signed in", other::isLoggedIn);
        other.enterRoom(anchor.roomId, anchor.serverId);
        // Returns only once the server lists the anchor in its room, so what the test sends next
        // comes from someone inside it.
        waitUntil("anchor in the room", () -> server.usersInRoom(anchor.roomId).contains(anchor.idx));
        return other;
    }

    /** Opens the room and waits until its overlay is up and the app's socket is in the room. */
    private TopLayerFragment enterRoom(ThirdUser me, BackendState.UserRecord anchor,
                                       BackendState.UserRecord... next) throws InterruptedException {
        // The opened room is first in the follow list, with any next rooms after it in order for
        // the swipes to reach.
        BackendState.UserRecord[] all = new BackendState.UserRecord[next.length + 1];
        all[0] = anchor;
        System.arraycopy(next, 0, all, 1, next.length);
        // Waits for our own idx in the anchor's room on the server, not the anchor's.
        return JobTestSupport.waitForRoomOverlay(openRoom(all), server, anchor.roomId, me.getIdx());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen
    public void enteringTheRoomShowsAnotherViewersChatAndSendsOurs() throws Exception {
        ThirdUser me = signIn("5550901");
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(0);
        // The campaign is added before entry so the room's banner data already holds it.
        backend.home.addCampaign("Room party", anchor.roomId);
        TopLayerFragment overlay = enterRoom(me, anchor);
        RoomViewModel room = new ViewModelProvider(overlay.requireActivity()).get(RoomViewModel.class);
        // the room's campaign shows in its activity banner
        waitUntil("the room's campaign banner", () -> {
            View pager = overlay.getView().findViewById(R.id.live_banner_view_pager);
            // A size of exactly 1 shows only this room's campaign reached the banner.
            return pager != null && pager.getVisibility() == View.VISIBLE
                    && ((com.zhpan.bannerview.BannerViewPager<?>) pager).getData().size() == 1;
        });
        // the audience strip applies one refresh in 500 ms and drops the others (GalleryAdapter):
        // bob comes in once the room's own refreshes are over
        RecyclerView audience = overlay.getView().findViewById(R.id.rv_public_message);
        CommonAdapter<?> strip = (CommonAdapter<?>) audience.getAdapter();
        // Cell 0 filled means the strip got its first refresh, which holds us.
        waitUntil("we in the audience strip", () -> strip.getItem(0) != null);
        long quiet = System.currentTimeMillis() + 600;
        // Waits 600 ms of real time, past the 500 ms window, so bob's refresh is not dropped as
        // one too soon.
        waitUntil("the strip's refresh window over", () -> System.currentTimeMillis() > quiet);
        BackendState.UserRecord bobsAccount = BackendState.get().findOrCreateByPhone("5550931");
        bobsAccount.nickname = "bob";
        bobsAccount.password = "pw";
        // The account made for phone 5550931 is named bob and given a password, then synced to the
        // server, so the viewer logged in with that phone shows as bob.
        BackendState.get().sync(bobsAccount);
        BaseSocket bob = otherViewer("5550931", anchor);
        waitUntil("bob in the room list", () -> room.findRoomUserById(bob.getUserIdx()) != null);
        RecyclerView chatList = overlay.getView().findViewById(R.id.recyclerView);
        waitForRow(chatList, "bob", "entered the room");
        // the head count the room sends (20023) and the anchor's number under the close button
        TextView heads = overlay.getView().findViewById(R.id.tv_audience_count);
        // The expected text is built from the server's own room list, so it matches however many
        // users are in at this point.
        waitUntil("the head count", () -> heads.getText().toString().equals(overlay.getString(R.string.audience_count,
                String.valueOf(server.usersInRoom(anchor.roomId).size()))));
        // The anchor's idx lies in the parent fragment's view, outside the overlay.
        TextView anchorIdx = overlay.getParentFragment().requireView().findViewById(R.id.tv_userIdx);
        assertTrue(anchorIdx.getText().toString(), anchorIdx.getText().toString().contains(String.valueOf(anchor.idx)));
        // the strip's trailing "+N" cell holds no user: a tap on it opens no card
        audience.findViewHolderForAdapterPosition(strip.getItemCount() - 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(overlay.getChildFragmentManager().getFragments().stream().noneMatch(f -> f instanceof UserCardDF));

        // Cai's packets are ignored; he only chats and logs out.
        BaseSocket cai = JobTestSupport.otherViewer(server, "cai", anchor.roomId, anchor.serverId, (action, payload) -> { });
        waitForRow(chatList, "cai", "entered the room");
        // The text goes as bytes in PacketCodec's charset so the app can decode it the same way.
        bob.chat(0, 0, "hi from bob".getBytes(PacketCodec.CHARSET));
        waitUntil("bob's chat in the overlay", () -> hasChat(room, "hi from bob"));
        waitForRow(chatList, "bob", "hi from bob");
        // cai answers: both lines lie within the chat list
        cai.chat(0, 0, "hi from cai".getBytes(PacketCodec.CHARSET));
        View caisRow = waitForRow(chatList, "cai", "hi from cai");
        View bobsRow = waitForRow(chatList, "bob", "hi from bob");
        // Both rows must fit inside the chat list's screen rectangle, so neither is drawn outside
        // the list.
        Rect chatRect = JobTestSupport.screenRect(chatList);
        for (View row : new View[]{bobsRow, caisRow}) {
            assertTrue(JobTestSupport.screenRect(row) + " in " + chatRect, chatRect.contains(JobTestSupport.screenRect(row)));
        }
        // Cai leaves here; the later checks do not involve him.
        cai.logout();
        // bob's barrages float over the room, each in a lane of the barrage layer
        server.getState().addCash(bob.getUserIdx(), 10);
        bob.shotBarrage(0, "bob barrage".getBytes(PacketCodec.CHARSET));
        waitUntil("the barrage layer", () -> find(overlay.getView(), BarrageControlLayout.class) != null);
        // The first barrage also reaches the chat, which shows the barrage layer has its lanes
        // before listeners are put on them.
        waitForRow(chatList, "bob", "bob barrage");
        java.util.List<String> floated = new java.util.concurrent.CopyOnWriteArrayList<>();
        BarrageControlLayout layer = find(overlay.getView(), BarrageControlLayout.class);
        // Listeners go on each lane already in the layer; anything added to a lane after this,
        // such as the second barrage, has its texts collected.
        for (int i = 0; i < layer.getChildCount(); i++) {
            ((ViewGroup) layer.getChildAt(i)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    JobTestSupport.collectTexts(child, floated);
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                }
            });
        }
        bob.shotBarrage(0, "bob again".getBytes(PacketCodec.CHARSET));
        // Both the barrage text and bob's name must have floated, so the lane showed who shot it.
        waitUntil("bob's barrage on screen", () -> floated.contains("bob again") && floated.contains("bob"));

        // tapping bob's line opens his card; its "@TA" opens the visible input addressed to him
        bobsRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UserCardDF card = (UserCardDF) overlay.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserCardDF).findFirst().orElse(null);
        assertNotNull("bob's card", card);
        // a long press on his idx copies it
        card.getDialog().findViewById(R.id.tv_idx).performLongClick();
        // The clipboard's first item must be bob's idx as plain text.
        assertEquals(String.valueOf(bob.getUserIdx()), ((android.content.ClipboardManager) overlay.requireContext()
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        // The "@TA" item: it must show the bottom input with "@bob" already in it.
        card.getDialog().findViewById(R.id.llAt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, overlay.getView().findViewById(R.id.liveBroadcastBottomInput).getVisibility());
        EditText input = overlay.getView().findViewById(R.id.chat_et);
        assertTrue(input.isShown());
        assertTrue(input.getText().toString(), input.getText().toString().contains("@bob"));
        // the header stays where the layout puts it while the input is open
        assertEquals(0f, overlay.getView().findViewById(R.id.topLayer_topBar).getTranslationY(), 0f);
        // the keyboard comes up: the anchor's name and the day cash below it slide off; both come back when it goes
        View decor = overlay.requireActivity().getWindow().getDecorView();
        View[] header = {overlay.getView().findViewById(R.id.tv_anchor_nickname),
                overlay.getView().findViewById(R.id.tv_anchor_cash)};
        // A keyboard a third of the window high; each header view's bottom at or above 0 means it
        // moved off the top of the screen.
        keyboard(decor, decor.getHeight() / 3);
        for (View view : header) {
            Rect at = JobTestSupport.screenRect(view);
            assertTrue(((TextView) view).getText() + " at " + at, at.bottom <= 0);
        }
        // A height of 0 takes the keyboard away; both header views must be back on screen.
        keyboard(decor, 0);
        for (View view : header) {
            JobTestSupport.assertOnScreen(view);
        }
        // Appended after the "@bob" prefix, so the sent text holds both.
        input.append("hello bob");
        overlay.getView().findViewById(R.id.chat_send).performClick();
        // The chat reaches bob's connection with our idx as its first int, and its payload holds
        // the typed words.
        PacketCodec.Packet line = awaitPacket(SocketCmd.CHAT, me.getIdx());
        assertTrue(new String(line.payload, PacketCodec.CHARSET).contains("hello bob"));
        waitForRow(chatList, User.get().getNickname(), "hello bob");
        // deleting what is left in the input brings back the voice switch
        input.setText("");
        assertEquals(View.VISIBLE, overlay.getView().findViewById(R.id.switch_icon).getVisibility());

        // bob's cell in the audience strip opens his card; its manager item makes him a room manager
        int bobsCell = room.getRoomUserList().indexOf(room.findRoomUserById(bob.getUserIdx()));
        assertEquals(room.findRoomUserById(bob.getUserIdx()), strip.getItem(bobsCell));
        // Scrolling and idling makes sure a view holder exists at that position before it is
        // clicked.
        audience.scrollToPosition(bobsCell);
        shadowOf(Looper.getMainLooper()).idle();
        audience.findViewHolderForAdapterPosition(bobsCell).itemView.performClick();
        waitUntil("bob's card again", () -> overlay.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof UserCardDF));
        UserCardDF again = (UserCardDF) overlay.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserCardDF).findFirst().get();
        // Selects the card's manage item directly, with a menu item built for the test.
        again.onContextItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.manage_action));
        // Bob receives the operate packet from us: the int at 4 is his idx and the int at 8 is 1.
        PacketCodec.Packet manager = awaitPacket(SocketCmd.OPERATE_VICE_OWNER, me.getIdx());
        assertEquals(bob.getUserIdx(), PacketCodec.readInt(manager.payload, 4));
        assertEquals(1, PacketCodec.readInt(manager.payload, 8));

        // his card's follow toggle follows him, and the room tells him who did
        waitUntil("the card gone", () -> overlay.getChildFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof UserCardDF));
        audience.findViewHolderForAdapterPosition(bobsCell).itemView.performClick();
        waitUntil("bob's card a third time", () -> overlay.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof UserCardDF));
        ((UserCardDF) overlay.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof UserCardDF)
                .findFirst().get()).getDialog().findViewById(R.id.btnSealDialog).performClick();
        // The follow packet from us reaches bob with his idx at offset 4, and the server also
        // records the follow.
        PacketCodec.Packet followed = awaitPacket(SocketCmd.ATTENTION_USER, me.getIdx());
        assertEquals(bob.getUserIdx(), PacketCodec.readInt(followed.payload, 4));
        assertTrue(BackendState.get().isFollowing(me.getIdx(), bob.getUserIdx()));

        // the share task (no share of 3 done yet) shows the share button, which opens the share sheet
        View share = overlay.getView().findViewById(R.id.iv_share);
        // The share button only shows once the share task has loaded, so the test waits for it.
        waitUntil("the share button", () -> share.getVisibility() == View.VISIBLE);
        share.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // isAdded makes sure the sheet is attached, not only created.
        assertTrue(overlay.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ShareBottomDialogFragment && f.isAdded()));
    }

    /** Another user in the room invites us up (20017): agreeing without real-name auth opens the real-name prompt. */
    @Test
    public void anInviteUpWithoutRealNameAsksForTheRealNameFirst() throws Exception {
        ThirdUser me = signIn("5550911");
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(0);
        TopLayerFragment overlay = enterRoom(me, anchor);
        RoomViewModel room = new ViewModelProvider(overlay.requireActivity()).get(RoomViewModel.class);
        BaseSocket bob = otherViewer("bob", anchor);
        waitUntil("bob in the room list", () -> room.findRoomUserById(bob.getUserIdx()) != null);

        // The invite goes to our idx and names bob, with the stream name passed as bytes.
        bob.inviteUpPhone(me.getIdx(), 1, bob.getUserIdx(), "bob-stream".getBytes(PacketCodec.CHARSET));
        // Waits until the latest dialog is an AlertDialog and is showing, since other dialogs may
        // have been shown before it.
        waitUntil("the invite dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        androidx.appcompat.app.AlertDialog invite = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        JobTestSupport.collectTexts(invite.getWindow().getDecorView(), texts);
        // The expected message is the app's own string with bob's name put in.
        String message = overlay.getString(R.string.accept_your_invitation_live, "bob");
        assertTrue(texts.toString(), texts.contains(message));
        invite.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's work so the real-name fragment is committed before the lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull("the real-name prompt", overlay.requireActivity().getSupportFragmentManager()
                .findFragmentByTag(com.zalveren.miaolive.ui.fragment.RealNameDialogFragment.class.getSimpleName()));
    }

    @Test
    public void aNewViewerIsAskedToPokeTheAnchorAndThePokeFollows() throws Exception {
        ThirdUser me = signIn("5550903");
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(1);
        TopLayerFragment overlay = enterRoom(me, anchor);
        // The anchor must be in the room on its own connection so the poke can follow it.
        anchorInTheRoom(anchor);
        // a new user who watches a minute without following is asked to poke the anchor: the poke follows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitUntil("the poke prompt", () -> overlay.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof PokeAnchorDF && f.getView() != null));
        TextView poke = overlay.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof PokeAnchorDF)
                .findFirst().get().requireView().findViewById(R.id.btnPoke);
        assertEquals(overlay.getString(R.string.poke_anchor), poke.getText().toString());
        poke.performClick();
        // The poke's follow is checked on the server, not on screen.
        waitUntil("the anchor followed", () -> BackendState.get().isFollowing(me.getIdx(), anchor.idx));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen
    public void theAnchorEndingTheShowOpensTheEndScreen() throws Exception {
        ThirdUser me = signIn("5550912");
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(2);
        TopLayerFragment overlay = enterRoom(me, anchor);
        // Kept before the test leaves, to check afterwards that we are out of this room on the
        // server.
        int roomId = anchor.roomId;
        // the laid-out overlay keeps the anchor's header (avatar, name, online count) on screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each header view must be shown inside the bar, which itself is on screen.
        View bar = overlay.requireView().findViewById(R.id.topLayer_topBar);
        JobTestSupport.assertOnScreen(bar);
        for (int id : new int[]{R.id.iv_anchor_avatar, R.id.tv_anchor_nickname, R.id.tv_audience_count}) {
            assertTrue(overlay.getResources().getResourceEntryName(id), bar.findViewById(id).isShown());
        }
        // its words read over the black video, and the day cash lies below the bar, clear of the avatar
        TextView cash = overlay.requireView().findViewById(R.id.tv_anchor_cash);
        // The texts must read against black, the colour the video area shows.
        JobTestSupport.assertReadsOn(Color.BLACK, bar.findViewById(R.id.tv_anchor_nickname),
                bar.findViewById(R.id.tv_audience_count), cash);
        Rect avatar = JobTestSupport.screenRect(bar.findViewById(R.id.iv_anchor_avatar));
        // The day cash and the avatar's screen rectangles must not overlap.
        assertFalse(cash.getText() + " over the avatar " + avatar,
                Rect.intersects(avatar, JobTestSupport.screenRect(cash)));
        // the anchor's own connection, signed in with its idx and token, goes off the mic
        anchorInTheRoom(anchor).downPhone();
        waitUntil("the end screen", () -> overlay.requireActivity().getSupportFragmentManager()
                .findFragmentByTag("EndLiveFragment") != null);
        // a viewer's end screen shows the anchor watched; its Follow follows him, its back button leaves the room
        Fragment end = overlay.requireActivity().getSupportFragmentManager().findFragmentByTag("EndLiveFragment");
        // A viewer must get WatchEndFragment under that tag.
        assertTrue(String.valueOf(end), end instanceof WatchEndFragment);
        View screen = end.requireView();
        waitUntil("the anchor's name", () -> anchor.nickname.equals(
                ((TextView) screen.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals(overlay.getString(R.string.cat_idx, String.valueOf(anchor.idx)),
                ((TextView) screen.findViewById(R.id.tv_idx)).getText().toString());
        // Only the prefix is checked, since the watched time depends on how long the test ran.
        assertTrue(((TextView) screen.findViewById(R.id.tv_time)).getText().toString().startsWith("Watched "));
        shadowOf(Looper.getMainLooper()).idle();
        TextView home = screen.findViewById(R.id.tv_home);
        assertEquals(overlay.getString(R.string.w_back_to_home), home.getText().toString());
        // A home button of width and height above zero is actually laid out, not merely marked
        // visible.
        assertTrue(home.isShown() && home.getWidth() > 0 && home.getHeight() > 0);
        // the end screen covers the room and its words read on it
        JobTestSupport.assertCoversAndReads(screen, ((RoomActivity) overlay.requireActivity()).getLiveBraFragment().requireView(),
                R.id.tv_time, R.id.tv_name, R.id.tv_idx, R.id.tv_follow, R.id.tv_home);
        screen.findViewById(R.id.tv_follow).performClick();
        waitUntil("the anchor followed", () -> BackendState.get().isFollowing(me.getIdx(), anchor.idx));
        // Waits out the throttle after the Follow click, so the back click is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the screen throttles rapid clicks
        screen.findViewById(R.id.btn_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The back button finishes the activity, and the server must then drop us from the room.
        assertTrue(overlay.requireActivity().isFinishing());
        waitUntil("out of the room on the server", () -> !server.usersInRoom(roomId).contains(me.getIdx()));
    }

    @Test
    public void swipingUpMovesToTheNextRoom() throws Exception {
        ThirdUser me = signIn("5550904");
        BackendState.UserRecord first = BackendState.get().liveAnchors().get(0);
        BackendState.UserRecord next = BackendState.get().liveAnchors().get(1);
        // Passing next makes the follow list hold two rooms, so a swipe up has a room to move to.
        TopLayerFragment overlay = enterRoom(me, first, next);
        swipeUp(overlay.requireActivity());

        // Both conditions together: in the next room and out of the first one.
        waitUntil("in the next room on the server", () -> server.usersInRoom(next.roomId).contains(me.getIdx())
                && !server.usersInRoom(first.roomId).contains(me.getIdx()));
        // The overlay is looked up again, since after the swipe the main dialog's top layer shows
        // the next room.
        TopLayerFragment now = ((RoomActivity) overlay.requireActivity()).getLiveBraFragment().getMainDialog().getTopLayerFragment();
        waitUntil("the overlay shows the next anchor", () -> {
            java.util.List<String> texts = new ArrayList<>();
            JobTestSupport.collectTexts(now.getView().findViewById(R.id.topLayer_topBar), texts);
            return texts.contains(next.nickname);
        });
        // the close button leaves the room on the server, as the back key does, and closes the screen
        now.getParentFragment().requireView().findViewById(R.id.iv_close).performClick();
        waitUntil("out of the room on the server", () -> !server.usersInRoom(next.roomId).contains(me.getIdx()));
        assertTrue(overlay.requireActivity().isFinishing());
    }

    /** The hot list's follow list holds its voice rooms too: a swipe from a live room enters one. */
    @Test
    public void swipingFromALiveRoomIntoAVoiceRoomShowsItsSeats() throws Exception {
        ThirdUser me = signIn("5550913");
        BackendState.UserRecord first = BackendState.get().liveAnchors().get(0);
        BackendState.PartyRoom party = BackendState.get().partyRooms().get(0);
        BackendState.UserRecord owner = BackendState.get().getUser(party.ownerIdx);
        // The live room's intent is built first, then its follow list is extended.
        android.content.Intent intent = JobTestSupport.roomIntent(first);
        com.tg.base.model.Anchor voice = new com.tg.base.model.Anchor(
                new com.tg.base.model.VoiceItem(party.roomId, owner.serverId, party.name, owner.photo));
        voice.setUserIdx(owner.idx);
        // The follow list becomes first, voice room, first again, so two swipes go from live to
        // voice and back to live.
        ArrayList<com.tg.base.model.Anchor> follow = intent.getParcelableArrayListExtra("follow_list");
        follow.add(voice);
        follow.add(follow.get(0));
        // The extended list is written back into the intent before the activity is built from it.
        intent.putParcelableArrayListExtra("follow_list", follow);
        controller = Robolectric.buildActivity(RoomActivity.class, intent).setup();
        RoomActivity activity = controller.get();
        JobTestSupport.waitForRoomOverlay(activity, server, first.roomId, me.getIdx());
        swipeUp(activity);

        waitUntil("in the voice room on the server", () -> server.usersInRoom(party.roomId).contains(me.getIdx())
                && !server.usersInRoom(first.roomId).contains(me.getIdx()));
        // The talk fragment and its view appear only after the switch, so each is checked for null
        // before the seat texts are read.
        waitUntil("the owner on a seat", () -> {
            if (activity.getVoiceRoomFragment() == null || activity.getVoiceRoomFragment().getTalkFragment() == null
                    || activity.getVoiceRoomFragment().getTalkFragment().getView() == null) {
                return false;
            }
            List<String> texts = new ArrayList<>();
            JobTestSupport.collectTexts(activity.getVoiceRoomFragment().getTalkFragment().getView()
                    .findViewById(R.id.rvSeats), texts);
            return texts.contains(owner.nickname);
        });
        // a minute in the voice room: no timer of the live room left runs on its gone overlay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        // the room's share sheet, opened from its share menu and closed, stays closed as the room goes
        Fragment voiceRoom = activity.getVoiceRoomFragment().getRoomFragment();
        voiceRoom.requireView().findViewById(R.id.rl_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> entry = new ArrayList<>();
        voiceRoom.getChildFragmentManager().findFragmentByTag("VoiceMoreDialogFragment").requireView()
                .findViewsWithText(entry, activity.getString(R.string.voice_more_share), View.FIND_VIEWS_WITH_TEXT);
        entry.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ShareBottomDialogFragment) voiceRoom.getChildFragmentManager().findFragmentByTag("ShareBottomDialogFragment")).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        AtomicBoolean shareOpened = new AtomicBoolean();
        // Registered recursively (true) so fragments created in child managers are seen as well.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, android.os.Bundle state) {
                // Set once when any created fragment is the share sheet; compareAndSet from false
                // keeps it true after that.
                shareOpened.compareAndSet(false, f instanceof ShareBottomDialogFragment);
            }
        }, true);

        // on into the live room again: no screen of the voice room (nor its guide) is left
        swipeUp(activity);
        waitUntil("back in the live room on the server", () -> server.usersInRoom(first.roomId).contains(me.getIdx())
                && !server.usersInRoom(party.roomId).contains(me.getIdx()));
        assertFalse("the share sheet opened as the voice room went", shareOpened.get());
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // No fragment of a voiceroom package and no guide may be left in the activity's
            // manager after the swipe back.
            assertFalse(String.valueOf(f), f.getClass().getName().contains(".voiceroom.")
                    || f instanceof GuideSequenceFragment);
        }
    }

    /**
     * A keyboard of the given height shows (0: it goes): the window gets it as an IME inset, and the
     * display, which Robolectric gives as the window's visible frame, loses it.
     */
    private static void keyboard(View decor, int height) {
        // The display height drops by the keyboard, as the window's visible frame shrinks.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(decor.getHeight() - height);
        // The IME inset is the keyboard height at the bottom, and it is marked visible only when
        // that height is above 0.
        decor.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, height))
                .setVisible(WindowInsets.Type.ime(), height > 0).build());
        decor.requestLayout();
        // Half a second of looper time lets layout and any slide animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A quick upward swipe on the room's slide layer. */
    private static void swipeUp(androidx.fragment.app.FragmentActivity activity) {
        // Events go straight to the slide layer: a press at y 1400, moves to 700 and then 0 within
        // 80 ms, and a release at 0, an upward drag of 1400 px.
        View slide = activity.findViewById(R.id.screen_slide);
        long t = android.os.SystemClock.uptimeMillis();
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1400, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, 700, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_MOVE, 100, 0, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 100, 0, 0));
        // Half a second lets the page change begin before the test waits on the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void theGiftPanelsFirstUseGuideAdvancesOnATapAndThenCloses() throws Exception {
        ThirdUser me = signIn("5550903");
        TopLayerFragment overlay = enterRoom(me, BackendState.get().liveAnchors().get(0));
        // A panel event without a gift opens the panel; on its first opening the guide shows over
        // it.
        EventBus.getDefault().post(new EventGiftPanel());
        shadowOf(Looper.getMainLooper()).idle();
        GuideSequenceFragment guide = (GuideSequenceFragment) overlay.getChildFragmentManager()
                .findFragmentByTag(GuideSequenceFragment.class.getSimpleName());
        assertNotNull("the gift panel's guide shows on its first opening", guide);
        assertEquals(overlay.getString(R.string.guide_gift_panel_shop), guideText(guide));

        // A tap anywhere on the guide's view moves it to its next page.
        guide.requireView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(overlay.getString(R.string.guide_gift_panel_price), guideText(guide));

        guide.requireView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the last page the guide fragment must be removed.
        assertFalse("a tap on the last page closes the guide", guide.isAdded());
    }

    /**
     * Joins every text in the guide's container with spaces, so a page is compared as one string.
     */
    private static String guideText(GuideSequenceFragment guide) {
        ArrayList<String> texts = new ArrayList<>();
        JobTestSupport.collectTexts(guide.requireView().findViewById(R.id.container), texts);
        return String.join(" ", texts);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen
    public void aGiftFromTheOverlaysPanelIsPaidFromOurCash() throws Exception {
        ThirdUser me = signIn("5550902");
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(1);
        // cleo, in the room before us, gives the anchor two roses: the header reads his day's cash at our entry
        otherViewer("cleo", anchor).sendGift(anchor.idx, 1, 2, 1, 0);
        // The anchor's day cash is twice gift 1's price, as the server records it.
        long day = 2L * server.getState().giftPrice(1);
        waitUntil("cleo's roses paid", () -> server.getState().dayCash(anchor.idx) == day);
        TopLayerFragment overlay = enterRoom(me, anchor);
        RoomViewModel room = new ViewModelProvider(overlay.requireActivity()).get(RoomViewModel.class);
        // The anchor must be in the room's anchor data before the header can show its cash.
        waitUntil("the anchor on the mic", () -> room.findAnchorById(anchor.idx) != null);
        TextView dayCash = overlay.requireView().findViewById(R.id.tv_anchor_cash);
        waitUntil("the day's cash at entry", () -> dayCash.getText().toString().equals(coins(overlay, day)));
        // the home screen loads the gift catalogue
        GiftManager.getInstance().loadGifts(true);
        // Gift 3 must be in the catalogue before the panel event names it.
        waitUntil("gift catalogue", () -> GiftManager.getInstance().findGift(3) != null);
        long before = server.getState().cash(me.getIdx());

        // the gift panel opens on the watched anchor with the gift picked, as the game's give does
        EventBus.getDefault().post(new EventGiftPanel(GiftManager.getInstance().findGift(3)));
        shadowOf(Looper.getMainLooper()).idle();
        GiftPanelView panel = find(overlay.getView(), GiftPanelView.class);
        assertNotNull("gift panel", panel);
        assertTrue("gift panel showing", panel.isShowing());
        // the gift is picked by a click on its cell
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        clickCell(panel, "Cake");
        shadowOf(Looper.getMainLooper()).idle();
        Gift picked = panel.selectCurrentGift();
        assertNotNull("a gift picked in the panel", picked);
        assertEquals(3, picked.getGiftId());
        panel.findViewById(R.id.btnGive).performClick();

        // The gift packet's ints read as sender at 0, anchor at 4, gift id at 8 and count at 12,
        // and our cash falls by count times the price; for example a count of 1 at 66 takes 66.
        PacketCodec.Packet gift = awaitPacket(SocketCmd.GIFT, me.getIdx());
        assertEquals(anchor.idx, PacketCodec.readInt(gift.payload, 4));
        assertEquals(picked.getGiftId(), PacketCodec.readInt(gift.payload, 8));
        int count = PacketCodec.readInt(gift.payload, 12);
        assertEquals(before - (long) count * server.getState().giftPrice(picked.getGiftId()),
                server.getState().cash(me.getIdx()));
        // the room shows our gift in a lane
        GiftControlLayout lanes = overlay.getView().findViewById(R.id.giftControlLayout);
        // One lane only: our single gift, since no one else gave one during this test.
        waitUntil("our gift in a lane", () -> lanes.getChildCount() == 1);
        // each gift raises the header's day cash to the day's total; the second floats "+N" over it
        long first = day + (long) count * server.getState().giftPrice(3);
        waitUntil("the day's cash after our gift", () -> dayCash.getText().toString().equals(coins(overlay, first)));
        // Waits out the click throttle so the second give is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the panel throttles rapid clicks
        panel.findViewById(R.id.btnGive).performClick();
        // The second gift's value is its count from the packet times gift 3's price.
        int second = PacketCodec.readInt(awaitPacket(SocketCmd.GIFT, me.getIdx()).payload, 12)
                * server.getState().giftPrice(3);
        waitUntil("the day's cash after our second gift",
                () -> dayCash.getText().toString().equals(coins(overlay, first + second)));
        TextView floated = overlay.requireView().findViewById(R.id.floating_cash_2);
        // The floated text is "+" followed by the second gift's value, and it is animating over
        // the day cash.
        assertEquals("+" + second, floated.getText().toString());
        assertTrue("floats", floated.isShown() && floated.getAnimation() != null);
        assertTrue(Rect.intersects(JobTestSupport.screenRect(floated), JobTestSupport.screenRect(dayCash)));
    }

    /** The header's day cash as it reads ("N coins"). */
    private static String coins(Fragment screen, long cash) {
        // Formats the amount the same way the app does and puts it into the room_cash string, so
        // the comparison matches the header exactly.
        return screen.getString(R.string.room_cash, com.zalveren.miaolive.util.AmountFormatter.format(screen.requireContext(), cash));
    }

    @Test
    public void aBackpackItemIsGivenFromThePanelsPackagePage() throws Exception {
        ThirdUser me = signIn("5550909");
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(1);
        TopLayerFragment overlay = enterRoom(me, anchor);
        RoomViewModel room = new ViewModelProvider(overlay.requireActivity()).get(RoomViewModel.class);
        waitUntil("the anchor on the mic", () -> room.findAnchorById(anchor.idx) != null);
        otherViewer("dan", anchor);
        GiftManager.getInstance().loadGifts(true);
        waitUntil("gift catalogue", () -> GiftManager.getInstance().findGift(1) != null);
        long cash = server.getState().cash(me.getIdx());
        // Gift 1's count in our backpack; the map must already hold that key, as the unboxing
        // would fail without it.
        int roses = server.getState().packageOf(me.getIdx()).get(1);

        EventBus.getDefault().post(new EventGiftPanel(GiftManager.getInstance().findGift(3)));
        shadowOf(Looper.getMainLooper()).idle();
        GiftPanelView panel = find(overlay.getView(), GiftPanelView.class);
        // Switches the panel to its package page.
        panel.findViewById(R.id.tv_package).performClick();
        // the package page lists the backpack's roses with their stock
        waitUntil("the backpack's rose", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<String> texts = new ArrayList<>();
            JobTestSupport.collectTexts(panel, texts);
            // The wait idles 100 ms per try so the package page loads; the cell's stock label must
            // hold the backpack's rose count.
            return texts.contains("库存" + roses + "件");
        });
        clickCell(panel, "Rose");
        shadowOf(Looper.getMainLooper()).idle();
        panel.findViewById(R.id.btnGive).performClick();

        // The given count comes from the packet; the backpack falls by it and our cash does not
        // change.
        PacketCodec.Packet gift = awaitPacket(SocketCmd.GIFT, me.getIdx());
        int count = PacketCodec.readInt(gift.payload, 12);
        assertEquals(1, PacketCodec.readInt(gift.payload, 8));
        // getOrDefault covers the case where giving the last roses leaves no entry for gift 1.
        assertEquals(roses - count, (int) server.getState().packageOf(me.getIdx()).getOrDefault(1, 0));
        assertEquals(cash, server.getState().cash(me.getIdx()));
    }

    @Test
    public void giftsFromAnotherViewerShowInLanesAndTheComboPlays() throws Exception {
        ThirdUser me = signIn("5550903");
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(0);
        TopLayerFragment overlay = enterRoom(me, anchor);
        RoomViewModel room = new ViewModelProvider(overlay.requireActivity()).get(RoomViewModel.class);
        waitUntil("the anchor on the mic", () -> room.findAnchorById(anchor.idx) != null);
        // the catalogue load fetches the combo gift's animation files
        GiftManager.getInstance().loadGifts(true);
        File comboFile = new File(FileUtil.getDir(AppHolder.getInstance(), "gift_continuous"), "continuousGift1.webp");
        // The combo animation needs this file, so the test waits until the catalogue load has
        // written it.
        waitUntil("combo files", comboFile::exists);
        BaseSocket eve = otherViewer("eve", anchor);
        waitUntil("eve in the room list", () -> room.findRoomUserById(eve.getUserIdx()) != null);

        // two kinds of gift take a lane each; more of one still showing joins its lane
        eve.sendGift(anchor.idx, 1, 3, 1, 0);
        eve.sendGift(anchor.idx, 4, 1, 1, 0);
        eve.sendGift(anchor.idx, 1, 2, 1, 0);
        GiftControlLayout lanes = overlay.getView().findViewById(R.id.giftControlLayout);
        waitUntil("two lanes", () -> lanes.getChildCount() == 2);
        List<String> texts = new ArrayList<>();
        JobTestSupport.collectTexts(lanes, texts);
        assertTrue(texts.toString(), texts.contains("eve"));

        // the combo gift: the second within a minute plays its animation with who gave it
        TextView comboText = overlay.getView().findViewById(R.id.tv_gift_combo);
        // Two combo gifts in a row, the second within the minute that makes the combo play.
        eve.sendGift(anchor.idx, BackendState.COMBO_GIFT, 1, 1, 0);
        eve.sendGift(anchor.idx, BackendState.COMBO_GIFT, 1, 1, 0);
        waitUntil("combo shown", () -> comboText.getVisibility() == View.VISIBLE);
        assertTrue(String.valueOf(comboText.getText()), comboText.getText().toString().contains("eve"));

        // a gift with an SVGA animation plays over the room (and leaves when it has played)
        AtomicBoolean played = svgaPlayed(overlay.requireActivity());
        eve.sendGift(anchor.idx, 5, 1, 2, 0);
        waitUntil("SVGA gift", played::get);
    }

    @Test
    public void aRoomRedPacketShowsItsCoverAndOpens() throws Exception {
        ThirdUser me = signIn("5550904");
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(0);
        TopLayerFragment overlay = enterRoom(me, anchor);
        BaseSocket fay = otherViewer("fay", anchor);
        long before = server.getState().cash(me.getIdx());
        GiftManager.getInstance().loadGifts(true);
        waitUntil("gift catalogue", () -> GiftManager.getInstance().findGift(1) != null);

        // fay sends the room a red packet of 100 in 4 shares
        fay.sendMsg(20911, fay.getUserIdx(), 100, 4, 0, 0, anchor.idx, 0);
        waitUntil("red packet in the room", () -> {
            View packet = overlay.getView().findViewById(R.id.iv_packet);
            return packet != null && packet.isShown();
        });
        overlay.getView().findViewById(R.id.iv_packet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fm = overlay.requireActivity().getSupportFragmentManager();
        // Tapping the packet icon opens its cover in the activity's manager.
        RedPacketCoverDF cover = (RedPacketCoverDF) fm.findFragmentByTag(RedPacketCoverDF.class.getSimpleName());
        assertNotNull("red packet cover", cover);
        cover.requireView().findViewById(R.id.g).performClick();
        // Our share is 100 / 4 = 25, paid into our cash on the server.
        waitUntil("our share", () -> server.getState().cash(me.getIdx()) == before + 25);
        waitUntil("received dialog", () -> overlay.getParentFragmentManager()
                .findFragmentByTag(RedPacketReceiveDF.class.getSimpleName()) != null);
        List<String> texts = new ArrayList<>();
        JobTestSupport.collectTexts(overlay.getParentFragmentManager()
                .findFragmentByTag(RedPacketReceiveDF.class.getSimpleName()).requireView(), texts);
        // The received dialog shows the same 25.
        assertTrue(texts.toString(), texts.contains("25"));
    }

    @Test
    public void theBlindBoxOpensFromItsIconWithTheCardsOurGiftsEarned() throws Exception {
        ThirdUser me = signIn("5550905");
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(1);
        TopLayerFragment overlay = enterRoom(me, anchor);
        // Two of the blind box gift earn two cards, as counted on the server.
        BaseSocket.getInstance().sendGift(anchor.idx, BackendState.BLIND_BOX_GIFT, 2, 1, 0);
        waitUntil("cards earned", () -> server.getState().blindBoxCards(me.getIdx()) == 2);

        ImageView icon = overlay.getView().findViewById(R.id.blindBoxEntry);
        // the entry shows its placeholder and says what it opens
        assertTrue(icon.isShown() && icon.getDrawable() != null);
        assertEquals(overlay.getString(R.string.live_bar_blind_box), String.valueOf(icon.getContentDescription()));
        icon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment box = overlay.requireActivity().getSupportFragmentManager()
                .findFragmentByTag(BlindBoxDF.class.getSimpleName());
        assertNotNull("blind box", box);
        waitUntil("the box with our cards", () -> {
            List<String> texts = new ArrayList<>();
            JobTestSupport.collectTexts(box.requireView(), texts);
            // "X 2" shows the box lists our two cards.
            return texts.contains("X 2");
        });
        // Opening the box hides its entry icon.
        assertEquals(View.GONE, icon.getVisibility());
    }

    @Test
    public void aLockedRoomAsksForItsGiftAndTheViewerPaysIt() throws Exception {
        ThirdUser me = signIn("5550906");
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(0);
        // The catalogue is loaded before entry so the lock dialog can find gift 2.
        GiftManager.getInstance().loadGifts(true);
        waitUntil("gift catalogue", () -> GiftManager.getInstance().findGift(2) != null);
        TopLayerFragment overlay = enterRoom(me, anchor);
        long before = server.getState().cash(me.getIdx());

        // the anchor, on its own connection, locks the room behind 3 Hearts
        anchorInTheRoom(anchor).sendMsg(21000, anchor.idx, 2, 3, 600, 1);

        waitUntil("lock dialog", () -> overlay.getChildFragmentManager()
                .findFragmentByTag(GiftRoomUserDF.class.getSimpleName()) != null);
        View dialog = overlay.getChildFragmentManager()
                .findFragmentByTag(GiftRoomUserDF.class.getSimpleName()).requireView();
        // The dialog's price is the whole 30, and paying takes that same 30 from our cash.
        assertEquals("30", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
        dialog.findViewById(R.id.button_send).performClick();
        // Being let in means the lock dialog is gone once payment is made.
        waitUntil("paid and let in", () -> server.getState().cash(me.getIdx()) == before - 30
                && overlay.getChildFragmentManager().findFragmentByTag(GiftRoomUserDF.class.getSimpleName()) == null);
    }

    @Test
    public void theMiniGameEventOpensTheGameWindow() throws Exception {
        ThirdUser me = signIn("5550907");
        TopLayerFragment overlay = enterRoom(me, BackendState.get().liveAnchors().get(1));
        // what a mini-game banner posts
        EventBus.getDefault().post(new MxGameEvent());
        shadowOf(Looper.getMainLooper()).idle();
        Fragment game = overlay.requireActivity().getSupportFragmentManager().findFragmentByTag("GameFragment");
        assertNotNull("game window", game);
        // isVisible requires the game fragment to be added, shown and have a view.
        assertTrue(game.isVisible());
    }

    @Test
    public void aVipOnlyRoomRefusesEntryWithTheVipOffer() throws Exception {
        ThirdUser me = signIn("5550908");
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(2);
        // Set on the record before the room opens, so entry meets the VIP rule.
        anchor.vipRoomLevel = 1;
        RoomActivity activity = openRoom(anchor);
        waitUntil("VIP offer", () -> activity.getSupportFragmentManager()
                .findFragmentByTag(VipDF.class.getSimpleName()) != null);
        // The refusal happens before entry, so the server never lists us in the room.
        assertFalse(server.usersInRoom(anchor.roomId).contains(me.getIdx()));
    }

    /** The next packet of cmd that the other viewer gets from fromIdx (first int of the payload). */
    private PacketCodec.Packet awaitPacket(int cmd, int fromIdx) throws InterruptedException {
        // Waits up to 10 seconds of real time, polling the queue every 50 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            PacketCodec.Packet p = otherPackets.poll(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            // A packet of another command or from another sender is dropped, not put back.
            if (p != null && p.cmd == cmd && PacketCodec.readInt(p.payload, 0) == fromIdx) {
                return p;
            }
            // Idles the main looper between polls so the app's queued work, such as sending, can
            // run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // No match within the 10 seconds fails the test with the command number.
        throw new AssertionError("the other viewer got no packet " + cmd);
    }
}
