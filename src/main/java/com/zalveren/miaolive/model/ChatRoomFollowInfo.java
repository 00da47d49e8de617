/*
 * Holds a followed chat room's details: picture, name, owner, countdown text, admins, counters,
 * several int flags, notice, theme and follow state. Most fields have getters only. Name,
 * countdown, admins, the int flags and notice also have setters. followState is a public field
 * that callers read and write directly. The nested admin type compares by lead, so an admin list
 * can be sorted with the highest lead first.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.ui.multiplayervideo.model.RoomNotice;
import java.io.Serializable;
import java.util.List;

public class ChatRoomFollowInfo implements Serializable {
    private String roomPic;
    private String roomName;
    private int useridx;
    private String countdown;
    private List<RoomAdminBean> roomAdmin;
    private int roomid;
    private int fansNum;
    private int coinSum;
    private int isWheat8;
    private int isAuto;
    private int isGiftSum;
    private RoomNotice roomNotice;
    /** The voice room's theme (an id of AppConfig's vrRoomThemeList). */
    private int themeId;
    /**
     * Public with no accessor, so callers change it in place; it is not one of the getter and
     * setter pairs below.
     */
    public int followState;

    public int getThemeId() {
        return themeId;
    }

    public static class RoomAdminBean implements Serializable, Comparable<RoomAdminBean> {
        private int useridx;
        private String photo;
        private int lead;
        private String nickname;

        public int getUseridx() {
            return useridx;
        }

        public String getPhoto() {
            return photo;
        }

        public int getLead() {
            return lead;
        }

        public String getNickname() {
            return nickname;
        }


            /** Highest rank (lead) first. */
            @Override
            public int compareTo(RoomAdminBean other) {
                // The arguments are swapped to sort descending: leads 3 and 1 give
                // Integer.compare(1, 3) = -1, so the lead-3 admin comes first; Integer.compare
                // also avoids the overflow a subtraction could hit.
                return Integer.compare(other.getLead(), getLead());
            }

    }

    public String getRoomPic() {
        return roomPic;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getUseridx() {
        return useridx;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public List<RoomAdminBean> getRoomAdmin() {
        return roomAdmin;
    }

    /**
     * Stores the given list reference without copying it, so later changes to that list show
     * through getRoomAdmin.
     */
    public void setRoomAdmin(List<RoomAdminBean> roomAdmin) {
        this.roomAdmin = roomAdmin;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getCoinSum() {
        return coinSum;
    }

    public int getIsWheat8() {
        return isWheat8;
    }

    public void setIsWheat8(int isWheat8) {
        this.isWheat8 = isWheat8;
    }

    public int getIsAuto() {
        return isAuto;
    }

    public void setIsAuto(int isAuto) {
        this.isAuto = isAuto;
    }

    public int getIsGiftSum() {
        return isGiftSum;
    }

    public void setIsGiftSum(int isGiftSum) {
        this.isGiftSum = isGiftSum;
    }

    public RoomNotice getRoomNotice() {
        return roomNotice;
    }

    public void setRoomNotice(RoomNotice roomNotice) {
        this.roomNotice = roomNotice;
    }

    public String getCountdown() {
        return countdown;
    }

}
