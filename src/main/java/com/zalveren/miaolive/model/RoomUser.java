/*
 * Describes one user as seen in a room, whether in the audience, asking for a seat or sitting on a
 * voice seat, and fills it from three fixed-size byte records, from a Parcel, or field by field
 * through setters. Identity is idx alone: equals and hashCode use only it, and Room finds,
 * replaces and removes users by it. Room orders its user list by led, then guardlevel, then level,
 * and its anchor list by nIndex. writeToParcel and the Parcel constructor must keep the same field
 * order, since a Parcel carries no field names.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalveren.miaolive.util.ByteUtils;

import java.io.Serializable;
import java.util.Date;

public class RoomUser implements Serializable, Parcelable {
    private String photo;
    /**
     * Sole identity of the user: equals and hashCode use it, and Room's lookups, replacements and
     * removals match on it.
     */
    private int idx;
    private int sex;
    private String nickname;
    private String sign;
    private int fansNum;
    private int platform;
    /**
     * Third sort key in Room.sortUserListByWeight, after led and guardlevel, higher first.
     */
    private int level;
    private String unReadLiveData;
    private int unreadCount;
    private int invisible;
    /**
     * First sort key in Room.sortUserListByWeight: a higher led puts the user ahead whatever its
     * guard level or level.
     */
    private int led;
    private int rareIdx;
    private int picFrameEffect;
    private boolean publicMic;
    private String liveFlv;
    private int online;
    /**
     * A long here, while fillVoiceRoomBuffer takes it through readInt from the 4-byte slot at
     * offset 36.
     */
    private long cashCount;
    private int babyCount;
    private UserEnterInfo enterInfo;
    private String fromChannel;
    private int grandLevel;
    private int starLevel;
    private int potential;
    private int followNum;
    private String recentContent;
    private Date chatTime;
    /**
     * Separate from idx and not part of equals, so two users with the same idx but different
     * userIdx compare equal.
     */
    private int userIdx;
    private int phoneType;
    private boolean audioOn;
    private boolean lock;
    private int carsid;
    /**
     * Public like nIndex, so code may write it without setbShowVideo.
     */
    public int bShowVideo;
    private int bossStatus;
    private int bossIndex;
    /**
     * Second sort key in Room.sortUserListByWeight; Room.resortUserListByWeight overwrites it from
     * a guard purchase before re-sorting.
     */
    private int guardlevel;
    private int isNewUser;
    /**
     * Seat number: Room.sortAnchorList orders anchors by it and the empty-seat constructor keeps
     * it; in an up-mic request it holds the seat asked for.
     */
    public int nIndex;
    private int enterEffectId;
    private boolean talk;
    private String bossSvgaUrl;
    private String topPhoto;
    private String imId;
    private boolean miaoliveAnchor;
    private long dayCash;
    private int pwd;
    private int inAnchorId;
    private int carType;
    /**
     * Written and read with writeValue and readValue, so it may be null in the Parcel.
     */
    private GuardLevel guardLevelInfo;

    /**
     * Leaves every field at its default of 0, false or null, so idx is 0 until set.
     */
    public RoomUser() {
    }

    /**
     * An empty voice seat (no user, idx 0) that keeps the seat's number, lock, audio and boss
     * state (VoiceTalkFragment.updateSeatUser, when its user leaves the seat).
     */
    public RoomUser(int nIndex, boolean lock, boolean audioOn, int bossStatus, String bossSvgaUrl, int bossIndex) {
        // idx stays 0, so equals treats any two empty seats as the same user and both hash to 0.
        this.nIndex = nIndex;
        this.lock = lock;
        this.audioOn = audioOn;
        this.bossStatus = bossStatus;
        this.bossSvgaUrl = bossSvgaUrl;
        this.bossIndex = bossIndex;
    }

    public String getPhoto() {
        return photo;
    }

    public int getIdx() {
        return idx;
    }

    public int getSex() {
        return sex;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSign() {
        return sign;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getPlatform() {
        return platform;
    }

    public int getLevel() {
        return level;
    }

    public String getUnReadLiveData() {
        return unReadLiveData;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getInvisible() {
        return invisible;
    }

    public int getLed() {
        return led;
    }

    public int getRareIdx() {
        return rareIdx;
    }

    public int getPicFrameEffect() {
        return picFrameEffect;
    }

    public boolean isPublicMic() {
        return publicMic;
    }

    public String getLiveFlv() {
        return liveFlv;
    }

    public int getOnline() {
        return online;
    }

    public long getCashCount() {
        return cashCount;
    }

    public UserEnterInfo getEnterInfo() {
        return enterInfo;
    }

    public String getFromChannel() {
        return fromChannel;
    }

    public int getGrandLevel() {
        return grandLevel;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public int getPotential() {
        return potential;
    }

    public int getFollowNum() {
        return followNum;
    }

    public String getRecentContent() {
        return recentContent;
    }

    public Date getChatTime() {
        return chatTime;
    }

    public void setRecentContent(String recentContent) {
        this.recentContent = recentContent;
    }

    /**
     * Changing idx changes equals and hashCode, so it must not change while the user is a key in a
     * HashSet or HashMap.
     */
    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setChatTime(Date chatTime) {
        this.chatTime = chatTime;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public int getPhoneType() {
        return phoneType;
    }

    public boolean isAudioOn() {
        return audioOn;
    }

    public boolean isLock() {
        return lock;
    }

    public int getCarsid() {
        return carsid;
    }

    public void setbShowVideo(int bShowVideo) {
        this.bShowVideo = bShowVideo;
    }

    public int getBossStatus() {
        return bossStatus;
    }

    public void setBossIndex(int bossIndex) {
        this.bossIndex = bossIndex;
    }

    public int getGuardlevel() {
        return guardlevel;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setLed(int led) {
        this.led = led;
    }

    public int getnIndex() {
        return nIndex;
    }

    public void setEnterInfo(UserEnterInfo enterInfo) {
        this.enterInfo = enterInfo;
    }

    public int getEnterEffectId() {
        return enterEffectId;
    }

    public void setTalk(boolean talk) {
        this.talk = talk;
    }

    public int getBossIndex() {
        return bossIndex;
    }

    /** Photo of the user's top contributor, shown on its seat. */
    /** The user's "baby" (pet) count shown on its seat. */
    public int getBabyCount() {
        return babyCount;
    }

    public void setBabyCount(int babyCount) {
        this.babyCount = babyCount;
    }

    public String getTopPhoto() {
        return topPhoto;
    }

    public void setTopPhoto(String topPhoto) {
        this.topPhoto = topPhoto;
    }

    public String getBossSvgaUrl() {
        return bossSvgaUrl;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setAudioOn(boolean audioOn) {
        this.audioOn = audioOn;
    }

    public void setBossStatus(int bossStatus) {
        this.bossStatus = bossStatus;
    }

    public void setBossSvgaUrl(String bossSvgaUrl) {
        this.bossSvgaUrl = bossSvgaUrl;
    }

    public boolean isTalk() {
        return talk;
    }

    public String getImId() {
        return imId;
    }

    public boolean isMiaoliveAnchor() {
        return miaoliveAnchor;
    }

    public void setInvisible(int invisible) {
        this.invisible = invisible;
    }

    public void setPotential(int potential) {
        this.potential = potential;
    }

    public long getDayCash() {
        return dayCash;
    }

    public int getPwd() {
        return pwd;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setGrandLevel(int grandLevel) {
        this.grandLevel = grandLevel;
    }

    public void setInAnchorId(int inAnchorId) {
        this.inAnchorId = inAnchorId;
    }

    public void setFromChannel(String fromChannel) {
        this.fromChannel = fromChannel;
    }

    /**
     * After a seat number changes, Room.sortAnchorList has to run again for the anchor order to
     * follow.
     */
    public void setnIndex(int nIndex) {
        this.nIndex = nIndex;
    }

    public void setCashCount(long cashCount) {
        this.cashCount = cashCount;
    }

    public void setRareIdx(int rareIdx) {
        this.rareIdx = rareIdx;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setCarsid(int carsid) {
        this.carsid = carsid;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public void setGuardLevelInfo(GuardLevel guardLevelInfo) {
        this.guardLevelInfo = guardLevelInfo;
    }

    /**
     * Voice-room audience record (31005, 31009), 348 bytes: idx, level, grandLevel, sex, led,
     * invisible, platform (7 ints), nickname 64, photo 256.
     */
    public void fillVoiceRoomUserBuffer(byte[] b) {
        // Offsets step by 4 for the seven ints, 0 to 24, so nickname starts at 28 and runs to 91,
        // and photo starts at 92; 92 + 256 = 348, the record size. Fields outside the record keep
        // their old values.
        idx = ByteUtils.readInt(b, 0);
        level = ByteUtils.readInt(b, 4);
        grandLevel = ByteUtils.readInt(b, 8);
        sex = ByteUtils.readInt(b, 12);
        led = ByteUtils.readInt(b, 16);
        invisible = ByteUtils.readInt(b, 20);
        platform = ByteUtils.readInt(b, 24);
        nickname = ByteUtils.readString(b, 28, 64);
        photo = ByteUtils.readString(b, 92, 256);
    }

    /**
     * Up-mic request record (31020, 31021), 340 bytes: idx, level, grandLevel, sex, nIndex (the
     * seat asked for), nickname 64, photo 256.
     */
    public void upMicVoiceQuestUser(byte[] b) {
        idx = ByteUtils.readInt(b, 0);
        level = ByteUtils.readInt(b, 4);
        grandLevel = ByteUtils.readInt(b, 8);
        sex = ByteUtils.readInt(b, 12);
        // Offset 16 is led in the audience record but the seat index here, so the two records
        // cannot share one reader.
        nIndex = ByteUtils.readInt(b, 16);
        nickname = ByteUtils.readString(b, 20, 64);
        // 20 + 64 = 84 puts photo right after the nickname, and 84 + 256 = 340 ends the record.
        photo = ByteUtils.readString(b, 84, 256);
    }

    /**
     * Voice-room mic seat record (31004), 616 bytes: idx, nIndex, audioOn (1/0), lock (1/0),
     * bossStatus, level, grandLevel, sex, led, cashCount (10 ints), nickname 64, photo 256,
     * bossSvgaUrl 256.
     */
    public void fillVoiceRoomBuffer(byte[] b) {
        // Ten ints fill offsets 0 to 39, nickname 40 to 103, photo 104 to 359 and bossSvgaUrl 360
        // to 615, giving 616 bytes.
        idx = ByteUtils.readInt(b, 0);
        nIndex = ByteUtils.readInt(b, 4);
        // Only the value 1 means on; 0, 2 or -1 all give false, and lock below follows the same
        // rule.
        audioOn = ByteUtils.readInt(b, 8) == 1;
        lock = ByteUtils.readInt(b, 12) == 1;
        bossStatus = ByteUtils.readInt(b, 16);
        level = ByteUtils.readInt(b, 20);
        grandLevel = ByteUtils.readInt(b, 24);
        sex = ByteUtils.readInt(b, 28);
        led = ByteUtils.readInt(b, 32);
        cashCount = ByteUtils.readInt(b, 36);
        nickname = ByteUtils.readString(b, 40, 64);
        photo = ByteUtils.readString(b, 104, 256);
        // Fields not in this record, such as invisible or guardlevel, keep what they held before
        // the call.
        bossSvgaUrl = ByteUtils.readString(b, 360, 256);
    }

    /** Users are the same when their idx is. */
    @Override
    public boolean equals(Object o) {
        // Matches only idx, and instanceof makes a null argument false; through this,
        // ArrayList.remove in Room.removeAnchor drops the first entry with the same idx even when
        // it is a different object.
        return o instanceof RoomUser && ((RoomUser) o).idx == idx;
    }

    @Override
    public int hashCode() {
        // Returns idx itself, matching equals: every user with idx 7 hashes to 7 whatever its
        // other fields.
        return idx;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setUnReadLiveData(String unReadLiveData) {
        this.unReadLiveData = unReadLiveData;
    }

    public void setPicFrameEffect(int picFrameEffect) {
        this.picFrameEffect = picFrameEffect;
    }

    public void setPublicMic(boolean publicMic) {
        this.publicMic = publicMic;
    }

    public void setLiveFlv(String liveFlv) {
        this.liveFlv = liveFlv;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public void setPhoneType(int phoneType) {
        this.phoneType = phoneType;
    }

    public int getbShowVideo() {
        return bShowVideo;
    }

    /**
     * Does not re-sort Room's list; Room.resortUserListByWeight calls sortUserListByWeight after
     * setting it.
     */
    public void setGuardlevel(int guardlevel) {
        this.guardlevel = guardlevel;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setEnterEffectId(int enterEffectId) {
        this.enterEffectId = enterEffectId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setMiaoliveAnchor(boolean miaoliveAnchor) {
        this.miaoliveAnchor = miaoliveAnchor;
    }

    public void setDayCash(long dayCash) {
        this.dayCash = dayCash;
    }

    public void setPwd(int pwd) {
        this.pwd = pwd;
    }

    public int getInAnchorId() {
        return inAnchorId;
    }

    public int getCarType() {
        return carType;
    }

    public GuardLevel getGuardLevelInfo() {
        return guardLevelInfo;
    }

    /**
     * Reads in the same order writeToParcel writes, field for field; babyCount and topPhoto come
     * last on both sides, and a field added to one side only shifts every later read.
     */
    protected RoomUser(Parcel in) {
        photo = in.readString();
        idx = in.readInt();
        sex = in.readInt();
        nickname = in.readString();
        sign = in.readString();
        fansNum = in.readInt();
        platform = in.readInt();
        level = in.readInt();
        unReadLiveData = in.readString();
        unreadCount = in.readInt();
        invisible = in.readInt();
        led = in.readInt();
        rareIdx = in.readInt();
        picFrameEffect = in.readInt();
        // A boolean comes back from one byte; any nonzero byte is true.
        publicMic = in.readByte() != 0;
        liveFlv = in.readString();
        online = in.readInt();
        cashCount = in.readLong();
        // readValue needs a class loader to rebuild the object, here RoomUser's; a null written by
        // writeValue reads back as null.
        enterInfo = (UserEnterInfo) in.readValue(RoomUser.class.getClassLoader());
        fromChannel = in.readString();
        grandLevel = in.readInt();
        starLevel = in.readInt();
        potential = in.readInt();
        followNum = in.readInt();
        recentContent = in.readString();
        // Restored the same way, so a null chatTime stays null.
        chatTime = (Date) in.readValue(RoomUser.class.getClassLoader());
        userIdx = in.readInt();
        phoneType = in.readInt();
        audioOn = in.readByte() != 0;
        lock = in.readByte() != 0;
        carsid = in.readInt();
        bShowVideo = in.readInt();
        bossStatus = in.readInt();
        bossIndex = in.readInt();
        guardlevel = in.readInt();
        isNewUser = in.readInt();
        nIndex = in.readInt();
        enterEffectId = in.readInt();
        talk = in.readByte() != 0;
        bossSvgaUrl = in.readString();
        imId = in.readString();
        miaoliveAnchor = in.readByte() != 0;
        dayCash = in.readLong();
        pwd = in.readInt();
        inAnchorId = in.readInt();
        carType = in.readInt();
        guardLevelInfo = (GuardLevel) in.readValue(RoomUser.class.getClassLoader());
        babyCount = in.readInt();
        topPhoto = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the layout the Parcel constructor reads; reorder both or
        // neither.
        dest.writeString(photo);
        dest.writeInt(idx);
        dest.writeInt(sex);
        dest.writeString(nickname);
        dest.writeString(sign);
        dest.writeInt(fansNum);
        dest.writeInt(platform);
        dest.writeInt(level);
        dest.writeString(unReadLiveData);
        dest.writeInt(unreadCount);
        dest.writeInt(invisible);
        dest.writeInt(led);
        dest.writeInt(rareIdx);
        dest.writeInt(picFrameEffect);
        // publicMic goes out as 1 or 0 in a single byte.
        dest.writeByte((byte) (publicMic ? 1 : 0));
        dest.writeString(liveFlv);
        dest.writeInt(online);
        dest.writeLong(cashCount);
        dest.writeValue(enterInfo);
        dest.writeString(fromChannel);
        dest.writeInt(grandLevel);
        dest.writeInt(starLevel);
        dest.writeInt(potential);
        dest.writeInt(followNum);
        dest.writeString(recentContent);
        dest.writeValue(chatTime);
        dest.writeInt(userIdx);
        dest.writeInt(phoneType);
        dest.writeByte((byte) (audioOn ? 1 : 0));
        dest.writeByte((byte) (lock ? 1 : 0));
        dest.writeInt(carsid);
        dest.writeInt(bShowVideo);
        dest.writeInt(bossStatus);
        dest.writeInt(bossIndex);
        dest.writeInt(guardlevel);
        dest.writeInt(isNewUser);
        dest.writeInt(nIndex);
        dest.writeInt(enterEffectId);
        dest.writeByte((byte) (talk ? 1 : 0));
        dest.writeString(bossSvgaUrl);
        dest.writeString(imId);
        dest.writeByte((byte) (miaoliveAnchor ? 1 : 0));
        dest.writeLong(dayCash);
        dest.writeInt(pwd);
        dest.writeInt(inAnchorId);
        dest.writeInt(carType);
        dest.writeValue(guardLevelInfo);
        dest.writeInt(babyCount);
        dest.writeString(topPhoto);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the parceled contents.
        return 0;
    }

    /**
     * Parcelable requires a public static field named CREATOR; Android uses it to rebuild RoomUser
     * objects and arrays of them.
     */
    public static final Creator<RoomUser> CREATOR = new Creator<RoomUser>() {
        @Override
        public RoomUser createFromParcel(Parcel in) {
            return new RoomUser(in);
        }

        @Override
        public RoomUser[] newArray(int size) {
            // Gives an array of nulls of the requested size for the framework to fill.
            return new RoomUser[size];
        }
    };
}
