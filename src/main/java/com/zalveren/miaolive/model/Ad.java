/*
 * Parcelable, mutable ad record with a setter for every field: seven values go into a Parcel in a
 * fixed order and the protected constructor reads them back in that same order. CREATOR gives the
 * Android Parcel machinery its way to rebuild the object and to allocate typed arrays.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the ads (JSON): picture, link and the room it opens. Subclasses write their own fields
 * after these in writeToParcel and read them back in the same order.
 */
public class Ad implements Parcelable {

    private int id;
    private String title;
    private String imageUrl;
    private String link;
    private int type;
    private int roomId;
    private int serverId;

    public Ad() {
    }

    /**
     * Must read in writeToParcel's exact order, an int, three strings and three ints; changing one
     * side alone shifts every later field, so a string slot would be read as an int.
     */
    protected Ad(Parcel in) {
        id = in.readInt();
        title = in.readString();
        imageUrl = in.readString();
        link = in.readString();
        type = in.readInt();
        roomId = in.readInt();
        serverId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(link);
        dest.writeInt(type);
        dest.writeInt(roomId);
        dest.writeInt(serverId);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    /**
     * Always builds a plain Ad, so a subclass that should come back as itself needs its own
     * CREATOR calling its own Parcel constructor.
     */
    public static final Creator<Ad> CREATOR = new Creator<Ad>() {
        @Override
        public Ad createFromParcel(Parcel source) {
            return new Ad(source);
        }

        @Override
        public Ad[] newArray(int size) {
            return new Ad[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }
}
