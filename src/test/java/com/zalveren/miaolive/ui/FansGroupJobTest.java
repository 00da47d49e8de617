/*
 * Robolectric tests that drive the fan-club screens through their real views, against an
 * in-process HTTP backend and socket server that share the state held by BackendState. The @Before
 * method starts both servers, points the app at them, signs a user in by SMS and waits until the
 * socket login matches that user. Each test then acts through clicks and the JS bridge, and checks
 * both what the screens show and what BackendState or the recorded HTTP calls hold. The @After
 * method destroys any activity a test built, logs the socket out, stops the servers and checks for
 * subscriber errors. Responses arrive on other threads, so every check polls through waitUntil,
 * and find walks nested child fragment managers to reach dialogs shown under the room overlay.
 */
package com.zalveren.miaolive.ui;

import static com.zalveren.miaolive.ui.JobTestSupport.pointAppAt;
import static com.zalveren.miaolive.ui.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.majia.base.BaseMeFragment;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.fansgroup.FansGroupMemberDF;
import com.zalveren.miaolive.ui.fansgroup.FansGroupMyFragment;
import com.zalveren.miaolive.ui.fansgroup.FansGuardActivity;
import com.zalveren.miaolive.ui.fansgroup.FansMedalActivity;
import com.zalveren.miaolive.ui.fansgroup.JoinFansGroupDF;
import com.zalveren.miaolive.ui.fansgroup.RoomFansGroupGuardDF;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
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

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Fan club of an anchor: in the anchor's room the user opens the anchor's card, taps "join fans group",
 * the join dialog comes up (the backend says: not joined yet) and its join button joins the group on the
 * backend. The me page's fans guard row opens the fans guard centre, which lists the joined groups
 * and the medal entry; the fan medal screen it opens lists the groups' medals, and its switch toggles
 * the medal on the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class FansGroupJobTest {

    /**
     * Records the calls the app makes, so tests can read the parameters of the last call to a
     * path.
     */
    private HttpBackend backend;
    private SocketServer server;
    private ActivityController<RoomActivity> room;
    /**
     * Set only by the medal test, for the same teardown reason as room.
     */
    private ActivityController<FansMedalActivity> medals;

    @Before
    public void signIn() throws Exception {
        server = SocketServer.startWith(BackendState.get(), 0);
        backend = HttpBackend.start(0);
        pointAppAt(backend, server);

        // The HTTP SMS login yields the ThirdUser; blockingFirst blocks this thread until that
        // observable emits its first value.
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550811"), "5550811").blockingFirst();
        LoginManager.getInstance(AppHolder.getInstance()).handleThirdLogin(me, 13, false);
        // The socket login finishes asynchronously, so the tests wait until the socket is logged
        // in and User holds this very idx before they act as this user.
        waitUntil("socket login", () -> BaseSocket.getInstance().isLoggedIn()
                && User.get().getIdx() == me.getIdx());
    }

    @After
    public void stop() {
        // Teardown runs in order: activities first, then the socket, then the servers, and the
        // subscriber-error check last, after everything that could raise one has stopped.
        if (medals != null) {
            medals.pause().stop().destroy();
        }
        if (room != null) {
            room.pause().stop().destroy();
        }
        BaseSocket.getInstance().logout();
        server.stop();
        backend.stop();
        JobTestSupport.assertNoSubscriberErrors();
    }

    @Test
    public void joiningAnAnchorsFansGroupFromItsCard() throws Exception {
        int me = User.get().getIdx();
        BackendState state = BackendState.get();
        BackendState.UserRecord anchor = state.liveAnchors().get(0);
        // Precondition: the user must not be in the anchor's group yet, because only then does the
        // card's button lead to the join dialog rather than to the guard page.
        assertFalse(state.fansGroupsOf(me).contains(anchor.idx));

        // the anchor's room, as the hot list opens it
        TopLayerFragment overlay = enterRoom(me, anchor);

        // tapping the anchor opens the card; its "join fans group" asks the backend, then shows the join dialog
        overlay.showSeatMenu(anchor.idx);
        // Runs the pending fragment transaction, so the card is added before find looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        UserCardDF card = find(overlay, UserCardDF.class);
        assertNotNull("the anchor's card", card);
        // The card's view is created after it is added, so the test waits for it before clicking
        // into it.
        waitUntil("card view", () -> card.getView() != null);
        card.requireView().findViewById(R.id.btnJoinFansDF).performClick();
        waitUntil("join dialog", () -> {
            JoinFansGroupDF df = find(overlay, JoinFansGroupDF.class);
            return df != null && df.getView() != null;
        });
        // The join dialog only comes up after the card has asked CheckJoined, with the anchor's
        // idx as anchoridx.
        assertEquals(String.valueOf(anchor.idx), backend.lastCall("/FansGroup/CheckJoined").param("anchoridx"));
        JoinFansGroupDF join = find(overlay, JoinFansGroupDF.class);

        join.requireView().findViewById(R.id.btnJoinGroup).performClick();
        // The join writes through to BackendState, so the membership is read there rather than
        // from the screen.
        waitUntil("joined on the backend", () -> state.fansGroupsOf(me).contains(anchor.idx));
        HttpBackend.Call call = backend.lastCall("/FansGroup/Join");
        // The join request names the anchor's room (roomid), not the anchor's idx.
        assertEquals(String.valueOf(anchor.roomId), call.param("roomid"));
        // The button that shows the joined state is btnJoin, not the btnJoinGroup that was
        // clicked; it turns disabled once the join has succeeded.
        waitUntil("join button shows joined", () -> !join.requireView().findViewById(R.id.btnJoin).isEnabled());

        // the card again: the group is joined, so its guard page opens; the page's member link
        // (JS grFansList with the anchor's idx) lists the members with their names and intimacy
        overlay.showSeatMenu(anchor.idx);
        // showSeatMenu creates a new card, so the old card instance is excluded; otherwise the
        // wait could return the dismissed card at once.
        waitUntil("the card again", () -> find(overlay, UserCardDF.class) != null && find(overlay, UserCardDF.class) != card
                && find(overlay, UserCardDF.class).getView() != null);
        find(overlay, UserCardDF.class).requireView().findViewById(R.id.btnJoinFansDF).performClick();
        waitUntil("guard page", () -> find(overlay, RoomFansGroupGuardDF.class) != null
                && find(overlay, RoomFansGroupGuardDF.class).getView() != null);
        // The guard page is a WebView; the test calls the Java object registered under the name
        // "android" directly, as the page's own script would.
        WebView page = find(overlay, RoomFansGroupGuardDF.class).requireView().findViewById(R.id.webView);
        ((JsInjection) shadowOf(page).getJavascriptInterface("android")).grFansList(String.valueOf(anchor.idx));
        waitUntil("member list", () -> {
            FansGroupMemberDF members = find(overlay, FansGroupMemberDF.class);
            if (members == null || members.getView() == null) {
                return false;
            }
            // A RecyclerView creates its row views only when it is laid out, so each poll measures
            // and lays out the list at 1080x1920 before collecting its texts.
            RecyclerView list = members.requireView().findViewById(R.id.recycler_view);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            List<String> shown = new ArrayList<>();
            JobTestSupport.collectTexts(list, shown);
            // The member list must show the user's own nickname and the text "0", the intimacy of
            // the member who has just joined.
            return shown.contains(User.get().getNickname()) && shown.contains("0");
        });
    }

    @Test
    public void fansGuardCentreListsTheJoinedGroupsAndItsMedalSwitchToggles() throws Exception {
        int me = User.get().getIdx();
        BackendState state = BackendState.get();
        // the user is in two anchors' groups on the backend
        BackendState.UserRecord anchor = state.liveAnchors().get(0);
        // Memberships are written straight into BackendState, so the centre finds two joined
        // groups without any clicks.
        state.joinFansGroup(me, anchor.idx);
        state.joinFansGroup(me, state.liveAnchors().get(1).idx);

        // the me page's fans guard row opens the centre: its first page lists the joined groups and
        // shows the medal entry, which opens the fan medal screen
        int before = state.medalState(me);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(AppHolder.getInstance(), HomeActivity.class)).setup().get();
        FansGuardActivity centre = openFansGuardCentre(home);
        List<String> tabs = new ArrayList<>();
        JobTestSupport.collectTexts(centre.findViewById(R.id.tab_layout), tabs);
        // The first tab's title is the my_guard string formatted with 0.
        assertTrue(tabs.toString(), tabs.contains(centre.getString(R.string.my_guard, 0)));
        View medalEntry = centre.findViewById(R.id.btnMedalActive);
        waitUntil("medal entry shown", () -> medalEntry.getVisibility() == View.VISIBLE);
        RecyclerView joined = centre.findViewById(R.id.recycler_view);
        // Exactly two rows, one for each group joined above.
        waitUntil("joined group listed", () -> joined.getAdapter() != null && joined.getAdapter().getItemCount() == 2);
        medalEntry.performClick();
        // Robolectric records the started intent but does not launch it, so the test builds
        // FansMedalActivity itself from that intent and keeps the controller in medals for
        // teardown.
        Intent medalIntent = shadowOf(centre).getNextStartedActivity();
        assertEquals(FansMedalActivity.class.getName(), medalIntent.getComponent().getClassName());
        medals = Robolectric.buildActivity(FansMedalActivity.class, medalIntent).setup();
        FansMedalActivity screen = medals.get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitUntil("medal list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The medal list was loaded for this user, so the list that was counted above is the
        // user's own.
        assertEquals(String.valueOf(me), backend.lastCall("/FansGroup/MyMedals").param("useridx"));
        CompoundButton medalSwitch = screen.findViewById(R.id.switchMedal);
        // The switch's starting state mirrors the backend: it is checked exactly when the state is
        // 1.
        assertEquals(before == 1, medalSwitch.isChecked());

        // the switch toggles the medal on the backend and shows the new state
        medalSwitch.performClick();
        // A click flips the backend state; the wait ends as soon as it differs from the snapshot.
        waitUntil("medal toggled", () -> state.medalState(me) != before);
        waitUntil("switch shows it", () -> medalSwitch.isChecked() == (state.medalState(me) == 1));
        // Only the turn to 0 is checked for WearMedal: if before was 1, the click goes to 0 and
        // the first listed medal, the first group joined (anchor), is worn; if before was 0, the
        // click goes to 1 and no wear call is expected.
        if (state.medalState(me) == 0) {
            // at state 0 the screen wears the first listed medal
            waitUntil("first medal worn", () -> backend.lastCall("/FansGroup/WearMedal") != null);
            assertEquals(String.valueOf(anchor.idx), backend.lastCall("/FansGroup/WearMedal").param("anchoridx"));
        }
        // The second click must bring both the backend and the switch back to their starting
        // state.
        medalSwitch.performClick();
        waitUntil("medal toggled back", () -> state.medalState(me) == before);
        waitUntil("switch shows it", () -> medalSwitch.isChecked() == (before == 1));
    }

    @Test
    public void starAnchorSwitchesTheCentreToItsOwnGroup() throws Exception {
        // a star anchor signs in: the login answer carries its star level
        BaseSocket.getInstance().logout();
        ThirdUser star = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550812"), "5550812").blockingFirst();
        // The star level is set on the backend account before handleThirdLogin, so the login
        // answer already carries it.
        BackendState.get().account(star.getIdx()).starLevel = 2;
        LoginManager.getInstance(AppHolder.getInstance()).handleThirdLogin(star, 13, false);
        // The wait covers the star data as well, since the menu below depends on User holding a
        // star level of 2.
        waitUntil("star login", () -> BaseSocket.getInstance().isLoggedIn() && User.get().getIdx() == star.getIdx()
                && User.get().getStarAnchor() != null && User.get().getStarAnchor().getStarLevel() == 2);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(AppHolder.getInstance(), HomeActivity.class)).setup().get();
        FansGuardActivity centre = openFansGuardCentre(home);
        // the menu's mode switch is offered to a star anchor; it turns the pages to the anchor's own group
        android.view.Menu menu = new androidx.appcompat.view.menu.MenuBuilder(centre);
        centre.onCreateOptionsMenu(menu);
        centre.onPrepareOptionsMenu(menu);
        android.view.MenuItem mode = menu.findItem(R.id.menu_id_shelved_frames);
        assertTrue(mode.isVisible());
        centre.onOptionsItemSelected(mode);
        shadowOf(Looper.getMainLooper()).idle();
        // The switch replaces the pages with FansGroupMyFragment; the wait looks for one that is
        // added to the activity's fragment manager.
        waitUntil("own group page", () -> centre.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FansGroupMyFragment && f.isAdded()));
        List<String> tabs = new ArrayList<>();
        JobTestSupport.collectTexts(centre.findViewById(R.id.tab_layout), tabs);
        // After the switch, the tabs carry the fans_member title.
        assertTrue(tabs.toString(), tabs.contains(centre.getString(R.string.fans_member)));
    }

    /**
     * Opens the me tab, finds the me page by its tag, lays out its menu so the rows exist, and
     * clicks each row whose texts contain the title string; the intent that the click starts is
     * then used to build the centre, which is returned after the main looper has idled.
     */
    private static FansGuardActivity openFansGuardCentre(HomeActivity home) throws InterruptedException {
        home.findViewById(R.id.home_tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = home.getSupportFragmentManager().findFragmentByTag(BaseMeFragment.class.getSimpleName());
        RecyclerView menu = page.requireView().findViewById(R.id.rvMenu);
        // Both measure specs are 0, which is UNSPECIFIED mode with size 0; the layout call that
        // follows still gives the list 1080x1920 to place its children in.
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 1920);
        // The row title comes from a string resource given by its numeric id.
        String title = home.getString(2131821325);
        // Each row that matches is clicked, not just the first; the started intent read below is
        // the first one queued.
        for (int i = 0; i < menu.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            JobTestSupport.collectTexts(menu.getChildAt(i), texts);
            if (texts.contains(title)) {
                menu.getChildAt(i).performClick();
            }
        }
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull(title + " opens the centre", intent);
        assertEquals(FansGuardActivity.class.getName(), intent.getComponent().getClassName());
        FansGuardActivity centre = Robolectric.buildActivity(FansGuardActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return centre;
    }

    private TopLayerFragment enterRoom(int me, BackendState.UserRecord record) throws InterruptedException {
        // Stores the controller in room, so @After destroys the room; the overlay is returned once
        // waitForRoomOverlay has it for this room and user.
        room = Robolectric.buildActivity(RoomActivity.class, JobTestSupport.roomIntent(record)).setup();
        return JobTestSupport.waitForRoomOverlay(room.get(), server, record.roomId, me);
    }

    /** The first fragment of that type under the given fragment (child managers, depth first). */
    private static <T extends Fragment> T find(Fragment parent, Class<T> type) {
        // A fragment that is not added has no child fragments worth searching, so it counts as a
        // miss. The search is depth first: each child is checked before the search goes down into
        // it, and null comes back when no fragment matches.
        if (!parent.isAdded()) {
            return null;
        }
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            T found = find(child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

}
