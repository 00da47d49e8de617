package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.voiceroom.model.Emoji;

/**
 * Emoji chat lines of the live room; built the same way as the voice room's, by
 * {@link ChatManager#createEmojiChat}.
 */
public class EmojiChatManager {

    private static final EmojiChatManager INSTANCE = new EmojiChatManager();

    public static EmojiChatManager getInstance() {
        return INSTANCE;
    }

    private EmojiChatManager() {
    }

    public Chat createChat(Emoji emoji, RoomUser user) {
        return ChatManager.getInstance().createEmojiChat(emoji, user);
    }
}
