/*
 * Chat line shown in a room's message lists, both Serializable and a MultiTypeItem. It is built
 * from a wire packet, a Gift, an SVGAGift, a FireworkTransfer or a bare row type, then filled in
 * through setters. getItemType maps it to an adapter row layout, and equals and hashCode compare
 * lines by type, sender idx, receiver idx, content and time. The packet, firework and row-type
 * constructors stamp the local time; the two gift constructors leave it null.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.base.MultiTypeItem;
import com.zalveren.miaolive.util.ByteUtils;

import com.zalveren.miaolive.ui.voiceroom.model.Emoji;
import java.io.Serializable;
import java.util.Date;

/**
 * Each constructor fills only the fields its source has; the rest stay zero, false or null, so
 * readers must not expect every field on every row type.
 */
public class Chat implements Serializable, MultiTypeItem {
    /** Public chat row types (PublicMessageAdapter): a gift line, a big (SVGA) gift line, a notice. */
    public static final int TYPE_GIFT = 277;
    public static final int TYPE_BIG_GIFT = 279;
    public static final int TYPE_NOTICE = 289;

    private int fromLevel;
    private int fromGrandLevel;
    /**
     * When non-null it decides the row layout before type does; this class has no setter for it.
     */
    private RedPacketMessage redPacketMessage;
    private String content;
    /**
     * Row type code, such as the TYPE_ constants; getItemType groups 289, 295 and 296 as notices.
     */
    private int type;
    private String linkHint;
    private int noticeFlag;
    private boolean rareIdx;
    private int fromUserIdx;
    private int guardLevel;
    private int potential;
    private int starLevel;
    private int isNewUser;
    private int fansStatus;
    private int flag;
    private String groupName;
    private String fromUserName;
    private String toUserName;
    private int toUserIdx;
    private Emoji emoji;
    private int giftCount;
    private int giftId;
    private String giftUnit;
    private String giftName;
    private int roomId;
    private String fromChannel;
    private int invisible;
    private String fromHead;
    private boolean itemChanged;
    private int fromSex;
    private String toHead;
    private int toSex;
    private int toLevel;
    private int redPacketIndex;
    private String linkUrl;
    private String nickname;
    private int serverId;
    private int userIdx;
    private boolean isSingleChannel;
    private int nChannelType;
    private int tab_time;
    /**
     * Part of equals, so two lines with the same text made at different milliseconds are not
     * equal.
     */
    private Date time;
    private int fromPlat;
    private int unreadCount;

    /**
     * Leaves type 0 and every other field at its default, so getItemType returns 1.
     */
    public Chat() {
    }

    /** The notice line of a firework sent in another room: who sent it to whom, and that room. */
    public Chat(FireworkTransfer transfer) {
        // TYPE_NOTICE makes getItemType return 0, so the line uses the notice layout.
        this.type = TYPE_NOTICE;
        this.fromUserIdx = transfer.getFromIdx();
        this.fromUserName = transfer.getFromName();
        this.fromLevel = transfer.getFromLevel();
        this.toUserName = transfer.getToName();
        this.toLevel = transfer.getToLevel();
        this.toHead = transfer.getToPhoto();
        this.roomId = transfer.getRoomid();
        this.serverId = transfer.getServerid();
        // Content is sender name, a space, a right arrow (U+2192), a space and receiver name, e.g.
        // "A → B".
        this.content = transfer.getFromName() + " \u2192 " + transfer.getToName();
        this.time = new Date();
    }

    /** A gift line: who sent what to whom. */
    public Chat(Gift gift) {
        // No time is set here, so getTime() returns null and such lines compare time as null in
        // equals.
        this.type = TYPE_GIFT;
        this.fromUserIdx = gift.getFromUserIdx();
        this.fromUserName = gift.getFromName();
        this.fromLevel = gift.getFromLevel();
        this.fromHead = gift.getHeadUrl();
        this.toUserIdx = gift.getToUserIdx();
        this.toUserName = gift.getToName();
        this.giftId = gift.getGiftId();
        this.giftName = gift.getName();
        this.giftCount = gift.getNum();
        this.giftUnit = gift.getUnit();
    }

