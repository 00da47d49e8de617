/*
 * Builds a VoiceGuestAdapter over two seats, one holding a blank RoomUser and one holding a
 * talking user. Each seat is bound through the adapter's own create and bind calls, and the
 * resulting VoiceTalkView is inspected. A tap is performed on the visible control of each seat,
 * and the item click listener records the adapter position it receives, so both taps must arrive
 * in order with their indices.
 */
package com.zalveren.miaolive.ui.voiceroom;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.RvGuestLayoutBinding;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;
import com.zalveren.miaolive.ui.voiceroom.adapter.VoiceGuestAdapter;
import com.zalveren.miaolive.ui.voiceroom.view.VoiceTalkView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The voice room seat grid: an empty seat offers its "+" button, a taken seat shows its user, and
 * a tap on either reaches the seat listener with the seat index.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceSeatGridTest {

    /**
     * Holds the adapter positions received by the item click listener.
     */
    private final List<Integer> clickedSeats = new ArrayList<>();

    /**
     * Creates a fresh holder on a throwaway parent for every bind, so the two seats never share
     * views.
     */
    private VoiceTalkView bind(VoiceGuestAdapter adapter, int position) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        BaseAdapter.BindingHolder<RvGuestLayoutBinding> holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.binding.voiceTalkView;
    }

    @Test
    public void emptyAndTakenSeatsShowTheirStateAndReportTaps() {
        // A RoomUser with no fields set fills the empty seat.
        RoomUser nobody = new RoomUser();
        RoomUser mia = new RoomUser();
        mia.setIdx(1001);
        mia.setNickname("Mia");
        // An nIndex of 1 matches this seat's place as the second item in the list.
        mia.setnIndex(1);
        mia.setAudioOn(true);
        mia.setTalk(true);
        VideoChatSeatInfo taken = new VideoChatSeatInfo(mia);
        // Marks the seat as talking, although the test checks only visibility and clicks.
        taken.setTalking(1);
        VoiceGuestAdapter adapter = new VoiceGuestAdapter(Arrays.asList(new VideoChatSeatInfo(nobody), taken));
        adapter.setItemClickListener((parent, view, item, position) -> clickedSeats.add(position));

        VoiceTalkView empty = bind(adapter, 0);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.voice_seat_add).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.voice_seat_choose).getVisibility());
        // A tap on the add button of the empty seat must report position 0.
        empty.findViewById(R.id.voice_seat_add).performClick();

        VoiceTalkView seated = bind(adapter, 1);
        assertEquals(View.GONE, seated.findViewById(R.id.voice_seat_add).getVisibility());
        assertEquals(View.VISIBLE, seated.findViewById(R.id.voice_seat_choose).getVisibility());
        seated.findViewById(R.id.voice_seat_choose).performClick();

        assertEquals(Arrays.asList(0, 1), clickedSeats);
    }
}
