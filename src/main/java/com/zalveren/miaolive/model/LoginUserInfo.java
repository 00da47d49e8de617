/*
 * Decodes a fixed-layout binary login reply into public fields. fillBuffer reads ints, a long and
 * fixed-width strings at set byte offsets through ByteUtils, and turns the string at offset 700
 * into a WebKey through convertWebKey.
 */
package com.zalveren.miaolive.model;

import com.tg.base.net.http.WebKeyResult;
import com.zalveren.miaolive.util.ByteUtils;
import com.zalveren.miaolive.util.GsonUtil;

public class LoginUserInfo {

    public int userIdx;
    public String nickname;
    public int level;
    public String sign;
    public int fansNum;
    public int followNum;
    public String photo;
    public int sex;
    public int phoneType;
    public int led;
    public long cash;
    public String uid;

    public int res;
    public int tokenTime;
    public String bigPic;
    public WebKeyResult.WebKey webKey;


    /**
     * Holds 700, which is the offset where the web-key string starts; fillBuffer itself reads on
     * to byte 1724.
     */
    public static int bufferLen = 700;

    /**
     * Falls back to a new empty WebKey when GsonUtil yields null, rather than storing null.
     */
    private WebKeyResult.WebKey convertWebKey(String webKey){
        WebKeyResult webKeyResult  = GsonUtil.fromJson2(webKey, WebKeyResult.class);
        if(webKeyResult != null){
            return webKeyResult.getData();
        }else {
            return new WebKeyResult.WebKey();
        }
    }

    public void fillBuffer(byte[] buffer) {
        // Fields sit back to back: each string occupies its full fixed width, so nickname spans 4
        // to 67 and level starts at 68.
        userIdx = ByteUtils.readInt(buffer, 0);
        nickname = ByteUtils.readString(buffer, 4, 64);
        level = ByteUtils.readInt(buffer, 68);
        sign = ByteUtils.readString(buffer, 72, 128);
        fansNum = ByteUtils.readInt(buffer, 200);
        followNum = ByteUtils.readInt(buffer, 204);
        photo = ByteUtils.readString(buffer, 208, 200);
        sex = ByteUtils.readInt(buffer, 408);
        phoneType = ByteUtils.readInt(buffer, 412);
        led = ByteUtils.readInt(buffer, 416);
        // The long takes eight bytes (420 to 427), so uid starts at 428.
        cash = ByteUtils.readLong(buffer, 420);
        uid = ByteUtils.readString(buffer, 428, 64);

        res = ByteUtils.readInt(buffer, 492);
        tokenTime = ByteUtils.readInt(buffer, 496);
        bigPic = ByteUtils.readString(buffer, 500, 200);
        webKey = convertWebKey(ByteUtils.readString(buffer, 700, 1024));
    }

}
