/*
 * A photo that can travel in an Intent or Bundle as a Parcelable; equality and hash go by path
 * only.
 */
package com.zalveren.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo on the device: media id, file path, date taken, and whether the user picked it.
 */
public class PhotoItem implements Parcelable {

    private int id;
    private String path;
    private String date;
    private boolean selected;

    public PhotoItem(int id, String path, String date) {
        this.id = id;
        this.path = path;
        this.date = date;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; changing one order without the
     * other mixes up the fields.
     */
    protected PhotoItem(Parcel in) {
        id = in.readInt();
        path = in.readString();
        date = in.readString();
        selected = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getDate() {
        return date;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Photos are the same when their paths are. */
    @Override
    public boolean equals(Object o) {
        return o instanceof PhotoItem && path != null && path.equals(((PhotoItem) o).path);
    }

    /**
     * Path-based to match equals, so the same photo with a different selected flag counts as the
     * same in lists and sets.
     */
    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as id, path, date, then selected as a byte 1 or 0.
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeString(date);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used when a parcel is read back, for example by getParcelableArrayListExtra on the picker's
     * result.
     */
    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel in) {
            return new PhotoItem(in);
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };
}
