package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.MountChangeInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The mount (car) each user of the current room rides, from the room's mount-change messages
 * (posted on the event bus).
 */
public class MountManager {

    private static final MountManager INSTANCE = new MountManager();

    private final Map<Integer, MountChangeInfo> mounts = new LinkedHashMap<>();

    public static MountManager getInstance() {
        return INSTANCE;
    }

    private MountManager() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(MountChangeInfo info) {
        update(info);
    }

    /**
     * Mount id 0 means the user got off their mount.
     */
    public synchronized void update(MountChangeInfo info) {
        if (info == null) {
            return;
        }
        if (info.getMountid() == 0) {
            mounts.remove(info.getUseridx());
        } else {
            mounts.put(info.getUseridx(), info);
        }
    }

    public synchronized MountChangeInfo getMount(int userIdx) {
        return mounts.get(userIdx);
    }

    public synchronized ArrayList<MountChangeInfo> getMountList() {
        return new ArrayList<>(mounts.values());
    }

    public synchronized void clear() {
        mounts.clear();
    }
}
