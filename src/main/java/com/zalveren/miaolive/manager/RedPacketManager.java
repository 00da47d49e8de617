package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.RedPackageInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Invite red packets received and not yet opened, by packet id, in arrival order. The split
 * dialog opens the latest one and removes it once handled.
 */
public class RedPacketManager {

    private static final RedPacketManager INSTANCE = new RedPacketManager();

    private final Map<Integer, RedPackageInfo> packets = new LinkedHashMap<>();

    public static RedPacketManager getInstance() {
        return INSTANCE;
    }

    private RedPacketManager() {
    }

    public synchronized void addRedPacket(RedPackageInfo info) {
        if (info == null) {
            return;
        }
        // Re-adding moves the packet to the end, so it becomes the latest.
        packets.remove(info.getPkgID());
        packets.put(info.getPkgID(), info);
    }

    /**
     * The packet received last, or null.
     */
    public synchronized RedPackageInfo getLatestRedPacket() {
        RedPackageInfo latest = null;
        for (RedPackageInfo info : packets.values()) {
            latest = info;
        }
        return latest;
    }

    public synchronized void removeRedPacket(int pkgId) {
        packets.remove(pkgId);
    }

    public synchronized List<RedPackageInfo> getRedPackets() {
        return new ArrayList<>(packets.values());
    }

    public synchronized void clear() {
        packets.clear();
    }
}
