package com.zalveren.miaolive.ui;

import static com.zalveren.miaolive.ui.JobTestSupport.clickCell;
import static com.zalveren.miaolive.ui.JobTestSupport.pointAppAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.tg.base.base.BaseHomeFragment;
import com.tg.base.model.Anchor;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.net.SocketCmd;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.adapter.HotAnchorAdapter;
import com.zalveren.miaolive.ui.fragment.HotAnchorFragment;
import com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxNewAdapter;
import com.zalveren.miaolive.ui.gift.ChatGiftPanelView;
import com.zalveren.miaolive.ui.multiplayervideo.view.ChatRoomAnchorView;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceTalkFragment;
import com.zalveren.miaolive.ui.voiceroom.manager.VoiceRoomSettingActivity;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.ui.voiceroom.view.VoiceTalkView;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The voice room: a signed-in user opens a voice room (RoomActivity, room type 2) from its row in
 * the home list against the stand-in backend; the seat grid shows the room's seats as the socket
 * gives them (31004), a user who takes a seat appears on it (31017) and the seat is free again when
 * the user leaves (31018), and a tap on a free seat asks for it (31016) and puts the signed-in user
 * there. The room's buttons open their dialogs, chat lines go both ways, the notice shows in its
 * dialog, a gift from a seated guest's card is charged, and a room with a password asks for it and
 * refuses a wrong one.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomJobTest {

    private SocketServer socketServer;
    private HttpBackend http;
    private BaseSocket guest;
    private ActivityController<RoomActivity> controller;
    private ActivityController<HomeActivity> home;
    private ActivityController<VoiceRoomSettingActivity> settings;
    /** The signed-in account's rank on the server (User.led), 0: a plain user. */
    private int myLed;
    /** What the guests' connections got: "action text" (the payload as text). */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    @Before
    public void startBackend() throws Exception {
        socketServer = SocketServer.startWith(BackendState.get(), 0);
        http = HttpBackend.start(0);
        pointAppAt(http, socketServer);
        // a new process: no tap was taken yet (the clock starts over with each test)
        java.lang.reflect.Field lastClick = ClickThrottle.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    @After
    public void stopBackend() {
        if (settings != null) {
            settings.pause().stop().destroy();
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (home != null) {
            home.pause().stop().destroy();
        }
        if (guest != null) {
            guest.logout();
        }
        BaseSocket.getInstance().logout();
        socketServer.stop();
        http.stop();
        JobTestSupport.assertNoSubscriberErrors();
    }

    /**
     * Signs in as the app does (HTTP login, then the socket login with idx and token), opens home
     * and taps the hot list's row of the room; the room screen starts with the intent the row gave.
     */
    private RoomActivity openFromHomeList(BackendState.PartyRoom room) throws Exception {
        signInToHome();
        return enterFromHome(room);
    }

    /** Signs in as the app does and opens home. */
    private void signInToHome() throws Exception {
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550711"), "5550711").blockingFirst();
        BackendState.get().account(me.getIdx()).led = myLed;
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).login(String.valueOf(me.getIdx()), me.getToken(), 5);
        waitUntil(() -> BaseSocket.getInstance().isLoggedIn() && User.get().getIdx() == me.getIdx(), "socket login");

        home = Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** Taps the room's row in the hot list of the home screen; the room screen starts with the intent the row gave. */
    private RoomActivity enterFromHome(BackendState.PartyRoom room) throws Exception {
        Fragment homeTab = home.get().getSupportFragmentManager().findFragmentByTag(BaseHomeFragment.class.getSimpleName());
        Fragment hot = homeTab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HotAnchorFragment).findFirst().get();
        RecyclerView list = hot.requireView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter() != null && rowOf(list, room.roomId) >= 0, "the room's row in the hot list");
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(rowOf(list, room.roomId));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(rowOf(list, room.roomId)).itemView.performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), intent.getComponent().getClassName());

        controller = Robolectric.buildActivity(RoomActivity.class, intent).setup();
        return controller.get();
    }

    private static int rowOf(RecyclerView list, int roomId) {
        List<Anchor> rows = ((HotAnchorAdapter) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getRoomId() == roomId) {
                return i;
            }
        }
        return -1;
    }

    /** The voice room from the home list, with its seats: the owner on the first, the others free. */
    private RoomActivity openVoiceRoom(BackendState.PartyRoom room) throws Exception {
        return seatsShown(openFromHomeList(room), room);
    }

    /** The voice room's seats as the room shows them: its owner on the first, the others free. */
    private RoomActivity seatsShown(RoomActivity activity, BackendState.PartyRoom room) throws Exception {
        BackendState.UserRecord owner = BackendState.get().getUser(room.ownerIdx);
        // the seats the room holds: its owner on the first seat, the others free
        waitUntil(() -> seatGrid(activity) != null && seatGrid(activity).getAdapter() != null
                && seatGrid(activity).getAdapter().getItemCount() == 9, "seat list");
        // the rows are laid out on a later frame; lay the screen out as a frame does, also under load
        waitUntil(() -> {
            View screen = activity.getWindow().getDecorView();
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            return owner.nickname.equals(seatName(seatGrid(activity), 0))
                    && seatGrid(activity).findViewHolderForAdapterPosition(3) != null;
        }, "the owner on seat 0");
        assertEquals(View.VISIBLE, seatView(seatGrid(activity), 3).findViewById(R.id.voice_seat_add).getVisibility());
        return activity;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen
    public void aSeatTakenInTheRoomShowsOnTheSeatGrid() throws Exception {
        BackendState.PartyRoom owner = BackendState.get().partyRooms().get(0);
        RoomActivity activity = openVoiceRoom(owner);

        // another user comes into the room and takes seat 3
        guest = seatedGuest("zoe", owner, 3);

        waitUntil(() -> "zoe".equals(seatName(seatGrid(activity), 3)), "guest on seat 3");
        assertEquals(View.GONE, seatView(seatGrid(activity), 3).findViewById(R.id.voice_seat_add).getVisibility());
        assertEquals(BackendState.get().getUser(owner.ownerIdx).nickname, seatName(seatGrid(activity), 0));
        // on a phone's screen the anchor's and zoe's seats lie within the screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        android.util.DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        for (int seat : new int[]{0, 3}) {
            Rect at = JobTestSupport.screenRect(seatView(seatGrid(activity), seat));
            assertTrue("seat " + seat + " at " + at, new Rect(0, 0, screen.widthPixels, screen.heightPixels).contains(at));
        }

        // the guest leaves the room: the seat is free again
        guest.exitRoom();
        waitUntil(() -> "4".equals(seatName(seatGrid(activity), 3)), "seat 3 free again");
        assertEquals(View.VISIBLE, seatView(seatGrid(activity), 3).findViewById(R.id.voice_seat_add).getVisibility());
    }

    @Test
    public void aTapOnAFreeSeatPutsTheUserOnIt() throws Exception {
        RoomActivity activity = openVoiceRoom(BackendState.get().partyRooms().get(0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        seatView(seatGrid(activity), 5).findViewById(R.id.voice_seat_add).performClick();

        waitUntil(() -> User.get().getNickname().equals(seatName(seatGrid(activity), 5)), "self on seat 5");
        assertEquals(View.VISIBLE, seatView(seatGrid(activity), 5).findViewById(R.id.voice_seat_choose).getVisibility());
    }

    @Test
    public void theRoomsButtonsOpenTheirDialogs() throws Exception {
        RoomActivity activity = openVoiceRoom(BackendState.get().partyRooms().get(0));
        View room = activity.getVoiceRoomFragment().getRoomFragment().getView();

        String[][] buttons = {
                {"iv_room_menu", "VoiceMoreDialogFragment"},
                {"iv_fun_btn", "UpMicManagerVoiceDialog"},
                {"iv_close_game", "VoiceRoomNoticeDF"},
                {"iv_exit_game", "VoiceGameListDF"},
                {"iv_send_flower", "RoomCardDF"},
                {"rl_share", "VoiceMoreDialogFragment"},
                {"iv_task", "TaskTotalDialogFragment"},
                {"iv_open_game", "GameFragment"},
        };
        for (String[] button : buttons) {
            int id = activity.getResources().getIdentifier(button[0], "id", activity.getPackageName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the room throttles rapid clicks
            room.findViewById(id).performClick();
            waitUntil(() -> shown(activity.getSupportFragmentManager(), button[1]), button[1] + " from " + button[0]);
            dismissAll(activity.getSupportFragmentManager());
        }

        // the chat entry opens the chat input
        room.findViewById(R.id.edit_hint).performClick();
        waitUntil(() -> room.findViewById(R.id.edit_container).getVisibility() == View.VISIBLE, "chat input");
        // and the chat input's emoji button the emoji picker
        room.findViewById(R.id.keyboard_icon).performClick();
        waitUntil(() -> shown(activity.getSupportFragmentManager(), "EmojiDialogFragment"), "emoji picker");
    }

    /**
     * In a room whose setting queues mic requests (autoPhone 0), the guests' requests show in the
     * up-mic queue dialog; a manager seats one from her row and removes the other, and the empty
     * queue closes.
     */
    @Test
    public void aQueuedMicRequestShowsInTheUpMicQueue() throws Exception {
        BackendState.PartyRoom party = BackendState.get().partyRooms().get(0);
        party.autoPhone = 0;
        myLed = User.LED_MANAGER;
        try {
            RoomActivity activity = openVoiceRoom(party);
            View room = activity.getVoiceRoomFragment().getRoomFragment().getView();
            BaseSocket zoe = seatedGuest("zoe", party, -1);
            BaseSocket max = seatedGuest("max", party, -1);

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            room.findViewById(R.id.iv_fun_btn).performClick();
            FragmentManager manager = activity.getSupportFragmentManager();
            waitUntil(() -> find(manager, "UpMicManagerVoiceDialog") != null && find(manager, "UpMicManagerVoiceDialog").getView() != null
                    && texts(find(manager, "UpMicManagerVoiceDialog").getView()).containsAll(java.util.Arrays.asList("zoe", "max")), "zoe and max in the queue");
            assertNotEquals("zoe", seatName(seatGrid(activity), 1));

            // the manager seats zoe from her row: she takes the first free seat and leaves the queue
            RecyclerView queue = find(manager, "UpMicManagerVoiceDialog").requireView().findViewById(R.id.recycler_view);
            queueRow(queue, "zoe").findViewById(R.id.switchMic).performClick();
            waitUntil(() -> "zoe".equals(seatName(seatGrid(activity), 1)), "zoe on seat 1");
            waitUntil(() -> !texts(queue).contains("zoe"), "zoe out of the queue");

            // and removes max: the queue is empty and the dialog closes, max stays off the seats
            queueRow(queue, "max").findViewById(R.id.downLine).performClick();
            waitUntil(() -> find(manager, "UpMicManagerVoiceDialog") == null, "queue dialog closed");
            assertEquals("3", seatName(seatGrid(activity), 2));
            zoe.logout();
            max.logout();
        } finally {
            party.autoPhone = 1;
        }
    }

    private static View queueRow(RecyclerView queue, String name) {
        View row = rowWith(queue, name);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnManage).getVisibility());
        return row;
    }

    /** The row of the list, laid out as a frame does, that shows the name. */
    private static View rowWith(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " has no row in the list");
    }

    /**
     * A seated guest opens a game (31031) while my game list is open: I am asked to join her game;
     * she closes it (31032) and the ask goes away.
     */
    @Test
    public void aGameAGuestOpensAsksMeToJoinUntilItCloses() throws Exception {
        BackendState.PartyRoom party = BackendState.get().partyRooms().get(0);
        RoomActivity activity = openVoiceRoom(party);
        View room = activity.getVoiceRoomFragment().getRoomFragment().getView();
        BaseSocket zoe = seatedGuest("zoe", party, 3);
        waitUntil(() -> "zoe".equals(seatName(seatGrid(activity), 3)), "zoe seated");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        room.findViewById(R.id.iv_exit_game).performClick();
        FragmentManager manager = activity.getSupportFragmentManager();
        // the list shows the room's own games (isVoiceGame 0); the seats' games go by packets
        Object[] own = BackendState.GAMES.stream().filter(g -> (Integer) g[3] == 0).findFirst().get();
        waitUntil(() -> shows(manager, "VoiceGameListDF", (String) own[1]), "a game row");

        Object[] game = BackendState.GAMES.get(0);
        zoe.sendMsg(31031, (Integer) game[0], zoe.getUserIdx());
        waitUntil(() -> find(manager, "AlertDialogFragment") != null
                && ((DialogFragment) find(manager, "AlertDialogFragment")).getDialog() != null, "asked to join");
        TextView ask = ((DialogFragment) find(manager, "AlertDialogFragment")).getDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.voice_game_enter, "zoe", game[1]), ask.getText().toString());

        zoe.sendMsg(31032, (Integer) game[0], zoe.getUserIdx());
        waitUntil(() -> find(manager, "AlertDialogFragment") == null, "the ask gone");
        zoe.logout();
    }

    /**
     * On a seat I join the game a seated guest opens: the game page names me by my session token.
     * She ends it (31032); the room's menu then opens as ever.
     */
    @Test
    public void aGameIJoinOnASeatNamesMeByMySessionTokenUntilItEnds() throws Exception {
        BackendState.PartyRoom party = BackendState.get().partyRooms().get(0);
        RoomActivity activity = openVoiceRoom(party);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        seatView(seatGrid(activity), 5).findViewById(R.id.voice_seat_add).performClick();
        waitUntil(() -> User.get().getNickname().equals(seatName(seatGrid(activity), 5)), "self on seat 5");
        BaseSocket zoe = seatedGuest("zoe", party, 3);
        waitUntil(() -> "zoe".equals(seatName(seatGrid(activity), 3)), "zoe seated");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.getVoiceRoomFragment().getRoomFragment().requireView().findViewById(R.id.iv_exit_game).performClick();
        FragmentManager manager = activity.getSupportFragmentManager();
        Object[] own = BackendState.GAMES.stream().filter(g -> (Integer) g[3] == 0).findFirst().get();
        waitUntil(() -> shows(manager, "VoiceGameListDF", (String) own[1]), "a game row");
        zoe.sendMsg(31031, (Integer) BackendState.GAMES.get(0)[0], zoe.getUserIdx());
        waitUntil(() -> find(manager, "AlertDialogFragment") != null
                && ((DialogFragment) find(manager, "AlertDialogFragment")).getDialog() != null, "asked to join");
        ((AlertDialog) ((DialogFragment) find(manager, "AlertDialogFragment")).getDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil(() -> find(manager, "GameFragment") != null && find(manager, "GameFragment").getView() != null, "the game");
        WebView page = find(manager, "GameFragment").requireView().findViewById(R.id.webView);
        String token = "token=" + BaseSocket.getInstance().getToken();
        waitUntil(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).contains(token), "the game page with " + token);

        zoe.sendMsg(31032, (Integer) BackendState.GAMES.get(0)[0], zoe.getUserIdx());
        RoomViewModel model = new ViewModelProvider(activity).get(RoomViewModel.class);
        waitUntil(() -> model.getRoomRunningGame() == null, "the game ended");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.getVoiceRoomFragment().getRoomFragment().requireView().findViewById(R.id.iv_room_menu).performClick();
        waitUntil(() -> shown(manager, "VoiceMoreDialogFragment"), "the room's menu");
        zoe.logout();
    }

    @Test
    public void aManagerRenamesTheRoomInItsSettings() throws Exception {
        BackendState.PartyRoom party = BackendState.get().partyRooms().get(0);
        myLed = User.LED_MANAGER;
        RoomActivity activity = openVoiceRoom(party);
        View room = activity.getVoiceRoomFragment().getRoomFragment().getView();

        // for a manager the room card's button opens the room's settings
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        room.findViewById(R.id.iv_send_flower).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VoiceRoomSettingActivity.class.getName(), intent.getComponent().getClassName());
        settings = Robolectric.buildActivity(VoiceRoomSettingActivity.class, intent).setup();
        TextView name = settings.get().findViewById(R.id.tv_room_name);
        String oldName = party.name;
        waitUntil(() -> name.getText().toString().contains(oldName), "the room's name");

        ((TextView) settings.get().findViewById(R.id.et_room_name)).setText("Night talk");
        settings.get().findViewById(R.id.tv_save).performClick();

        waitUntil(() -> name.getText().toString().contains("Night talk"), "the new name shown");
        assertEquals("Night talk", BackendState.get().partyRoom(party.roomId).name);
        assertEquals(activity.getString(R.string.edit_succeed), ShadowToast.getTextOfLatestToast());
    }

    /**
     * On a phone's screen (drawn as a device draws) the laid-out room keeps its header, rank row and
     * tools where the layout puts them, Follow clear of the user list and Share, Exit with a width,
     * the chat entry clear of the tools and the emoji button showing; a guest's line shows in the
     * room's chat and a line I type in the chat input reaches her; the room's notice (1073) shows in
     * the chat and in the Notice dialog.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chatLinesGoBothWaysAndTheNoticeShowsInItsDialog() throws Exception {
        BackendState.PartyRoom owner = BackendState.get().partyRooms().get(0);
        RoomActivity activity = openVoiceRoom(owner);
        View room = activity.getVoiceRoomFragment().getRoomFragment().getView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int id : new int[]{R.id.status_bar_panel, R.id.rank_panel, R.id.tools_layout}) {
            View panel = room.findViewById(id);
            JobTestSupport.assertOnScreen(panel);
            assertEquals(room.getResources().getResourceEntryName(id), 0f, panel.getTranslationY(), 0f);
        }
        room.requestLayout(); // the next frame lays the room out on the phone's screen
        shadowOf(Looper.getMainLooper()).idle();
        Rect follow = JobTestSupport.screenRect(room.findViewById(R.id.iv_headFollow));
        for (int id : new int[]{R.id.user_list_view, R.id.rl_share}) {
            Rect at = JobTestSupport.screenRect(room.findViewById(id));
            assertFalse("Follow " + follow + " over " + at, Rect.intersects(follow, at));
        }
        Rect hint = JobTestSupport.screenRect(room.findViewById(R.id.edit_hint));
        Rect queue = JobTestSupport.screenRect(room.findViewById(R.id.iv_fun_btn));
        assertFalse("the chat entry " + hint + " over Queue " + queue, Rect.intersects(hint, queue));
        assertTrue("Exit's width", room.findViewById(R.id.iv_room_close).getWidth() > 0);
        assertNotNull(((ImageView) room.findViewById(R.id.emoji_icon)).getDrawable());
        BaseSocket zoe = seatedGuest("zoe", owner, 3);
        waitUntil(() -> "zoe".equals(seatName(seatGrid(activity), 3)), "zoe seated");

        zoe.sendMsg(31006, zoe.getUserIdx(), 0, 0, new ChatMessage("", 32), new ChatMessage("hello from zoe", 14));
        // the room's chat row shows the sender and the text
        waitUntil(() -> texts(room).stream().anyMatch(t -> t.contains("zoe") && t.contains("hello from zoe")), "zoe's chat line");
        // the room's notice, as a manager sets it (1073: room, server, title, length, text), shows in the chat
        byte[] notice = "Quiet after ten".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        zoe.sendMsg(1073, owner.roomId, 1, new ChatMessage("House rules", 64), notice.length, new ChatMessage("Quiet after ten", notice.length));
        waitUntil(() -> texts(room).stream().anyMatch(t -> t.contains("House rules") && t.contains("Quiet after ten")), "the room's notice");
        // and in the dialog of the Notice button
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        room.findViewById(R.id.iv_close_game).performClick();
        waitUntil(() -> shows(activity.getSupportFragmentManager(), "VoiceRoomNoticeDF", "House rules", "Quiet after ten"), "the notice dialog");
        dismissAll(activity.getSupportFragmentManager());

        // a line typed in the chat input and sent reaches zoe
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        room.findViewById(R.id.edit_hint).performClick();
        waitUntil(() -> room.findViewById(R.id.edit_container).getVisibility() == View.VISIBLE, "chat input");
        typeAndSend(room, "hello from me");
        waitUntil(() -> heard.stream().anyMatch(p -> p.startsWith("31006 ") && p.contains("hello from me")), "my line at zoe");
        zoe.logout();
    }

    /**
     * The notice of a room stays with it: I leave the room by its close button and enter the
     * locked voice room from home, which was sent no notice; its chat and Notice dialog show none.
     */
    @Test
    public void aRoomsNoticeIsNotShownInTheNextRoom() throws Exception {
        BackendState.PartyRoom party = BackendState.get().partyRooms().get(0);
        RoomActivity first = openVoiceRoom(party);
        View room = first.getVoiceRoomFragment().getRoomFragment().getView();
        BaseSocket zoe = guestInRoom("zoe", party, 2);
        byte[] notice = "Quiet after ten".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        zoe.sendMsg(1073, party.roomId, 1, new ChatMessage("House rules", 64), notice.length, new ChatMessage("Quiet after ten", notice.length));
        waitUntil(() -> texts(room).stream().anyMatch(t -> t.contains("House rules")), "the room's notice");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        room.findViewById(R.id.iv_room_close).performClick();
        assertTrue(first.isFinishing());
        controller.pause().stop().destroy();
        BackendState.PartyRoom locked = BackendState.get().partyRooms().get(1);
        RoomActivity next = enterFromHome(locked);
        waitUntil(() -> next.getSupportFragmentManager().findFragmentByTag("VoicePwdFragment") != null
                && next.getSupportFragmentManager().findFragmentByTag("VoicePwdFragment").getView() != null, "password page");
        View page = next.getSupportFragmentManager().findFragmentByTag("VoicePwdFragment").getView();
        ((TextView) page.findViewById(R.id.passwordView)).setText(locked.password);
        page.findViewById(R.id.tvEnter).performClick();
        seatsShown(next, locked);

        View nextRoom = next.getVoiceRoomFragment().getRoomFragment().getView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        nextRoom.findViewById(R.id.iv_close_game).performClick();
        waitUntil(() -> shows(next.getSupportFragmentManager(), "VoiceRoomNoticeDF"), "the notice dialog");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(texts(find(next.getSupportFragmentManager(), "VoiceRoomNoticeDF").getView()).stream()
                .anyMatch(t -> t.contains("House rules") || t.contains("Quiet after ten")));
        assertFalse(texts(nextRoom).stream().anyMatch(t -> t.contains("House rules")));
        zoe.logout();
    }

    /**
     * The chat's fans-group button lists the room's two star anchors and joins the first one's fans
     * group (the stand-in records it); the chat's clear button empties the chat.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theChatsFansGroupButtonJoinsAStarAnchorAndClearEmptiesTheChat() throws Exception {
        BackendState.PartyRoom party = BackendState.get().partyRooms().get(0);
        RoomActivity activity = openVoiceRoom(party);
        View room = activity.getVoiceRoomFragment().getRoomFragment().getView();
        BaseSocket zoe = seatedGuest("zoe", party, 3);
        zoe.sendMsg(31006, zoe.getUserIdx(), 0, 0, new ChatMessage("", 32), new ChatMessage("hello from zoe", 14));
        RecyclerView chat = room.findViewById(R.id.chat_default);
        JobTestSupport.waitForRow(chat, "zoe", "hello from zoe");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(room.findViewById(R.id.barrage_join_voice_fans).isShown());
        room.findViewById(R.id.barrage_join_voice_fans).performClick();
        FragmentManager manager = activity.getSupportFragmentManager();
        String first = BackendState.get().getUser(party.starAnchors.get(0)).nickname;
        String second = BackendState.get().getUser(party.starAnchors.get(1)).nickname;
        // one star anchor to a row: the first, then the second when the list is scrolled to it
        waitUntil(() -> shows(manager, "JoinFansGroupDF", first), "the room's first star anchor");
        RecyclerView stars = find(manager, "JoinFansGroupDF").requireView().findViewById(R.id.rvAnchors);
        assertEquals(2, stars.getAdapter().getItemCount());
        stars.scrollToPosition(1);
        waitUntil(() -> shows(manager, "JoinFansGroupDF", second), "the room's second star anchor");
        find(manager, "JoinFansGroupDF").requireView().findViewById(R.id.btnJoinGroup).performClick();
        int me = User.get().getIdx();
        waitUntil(() -> BackendState.get().fansGroupsOf(me).contains(party.starAnchors.get(0)), first + "'s fans group joined");
        assertFalse(BackendState.get().fansGroupsOf(me).contains(party.starAnchors.get(1)));
        dismissAll(manager);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        room.findViewById(R.id.clear_btn).performClick();
        waitUntil(() -> chat.getAdapter().getItemCount() == 0 && !texts(chat).contains("hello from zoe"), "the chat emptied");
        zoe.logout();
    }

    /**
     * A guest lights a firework in the voice room: its countdown shows, then it goes off and its
     * gift lands in the room; my tap on it claims it and my coins rise by the reward, once: a later
     * claim of the same gift, signed as the app signs it, gets nothing.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aFireworkLitInTheVoiceRoomCountsDownAndItsGiftIsClaimedOnce() throws Exception {
        socketServer.fireworkWait = 2;
        BackendState.PartyRoom party = BackendState.get().partyRooms().get(0);
        RoomActivity activity = openVoiceRoom(party);
        View room = activity.getVoiceRoomFragment().getRoomFragment().getView();
        BaseSocket hal = guestInRoom("hal", party, 2);
        hal.sendFirework(party.roomId, party.ownerIdx, 3);

        waitUntil(() -> room.findViewById(R.id.send_firework_desc) != null
                && ((TextView) room.findViewById(R.id.send_firework_desc)).getText().toString().contains("hal"), "the countdown");
        waitUntil(() -> room.findViewById(R.id.iv_reward) != null && room.findViewById(R.id.iv_reward).isShown(), "the firework's gift");
        View gift = room.findViewById(R.id.iv_reward);
        int me = User.get().getIdx();
        long cash = socketServer.getState().cash(me);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        gift.performClick();
        waitUntil(() -> User.get().getCash() == cash + socketServer.fireworkReward && !gift.isShown(), "my coins up by the reward, the gift gone");
        assertEquals(cash + socketServer.fireworkReward, socketServer.getState().cash(me));

        // hal claims it after me: nothing for him (his cash, asked after the claim, stays)
        long halCash = socketServer.getState().cash(hal.getUserIdx());
        long answers = heard.stream().filter(p -> p.startsWith(SocketCmd.USER_CHARGE + " ")).count();
        String signed = String.format(java.util.Locale.ENGLISH, "P:%dU:%dR:%dSIGN_SALT_PLACEHOLDER", 3, hal.getUserIdx(), party.roomId);
        hal.getFireworkReward(3, com.tg.base.crypto.SignUtil.sign(signed).getBytes());
        hal.updateCash4Charge();
        waitUntil(() -> heard.stream().filter(p -> p.startsWith(SocketCmd.USER_CHARGE + " ")).count() > answers, "hal's cash answered");
        assertEquals(halCash, socketServer.getState().cash(hal.getUserIdx()));
        assertEquals(cash + socketServer.fireworkReward, socketServer.getState().cash(me));
        hal.logout();
    }

    /** Types the line into the chat input (chat_et), as the keyboard does, and taps its send button. */
    private static void typeAndSend(View room, String line) {
        ((TextView) room.findViewById(R.id.chat_et)).setText(line);
        assertEquals(View.VISIBLE, room.findViewById(R.id.chat_send).getVisibility());
        room.findViewById(R.id.chat_send).performClick();
    }

    /**
     * A seated guest's card, from her line in the chat: its message sheet's "Send a gift" opens the
     * gift panel on her, and the gift picked there and given is charged to me and paid to her. A
     * second Cake raises my grade, and the level-up dialog shows the rewards of the grade reached,
     * its title above them and no empty second reward; closed, the gift panel's bag tab, looked at
     * before, counts them; so it does after a Crown raises my grade again.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as a device measures it
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen
    public void aGiftFromASeatedGuestsCardIsChargedAndAGradeRiseShowsItsRewards() throws Exception {
        BackendState.PartyRoom owner = BackendState.get().partyRooms().get(0);
        RoomActivity activity = openVoiceRoom(owner);
        View room = activity.getVoiceRoomFragment().getRoomFragment().getView();
        BaseSocket zoe = seatedGuest("zoe", owner, 3);
        waitUntil(() -> "zoe".equals(seatName(seatGrid(activity), 3)), "zoe seated");
        GiftManager.getInstance().loadGifts(true);
        waitUntil(() -> GiftManager.getInstance().findGift(3) != null, "gift catalogue");

        zoe.sendMsg(31006, zoe.getUserIdx(), 0, 0, new ChatMessage("", 32), new ChatMessage("hello from zoe", 14));
        giveCakeFromTheCard(activity, room, JobTestSupport.waitForRow(room.findViewById(R.id.chat_default), "zoe", "hello from zoe"), zoe, "zoe");

        // the Roses in my bag before the rise (a new account starts with three): the bag tab shows
        // them, then the gifts tab is back for the next gift
        int roses = socketServer.getState().packageOf(User.get().getIdx()).getOrDefault(1, 0);
        ChatGiftPanelView panel = room.findViewById(R.id.gift_panel);
        assertEquals("背包", ((TextView) panel.findViewById(R.id.tv_package)).getText().toString());
        seeRosesInTheBag(panel, roses);
        TabLayout.Tab gifts = ((TabLayout) panel.findViewById(R.id.tab_layout)).getTabAt(0);
        gifts.view.performClick();
        // two Cakes (132 coins) take me from grade 1 to 2 (20047): grade 2's rewards show, and
        // nothing reaches the main thread's uncaught handler (on a phone that ends the app)
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        main.setUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            room.findViewById(R.id.gift_panel).findViewById(R.id.btnGive).performClick();
            waitUntil(() -> !uncaught.isEmpty() || shows(activity.getSupportFragmentManager(), "UpLevelRewardDf",
                    "Level up to 2!", "Rose", "Rose x2"), "grade 2's rewards");
            assertTrue("the main thread threw: " + uncaught, uncaught.isEmpty());
        } finally {
            main.setUncaughtExceptionHandler(handler);
        }

        // the dialog reads from the top: its title, then the reward; a single reward shows no second
        View dialog = find(activity.getSupportFragmentManager(), "UpLevelRewardDf").requireView();
        TextView title = dialog.findViewById(R.id.tv_title);
        TextView reward = dialog.findViewById(R.id.tvFirstDesc);
        waitUntil(() -> title.getHeight() > 0 && reward.getHeight() > 0, "the dialog laid out");
        assertEquals("Rose x2", reward.getText().toString());
        int titleY = JobTestSupport.screenRect(title).top;
        int rewardY = JobTestSupport.screenRect(reward).top;
        assertTrue(title.getText() + " at y " + titleY + ", " + reward.getText() + " at y " + rewardY, titleY < rewardY);
        for (int id : new int[]{R.id.ivSecondReward, R.id.tvSecondName, R.id.tvSecondDesc}) {
            assertFalse(dialog.getResources().getResourceEntryName(id) + " shows", dialog.findViewById(id).isShown());
        }
        // a white card at least 280 dp wide, its title and reward reading on it
        assertTrue("the dialog " + dialog.getWidth() + " px wide", dialog.getWidth() >= 280 * dialog.getResources().getDisplayMetrics().density);
        assertTrue("the dialog's background " + dialog.getBackground(), dialog.getBackground() instanceof GradientDrawable);
        JobTestSupport.assertReadsOn(((GradientDrawable) dialog.getBackground()).getColor().getDefaultColor(), title, reward);
        // the tip's lines, two or more on the card, all fit its height
        TextView tip = dialog.findViewById(R.id.tv_tip);
        int lines = tip.getLayout().getLineCount();
        int textBottom = tip.getTotalPaddingTop() + tip.getLayout().getLineBottom(lines - 1) + tip.getTotalPaddingBottom();
        assertTrue(tip.getText() + ": " + lines + " lines need " + textBottom + " px of " + tip.getHeight(),
                lines >= 2 && textBottom <= tip.getHeight());

        // closed, the gift panel's bag tab counts grade 2's two Roses with those I had: a tap on
        // the bag's Rose shows its description, "Rose x<how many>"
        dialog.findViewById(R.id.iv_close).performClick();
        waitUntil(() -> find(activity.getSupportFragmentManager(), "UpLevelRewardDf") == null, "the dialog closed");
        assertTrue("the gift panel still open", panel.isShowing());
        seeRosesInTheBag(panel, roses + 2);

        // a Crown (99 coins) takes me to grade 3 (231 coins): closed, its dialog leaves three more
        gifts.view.performClick();
        clickCell(panel, "Crown");
        panel.findViewById(R.id.btnGive).performClick();
        waitUntil(() -> shows(activity.getSupportFragmentManager(), "UpLevelRewardDf", "Level up to 3!", "Rose x3"),
                "grade 3's rewards");
        find(activity.getSupportFragmentManager(), "UpLevelRewardDf").requireView().findViewById(R.id.iv_close).performClick();
        waitUntil(() -> find(activity.getSupportFragmentManager(), "UpLevelRewardDf") == null, "the dialog closed");
        seeRosesInTheBag(panel, roses + 5);
        zoe.logout();
    }

    /** Opens the gift panel's bag tab and taps its Rose until the Rose's description reads "Rose x<count>". */
    private static void seeRosesInTheBag(ChatGiftPanelView panel, int count) throws InterruptedException {
        panel.findViewById(R.id.tv_package).performClick();
        View bagPage = panel.findViewById(R.id.rootViewPager2);
        waitUntil(() -> {
            clickCell(bagPage, "Rose");
            return shownTexts(bagPage).contains("Rose x" + count);
        }, "the bag's Roses counted: Rose x" + count);
    }

    /** The texts the view shows: of its text views that are shown. */
    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(shownTexts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void aPasswordRoomAsksForItAndRefusesAWrongOne() throws Exception {
        BackendState.PartyRoom locked = BackendState.get().partyRooms().get(1);
        RoomActivity activity = openFromHomeList(locked);

        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("VoicePwdFragment") != null
                && activity.getSupportFragmentManager().findFragmentByTag("VoicePwdFragment").getView() != null, "password page");
        View page = activity.getSupportFragmentManager().findFragmentByTag("VoicePwdFragment").getView();
        ((TextView) page.findViewById(R.id.passwordView)).setText("1111");
        page.findViewById(R.id.tvEnter).performClick();

        waitUntil(activity::isFinishing, "the room refused");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(socketServer.usersInRoom(locked.roomId).contains(User.get().getIdx()));
    }

    /** A guest's card, from her avatar in the room's user list, shows her name and where she is: this room. */
    @Test
    public void aGuestsCardFromTheUserListShowsTheRoomSheIsIn() throws Exception {
        BackendState.PartyRoom party = BackendState.get().partyRooms().get(0);
        RoomActivity activity = openVoiceRoom(party);
        View room = activity.getVoiceRoomFragment().getRoomFragment().getView();
        Thread.sleep(600); // the user list drops a refresh within 500 ms of the one before
        BaseSocket zoe = seatedGuest("zoe", party, 3);
        RecyclerView users = room.findViewById(R.id.user_list_view);
        com.app.ui.adapter.CommonAdapter<?> adapter = (com.app.ui.adapter.CommonAdapter<?>) users.getAdapter();
        int[] row = {-1};
        waitUntil(() -> {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i) instanceof com.zalveren.miaolive.model.RoomUser
                        && ((com.zalveren.miaolive.model.RoomUser) adapter.getItem(i)).getIdx() == zoe.getUserIdx()) {
                    row[0] = i;
                    return true;
                }
            }
            return false;
        }, "zoe in the user list");
        users.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        users.layout(0, 0, 1080, 200);
        users.scrollToPosition(row[0]);
        users.layout(0, 0, 1080, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        users.findViewHolderForAdapterPosition(row[0]).itemView.performClick();

        FragmentManager manager = activity.getSupportFragmentManager();
        waitUntil(() -> find(manager, "UserCardDF") != null && find(manager, "UserCardDF").getView() != null
                && texts(find(manager, "UserCardDF").getView()).containsAll(java.util.Arrays.asList("zoe", party.name)), "zoe's card with the room");
        zoe.logout();
    }

    private BaseSocket seatedGuest(String name, BackendState.PartyRoom owner, int seat) throws Exception {
        BaseSocket guest = guestInRoom(name, owner, 2);
        guest.sendMsg(31016, guest.getUserIdx(), guest.getUserIdx(), seat, 0, 1, new ChatMessage("", 32), 0);
        return guest;
    }

    /** A guest in the multi-person room asks for a seat (30018); returns once the room is told he took it (31017). */
    private BaseSocket multiRoomSeatedGuest(String name, BackendState.PartyRoom owner, int seat) throws Exception {
        BaseSocket guest = guestInRoom(name, owner, 1);
        long told = heard.stream().filter(p -> p.startsWith("31017 ")).count();
        guest.sendMsg(30018, guest.getUserIdx(), guest.getUserIdx(), seat, 1, 1, new ChatMessage("", 32), 0);
        waitUntil(() -> heard.stream().filter(p -> p.startsWith("31017 ")).count() > told, name + " on seat " + seat);
        return guest;
    }

    /** Another user on its own connection, signed in and in the room (room type 2: voice, 1: multi-person). */
    private BaseSocket guestInRoom(String name, BackendState.PartyRoom owner, int type) throws Exception {
        BaseSocket guest = new BaseSocket() {
        };
        guest.setAddressResolver(domain -> new InetSocketAddress("127.0.0.1", socketServer.getPort()));
        // the guest's packets are its own: they must not reach the app's signed-in user or its EventBus
        guest.setPacketHandler((action, payload) -> heard.add(action + " " + new String(payload, com.zalveren.miaolive.util.ByteUtils.CHARSET)));
        guest.login(name, "pw", 0);
        waitUntil(() -> guest.getUserIdx() != 0, name + " login");
        guest.enterRoom(owner.roomId, 1, type, "");
        waitUntil(() -> socketServer.usersInRoom(owner.roomId).contains(guest.getUserIdx()), name + " in room");
        return guest;
    }

    /**
     * The multi-person video room (room type 1) from its home list row runs the room screen of
     * BaseChatVideoDfFragment: the room's anchor on the first of its four seats, the guests who sat
     * before I entered on theirs, a guest who sits down after, the mic invite from a free seat, a
     * guest's chat line, my typed line at the guest, the share sheet and the more menu.
     * Drawn as a device draws: the anchor has no photo, so the seat blurs the bundled default picture.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen
    public void theMultiPersonRoomShowsItsSeatsTheMicInviteAndAGuestsChat() throws Exception {
        BackendState.PartyRoom party = BackendState.get().partyRooms().stream().filter(r -> r.type == 1).findFirst().get();
        signInToHome();
        // two guests sit down before I enter, seat 2 free between them
        BaseSocket dan = multiRoomSeatedGuest("dan", party, 1);
        BaseSocket eve = multiRoomSeatedGuest("eve", party, 3);
        RoomActivity activity = enterFromHome(party);
        String owner = BackendState.get().getUser(party.ownerIdx).nickname;

        waitUntil(() -> activity.getChatRoomFragment().getView() != null, "room screen");
        View room = activity.getChatRoomFragment().getView();
        ChatRoomAnchorView seats = room.findViewById(R.id.chat_room_anchor_view);
        waitUntil(() -> texts(seats).contains(owner), "the anchor on a seat");
        assertEquals(party.ownerIdx, seats.getDataList().get(0).getUser().getIdx());
        // the anchor has no photo: the seat shows the bundled default picture, blurred
        assertEquals("", seats.getDataList().get(0).getUser().getPhoto());
        assertNotNull(seats.findViewWithTag("ChatRoomAnchorAdapter0").getBackground());
        assertEquals(4, seats.getDataList().size());
        // each guest on the seat he took, the seat between them free
        waitUntil(() -> seats.getDataList().get(1).getUser().getIdx() == dan.getUserIdx()
                && seats.getDataList().get(3).getUser().getIdx() == eve.getUserIdx()
                && texts(seats).containsAll(java.util.Arrays.asList("dan", "eve")), "dan on seat 1, eve on seat 3");
        assertEquals(0, seats.getDataList().get(2).getUser().getIdx());
        assertTrue(seats.findViewWithTag("ChatRoomAnchorAdapter2").findViewById(R.id.rl_seat_empty).isShown());
        // each seat's label, name and cash (and a free seat's button) lie apart, within their seat
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < 4; i++) {
            View seat = seats.findViewWithTag("ChatRoomAnchorAdapter" + i);
            List<Rect> parts = new ArrayList<>();
            for (int id : new int[]{R.id.tv_location, R.id.tv_name, R.id.tv_love_number, R.id.rl_seat_empty}) {
                if (seat.findViewById(id).isShown()) {
                    Rect at = JobTestSupport.screenRect(seat.findViewById(id));
                    String where = "seat " + i + " " + room.getResources().getResourceEntryName(id) + " " + at;
                    assertTrue(where + " outside " + JobTestSupport.screenRect(seat), JobTestSupport.screenRect(seat).contains(at));
                    parts.forEach(other -> assertFalse(where + " over " + other, Rect.intersects(at, other)));
                    parts.add(at);
                }
            }
        }

        // a third guest who sits down after I entered shows on his seat
        guest = guestInRoom("bob", party, 1);
        guest.sendMsg(30018, guest.getUserIdx(), guest.getUserIdx(), 2, 1, 1, new ChatMessage("", 32), 0);
        waitUntil(() -> seats.getDataList().get(2).getUser().getIdx() == guest.getUserIdx() && texts(seats).contains("bob"), "bob on seat 2");
        // dan leaves the room: his seat is free again
        dan.exitRoom();
        waitUntil(() -> seats.getDataList().get(1).getUser().getIdx() == 0, "seat 1 free again");

        // a tap on a free seat asks for the mic there: the mic invite opens
        seats.findViewWithTag("ChatRoomAnchorAdapter1").findViewById(R.id.rl_seat_empty).performClick();
        waitUntil(() -> shown(activity.getChatRoomFragment().getChildFragmentManager(), "MicInviteDF"), "mic invite");
        // its voice button sends the request (30018): I take that seat
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        find(activity.getChatRoomFragment().getChildFragmentManager(), "MicInviteDF").requireView()
                .findViewById(R.id.btnVoiceMic).performClick();
        waitUntil(() -> seats.getDataList().get(1).getUser().getIdx() == User.get().getIdx(), "me on seat 1");

        guest.chat(0, 0, "hello from bob".getBytes(com.zalveren.miaolive.util.ByteUtils.CHARSET));

        waitUntil(() -> texts(room.findViewById(R.id.barrage_listview)).stream().anyMatch(t -> t.contains("hello from bob")),
                "the guest's chat line");

        // my public line, typed in the chat input the bottom bar opens, reaches bob
        room.findViewById(R.id.ll_bottom).performClick();
        waitUntil(() -> room.findViewById(R.id.include_chat_edit).getVisibility() == View.VISIBLE, "chat input");
        typeAndSend(room, "hello from me");
        waitUntil(() -> heard.stream().anyMatch(p -> p.contains("hello from me")), "my line at bob");

        // every control of the bottom bar shows an image or a word
        for (int id : new int[]{R.id.iv_toggle_chat, R.id.iv_call_mic, R.id.iv_beauty, R.id.iv_share_action,
                R.id.iv_more_op, R.id.iv_gift_action, R.id.iv_toggle_gift}) {
            assertNotNull(room.getResources().getResourceEntryName(id), ((ImageView) room.findViewById(id)).getDrawable());
        }
        for (int id : new int[]{R.id.tv_input_chat, R.id.tv_invite, R.id.tv_rank_hint}) {
            assertNotEquals("", ((TextView) room.findViewById(id)).getText().toString());
        }

        // the bottom bar's share and more buttons open the share sheet and the more menu
        FragmentManager screens = activity.getChatRoomFragment().getChildFragmentManager();
        room.findViewById(R.id.iv_share_action).performClick();
        waitUntil(() -> shows(screens, "ShareBottomDialogFragment", activity.getString(R.string.share_weixin)), "share sheet");
        dismissAll(screens);
        room.findViewById(R.id.iv_more_op).performClick();
        waitUntil(() -> shows(screens, "VoiceMoreDialogFragment", activity.getString(R.string.voice_more_share)), "more menu");
        dan.logout();
        eve.logout();
    }

    /**
     * In the multi-person room the more menu's blind box gets its prizes on the main thread and, on a
     * phone, shows them and its controls on its sheet; a draw marks the won prize's row; a draw short
     * of coins is refused: the box closes, the room offers the recharge and the coins stay.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aShortBlindBoxDrawInTheMultiRoomOffersTheRecharge() throws Exception {
        BackendState.PartyRoom party = BackendState.get().partyRooms().stream().filter(r -> r.type == 1).findFirst().get();
        RoomActivity activity = openFromHomeList(party);
        waitUntil(() -> activity.getChatRoomFragment().getView() != null, "room screen");
        activity.getChatRoomFragment().requireView().findViewById(R.id.iv_more_op).performClick();
        FragmentManager screens = activity.getChatRoomFragment().getChildFragmentManager();
        String blindBox = activity.getString(R.string.voice_more_blind_box);
        waitUntil(() -> shows(screens, "VoiceMoreDialogFragment", blindBox), "more menu");
        ArrayList<View> entry = new ArrayList<>();
        find(screens, "VoiceMoreDialogFragment").requireView().findViewsWithText(entry, blindBox, View.FIND_VIEWS_WITH_TEXT);
        entry.get(0).performClick();
        FragmentManager fm = activity.getSupportFragmentManager();
        waitUntil(() -> find(fm, "BlindBoxNewDF") != null && find(fm, "BlindBoxNewDF").getView() != null, "the blind box");
        View box = find(fm, "BlindBoxNewDF").requireView();
        // the first box's prizes, then the second's by its tab: they reach the list on the main thread
        RecyclerView prizes = box.findViewById(R.id.rvBlindBox);
        waitUntil(() -> prizes.getAdapter() != null && prizes.getAdapter().getItemCount() > 0, "the first box's prizes");
        // on the phone's 400dp sheet each prize shows its row, its price on it
        waitUntil(() -> prizes.getChildCount() == prizes.getAdapter().getItemCount(), "the prize rows");
        for (int i = 0; i < prizes.getChildCount(); i++) {
            View row = prizes.getChildAt(i);
            int price = ((BlindBoxNewAdapter) prizes.getAdapter()).getItem(prizes.getChildAdapterPosition(row)).getPrice();
            assertTrue(texts(row).toString(), shownInFull(row) && texts(row).contains(price + "币"));
        }
        // and so do the controls: the two boxes' tabs, Open 1/10/100, back and rules
        for (int control : new int[] {R.id.tab_one_dialog_blind, R.id.tab_two_dialog_blind, R.id.btn_tail_dialog_blind,
                R.id.btn_ten_dialog_blind, R.id.btn_hundred_dialog_blind, R.id.iv_back_dialog_blind, R.id.tv_rules_dialog_blind}) {
            assertTrue(box.getResources().getResourceEntryName(control), shownInFull(box.findViewById(control)));
        }
        List<Thread> changedOn = new CopyOnWriteArrayList<>();
        prizes.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changedOn.add(Thread.currentThread());
            }
        });
        box.findViewById(R.id.tab_two_dialog_blind).performClick();
        waitUntil(() -> !changedOn.isEmpty(), "the second box's prizes");
        assertEquals(Looper.getMainLooper().getThread(), changedOn.get(0));

        // with enough coins a draw marks the won prize's row "x1"
        int me = User.get().getIdx();
        socketServer.getState().addCash(me, 1000 - socketServer.getState().cash(me));
        java.util.Map<Integer, Integer> bag = socketServer.getState().packageOf(me);
        box.findViewById(R.id.btn_tail_dialog_blind).performClick();
        waitUntil(() -> !socketServer.getState().packageOf(me).equals(bag), "the prize in the bag");
        int won = socketServer.getState().packageOf(me).entrySet().stream()
                .filter(e -> !e.getValue().equals(bag.get(e.getKey()))).findFirst().get().getKey();
        BlindBoxNewAdapter rows = (BlindBoxNewAdapter) prizes.getAdapter();
        View[] wonRow = new View[1];
        waitUntil(() -> {
            for (int i = 0; i < prizes.getChildCount(); i++) {
                View row = prizes.getChildAt(i);
                if (rows.getItem(prizes.getChildAdapterPosition(row)).getGiftId() == won) {
                    wonRow[0] = row;
                    return texts(row).contains("x1");
                }
            }
            return false;
        }, "the won row marked x1");
        // the mark (badge and "x1") covers none of the row's price
        Rect price = JobTestSupport.screenRect(wonRow[0].findViewById(R.id.giftPrice));
        for (int mark : new int[] {R.id.bottomImage, R.id.nameText}) {
            Rect at = JobTestSupport.screenRect(wonRow[0].findViewById(mark));
            assertFalse(box.getResources().getResourceEntryName(mark) + " " + at + " over the price " + price, Rect.intersects(at, price));
        }

        socketServer.getState().addCash(me, 50 - socketServer.getState().cash(me));
        box.findViewById(R.id.btn_tail_dialog_blind).performClick();
        waitUntil(() -> find(fm, "BlindBoxNewDF") == null && shows(fm, "BlindCashUnEnoughDialog",
                activity.getString(R.string.blind_cash_not_enough), activity.getString(R.string.recharge),
                activity.getString(android.R.string.cancel)), "the recharge offer");
        assertEquals(50, socketServer.getState().cash(me));
    }

    /**
     * In the multi-person room a guest who goes up the mic (30018) takes a seat, a gift from the
     * panel to the seated guest is charged, and the seat is free again when the guest leaves.
     */
    @Test
    public void aGuestOnAMultiRoomSeatGetsAGiftFromThePanel() throws Exception {
        BackendState.PartyRoom party = BackendState.get().partyRooms().stream().filter(r -> r.type == 1).findFirst().get();
        RoomActivity activity = openFromHomeList(party);
        waitUntil(() -> activity.getChatRoomFragment().getView() != null, "room screen");
        View room = activity.getChatRoomFragment().getView();
        ChatRoomAnchorView seats = room.findViewById(R.id.chat_room_anchor_view);
        waitUntil(() -> seats.getDataList().get(0).getUser().getIdx() == party.ownerIdx, "the anchor on a seat");

        guest = guestInRoom("bob", party, 1);
        guest.sendMsg(30018, guest.getUserIdx(), guest.getUserIdx(), 2, 1, 1, new ChatMessage("", 32), 0);
        waitUntil(() -> seats.getDataList().get(2).getUser().getIdx() == guest.getUserIdx() && texts(seats).contains("bob"), "bob on seat 2");

        long before = socketServer.getState().cash(User.get().getIdx());
        ChatGiftPanelView panel = openGiftPanel(room, R.id.iv_toggle_gift);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        clickCell(panel, "Cake");
        Gift picked = panel.selectCurrentGift();
        giveToSeat(panel, guest);

        int myIdx = User.get().getIdx();
        long price = (long) Math.max(1, picked.getCount()) * socketServer.getState().giftPrice(picked.getGiftId());
        waitUntil(() -> paidBy(guest, myIdx) == price, "the gift to bob");
        assertEquals(before - price, socketServer.getState().cash(myIdx));

        guest.exitRoom();
        waitUntil(() -> seats.getDataList().get(2).getUser().getIdx() == 0, "seat 2 free again");
    }

    /**
     * In the multi-person room a guest's card, from his chat line: its message sheet's "Send a
     * gift" opens the gift panel on him, and the gift given is charged to me and paid to him.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen: its chat list below the seat tiles
    public void aGiftFromAGuestsCardInTheMultiRoomIsCharged() throws Exception {
        BackendState.PartyRoom party = BackendState.get().partyRooms().stream().filter(r -> r.type == 1).findFirst().get();
        RoomActivity activity = openFromHomeList(party);
        waitUntil(() -> activity.getChatRoomFragment().getView() != null, "room screen");
        View room = activity.getChatRoomFragment().getView();
        String owner = BackendState.get().getUser(party.ownerIdx).nickname;
        waitUntil(() -> texts(room.findViewById(R.id.chat_room_anchor_view)).contains(owner), "the anchor on a seat");
        GiftManager.getInstance().loadGifts(true);
        waitUntil(() -> GiftManager.getInstance().findGift(3) != null, "gift catalogue");
        guest = guestInRoom("bob", party, 1);
        guest.chat(0, 0, "hello from bob".getBytes(com.zalveren.miaolive.util.ByteUtils.CHARSET));

        giveCakeFromTheCard(activity, room, JobTestSupport.waitForRow(room.findViewById(R.id.barrage_listview), "bob", "hello from bob"), guest, "bob");
    }

    /**
     * A tap on the guest's chat row opens her card; its message sheet's "Send a gift" opens the
     * room's gift panel, and Cake given there is charged to me and paid to her.
     */
    private void giveCakeFromTheCard(RoomActivity activity, View room, View row, BaseSocket to, String name) throws Exception {
        row.performClick();
        FragmentManager manager = activity.getSupportFragmentManager();
        waitUntil(() -> shows(manager, "UserCardDF", name), name + "'s card");
        find(manager, "UserCardDF").requireView().findViewById(R.id.llPrivateMessage).performClick();
        waitUntil(() -> shows(manager, "ChatRoomBottomDF", activity.getString(R.string.ch_send_gift)), "the card's sheet");
        find(manager, "ChatRoomBottomDF").requireView().findViewById(R.id.chat_btn_normal_seal).performClick();
        ChatGiftPanelView panel = room.findViewById(R.id.gift_panel);
        waitUntil(panel::isShowing, "gift panel");

        long before = socketServer.getState().cash(User.get().getIdx());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        clickCell(panel, "Cake");
        Gift picked = panel.selectCurrentGift();
        assertEquals(3, picked.getGiftId());
        panel.findViewById(R.id.btnGive).performClick();

        int myIdx = User.get().getIdx();
        long price = (long) Math.max(1, picked.getCount()) * socketServer.getState().giftPrice(picked.getGiftId());
        waitUntil(() -> paidBy(to, myIdx) == price, "the gift to " + name);
        assertEquals(before - price, socketServer.getState().cash(myIdx));
    }

    /**
     * In a multi-person room set to manual (autoPhone 0) a guest's mic request waits in the queue:
     * the manager's queue button shows him there, and his row's seat button seats him.
     */
    @Test
    public void aManagerSeatsAGuestFromTheMultiRoomsQueue() throws Exception {
        BackendState.PartyRoom party = BackendState.get().partyRooms().stream().filter(r -> r.type == 1).findFirst().get();
        party.autoPhone = 0;
        myLed = User.LED_MANAGER;
        try {
            RoomActivity activity = openFromHomeList(party);
            waitUntil(() -> activity.getChatRoomFragment().getView() != null, "room screen");
            View room = activity.getChatRoomFragment().getView();
            ChatRoomAnchorView seats = room.findViewById(R.id.chat_room_anchor_view);
            waitUntil(() -> seats.getDataList().get(0).getUser().getIdx() == party.ownerIdx, "the anchor on a seat");
            guest = guestInRoom("bob", party, 1);
            guest.sendMsg(30018, guest.getUserIdx(), guest.getUserIdx(), 2, 1, 1, new ChatMessage("", 32), 0);

            room.findViewById(R.id.iv_manager_setting).performClick();
            FragmentManager manager = activity.getSupportFragmentManager();
            waitUntil(() -> shows(manager, "UpMicManagerDialog", "bob"), "bob in the queue");
            assertEquals(0, seats.getDataList().get(2).getUser().getIdx());

            RecyclerView queue = find(manager, "UpMicManagerDialog").requireView().findViewById(R.id.recycler_view);
            rowWith(queue, "bob").findViewById(R.id.iv_avatar).performClick();
            waitUntil(() -> seats.getDataList().get(2).getUser().getIdx() == guest.getUserIdx(), "bob on seat 2");
            waitUntil(() -> !texts(queue).contains("bob"), "bob out of the queue");
        } finally {
            party.autoPhone = 1;
        }
    }

    /** The gift catalogue loaded, the room's gift button opens the gift panel. */
    private static ChatGiftPanelView openGiftPanel(View room, int button) throws InterruptedException {
        GiftManager.getInstance().loadGifts(true);
        waitUntil(() -> GiftManager.getInstance().findGift(3) != null, "gift catalogue");
        room.findViewById(button).performClick();
        ChatGiftPanelView panel = room.findViewById(R.id.gift_panel);
        waitUntil(panel::isShowing, "gift panel");
        return panel;
    }

    /** The gift panel's seat row: the guest's seat picked, then "give". */
    private static void giveToSeat(ChatGiftPanelView panel, BaseSocket guest) {
        assertEquals(View.VISIBLE, panel.findViewById(R.id.btnMic).getVisibility());
        panel.findViewById(R.id.btnMic).performClick();
        RecyclerView seats = panel.findViewById(R.id.rvAnchor);
        int position = panel.getDataList().indexOf(panel.getDataList().stream()
                .filter(seat -> seat.getUser().getIdx() == guest.getUserIdx()).findFirst().get());
        seats.scrollToPosition(position);
        seats.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        seats.layout(0, 0, 1080, 200);
        seats.findViewHolderForAdapterPosition(position).itemView.performClick();
        panel.findViewById(R.id.btnGive).performClick();
    }

    private long paidBy(BaseSocket to, int fromIdx) {
        return socketServer.getState().giftsTo(to.getUserIdx()).stream()
                .filter(e -> e.getKey() == fromIdx).mapToLong(java.util.Map.Entry::getValue).sum();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        JobTestSupport.collectTexts(view, texts);
        return texts;
    }

    /** Whether the view shows in full in its window: at its layout's height, not squeezed or cut off at the edge. */
    private static boolean shownInFull(View view) {
        android.graphics.Rect seen = new android.graphics.Rect();
        int height = view.getLayoutParams().height;
        return view.isShown() && view.getGlobalVisibleRect(seen) && seen.width() == view.getWidth()
                && seen.height() == view.getHeight() && (height < 0 || height == view.getHeight());
    }

    private static Fragment find(FragmentManager manager, String name) {
        for (Fragment f : manager.getFragments()) {
            Fragment found = f.getClass().getSimpleName().equals(name) ? f : find(f.getChildFragmentManager(), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the named fragment's view shows all these texts. */
    private static boolean shows(FragmentManager manager, String name, String... shown) {
        Fragment f = find(manager, name);
        return f != null && f.getView() != null && texts(f.getView()).containsAll(Arrays.asList(shown));
    }

    private static boolean shown(FragmentManager manager, String name) {
        for (Fragment f : manager.getFragments()) {
            if (f.getClass().getSimpleName().equals(name) || shown(f.getChildFragmentManager(), name)) {
                return true;
            }
        }
        return false;
    }

    private static void dismissAll(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof DialogFragment) {
                ((DialogFragment) f).dismissAllowingStateLoss();
            } else {
                dismissAll(f.getChildFragmentManager());
            }
        }
    }

    private static RecyclerView seatGrid(RoomActivity activity) {
        VoiceTalkFragment talk = activity.getVoiceRoomFragment() == null ? null
                : activity.getVoiceRoomFragment().getTalkFragment();
        if (talk == null || talk.getView() == null) {
            return null;
        }
        return talk.getView().findViewById(R.id.rvSeats);
    }

    private static View seatView(RecyclerView grid, int position) {
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        assertNotNull("no view for seat " + position, holder);
        return holder.itemView;
    }

    private static String seatName(RecyclerView grid, int position) {
        if (grid == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return null;
        }
        // VoiceTalkView: the seat frame, then the name line (nickname, or the seat number when free)
        VoiceTalkView seat = holder.itemView.findViewById(R.id.voice_talk_view);
        return ((TextView) seat.getChildAt(1)).getText().toString();
    }

    private static void waitUntil(BooleanSupplier condition, String what) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            // time passes on the main thread too: frames, delayed posts
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }
}
