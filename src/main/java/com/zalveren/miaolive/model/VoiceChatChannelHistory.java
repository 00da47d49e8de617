package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

/**
 * The voice-chat history of the two room channels (LiveApi.getVoiceChatHistory): "jianghu"
 * (chatType 3) and "world" (chatType 4) entries, replayed into the room by VoiceChatDispatcher.
 */
public class VoiceChatChannelHistory implements Serializable {
    private List<VoiceChatLogBean> voice_chat_log_jianghu;
    private List<VoiceChatLogBean> voice_chat_log_world;

    public List<VoiceChatLogBean> getVoice_chat_log_jianghu() {
        return voice_chat_log_jianghu;
    }

    public List<VoiceChatLogBean> getVoice_chat_log_world() {
        return voice_chat_log_world;
    }

    /**
     * One history line. Numbers come as strings or numbers from the server; time is
     * "yyyy-MM-dd HH:mm:ss". msgType 0 is a text line, anything else an emoji (emoId).
     */
    public static class VoiceChatLogBean implements Serializable {
        private String fromIdx;
        private String fromPlat;
        private String fromNickName;
        private String level;
        private String gradeLevel;
        private String sex;
        private String content;
        private String time;
        private Integer chatType;
        private Integer msgType;
        private String emoId;

        public String getFromIdx() {
            return fromIdx;
        }

        public String getFromPlat() {
            return fromPlat;
        }

        public String getFromNickName() {
            return fromNickName;
        }

        public String getLevel() {
            return level;
        }

        public String getGradeLevel() {
            return gradeLevel;
        }

        public String getSex() {
            return sex;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public Integer getChatType() {
            return chatType;
        }

        public void setChatType(Integer chatType) {
            this.chatType = chatType;
        }

        public Integer getMsgType() {
            return msgType;
        }

        public String getEmoId() {
            return emoId;
        }
    }

}
