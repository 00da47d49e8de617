package com.zalveren.miaolive.ui;

import static com.zalveren.miaolive.ui.JobTestSupport.pointAppAt;
import static com.zalveren.miaolive.ui.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.manager.TaskManager;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.mytask.MyTask;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.tg.base.model.Anchor;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.TaskActiveDialogFragment;
import com.zalveren.miaolive.ui.fragment.TaskTotalDialogFragment;
import com.zalveren.miaolive.ui.fragment.RoomTaskDialogFragment;
import com.zalveren.miaolive.ui.fragment.WebDialogFragment;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.stub.backend.BackendState;
import com.zalveren.stub.backend.HttpBackend;
import com.zalveren.stub.backend.SocketServer;
import com.zalveren.stub.backend.SocketState;
import com.zalveren.stub.backend.TaskBook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Daily tasks and the day's sign-in: the user signs in (SMS login over HTTP, then the socket
 * login, after which the socket asks for the task list and TaskManager holds it); the room task
 * dialog lists each task type's title row (item type 2) followed by its tasks (type 1), unfinished
 * ones first; the claim button of a finished task and the sign-in button pay their coins into the
 * backend's cash and the dialog shows them as taken. Two days later (the backend's clock moved,
 * the connection dropped overnight and the app logged in again) the signed third day's gift box
 * takes the claim and opens its reward page; a day without a box takes no tap. A box tapped as the
 * dialog closes shows nothing when the claim's answer comes.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskJobTest {

    private SocketServer socket;
    private HttpBackend http;
    private ActivityController<RoomActivity> room;
    private int idx;

    @Before
    public void signIn() throws Exception {
        socket = SocketServer.startWith(BackendState.get(), 0);
        http = HttpBackend.start(0);
        pointAppAt(http, socket);
        TaskManager.getInstance().clear();
        ClickThrottle.reset();

        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550910"), "5550910").blockingFirst();
        idx = me.getIdx();
        TaskBook book = socket.getState().tasks;
        book.addSection(1, "Daily tasks");
        book.addSection(2, "Growth tasks");
        book.addTask(idx, 1, 101, "Watch a live show", "Watch for 10 minutes", 15, 1);
        book.addTask(idx, 1, 102, "Send a gift", "Send any gift", 20, 0);
        book.addTask(idx, 2, 201, "Bind your phone", "Bind a phone number", 50, 2);

        LoginManager.getInstance(RuntimeEnvironment.getApplication()).handleThirdLogin(me, 13, false);
        waitUntil(() -> User.get().getIdx() == idx && TaskManager.getInstance().hasTask());
    }

    @After
    public void stop() {
        if (room != null) {
            room.pause().stop().destroy();
        }
        BaseSocket.getInstance().logout();
        http.stop();
        socket.stop();
        JobTestSupport.assertNoSubscriberErrors();
    }

    @Test
    public void theTaskDialogListsTheTasksAndPaysAClaimAndTheDaysSignIn() throws Exception {
        MyTask task = TaskManager.getInstance().getMyTask();
        assertEquals(2, task.getTaskType().size());
        SocketState state = socket.getState();
        long cash = state.cash(idx);

        // opened from a live room's task icon, as a viewer taps it
        TopLayerFragment overlay = enterRoom();
        RoomTaskDialogFragment dialog = openTasks(overlay);
        TaskTotalDialogFragment total = (TaskTotalDialogFragment) dialog.getParentFragment();
        View root = dialog.requireView();
        RecyclerView list = root.findViewById(R.id.recycler_view);
        assertNotNull(list.getAdapter());
        assertEquals(5, list.getAdapter().getItemCount());
        // the dialog lays the rows out where they can be seen
        assertTrue("task list height", list.getHeight() > 0);
        assertTrue("first row height", list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0);
        layout(list);
        // title rows, then the section's tasks by status: under way, finished, claimed
        int[] types = {2, 1, 1, 2, 1};
        String[] texts = {"Daily tasks", "Send a gift", "Watch a live show", "Growth tasks", "Bind your phone"};
        String[] buttons = {null, "去完成", "领取", null, "已领取"};
        for (int i = 0; i < types.length; i++) {
            assertEquals("row " + i, types[i], list.getAdapter().getItemViewType(i));
            View row = row(list, i);
            int textId = types[i] == 2 ? R.id.tv_title : R.id.tvTaskName;
            assertEquals(texts[i], text(row, textId));
            if (buttons[i] != null) {
                assertEquals(texts[i], buttons[i], text(row, R.id.tv_state));
            }
        }

        // claim the finished task through its button
        click(row(list, 2).findViewById(R.id.tv_state));
        waitUntil(() -> state.cash(idx) == cash + 15 && "已领取".equals(text(row(list, 2), R.id.tv_state)));
        assertEquals(2, state.tasks.find(idx, 101).status);
        // claimed tasks move down behind the one still under way
        assertEquals("Send a gift", text(row(list, 1), R.id.tvTaskName));
        assertEquals("去完成", text(row(list, 1), R.id.tv_state));
        assertEquals("Watch a live show", text(row(list, 2), R.id.tvTaskName));

        // the day's sign-in through the sign strip's button
        TextView signButton = root.findViewById(R.id.task_sign).findViewById(R.id.btnSign);
        assertEquals("立即签到", signButton.getText().toString());
        assertTrue(signButton.isEnabled());
        click(signButton);
        waitUntil(() -> state.cash(idx) == cash + 15 + 10 && "已签到".equals(signButton.getText().toString()));
        assertFalse(signButton.isEnabled());
        assertEquals(1, state.tasks.daysSigned(idx));
        assertEquals(2, task.getSignInfos().get(0).getSignState());
        // day 1 has no gift box: a tap on it is taken by nothing
        View dayOne = row(root.findViewById(R.id.rvSign), 0);
        assertEquals(View.GONE, dayOne.findViewById(R.id.ivSignGiftBox).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse("day 1 takes a tap", dayOne.performClick());

        // the second tab: the active rewards, each with its normal and its luxury reward
        total.requireView().findViewById(R.id.ftt_rb_active).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TaskActiveDialogFragment active = (TaskActiveDialogFragment) total.getChildFragmentManager()
                .findFragmentByTag(TaskActiveDialogFragment.class.getSimpleName());
        RecyclerView rewards = active.requireView().findViewById(R.id.h);
        waitUntil(() -> rewards.getAdapter() != null);
        assertTrue(active.isVisible());
        assertFalse(dialog.isVisible());
        assertEquals(state.tasks.activeCoins.length, rewards.getAdapter().getItemCount());

        // two more days, each signed from the task dialog opened again after the night
        for (int day = 2; day <= 3; day++) {
            ((TaskTotalDialogFragment) dialog.getParentFragment()).requireDialog().onBackPressed();
            state.tasks.clock = Clock.offset(state.tasks.clock, Duration.ofDays(1));
            socket.dropClients();
            int next = day;
            waitUntil("day " + day + " to sign", () -> TaskManager.getInstance().getMyTask().getCurrentSign() != null
                    && TaskManager.getInstance().getMyTask().getCurrentSign().getSignDay() == next);
            dialog = openTasks(overlay);
            click(dialog.requireView().findViewById(R.id.btnSign));
            waitUntil(() -> state.tasks.daysSigned(idx) == next);
        }
        // day 3's gift box shows, to claim; the claim opens the answered reward page
        RecyclerView days = dialog.requireView().findViewById(R.id.rvSign);
        waitUntil("day 3's box", () -> row(days, 2).findViewById(R.id.ivSignGiftBox).isShown());
        View box = row(days, 2).findViewById(R.id.ivSignGiftBox);
        assertTrue(box.isEnabled() && !box.isSelected() && box.getWidth() > 0 && box.getHeight() > 0);
        click(box);
        FragmentManager pages = dialog.getChildFragmentManager();
        waitUntil("the reward page", () -> pages.findFragmentByTag(WebDialogFragment.class.getSimpleName()) != null);
        assertTrue(row(days, 2).findViewById(R.id.ivSignGiftBox).isSelected());
        assertEquals(2, state.tasks.spState(idx, 3));
        WebDialogFragment page = (WebDialogFragment) pages.findFragmentByTag(WebDialogFragment.class.getSimpleName());
        assertEquals("http://" + http.getTestDomain() + "/H5/Task/SignReward?day=3",
                shadowOf((WebView) page.requireView()).getLastLoadedUrl());
        // day 1's tap asked for nothing: the one request is day 3's
        assertEquals(1, http.getCalls().stream().filter(c -> c.path.equals("/Task/ReceiveSignReward")).count());
    }

    @Test
    public void aGiftBoxTappedAsTheDialogClosesShowsNothingWhenTheAnswerComes() throws Exception {
        SocketState state = socket.getState();
        state.tasks.giftDays = new int[]{1};
        RoomTaskDialogFragment dialog = openTasks(enterRoom());
        View root = dialog.requireView();
        click(root.findViewById(R.id.task_sign).findViewById(R.id.btnSign));
        RecyclerView days = root.findViewById(R.id.rvSign);
        waitUntil("day 1's box", () -> row(days, 0).findViewById(R.id.ivSignGiftBox).isShown());
        int toasts = ShadowToast.shownToastCount();
        // the box tapped and the dialog closed while the service is still at the claim
        synchronized (state.tasks) {
            click(row(days, 0).findViewById(R.id.ivSignGiftBox));
            ((TaskTotalDialogFragment) dialog.getParentFragment()).requireDialog().onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isAdded());
        }
        waitUntil("the box claimed", () -> state.tasks.spState(idx, 1) == 2);
        // the answer comes to a closed dialog: no page and no toast
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(ShadowToast.getTextOfLatestToast(), toasts, ShadowToast.shownToastCount());
    }

    // ---- steps

    /** A live room entered from its anchor, as a viewer does: its overlay once it shows. */
    private TopLayerFragment enterRoom() throws InterruptedException {
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(0);
        Anchor watched = new Anchor();
        watched.setRoomId(anchor.roomId);
        watched.setServerId(anchor.serverId);
        watched.setUserIdx(anchor.idx);
        watched.setAnchorName(anchor.nickname);
        room = Robolectric.buildActivity(RoomActivity.class,
                RoomActivity.getIntent(RuntimeEnvironment.getApplication(), watched)).setup();
        LiveBroadcastFragment live = room.get().getLiveBraFragment();
        waitUntil(() -> live.getMainDialog() != null && live.getMainDialog().getTopLayerFragment() != null
                && live.getMainDialog().getTopLayerFragment().getView() != null);
        return live.getMainDialog().getTopLayerFragment();
    }

    /** The room's task icon tapped: the task dialog's sign and task tab. */
    private static RoomTaskDialogFragment openTasks(TopLayerFragment overlay) {
        click(overlay.requireView().findViewById(R.id.iv_task));
        TaskTotalDialogFragment total = (TaskTotalDialogFragment) overlay.getChildFragmentManager()
                .findFragmentByTag(TaskTotalDialogFragment.class.getSimpleName());
        assertNotNull("task dialog", total);
        return (RoomTaskDialogFragment) total.getChildFragmentManager()
                .findFragmentByTag(RoomTaskDialogFragment.class.getSimpleName());
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static View row(RecyclerView list, int position) {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }

    /** A tap, with time for the click throttle to let the next one through. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
