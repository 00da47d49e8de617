/*
 * Holds one device video's id, paths, date, duration and picked flag, and flattens them into a
 * Parcel so the object can pass between Android components. writeToParcel writes the six fields in
 * a fixed order, and the Parcel constructor reads them back in that same order. CREATOR is the
 * entry point Android uses to rebuild single instances and arrays from a Parcel.
 */
package com.zalveren.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video on the device: media id, file path, thumbnail path, date, duration (ms), and whether
 * the user picked it.
 */
public class Video implements Parcelable {

    private int id;
    private String path;
    private String coverPath;
    private String date;
    private int duration;
    private boolean selected;

    public Video() {
    }

    /**
     * Reads must follow writeToParcel exactly (int, three strings, int, byte); a field added or
     * reordered on one side only shifts every later value.
     */
    protected Video(Parcel in) {
        id = in.readInt();
        path = in.readString();
        coverPath = in.readString();
        date = in.readString();
        duration = in.readInt();
        selected = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** The duration in ms. */
    public int getDuration() {
        return duration;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeString(coverPath);
        dest.writeString(date);
        dest.writeInt(duration);
        // The boolean travels as one byte, 1 or 0, and the constructor treats any nonzero byte as
        // true.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
