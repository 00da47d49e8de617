package com.zalveren.miaolive.manager;

import com.tg.base.model.AdInfo;
import com.zalveren.miaolive.util.SpUtil;

import java.util.List;

/**
 * The ad posters (pop-up ad windows) of home (type 1) and rooms (type 2), shown at most once a
 * day each: the day of month a poster was last shown is kept per type.
 */
public class PosterManager {

    public static final int TYPE_HOME = 1;
    public static final int TYPE_ROOM = 2;

    private static final String KEY_HOME_TIME = "poster_home_time";
    private static final String KEY_ROOM_TIME = "poster_room_time";

    /**
     * When the posters were last shown, as day of month (0 when never).
     */
    public static class PosterControlInfo {
        private final int homeTime;
        private final int roomTime;

        PosterControlInfo(int homeTime, int roomTime) {
            this.homeTime = homeTime;
            this.roomTime = roomTime;
        }

        public int getHomeTime() {
            return homeTime;
        }

        public int getRoomTime() {
            return roomTime;
        }
    }

    private static final PosterManager INSTANCE = new PosterManager();

    public static PosterManager getInstance() {
        return INSTANCE;
    }

    private PosterManager() {
    }

    public void savePosterTime(int type, int day) {
        if (type == TYPE_HOME) {
            SpUtil.putInt(KEY_HOME_TIME, day);
        } else if (type == TYPE_ROOM) {
            SpUtil.putInt(KEY_ROOM_TIME, day);
        }
    }

    /**
     * The record of shown posters, or null when no poster was ever shown.
     */
    public PosterControlInfo getPosterControlInfo() {
        if (!SpUtil.contains(KEY_HOME_TIME) && !SpUtil.contains(KEY_ROOM_TIME)) {
            return null;
        }
        return new PosterControlInfo(SpUtil.getInt(KEY_HOME_TIME, 0), SpUtil.getInt(KEY_ROOM_TIME, 0));
    }

    /**
     * The room posters of the loaded ads; never null.
     */
    public List<AdInfo> getAdList() {
        return AdManager.getInstance().getRoomAdWindows();
    }
}
