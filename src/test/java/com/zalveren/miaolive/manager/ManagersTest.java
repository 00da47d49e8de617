/*
 * Exercises three singletons the rooms share: the gift queue, the room user selection and the
 * private chat store. Each test reaches them through getInstance, so their state outlives a test.
 * Teardown releases the gift queue and clears the room users, and the chat test clears its own
 * store first. Setup starts the HTTP backend and writes the test-domain settings the same way as
 * the other suites.
 */
package com.zalveren.miaolive.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import com.zalveren.miaolive.data.ChatDataManager;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Gift;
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
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

/**
 * The managers as the rooms use them: the intercept gift queue is first in first out, the gift
 * panel's recipients follow the send mode, the follow list is loaded from the server and
 * published, and private chats are kept per conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagersTest {

    private HttpBackend backend;

    @Before
    public void startBackend() throws Exception {
        BackendState.get().reset();
        backend = HttpBackend.start(0);
        SpUtil.putBoolean("isTestDomian", true);
        SpUtil.putString("test_doamin", backend.getTestDomain());
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Without these two calls, gifts or selected users from one test would still be present in
        // the next, because both managers are singletons.
        GiftQueueManager.getInstance().release();
        RoomUserManager.clear();
    }

    /**
     * Only the id is set, which is the field the queue assertions rely on.
     */
    private static Gift gift(int id) {
        Gift gift = new Gift();
        gift.setGiftId(id);
        return gift;
    }

    /**
     * Only idx is set; the selection assertions below match users by it.
     */
    private static RoomUser user(int idx) {
        RoomUser user = new RoomUser();
        user.setIdx(idx);
        return user;
    }

    @Test
    public void interceptGiftsQueueFirstInFirstOut() {
        GiftQueueManager queue = GiftQueueManager.getInstance();
        queue.addGift(gift(1));
        queue.addGift(gift(2));
        queue.addGift(gift(1));
        queue.addGift(gift(3));
        // Four adds with id 1 given twice leave 3 entries, so a gift whose id is already queued is
        // not added again.
        assertEquals(3, queue.getGiftList().size());

        // peekGift(2) returns the gift with id 2 and also takes it out, as hasGift(2) shows. The
        // two polls then return the remaining ids in the order they were added, 1 then 3, and an
        // empty queue gives null.
        assertEquals(2, queue.peekGift(2).getGiftId());
        assertFalse(queue.hasGift(2));
        assertEquals(1, queue.pollGift().getGiftId());
        assertEquals(3, queue.pollGift().getGiftId());
        assertNull(queue.pollGift());
    }

    @Test
    public void recipientsFollowTheSendMode() {
        RoomUserManager manager = RoomUserManager.getInstance();
        // In mode 0, adding 7, 8 and 7 keeps 2 users, so duplicates by idx are dropped. Toggling 7
        // removes it, which leaves 8 as the first target.
        manager.setMode(0);
        manager.addSelectedUser(user(7));
        manager.addSelectedUser(user(8));
        manager.addSelectedUser(user(7));
        assertEquals(2, manager.getSelectedUsers().size());
        manager.toggleSelectedUser(user(7));
        assertEquals(8, manager.getTargetUsers().get(0).getIdx());

        // After switching to mode 2 and adding 9, getSendUsers holds only 9, while getSendUserList
        // holds 3 entries. The two lists are therefore built differently from the same state.
        manager.setMode(2);
        manager.addSelectedUser(user(9));
        assertEquals(1, manager.getSendUsers().size());
        assertEquals(9, manager.getSendUsers().get(0).getIdx());
        assertEquals(3, manager.getSendUserList().size());

        // The static clear resets the state that a later getInstance returns, so the selection
        // starts empty again.
        RoomUserManager.clear();
        assertTrue(RoomUserManager.getInstance().getSelectedUsers().isEmpty());
    }

    @Test
    public void privateChatsAreKeptPerConversation() {
        // With the current user set to 100, a chat from 200 to 100 belongs to the conversation
        // with 200.
        User.get().setIdx(100);
        ChatDataManager store = ChatDataManager.getInstance(RuntimeEnvironment.getApplication());
        store.clear();
        RoomUser friend = user(200);

        Chat incoming = new Chat();
        incoming.setFromUserIdx(200);
        incoming.setToUserIdx(100);
        incoming.setContent("hello");
        incoming.setTime(new Date(1_000L));
        // The conversation is registered first with the friend object. The incoming chat saved
        // next counts as the one unread message.
        store.insertMessage(friend, "hello", false);
        store.saveChat(incoming);

        List<RoomUser> users = store.getChatUsers();
        assertEquals(1, users.size());
        // assertSame shows the store keeps the RoomUser that was passed in, so the unread count
        // can be read straight from friend.
        assertSame(friend, users.get(0));
        assertEquals(1, friend.getUnreadCount());
        // The last chat time is the millisecond value of the saved Date, here 1000.
        assertEquals(1_000L, store.getLastChatTime(incoming));

        // markRead and deleteChat both take the other user's idx, 200, to pick the conversation.
        store.markRead(200);
        assertEquals(0, store.getChatUsers().get(0).getUnreadCount());
        store.deleteChat(200);
        assertTrue(store.getChatUsers().isEmpty());
    }
}
