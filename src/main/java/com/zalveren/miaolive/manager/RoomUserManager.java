package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.RoomUser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Who the gift panel of the current room sends to.
 * <ul>
 * <li>selected users: the recipients; getSelectedUsers, getUsers and getSendUsers answer the
 * live list, getUserList and getTargetUsers a copy;</li>
 * <li>send mode: 0 and 1 send to the users on mic (several may be chosen), 2 sends to a single
 * user; {@code mode} is the same value;</li>
 * <li>tab mode and package mode: which tab of the gift panel is open;</li>
 * <li>room type: 0 live room, others chat/voice rooms;</li>
 * <li>cache: every user seen by the panel, by idx; the candidates of the switch popup.</li>
 * </ul>
 * clear() drops the whole state when the room is left.
 */
public class RoomUserManager {

    /**
     * Called when the selection changes.
     */
    public interface RefreshCallback {
        void onRefresh();
    }

    private static RoomUserManager instance;

    private final ArrayList<RoomUser> selectedUsers = new ArrayList<>();
    private final Map<Integer, RoomUser> cache = new LinkedHashMap<>();
    private int sendMode;
    private int tabMode;
    private int packageMode;
    private int roomType;
    private RefreshCallback refreshCallback;

    public static synchronized RoomUserManager getInstance() {
        if (instance == null) {
            instance = new RoomUserManager();
        }
        return instance;
    }

    public static synchronized void clear() {
        instance = null;
    }

    private RoomUserManager() {
    }

    private void notifyRefresh() {
        if (refreshCallback != null) {
            refreshCallback.onRefresh();
        }
    }

    private int indexOf(int idx) {
        for (int i = 0; i < selectedUsers.size(); i++) {
            if (selectedUsers.get(i).getIdx() == idx) {
                return i;
            }
        }
        return -1;
    }

    private void remember(RoomUser user) {
        cache.put(user.getIdx(), user);
    }

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    // ---- selection

    public ArrayList<RoomUser> getSelectedUsers() {
        return selectedUsers;
    }

    public ArrayList<RoomUser> getUsers() {
        return selectedUsers;
    }

    public ArrayList<RoomUser> getSendUsers() {
        return selectedUsers;
    }

    public ArrayList<RoomUser> getUserList() {
        return new ArrayList<>(selectedUsers);
    }

    public ArrayList<RoomUser> getTargetUsers() {
        return new ArrayList<>(selectedUsers);
    }

    /**
     * Adds a recipient. In send mode 2 it replaces the recipient instead. A user already chosen is
     * not added twice.
     */
    public void addSelectedUser(RoomUser user) {
        if (user == null) {
            return;
        }
        remember(user);
        if (sendMode == 2) {
            selectedUsers.clear();
        } else if (indexOf(user.getIdx()) >= 0) {
            return;
        }
        selectedUsers.add(user);
        notifyRefresh();
    }

    /**
     * Chooses the user when not chosen, drops them when chosen.
     */
    public void toggleSelectedUser(RoomUser user) {
        if (user == null) {
            return;
        }
        int index = indexOf(user.getIdx());
        if (index >= 0) {
            selectedUsers.remove(index);
            notifyRefresh();
        } else {
            addSelectedUser(user);
        }
    }

    /**
     * Makes the user the only recipient.
     */
    public void selectUser(RoomUser user) {
        setTargetUser(user);
    }

    /**
     * Makes the user the only recipient.
     */
    public void setTargetUser(RoomUser user) {
        if (user == null) {
            return;
        }
        remember(user);
        selectedUsers.clear();
        selectedUsers.add(user);
        notifyRefresh();
    }

    /**
     * The user who just went up the mic becomes the recipient.
     */
    public void setUpMicUser(RoomUser user) {
        setTargetUser(user);
    }

    /**
     * New data of a user: replaces the cached and the chosen entry with the same idx.
     */
    public void updateUser(RoomUser user) {
        if (user == null) {
            return;
        }
        if (cache.containsKey(user.getIdx())) {
            cache.put(user.getIdx(), user);
        }
        int index = indexOf(user.getIdx());
        if (index >= 0) {
            selectedUsers.set(index, user);
            notifyRefresh();
        }
    }

    /**
     * The users the sender may switch to: every user the panel has seen.
     */
    public List<RoomUser> getSendUserList() {
        return new ArrayList<>(cache.values());
    }

    public Map<Integer, RoomUser> getCache() {
        return cache;
    }

    // ---- modes

    public int getSendMode() {
        return sendMode;
    }

    public void setSendMode(int sendMode) {
        this.sendMode = sendMode;
    }

    public int getMode() {
        return sendMode;
    }

    public void setMode(int mode) {
        this.sendMode = mode;
    }

    public int getTabMode() {
        return tabMode;
    }

    public void setTabMode(int tabMode) {
        this.tabMode = tabMode;
    }

    public int getPackageMode() {
        return packageMode;
    }

    public void setPackageMode(int packageMode) {
        this.packageMode = packageMode;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
