/*
 * Decodes one fixed-layout PK result record from a byte array into read-only fields, turning the
 * leading int into a boolean.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.ByteUtils;

import java.io.Serializable;

public class PkVictor implements Serializable {
    private boolean status;
    private int state;
    private String portrait;
    private String nickName;
    private int nCoin;
    private int sessionCount;
    private int victorCount;


    /**
     * 20623, the PK's result for the room: int status (1 won), state, portrait(200),
     * nickName(64), coin, sessionCount, victorCount.
     */
    public PkVictor(byte[] b) {
        // Only exactly 1 gives true. 0, 2 or any negative value gives false.
        status = ByteUtils.readInt(b, 0) == 1;
        state = ByteUtils.readInt(b, 4);
        // Portrait covers bytes 8 to 207 and the nickname 208 to 271. The three trailing ints sit
        // at 272, 276 and 280, so the record spans 284 bytes.
        portrait = ByteUtils.readString(b, 8, 200);
        nickName = ByteUtils.readString(b, 208, 64);
        nCoin = ByteUtils.readInt(b, 272);
        sessionCount = ByteUtils.readInt(b, 276);
        victorCount = ByteUtils.readInt(b, 280);
    }

    public boolean getStatus() {
        return status;
    }

    public int getState() {
        return state;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getNickName() {
        return nickName;
    }

    public int getnCoin() {
        return nCoin;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public int getVictorCount() {
        return victorCount;
    }

}
