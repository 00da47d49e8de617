package com.zalveren.miaolive.ui;

import static com.zalveren.miaolive.ui.JobTestSupport.pointAppAt;
import static com.zalveren.miaolive.ui.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zalveren.deliver.RTMPDeliver;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.live.LiveFragment;
import com.zalveren.miaolive.manager.GiftPropManager;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.net.PacketCodec;
import com.zalveren.miaolive.net.SocketCmd;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.EndLiveFragment;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.zalveren.miaolive.util.BeautySaveManager;
import com.syvavan.stmobile.engine.STEffectsEngine;
import syvavan.senseme.com.effects.display.CameraRender;
import com.zalveren.miaolive.util.BeautyStickerManager;
import com.zalveren.miaolive.live.TopLayerFragment;

import androidx.recyclerview.widget.RecyclerView;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Going live: home's centre button, "Start live", the real-name notice, then the room opens as the
 * user's own show; the camera preview starts, the stand-in answers the up-mic with the push and a
 * second account sees the anchor live; the back key and its confirm end the show, and the
 * watching account is told.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorLiveJobTest {

    private SocketServer socket;
    private HttpBackend http;
    private ActivityController<HomeActivity> home;
    private ActivityController<RoomActivity> room;
    private BaseSocket viewer;
    private final List<BaseSocket> others = new ArrayList<>();
    private final BlockingQueue<PacketCodec.Packet> seen = new LinkedBlockingQueue<>();

    @Before
    public void signIn() throws Exception {
        socket = SocketServer.startWith(BackendState.get(), 0);
        http = HttpBackend.start(0);
        pointAppAt(http, socket);
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5557001"), "5557001").blockingFirst();
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).handleThirdLogin(me, 13, false);
        waitUntil(() -> BaseSocket.getInstance().isLoggedIn() && User.get().getIdx() == me.getIdx());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // a game page closed earlier leaves the props ready (MiaoGameWebView.hideAnimator), which
        // the overlay reads as it binds: its room menu button shows
        GiftPropManager.propReady = true;
    }

    @After
    public void stop() {
        if (room != null) {
            room.pause().stop().destroy();
        }
        if (home != null) {
            home.pause().stop().destroy();
        }
        if (viewer != null) {
            viewer.logout();
        }
        for (BaseSocket other : others) {
            other.logout();
        }
        BaseSocket.getInstance().logout();
        http.stop();
        socket.stop();
        JobTestSupport.assertNoSubscriberErrors();
    }

    /** Home's centre button, "Start live", the real-name notice, the room: its pre-live dialog. */
    private DialogFragment openPreLiveDialog() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        Intent open = JobTestSupport.ownShowIntent(home.get());

        room = Robolectric.buildActivity(RoomActivity.class, open).setup();
        LiveBroadcastFragment broadcast = room.get().getLiveBraFragment();
        waitUntil(() -> broadcast.getLiveFragment() != null && broadcast.getLiveFragment().getView() != null);
        LiveFragment preview = broadcast.getLiveFragment();
        assertNotNull(preview.getView().findViewById(R.id.live_preview_container));
        waitUntil(() -> room.get().getSupportFragmentManager().findFragmentByTag("LiveDialogFragment") != null);
        DialogFragment preLive = (DialogFragment) room.get().getSupportFragmentManager().findFragmentByTag("LiveDialogFragment");
        // its default tab (2) goes on as the share before the show: off, the show starts at once
        preLive.requireView().findViewById(R.id.setting_private).performClick();
        return preLive;
    }

    /**
     * The pre-live dialog's start: the countdown runs out and the push begins; the stand-in answered
     * the up-mic, so the room is live on the server. The signed-in user's show.
     */
    private BackendState.UserRecord goLive() throws Exception {
        DialogFragment preLive = openPreLiveDialog();
        LiveBroadcastFragment broadcast = room.get().getLiveBraFragment();
        preLive.requireView().findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitUntil(broadcast::isPushing);
        BackendState.UserRecord show = BackendState.get().getUser(User.get().getIdx());
        waitUntil(show::isLive);
        return show;
    }

    @Test
    public void anchorGoesLiveFromHomeAndEndsTheShow() throws Exception {
        BackendState.UserRecord show = goLive();
        LiveBroadcastFragment broadcast = room.get().getLiveBraFragment();
        int me = User.get().getIdx();
        assertTrue(BackendState.get().liveAnchors().contains(show));

        // a second account enters the room and finds the anchor on the mic, live
        viewer = new BaseSocket() {
        };
        viewer.setAddressResolver(domain -> new InetSocketAddress("127.0.0.1", socket.getPort()));
        viewer.setPacketHandler((action, payload) -> seen.add(new PacketCodec.Packet(action, payload)));
        viewer.login("dora", "pw", 0);
        viewer.enterRoom(show.roomId, show.serverId);
        PacketCodec.Packet anchors = await(SocketCmd.ANCHOR_LIST);
        assertEquals(1, PacketCodec.readInt(anchors.payload, 4));
        assertEquals(me, PacketCodec.readInt(anchors.payload, 8));
        assertEquals("online", 1, PacketCodec.readInt(anchors.payload, 8 + 348));

        // a manager moves the anchor's push to CDN line 5 (20055): the push restarts through it
        viewer.changeCDNLine(me, 5);
        waitUntil(() -> RTMPDeliver.rtmpUrl != null && RTMPDeliver.rtmpUrl.contains("/line5/"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitUntil(broadcast::isPushing);

        // back, and OK on the exit question: the show ends, the anchor's end screen shows
        room.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PacketCodec.Packet ended = await(SocketCmd.DOWN_PHONE);
        assertEquals(me, PacketCodec.readInt(ended.payload, 0));
        waitUntil(() -> !show.isLive());
        waitUntil(() -> broadcast.getEndFragment() instanceof EndLiveFragment);
        // it covers the room and its words read on it; each number has its word beside it
        shadowOf(Looper.getMainLooper()).idle();
        View end = broadcast.getEndFragment().requireView();
        int[] values = {R.id.tvUserCount, R.id.tvCrashCount, R.id.tvGiftCount, R.id.tv_live_time, R.id.tv_valid_time};
        String[] words = {"Viewers", "Coins", "Gifts", "Live time", "Valid time"};
        int[] read = {R.id.tvUserCount, R.id.tv_live_time, R.id.btn_close_window, R.id.look_more, 0, 0, 0, 0, 0};
        for (int i = 0; i < values.length; i++) {
            View value = end.findViewById(values[i]);
            assertTrue(words[i] + "'s number shows", value.isShown());
            TextView word = wordBeside(value);
            assertEquals(words[i], String.valueOf(word.getText()));
            read[4 + i] = word.getId();
        }
        JobTestSupport.assertCoversAndReads(end, broadcast.requireView(), read);
    }

    /** A shown TextView on the value's row (overlapping it top to bottom) and beside it, not over it. */
    private static TextView wordBeside(View value) {
        ViewGroup row = (ViewGroup) value.getParent();
        int[] v = new int[2];
        int[] at = new int[2];
        value.getLocationOnScreen(v);
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            child.getLocationOnScreen(at);
            if (child != value && child instanceof TextView && child.isShown()
                    && at[1] < v[1] + value.getHeight() && v[1] < at[1] + child.getHeight()
                    && (at[0] + child.getWidth() <= v[0] || v[0] + value.getWidth() <= at[0])) {
                return (TextView) child;
            }
        }
        throw new AssertionError("no word beside " + value.getResources().getResourceEntryName(value.getId()));
    }

    @Test
    public void liveAnchorAcceptsAPkWinsItAndGetsThePunishmentCard() throws Exception {
        BackendState.UserRecord show = goLive();
        LiveBroadcastFragment broadcast = room.get().getLiveBraFragment();
        int me = User.get().getIdx();
        waitUntil(() -> broadcast.getMainDialog() != null && broadcast.getMainDialog().getTopLayerFragment() != null
                && broadcast.getMainDialog().getTopLayerFragment().getView() != null);
        TopLayerFragment overlay = broadcast.getMainDialog().getTopLayerFragment();

        // a rival anchor on the air invites this one; the invite's "accept" switches the push to the PK
        List<Integer> rivalGot = new java.util.concurrent.CopyOnWriteArrayList<>();
        BaseSocket rival = signedIn("pk-rival", p -> rivalGot.add(p.cmd));
        rival.enterRoom(7201, 1);
        waitUntil(() -> socket.usersInRoom(7201).contains(rival.getUserIdx()));
        rival.inviteUpPhone(rival.getUserIdx(), 0, rival.getUserIdx(), "rival-stream".getBytes());
        waitUntil(() -> rivalGot.contains(SocketCmd.UP_PHONE));
        // an invite left unanswered times out: the question closes, the invitation has expired
        socket.pkInviteSeconds = 1;
        rival.pkInvite(me, show.roomId, "anchor", "", "", "", 1);
        waitUntil(() -> broadcast.getChildFragmentManager().findFragmentByTag("ConfirmDialogFragment") != null);
        waitUntil(() -> broadcast.getChildFragmentManager().findFragmentByTag("ConfirmDialogFragment") == null
                && room.get().getString(R.string.receiver_expire).equals(ShadowToast.getTextOfLatestToast()));
        socket.pkInviteSeconds = 30;
        rival.pkInvite(me, show.roomId, "anchor", "", "", "", 1);
        waitUntil(() -> broadcast.getChildFragmentManager().findFragmentByTag("ConfirmDialogFragment") != null);
        DialogFragment invite = (DialogFragment) broadcast.getChildFragmentManager().findFragmentByTag("ConfirmDialogFragment");
        waitUntil(() -> invite.getView() != null);
        invite.requireView().findViewById(R.id.left_button).performClick();
        waitUntil(() -> room.get().getSupportFragmentManager().findFragmentByTag("PkLiveFragment") != null
                && room.get().getSupportFragmentManager().findFragmentByTag("PkLiveFragment").getView() != null);
        assertTrue(broadcast.getPkLiveFragment() != null && broadcast.getLiveFragment() == null);

        // a viewer's gift to this anchor scores on the bar of his own room
        viewer = signedIn("dora", p -> seen.add(p));
        viewer.enterRoom(show.roomId, show.serverId);
        waitUntil(() -> socket.usersInRoom(show.roomId).contains(viewer.getUserIdx()));
        long price = socket.getState().giftPrice(3);
        viewer.sendGift(me, 3, 1, 0, 0);
        waitUntil(() -> {
            List<String> texts = new ArrayList<>();
            JobTestSupport.collectTexts(overlay.requireView(), texts);
            return texts.contains(String.valueOf(price));
        });

        // the rival asks to end the PK early (20640) and this anchor agrees: this side won, its
        // result card's confirm opens the punishments
        rival.sendMsg(20640, rival.getUserIdx(), me, show.roomId, 2L);
        waitUntil(() -> broadcast.getChildFragmentManager().findFragmentByTag("ConfirmDialogFragment") != null
                && broadcast.getChildFragmentManager().findFragmentByTag("ConfirmDialogFragment").getView() != null);
        ((DialogFragment) broadcast.getChildFragmentManager().findFragmentByTag("ConfirmDialogFragment")).requireView()
                .findViewById(R.id.left_button).performClick();
        waitUntil(() -> overlay.getChildFragmentManager().findFragmentByTag("PkSuccessDialogFragment") != null);
        Fragment card = overlay.getChildFragmentManager().findFragmentByTag("PkSuccessDialogFragment");
        waitUntil(() -> card.getView() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        card.requireView().findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> overlay.getChildFragmentManager().findFragmentByTag("PkPunishmentDialogFragment") != null);
    }

    /** A second account on its own connection. */
    private BaseSocket signedIn(String name, java.util.function.Consumer<PacketCodec.Packet> packets) throws Exception {
        BaseSocket other = new BaseSocket() {
        };
        other.setAddressResolver(domain -> new InetSocketAddress("127.0.0.1", socket.getPort()));
        other.setPacketHandler((action, payload) -> packets.accept(new PacketCodec.Packet(action, payload)));
        other.login(name, "pw", 0);
        waitUntil(() -> other.getUserIdx() != 0);
        others.add(other);
        return other;
    }

    @Test
    public void preLiveBeautyPanelSavesAChangedSetting() throws Exception {
        DialogFragment preLive = openPreLiveDialog();
        preLive.requireView().findViewById(R.id.setting_beauty).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment panel = (DialogFragment) room.get().getSupportFragmentManager().findFragmentByTag("BeautyFragment");
        assertNotNull("the beauty panel", panel);
        List<String> texts = new ArrayList<>();
        JobTestSupport.collectTexts(panel.requireView(), texts);
        assertTrue(texts.toString(), texts.contains("Beauty") && texts.contains("Lips") && texts.contains("Portrait"));

        // the live preview's beauty engine started with the saved whiten (beauty type 101)
        LiveFragment preview = room.get().getLiveBraFragment().getLiveFragment();
        STEffectsEngine engine = ((CameraRender) preview.getCameraCapture()).getSTEffectsEngine();
        assertEquals(BeautySaveManager.INSTANCE.loadParam().saveBeatuyWhite.value, engine.getBeautyStrength(101), 0.01f);

        // the first item (whiten) is dragged to 0.8: the panel settles (the main looper runs out of
        // work, no layout asked for again) and saves it for the next show
        SeekBar strength = findSeekBar(panel.requireView().findViewById(R.id.sb_strength));
        float x = strength.getPaddingLeft() + 0.8f * (strength.getWidth() - strength.getPaddingLeft() - strength.getPaddingRight());
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            strength.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, strength.getHeight() / 2f, 0));
        }
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 100 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        assertTrue("the looper idles", looper.isIdle());
        assertEquals(0.8f, BeautySaveManager.INSTANCE.loadParam().saveBeatuyWhite.value, 0.01f);
        // and the preview's engine took it
        assertEquals(0.8f, engine.getBeautyStrength(101), 0.01f);
    }

    @Test
    public void aStarAnchorPicksABeautyStickerOnHisOwnShow() throws Exception {
        // a star anchor (star level 2 on both sides of the stand-in) signs in again with it
        int me = User.get().getIdx();
        BackendState.get().getUser(me).starLevel = 2;
        BackendState.get().account(me).starLevel = 2;
        BaseSocket.getInstance().logout();
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).handleThirdLogin(
                LiveApi.smsLogin(BackendState.get().sendSmsCode("5557001"), "5557001").blockingFirst(), 13, false);
        waitUntil(() -> BaseSocket.getInstance().isLoggedIn() && User.get().getStarAnchor() != null
                && User.get().getStarAnchor().getStarLevel() == 2);
        // home's start loads the sticker list
        BeautyStickerManager.loadBeautyStickers();
        waitUntil(() -> BeautyStickerManager.getBeautyStickers() != null);
        DialogFragment preLive = openPreLiveDialog();
        LiveBroadcastFragment broadcast = room.get().getLiveBraFragment();
        preLive.requireView().findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitUntil(() -> broadcast.getMainDialog() != null && broadcast.getMainDialog().getTopLayerFragment() != null
                && broadcast.getMainDialog().getTopLayerFragment().getView() != null);
        TopLayerFragment overlay = broadcast.getMainDialog().getTopLayerFragment();

        // the room menu offers him both sticker items; the dynamic stickers: the "no sticker"
        // entry and the two of the list; the picker starts on "no sticker", which turns stickers off
        waitForAnchorOnMic(me);
        android.view.View menu = roomMenu(overlay);
        assertEquals(android.view.View.VISIBLE, menu.findViewById(R.id.room_menu_sticker).getVisibility());
        assertEquals(android.view.View.VISIBLE, menu.findViewById(R.id.room_menu_dynamic_sticker).getVisibility());
        menu.findViewById(R.id.room_menu_dynamic_sticker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) overlay.getChildFragmentManager().findFragmentByTag("BeautyStickerDF");
        assertNotNull("the sticker picker", picker);
        RecyclerView grid = picker.requireView().findViewById(R.id.rv_beauty_sticker);
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 600);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(grid.getChildAt(0).isSelected());

        // a sticker not downloaded yet: its package comes from the stand-in, then it is selected
        // and the effects engine of the live preview loads it
        STEffectsEngine engine = ((CameraRender) broadcast.getLiveFragment().getCameraCapture()).getSTEffectsEngine();
        grid.getChildAt(1).performClick();
        waitUntil(() -> !engine.getPackages().isEmpty());
        java.io.File sticker = new java.io.File(engine.getPackages().iterator().next());
        assertEquals("cat.zip", sticker.getName());
        assertTrue(sticker.length() > 0);
        grid.layout(0, 0, 1080, 600);
        assertTrue(grid.getChildAt(1).isSelected() && !grid.getChildAt(0).isSelected());

        // the menu's sticker templates open over the overlay, its reminder hidden
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        roomMenu(overlay).findViewById(R.id.room_menu_sticker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(overlay.getParentFragmentManager().findFragmentByTag("StickerTemplateDF"));
        assertEquals(android.view.View.GONE, overlay.requireView().findViewById(R.id.btn_sticker).getVisibility());
    }

    /** Waits until the room's anchor list (which the room menu reads) has the anchor on the mic. */
    private void waitForAnchorOnMic(int idx) throws InterruptedException {
        com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel rooms = new androidx.lifecycle.ViewModelProvider(room.get())
                .get(com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel.class);
        waitUntil(() -> rooms.findAnchorById(idx) != null);
    }

    /** The overlay's chat switch, shown with its image, opens the room menu: its items. */
    private static android.view.View roomMenu(TopLayerFragment overlay) {
        android.widget.ImageView button = overlay.requireView().findViewById(R.id.iv_chat_switch);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(button.getVisibility() == android.view.View.VISIBLE && button.isShown());
        assertTrue(button.getWidth() > 0 && button.getHeight() > 0 && button.getDrawable() != null);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aStarAnchorsRoomMenuOpensTheStickerTemplates() throws Exception {
        // a viewer opens a star anchor's room as the hot list does; the room's anchor list carries
        // the star level, so the room menu holds the sticker templates
        BackendState.UserRecord star = BackendState.get().liveAnchors().stream().filter(a -> a.starLevel > 0)
                .findFirst().get();
        com.tg.base.model.Anchor anchor = new com.tg.base.model.Anchor();
        anchor.setRoomId(star.roomId);
        anchor.setServerId(star.serverId);
        anchor.setUserIdx(star.idx);
        anchor.setAnchorName(star.nickname);
        anchor.setFlv(star.flv);
        anchor.setStarLevel(star.starLevel);
        room = Robolectric.buildActivity(RoomActivity.class,
                RoomActivity.getIntent(RuntimeEnvironment.getApplication(), anchor)).setup();
        LiveBroadcastFragment live = room.get().getLiveBraFragment();
        waitUntil(() -> live.getMainDialog() != null && live.getMainDialog().getTopLayerFragment() != null
                && live.getMainDialog().getTopLayerFragment().getView() != null);
        waitUntil(() -> socket.usersInRoom(star.roomId).contains(User.get().getIdx()));
        TopLayerFragment overlay = live.getMainDialog().getTopLayerFragment();
        waitForAnchorOnMic(star.idx);
        // the bottom bar's controls show an image each
        for (int id : new int[]{R.id.iv_chat_switch, R.id.iv_task, R.id.iv_tool2, R.id.iv_link_mic}) {
            assertNotNull(((android.widget.ImageView) overlay.requireView().findViewById(id)).getDrawable());
        }

        android.view.View menu = roomMenu(overlay);
        android.view.View templates = menu.findViewById(R.id.room_menu_sticker);
        assertEquals(android.view.View.VISIBLE, templates.getVisibility());
        assertEquals(android.view.View.VISIBLE, menu.findViewById(R.id.room_menu_dynamic_sticker).getVisibility());
        templates.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the sticker templates",
                overlay.getParentFragmentManager().findFragmentByTag("StickerTemplateDF"));
    }

    private static SeekBar findSeekBar(android.view.View view) {
        if (view instanceof SeekBar) {
            return (SeekBar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SeekBar found = findSeekBar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private PacketCodec.Packet await(int cmd) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            PacketCodec.Packet p = seen.poll(50, TimeUnit.MILLISECONDS);
            if (p != null && p.cmd == cmd) {
                return p;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("the viewer got no packet " + cmd);
    }

    @Test
    public void theAnchorLocksTheShowAndItsTimeCountsDown() throws Exception {
        com.zalveren.miaolive.manager.GiftManager.getInstance().loadGifts(true);
        waitUntil(() -> com.zalveren.miaolive.manager.GiftManager.getInstance().findGift(2) != null);
        DialogFragment preLive = openPreLiveDialog();
        LiveBroadcastFragment broadcast = room.get().getLiveBraFragment();
        preLive.requireView().findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitUntil(() -> broadcast.isPushing() && broadcast.getMainDialog() != null
                && broadcast.getMainDialog().getTopLayerFragment() != null
                && broadcast.getMainDialog().getTopLayerFragment().getView() != null);
        TopLayerFragment overlay = broadcast.getMainDialog().getTopLayerFragment();

        // the room menu's lock item opens the lock sheet: a gift and its number; the lock runs the
        // default 30 minutes
        roomMenu(overlay).findViewById(R.id.room_menu_lock_room).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.FragmentManager fm = overlay.getParentFragmentManager();
        ((DialogFragment) fm.findFragmentByTag("GiftRoomAnchorSettingDF")).requireView()
                .findViewById(R.id.tvChangeGift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View lockDialog = ((DialogFragment) fm.findFragmentByTag("GiftRoomAnchorDF")).requireView();
        RecyclerView gifts = lockDialog.findViewById(R.id.rv_gift_room_gifts);
        gifts.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY));
        gifts.layout(0, 0, 1080, 600);
        gifts.getChildAt(1).performClick();
        ((android.widget.EditText) lockDialog.findViewById(R.id.et_gift_room_number)).setText("3");
        lockDialog.findViewById(R.id.tv_gift_room_confirm).performClick();

        android.widget.TextView lockTime = overlay.requireView().findViewById(R.id.tv_lock_time);
        waitUntil(() -> lockTime.getVisibility() == android.view.View.VISIBLE && lockTime.getText().toString().equals("29:59"));
        // a second later it shows one second less
        waitUntil(() -> lockTime.getText().toString().equals("29:58"));

        // the lock item again: "Cancel the lock" and its confirm open the show, the countdown goes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        roomMenu(overlay).findViewById(R.id.room_menu_lock_room).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) fm.findFragmentByTag("GiftRoomAnchorSettingDF")).requireView()
                .findViewById(R.id.tvCancelLock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) fm.findFragmentByTag("GiftRoomCancelDF")).requireView().findViewById(R.id.button2).performClick();
        waitUntil(() -> lockTime.getVisibility() == android.view.View.GONE);
    }

    @Test
    public void thePreLiveShareReachesTheShareHelperAndTheShowStartsOnReturn() throws Exception {
        DialogFragment preLive = openPreLiveDialog();
        // the default tab again: start hands it on as the share (WeChat moments) of the own room
        preLive.requireView().findViewById(R.id.setting_private).performClick();
        preLive.requireView().findViewById(R.id.start).performClick();
        waitUntil(() -> "WeChat sharing is not available".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(User.get().getIdx()), http.lastCall("/Share/RoomShare").param("useridx"));
        assertTrue(preLive.isAdded());
        // back from the share, the show starts
        room.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitUntil(BackendState.get().getUser(User.get().getIdx())::isLive);
    }
}
