/*
 * Replays voice chat history into a room. subscribeHistory requests the history, and
 * dispatchHistory walks the jianghu list and then the world list, normalising each entry's
 * chatType. convertAndAddChat turns each entry into a Chat and adds it to the RoomViewModel. The
 * listener hears only about chats the model accepts, and entries are handled in list order,
 * jianghu before world.
 */
package com.zalveren.miaolive.util

import com.zalveren.miaolive.manager.ChatManager
import com.zalveren.miaolive.model.Chat
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.model.VoiceChatChannelHistory
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.ui.banner.BarrageChatListener
import com.zalveren.miaolive.ui.voiceroom.model.Emoji
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel

object VoiceChatDispatcher {

    /** The object itself, under the name Java callers use. */
    @JvmField
    val instance: VoiceChatDispatcher = this

    fun subscribeHistory(room: RoomViewModel, publicMessagerHelper: BarrageChatListener) {
        LiveApi.getVoiceChatHistory()
            .subscribe { voiceChatChannelHistory: VoiceChatChannelHistory ->
                dispatchHistory(room,
                    publicMessagerHelper,
                    voiceChatChannelHistory)
            }
    }

    private fun dispatchHistory(
        room: RoomViewModel,
        publicMessagerHelper: BarrageChatListener,
        history: VoiceChatChannelHistory,
    ) {
        // Types 3 and 4 are kept; any other value, or null, is rewritten to 3 here and to 4 in the
        // world loop, e.g. a null chatType becomes 3 in this list but 4 in the next.
        if (history.voice_chat_log_jianghu != null && history.voice_chat_log_jianghu.size > 0) {
            for (jh in history.voice_chat_log_jianghu) {
                if (jh.chatType == null || jh.chatType != 3) {
                    if (jh.chatType == null || jh.chatType != 4) {
                        jh.chatType = 3
                    }
                }
                convertAndAddChat(room, jh, publicMessagerHelper)
            }
        }

        if (history.voice_chat_log_world != null && history.voice_chat_log_world.size > 0) {
            for (jh in history.voice_chat_log_world) {
                if (jh.chatType == null || jh.chatType != 3) {
                    if (jh.chatType == null || jh.chatType != 4) {
                        jh.chatType = 4
                    }
                }
                convertAndAddChat(room, jh, publicMessagerHelper)
            }
        }
    }

    private fun convertAndAddChat(
        model: RoomViewModel,
        bean: VoiceChatChannelHistory.VoiceChatLogBean,
        listener: BarrageChatListener?,
    ) {
        var chat = Chat()
        chat.fromUserIdx = bean.fromIdx.toInt()
        chat.fromPlat = bean.fromPlat.toInt()
        chat.fromLevel = bean.level.toInt()
        chat.fromGrandLevel = bean.gradeLevel.toInt()
        chat.fromSex = bean.sex.toInt()
        chat.fromUserName = bean.fromNickName
        chat.content = bean.content
        chat.time = DateUtil.parseDateTime(bean.time)
        // Only chatType 3 gives type 297; 4, null or any other value gives 304.
        if (bean.chatType == null || bean.chatType != 3) {
            chat.type = 304
        } else {
            chat.type = 297
        }

        // Any msgType other than 0, null included, makes this an emoji chat. That overrides the
        // type with 290 and sets channel type 1 for chatType 3 and 2 otherwise.
        if (bean.msgType == null || bean.msgType != 0) {
            chat.type = 290
            chat.emoji = Emoji("")
            chat.emoji.emojiId = bean.emoId.toInt()
            if (bean.chatType == null || bean.chatType != 3) {
                chat.emoji.nChannelType = 2
                chat.setnChannelType(2)
            } else {
                chat.emoji.nChannelType = 1
                chat.setnChannelType(1)
            }
            val user = RoomUser()
            user.nickname = bean.fromNickName
            chat.content = bean.content
            user.idx = bean.fromIdx.toInt()
            user.sex = bean.sex.toInt()
            user.level = bean.level.toInt()
            user.grandLevel = bean.gradeLevel.toInt()
            // When createEmojiChat returns a chat, it replaces the one built above entirely, so
            // the time and other fields set earlier survive only on the fallback when it returns
            // null.
            val emojiChat = ChatManager.getInstance().createEmojiChat(chat.emoji, user)
            if (emojiChat != null) {
                chat = emojiChat
            }
        }
        // addChat reports whether the chat was taken; the listener is skipped when that is false
        // or when the listener is null.
        val push = model.addChat(chat)
        if (push && listener != null) {
            listener.onChatMessage(chat)
        }
    }
}
