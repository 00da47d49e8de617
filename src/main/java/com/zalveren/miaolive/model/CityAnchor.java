/*
 * Describes one anchor in a city listing, with room, user and server ids, profile fields, a stream
 * address, a star level and a distance, all exposed through getters only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class CityAnchor implements Serializable {
    private int roomid;
    private int useridx;
    private int serverid;
    private String nickname;
    private int sex;
    private String photo;
    private String flv;
    private String position;
    private int starlevel;
    /**
     * A boxed Float, so it can be null; unboxing a null into a float throws NullPointerException.
     */
    private Float distance;

    public int getRoomid() {
        return roomid;
    }

    public int getUseridx() {
        return useridx;
    }

    public int getServerid() {
        return serverid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getPhoto() {
        return photo;
    }

    public String getFlv() {
        return flv;
    }

    public String getPosition() {
        return position;
    }

    public int getStarlevel() {
        return starlevel;
    }

    public Float getDistance() {
        return distance;
    }

}
