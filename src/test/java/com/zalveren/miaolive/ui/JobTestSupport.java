package com.zalveren.miaolive.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.base.model.Anchor;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.OpenPlayDF;
import com.zalveren.miaolive.ui.fragment.RealNameDialogFragment;
import com.zalveren.miaolive.ui.fragment.SVGAAnimFragment;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.stub.backend.BackendState;
import com.zalveren.stub.backend.HttpBackend;
import com.zalveren.stub.backend.SocketServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** What the job tests share: pointing the app at the stand-in backend, waiting, reading screens. */
final class JobTestSupport {

    /** What the app's subscribers threw during this test (EventBus logs and swallows it). */
    private static final List<Throwable> SUBSCRIBER_ERRORS = new CopyOnWriteArrayList<>();

    private static final Object WATCHER = new Watcher();

    /** Public, so that EventBus can call its subscriber method. */
    public static final class Watcher {
        @Subscribe
        public void onSubscriberException(SubscriberExceptionEvent event) {
            SUBSCRIBER_ERRORS.add(event.throwable);
        }
    }

    private JobTestSupport() {
    }

    /** Records the exceptions the app's EventBus catches from its subscribers from now on. */
    static void watchSubscribers() {
        SUBSCRIBER_ERRORS.clear();
        if (!EventBus.getDefault().isRegistered(WATCHER)) {
            EventBus.getDefault().register(WATCHER);
        }
    }

    /** Fails with the first exception a subscriber of the app threw since watchSubscribers. */
    static void assertNoSubscriberErrors() {
        if (!SUBSCRIBER_ERRORS.isEmpty()) {
            AssertionError error = new AssertionError("a subscriber threw: " + SUBSCRIBER_ERRORS.get(0));
            error.initCause(SUBSCRIBER_ERRORS.get(0));
            throw error;
        }
    }

    /** The app's own test settings: HTTP to the stand-in's domain, the socket to its port. */
    static void pointAppAt(HttpBackend http, SocketServer socket) {
        SpUtil.putBoolean("isTestDomian", true);
        SpUtil.putString("test_doamin", http.getTestDomain());
        SpUtil.putBoolean("open_test", true);
        SpUtil.putString("test_ip", "127.0.0.1");
        SpUtil.putInt("test_port", socket.getPort());
        watchSubscribers();
    }

    /**
     * Process-wide state a sign-in test starts from: signed out, the login manager made again on this
     * test's event bus, and no click remembered from another test's clock.
     */
    static void signedOut() throws ReflectiveOperationException {
        User.logout();
        ClickThrottle.reset();
        Field manager = LoginManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        waitUntil("the condition", condition);
    }

    static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertNoSubscriberErrors();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out: " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Signs in over HTTP with the code the stand-in sent, then the socket logs in, as the login screens do. */
    static ThirdUser signIn(String phone) throws InterruptedException {
        ThirdUser me = LiveApi.smsLogin(BackendState.get().sendSmsCode(phone), phone).blockingFirst();
        LoginManager.getInstance(AppHolder.getInstance()).handleThirdLogin(me, 1, false);
        waitUntil("socket login", () -> BaseSocket.getInstance().isLoggedIn() && User.get().getIdx() == me.getIdx());
        return me;
    }

    /** The intent the hot list opens a live room with: the first anchor's room, all of them as the follow list. */
    static Intent roomIntent(BackendState.UserRecord... records) {
        ArrayList<Anchor> followList = new ArrayList<>();
        for (BackendState.UserRecord record : records) {
            Anchor anchor = new Anchor();
            anchor.setRoomId(record.roomId);
            anchor.setServerId(record.serverId);
            anchor.setUserIdx(record.idx);
            anchor.setAnchorName(record.nickname);
            anchor.setFlv(record.flv);
            followList.add(anchor);
        }
        Intent intent = RoomActivity.getIntent(AppHolder.getInstance(), followList.get(0));
        intent.putParcelableArrayListExtra("follow_list", followList);
        return intent;
    }

    /** Home's centre button and "Start live" (not verified yet): the real-name notice's view. */
    static View realNameNotice(HomeActivity home) throws InterruptedException {
        home.findViewById(R.id.home_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = shown(home, OpenPlayDF.class);
        assertNotNull("the go-live sheet", sheet);
        ((ViewGroup) sheet.requireView()).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil("the real-name notice", () -> shown(home, RealNameDialogFragment.class) != null);
        return shown(home, RealNameDialogFragment.class).requireView();
    }

    /**
     * Home's centre button, "Start live" and OK on the real-name notice (not verified yet): the
     * intent home opens the user's own show with.
     */
    static Intent ownShowIntent(HomeActivity home) throws InterruptedException {
        realNameNotice(home).findViewById(R.id.dialog_real_confirm).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("open_live", false));
        return open;
    }