    public Chat(SVGAGift gift) {
        // Only names, sender level and gift name are copied, with no idx values, content or time,
        // so any two such lines are equal under equals whatever gifts they name.
        this.type = TYPE_BIG_GIFT;
        this.fromUserName = gift.getFromName();
        this.fromLevel = gift.getFromLevel();
        this.toUserName = gift.getToName();
        this.giftName = gift.getName();
    }

    /**
     * Room chat packet (31006 and the room chat), fixed part 412 bytes: fromUserIdx, toUserIdx,
     * type, fromLevel, fromGrandLevel, fromSex, fromPlat (7 ints), fromUserName 64, toUserName 64,
     * fromHead 256, then the UTF-8 content (rest of the packet).
     */
    public Chat(byte[] b) {
        // Ints take 4 bytes each, so the seven ints fill offsets 0 to 27 and the sender name
        // starts at 28.
        fromUserIdx = ByteUtils.readInt(b, 0);
        toUserIdx = ByteUtils.readInt(b, 4);
        type = ByteUtils.readInt(b, 8);
        fromLevel = ByteUtils.readInt(b, 12);
        fromGrandLevel = ByteUtils.readInt(b, 16);
        fromSex = ByteUtils.readInt(b, 20);
        fromPlat = ByteUtils.readInt(b, 24);
        fromUserName = ByteUtils.readString(b, 28, 64);
        // Offsets follow from the fixed widths: 28 + 64 = 92, 92 + 64 = 156, 156 + 256 = 412.
        toUserName = ByteUtils.readString(b, 92, 64);
        fromHead = ByteUtils.readString(b, 156, 256);
        // Content takes all bytes after offset 412; a 500-byte packet gives 88 bytes of text.
        content = b == null ? "" : ByteUtils.readString(b, 412, b.length - 412);
        // Stamped with the local receive time, not a time carried in the packet.
        time = new Date();
    }

    /** Same layout as Chat(byte[]); singleChannel marks a private (one-to-one) line. */
    public Chat(byte[] b, boolean singleChannel) {
        // Decodes through Chat(byte[]) first, then sets the flag, so the flag never comes from
        // packet bytes.
        this(b);
        this.isSingleChannel = singleChannel;
    }

    /** An empty line of the given row type (e.g. 272 chat, 275 enter, 281 system notice). */
    public Chat(int type) {
        // Only type and time are set; sender, receiver and content stay at their defaults.
        this.type = type;
        this.time = new Date();
    }

    public void setFromLevel(int fromLevel) {
        this.fromLevel = fromLevel;
    }

