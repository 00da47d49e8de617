package com.zalveren.agora;

/**
 * The channel the engine is in (name, own uid, client role).
 */
public class ChannelManager {
    public String channel;
    public int uid;
    public int clientRole;

    public boolean isInChannel() {
        return channel != null;
    }
}
