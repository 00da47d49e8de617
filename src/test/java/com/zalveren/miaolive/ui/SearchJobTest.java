package com.zalveren.miaolive.ui;

import static com.zalveren.miaolive.ui.JobTestSupport.pointAppAt;
import static com.zalveren.miaolive.ui.JobTestSupport.waitUntil;
import static com.zalveren.miaolive.ui.JobTestSupport.collectTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.FollowManager;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.SearchOverseasActivity;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.util.ClickThrottle;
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
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Finding a user and following them: the signed-in user opens the search screen, types an
 * anchor's name into its SearchView and submits it; /uinfo/search answers and the result list
 * shows the anchor; a tap on the row opens the anchor's user centre, whose follow button sends
 * /Fans/Follow; the backend then has the follow and the app's FollowManager knows it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    private SocketServer socket;
    private HttpBackend http;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        socket = SocketServer.startWith(BackendState.get(), 0);
        http = HttpBackend.start(0);
        pointAppAt(http, socket);
        ClickThrottle.reset();
        FollowManager.getInstance().clearFollowList();

        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550900"), "5550900").blockingFirst();
        // LoginVerifyCodeFragment -> LoginActivity.loginThirdUser(thirdUser, 13)
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).handleThirdLogin(me, 13, false);
        waitUntil(() -> User.get().getIdx() == me.getIdx());
        assertTrue(User.get().isLogin());
    }

    @After
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        BaseSocket.getInstance().logout();
        http.stop();
        socket.stop();
        JobTestSupport.assertNoSubscriberErrors();
    }

    @Test
    public void aUserFindsAnAnchorByNameAndFollowsIt() throws Exception {
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(2);
        int me = User.get().getIdx();
        assertFalse(BackendState.get().isFollowing(me, anchor.idx));

        SearchOverseasActivity activity = start(Robolectric.buildActivity(SearchOverseasActivity.class));
        RecyclerView results = search(activity, "Yuki");

        waitUntil(() -> results.getAdapter().getItemCount() > 0);
        assertEquals("Yuki", http.lastCall("/uinfo/search").param("where"));
        assertEquals(String.valueOf(me), http.lastCall("/uinfo/search").param("useridx"));
        assertEquals(View.VISIBLE, results.getVisibility());
        layout(results);
        List<String> shown = new ArrayList<>();
        collectTexts(results, shown);
        assertTrue(anchor.nickname + " in " + shown, shown.contains(anchor.nickname));

        // a tap on the result opens the anchor's user centre
        click(results.findViewHolderForAdapterPosition(0).itemView);
        Intent userCenter = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the result row opened nothing", userCenter);
        assertEquals(UserCenterActivity.class.getName(), userCenter.getComponent().getClassName());
        assertEquals(anchor.idx, userCenter.getIntExtra("videoUserIdx", 0));
        UserCenterActivity center = start(Robolectric.buildActivity(UserCenterActivity.class, userCenter));
        TextView follow = center.findViewById(R.id.tv_follow);
        assertFalse(follow.isSelected());

        click(follow);
        waitUntil(() -> BackendState.get().isFollowing(me, anchor.idx)
                && FollowManager.getInstance().isFollowed(anchor.idx));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.valueOf(anchor.idx), http.lastCall("/Fans/Follow").param("touseridx"));
        assertEquals("1", http.lastCall("/Fans/Follow").param("type"));
        // the button follows FollowManager
        assertTrue("the follow button shows the follow", follow.isSelected());
        // the server's follow list says the same after a reload
        FollowManager.getInstance().clearFollowList();
        FollowManager.getInstance().refresh();
        waitUntil(() -> FollowManager.getInstance().isFollowed(anchor.idx));
        // FollowManager's LiveData is process-wide: its posted value is delivered before the test ends
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new HashSet<>(BackendState.get().followsOf(me)), FollowManager.getInstance().getFollowedIdSet());
    }

    /** A name nobody has: the server answers 106 and the screen shows its no-result view. */
    @Test
    public void aNameNobodyHasShowsTheNoResultView() throws Exception {
        SearchOverseasActivity activity = start(Robolectric.buildActivity(SearchOverseasActivity.class));
        RecyclerView results = search(activity, "Nobody Here");
        View noResult = activity.findViewById(R.id.noResult);
        waitUntil(() -> results.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, noResult.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recommendLayout).getVisibility());
        assertEquals(0, results.getAdapter().getItemCount());
    }

    // ---- steps

    /**
     * Types the words into the screen's SearchView and submits them. The SearchView hands a
     * submitted query to the system search, which delivers it back to the searchable activity as
     * an ACTION_SEARCH intent; Robolectric's SearchManager has no searchable info, so the test
     * delivers that intent itself.
     */
    private RecyclerView search(SearchOverseasActivity activity, String words) {
        SearchView searchView = activity.getSearchView();
        assertNotNull("the search screen has no SearchView", searchView);
        searchView.setQuery(words, true);
        assertEquals(words, searchView.getQuery().toString());
        Intent submitted = new Intent(Intent.ACTION_SEARCH)
                .putExtra(SearchManager.QUERY, searchView.getQuery().toString());
        @SuppressWarnings("unchecked")
        ActivityController<SearchOverseasActivity> controller =
                (ActivityController<SearchOverseasActivity>) controllers.get(controllers.size() - 1);
        controller.newIntent(submitted);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.userList);
    }

    private <T extends android.app.Activity> T start(ActivityController<T> controller) {
        controllers.add(controller);
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** A tap, with time for the click throttle to let the next one through. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
