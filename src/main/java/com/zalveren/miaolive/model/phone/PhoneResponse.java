/*
 * Decodes the result of a one-to-one call from a binary buffer and passes it between components as
 * a Parcelable. Two byte-array constructors accept different layouts. The full layout fills every
 * field except nShowVideo. The short layout fills only the two user ids, the result code and
 * nShowVideo. The action field is in neither buffer: it starts at -1 and is set through setAction,
 * yet it does travel in the Parcel. isFromMe checks the sender against the current user returned
 * by User.get().
 */
package com.zalveren.miaolive.model.phone;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.ByteArrayReader;

/**
 * Model of Response of a call.
 */

public class PhoneResponse implements Parcelable {
    /**
     * type ::phoneResponse
     * member.FromIdx  	[]byte       //来源的用户
     * member.ToIdx  		[]byte       //被呼叫用户
     * member.nRet 	[]byte       //呼叫结果状态：0x01被叫方接受，0x02拒绝，0x03主动挂断
     * member.nShowVideo 	[]byte       //	0： 不显示直播间   1： 显示直播间
     * member.nMinutes  	    []byte       //	免费聊天时长（s）
     * member.nCash      	[]byte       //	1v1聊天花费猫币数（通话超过1分钟有效）
     * member.nCount		 []byte		//1v1免费聊天次数（超过1次，则不能免费聊天）
     * member.orderId		[]byte		//订单号
     * member.state		[]byte	        //红娘推荐状态  1未读 2已读 3未通过 4已过期
     * member.cardChatMinutes []byte   //可赠送免费聊天次数
     * member.videoType	[]byte               //判断免费聊天30秒后流断，主播是否在一场争抢多人的视频中
     * member.cardId		[]byte                 //本次通话所用次卡
     * member.caSharedCard   []byte               //是否可分享次卡
     */
    private int fromIdx;
    private int toIdx;
    private int nRet;
    private int nShowVideo;
    private int nMinutes;
    private int nCash;
    private int nCount;
    private long orderId;
    private int state;
    private int cardChatMinutes;
    private int videoType;
    private int cardId;
    private int canSharedCard;

    /**
     * Compare these against getnRet() to tell how the call ended.
     */
    public static final int ANSWER = 1;
    public static final int REFUSED = 2;
    public static final int HAND_UP = 3;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fourteen values, with action placed between videoType and cardId. The Parcel
     * constructor reads them in this same order, so any change here must be mirrored there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.fromIdx);
        dest.writeInt(this.toIdx);
        dest.writeInt(this.nRet);
        dest.writeInt(this.nShowVideo);
        dest.writeInt(this.nMinutes);
        dest.writeInt(this.nCash);
        dest.writeInt(this.nCount);
        dest.writeLong(this.orderId);
        dest.writeInt(this.state);
        dest.writeInt(this.cardChatMinutes);
        dest.writeInt(this.videoType);
        dest.writeInt(this.action);
        dest.writeInt(this.cardId);
        dest.writeInt(this.canSharedCard);
    }

    protected PhoneResponse(Parcel in) {
        this.fromIdx = in.readInt();
        this.toIdx = in.readInt();
        this.nRet = in.readInt();
        this.nShowVideo = in.readInt();
        this.nMinutes = in.readInt();
        this.nCash = in.readInt();
        this.nCount = in.readInt();
        this.orderId = in.readLong();
        this.state = in.readInt();
        this.cardChatMinutes = in.readInt();
        this.videoType = in.readInt();
        this.action = in.readInt();
        this.cardId = in.readInt();
        this.canSharedCard = in.readInt();
    }

    public static final Creator<PhoneResponse> CREATOR = new Creator<PhoneResponse>() {
        @Override
        public PhoneResponse createFromParcel(Parcel source) {
            return new PhoneResponse(source);
        }

        @Override
        public PhoneResponse[] newArray(int size) {
            return new PhoneResponse[size];
        }
    };

    /**
     * Full layout, 52 bytes: six 4-byte ints at offsets 0 to 20, then the 8-byte orderId at 24,
     * which pushes state to 32, then five more ints at 32 to 48. nShowVideo is not part of this
     * layout and stays 0.
     */
    public PhoneResponse(byte[] buffer) {
        this.fromIdx = ByteArrayReader.readInt(buffer, 0);
        this.toIdx = ByteArrayReader.readInt(buffer, 4);
        this.nRet = ByteArrayReader.readInt(buffer, 8);
        this.nMinutes = ByteArrayReader.readInt(buffer, 12);
        this.nCash = ByteArrayReader.readInt(buffer, 16);
        this.nCount = ByteArrayReader.readInt(buffer, 20);
        this.orderId = ByteArrayReader.readLong(buffer, 24);
        this.state = ByteArrayReader.readInt(buffer, 32);
        this.cardChatMinutes = ByteArrayReader.readInt(buffer, 36);
        this.videoType = ByteArrayReader.readInt(buffer, 40);
        this.cardId = ByteArrayReader.readInt(buffer, 44);
        this.canSharedCard = ByteArrayReader.readInt(buffer, 48);
    }

    /**
     * Short layout: here offset 12 holds nShowVideo rather than nMinutes. The int argument only
     * selects this overload. All other fields keep their defaults: 0, and -1 for action.
     */
    public PhoneResponse(byte[] buffer, int flag) {
        this.fromIdx = ByteArrayReader.readInt(buffer, 0);
        this.toIdx = ByteArrayReader.readInt(buffer, 4);
        this.nRet = ByteArrayReader.readInt(buffer, 8);
        this.nShowVideo = ByteArrayReader.readInt(buffer, 12);
    }

    public int getnRet() {
        return nRet;
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public int getToIdx() {
        return toIdx;
    }

    public int getState() {
        return state;
    }

    /**
     * Starts at -1 because field initializers run before either constructor body. The Parcel
     * constructor then overwrites it with the parceled value.
     */
    private int action = -1;

    public void setAction(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    /**
     * Reads User.get() on each call, so the result reflects whoever is the current user at that
     * moment, not at decode time.
     */
    public boolean isFromMe() {
        return fromIdx == User.get().getIdx();
    }

    public int getnMinutes() {
        return nMinutes;
    }

    public void setnMinutes(int nMinutes) {
        this.nMinutes = nMinutes;
    }

    public int getnCash() {
        return nCash;
    }

    public void setnCash(int nCash) {
        this.nCash = nCash;
    }

    public int getnCount() {
        return nCount;
    }

    public void setnCount(int nCount) {
        this.nCount = nCount;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getnShowVideo() {
        return nShowVideo;
    }

    public void setnShowVideo(int nShowVideo) {
        this.nShowVideo = nShowVideo;
    }

    public int getCardChatMinutes() {
        return cardChatMinutes;
    }

    public int getVideoType() {
        return videoType;
    }

    public int getCardId() {
        return cardId;
    }

    public int getCanSharedCard() {
        return canSharedCard;
    }

    /**
     * Any positive canSharedCard counts as shareable, so 1 and 2 both return true while 0 or
     * negatives return false.
     */
    public boolean isShare() {
        return getCanSharedCard() > 0;
    }
}
