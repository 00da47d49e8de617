/*
 * Holds one album entry and can be passed through an Android Parcel. It is built empty, from a
 * BarragePhotoInfo, or from a Parcel via CREATOR. writeToParcel and the Parcel constructor must
 * stay in step: they write and read the five ints and then imgURL in one fixed order. phyPath is
 * not parcelled, so a copy rebuilt from a Parcel has it null.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AlbumListBean implements Parcelable {
    private int useridx;
    private int albumid;
    private int albumType; /*1--视频 ，2---升级版和图片*/
    private int buyNumber;  /*查看数*/
    private int isBought;   /*是否已经购买 自己会有*/
    private String imgURL;
    private Object phyPath;

    public AlbumListBean() {

    }

    /**
     * Copies the user, album, view count and image URL from the photo info. It sets albumType to 2
     * and isBought to 0 whatever the source holds, and leaves phyPath null.
     */
    public AlbumListBean(BarragePhotoInfo info) {
        this.useridx = info.getUseridx();
        this.albumType = 2;
        this.albumid = info.getAlbumid();
        this.buyNumber = info.getBuyNumber();
        this.isBought = 0;
        this.imgURL = info.getImgurl();
    }

    public int getUseridx() {
        return useridx;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public int getAlbumid() {
        return albumid;
    }

    public void setAlbumid(int albumid) {
        this.albumid = albumid;
    }

    public int getAlbumType() {
        return albumType;
    }

    public void setAlbumType(int albumType) {
        this.albumType = albumType;
    }

    public int getBuyNumber() {
        return buyNumber;
    }

    public void setBuyNumber(int buyNumber) {
        this.buyNumber = buyNumber;
    }

    public int getIsBought() {
        return isBought;
    }

    public void setIsBought(int isBought) {
        this.isBought = isBought;
    }

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public Object getPhyPath() {
        return phyPath;
    }

    public void setPhyPath(Object phyPath) {
        this.phyPath = phyPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format. The Parcel constructor reads the same fields in the same
     * order, so adding or moving a field means changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.useridx);
        dest.writeInt(this.albumid);
        dest.writeInt(this.albumType);
        dest.writeInt(this.buyNumber);
        dest.writeInt(this.isBought);
        dest.writeString(this.imgURL);
    }

    protected AlbumListBean(Parcel in) {
        this.useridx = in.readInt();
        this.albumid = in.readInt();
        this.albumType = in.readInt();
        this.buyNumber = in.readInt();
        this.isBought = in.readInt();
        this.imgURL = in.readString();
    }

    /**
     * Android finds this static field by name when unparcelling, and createFromParcel delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<AlbumListBean> CREATOR = new Parcelable.Creator<AlbumListBean>() {
        @Override
        public AlbumListBean createFromParcel(Parcel source) {
            return new AlbumListBean(source);
        }

        @Override
        public AlbumListBean[] newArray(int size) {
            return new AlbumListBean[size];
        }
    };
}
