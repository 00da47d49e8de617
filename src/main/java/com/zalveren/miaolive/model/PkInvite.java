/*
 * Decodes one fixed-layout PK invite record from a byte array into read-only fields. All offsets
 * are fixed, so any change to the packet layout must move every later offset. Apart from
 * isResetPk, the getters return the decoded values unchanged.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.ByteUtils;

import java.io.Serializable;

public class PkInvite implements Serializable {
    private String pkChannelId;
    private int nToUserIdx;
    private int nFromUserIdx;
    private int nToRoomId;
    private int nFromRoomId;
    private long orderId;
    private int resetPk;
    private String nToNickName;
    private String nFromNickName;
    private String nToPortrait;
    private String nFromPortrait;
    private int nToServerId;
    private int nFromServerId;
    private int nRemainTime;
    private int status;
    private int nFromCoin;
    private int nFromExCoin;
    private int nToCoin;
    private int nToExCoin;
    private int flag;


    /**
     * The PK packets' invite record (20600, 20602, 20613, 20629, 20631): channel(64), toIdx, fromIdx,
     * toRoomId, fromRoomId, long orderId, resetPk, toNick(64), fromNick(64), toPortrait(200),
     * fromPortrait(200), toServerId, fromServerId, remainTime, status, fromCoin, fromExCoin,
     * toCoin, toExCoin, flag.
     */
    public PkInvite(byte[] b) {
        // The channel id takes the first 64 bytes. The four int ids follow at 64, 68, 72 and 76.
        pkChannelId = ByteUtils.readString(b, 0, 64);
        nToUserIdx = ByteUtils.readInt(b, 64);
        nFromUserIdx = ByteUtils.readInt(b, 68);
        nToRoomId = ByteUtils.readInt(b, 72);
        nFromRoomId = ByteUtils.readInt(b, 76);
        // The only 8-byte field. It ends at 88, which is why resetPk starts there rather than at
        // 84.
        orderId = ByteUtils.readLong(b, 80);
        // Stored raw as an int. isResetPk turns it into a boolean.
        resetPk = ByteUtils.readInt(b, 88);
        // Fixed-width nicknames: toNick covers bytes 92 to 155, and fromNick covers 156 to 219.
        nToNickName = ByteUtils.readString(b, 92, 64);
        nFromNickName = ByteUtils.readString(b, 156, 64);
        // Each portrait takes 200 bytes: 220 to 419 for the to side and 420 to 619 for the from
        // side.
        nToPortrait = ByteUtils.readString(b, 220, 200);
        nFromPortrait = ByteUtils.readString(b, 420, 200);
        // Nine 4-byte ints follow from 620 to 652.
        nToServerId = ByteUtils.readInt(b, 620);
        nFromServerId = ByteUtils.readInt(b, 624);
        nRemainTime = ByteUtils.readInt(b, 628);
        status = ByteUtils.readInt(b, 632);
        nFromCoin = ByteUtils.readInt(b, 636);
        nFromExCoin = ByteUtils.readInt(b, 640);
        nToCoin = ByteUtils.readInt(b, 644);
        nToExCoin = ByteUtils.readInt(b, 648);
        // The last field. It ends at byte 656, so the record needs at least 656 bytes.
        flag = ByteUtils.readInt(b, 652);
    }

    public String getPkChannelId() {
        return pkChannelId;
    }

    public int getnToUserIdx() {
        return nToUserIdx;
    }

    public int getnFromUserIdx() {
        return nFromUserIdx;
    }

    public int getnToRoomId() {
        return nToRoomId;
    }

    public int getnFromRoomId() {
        return nFromRoomId;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getResetPk() {
        return resetPk;
    }

    public String getnToNickName() {
        return nToNickName;
    }

    public String getnFromNickName() {
        return nFromNickName;
    }

    public String getnToPortrait() {
        return nToPortrait;
    }

    public String getnFromPortrait() {
        return nFromPortrait;
    }

    public int getnToServerId() {
        return nToServerId;
    }

    public int getnFromServerId() {
        return nFromServerId;
    }

    /**
     * Any non-zero value counts as a reset. For example, 1 or 2 gives true and only 0 gives false,
     * whereas getResetPk returns the raw number.
     */
    public boolean isResetPk() {
        return resetPk != 0;
    }

    public int getnRemainTime() {
        return nRemainTime;
    }

    public int getStatus() {
        return status;
    }

    public int getnFromCoin() {
        return nFromCoin;
    }

    public int getnFromExCoin() {
        return nFromExCoin;
    }

    public int getnToCoin() {
        return nToCoin;
    }

    public int getnToExCoin() {
        return nToExCoin;
    }

    public int getFlag() {
        return flag;
    }

}
