/*
 * One row of the room lists, holding one of several kinds told apart by itemType: a live anchor, a
 * multi-person or voice room, an ad, a home tab, a game, a text row or an empty row. Each wrapping
 * constructor sets itemType and copies the wrapped item's room id, server id, name, pictures, flv
 * and count into the shared fields, so list code can read rooms of different kinds the same way.
 * The wrapped item is also kept for its other values. It is a BaseNode without children and is
 * Serializable. It is also Parcelable, through a constructor and writeToParcel that must handle
 * the fields in the same order.
 */
package com.tg.base.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.chad.library.adapter.base.entity.node.BaseNode;
import java.io.Serializable;
import java.util.List;

public class Anchor extends BaseNode implements Serializable, Parcelable {
    /**
     * These are the itemType values. The default int 0 equals TYPE_ANCHOR, so a row built with the
     * no-argument constructor counts as a live anchor until setItemType or a local type setter
     * changes it.
     */
    public static final int TYPE_ANCHOR = 0;
    public static final int TYPE_MULTIPLAY = 1;
    public static final int TYPE_VOICE = 2;
    public static final int TYPE_ADVERTISEMENT = 3;
    /** A home tab's row in the hot list (HotAnchorFragment.onAnchorClick case 4). */
    public static final int TYPE_HOME_TAB = 4;
    /** A game's row in the hot list (HotAnchorFragment.onAnchorClick case 7). */
    public static final int TYPE_GAME = 7;
    /**
     * TYPE_STRING and TYPE_EMPTY are set by setLocalStringType and setLocalEmptyType, which also
     * store the row's resource.
     */
    public static final int TYPE_STRING = 5;
    public static final int TYPE_EMPTY = 6;
    /**
     * The fields below are shared by every row kind. A wrapping constructor fills only the ones
     * its source has; the rest keep 0, false or null.
     */
    private String flv;
    private int roomId;
    private int serverId;
    private int userIdx;
    private int starLevel;
    /**
     * voiceItem, multiplay, advertisement, homeTab and hotGame hold the wrapped object itself, not
     * a copy. The copied scalar fields do not follow later changes made to it.
     */
    private VoiceItem voiceItem;
    private Multiplay multiplay;
    private int gameid;
    private String icon;
    private String bigPic;
    private LabelVo labelVo;
    private int anchorLevel;
    private int isSign;
    private String anchorName;
    private String familyName;
    private String area;
    private int totalNum;
    private String nationFlag;
    private boolean hasPwd;
    private int newFlag;
    private int distance;
    private String smallPic1;
    private Advertisement advertisement;
    private HomeTab homeTab;
    private HotListGame hotGame;
    private boolean liveManager;
    private String smallPic;
    private int gender;
    private String sign;
    private int userId;
    private String randomPic;
    /**
     * itemType chooses the row's kind among the TYPE_ constants. isLoopRoomType, isAdvertisement
     * and isLocalStringType all test it.
     */
    private int itemType;
    /**
     * localStringType is only read meaningfully when itemType is TYPE_STRING; localEmptyType
     * likewise only for TYPE_EMPTY.
     */
    private int localStringType;
    private int localEmptyType;
    private int lianMaiStatus;
    private int babyCount;

    /**
     * Starts with itemType 0 (TYPE_ANCHOR). The fields are then filled through the setters.
     */
    public Anchor() {
    }

    /** The room an ad opens (a live anchor's room). */
    public Anchor(AdInfo adInfo) {
        // The row becomes a plain anchor row, so isLoopRoomType holds and isAdvertisement is
        // false. The ad image serves as both bigPic and smallPic, while anchorName, flv and
        // totalNum stay unset.
        this.itemType = TYPE_ANCHOR;
        this.roomId = adInfo.getRoomId();
        this.serverId = adInfo.getServerId();
        this.userIdx = adInfo.getUserIdx();
        this.bigPic = adInfo.getImageUrl();
        this.smallPic = adInfo.getImageUrl();
    }

    public Anchor(Advertisement advertisement) {
        // roomid and gameid are copied, so isLegal passes when roomid is above 0. advertisement
        // stays set, which keeps isAdvertisement true even if setItemType later changes the kind.
        this.itemType = TYPE_ADVERTISEMENT;
        this.advertisement = advertisement;
        this.roomId = advertisement.getRoomid();
        this.gameid = advertisement.getGameid();
        this.smallPic = advertisement.getSmallPic();
    }

