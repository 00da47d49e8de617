package com.zalveren.miaolive.chat;

import android.text.Html;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tg.base.util.MessageFilter;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.data.ChatDataManager;
import com.zalveren.miaolive.manager.UserCacheManager;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.UserKuAi;
import com.zalveren.miaolive.model.UserShuiJing;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.struct.ChatMessage;

import java.util.Date;
import java.util.List;

/**
 * Tracks the current private-chat target and routes incoming and outgoing messages to local
 * storage and the event bus.
 */
public class ChatManager {

    private static ChatManager instance;

    private final int MODE_ONE = 1;
    private final int MODE_TWO = 2;
    private final int MODE_THREE = 3;
    /**
     * Only MODE_ONE is ever assigned here; before the first message arrives it stays 0.
     */
    private int chatMode;
    private RoomUser currentRoomUser;
    /** Total of unread private messages, posted each time a message is stored. */
    private final MutableLiveData<Integer> unReadLiveData = new MutableLiveData<>();
    private String currentImId;

    public ChatManager() {
    }

    /**
     * Messages from senders held by UserCacheManager are dropped. Otherwise the message is stored
     * before any event is posted.
     */
    private void notifyMessage(Chat chat, RoomUser toUser, boolean isSelf) {
        if (UserCacheManager.getInstance().containsUser(chat.getFromUserIdx())) {
            return;
        }
        ChatDataManager.getInstance(AppHolder.getInstance()).insertMessage(toUser, chat.getContent(), isSelf);
        ChatDataManager.getInstance(AppHolder.getInstance()).saveChat(chat);
        unReadLiveData.postValue(getTotalUnreadCount());
        // With chatMode 0 or MODE_TWO the message is stored but no event is posted.
        if (chatMode == MODE_ONE || chatMode == MODE_THREE) {
            EventRoomMessage eventRoomMessage = new EventRoomMessage(20007, chat);
            org.greenrobot.eventbus.EventBus.getDefault().post(eventRoomMessage);
        }
    }


    public static ChatManager getInstance() {
        if (instance == null) {
            synchronized (ChatManager.class) {
                instance = new ChatManager();
            }
        }
        return instance;
    }

    /**
     * Only messages from other users fetch the sender profile. If the fetch fails, the error
     * handler runs and the message is never stored.
     */
    private void loadSenderInfo(final Chat chat) {
        if (chat.getFromUserIdx() != User.get().getIdx()) {
            LiveApi.getUserInfo(chat.getFromUserIdx(), chat.getFromPlat())
                    .subscribe(info -> fillSenderInfo(chat, info), DefaultErrorHandler.INSTANCE);
        }
    }

    private void fillSenderInfo(Chat chat, UserInfo resultInfo) throws Throwable {
        // Platforms 3 and 11 are rebuilt from their platform-specific profile. An absent one
        // becomes an empty object rather than null.
        if (chat.getFromPlat() == 3) {
            UserKuAi userKuAi = resultInfo.getUserKuAi() != null ? resultInfo.getUserKuAi() : new UserKuAi();
            resultInfo = new UserInfo(userKuAi);
        } else if (chat.getFromPlat() == 11) {
            UserShuiJing userShuiJing = resultInfo.getUserShuiJing() != null ? resultInfo.getUserShuiJing() : new UserShuiJing();
            resultInfo = new UserInfo(userShuiJing);
        }
        chat.setFromLevel(resultInfo.getUserBase().getLevel());
        // The current user is the recipient, so their own level becomes the target level.
        chat.setToLevel(User.get().getLevel());

        RoomUser toUser = new RoomUser();
        toUser.setIdx(resultInfo.getUserBase().getUserIdx());
        toUser.setNickname(resultInfo.getUserBase().getAnchorName());
        toUser.setSex(resultInfo.getUserBase().getGender());
        toUser.setLevel(resultInfo.getUserBase().getLevel());
        toUser.setGrandLevel(resultInfo.getUserBase().getGradeLevel());
        toUser.setPhoto(resultInfo.getUserBase().getSmallPic());
        toUser.setRareIdx(resultInfo.getUserBase().getRealuIdx());
        toUser.setGrandLevel(resultInfo.getUserBase().getGradeLevel());
        toUser.setPlatform(chat.getFromPlat());

        notifyMessage(chat, toUser, false);
    }

    /**
     * Returns a default RoomUser when the list is null or empty. Otherwise it counts entries whose
     * unread count is exactly 1 and previews the last entry.
     */
    public RoomUser buildUnreadSummary() {
        RoomUser roomUser = new RoomUser();
        List<Chat> recentChats = ChatDataManager.getInstance(AppHolder.getInstance()).getRecentChats();
        if (recentChats != null && recentChats.size() > 0) {
            int count = 0;
            for (Chat chat : recentChats) {
                if (chat.getUnreadCount() == 1) {
                    count++;
                }
            }
            roomUser.setUnreadCount(count);
            Chat chat = recentChats.get(recentChats.size() - 1);
            // Html.fromHtml drops the markup, so the preview holds plain text.
            String recentContent = Html.fromHtml(chat.getContent()).toString();
            roomUser.setRecentContent(recentContent);
            roomUser.setChatTime(chat.getTime());
        }
        return roomUser;
    }

