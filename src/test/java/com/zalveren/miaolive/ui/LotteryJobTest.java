package com.zalveren.miaolive.ui;

import static com.zalveren.miaolive.ui.JobTestSupport.collectTexts;
import static com.zalveren.miaolive.ui.JobTestSupport.pointAppAt;
import static com.zalveren.miaolive.ui.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.JsInjection;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.WebRechargeDialogFragment;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.LotteryDetailModel;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.DrawLotteryActivity;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.activity.MyLotteryManagerActivity;
import com.zalveren.miaolive.majia.base.BaseMeFragment;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.model.LotteryRecordModel;
import com.zalveren.miaolive.ui.fragment.drawlottery.LotteryManager;
import com.zalveren.miaolive.ui.fragment.drawlottery.SendGiftLotteryFragment;
import com.zalveren.miaolive.ui.fragment.lottery.JoinLotteryDialogFragment;
import com.zalveren.miaolive.ui.gift.GiftPanelView;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.struct.ChatMessage;
import com.zalveren.stub.backend.BackendState;
import com.zalveren.stub.backend.HttpBackend;
import com.zalveren.stub.backend.SocketServer;
import com.zalveren.stub.backend.SocketState;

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

/**
 * A room lottery drawn the way a user with lottery rights does it: the me page's lottery row opens
 * the lottery manager, its button the lottery form; the user types a name, amount and count, picks
 * a gift on the send-gift tab and starts it; the stand-in takes it over the socket, the form closes
 * with it as its result, and the manager lists it as running. A room with a running lottery shows
 * its banner with the time left, counting down on one still running after others are drawn; a
 * tap on it lists the room's lotteries (every one of them; a drawn one leaves the open list),
 * joining a chat lottery says its line, a gift lottery's give opens the gift panel on its gift and
 * count, a recharge lottery's opens the recharge page, whose pay ends unpaid, the dialog closes
 * without a later tick, and at its end the room is told the winner, who is paid and on the prize
 * record.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryJobTest {

    private SocketServer socket;
    private HttpBackend http;
    private ActivityController<RoomActivity> room;
    private BaseSocket other;

    @Before
    public void startBackend() throws Exception {
        java.lang.reflect.Field loginManager = LoginManager.class.getDeclaredField("instance");
        loginManager.setAccessible(true);
        loginManager.set(null, null);
        socket = SocketServer.startWith(BackendState.get(), 0);
        http = HttpBackend.start(0);
        pointAppAt(http, socket);
    }

    @After
    public void stop() {
        if (room != null) {
            room.pause().stop().destroy();
        }
        if (other != null) {
            other.logout();
        }
        BaseSocket.getInstance().logout();
        http.stop();
        socket.stop();
        JobTestSupport.assertNoSubscriberErrors();
    }

    @Test
    public void lotteryDrawnFromTheMePageIsHeldAndListed() throws Exception {
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550900"), "5550900").blockingFirst();
        // the account may draw room lotteries: its login answer says so
        SocketState.Account account = BackendState.get().account(me.getIdx());
        account.lotPrivilege = 1;
        account.lotRange = 1;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.loginThirdUser(me, 13);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();

        // me tab, its lottery row, then the manager's draw button
        MyLotteryManagerActivity manager = openManager(home);
        // the button acts once the manager knows the user's room (its first request)
        waitUntil(() -> {
            if (http.lastCall("/Prize/LotteryParams") == null) {
                manager.findViewById(R.id.btnLottery).performClick();
            }
            return shadowOf(manager).peekNextStartedActivity() != null;
        });
        Intent form = shadowOf(manager).getNextStartedActivity();
        assertEquals(DrawLotteryActivity.class.getName(), form.getComponent().getClassName());
        DrawLotteryActivity draw = Robolectric.buildActivity(DrawLotteryActivity.class, form).setup().get();
        waitUntil(() -> http.lastCall("/Prize/LotteryParams") != null);

        ((EditText) draw.findViewById(R.id.etLotteryName)).setText("Lucky Monday");
        // an amount too long for a number is capped at the coins held, like one above them
        EditText amount = draw.findViewById(R.id.etRewardAmount);
        amount.setText("12345678901");
        assertEquals(String.valueOf(account.cash), String.valueOf(amount.getText()));
        amount.setText("20");
        ((EditText) draw.findViewById(R.id.etRewardCount)).setText("2");

        // the send-gift tab: open its gift panel, pick the second gift (Heart), ask for 3 of it
        ((ViewPager) draw.findViewById(R.id.viewPager)).setCurrentItem(1);
        View tab = tabView(draw, SendGiftLotteryFragment.class);
        tab.findViewById(R.id.btnPickGift).performClick();
        View panel = draw.findViewById(R.id.sendGiftPanel);
        waitUntil(() -> firstGrid(panel) != null && layout(draw) && firstGrid(panel).getChildCount() > 1);
        firstGrid(panel).getChildAt(1).performClick();
        waitUntil(() -> "Heart".equals(String.valueOf(((android.widget.TextView) tab.findViewById(R.id.tvGiftName)).getText())));
        ((EditText) tab.findViewById(R.id.etGiftNum)).setText("3");
        long coins = account.cash;
        tab.findViewById(R.id.btnStartLottery).performClick();

        waitUntil(() -> !BackendState.get().lotteriesOf(me.getIdx()).isEmpty());
        // the form shows "started" and closes 800 ms later
        waitUntil(() -> "发起成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(draw.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(draw).getResultCode());
        LotteryDetailModel result = (LotteryDetailModel) shadowOf(draw).getResultIntent().getSerializableExtra("lotData");
        assertNotNull(result);

        List<BackendState.LotteryRecord> drawn = BackendState.get().lotteriesOf(me.getIdx());
        assertEquals(1, drawn.size());
        BackendState.LotteryRecord kept = drawn.get(0);
        assertTrue("running for the draw time", kept.endsAt > System.currentTimeMillis());
        assertEquals(1, kept.range);
        assertEquals("Lucky Monday", kept.name);
        assertEquals(me.getIdx(), kept.creatorIdx);
        assertEquals(2, kept.rewardCount);
        assertEquals(20, kept.rewardAmount);
        assertEquals(2, kept.condition);
        assertEquals(2, kept.giftId);
        assertEquals(3, kept.giftNum);

        // the prize (2 shares of 20 coins) is the deposit taken from the creator; the me page shows what is left
        assertEquals(coins - 40, account.cash);
        TextView cash = home.getSupportFragmentManager().findFragmentByTag(BaseMeFragment.class.getSimpleName())
                .requireView().findViewById(R.id.tv_cash);
        waitUntil(() -> home.getString(2131823061, (int) (coins - 40)).equals(String.valueOf(cash.getText())));

        // back on the me page, the manager lists it as running
        MyLotteryManagerActivity again = openManager(home);
        RecyclerView list = again.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        collectTexts(list, shown);
        assertTrue(shown.toString(), shown.contains("Lucky Monday") && shown.contains("进行中"));
    }

    @Test
    public void roomWithARunningLotteryShowsItsBanner() throws Exception {
        // an anchor's room lottery, running on the backend (3 shares of 50, 5 minutes)
        BackendState.UserRecord record = BackendState.get().liveAnchors().get(0);
        BackendState.LotteryRecord lottery = new BackendState.LotteryRecord();
        lottery.range = 1;
        lottery.creatorIdx = record.idx;
        lottery.roomId = record.roomId;
        lottery.name = "Banner prize";
        lottery.chatText = "";
        lottery.rewardCount = 3;
        lottery.rewardAmount = 50;
        lottery.createdAt = System.currentTimeMillis();
        lottery.endsAt = lottery.createdAt + 300_000L;
        BackendState.get().addLottery(lottery);

        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode("5550901"), "5550901").blockingFirst();
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).handleThirdLogin(me, 13, false);
        waitUntil(() -> BaseSocket.getInstance().isLoggedIn() && User.get().getIdx() == me.getIdx());

        // the room, as the hot list opens it: the stand-in tells the newcomer of the lottery (20801)
        ActivityController<RoomActivity> room = Robolectric.buildActivity(RoomActivity.class,
                JobTestSupport.roomIntent(record)).setup();
        LiveBroadcastFragment live = room.get().getLiveBraFragment();
        waitUntil(() -> live.getMainDialog() != null && live.getMainDialog().getTopLayerFragment() != null
                && live.getMainDialog().getTopLayerFragment().getView() != null);
        View banner = live.getMainDialog().getTopLayerFragment().requireView().findViewById(R.id.lotteryBanner);
        waitUntil(() -> banner.getVisibility() == View.VISIBLE && layout(room.get()) && texts(banner).contains("Lottery"));
        assertTrue(texts(banner).toString(), texts(banner).stream().anyMatch(t -> t.matches("0[45]:\\d\\d")));
        room.pause().stop().destroy();
    }

    @Test
    public void chatLotteryJoinedFromTheBannerIsDrawnAndPaid() throws Exception {
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(0);
        ThirdUser me = JobTestSupport.signIn("5550902");
        room = Robolectric.buildActivity(RoomActivity.class, JobTestSupport.roomIntent(anchor)).setup();
        TopLayerFragment top = JobTestSupport.waitForRoomOverlay(room.get(), socket, anchor.roomId, me.getIdx());
        RoomViewModel roomModel = new ViewModelProvider(room.get()).get(RoomViewModel.class);
        BackendState.UserRecord larry = BackendState.get().findOrCreateByPhone("5550932");
        larry.nickname = "larry";
        larry.password = "pw";
        BackendState.get().sync(larry);
        other = JobTestSupport.otherViewer(socket, "5550932", anchor.roomId, anchor.serverId, (action, payload) -> { });
        long cash = BackendState.get().account(me.getIdx()).cash;

        // the second viewer starts an 8 s chat lottery as the lottery form sends it: 1 share of 10 for "hello room"
        other.sendMsg(90001, 1, other.getUserIdx(), anchor.roomId, anchor.roomId, 1, 1, 0, 1, 10, 0, 0, anchor.idx, 0, 8,
                new ChatMessage("Larry's draw", 64), new ChatMessage("hello room", 64), 0);
        View banner = top.requireView().findViewById(R.id.lotteryBanner);
        waitUntil("the banner", () -> banner.getVisibility() == View.VISIBLE && layout(room.get())
                && banner.findViewWithTag("Lottery") != null);
        ((View) banner.findViewWithTag("Lottery").getParent()).performClick();
        waitUntil("the join dialog", () -> joinDialog(top) != null && joinDialog(top).getView() != null);
        View dialog = joinDialog(top).requireView();
        assertTrue(texts(dialog).toString(), texts(dialog).containsAll(java.util.Arrays.asList(
                "Larry's draw", "Say in the chat: hello room", "Prize: 1 × 10", "Say it")));

        // joining says the line in the room, and the room's count rises
        dialog.findViewById(R.id.btnJoinLottery).performClick();
        waitUntil("the line in the chat", () -> JobTestSupport.hasChat(roomModel, "hello room"));
        waitUntil("one joined", () -> texts(dialog).stream().anyMatch(t -> t.endsWith("· 1 joined")));

        // at its end the room is told who won, the winner is paid and his prize is on record
        String nickname = BackendState.get().account(me.getIdx()).nickname;
        waitUntil("the result", () -> ("Larry's draw drawn: " + nickname + " won 10").equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("banner and dialog gone", () -> banner.getVisibility() == View.GONE && joinDialog(top) == null);
        assertEquals(cash + 10, BackendState.get().account(me.getIdx()).cash);
        waitUntil("the app's cash", () -> User.get().getCash() == cash + 10);
        LotteryRecordModel.ResultBean prize = LiveApi.getPrizeRecord(me.getIdx(), 1).blockingFirst().getResult().get(0);
        assertEquals(nickname, prize.getNickName());
        assertEquals("10", prize.getReward_Amount());
    }

    @Test
    public void twoRoomLotteriesAreListedAndTheClosedDialogLeavesTheRoomRunning() throws Exception {
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(0);
        TopLayerFragment top = enterRoomWithLarry("5550903", anchor);
        startLottery(anchor, 1, 0, 0, "Chat draw", "lucky day", 60);
        startLottery(anchor, 2, 2, 10, "Gift draw", "", 60);
        JoinLotteryDialogFragment dialog = openJoinDialog(top, 2);
        ViewGroup rows = dialog.requireView().findViewById(R.id.lotteryRows);
        assertEquals(2, rows.getChildCount());
        assertTrue(texts(rows).toString(), texts(rows).containsAll(java.util.Arrays.asList(
                "Chat draw", "Say in the chat: lucky day", "Gift draw", "Give Heart × 10")));

        // the back key closes it; a second later its rows' tick would have run
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitUntil("the dialog closed", () -> joinDialog(top) == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(top.isResumed() && !room.get().isFinishing());
    }

    @Test
    public void giftLotteryGiveOpensThePanelOnItsGiftAndCountsTheJoin() throws Exception {
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(0);
        ThirdUser me = JobTestSupport.signIn("5550904");
        GiftManager.getInstance().loadGifts(true);
        waitUntil("gift catalogue", () -> GiftManager.getInstance().findGift(2) != null);
        TopLayerFragment top = enterRoomWithLarry(null, anchor);
        RoomViewModel roomModel = new ViewModelProvider(room.get()).get(RoomViewModel.class);
        waitUntil("the anchor on the mic", () -> roomModel.findAnchorById(anchor.idx) != null);
        startLottery(anchor, 2, 2, 10, "Heart draw", "", 60);
        long cash = BackendState.get().account(me.getIdx()).cash;

        // Give: the dialog closes and the panel opens on Heart × 10
        View give = openJoinDialog(top, 1).requireView().findViewById(R.id.btnJoinLottery);
        assertEquals("Give", String.valueOf(((TextView) give).getText()));
        give.performClick();
        waitUntil("the dialog closed", () -> joinDialog(top) == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GiftPanelView panel = JobTestSupport.find(top.requireView(), GiftPanelView.class);
        waitUntil("the panel on Heart × 10", () -> layout(room.get()) && panel.isShown()
                && texts(cell(panel, "Heart")).contains("X10"));
        assertEquals(View.VISIBLE, cell(panel, "Heart").findViewById(R.id.ivSelect).getVisibility());

        // its give is the lottery's: ten hearts, counted as a join
        panel.findViewById(R.id.btnGive).performClick();
        BackendState.LotteryRecord lottery = BackendState.get().lotteriesOf(other.getUserIdx()).get(0);
        waitUntil("the join counted", () -> lottery.joined.contains(me.getIdx()));
        assertEquals(cash - 100, BackendState.get().account(me.getIdx()).cash);
    }

    @Test
    public void rechargeLotteryOpensTheRechargePageWhosePayEndsUnpaid() throws Exception {
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(0);
        TopLayerFragment top = enterRoomWithLarry("5550905", anchor);
        startLottery(anchor, 3, 0, 0, "Recharge draw", "", 60);
        long cash = BackendState.get().account(User.get().getIdx()).cash;
        View recharge = openJoinDialog(top, 1).requireView().findViewById(R.id.btnJoinLottery);
        assertEquals("Recharge", String.valueOf(((TextView) recharge).getText()));
        recharge.performClick();
        waitUntil("the dialog closed", () -> joinDialog(top) == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // the recharge page asks the app to pay 6 coins' worth with WeChat: nothing is paid
        WebView web = (WebView) top.getChildFragmentManager()
                .findFragmentByTag(WebRechargeDialogFragment.class.getSimpleName()).requireView();
        ((JsInjection) shadowOf(web).getJavascriptInterface("android")).onPay("wechat", "6");
        waitUntil("unpaid", () -> "WeChat Pay is not available".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(cash, BackendState.get().account(User.get().getIdx()).cash);
    }

    @Test
    public void theBannerKeepsCountingAndShowsTheLotteryLeftAfterOthersAreDrawn() throws Exception {
        BackendState.UserRecord anchor = BackendState.get().liveAnchors().get(0);
        TopLayerFragment top = enterRoomWithLarry("5550906", anchor);
        // the newest takes the banner (Short draw); First draw, not on the banner, is drawn first
        startLottery(anchor, 1, 0, 0, "First draw", "one", 6);
        startLottery(anchor, 1, 0, 0, "Long draw", "two", 60);
        startLottery(anchor, 1, 0, 0, "Short draw", "three", 16);
        // a tap on the banner lists all three; First draw's row leaves the open dialog when it is drawn
        View rows = openJoinDialog(top, 3).requireView().findViewById(R.id.lotteryRows);
        assertTrue(texts(rows).toString(), texts(rows).contains("First draw"));
        View banner = top.requireView().findViewById(R.id.lotteryBanner);
        waitUntil("First drawn", () -> "First draw drawn: nobody joined".equals(ShadowToast.getTextOfLatestToast()));
        String before = bannerTime(banner);
        String after = bannerTime(banner);
        assertTrue(before + " then " + after, before.matches("00:[01]\\d") && after.compareTo(before) < 0);
        assertTrue(texts(rows).toString(), !texts(rows).contains("First draw")
                && texts(rows).containsAll(java.util.Arrays.asList("Long draw", "Short draw")));

        // the banner's own is drawn: the banner shows Long draw, counting down, and a tap lists it
        waitUntil("Short drawn", () -> "Short draw drawn: nobody joined".equals(ShadowToast.getTextOfLatestToast()));
        before = bannerTime(banner);
        after = bannerTime(banner);
        assertTrue(before + " then " + after, before.matches("00:[2-5]\\d") && after.compareTo(before) < 0);
        rows = openJoinDialog(top, 1).requireView().findViewById(R.id.lotteryRows);
        assertTrue(texts(rows).toString(), texts(rows).contains("Long draw") && !texts(rows).contains("Short draw"));
    }

    /** Signs in (unless phone is null), enters the anchor's room and has Larry watch it on his own device. */
    private TopLayerFragment enterRoomWithLarry(String phone, BackendState.UserRecord anchor) throws Exception {
        int me = phone == null ? User.get().getIdx() : JobTestSupport.signIn(phone).getIdx();
        room = Robolectric.buildActivity(RoomActivity.class, JobTestSupport.roomIntent(anchor)).setup();
        TopLayerFragment top = JobTestSupport.waitForRoomOverlay(room.get(), socket, anchor.roomId, me);
        BackendState.UserRecord larry = BackendState.get().findOrCreateByPhone("5550932");
        larry.nickname = "larry";
        larry.password = "pw";
        BackendState.get().sync(larry);
        other = JobTestSupport.otherViewer(socket, "5550932", anchor.roomId, anchor.serverId, (action, payload) -> { });
        return top;
    }

    /** The banner's time after two seconds of the room running as on a device. */
    private String bannerTime(View banner) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        layout(room.get());
        View page = banner.findViewWithTag("Lottery");
        assertTrue("a banner page", banner.getVisibility() == View.VISIBLE && page != null);
        return String.valueOf(((TextView) page.findViewById(R.id.time_lottery)).getText());
    }

    /**
     * Larry starts a room lottery of 2 shares of 15, running for the given seconds, as the lottery
     * form sends it: joined by a chat line (condition 1) or by giftNum of a gift (2).
     */
    private void startLottery(BackendState.UserRecord anchor, int condition, int giftId, int giftNum,
                              String name, String chat, int seconds) {
        other.sendMsg(90001, 1, other.getUserIdx(), anchor.roomId, anchor.roomId, 1, condition, 0, 2, 15,
                giftId, giftNum, anchor.idx, 0, seconds, new ChatMessage(name, 64), new ChatMessage(chat, 64), 0);
    }

    /** Taps the room's lottery banner once the room has the lotteries, and waits for the join dialog. */
    private JoinLotteryDialogFragment openJoinDialog(TopLayerFragment top, int lotteries) throws InterruptedException {
        View banner = top.requireView().findViewById(R.id.lotteryBanner);
        waitUntil("the banner", () -> banner.getVisibility() == View.VISIBLE && layout(room.get())
                && banner.findViewWithTag("Lottery") != null
                && LotteryManager.getInstance().getLotteries().size() == lotteries);
        ((View) banner.findViewWithTag("Lottery").getParent()).performClick();
        waitUntil("the join dialog", () -> joinDialog(top) != null && joinDialog(top).getView() != null);
        return joinDialog(top);
    }

    /** The gift panel's cell that shows the gift's name. */
    private static View cell(View view, String name) {
        if (view instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                View child = ((RecyclerView) view).getChildAt(i);
                if (texts(child).contains(name) && child.isShown()) {
                    return child;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = cell(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JoinLotteryDialogFragment joinDialog(TopLayerFragment top) {
        return (JoinLotteryDialogFragment) top.getChildFragmentManager()
                .findFragmentByTag(JoinLotteryDialogFragment.class.getSimpleName());
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static MyLotteryManagerActivity openManager(HomeActivity home) throws InterruptedException {
        home.findViewById(R.id.home_tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = home.getSupportFragmentManager().findFragmentByTag(BaseMeFragment.class.getSimpleName());
        RecyclerView menu = page.requireView().findViewById(R.id.rvMenu);
        String title = home.getString(2131822995);
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 1920);
        View row = rowTitled(menu, title);
        List<String> texts = new ArrayList<>();
        collectTexts(menu, texts);
        assertNotNull(title + " in " + texts, row);
        row.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MyLotteryManagerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MyLotteryManagerActivity.class, intent).setup().get();
    }

    private static View rowTitled(RecyclerView menu, String title) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(menu.getChildAt(i), texts);
            if (texts.contains(title)) {
                return menu.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return true;
    }

    private static RecyclerView firstGrid(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View tabView(DrawLotteryActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.requireView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
