package com.zalveren.miaolive.ui;

import static com.zalveren.miaolive.ui.JobTestSupport.pointAppAt;
import static com.zalveren.miaolive.ui.JobTestSupport.svgaPlayed;
import static com.zalveren.miaolive.ui.JobTestSupport.waitUntil;
import static com.zalveren.miaolive.ui.JobTestSupport.signIn;
import static com.zalveren.miaolive.ui.JobTestSupport.hasChat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.UpLevelRewardDf;
import com.zalveren.miaolive.ui.view.GiftControlLayout;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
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
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * Room effects that come as packets while a signed-in user watches a live room: a cartoon gift
 * given in another room (20043), the user's own grade rising with gifts (20047), and fireworks
 * (40000-40003) lit in another room and in this one, and a lucky gift's win (20014).
 */
@RunWith(RobolectricTestRunner.class)
public class RoomEffectsJobTest {

    private HttpBackend backend;
    private SocketServer server;
    private BaseSocket other;
    private ActivityController<RoomActivity> controller;

    @Before
    public void start() throws Exception {
        server = SocketServer.startWith(BackendState.get(), 0);
        backend = HttpBackend.start(0);
        pointAppAt(backend, server);
    }

    @After
    public void stop() {
        JobTestSupport.stopAll(controller, other, server, backend);
    }

    /** Signs in, then opens the anchor's room as the hot list does, and waits for the overlay. */
    private TopLayerFragment enterRoom(String phone, BackendState.UserRecord record) throws InterruptedException {
        ThirdUser me = signIn(phone);
        controller = Robolectric.buildActivity(RoomActivity.class, JobTestSupport.roomIntent(record)).setup();
        return JobTestSupport.waitForRoomOverlay(controller.get(), server, record.roomId, me.getIdx());
    }

    /** A second viewer, on its own connection, in the anchor's room. */
    private BaseSocket otherViewer(String name, BackendState.UserRecord record) throws InterruptedException {
        other = JobTestSupport.otherViewer(server, name, record.roomId, record.serverId, (action, payload) -> {
        });
        return other;
    }

    @Test
    public void aCartoonGiftElsewherePlaysHereAndOurGiftsRaiseOurGradeToItsReward() throws Exception {
        BackendState.UserRecord here = BackendState.get().liveAnchors().get(0);
        BackendState.UserRecord there = BackendState.get().liveAnchors().get(1);
        TopLayerFragment overlay = enterRoom("5551301", here);
        AtomicBoolean played = svgaPlayed(overlay.requireActivity());
        // a viewer of another room gives its anchor the Castle (an SVGA gift)
        otherViewer("gus", there).sendGift(there.idx, 5, 1, 2, 0);
        waitUntil("the other room's SVGA gift", played::get);

        // two Cakes (132 coins) take us from grade 1 to 2: the reward box of grade 3 shows
        BaseSocket.getInstance().sendGift(here.idx, 3, 2, 1, 0);
        waitUntil("reward box", () -> overlay.getParentFragmentManager()
                .findFragmentByTag(UpLevelRewardDf.class.getSimpleName()) != null);
        Fragment box = overlay.getParentFragmentManager().findFragmentByTag(UpLevelRewardDf.class.getSimpleName());
        waitUntil("box shown", () -> box.getView() != null);
        List<String> texts = new ArrayList<>();
        JobTestSupport.collectTexts(box.requireView(), texts);
        assertEquals(2, User.get().getGradeLevel());
        assertTrue(texts.toString(), texts.contains("x3") && texts.toString().contains("level 3"));
    }

