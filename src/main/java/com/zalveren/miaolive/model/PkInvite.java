package com.zalveren.miaolive.model;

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
