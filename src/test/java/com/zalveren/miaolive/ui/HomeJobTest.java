/*
 * Robolectric tests of HomeActivity after a sign-in done as the login screen does it: an SMS login
 * over HTTP, then handleThirdLogin, then a wait for the app config. Each test first seeds
 * BackendState or the HomeBook held by the HTTP backend (http.home), then builds HomeActivity,
 * because setup already starts the loads. Tests then read the hot, family and follow pages,
 * dialogs and started intents. The helper layout idles the looper and lays a view out at
 * 1080x1920, texts does that and then collects the texts, hotPage finds the hot list's fragment,
 * and calls counts the recorded requests to a path. Tests that turn on native graphics and real
 * draw traversals have them reset in @After.
 */
package com.zalveren.miaolive.ui;

import static com.zalveren.miaolive.ui.JobTestSupport.pointAppAt;
import static com.zalveren.miaolive.ui.JobTestSupport.waitUntil;
import static com.zalveren.miaolive.ui.JobTestSupport.collectTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tg.base.base.BaseHomeFragment;
import com.tg.base.model.AdInfo;
import com.tg.base.model.Anchor;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.im.fragment.MessageHomeFragment;
import com.zalveren.miaolive.majia.base.BaseMeFragment;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.notify.PushHelper;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.SameListActivity;
import com.zalveren.miaolive.ui.adapter.HotAnchorAdapter;
import com.zalveren.miaolive.ui.fragment.AdWindowDF;
import com.zalveren.miaolive.ui.fragment.FamilyAnchorFragment;
import com.zalveren.miaolive.ui.fragment.FollowFragment;
import com.zalveren.miaolive.ui.fragment.HomeFragment;
import com.zalveren.miaolive.ui.fragment.HotAnchorFragment;
import com.zalveren.miaolive.ui.fragment.MeFragment;
import com.zalveren.miaolive.ui.fragment.SuggestFollowDialogFragment;
import com.zalveren.miaolive.ui.fragment.VipChargeSuccessDialogFragment;
import com.zalveren.stub.backend.BackendState;
import com.zalveren.stub.backend.HomeBook;
import com.zalveren.stub.backend.HttpBackend;
import com.zalveren.stub.backend.SocketServer;

import org.json.JSONObject;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import com.zhpan.bannerview.BannerViewPager;