    @Test
    public void aFireworkElsewhereShowsItsBannerAndOneHereCountsDownAndGoesOff() throws Exception {
        server.fireworkWait = 2;
        BackendState.UserRecord here = BackendState.get().liveAnchors().get(0);
        BackendState.UserRecord there = BackendState.get().liveAnchors().get(1);
        TopLayerFragment overlay = enterRoom("5551302", here);
        RoomViewModel room = new ViewModelProvider(overlay.requireActivity()).get(RoomViewModel.class);
        BaseSocket hal = otherViewer("hal", there);
        long cash = server.getState().cash(hal.getUserIdx());

        // lit in the other room: the banner to that room and a chat line here
        hal.sendFirework(there.roomId, there.idx, 1);
        waitUntil("banner", () -> isShown(overlay, R.id.firework_video_transfer));
        String banner = text(overlay, R.id.transfer_text_view);
        assertTrue(banner, banner.contains("hal") && banner.contains(there.nickname));
        assertTrue(hasChat(room, "hal"));
        // it goes off there: the banner closes
        waitUntil("banner closed", () -> !isShown(overlay, R.id.firework_video_transfer));

        // lit here: the countdown, then the sender's panel, which closes when its sound ends
        hal.enterRoom(here.roomId, here.serverId);
        waitUntil("hal here", () -> server.usersInRoom(here.roomId).contains(hal.getUserIdx()));
        hal.sendFirework(here.roomId, here.idx, 2);
        // (under the host, the countdown bar and the sound end at once: their texts stay)
        waitUntil("countdown", () -> text(overlay, R.id.send_firework_desc).contains("hal"));
        assertTrue(text(overlay, R.id.send_firework_desc).contains("2"));
        waitUntil("gone off", () -> "hal".equals(text(overlay, R.id.origin_name_view)));
        waitUntil("panel closed with the sound", () -> !isShown(overlay, R.id.firework_desc)
                && !isShown(overlay, R.id.firework_count_down));
        assertEquals(cash - 2L * server.fireworkPrice, server.getState().cash(hal.getUserIdx()));
    }

    @Test
    public void aLuckyGiftsWinShowsInItsLaneAndIsPaidToTheGiver() throws Exception {
        BackendState.UserRecord here = BackendState.get().liveAnchors().get(0);
        TopLayerFragment overlay = enterRoom("5551303", here);
        RoomViewModel room = new ViewModelProvider(overlay.requireActivity()).get(RoomViewModel.class);
        BaseSocket ivy = otherViewer("ivy", here);
        waitUntil("ivy in the room list", () -> room.findRoomUserById(ivy.getUserIdx()) != null);
        // the home screen loads the gift catalogue
        GiftManager.getInstance().loadGifts(true);
        waitUntil("gift catalogue", () -> GiftManager.getInstance().findGift(BackendState.LUCKY_GIFT) != null);
        long cash = server.getState().cash(ivy.getUserIdx());
        // the lanes the gift takes (a lane leaves once its gift and win are shown)
        List<View> taken = new ArrayList<>();
        GiftControlLayout lanes = overlay.requireView().findViewById(R.id.giftControlLayout);
        lanes.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                taken.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        // ivy gives three lucky gifts: her lane shows the gift, then the coins she won
        ivy.sendGift(here.idx, BackendState.LUCKY_GIFT, 3, 1, 0);
        String[] win = overlay.getString(R.string.num_show, 123456789).split("123456789", -1);
        List<String> texts = new ArrayList<>();
        waitUntil("a win in ivy's lane", () -> {
            texts.clear();
            for (View lane : taken) {
                JobTestSupport.collectTexts(lane, texts);
            }
            return texts.contains("ivy") && texts.stream().anyMatch(s -> s.matches(
                    java.util.regex.Pattern.quote(win[0]) + "\\d+" + java.util.regex.Pattern.quote(win[1])));
        });
        // the coins shown are those paid into her cash, less the gifts' price
        long paid = 3L * server.getState().giftPrice(BackendState.LUCKY_GIFT);
        long won = server.getState().cash(ivy.getUserIdx()) - cash + paid;
        assertTrue(won > 0);
        assertTrue(texts.toString(), texts.contains(overlay.getString(R.string.num_show, (int) won)));
    }

    private static boolean isShown(TopLayerFragment overlay, int id) {
        View view = overlay.requireView().findViewById(id);
        return view != null && view.isShown();
    }

    private static String text(TopLayerFragment overlay, int id) {
        TextView view = overlay.requireView().findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }


}
