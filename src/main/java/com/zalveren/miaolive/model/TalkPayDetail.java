/*
 * Plain data holder for one paid talk record. Every field has a getter and setter except cardName,
 * which only has a getter.
 */
package com.zalveren.miaolive.model;

public class TalkPayDetail {

    private int rowNo;
    private int useridx;
    private int giftNum;
    private int coin;
    /**
     * Kept as raw text; no date parsing happens in this class.
     */
    private String addtime;
    private int videoMinutes;
    private String myName;
    private String coverURL;
    private String cardName;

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

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getVideoMinutes() {
        return videoMinutes;
    }

    public void setVideoMinutes(int videoMinutes) {
        this.videoMinutes = videoMinutes;
    }

    public String getMyName() {
        return myName;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public String getCoverURL() {
        return coverURL;
    }

    public void setCoverURL(String coverURL) {
        this.coverURL = coverURL;
    }

    public String getCardName() {
        // Returns an empty string when cardName is unset, so callers never receive null from this
        // getter.
        return cardName == null ? "" : cardName;
    }
}
