package com.zalveren.miaolive.model;

import java.io.Serializable;

public class VoiceChatChannelHistory implements Serializable {
    private int voice_chat_log_jianghu;
    private int voice_chat_log_world;

    public int getVoice_chat_log_jianghu() {
        return voice_chat_log_jianghu;
    }

    public int getVoice_chat_log_world() {
        return voice_chat_log_world;
    }

}
