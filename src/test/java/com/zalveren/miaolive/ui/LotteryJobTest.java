package com.zalveren.miaolive.ui;

import static com.zalveren.miaolive.ui.JobTestSupport.pointAppAt;
import static com.zalveren.miaolive.ui.JobTestSupport.collectTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.BaseConfig;
import com.zalveren.miaolive.model.LotteryDetailModel;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.CreateLotteryActivity;
import com.zalveren.miaolive.ui.fragment.lottery.Step2CreateLotteryFragment;
import com.zalveren.miaolive.ui.fragment.lottery.Step3CreateLotteryFamilyFragment;
import com.zalveren.miaolive.ui.fragment.lottery.Step4CreateLotteryFragment;
import com.zalveren.miaolive.ui.lottery.LotteryListActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A room lottery: the signed-in user goes through the four steps of CreateLotteryActivity (name and
 * room range, cash reward, public-chat condition, draw time); step 5 sends it over the socket, the
 * screen closes on "success" with the lottery as its result, and the lottery list (opened from
 * the discovery page) shows it among the rooms with a running lottery.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryJobTest {

    private SocketServer socket;
    private HttpBackend http;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        socket = SocketServer.startWith(BackendState.get(), 0);
        http = HttpBackend.start(0);
        pointAppAt(http, socket);

        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550900"), "5550900").blockingFirst();
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).handleThirdLogin(me, 13, false);
        waitUntil(() -> User.get().getIdx() == me.getIdx());
        assertTrue(User.get().isLogin());

        // The lottery rights and the draw-time switch are server data that no code of the app
        // fills yet: given here as the server would (room lotteries; 5 or 10 minutes).
        User.get().setLotRange(1);
        AppConfigManager.getInstance().setSwitchConfig(SwitchId.LOTTERY_TIME_CONFIG,
                new Gson().fromJson("{\"name\":\"开奖时间\",\"data\":\"300,600\"}", BaseConfig.class));
    }

    @After
    public void stop() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        AppConfigManager.getInstance().setSwitchConfig(SwitchId.LOTTERY_TIME_CONFIG, null);
        BaseSocket.getInstance().logout();
        http.stop();
        socket.stop();
        JobTestSupport.assertNoSubscriberErrors();
    }

    @Test
    public void createdLotteryShowsInTheLotteryList() throws Exception {
        ActivityController<CreateLotteryActivity> create =
                Robolectric.buildActivity(CreateLotteryActivity.class, new Intent()).setup();
        controllers.add(create);
        CreateLotteryActivity activity = create.get();
        waitUntil(() -> activity.getLotteryParamsModel() != null);
        assertEquals(String.valueOf(User.get().getIdx()), http.lastCall("/Prize/LotteryParams").param("useridx"));

        // step 1: name; the room range is preselected for a room-lottery user
        View step1 = activity.getStep1CreateLotteryFragment().requireView();
        ((EditText) step1.findViewById(R.id.et_lottery_name)).setText("Friday draw");
        step1.findViewById(R.id.btn_next).performClick();
        View step2 = stepView(activity, Step2CreateLotteryFragment.class);

        // step 2: a cash reward, 3 shares of 50
        step2.findViewById(R.id.money_ck).performClick();
        ((EditText) step2.findViewById(R.id.et_reward_count)).setText("3");
        ((EditText) step2.findViewById(R.id.et_reward_amount)).setText("50");
        step2.findViewById(R.id.btn_next).performClick();
        View step3 = stepView(activity, Step3CreateLotteryFamilyFragment.class);

        // step 3: entrants say a phrase in the public chat
        step3.findViewById(R.id.check1).performClick();
        ((EditText) step3.findViewById(R.id.et_content)).setText("meow");
        step3.findViewById(R.id.btn_next).performClick();
        View step4 = stepView(activity, Step4CreateLotteryFragment.class);

        // step 4: the first draw time (300 s) is preselected; next sends the lottery
        step4.findViewById(R.id.btn_next).performClick();
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        LotteryDetailModel result = (LotteryDetailModel) shadowOf(activity).getResultIntent()
                .getSerializableExtra("lotData");
        assertNotNull(result);

        List<BackendState.LotteryRecord> running =
                BackendState.get().runningLotteries(1, System.currentTimeMillis());
        assertEquals(1, running.size());
        BackendState.LotteryRecord kept = running.get(0);
        assertEquals("Friday draw", kept.name);
        assertEquals(User.get().getIdx(), kept.creatorIdx);
        assertEquals(2, kept.rewardType);
        assertEquals(3, kept.rewardCount);
        assertEquals(50, kept.rewardAmount);
        assertEquals(1, kept.condition);
        assertEquals("meow", kept.chatText);

        // the lottery list shows it among the rooms
        ActivityController<LotteryListActivity> listController =
                Robolectric.buildActivity(LotteryListActivity.class).setup();
        controllers.add(listController);
        LotteryListActivity list = listController.get();
        RecyclerView rooms = list.findViewById(R.id.rvRooms);
        waitUntil(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, list.findViewById(R.id.llRooms).getVisibility());
        rooms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rooms.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        collectTexts(rooms, shown);
        assertTrue("Friday draw in " + shown, shown.contains("Friday draw"));
    }

    private static View stepView(CreateLotteryActivity activity, Class<? extends Fragment> step)
            throws InterruptedException {
        waitUntil(() -> findStep(activity, step) != null && findStep(activity, step).isResumed());
        return findStep(activity, step).requireView();
    }

    private static Fragment findStep(CreateLotteryActivity activity, Class<? extends Fragment> step) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (step.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            // the main clock moves with the wait, so delayed posts (the 800 ms close) come due
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