    private static Fragment shown(FragmentActivity activity, Class<?> type) {
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance)
                .findFirst().orElse(null);
    }

    /** Waits until the live room's overlay is up and the viewer's socket is in the room; returns the overlay. */
    static TopLayerFragment waitForRoomOverlay(RoomActivity activity, SocketServer server, int roomId, int viewerIdx)
            throws InterruptedException {
        LiveBroadcastFragment live = activity.getLiveBraFragment();
        assertNotNull("live room fragment", live);
        waitUntil("overlay up", () -> live.getMainDialog() != null
                && live.getMainDialog().getTopLayerFragment() != null
                && live.getMainDialog().getTopLayerFragment().getView() != null);
        waitUntil("app's socket in the room", () -> server.usersInRoom(roomId).contains(viewerIdx));
        return live.getMainDialog().getTopLayerFragment();
    }

    /** A socket of its own to the stand-in server, as a second device has; its packets go to the handler. */
    static BaseSocket ownConnection(SocketServer server, BaseSocket.PacketHandler handler) {
        BaseSocket socket = new BaseSocket() {
        };
        socket.setAddressResolver(domain -> new InetSocketAddress("127.0.0.1", server.getPort()));
        socket.setPacketHandler(handler);
        return socket;
    }

    /** A second viewer on its own connection, signed in by name, once the server has it in the room. */
    static BaseSocket otherViewer(SocketServer server, String name, int roomId, int serverId,
                                  BaseSocket.PacketHandler handler) throws InterruptedException {
        BaseSocket viewer = ownConnection(server, handler);
        viewer.login(name, "pw", 0);
        viewer.enterRoom(roomId, serverId);
        waitUntil("other viewer in room", () -> server.usersInRoom(roomId).contains(viewer.getUserIdx()));
        return viewer;
    }

    /** What a room test's @After does: closes the room, logs both sockets out and stops the stand-ins. */
    static void stopAll(ActivityController<?> controller, BaseSocket other, SocketServer server, HttpBackend backend) {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (other != null) {
            other.logout();
        }
        BaseSocket.getInstance().logout();
        server.stop();
        backend.stop();
        assertNoSubscriberErrors();
    }

    /** Becomes true once an SVGA animation (SVGAAnimFragment) shows over the activity. */
    static AtomicBoolean svgaPlayed(FragmentActivity activity) {
        AtomicBoolean played = new AtomicBoolean();
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                        played.compareAndSet(false, f instanceof SVGAAnimFragment);
                    }
                }, false);
        return played;
    }

    /** Whether the room's public chat holds a line with this text. */
    static boolean hasChat(RoomViewModel room, String text) {
        for (Chat chat : room.getPublicChatList()) {
            if (chat.getContent() != null && chat.getContent().contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The first view of the type in the tree under view (view itself included), or null. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until a row of the chat list shows both texts, and returns it. */
    static View waitForRow(RecyclerView list, String sender, String text) throws InterruptedException {
        View[] row = new View[1];
        waitUntil("a chat row with " + sender + " and " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> texts = new ArrayList<>();
                collectTexts(list.getChildAt(i), texts);
                String shown = String.join(" ", texts);
                if (shown.contains(sender) && shown.contains(text)) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /** Clicks the gift panel's cell that shows the gift's name. */
    static void clickCell(View view, String name) {
        if (view instanceof RecyclerView) {
            RecyclerView grid = (RecyclerView) view;
            for (int i = 0; i < grid.getChildCount(); i++) {
                List<String> texts = new ArrayList<>();
                collectTexts(grid.getChildAt(i), texts);
                if (texts.contains(name) && grid.getChildAt(i).isShown()) {
                    grid.getChildAt(i).performClick();
                    return;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickCell(((ViewGroup) view).getChildAt(i), name);
            }
        }
    }

    /** The view shows, top and bottom within the screen's height. */
    static void assertOnScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int screenHeight = view.getResources().getDisplayMetrics().heightPixels;
        assertTrue(view.getResources().getResourceEntryName(view.getId()) + " at y " + at[1],
                view.isShown() && at[1] >= 0 && at[1] + view.getHeight() <= screenHeight);
    }

    /** Each text, in the colour it is drawn in, contrasts with the colour behind it (4.5:1). */
    static void assertReadsOn(int background, TextView... texts) {
        for (TextView text : texts) {
            double contrast = ColorUtils.calculateContrast(text.getCurrentTextColor(), background);
            assertTrue(text.getText() + " contrast " + contrast, text.isShown() && contrast >= 4.5);
        }
    }

    /**
     * A finger's drag on the activity's window from (x, fromY) to (x, toY): a move each frame (16 ms
     * on the clock), then held still before it lifts, so that it ends without a fling.
     */
    static void drag(android.app.Activity activity, float x, float fromY, float toY) {
        long down = android.os.SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            activity.dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 20, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        activity.dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /** The list's row at this place is laid out, with a height, within the rect (on the screen). */
    static boolean within(RecyclerView list, int position, Rect rect) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row != null && row.itemView.getHeight() > 0 && rect.contains(screenRect(row.itemView));
    }

    /** Where the view lies on the screen. */
    static Rect screenRect(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /**
     * A screen laid over the room: it covers the room with an opaque colour, takes a tap on its empty
     * lower corner (nothing beneath gets it) and its words contrast with that colour.
     */
    static void assertCoversAndReads(View screen, View room, int... textIds) {
        int[] at = new int[2];
        int[] roomAt = new int[2];
        screen.getLocationOnScreen(at);
        room.getLocationOnScreen(roomAt);
        assertTrue("covers the room", at[0] <= roomAt[0] && at[1] <= roomAt[1]
                && at[0] + screen.getWidth() >= roomAt[0] + room.getWidth()
                && at[1] + screen.getHeight() >= roomAt[1] + room.getHeight());
        assertTrue("a solid background", screen.getBackground() instanceof ColorDrawable);
        int background = ((ColorDrawable) screen.getBackground()).getColor();
        assertEquals("opaque", 0xFF, Color.alpha(background));
        MotionEvent tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                2, screen.getHeight() - 2, 0);
        assertTrue("takes the touch", screen.dispatchTouchEvent(tap));
        for (int id : textIds) {
            TextView text = screen.findViewById(id);
            double contrast = ColorUtils.calculateContrast(text.getCurrentTextColor(), background);
            assertTrue(text.getText() + " contrast " + contrast, contrast >= 4.5);
        }
    }

    static void collectTexts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), into);
            }
        }
    }
}
