package com.zalveren.miaolive.manager;

import android.os.SystemClock;

import com.zalveren.miaolive.model.PropsInfo;
import com.zalveren.miaolive.model.RoomUser;

import java.util.HashMap;
import java.util.Map;

/**
 * Mount entrances of the room: the mount animation of a user entering plays when the user's
 * mount is known and the same user has not had the same kind of entrance within the last
 * {@link #REPEAT_INTERVAL_MS}.
 */
public class PropsManager {

    public static final long REPEAT_INTERVAL_MS = 10 * 60 * 1000L;

    private static final PropsManager INSTANCE = new PropsManager();

    private final Map<String, Long> lastEnter = new HashMap<>();

    public static PropsManager getInstance() {
        return INSTANCE;
    }

    private PropsManager() {
    }

    private static String key(RoomUser user, int type) {
        return user.getIdx() + ":" + type;
    }

    /**
     * The mount with this id, or null.
     */
    public PropsInfo getPropsInfo(int carsId) {
        return EnterEffectManager.getInstance().getPropsInfo(carsId, EnterEffectManager.TYPE_MOUNT);
    }

    public synchronized boolean canEnterRoom(RoomUser user, int type) {
        if (user == null || getPropsInfo(user.getCarsid()) == null) {
            return false;
        }
        Long last = lastEnter.get(key(user, type));
        return last == null || SystemClock.elapsedRealtime() - last >= REPEAT_INTERVAL_MS;
    }

    public synchronized void recordEnter(RoomUser user, int type) {
        if (user != null) {
            lastEnter.put(key(user, type), SystemClock.elapsedRealtime());
        }
    }

    public synchronized void clear() {
        lastEnter.clear();
    }
}
