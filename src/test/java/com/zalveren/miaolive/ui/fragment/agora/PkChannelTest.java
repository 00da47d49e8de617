/*
 * Checks that a BasePkFragment subclass, attached with channelId and uid arguments, sets up its
 * engine holder's channel manager for that channel. It also checks that the fragment receives the
 * video manager's callbacks until stopPk is called. Engine events are injected by calling the
 * video manager's callback methods directly. TestPkFragment records each callback as a line of
 * text, so the exact order of events can be compared.
 */
package com.zalveren.miaolive.ui.fragment.agora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * PK co-broadcast: the PK fragment joins its channel as a broadcaster and hears the opponent
 * join and leave through the engine's event fan-out; stopping the PK stops the events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PkChannelTest {

    /**
     * Overrides the three engine callbacks to append one readable line per event, and the
     * assertion compares that list in order.
     */
    public static class TestPkFragment extends BasePkFragment {
        final List<String> events = new ArrayList<>();

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            events.add("joined " + channel + " as " + uid);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            events.add("peer " + uid);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            events.add("peer left " + uid);
        }
    }

    @Test
    public void pkChannelEventsReachTheFragment() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestPkFragment fragment = new TestPkFragment();
        Bundle args = new Bundle();
        args.putString("channelId", "pk_100_200");
        args.putInt("uid", 100);
        fragment.setArguments(args);
        // commitNow runs the fragment lifecycle synchronously, so the views and the engine holder
        // exist before the assertions.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, "pk").commitNow();

        assertNotNull(fragment.containerView);
        // The channel manager must already hold the channelId argument, which shows the fragment
        // read its arguments while being created.
        assertEquals("pk_100_200", fragment.getEngineHolder().getChannelManager().channel);
        assertEquals(1, fragment.getEngineHolder().getChannelManager().clientRole);

        // What the engine reports for this channel.
        fragment.getEngineHolder().getVideoManager().onJoinChannelSuccess("pk_100_200", 100, 0);
        // Uid 200 plays the opponent, and both its join and its leave are expected to reach the
        // fragment.
        fragment.getEngineHolder().getVideoManager().onUserJoined(200, 0);
        fragment.getEngineHolder().getVideoManager().onUserOffline(200, 1);
        // After stopPk, the join of uid 300 must not be relayed, so the recorded list ends with
        // the leave of 200.
        fragment.stopPk();
        fragment.getEngineHolder().getVideoManager().onUserJoined(300, 0);

        List<String> expected = new ArrayList<>();
        expected.add("joined pk_100_200 as 100");
        expected.add("peer 200");
        expected.add("peer left 200");
        assertEquals(expected, fragment.events);
    }
}
