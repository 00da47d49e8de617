/*
 * Holds a follow-list response: a list of anchors, plus two lists of AnyAnchor room entries, one
 * under multiRooms and one under recommends. There are only getters, so nothing in these classes
 * fills or changes the fields, and each getter returns its stored list as it is, null included.
 */
package com.zalveren.miaolive.model;

import com.tg.base.model.Anchor;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FollowModel implements Serializable {
    private ArrayList<Anchor> list;
    private List<AnyAnchor> multiRooms;
    private List<AnyAnchor> recommends;

    /**
     * One room entry, used by both AnyAnchor lists. Its nine fields are read-only here and keep
     * Java defaults (0 or null) unless they are filled from outside.
     */
    public static class AnyAnchor implements Serializable {
        private int roomType;
        private int roomid;
        private int useridx;
        private String flv;
        private int serverid;
        private String photo;
        private int allNum;
        private String roomName;
        private String onlineUser;

        public int getRoomType() {
            return roomType;
        }

        public int getRoomid() {
            return roomid;
        }

        public int getUseridx() {
            return useridx;
        }

        public String getFlv() {
            return flv;
        }

        public int getServerid() {
            return serverid;
        }

        public String getPhoto() {
            return photo;
        }

        public int getAllNum() {
            return allNum;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getOnlineUser() {
            return onlineUser;
        }

    }

    public ArrayList<Anchor> getList() {
        return list;
    }

    public List<AnyAnchor> getMultiRooms() {
        return multiRooms;
    }

    public List<AnyAnchor> getRecommends() {
        return recommends;
    }

}
