package com.zalveren.miaolive.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.MessageInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.SysMessageRedDot;
import com.zalveren.miaolive.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Local store of the signed-in user's messages:
 * <ul>
 * <li>private chats, one conversation per other user: the user, the chats and the unread
 * count; kept for the running process;</li>
 * <li>system messages and their red dot;</li>
 * <li>small per-user records kept in preferences: last gift send time, last follow remind time,
 * the encrypted password.</li>
 * </ul>
 * {@code getInstance} and {@code from} answer the same store.
 */
public class ChatDataManager {

    private static final String PREFS = "chat_data_manager";

    private static final class Conversation {
        RoomUser user;
        final List<Chat> chats = new ArrayList<>();
        int unread;
        String recentContent = "";
        long lastTime;
    }

    private static ChatDataManager instance;

    private final SharedPreferences prefs;
    // by the other user's idx, most recent last
    private final LinkedHashMap<Integer, Conversation> conversations = new LinkedHashMap<>();
    private final List<MessageInfo> systemMessages = new ArrayList<>();
    private final Set<Integer> readMessageIds = new HashSet<>();
    private SysMessageRedDot sysMessageRedDot;

    public static synchronized ChatDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new ChatDataManager(context.getApplicationContext());
        }
        return instance;
    }

    public static ChatDataManager from(Context context) {
        return getInstance(context);
    }

    private ChatDataManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static int myIdx() {
        User user = User.get();
        return user == null ? 0 : user.getIdx();
    }

    private static long millis(Date date) {
        return date == null ? System.currentTimeMillis() : date.getTime();
    }

    /**
     * The conversation with a user, moved to the most recent place; created when missing.
     */
    private Conversation touch(int idx) {
        Conversation conversation = conversations.remove(idx);
        if (conversation == null) {
            conversation = new Conversation();
        }
        conversations.put(idx, conversation);
        return conversation;
    }

    private int otherIdx(Chat chat) {
        return chat.getFromUserIdx() == myIdx() ? chat.getToUserIdx() : chat.getFromUserIdx();
    }

    // ---- private chats

    /**
     * Records a message of the conversation with {@code user}: the newest text, and one unread
     * more when the message was not sent by the signed-in user.
     */
    public synchronized void insertMessage(RoomUser user, String content, boolean isSelf) {
        if (user == null) {
            return;
        }
        Conversation conversation = touch(user.getIdx());
        conversation.user = user;
        conversation.recentContent = content == null ? "" : content;
        conversation.lastTime = System.currentTimeMillis();
        if (!isSelf) {
            conversation.unread++;
        }
    }

    public void addMessage(RoomUser user, String content, boolean isSelf) {
        insertMessage(user, content, isSelf);
    }

    /**
     * Keeps a chat in the conversation with its other party.
     */
    public synchronized void saveChat(Chat chat) {
        if (chat == null) {
            return;
        }
        Conversation conversation = touch(otherIdx(chat));
        conversation.chats.add(chat);
        conversation.lastTime = millis(chat.getTime());
        if (chat.getContent() != null) {
            conversation.recentContent = chat.getContent();
        }
    }

    /**
     * The chats with a user, oldest first.
     */
    public synchronized List<Chat> getChats(int idx) {
        Conversation conversation = conversations.get(idx);
        return conversation == null ? new ArrayList<>() : new ArrayList<>(conversation.chats);
    }

    /**
     * When the last chat with the chat's other party was, in ms; 0 when there was none.
     */
    public synchronized long getLastChatTime(Chat chat) {
        Conversation conversation = conversations.get(otherIdx(chat));
        if (conversation == null || conversation.chats.isEmpty()) {
            return 0L;
        }
        return millis(conversation.chats.get(conversation.chats.size() - 1).getTime());
    }

    /**
     * The last chat of every conversation, oldest conversation first.
     */
    public synchronized List<Chat> getRecentChats() {
        List<Chat> result = new ArrayList<>();
        for (Conversation conversation : conversations.values()) {
            if (!conversation.chats.isEmpty()) {
                result.add(conversation.chats.get(conversation.chats.size() - 1));
            }
        }
        return result;
    }

    /**
     * The users of the conversations, most recent first, with their unread count and newest
     * text filled in.
     */
    public synchronized List<RoomUser> getChatUsers() {
        List<RoomUser> result = new ArrayList<>();
        for (Conversation conversation : conversations.values()) {
            if (conversation.user == null) {
                continue;
            }
            conversation.user.setUnreadCount(conversation.unread);
            conversation.user.setRecentContent(conversation.recentContent);
            result.add(conversation.user);
        }
        Collections.reverse(result);
        return result;
    }

    public List<RoomUser> getChatUserList() {
        return getChatUsers();
    }

    public List<RoomUser> getRoomUsers() {
        return getChatUsers();
    }

    /**
     * Reads the conversation with a user and the system message with this id.
     */
    public synchronized void markRead(int id) {
        Conversation conversation = conversations.get(id);
        if (conversation != null) {
            conversation.unread = 0;
        }
        readMessageIds.add(id);
    }

    public synchronized boolean isMessageRead(int messageId) {
        return readMessageIds.contains(messageId);
    }

    public synchronized void deleteChat(int idx) {
        conversations.remove(idx);
    }

    /**
     * Every system message counts as read.
     */
    public synchronized void clearUnreadMessages() {
        for (MessageInfo info : systemMessages) {
            readMessageIds.add(info.getId());
        }
    }

    /**
     * Every conversation counts as read.
     */
    public synchronized void clearUnreadCount() {
        for (Conversation conversation : conversations.values()) {
            conversation.unread = 0;
        }
    }

    // ---- system messages

    public synchronized void addSystemMessage(MessageInfo info) {
        if (info != null) {
            systemMessages.add(info);
        }
    }

    public synchronized List<MessageInfo> getSystemMessages() {
        return new ArrayList<>(systemMessages);
    }

    public List<MessageInfo> getMessages() {
        return getSystemMessages();
    }

    public List<MessageInfo> getMessageList() {
        return getSystemMessages();
    }

    public synchronized void deleteByType(int contentType) {
        Iterator<MessageInfo> iterator = systemMessages.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getContentType() == contentType) {
                iterator.remove();
            }
        }
    }

    public synchronized void updateSysMessageRedDot(SysMessageRedDot redDot) {
        sysMessageRedDot = redDot;
    }

    public synchronized SysMessageRedDot getSysMessageRedDot() {
        return sysMessageRedDot;
    }

    // ---- per-user records

    public void saveGiftSendTime(int idx, int giftId, long time) {
        prefs.edit().putLong("gift_send_" + idx + "_" + giftId, time).apply();
    }

    public long getGiftSendTime(int idx, int giftId) {
        return prefs.getLong("gift_send_" + idx + "_" + giftId, 0L);
    }

    /**
     * When the follow reminder was last shown for an anchor.
     */
    public void saveRemindTime(int idx, long time) {
        prefs.edit().putLong("remind_" + idx, time).apply();
    }

    public long getLastTime(int idx) {
        return prefs.getLong("remind_" + idx, 0L);
    }

    /**
     * The encrypted password of an account.
     */
    public void savePassword(int idx, String password) {
        prefs.edit().putString("password_" + idx, password).apply();
    }

    public void updatePassword(int idx, String password) {
        savePassword(idx, password);
    }

    public String getPassword(int idx) {
        return prefs.getString("password_" + idx, "");
    }

    /**
     * Forgets the chats and system messages (the account changed).
     */
    public synchronized void clear() {
        conversations.clear();
        systemMessages.clear();
        readMessageIds.clear();
        sysMessageRedDot = null;
    }
}