import java.time.Duration;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Home after sign-in: the user signs in as the login screen does it (SMS login over HTTP, then the
 * socket login with the idx and token), HomeActivity starts with the home tab, whose hot list loads
 * the live anchors from the backend and shows them; the bottom tabs switch through toggleTab.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    private SocketServer socket;
    private HttpBackend http;
    private ActivityController<HomeActivity> controller;

    @Before
    public void signIn() throws Exception {
        socket = SocketServer.startWith(BackendState.get(), 0);
        http = HttpBackend.start(0);
        pointAppAt(http, socket);
        // Clears any signed-in state before the login that follows.
        JobTestSupport.signedOut();

        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550700"), "5550700").blockingFirst();
        // LoginVerifyCodeFragment -> LoginActivity.loginThirdUser(thirdUser, 13)
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).handleThirdLogin(me, 13, false);
        waitUntil(() -> User.get().getIdx() == me.getIdx());
        assertTrue(User.get().isLogin());
        assertFalse(User.get().isTourist());
        // the app config the sign-in loaded is in
        waitForConfig();
    }

    private void waitForConfig() throws InterruptedException {
        // The config counts as loaded once AppConfigManager's autoIntoRoom equals the value that
        // http.home serves.
        waitUntil("app config", () -> AppConfigManager.getInstance().isAutoIntoRoom() == http.home.autoIntoRoom);
    }

    /** A made-up anchor, live in the room given. */
    private static BackendState.UserRecord liveAnchor(String phone, String name, int roomId) {
        // Reuses the record for a phone that was seen before; the nickname and room are set and
        // then written back with sync.
        BackendState.UserRecord anchor = BackendState.get().findOrCreateByPhone(phone);
        anchor.nickname = name;
        anchor.roomId = roomId;
        BackendState.get().sync(anchor);
        return anchor;
    }

    @After
    public void stop() {
        // Real draw traversals are switched off again, so that setting does not carry over into
        // later tests.
        if (ShadowView.useRealGraphics()) {
            ShadowView.setUseRealDrawTraversals(false);
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        BaseSocket.getInstance().logout();
        http.stop();
        socket.stop();
        JobTestSupport.assertNoSubscriberErrors();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen, drawn each frame as a device draws
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void hotListShowsTheLiveAnchors() throws Exception {
        // With real draw traversals the views lay out and draw each frame on a 411x891 dp screen
        // at xxhdpi, three pixels per dp, so 1233x2673 px.
        ShadowView.setUseRealDrawTraversals(true);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        assertEquals("home", activity.getCurrentTab());

        Fragment home = activity.getSupportFragmentManager()
                .findFragmentByTag(BaseHomeFragment.class.getSimpleName());
        assertTrue(String.valueOf(home), home instanceof HomeFragment);
        HotAnchorFragment hot = null;
        for (Fragment child : home.getChildFragmentManager().getFragments()) {
            if (child instanceof HotAnchorFragment) {
                hot = (HotAnchorFragment) child;
            }
        }
        assertNotNull("the pager shows the hot list first", hot);
        assertTrue(hot.isResumed());

        RecyclerView list = hot.requireView().findViewById(R.id.recycler_view);
        List<BackendState.UserRecord> live = BackendState.get().liveAnchors();
        // the live anchors, at their places the rows of the tabs that have anchors, then the voice
        // and multi-person rooms
        int rows = live.size() + 2 + BackendState.get().partyRooms().size();
        // The wait accepts at least rows, and the assertion then requires exactly rows, so extra
        // rows fail the test instead of timing it out.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= rows);
        assertEquals(rows, list.getAdapter().getItemCount());
        HttpBackend.Call call = http.lastCall("/mxfj/anchorList");
        assertEquals(String.valueOf(User.get().getIdx()), call.param("useridx"));

        // a finger pulls the list down: the page asks the stand-in for the hot list again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Rect listRect = JobTestSupport.screenRect(list);
        long asked = calls("/mxfj/anchorList");
        // Drags from 60 px below the list's top to 900 px below it, a pull-down that starts a
        // refresh.
        JobTestSupport.drag(activity, listRect.centerX(), listRect.top + 60, listRect.top + 900);
        waitUntil("the hot list asked again", () -> calls("/mxfj/anchorList") > asked);
        SwipeRefreshLayout pull = hot.requireView().findViewById(R.id.refreshLayout);
        // The refresh must also finish, not only send its request.
        waitUntil("the refresh shown", () -> !pull.isRefreshing());
        // each row lies within the list's rect, or comes into it as the finger scrolls the list up
        for (int i = 0; i < rows; i++) {
            // Each row not yet inside the list's rect is scrolled in by dragging up a third of the
            // list's height at a time; more drags than there are rows fails the test.
            for (int drags = 0; !JobTestSupport.within(list, i, listRect); drags++) {
                assertTrue("row " + i + " reached in " + listRect, drags < rows);
                JobTestSupport.drag(activity, listRect.centerX(), listRect.bottom - 60, listRect.bottom - 60 - listRect.height() / 3f);
            }
        }

        // the page as the screen lays it out shows each live anchor's row
        List<String> shown = texts(hot.requireView());
        for (BackendState.UserRecord anchor : live) {
            assertTrue(anchor.nickname + " in " + shown, shown.contains(anchor.nickname));
        }
        // each room row draws with its own layout: the voice and multi-person rooms show their names
        for (int i = rows - BackendState.get().partyRooms().size(); i < rows; i++) {
            list.scrollToPosition(i);
            layout(list);
            Anchor row = ((HotAnchorAdapter) list.getAdapter()).getData().get(i);
            List<String> roomTexts = texts(list.findViewHolderForAdapterPosition(i).itemView);
            String name = BackendState.get().partyRoom(row.getRoomId()).name;
            assertTrue(name + " in " + roomTexts, roomTexts.contains(name));
            assertFalse(roomTexts.contains(BackendState.get().getUser(row.getUserIdx()).nickname));
        }
    }

    @Test
    public void signingInWithARunOutVipShowsTheVipDialogOnHome() throws Exception {
        // signed in before home listens: the stand-in tells that the VIP has ended (20842) once
        // home's hot list is up (it watches the top anchors, 1061)
        BackendState.get().socketAccount(User.get().getIdx()).vipEnd = System.currentTimeMillis() - 86_400_000L;
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        FragmentManager fm = controller.get().getSupportFragmentManager();
        String tag = VipChargeSuccessDialogFragment.class.getSimpleName();
        waitUntil(() -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null);
        List<String> shown = new ArrayList<>();
        collectTexts(fm.findFragmentByTag(tag).requireView(), shown);
        assertTrue(String.valueOf(shown), shown.contains(controller.get().getString(R.string.vip_expire)));
        // The dialog carries a line that begins with the VIP end date.
        assertTrue(String.valueOf(shown), shown.stream().anyMatch(t -> t.startsWith("VIP ended on ")));
    }

    @Test
    public void theStartShowsTheAdWindowAndABannerTapOpensItsRoom() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        FragmentManager fm = activity.getSupportFragmentManager();
        // a user with no bound phone is asked first; declining goes on with the start chain
        Fragment prompt = fm.findFragmentByTag("DialogUtil.bindPhone");
        if (prompt != null) {
            ((AlertDialog) ((DialogFragment) prompt).getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        // then the kid-mode tip of the day; closing it goes on to the ads
        AlertDialog tip = null;
        // The tip is a showing AlertDialog other than the bind prompt's dialog; if more than one
        // matches, the last one found is kept.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog && shown.isShowing()
                    && (prompt == null || shown != ((DialogFragment) prompt).getDialog())) {
                tip = (AlertDialog) shown;
            }
        }
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> fm.findFragmentByTag(AdWindowDF.class.getSimpleName()) != null);
        // The ad window gets its AdInfo as the "ad_info" argument, which must match the first
        // homeAdWindow ad that http.home serves.
        AdInfo window = fm.findFragmentByTag(AdWindowDF.class.getSimpleName()).requireArguments().getParcelable("ad_info");
        assertEquals(http.home.ads("homeAdWindow").get(0).imageUrl, window.getImageUrl());
        // the home start set up push: the notification channel its messages use
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel("MB"));

        // the hot page's first banner holds the ad of a live anchor; a tap opens that room
        BannerViewPager<AdInfo> banner = hotPage(activity).requireView().findViewById(R.id.bannerFirst);
        // The first banner holds a single ad, whose userIdx is the anchor to open.
        waitUntil(() -> banner.getData().size() == 1);
        int anchorIdx = http.home.ads("bannerListFir").get(0).userIdx;
        layout(banner);
        // The banner's first view with a click listener stands for a tap on the ad.
        clickFirstClickable(banner);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), started.getComponent().getClassName());
        // The room intent carries an Anchor under "enter_room", with that anchor's idx and room.
        Anchor room = started.getParcelableExtra("enter_room");
        assertEquals(anchorIdx, room.getUserIdx());
        assertEquals(BackendState.get().getUser(anchorIdx).roomId, room.getRoomId());
    }

    @Test
    public void aTabRowOfTheHotListOpensTheAnchorsOfThatTab() throws Exception {
        BackendState.UserRecord near = BackendState.get().findOrCreateByPhone("5550777");
        near.nickname = "Zara Moon";
        near.roomId = 951;
        BackendState.get().sync(near);
        // Gives Zara the place (0.5, 0.5) and adds her last to the Nearby tab's anchors.
        http.home.places.put(near.idx, new double[]{0.5, 0.5});
        http.home.tab(HomeBook.TAB_NEARBY).anchors.add(near.idx);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        RecyclerView list = hotPage(activity).requireView().findViewById(R.id.recycler_view);
        List<BackendState.UserRecord> live = BackendState.get().liveAnchors();
        // the live anchors, two tab rows, the voice and multi-person rooms
        int rows = live.size() + 2 + BackendState.get().partyRooms().size();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);

        // Nearby's row sits at the list's fourth place, New's at its fifth: each opens its own list
        int[] tabs = {HomeBook.TAB_NEARBY, HomeBook.TAB_NEW};
        String[] paths = {"/mxfj/nearList", "/mxfj/nrLine"};
        for (int i = 0; i < tabs.length; i++) {
            // a tap within a second of the last one is taken as a double tap
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Positions 3 and 4, counted from 0, are Nearby's row and New's row.
            list.scrollToPosition(3 + i);
            layout(list);
            View row = list.findViewHolderForAdapterPosition(3 + i).itemView;
            // the tab's own row: its name and how many are live there
            String tabName = http.home.tab(tabs[i]).name;
            List<String> rowTexts = new ArrayList<>();
            collectTexts(row, rowTexts);
            // The row shows the tab's name followed by a fixed suffix.
            assertTrue(String.valueOf(rowTexts), rowTexts.contains(tabName + "主播"));
            row.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(SameListActivity.class.getName(), intent.getComponent().getClassName());
            // Each tab's list activity is built from the started intent and destroyed at the end
            // of its round.
            ActivityController<SameListActivity> same = Robolectric.buildActivity(SameListActivity.class, intent).setup();
            RecyclerView anchors = same.get().findViewById(R.id.recycler_view);
            String path = paths[i];
            // The list has both asked its own path and shown at least one anchor.
            waitUntil(() -> http.lastCall(path) != null && anchors.getAdapter().getItemCount() > 0);
            List<String> expected = new ArrayList<>();
            // The expected order is the order of the tab's anchors in http.home.
            for (int idx : http.home.tab(tabs[i]).anchors) {
                expected.add(BackendState.get().getUser(idx).nickname);
            }
            if (tabs[i] == HomeBook.TAB_NEARBY) {
                // the nearest first: the user's place is unknown (0, 0), Zara is at (0.5, 0.5)
                expected.add(0, expected.remove(expected.size() - 1));
            }
            List<String> names = new ArrayList<>();
            // Keeps only texts that equal some user's nickname, in screen order, so other labels
            // drop out; a nickname that two users share is added once for each of them.
            for (String text : texts(anchors)) {
                for (BackendState.UserRecord u : BackendState.get().allUsers()) {
                    if (u.nickname.equals(text)) {
                        names.add(text);
                    }
                }
            }
            assertEquals(expected, names);
            same.pause().stop().destroy();
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen, drawn each frame as a device draws
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFamilyCardOpensToItsLiveAnchorsAndAnAnchorsTapOpensTheRoom() throws Exception {
        ShadowView.setUseRealDrawTraversals(true);
        BackendState.UserRecord zara = liveAnchor("5550781", "Zara Moon", 951);
        BackendState.UserRecord quinn = liveAnchor("5550782", "Quinn Vale", 952);
        // Only the two families made here are served.
        http.home.families.clear();
        HomeBook.Family moonlit = http.home.addFamily("Moonlit Clan");
        moonlit.members.add(zara.idx);
        moonlit.members.add(quinn.idx);
        http.home.addFamily("Sunrise Guild").members.add(liveAnchor("5550783", "Leo Frost", 954).idx);
        // the tab has no banners, and the stand-in errs on its families (a member it has no record of)
        http.home.ads.removeIf(ad -> "bannerList".equals(ad.slot));
        // A null member makes the family request fail, which brings up the error state.
        moonlit.members.add(null);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        Fragment home = controller.get().getSupportFragmentManager()
                .findFragmentByTag(BaseHomeFragment.class.getSimpleName());
        ViewPager pager = home.requireView().findViewById(R.id.view_pager);
        // Page 1 of the home pager holds the family tab; idling adds its fragment.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment family = null;
        for (Fragment child : home.getChildFragmentManager().getFragments()) {
            if (child instanceof FamilyAnchorFragment) {
                family = child;
            }
        }
        RecyclerView list = family.requireView().findViewById(R.id.recycler_view);
        // the error: a message and the retry's word on the screen
        View empty = family.requireView().findViewById(R.id.emptyView);
        TextView retry = family.requireView().findViewById(R.id.retryButton);
        // The error counts as shown once the request has been made and the empty view is on
        // screen.
        waitUntil("the error shown", () -> http.lastCall("/Family/AnchorList") != null && empty.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> message = new ArrayList<>();
        collectTexts(empty, message);
        assertTrue(String.valueOf(message), message.contains(controller.get().getString(R.string.load_failed_start)));
        assertEquals(controller.get().getString(R.string.w_refresh), retry.getText().toString());
        JobTestSupport.assertOnScreen(retry);
        assertFalse(list.isShown());
        // the stand-in answers again: a tap on the retry loads the families, the list shows them
        moonlit.members.remove(null);
        retry.performClick();
        // Two cards, Moonlit and Sunrise, before any card is opened.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse("the empty view goes", empty.isShown());
        Rect listRect = JobTestSupport.screenRect(list);
        assertTrue(list.isShown() && JobTestSupport.within(list, 0, listRect) && JobTestSupport.within(list, 1, listRect));
        // a pull on the list asks for the families again; no other spinner is left turning
        long asked = calls("/Family/AnchorList");
        JobTestSupport.drag(controller.get(), listRect.centerX(), listRect.top + 60, listRect.top + 900);
        waitUntil("the families asked again", () -> calls("/Family/AnchorList") > asked);
        SwipeRefreshLayout pull = family.requireView().findViewById(R.id.refreshLayout);
        waitUntil("the refresh shown", () -> !pull.isRefreshing());
        // The page's second refresh layout must not be left spinning either.
        assertFalse(((SwipeRefreshLayout) family.requireView().findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        List<String> shown = texts(list);
        // Each card shows its live count; for Moonlit that is 2, formatted into live_size.
        String live = controller.get().getString(R.string.live_size, 2);
        assertTrue(shown.contains("Moonlit Clan") && shown.contains("Sunrise Guild") && shown.contains(live));
        // Members stay hidden until their card is opened.
        assertFalse(String.valueOf(shown), shown.contains("Zara Moon"));

        // the Moonlit card opens to its two live anchors, under it and over the next card
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Opening Moonlit adds its two members: 0 Moonlit, 1 Zara, 2 Quinn, 3 Sunrise.
        assertEquals(4, list.getAdapter().getItemCount());
        shown = texts(list);
        // Sunrise stays closed, so Leo Frost is not shown.
        assertTrue(String.valueOf(shown), shown.indexOf("Zara Moon") < shown.indexOf("Quinn Vale")
                && shown.indexOf("Quinn Vale") < shown.indexOf("Sunrise Guild") && !shown.contains("Leo Frost"));
        // Position 2 is Quinn's row.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), started.getComponent().getClassName());
        Anchor room = started.getParcelableExtra("enter_room");
        assertEquals(quinn.idx, room.getUserIdx());
        assertEquals(quinn.roomId, room.getRoomId());
        // The room intent also carries the family's two live members under "follow_list".
        ArrayList<Anchor> members = started.getParcelableArrayListExtra("follow_list");
        assertEquals(2, members.size());
    }

    @Test
    public void aChatInTheRoomOfATopAnchorRunsAcrossItsHomeBarrage() throws Exception {
        // The socket must be logged in before home starts watching its top anchors.
        waitUntil(() -> BaseSocket.getInstance().isLoggedIn());
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HotAnchorFragment hot = hotPage(controller.get());
        waitUntil(() -> hot.requireView().findViewById(R.id.topAnchorLayout).getVisibility() == View.VISIBLE);
        // what enters the left top anchor's barrage lanes (a line runs across and leaves again)
        View left = hot.requireView().findViewById(R.id.leftAnchor);
        // A copy-on-write list, so the polls that read it never race the listeners' adds.
        List<String> shown = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Each lane's new child is recorded as it is added, because a line runs across and is
        // removed again.
        for (int lane : new int[]{R.id.lane1, R.id.lane2, R.id.lane3}) {
            ((ViewGroup) left.findViewById(lane)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    shown.add(String.valueOf(((TextView) child.findViewById(R.id.tv_content)).getText()));
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                }
            });
        }
        // the page watches its two top anchors (1061); a viewer chats in the left one's room
        BackendState.UserRecord anchor = BackendState.get().getUser(http.home.topAnchors.get(0));
        // The socket server must register the user as a home watcher of the anchor before the chat
        // is sent.
        waitUntil(() -> socket.homeWatchersOf(anchor.idx).contains(User.get().getIdx()));
        ThirdUser viewer = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550778"), "5550778").blockingFirst();
        // An anonymous subclass gives a second socket, separate from BaseSocket.getInstance(), for
        // the viewer.
        BaseSocket other = new BaseSocket() {
        };
        try {
            // Any domain resolves to the local socket server's port.
            other.setAddressResolver(domain -> new InetSocketAddress("127.0.0.1", socket.getPort()));
            other.login(String.valueOf(viewer.getIdx()), viewer.getToken(), 5);
            waitUntil(other::isLoggedIn);
            other.enterRoom(anchor.roomId, anchor.serverId);
            waitUntil(() -> socket.usersInRoom(anchor.roomId).contains(viewer.getIdx()));
            other.chat(0, 0, "see you at nine".getBytes(StandardCharsets.UTF_8));
            waitUntil(() -> shown.contains("see you at nine"));
        } finally {
            // Logged out in finally, so a failed wait does not leave the viewer connected.
            other.logout();
        }
    }

    /** A web-link push opens its page with the user's token on the app's own host, without it on another site. */
    @Test
    public void aWebLinkPushCarriesTheUsersTokenOnlyToTheAppsOwnHost() throws Exception {
        String own = "http://" + http.getTestDomain() + "/H5/Active/Index";
        String page = pushedPage(own);
        // The app's own host gets the user's token as a query parameter; another site's link comes
        // back unchanged.
        assertTrue(page, page.startsWith(own + "?token="));
        assertEquals("https://elsewhere.example/news", pushedPage("https://elsewhere.example/news"));
    }

    /** The page that the notification of a web-link push (msgtype 2) to link opens. */
    private static String pushedPage(String link) throws Exception {
        // Builds the push payload: custom_content is Base64 (NO_WRAP, so no line breaks) of
        // {"other":{"msgtype":2,"http":link}}.
        String other = new JSONObject().put("other", new JSONObject().put("msgtype", 2).put("http", link)).toString();
        PushHelper.showPushNotification(new JSONObject().put("title", "News").put("content", "Read on")
                .put("custom_content", Base64.encodeToString(other.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP))
                .toString());
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The notification is posted with the user's idx as its id; the page comes from the
        // "web_url" extra of the intent saved in its content intent.
        return shadowOf(shadowOf(notifications).getNotification(User.get().getIdx()).contentIntent).getSavedIntent()
                .getStringExtra("web_url");
    }

    @Test
    public void aNewUserIsOfferedTheLiveAnchorsToFollow() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // The suggestion dialog lives in the hot page's parent fragment manager.
        FragmentManager fm = hotPage(controller.get()).getParentFragmentManager();
        waitUntil(() -> fm.findFragmentByTag(SuggestFollowDialogFragment.class.getSimpleName()) != null);
        RecyclerView suggested = fm.findFragmentByTag(SuggestFollowDialogFragment.class.getSimpleName())
                .requireView().findViewById(R.id.rvFollow);
        waitUntil(() -> suggested.getAdapter() != null && suggested.getAdapter().getItemCount() > 0);
        List<String> shown = texts(suggested);
        // Each live anchor must be offered.
        for (BackendState.UserRecord anchor : BackendState.get().liveAnchors()) {
            assertTrue(anchor.nickname + " in " + shown, shown.contains(anchor.nickname));
        }
    }

    @Test
    public void theFollowTabListsTheFollowedAnchors() throws Exception {
        List<BackendState.UserRecord> live = BackendState.get().liveAnchors();
        // Follows the first two live anchors, so the third must be absent from the tab.
        BackendState.get().follow(User.get().getIdx(), live.get(0).idx, true);
        BackendState.get().follow(User.get().getIdx(), live.get(1).idx, true);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().findViewById(R.id.home_tab_follow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = controller.get().getSupportFragmentManager()
                .findFragmentByTag(FollowFragment.class.getSimpleName()).requireView();
        waitUntil(() -> texts(tab).contains(live.get(0).nickname) && texts(tab).contains(live.get(1).nickname));
        assertFalse(texts(tab).contains(live.get(2).nickname));
    }

    @Test
    public void withNoFollowsTheFollowTabShowsItsEmptyRowOverTheRecommendedAnchors() throws Exception {
        BackendState.UserRecord zara = liveAnchor("5550784", "Zara Moon", 951);
        // With no follows, the tab falls back to the anchors in http.home.recommended.
        http.home.recommended.add(zara.idx);
        http.home.recommended.add(liveAnchor("5550785", "Quinn Vale", 952).idx);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().findViewById(R.id.home_tab_follow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = controller.get().getSupportFragmentManager()
                .findFragmentByTag(FollowFragment.class.getSimpleName()).requireView();
        String empty = controller.get().getString(R.string.follow_list_empty);
        String header = controller.get().getString(R.string.follow_list_recommended);
        waitUntil(() -> texts(tab).contains("Quinn Vale"));
        // the empty row and the header draw with their own layouts, in the list's order
        List<String> shown = texts(tab);
        // Order on screen: the empty row, then the header, then the recommended anchors.
        assertTrue(String.valueOf(shown), shown.contains(empty) && shown.indexOf(empty) < shown.indexOf(header)
                && shown.indexOf(header) < shown.indexOf("Zara Moon"));

        // a recommended anchor's row opens his live room
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = JobTestSupport.find(tab, RecyclerView.class);
        // Clicks the laid-out row that contains Zara's name.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> rowTexts = new ArrayList<>();
            collectTexts(list.getChildAt(i), rowTexts);
            if (rowTexts.contains("Zara Moon")) {
                list.getChildAt(i).performClick();
            }
        }
        // peek leaves the intent queued; get then consumes it.
        waitUntil(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), started.getComponent().getClassName());
        // room_type must be 0; the default of -1 would mean the extra is missing.
        assertEquals(0, started.getIntExtra("room_type", -1));
        Anchor room = started.getParcelableExtra("enter_room");
        assertEquals(zara.idx, room.getUserIdx());
        assertEquals(951, room.getRoomId());
    }

    @Test
    public void aNewUserGoesStraightIntoARoomWhenTheAppConfigSaysSo() throws Exception {
        // Set before the new sign-in, so the config that this sign-in loads carries it.
        http.home.autoIntoRoom = true;
        // a new user signs in: the sign-in loads the app config
        BaseSocket.getInstance().logout();
        JobTestSupport.signedOut();
        JobTestSupport.signIn("5550786");
        waitForConfig();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), started.getComponent().getClassName());
        // one of the hot list's first three anchors, with no follow suggestions first
        List<Integer> firstThree = new ArrayList<>();
        // The room opened must belong to one of the first three live anchors.
        for (BackendState.UserRecord anchor : BackendState.get().liveAnchors().subList(0, 3)) {
            firstThree.add(anchor.idx);
        }
        Anchor room = started.getParcelableExtra("enter_room");
        assertTrue(room.getUserIdx() + " in " + firstThree, firstThree.contains(room.getUserIdx()));
        assertEquals(BackendState.get().getUser(room.getUserIdx()).roomId, room.getRoomId());
        // Going straight into a room skips the follow suggestions.
        assertNull(hotPage(activity).getParentFragmentManager()
                .findFragmentByTag(SuggestFollowDialogFragment.class.getSimpleName()));
    }

    private long calls(String path) {
        // Counts every recorded call whose path matches, ignoring case.
        return http.getCalls().stream().filter(c -> c.path.equalsIgnoreCase(path)).count();
    }

    private static HotAnchorFragment hotPage(HomeActivity activity) {
        Fragment home = activity.getSupportFragmentManager()
                .findFragmentByTag(BaseHomeFragment.class.getSimpleName());
        for (Fragment child : home.getChildFragmentManager().getFragments()) {
            if (child instanceof HotAnchorFragment) {
                return (HotAnchorFragment) child;
            }
        }
        // Fails the test when the home pager has no hot list fragment.
        throw new AssertionError("the pager shows the hot list first");
    }

    private static void layout(View view) {
        // Idles first so pending adapter updates are applied, then lays the view out at exactly
        // 1080x1920.
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static List<String> texts(View view) {
        layout(view);
        List<String> shown = new ArrayList<>();
        collectTexts(view, shown);
        return shown;
    }

    /**
     * Depth first: the first view with a click listener is clicked and its performClick result
     * returned. A false result does not end the search, because the parent then tries its next
     * child.
     */
    private static boolean clickFirstClickable(View view) {
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickFirstClickable(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void toggleTabSwitchesTheShownFragment() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        Fragment home = activity.getSupportFragmentManager()
                .findFragmentByTag(BaseHomeFragment.class.getSimpleName());

        // Each toggle shows its tab's fragment and hides the one shown before.
        activity.toggleTab("follow");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("follow", activity.getCurrentTab());
        Fragment follow = activity.getSupportFragmentManager()
                .findFragmentByTag(FollowFragment.class.getSimpleName());
        assertTrue(String.valueOf(follow), follow instanceof FollowFragment);
        assertTrue(follow.isVisible());
        assertTrue(home.isHidden());

        activity.toggleTab("message");
        shadowOf(Looper.getMainLooper()).idle();
        Fragment message = activity.getSupportFragmentManager()
                .findFragmentByTag(MessageHomeFragment.class.getSimpleName());
        assertTrue(String.valueOf(message), message instanceof MessageHomeFragment);
        assertTrue(message.isVisible());
        assertTrue(follow.isHidden());

        activity.toggleTab("me");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("me", activity.getCurrentTab());
        Fragment me = activity.getSupportFragmentManager()
                .findFragmentByTag(BaseMeFragment.class.getSimpleName());
        assertTrue(String.valueOf(me), me instanceof MeFragment);
        assertTrue(me.isVisible());
        assertTrue(message.isHidden());

        // Back on home, the home fragment is visible and the follow and me fragments are hidden.
        activity.toggleTab("home");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("home", activity.getCurrentTab());
        assertTrue(home.isVisible());
        assertTrue(follow.isHidden());
        assertTrue(me.isHidden());
    }
}
