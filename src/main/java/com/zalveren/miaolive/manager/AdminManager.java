package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.WeekStar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Room state pushed by the server for the current room: the room administrators and the week
 * stars (anchor and gift of each week-star entry).
 */
public class AdminManager {

    private static final AdminManager INSTANCE = new AdminManager();

    private final Set<Integer> admins = new HashSet<>();
    private final List<WeekStar> weekStars = new ArrayList<>();

    public static AdminManager getInstance() {
        return INSTANCE;
    }

    private AdminManager() {
    }

    public synchronized void setAdmins(List<Integer> ids) {
        admins.clear();
        if (ids != null) {
            admins.addAll(ids);
        }
    }

    public synchronized void addAdmin(int idx) {
        admins.add(idx);
    }

    public synchronized void removeAdmin(int idx) {
        admins.remove(idx);
    }

    public synchronized boolean isAdmin(int idx) {
        return admins.contains(idx);
    }

    public synchronized void setWeekStarList(List<WeekStar> list) {
        weekStars.clear();
        if (list != null) {
            weekStars.addAll(list);
        }
    }

    public synchronized List<WeekStar> getWeekStarList() {
        return new ArrayList<>(weekStars);
    }

    /**
     * The week star entry of an anchor, or null.
     */
    public synchronized WeekStar findWeekStar(int anchorIdx) {
        for (WeekStar weekStar : weekStars) {
            if (weekStar.getUserId() == anchorIdx) {
                return weekStar;
            }
        }
        return null;
    }

    public synchronized void clear() {
        admins.clear();
        weekStars.clear();
    }
}
