/*
 * Runs a signed-in viewer through three room features against an HTTP backend and a socket server
 * that are started before each test and stopped after it. The features are a red packet's rain and
 * ranking with the blessing bag, an anchor's double-time countdown and cat house, and a voice
 * room's blind box draws. Each test signs in, opens RoomActivity with an intent built from
 * BackendState records, and waits until the server lists it in the room. It then drives views and
 * checks both what the screen shows and the cash and backpack the server holds. The controller and
 * any second viewer are kept in fields so that stop can close them with the servers.
 */
package com.zalveren.miaolive.ui;

import static com.zalveren.miaolive.ui.JobTestSupport.find;
import static com.zalveren.miaolive.ui.JobTestSupport.pointAppAt;
import static com.zalveren.miaolive.ui.JobTestSupport.signIn;
import static com.zalveren.miaolive.ui.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.BlessingBagFailDF;
import com.zalveren.miaolive.ui.fragment.RedPacketDialogFragment;
import com.zalveren.miaolive.ui.fragment.RedPacketRankDialogFragment;
import com.zalveren.miaolive.ui.view.CatHouseLayout;
import com.zalveren.miaolive.ui.view.RedPacketRainView;
import com.zalveren.miaolive.ui.view.RoomBlessingBagView;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.stub.backend.BackendState;
import com.zalveren.stub.backend.HttpBackend;
import com.zalveren.stub.backend.SocketServer;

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
 * A live room's extras from sign-in: a red packet's ranking after its rain and the blessing bag
 * the anchor's gifts fill; an anchor's double time and cat house shown to who enters.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomExtrasJobTest {

    /**
     * Servers and connections of one test, set in start or by the test and all handed to stopAll
     * in stop.
     */
    private HttpBackend backend;
    private SocketServer server;
    /**
     * The second viewer's connection, kept here so stop closes it even when an assertion ends the
     * test early.
     */
    private BaseSocket other;
    private ActivityController<RoomActivity> controller;

    @Before
    public void start() throws Exception {
        // Signs out before the servers start, so each test's signIn begins from no session.
        JobTestSupport.signedOut();
        server = SocketServer.startWith(BackendState.get(), 0);
        backend = HttpBackend.start(0);
        // Points the app's HTTP and socket clients at this test's two servers; it must run before
        // any sign-in or room opens.
        pointAppAt(backend, server);
    }

    @After
    public void stop() {
        JobTestSupport.stopAll(controller, other, server, backend);
    }


    /** Signs in, opens the anchor's room as the hot list does and waits for the overlay. */
    private TopLayerFragment enterRoom(String phone, BackendState.UserRecord record) throws Exception {
        // The sign-in must come first: the activity built next enters the room as this user, and
        // waitForRoomOverlay checks the server for this idx.
        ThirdUser me = signIn(phone);
        controller = Robolectric.buildActivity(RoomActivity.class, JobTestSupport.roomIntent(record)).setup();
        return JobTestSupport.waitForRoomOverlay(controller.get(), server, record.roomId, me.getIdx());
    }

    @Test
    public void aRedPacketsRankingFollowsItsRainAndGiftsFillTheBlessingBag() throws Exception {
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(0);
        TopLayerFragment overlay = enterRoom("5550931", anchor);
        RoomViewModel room = new ViewModelProvider(overlay.requireActivity()).get(RoomViewModel.class);
        // The callback ignores every packet gus receives; only his sends matter here.
        other = JobTestSupport.otherViewer(server, "gus", anchor.roomId, anchor.serverId, (action, payload) -> {
        });
        // Gus must be in the app's room list before his red packet, or the ranking may not know
        // his name.
        waitUntil(() -> room.findRoomUserById(other.getUserIdx()) != null);

        // gus's red packet rains; we catch the first packet that falls and, when the rain ends,
        // see who took what
        FragmentManager fm = overlay.requireActivity().getSupportFragmentManager();
        // Non-recursive registration (false) only sees fragments added straight to the activity's
        // manager, which is where the red packet dialog is looked for.
        fm.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager manager, Fragment f, View v, android.os.Bundle state) {
                // Only the red packet dialog's rain view gets the listener; other fragments pass
                // through untouched.
                if (f instanceof RedPacketDialogFragment) {
                    ((ViewGroup) v.findViewById(R.id.rainview)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                        @Override
                        public void onChildViewAdded(View parent, View child) {
                            ((ViewGroup) parent).setOnHierarchyChangeListener(null);
                            // The listener is removed first so only the first falling packet is
                            // tapped; the click is posted so it runs after the child has finished
                            // being added and laid out.
                            parent.post(child::performClick);
                        }

                        @Override
                        public void onChildViewRemoved(View parent, View child) {
                        }
                    });
                }
            }
        }, false);
        // Our cash before the rain; the catch is proved by the server raising it, not by anything
        // on screen.
        long before = server.getState().cash(User.get().getIdx());
        other.sendRedPackage(100);
        waitUntil(() -> server.getState().cash(User.get().getIdx()) > before);
        // Our share is the server's cash difference, for example 1000 before and 1030 after gives
        // 30, which the ranking must then show.
        long share = server.getState().cash(User.get().getIdx()) - before;
        // the rain lasts RAIN_TIME
        for (long t = 0; t < 2 * RedPacketRainView.RAIN_TIME
                && fm.findFragmentByTag(RedPacketRankDialogFragment.class.getSimpleName()) == null; t += 200) {
            // Each step moves the paused main looper on 200 ms of clock time so the rain's timers
            // fire, and the 100 ms real sleep lets socket threads deliver the end-of-rain packets;
            // the loop stops early once the ranking dialog exists.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
        }
        // Fails when twice the rain time passed in looper steps without the ranking dialog
        // appearing.
        assertTrue(fm.findFragmentByTag(RedPacketRankDialogFragment.class.getSimpleName()) != null);
        List<String> texts = new ArrayList<>();
        JobTestSupport.collectTexts(fm.findFragmentByTag(RedPacketRankDialogFragment.class.getSimpleName()).requireView(), texts);
        assertTrue(texts.toString(), texts.contains("gus"));
        assertTrue(texts.toString(), texts.contains(User.get().getNickname()));
        // The texts are joined because the share may sit inside a longer line rather than in a
        // view of its own.
        assertTrue(texts.toString(), String.join(" ", texts).contains(String.valueOf(share)));

        // gus's gift fills the anchor's blessing bag; a full bag tapped by a low grade shows the fail dialog
        other.sendGift(anchor.idx, 4, 1, 1, 0);
        // The bag view only appears once the gift's effect has reached the overlay, so its lookup
        // waits.
        waitUntil(() -> find(overlay.getView(), RoomBlessingBagView.class) != null);
        RoomBlessingBagView bag = find(overlay.getView(), RoomBlessingBagView.class);
        // A progress of 100 is the full bag the tap below needs; a lower value would not lead to
        // the fail dialog.
        waitUntil(() -> find(bag, ProgressBar.class).getProgress() == 100);
        assertTrue(bag.isShown());
        bag.performClick();
        // Runs the click's queued work so the dialog's fragment transaction commits before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fm.findFragmentByTag(BlessingBagFailDF.class.getSimpleName()) != null);
    }

    @Test
    public void enteringShowsTheAnchorsDoubleTimeAndCatHouse() throws Exception {
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(1);
        // Ninety seconds ahead, so the countdown shown after entry reads between 1:00 and 1:30;
        // the regex covers 1:00 to 1:29 and exactly 1:30. For example, entry taking 4 seconds
        // leaves 86 seconds, shown as 1:26.
        anchor.doubleUntil = System.currentTimeMillis() + 90_000;
        // Set on the record before the room opens, so the room data sent at entry carries it.
        anchor.catHouseFace = 1;
        TopLayerFragment overlay = enterRoom("5550932", anchor);
        View doubleTime = overlay.getView().findViewById(R.id.new_year_layout);
        waitUntil(() -> doubleTime.getVisibility() == View.VISIBLE);
        List<String> texts = new ArrayList<>();
        JobTestSupport.collectTexts(doubleTime, texts);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("1:[0-2]\\d|1:30")));
        // The cat house lives in the main dialog's view, not in the top overlay, so it is found
        // through the activity's live fragment.
        Fragment main = ((RoomActivity) overlay.requireActivity()).getLiveBraFragment().getMainDialog();
        waitUntil(() -> find(main.getView(), CatHouseLayout.class) != null);
        assertEquals(View.VISIBLE, find(main.getView(), CatHouseLayout.class).getVisibility());
    }

    @Test
    public void theVoiceRoomsBlindBoxDrawsAPrizeIntoTheBackpack() throws Exception {
        // Only the idx is kept, to read cash and backpack from the server state.
        int me = signIn("5550933").getIdx();
        BackendState.PartyRoom party = BackendState.get().partyRooms().get(0);
        controller = Robolectric.buildActivity(RoomActivity.class, RoomActivity.getVoiceIntent(
                AppHolder.getInstance(), party.roomId, 1, party.name, "", party.ownerIdx)).setup();
        RoomActivity activity = controller.get();
        // All three are needed before clicking: the server lists us in the room and the room
        // fragment has a view to find rl_share in.
        waitUntil(() -> server.usersInRoom(party.roomId).contains(me)
                && activity.getVoiceRoomFragment().getRoomFragment() != null
                && activity.getVoiceRoomFragment().getRoomFragment().getView() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the room throttles rapid clicks
        Fragment room = activity.getVoiceRoomFragment().getRoomFragment();
        // The share button opens the room's more menu, whose blind box entry is clicked next by
        // its text.
        room.requireView().findViewById(R.id.rl_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment more = room.getChildFragmentManager().findFragmentByTag("VoiceMoreDialogFragment");
        clickText(more.requireView(), activity.getString(R.string.voice_more_blind_box));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment box = activity.getSupportFragmentManager().findFragmentByTag("BlindBoxNewDF");
        // the prizes of the first tab (the stand-in's gifts under 100)
        waitUntil(() -> find(box.requireView(), androidx.recyclerview.widget.RecyclerView.class).getAdapter() != null
                && find(box.requireView(), androidx.recyclerview.widget.RecyclerView.class).getAdapter().getItemCount() > 0);

        // one draw on the first tab costs its price and puts the prize in the backpack
        long cash = server.getState().cash(me);
        // The backpack is summed over all items, so any prize counts as one more piece whatever
        // gift it is.
        int held = server.getState().packageOf(me).values().stream().mapToInt(Integer::intValue).sum();
        // The first draw on the first tab; the server must take 100 and add exactly one item to
        // the backpack.
        box.requireView().findViewById(R.id.btn_tail_dialog_blind).performClick();
        waitUntil(() -> server.getState().cash(me) == cash - 100
                && server.getState().packageOf(me).values().stream().mapToInt(Integer::intValue).sum() == held + 1);
        // the box shows the cash left
        waitUntil(() -> ((android.widget.TextView) box.requireView().findViewById(R.id.tv_cash)).getText()
                .toString().equals(String.valueOf(cash - 100)));

        // the second box, chosen by its tab once the draw is over, draws at its own price
        android.widget.RadioButton second = box.requireView().findViewById(R.id.tab_two_dialog_blind);
        assertEquals(activity.getString(R.string.w_blind_box_two), second.getText().toString());
        // Each check idles 100 ms of looper time so the spin finishes and the tab comes back
        // enabled.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return second.isEnabled();
        });
        androidx.recyclerview.widget.RecyclerView prizes = find(box.requireView(), androidx.recyclerview.widget.RecyclerView.class);
        // The first box's prize count, kept to see the list change when the second tab loads its
        // own prizes.
        int firstBox = prizes.getAdapter().getItemCount();
        second.performClick();
        // its prizes show before it is drawn
        waitUntil(() -> prizes.getAdapter().getItemCount() != firstBox);
        box.requireView().findViewById(R.id.btn_tail_dialog_blind).performClick();
        // The second draw costs 200: the total taken goes from 100 to 300.
        waitUntil(() -> server.getState().cash(me) == cash - 300);
        // the box shows the cash left; its spin runs over the second box's prizes to the end, and
        // the tabs are enabled again
        waitUntil(() -> ((android.widget.TextView) box.requireView().findViewById(R.id.tv_cash)).getText()
                .toString().equals(String.valueOf(cash - 300)));
        // Three seconds of looper time lets the spin animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(second.isEnabled());

        // with 150 coins left the second box's draw is refused: the box closes and the room offers
        // the recharge
        server.getState().addCash(me, 150 - server.getState().cash(me));
        box.requireView().findViewById(R.id.btn_tail_dialog_blind).performClick();
        FragmentManager fm = activity.getSupportFragmentManager();
        // The refusal is complete when the not-enough dialog exists with a view and the blind box
        // dialog is gone.
        waitUntil(() -> fm.findFragmentByTag("BlindCashUnEnoughDialog") != null
                && fm.findFragmentByTag("BlindCashUnEnoughDialog").getView() != null
                && fm.findFragmentByTag("BlindBoxNewDF") == null);
        List<String> texts = new ArrayList<>();
        JobTestSupport.collectTexts(fm.findFragmentByTag("BlindCashUnEnoughDialog").requireView(), texts);
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.blind_cash_not_enough))
                && texts.contains(activity.getString(R.string.recharge)));
        // The refused draw took nothing: cash stays at the 150 set above.
        assertEquals(150, server.getState().cash(me));
    }

    /**
     * Walks the view tree depth first and clicks every TextView whose whole text equals the given
     * text; a group's own text is not checked, only its children's.
     */
    private static void clickText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

}
