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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.manager.TaskManager;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.mytask.MyTask;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.MyTaskActivity;
import com.zalveren.miaolive.ui.fragment.RoomTaskDialogFragment;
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

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Daily tasks and the day's sign-in: the user signs in (SMS login over HTTP, then the socket
 * login, after which the socket asks for the task list and TaskManager holds it); the room task
 * dialog lists each task type's title row (item type 2) followed by its tasks (type 1), unfinished
 * ones first; the claim button of a finished task and the sign-in button pay their coins into the
 * backend's cash and the dialog shows them as taken.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskJobTest {

    private SocketServer socket;
    private HttpBackend http;
    private ActivityController<HomeActivity> controller;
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
        if (controller != null) {
            controller.pause().stop().destroy();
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

        // shown the way the room's top bar shows it (ft.add(dialog, tag))
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        RoomTaskDialogFragment dialog = new RoomTaskDialogFragment();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(dialog, RoomTaskDialogFragment.class.getSimpleName()).commitAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.requireView();
        RecyclerView list = root.findViewById(R.id.recycler_view);
        layout(list);
        assertNotNull(list.getAdapter());
        assertEquals(5, list.getAdapter().getItemCount());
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
    }

    /**
     * The task centre (MyTaskActivity): one card per task type under its title; a finished task's
     * "Claim" sends getTaskWard, the sign-in row's button userSign, and both answers pay coins.
     */
    @Test
    public void theTaskCentreClaimsWithGetTaskWardAndSignsInWithUserSign() throws Exception {
        SocketState state = socket.getState();
        long cash = state.cash(idx);
        ActivityController<MyTaskActivity> centre = Robolectric.buildActivity(MyTaskActivity.class).setup();
        try {
            MyTaskActivity activity = centre.get();
            LinearLayout cards = activity.findViewById(R.id.ll_task);
            assertEquals("sign-in row and two cards", 3, cards.getChildCount());
            LinearLayout daily = (LinearLayout) cards.getChildAt(1);
            assertEquals("Daily tasks", ((TextView) daily.getChildAt(0)).getText().toString());
            assertEquals("Growth tasks", ((TextView) ((LinearLayout) cards.getChildAt(2)).getChildAt(0)).getText().toString());
            RecyclerView dailyList = (RecyclerView) daily.getChildAt(2);
            assertEquals(2, dailyList.getAdapter().getItemCount());
            View finished = row(dailyList, 0);
            assertEquals("Watch a live show", text(finished, R.id.tv_title));
            assertEquals("Claim", text(finished, R.id.tv_state));
            assertEquals("To do", text(row(dailyList, 1), R.id.tv_state));

            click(finished.findViewById(R.id.tv_state));
            // the answer rebuilds the cards with the task claimed
            waitUntil(() -> state.cash(idx) == cash + 15 && "Claimed".equals(text(row(
                    (RecyclerView) ((LinearLayout) cards.getChildAt(1)).getChildAt(2), 0), R.id.tv_state)));
            assertEquals(3, cards.getChildCount());
            assertEquals(2, state.tasks.find(idx, 101).status);

            TextView sign = activity.findViewById(R.id.tv_state);
            assertEquals("Sign in", sign.getText().toString());
            click(sign);
            waitUntil(() -> state.cash(idx) == cash + 15 + state.signCoin && "Signed in".equals(sign.getText().toString()));
            assertFalse(sign.isEnabled());
        } finally {
            centre.pause().stop().destroy();
        }
    }

    // ---- steps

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