    public Anchor(HotListGame hotGame) {
        // Only the big picture is copied. roomId and userIdx stay 0, so isLegal is false and the
        // row is never a loop room.
        this.itemType = TYPE_GAME;
        this.hotGame = hotGame;
        this.bigPic = hotGame.getBigpic();
    }

    public Anchor(Multiplay multiplay) {
        // roomPic fills both bigPic and smallPic, and allNum becomes totalNum. userIdx stays 0, so
        // isLegal depends only on roomid being above 0.
        this.itemType = TYPE_MULTIPLAY;
        this.multiplay = multiplay;
        this.roomId = multiplay.getRoomid();
        this.serverId = multiplay.getServerid();
        this.anchorName = multiplay.getRoomName();
        this.bigPic = multiplay.getRoomPic();
        this.smallPic = multiplay.getRoomPic();
        this.flv = multiplay.getFlv();
        this.totalNum = multiplay.getAllNum();
    }

    public Anchor(VoiceItem voiceItem) {
        // This uses the same mapping as the Multiplay constructor, read from the voice room's
        // getters.
        this.itemType = TYPE_VOICE;
        this.voiceItem = voiceItem;
        this.roomId = voiceItem.getRoomId();
        this.serverId = voiceItem.getServerId();
        this.anchorName = voiceItem.getRoomName();
        this.bigPic = voiceItem.getRoomPic();
        this.smallPic = voiceItem.getRoomPic();
        this.flv = voiceItem.getFlv();
        this.totalNum = voiceItem.getAllNum();
    }

