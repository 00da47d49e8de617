/*
 * Describes one album entry: record id, user id, image URL, an audit status and a show flag. Gson
 * maps the JSON key imgURL onto imgUrl. The object can also cross an Android Parcel, with
 * writeToParcel and the Parcel constructor using the same field order. The single-string
 * constructor builds an entry from just a URL, leaving both ids at zero and auditStatus at its
 * default.
 */
package com.zalveren.miaolive.model.phone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AnchorAlbum implements Parcelable {

    private long id;
    private long useridx;
    @SerializedName(value = "imgURL")
    private String imgUrl;

    /**
     * Defaults to 1 whenever no value is supplied, including the URL-only constructor; the Parcel
     * constructor replaces it with the parcelled value.
     */
    private int auditStatus = 1;
    private int isShow;

    public AnchorAlbum() {
    }

    protected AnchorAlbum(Parcel in) {
        this.id = in.readLong();
        this.useridx = in.readLong();
        this.imgUrl = in.readString();
        this.auditStatus = in.readInt();
        this.isShow = in.readInt();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUseridx() {
        return useridx;
    }

    public void setUseridx(long useridx) {
        this.useridx = useridx;
    }

    public String getImgUrl() {
        // Null becomes an empty string, which is what lets isHttp call startsWith without its own
        // null check.
        return imgUrl == null ? "" : imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public boolean isHttp() {
        // True only when the URL starts with the letters http, so https URLs also count; for
        // example "/sdcard/a.jpg" or an empty URL gives false.
        return getImgUrl().startsWith("http");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must stay id, useridx, imgUrl, auditStatus, isShow to match the Parcel
        // constructor.
        dest.writeLong(this.id);
        dest.writeLong(this.useridx);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.auditStatus);
        dest.writeInt(this.isShow);
    }

    public AnchorAlbum(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public static final Creator<AnchorAlbum> CREATOR = new Creator<AnchorAlbum>() {
        @Override
        public AnchorAlbum createFromParcel(Parcel source) {
            return new AnchorAlbum(source);
        }

        @Override
        public AnchorAlbum[] newArray(int size) {
            return new AnchorAlbum[size];
        }
    };
}