    /**
     * The room user list must be non-null. Entries with idx 0 are skipped; postSystemMessage also
     * uses sender idx 0.
     */
    public LiveData<Integer> getUnReadLiveData() {
        return unReadLiveData;
    }

    public int getTotalUnreadCount() {
        int totalUnreadCount = 0;
        List<RoomUser> roomUsers = ChatDataManager.getInstance(AppHolder.getInstance()).getRoomUsers();
        for (RoomUser roomUser : roomUsers) {
            if (roomUser.getIdx() == 0) {
                continue;
            }
            totalUnreadCount += roomUser.getUnreadCount();
        }
        return totalUnreadCount;
    }


    public void onChatReceived(Chat chat) {
        // Messages from others need a profile fetch before storage. Own echoes are kept only when
        // sent to the current target; all others are dropped.
        if (chat.getFromUserIdx() != User.get().getIdx()) {
            chatMode = MODE_ONE;
            loadSenderInfo(chat);
        } else {
            if (currentRoomUser != null && currentRoomUser.getIdx() == chat.getToUserIdx()) {
                chatMode = MODE_ONE;
                notifyMessage(chat, currentRoomUser, true);
            }
        }
    }

    /**
     * Only posted to the event bus, never stored. It uses the same event code as incoming chats.
     */
    public void postSystemMessage() {
        Chat chat = new Chat();
        chat.setFromUserIdx(0);
        chat.setType(273);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20007, chat);
        org.greenrobot.eventbus.EventBus.getDefault().post(eventRoomMessage);

    }


    /**
     * Sends over the socket and returns a local Chat; nothing is stored here. roomUser's imId must
     * be non-null. The target switches whenever the imId differs, including on the first call.
     */
    public Chat sendChatMessage(String content, RoomUser roomUser) {
        if (!roomUser.getImId().equals(currentImId)) {
            currentImId = roomUser.getImId();
            currentRoomUser = roomUser;
        }

        // Filtered once, so the sent text and the returned Chat match.
        content = MessageFilter.filter(content);

        // Milliseconds times 100, e.g. 1,000 ms gives "100000".
        String chatId = String.valueOf(System.currentTimeMillis() * 100L);
        BaseSocket.getInstance().sendMsg(61004, new ChatMessage(chatId, 32),
                new ChatMessage(User.get().getImId(), 32),
                new ChatMessage(roomUser.getImId(), 32),
                User.get().getIdx(),
                roomUser.getIdx(),
                new ChatMessage(content, 1024));

        Chat chat = new Chat();
        chat.setFromUserIdx(User.get().getIdx());
        chat.setToUserIdx(roomUser.getIdx());
        chat.setFromHead(User.get().getPhoto());
        chat.setContent(content);
        chat.setTime(new Date());

        // tab_time is 1 when there is no earlier chat (0) or the gap is at least 300,000 ms. For
        // example, 200,000 ms after the last chat gives 0.
        long lastTime = ChatDataManager.getInstance(AppHolder.getInstance()).getLastChatTime(chat);
        long currentTime = System.currentTimeMillis();
        if (lastTime == 0l) {
            chat.setTab_time(1);
        } else if (currentTime - lastTime < 5 * 60 * 1000) {
            chat.setTab_time(0);
        } else {
            chat.setTab_time(1);
        }

        return chat;
    }

    /**
     * Builds the same Chat as sendChatMessage but does not send it. The target switches by idx,
     * and currentImId is left unchanged.
     */
    public Chat saveChatMessage(String content, RoomUser roomUser) {
        if (currentRoomUser == null || currentRoomUser.getIdx() != roomUser.getIdx()) {
            currentRoomUser = roomUser;
        }
        content = MessageFilter.filter(content);

        Chat chat = new Chat();
        chat.setFromUserIdx(User.get().getIdx());
        chat.setToUserIdx(roomUser.getIdx());
        chat.setFromHead(User.get().getPhoto());
        chat.setContent(content);
        chat.setTime(new Date());

        long lastTime = ChatDataManager.getInstance(AppHolder.getInstance()).getLastChatTime(chat);
        long currentTime = System.currentTimeMillis();
        if (lastTime == 0l) {
            chat.setTab_time(1);
        } else if (currentTime - lastTime < 5 * 60 * 1000) {
            chat.setTab_time(0);
        } else {
            chat.setTab_time(1);
        }


        return chat;
    }

    /**
     * Sets both target fields unconditionally, unlike the send and save paths.
     */
    public void setChatTarget(String imId, RoomUser roomUser) {
        currentRoomUser = roomUser;
        currentImId = imId;
    }
}
