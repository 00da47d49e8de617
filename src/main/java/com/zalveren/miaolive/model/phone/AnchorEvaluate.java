/*
 * An evaluation record that can also serve as a header row in a mixed list. Records carrying
 * addtime report item type 0, while header rows built with the String constructor have no addtime
 * and report type 1. getHeadDate returns the header's own date when set, and otherwise derives one
 * from addtime through TimeFormatter.split. headDate is marked @Expose, which only affects a Gson
 * instance configured to honor that annotation.
 */
package com.zalveren.miaolive.model.phone;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.zalveren.miaolive.base.MultiTypeItem;
import com.zalveren.miaolive.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class AnchorEvaluate implements MultiTypeItem {

    private int rowNo;
    private int useridx;
    private int talkTime;
    private int feelState;
    private String addtime;
    private String myName;
    private String smallPic;
    private String cardName;
    private List<FeatureTag> userEvaluationLabel;

    @Expose
    private String headDate;

    public AnchorEvaluate(String headDate) {
        this.headDate = headDate;
    }

    public int getRowNo() {
        return rowNo;
    }

    public void setRowNo(int rowNo) {
        this.rowNo = rowNo;
    }

    public int getUseridx() {
        return useridx;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public int getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(int talkTime) {
        this.talkTime = talkTime;
    }

    public int getFeelState() {
        return feelState;
    }

    public void setFeelState(int feelState) {
        this.feelState = feelState;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getMyName() {
        return myName;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public List<FeatureTag> getUserEvaluationLabel() {
        // A null list yields a new empty list on each call, so changes made to the returned list
        // are not kept.
        return userEvaluationLabel == null ? new ArrayList<>() : userEvaluationLabel;
    }

    public void setUserEvaluationLabel(List<FeatureTag> userEvaluationLabel) {
        this.userEvaluationLabel = userEvaluationLabel;
    }

    public String getHeadDate() {
        // A null or empty headDate falls back to the first element that TimeFormatter.split
        // returns for addtime.
        if (!TextUtils.isEmpty(headDate)) {
            return headDate;
        }
        return TimeFormatter.split(addtime)[0];
    }

    public void setHeadDate(String headDate) {
        this.headDate = headDate;
    }

    @Override
    public int getItemType() {
        // A null addtime marks a header row (1); any non-null value, even an empty string, marks a
        // record (0).
        return addtime == null ? 1 : 0;
    }

    public String getCardName() {
        return cardName;
    }
}
