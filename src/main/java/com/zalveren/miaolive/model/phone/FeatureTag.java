/*
 * Holds one label that can be attached to an anchor and passed between Android components as a
 * Parcelable. Fields are filled through setters or restored from a Parcel by the protected
 * constructor, which reads them in exactly the order writeToParcel writes them. Identity is the id
 * alone, so two tags with the same id but different names or colors are equal and share a hash
 * code.
 */
package com.zalveren.miaolive.model.phone;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FeatureTag implements Parcelable {
    /**
     * anchortype 0表示女主播 1表示男主播 2声音主播
     */

    private int id;
    private int labelType;
    private String name;
    private String color;
    private String cdate;
    private int num;
    /**
     * Meant to hold one of the ANCHOR_TYPE_ constants below. The annotation has source retention,
     * so nothing checks the value at runtime. There is no setter, so only the Parcel constructor
     * gives it a value other than the default 0 (ANCHOR_TYPE_WOMEN).
     */
    @AnchorType
    private int anchorType;

    @Retention(RetentionPolicy.SOURCE)
    public @interface AnchorType {
    }

    /**
     * 1v1女主播
     */
    public static final int ANCHOR_TYPE_WOMEN = 0;

    /**
     * 1v1男主播
     */
    public static final int ANCHOR_TYPE_MAN = 1;

    /**
     * 1v1声音主播
     */
    public static final int ANCHOR_TYPE_VOICE = 2;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getAnchorType() {
        return anchorType;
    }

    /**
     * Compares only id, consistent with hashCode returning the id itself: a tag with id 7 equals
     * any other FeatureTag with id 7 whatever its other fields. The getClass check makes subclass
     * instances never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FeatureTag that = (FeatureTag) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the parcel format. The Parcel constructor must read the same seven
     * values in the same sequence, or every later field shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.labelType);
        dest.writeString(this.name);
        dest.writeString(this.color);
        dest.writeString(this.cdate);
        dest.writeInt(this.num);
        dest.writeInt(this.anchorType);
    }

    public FeatureTag() {
    }

    protected FeatureTag(Parcel in) {
        this.id = in.readInt();
        this.labelType = in.readInt();
        this.name = in.readString();
        this.color = in.readString();
        this.cdate = in.readString();
        this.num = in.readInt();
        this.anchorType = in.readInt();
    }

    public static final Parcelable.Creator<FeatureTag> CREATOR = new Parcelable.Creator<FeatureTag>() {
        @Override
        public FeatureTag createFromParcel(Parcel source) {
            return new FeatureTag(source);
        }

        @Override
        public FeatureTag[] newArray(int size) {
            return new FeatureTag[size];
        }
    };
}
