package com.zalveren.miaolive.ui;

import static com.zalveren.miaolive.ui.JobTestSupport.pointAppAt;
import static com.zalveren.miaolive.ui.JobTestSupport.waitUntil;
import static com.zalveren.miaolive.ui.JobTestSupport.collectTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tg.base.base.BaseHomeFragment;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.RoomRankActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.fragment.DiscoveryFragment;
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

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Discovery and ranks after sign-in: the discovery page of the home pager shows its rank
 * shortcuts, a shortcut opens its rank page (a web page on the mall host), and the native room
 * contribution rank lists the room's gift senders from the backend, the biggest giver first.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryJobTest {

    private SocketServer socket;
    private HttpBackend http;
    private ActivityController<?> controller;

    @Before
    public void signIn() throws Exception {
        socket = SocketServer.startWith(BackendState.get(), 0);
        http = HttpBackend.start(0);
        pointAppAt(http, socket);

        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550710"), "5550710").blockingFirst();
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).handleThirdLogin(me, 13, false);
        waitUntil(() -> User.get().getIdx() == me.getIdx());
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        BaseSocket.getInstance().logout();
        http.stop();
        socket.stop();
        JobTestSupport.assertNoSubscriberErrors();
    }

    @Test
    public void discoveryShowsTheRankShortcutsAndOpensARank() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        controller = home;
        HomeActivity activity = home.get();
        activity.toggleTab("home");
        Fragment homeFragment = activity.getSupportFragmentManager()
                .findFragmentByTag(BaseHomeFragment.class.getSimpleName());
        ViewPager pager = homeFragment.requireView().findViewById(R.id.view_pager);
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        DiscoveryFragment discovery = null;
        for (Fragment child : homeFragment.getChildFragmentManager().getFragments()) {
            if (child instanceof DiscoveryFragment) {
                discovery = (DiscoveryFragment) child;
            }
        }
        assertNotNull("the pager's third page is discovery", discovery);
        assertTrue(discovery.isResumed());

        RecyclerView ranks = discovery.requireView().findViewById(R.id.rankRecyclerView);
        assertEquals(5, ranks.getAdapter().getItemCount());
        ranks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        ranks.layout(0, 0, 1080, 400);
        List<String> shown = new ArrayList<>();
        collectTexts(ranks, shown);
        int[] titles = {R.string.rank_anchor_contribution, R.string.rank_anchor_suc, R.string.rank_anchor_charm,
                R.string.rank_user_charm, R.string.rank_user_contribution};
        for (int title : titles) {
            String text = activity.getString(title);
            assertTrue(text + " in " + shown + " of " + ranks.getChildCount(), shown.contains(text));
        }

        // the third shortcut is the anchor charm rank, type 1
        ranks.getChildAt(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a rank shortcut opens its page", started);
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(activity.getString(R.string.rank_anchor_charm), started.getStringExtra("web_title"));
        String url = started.getStringExtra("web_url");
        assertTrue(url, url.contains(http.getTestDomain() + "/H5/Ranking/RankIndex"));
        assertTrue(url, url.contains("ranktype=1"));
        assertTrue(url, url.contains("useridx=" + User.get().getIdx()));
    }

    @Test
    public void roomRankListsTheGiftSendersBiggestFirst() throws Exception {
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(0);
        BackendState.UserRecord other = BackendState.get().findOrCreateByPhone("5550711");
        other.nickname = "Big Giver";
        // an earlier gift of another viewer, paid on the socket side
        socket.getState().recordGift(other.idx, anchor.idx, 500);

        // the signed-in user sends two cakes in the anchor's room
        BaseSocket.getInstance().enterRoom(anchor.roomId, anchor.serverId);
        waitUntil(() -> socket.usersInRoom(anchor.roomId).contains(User.get().getIdx()));
        BaseSocket.getInstance().sendGift(anchor.idx, 3, 2, 1, 0);
        waitUntil(() -> BackendState.get().giftsTo(anchor.idx).size() == 2);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomRankActivity.class);
        intent.putExtra("roomid", anchor.roomId);
        ActivityController<RoomRankActivity> rank = Robolectric.buildActivity(RoomRankActivity.class, intent).setup();
        controller = rank;
        RecyclerView list = rank.get().findViewById(R.id.rankRecyclerView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(String.valueOf(anchor.roomId), http.lastCall("/Rank/GetRoomRank").param("roomid"));

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> first = new ArrayList<>();
        collectTexts(list.getChildAt(0), first);
        List<String> second = new ArrayList<>();
        collectTexts(list.getChildAt(1), second);
        assertEquals(List.of("1", "Big Giver", "500"), first);
        long paid = 2L * socket.getState().giftPrice(3);
        assertEquals(List.of("2", BackendState.get().getUser(User.get().getIdx()).nickname, String.valueOf(paid)), second);
    }
}
