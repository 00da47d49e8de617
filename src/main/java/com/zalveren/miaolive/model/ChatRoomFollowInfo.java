package com.zalveren.miaolive.model;

import java.io.Serializable;

public class ChatRoomFollowInfo implements Serializable {
    private String roomPic;
    private String roomName;
    private int useridx;
    private String countdown;
    private String roomAdmin;
    public int followState;

    public static class RoomAdminBean implements Serializable {
        private int useridx;
        private String photo;

        public int getUseridx() {
            return useridx;
        }

        public String getPhoto() {
            return photo;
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

    public String getRoomAdmin() {
        return roomAdmin;
    }

    public String getCountdown() {
        return countdown;
    }

}
