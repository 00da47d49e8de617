package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.GuardLevel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Guards of the current room: the guard level of each user that guards the watched anchor (the
 * guard level each live-room user record carries: PacketDispatcher sets the room's user list and
 * adds each user who enters), and the anchors whose guard feature is open. Cleared when the room
 * is left.
 */
public class GuardManager {

    private static final GuardManager INSTANCE = new GuardManager();

    private final Map<Integer, GuardLevel> guards = new LinkedHashMap<>();
    private final Set<Integer> guardOpenAnchors = new HashSet<>();

    public static GuardManager getInstance() {
        return INSTANCE;
    }

    private GuardManager() {
    }

    public synchronized void addGuard(GuardLevel guardLevel) {
        if (guardLevel == null) {
            return;
        }
        // Level 0 means the guard has ended.
        if (guardLevel.getGuardLevel() <= 0) {
            guards.remove(guardLevel.getUseridx());
        } else {
            guards.put(guardLevel.getUseridx(), guardLevel);
        }
    }

    public synchronized void setGuardLevels(List<GuardLevel> guardLevels) {
        guards.clear();
        if (guardLevels != null) {
            for (GuardLevel guardLevel : guardLevels) {
                addGuard(guardLevel);
            }
        }
    }

    public synchronized List<GuardLevel> getGuardLevels() {
        return new ArrayList<>(guards.values());
    }

    public synchronized boolean isGuard(int idx) {
        return guards.containsKey(idx);
    }

    /**
     * The guard level of a user, or null when the user is no guard.
     */
    public synchronized GuardLevel getGuardInfo(int idx) {
        return guards.get(idx);
    }

    public synchronized void setGuardOpen(int anchorIdx, boolean open) {
        if (open) {
            guardOpenAnchors.add(anchorIdx);
        } else {
            guardOpenAnchors.remove(anchorIdx);
        }
    }

    public synchronized boolean isGuardOpen(int anchorIdx) {
        return guardOpenAnchors.contains(anchorIdx);
    }

    public synchronized void clear() {
        guards.clear();
        guardOpenAnchors.clear();
    }
}
