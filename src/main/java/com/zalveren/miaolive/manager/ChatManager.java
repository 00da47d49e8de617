package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.EmojiBean;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.voiceroom.model.Emoji;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Builds the public-chat lines of room emojis (chat type 290) and holds the emoji list offered by
 * the emoji picker. The private-chat router is {@link com.zalveren.miaolive.chat.ChatManager}.
 */
public class ChatManager {

    /**
     * Chat type of an emoji line in the public chat.
     */
    public static final int TYPE_EMOJI = 290;

    /**
     * The emojis the picker offers.
     */
    public interface EmojiProvider {
        List<EmojiBean> emojiList();
    }

    private static final ChatManager INSTANCE = new ChatManager();

    private final List<EmojiBean> emojis = new ArrayList<>();

    /**
     * The picker reads the emoji list through {@code ChatManager.provider.get().emojiList()}.
     */
    public static final Supplier<EmojiProvider> provider = () -> INSTANCE::getEmojiList;

    public static ChatManager getInstance() {
        return INSTANCE;
    }

    private ChatManager() {
    }

    public synchronized List<EmojiBean> getEmojiList() {
        return new ArrayList<>(emojis);
    }

    public synchronized void setEmojiList(List<EmojiBean> list) {
        emojis.clear();
        if (list != null) {
            emojis.addAll(list);
        }
    }

    /**
     * The chat line for an emoji sent by {@code user}, or null when the sender is not known
     * (not in the room) or there is no emoji.
     */
    public Chat createEmojiChat(Emoji emoji, RoomUser user) {
        if (emoji == null || user == null) {
            return null;
        }
        Chat chat = new Chat();
        chat.setType(TYPE_EMOJI);
        chat.setEmoji(emoji);
        chat.setFromUserIdx(user.getIdx());
        chat.setFromUserName(user.getNickname());
        chat.setFromLevel(user.getLevel());
        chat.setFromGrandLevel(user.getGrandLevel());
        chat.setFromHead(user.getPhoto());
        return chat;
    }

    /**
     * Same as {@link #createEmojiChat}.
     */
    public Chat buildEmojiChat(Emoji emoji, RoomUser user) {
        return createEmojiChat(emoji, user);
    }
}