    public void setFromGrandLevel(int fromGrandLevel) {
        this.fromGrandLevel = fromGrandLevel;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public void setFromPlat(int fromPlat) {
        this.fromPlat = fromPlat;
    }

    public void setFromSex(int fromSex) {
        this.fromSex = fromSex;
    }

    public RedPacketMessage getRedPacketMessage() {
        return redPacketMessage;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getLinkHint() {
        return linkHint;
    }

    public void setLinkHint(String linkHint) {
        this.linkHint = linkHint;
    }

    public int getNoticeFlag() {
        return noticeFlag;
    }

    public boolean isRareIdx() {
        return rareIdx;
    }

    public int getFromUserIdx() {
        return fromUserIdx;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public int getFromLevel() {
        return fromLevel;
    }

    public int getPotential() {
        return potential;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public int getFansStatus() {
        return fansStatus;
    }

    public int getFlag() {
        return flag;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getFromGrandLevel() {
        return fromGrandLevel;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getToUserName() {
        return toUserName;
    }

    public int getToUserIdx() {
        return toUserIdx;
    }

    public Emoji getEmoji() {
        return emoji;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftUnit() {
        return giftUnit;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getFromChannel() {
        return fromChannel;
    }

    public int getInvisible() {
        return invisible;
    }

    public String getFromHead() {
        return fromHead;
    }

    /**
     * content is part of equals and hashCode, so changing it while the line sits in a HashSet or
     * serves as a HashMap key makes it unfindable there.
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Changes both the row layout from getItemType and the equality of this line.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * toUserIdx takes part in equals and hashCode.
     */
    public void setToUserIdx(int toUserIdx) {
        this.toUserIdx = toUserIdx;
    }

    public void setItemChanged(boolean itemChanged) {
        this.itemChanged = itemChanged;
    }

    public int getFromSex() {
        return fromSex;
    }

    public String getToHead() {
        return toHead;
    }

    public int getToSex() {
        return toSex;
    }

    public int getToLevel() {
        return toLevel;
    }

    /**
     * fromUserIdx takes part in equals and hashCode.
     */
    public void setFromUserIdx(int fromUserIdx) {
        this.fromUserIdx = fromUserIdx;
    }

    public int getRedPacketIndex() {
        return redPacketIndex;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getServerId() {
        return serverId;
    }

    public int getUserIdx() {
        return userIdx;
    }

    /**
     * Set by Chat(byte[], boolean) or setIsSingleChannel; false by default.
     */
    public boolean getIsSingleChannel() {
        return isSingleChannel;
    }

    public int getnChannelType() {
        return nChannelType;
    }

    public void setnChannelType(int nChannelType) {
        this.nChannelType = nChannelType;
    }

    public void setIsSingleChannel(boolean isSingleChannel) {
        this.isSingleChannel = isSingleChannel;
    }

    public int getTab_time() {
        return tab_time;
    }

    public Date getTime() {
        return time;
    }

    public int getFromPlat() {
        return fromPlat;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /**
     * Replaces the constructor's timestamp and, with it, the line's equality and hash.
     */
    public void setTime(Date time) {
        this.time = time;
    }

    public void setTab_time(int tab_time) {
        this.tab_time = tab_time;
    }

    public void setNoticeFlag(int noticeFlag) {
        this.noticeFlag = noticeFlag;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setFromHead(String fromHead) {
        this.fromHead = fromHead;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public void setRedPacketIndex(int redPacketIndex) {
        this.redPacketIndex = redPacketIndex;
    }

    public void setFromChannel(String fromChannel) {
        this.fromChannel = fromChannel;
    }

    public void setPotential(int potential) {
        this.potential = potential;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setInvisible(int invisible) {
        this.invisible = invisible;
    }

    public void setToLevel(int toLevel) {
        this.toLevel = toLevel;
    }

    public void setEmoji(Emoji emoji) {
        this.emoji = emoji;
    }

    /** The sender's name and platform, as the room user list holds them. */
    public void setFromUserName(String fromUserName, int fromPlat) {
        this.fromUserName = fromUserName;
        this.fromPlat = fromPlat;
    }

    /**
     * The row layout of the chat adapters: 4 and 5 the red packet give and grab lines, 0 the
     * notices (289, 295, 296), 1 every other line.
     */
    @Override
    public int getItemType() {
        // A red packet wins over type: msgType 1 gives row 4, any other msgType gives 5, whatever
        // type holds.
        if (redPacketMessage != null) {
            return redPacketMessage.getMsgType() == 1 ? 4 : 5;
        }
        // Notice types give row 0, e.g. 289 gives 0 while 277, a gift line, falls through to 1.
        if (type == TYPE_NOTICE || type == 295 || type == 296) {
            return 0;
        }
        return 1;
    }


    /** Lines are equal when type, sender, receiver, text and time are. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null and accepts subclasses of Chat.
        if (!(o instanceof Chat)) {
            return false;
        }
        Chat other = (Chat) o;
        // Fields outside these five are ignored, so lines differing only in giftId, levels or
        // heads are equal.
        return type == other.type && fromUserIdx == other.fromUserIdx && toUserIdx == other.toUserIdx
                && java.util.Objects.equals(content, other.content)
                && java.util.Objects.equals(time, other.time);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal lines share a hash; change
        // both methods together.
        return java.util.Objects.hash(type, fromUserIdx, toUserIdx, content, time);
    }
}
