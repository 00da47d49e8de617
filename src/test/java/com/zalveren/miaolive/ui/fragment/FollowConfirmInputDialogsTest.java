/*
 * Each test starts from reset shared BackendState and a fresh HttpBackend, stores that backend's
 * domain through SpUtil, and builds a resumed FragmentActivity whose fragment manager hosts the
 * dialog. A test shows its dialog, idles the Robolectric main looper so the fragment's view
 * exists, clicks views found by id, then checks view text, listener results, backend calls and
 * whether the fragment is still attached under its tag.
 */
package com.zalveren.miaolive.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.FollowManager;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.stub.backend.BackendState;
import com.zalveren.stub.backend.HttpBackend;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Dialogs of ui/fragment as the app shows them: the follow card follows a room user on the
 * stand-in backend and closes once the follow list has that user; the confirm dialog reports the
 * button that was pressed; the input dialog keeps to its length limit and hands back the text.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowConfirmInputDialogsTest {

    /**
     * Started fresh in each setUp and stopped in tearDown, so no test sees another test's server.
     */
    private HttpBackend backend;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        // BackendState is a process-wide singleton, so clearing it keeps data from an earlier test
        // out of this one.
        BackendState.get().reset();
        backend = HttpBackend.start(0);
        // Both preference values are written before any LiveApi call, so later requests go to this
        // test's backend domain.
        SpUtil.putBoolean("isTestDomian", true);
        SpUtil.putString("test_doamin", backend.getTestDomain());
        // setup() drives the activity to resumed, so dialog fragments can be committed to it.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void followCardFollowsTheRoomUserAndClosesOnceFollowed() throws InterruptedException {
        // The code returned by sendSmsCode is passed straight to smsLogin; blockingFirst waits for
        // the first emitted user.
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550300"), "5550300").blockingFirst();
        User.get().setIdx(me.getIdx());
        // Emptying the follow list first means isFollowed below can only be true from this click.
        FollowManager.getInstance().clearFollowList();
        RoomUser anchor = new RoomUser();
        // The id comes from the backend's own anchor list, so the follow targets a user it knows.
        anchor.setIdx(BackendState.get().liveAnchors().get(0).idx);
        anchor.setNickname("Anchor one");

        AutoFollowDF dialog = AutoFollowDF.newInstance(anchor);
        dialog.showIfAbsent(activity.getSupportFragmentManager());
        // Idling runs the pending show transaction; requireView would throw before the view is
        // created.
        ShadowLooper.idleMainLooper();
        View root = dialog.requireView();
        assertEquals("Anchor one", ((TextView) root.findViewById(R.id.nickname)).getText().toString());

        root.findViewById(R.id.follow_button).performClick();
        // the follow goes to the backend; its answer records the follow in FollowManager, whose
        // update closes the card on the main looper
        for (int i = 0; i < 100 && activity.getSupportFragmentManager().findFragmentByTag("AutoFollowDF") != null; i++) {
            // At most 100 rounds of idling plus sleeping, about 10 seconds, give the network
            // thread time to answer and the main looper time to run what it posts.
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertNotNull(backend.lastCall("/Fans/Follow"));
        assertEquals(String.valueOf(anchor.getIdx()), backend.lastCall("/Fans/Follow").param("touseridx"));
        assertTrue(FollowManager.getInstance().isFollowed(anchor.getIdx()));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AutoFollowDF"));
    }

    @Test
    public void confirmDialogReportsTheButtonPressed() {
        // Slot 0 records the positive callback and slot 1 the negative; an array lets the
        // anonymous listener write to a final local.
        final boolean[] pressed = new boolean[2];
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance("Leave the room?", "Leave", "Stay");
        dialog.setListener(new ConfirmDialogFragment.ConfirmListener() {
            @Override
            public void onPositiveClick() {
                pressed[0] = true;
            }

            @Override
            public void onNegativeClick() {
                pressed[1] = true;
            }
        });
        dialog.showIfAbsent(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isDialogShowing());
        View root = dialog.requireView();
        assertEquals("Leave the room?", ((TextView) root.findViewById(R.id.tv_message)).getText().toString());
        root.findViewById(R.id.right_button).performClick();
        // Clicking right_button must fire only onPositiveClick.
        assertTrue(pressed[0]);
        assertFalse(pressed[1]);
    }

    @Test
    public void inputDialogCutsPresetTextToTheLimitAndHandsBackTheInput() {
        final String[] input = new String[1];
        InputDF dialog = InputDF.newInstance("Edit", "Signature", "Say something", "abcdefghijklmnopqrst");
        dialog.show(activity.getSupportFragmentManager());
        dialog.setOnInputListener(text -> input[0] = text);
        ShadowLooper.idleMainLooper();
        View root = dialog.requireView();
        // 20 preset characters over the default limit of 15 keep the first 15
        assertEquals("abcdefghijklmno", ((TextView) root.findViewById(R.id.et_content)).getText().toString());
        // The counter shows current length over the limit.
        assertEquals("15/15", ((TextView) root.findViewById(R.id.tv_count)).getText().toString());

        ((TextView) root.findViewById(R.id.et_content)).setText("hello");
        // setText updates the counter at once, without idling the looper.
        assertEquals("5/15", ((TextView) root.findViewById(R.id.tv_count)).getText().toString());
        root.findViewById(R.id.btn_confirm).performClick();
        // Idling lets the dismissal commit before the fragment lookup by tag.
        ShadowLooper.idleMainLooper();
        assertEquals("hello", input[0]);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("InputDF"));
    }
}
