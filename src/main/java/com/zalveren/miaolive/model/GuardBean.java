/*
 * Holds one guard row for a list: the user's id, name, picture, contact, gender, level, grade,
 * rank, guard name, star flag, remaining count and expiry text. It also holds a view type and an
 * empty flag, which are set apart from the row data, and getItemType reports the view type so a
 * multi-type list can choose the layout.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.base.MultiTypeItem;

import java.io.Serializable;

public class GuardBean implements Serializable, MultiTypeItem {
    private int viewType;
    private boolean empty;
    private int useridx;
    private int guardRank;
    private int remainTimes;
    private String smallpic;
    private String myName;
    private String contact;
    private int gender;
    private int level;
    private int grade;
    private String guardName;
    private int isStar;
    private String expirationTime;

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * The empty flag is stored as given, and isEmpty returns it without checking whether the other
     * fields hold data.
     */
    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public boolean isEmpty() {
        return empty;
    }

    public int getUseridx() {
        return useridx;
    }

    public int getGuardRank() {
        return guardRank;
    }

    public int getRemainTimes() {
        return remainTimes;
    }

    public String getSmallpic() {
        return smallpic;
    }

    public String getMyName() {
        return myName;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContact() {
        return contact;
    }

    public int getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public int getGrade() {
        return grade;
    }

    public String getGuardName() {
        return guardName;
    }

    public int getIsStar() {
        return isStar;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public int getViewType() {
        return viewType;
    }

    /** The seat layout GuardSeatAdapter picks: the view type. */
    @Override
    public int getItemType() {
        // Returns the same value as getViewType, so a row with no setViewType call reports type 0.
        return viewType;
    }

}