    public void setFlv(String flv) {
        this.flv = flv;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public VoiceItem getVoiceItem() {
        return voiceItem;
    }

    public void setVoiceItem(VoiceItem voiceItem) {
        this.voiceItem = voiceItem;
    }

    public void setMultiplay(Multiplay multiplay) {
        this.multiplay = multiplay;
    }

    public Multiplay getMultiplay() {
        return multiplay;
    }

    public int getGameid() {
        return gameid;
    }

    public String getIcon() {
        return icon;
    }

    public String getBigPic() {
        return bigPic;
    }

    public LabelVo getLabelVo() {
        return labelVo;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public int getIsSign() {
        return isSign;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getArea() {
        return area;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getNationFlag() {
        return nationFlag;
    }

    public boolean isHasPwd() {
        return hasPwd;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public int getNewFlag() {
        return newFlag;
    }

    public int getDistance() {
        return distance;
    }

    public String getSmallPic1() {
        return smallPic1;
    }

    public void setAdvertisement(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    public HomeTab getHomeTab() {
        return homeTab;
    }

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    public HotListGame getHotGame() {
        return hotGame;
    }

    public void setHomeTab(HomeTab homeTab) {
        this.homeTab = homeTab;
    }

    public String getFlv() {
        return flv;
    }

    public boolean isLiveManager() {
        return liveManager;
    }

    public void setLiveManager(boolean liveManager) {
        this.liveManager = liveManager;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setRandomPic(String randomPic) {
        this.randomPic = randomPic;
    }

    public String getRandomPic() {
        return randomPic;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public int getLocalStringType() {
        return localStringType;
    }

    public int getLocalEmptyType() {
        return localEmptyType;
    }

    public int getLianMaiStatus() {
        return lianMaiStatus;
    }

    public void setLianMaiStatus(int lianMaiStatus) {
        this.lianMaiStatus = lianMaiStatus;
    }

    public int getBabyCount() {
        return babyCount;
    }

    public void setBabyCount(int babyCount) {
        this.babyCount = babyCount;
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public int getGender() {
        return gender;
    }

    public String getSign() {
        return sign;
    }

    public int getUserId() {
        return userId;
    }


    /** Enough to open a room: a room id or an anchor idx. */
    public boolean isLegal() {
        // For example, roomId 0 with userIdx 5 is legal, while both at 0 or below is not.
        return roomId > 0 || userIdx > 0;
    }

    /** Rooms the room screen can slide between: live anchors, multi-person and voice rooms. */
    public boolean isLoopRoomType() {
        // Ad, home tab, game, text and empty rows are excluded.
        return itemType == TYPE_ANCHOR || itemType == TYPE_MULTIPLAY || itemType == TYPE_VOICE;
    }

    /**
     * True for an ad row, or for any row given an Advertisement through setAdvertisement, even one
     * still typed TYPE_ANCHOR.
     */
    public boolean isAdvertisement() {
        return itemType == TYPE_ADVERTISEMENT || advertisement != null;
    }

    /** A list row that only shows a text (string resource). */
    public void setLocalStringType(int localStringType) {
        // Setting the resource also switches the kind. A later setItemType changes the kind but
        // leaves localStringType in place.
        this.itemType = TYPE_STRING;
        this.localStringType = localStringType;
    }

    /**
     * Only itemType is checked, so a text row whose resource is 0 still counts.
     */
    public boolean isLocalStringType() {
        return itemType == TYPE_STRING;
    }

    /** A list row that shows the empty view (string resource of its text). */
    public void setLocalEmptyType(int localEmptyType) {
        // Setting the resource also switches itemType to TYPE_EMPTY, overriding whatever kind the
        // row had.
        this.itemType = TYPE_EMPTY;
        this.localEmptyType = localEmptyType;
    }

    /** A list entry without children. */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }


    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field on one side without the other shifts every later read. Booleans travel as one byte,
     * where any non-zero value means true.
     */
    protected Anchor(Parcel in) {
        flv = in.readString();
        roomId = in.readInt();
        serverId = in.readInt();
        userIdx = in.readInt();
        starLevel = in.readInt();
        // The nested items are Serializable, not Parcelable, so writeValue serializes them.
        // Reading with Anchor's class loader lets their classes be found again.
        voiceItem = (VoiceItem) in.readValue(Anchor.class.getClassLoader());
        multiplay = (Multiplay) in.readValue(Anchor.class.getClassLoader());
        gameid = in.readInt();
        icon = in.readString();
        bigPic = in.readString();
        // LabelVo goes through readSerializable to match writeSerializable. Mixing it with
        // readValue, which expects a type tag first, would misread the parcel.
        labelVo = (LabelVo) in.readSerializable();
        anchorLevel = in.readInt();
        isSign = in.readInt();
        anchorName = in.readString();
        familyName = in.readString();
        area = in.readString();
        totalNum = in.readInt();
        nationFlag = in.readString();
        hasPwd = in.readByte() != 0;
        newFlag = in.readInt();
        distance = in.readInt();
        smallPic1 = in.readString();
        advertisement = (Advertisement) in.readValue(Anchor.class.getClassLoader());
        homeTab = (HomeTab) in.readValue(Anchor.class.getClassLoader());
        hotGame = (HotListGame) in.readValue(Anchor.class.getClassLoader());
        liveManager = in.readByte() != 0;
        smallPic = in.readString();
        gender = in.readInt();
        sign = in.readString();
        userId = in.readInt();
        randomPic = in.readString();
        itemType = in.readInt();
        localStringType = in.readInt();
        localEmptyType = in.readInt();
        lianMaiStatus = in.readInt();
        babyCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(flv);
        dest.writeInt(roomId);
        dest.writeInt(serverId);
        dest.writeInt(userIdx);
        dest.writeInt(starLevel);
        dest.writeValue(voiceItem);
        dest.writeValue(multiplay);
        dest.writeInt(gameid);
        dest.writeString(icon);
        dest.writeString(bigPic);
        dest.writeSerializable(labelVo);
        dest.writeInt(anchorLevel);
        dest.writeInt(isSign);
        dest.writeString(anchorName);
        dest.writeString(familyName);
        dest.writeString(area);
        dest.writeInt(totalNum);
        dest.writeString(nationFlag);
        dest.writeByte((byte) (hasPwd ? 1 : 0));
        dest.writeInt(newFlag);
        dest.writeInt(distance);
        dest.writeString(smallPic1);
        dest.writeValue(advertisement);
        dest.writeValue(homeTab);
        dest.writeValue(hotGame);
        dest.writeByte((byte) (liveManager ? 1 : 0));
        dest.writeString(smallPic);
        dest.writeInt(gender);
        dest.writeString(sign);
        dest.writeInt(userId);
        dest.writeString(randomPic);
        dest.writeInt(itemType);
        dest.writeInt(localStringType);
        dest.writeInt(localEmptyType);
        dest.writeInt(lianMaiStatus);
        dest.writeInt(babyCount);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so 0 is returned.
        return 0;
    }

    /**
     * Parcelable requires this. It rebuilds an Anchor through the Parcel constructor and sizes
     * arrays for parcelled lists.
     */
    public static final Creator<Anchor> CREATOR = new Creator<Anchor>() {
        @Override
        public Anchor createFromParcel(Parcel in) {
            return new Anchor(in);
        }

        @Override
        public Anchor[] newArray(int size) {
            return new Anchor[size];
        }
    };
}
