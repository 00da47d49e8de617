/*
 * Holds one scrolling message decoded from one of several wire formats: JSON keyed by msgtype, a
 * JSON game or room notice, a wrapped GameBarrage, a byte frame of two ids plus JSON, or a
 * Gson-decoded win notice. The int type records which path built the instance, and getFromIdx and
 * getContent read from the nested object for types 7, 8 and 9 rather than from the plain fields.
 * For type 7, setFromName and setFromHead also copy their value into the GameBarrage. The win
 * constructor looks up the gift name in GiftManager's list once, at construction.
 */
package com.zalveren.miaolive.model;

import com.tg.base.util.MessageFilter;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.util.ByteUtils;
import com.zalveren.miaolive.util.GsonUtil;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Barrage implements Serializable {

    /**
     * Named type codes beside the literal codes 4 to 9 set by the constructors; none of these four
     * is assigned in this class, so they only arrive through msgtype or setType.
     */
    public static final int GUARD_BARRAGE_TYPE = 11;
    public static final int LOTTERY_BARRAGE_TYPE = 12;
    public static final int BLIND_BARRAGE_TYPE = 13;
    public static final int BLIND_BARRAGE_TIME_TYPE = 15;
    private int serverId;//礼物所在服务器id
    private int roomId;
    private int anchorId;//主播id
    private int fromIdx;
    private String fromName;
    private int fromLevel;
    private int fromGrandLevel;
    private String fromHead;
    private int toIdx;
    private String toName;
    private String content;
    private String url;
    private int gameId;
    private int roomType;
    private String gameName;
    /**
     * Chooses what the getters read: 7 routes to gameBarrage, 8 to followWinBarrage, 9 to
     * interceptWinBarrage; any other value uses the plain fields.
     */
    private int type;
    /**
     * Set to true only by the msgtype JSON constructor and the game branch of the two-argument
     * one; every other path leaves it false unless setIsFullServer is called.
     */
    private boolean isFullServer;
    private GameBarrage gameBarrage;
    private int packId;
    private int transRoom;
    private int effectId;//礼物特效
    private GuardNotifyBarrage guardNotifyBarrage;
    private FollowWinBarrage followWinBarrage;
    private InterceptWinBarrage interceptWinBarrage;

    public Barrage() {
    }

    /**
     * Parses a msgtype message; most absent keys fall back to 0 or "", but roomtype falls back to
     * -1 and grade to 1. If parsing throws, the exception is printed and every field not yet
     * assigned keeps its Java default.
     */
    public Barrage(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            int msgType = jsonObject.has("msgtype") ? jsonObject.getInt("msgtype") : 0;
            type = msgType;
            // msgtype 10 skips the room and sender block, so roomId, serverId, anchorId and all
            // sender fields stay 0 or null.
            if (msgType != 10) {
                roomType = jsonObject.has("roomtype") ? jsonObject.getInt("roomtype") : -1;
                roomId = jsonObject.has("roomid") ? jsonObject.getInt("roomid") : 0;
                serverId = jsonObject.has("serverid") ? jsonObject.getInt("serverid") : 0;
                anchorId = jsonObject.has("anchorid") ? jsonObject.getInt("anchorid") : 0;
                // getJSONObject throws when fromUser is absent; the catch then skips content,
                // transRoom, packId and isFullServer as well, leaving them at their defaults.
                JSONObject userObject = jsonObject.getJSONObject("fromUser");
                fromIdx = userObject.has("idx") ? userObject.getInt("idx") : 0;
                fromName = userObject.has("name") ? userObject.getString("name") : "";
                fromName = MessageFilter.filterText(fromName);
                fromLevel = userObject.has("level") ? userObject.getInt("level") : 0;
                fromGrandLevel = userObject.has("grade") ? userObject.getInt("grade") : 1;
                fromHead = userObject.has("photo") ? userObject.getString("photo") : "";
            }
            content = jsonObject.has("content") ? jsonObject.getString("content") : "";
            content = MessageFilter.filterText(content);
            transRoom = jsonObject.has("transroom") ? jsonObject.getInt("transroom") : 0;
            // optInt yields 0 when propid is absent or not a number, matching the has() fallbacks
            // above.
            packId = jsonObject.optInt("propid");
            isFullServer = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The game branch reads leniently with has/opt defaults; the room branch uses strict getters,
     * so the first missing key throws and stops there, e.g. a missing user object leaves roomId,
     * type and serverId set but all sender fields unset.
     */
    public Barrage(String jsonString, boolean isGame) {
        try {
            if (isGame) {
                JSONObject jsonObject = new JSONObject(jsonString);
                content = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                content = MessageFilter.filterText(content);
                gameId = jsonObject.has("gameid") ? jsonObject.getInt("gameid") : 0;
                gameName = jsonObject.has("gamename") ? jsonObject.getString("gamename") : "";
                // optString yields "" for an absent url.
                url = jsonObject.optString("url");
                type = 4;
                isFullServer = true;
            } else {
                JSONObject jsonObject = new JSONObject(jsonString);
                roomId = jsonObject.getInt("roomid");
                // msgtype 0 maps to 5 and any other value to 6; a missing msgtype throws before
                // type is set, leaving it 0.
                type = jsonObject.getInt("msgtype") == 0 ? 5 : 6;
                serverId = jsonObject.getInt("serverid");
                JSONObject userObject = jsonObject.getJSONObject("user");
                fromIdx = userObject.getInt("idx");
                fromName = userObject.getString("name");
                fromName = MessageFilter.filterText(fromName);
                fromLevel = userObject.getInt("level");
                fromHead = userObject.getString("photo");
                fromGrandLevel = userObject.getInt("grade");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 7 makes getFromIdx read the id from this GameBarrage and makes setFromName and
     * setFromHead write through to it.
     */
    public Barrage(GameBarrage gameBarrage) {
        this.gameBarrage = gameBarrage;
        type = 7;
    }

    //字节流数据转换成自定义弹幕
    public Barrage(byte[] bytes) {
        // Frame layout: bytes 0-3 sender id, 4-7 receiver id, the rest JSON text, so a 40-byte
        // frame yields 32 bytes of JSON. It needs at least 8 bytes, and type stays 0.
        fromIdx = ByteUtils.readInt(bytes, 0);
        toIdx = ByteUtils.readInt(bytes, 4);
        int len = bytes.length;
        String json = ByteUtils.readString(bytes, 8, len - 8);
        BarrageContent barrageContent = GsonUtil.fromJson2(json, BarrageContent.class);
        content = barrageContent.getContent();
        effectId = barrageContent.getEffectId();
    }

    /**
     * winType 1 builds type 8 and winType 2 builds type 9; any other value leaves every field at
     * its default, including type 0. The bytes are turned into text with the platform default
     * charset.
     */
    public Barrage(byte[] bytes, int winType) {
        if (winType == 1) {
            type = 8;
            String json = new String(bytes);
            followWinBarrage = GsonUtil.fromJson2(json, FollowWinBarrage.class);
            // Linear scan of the gift catalog; the first id match supplies the name, and with no
            // match the gift name stays unset.
            List<Gift> giftList = GiftManager.getInstance().getGiftList();
            for (Gift gift : giftList) {
                if (gift.getGiftId() == followWinBarrage.getGiftId()) {
                    followWinBarrage.setGiftName(gift.getName());
                    break;
                }
            }
        } else if (winType == 2) {
            type = 9;
            String json = new String(bytes);
            interceptWinBarrage = GsonUtil.fromJson2(json, InterceptWinBarrage.class);
            List<Gift> giftList = GiftManager.getInstance().getGiftList();
            for (Gift gift : giftList) {
                if (gift.getGiftId() == interceptWinBarrage.getGiftId()) {
                    interceptWinBarrage.setGiftName(gift.getName());
                    // Returning ends the constructor, which matches the break in the winType 1
                    // branch because nothing follows the loop.
                    return;
                }
            }
        }
    }

    public int getTransRoom() {
        return transRoom;
    }

    public void setTransRoom(int transRoom) {
        this.transRoom = transRoom;
    }

    public void setFromIdx(int fromIdx) {
        this.fromIdx = fromIdx;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    /**
     * For type 7 with a GameBarrage, the nickname is copied into it too; getFromName still reads
     * only this field.
     */
    public void setFromName(String fromName) {
        this.fromName = fromName;
        if (type == 7 && gameBarrage != null) {
            gameBarrage.setNickname(fromName);
        }
    }

    public void setToIdx(int toIdx) {
        this.toIdx = toIdx;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /**
     * Checked in order 7, 8, 9; each branch runs only when its nested object is non-null. For a
     * type 8 win this returns the id inside followWinBarrage and ignores any value given to
     * setFromIdx.
     */
    public int getFromIdx() {
        if (type == 7 && gameBarrage != null) {
            return gameBarrage.getId();
        }
        if (type == 8 && followWinBarrage != null) {
            return followWinBarrage.getFromUser().getIdx();
        }
        if (type == 9 && interceptWinBarrage != null) {
            return interceptWinBarrage.getFromUser().getIdx();
        }
        return fromIdx;
    }

    public int getServerId() {
        return serverId;
    }

    public String getUrl() {
        return url;
    }

    public int getToIdx() {
        return toIdx;
    }

    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    public int getEffectId() {
        return effectId;
    }

    public void setEffectId(int effectId) {
        this.effectId = effectId;
    }

    /**
     * Unlike getFromIdx, this does not delegate by type; it always returns the field.
     */
    public String getFromName() {
        return fromName;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public String getToName() {
        return toName;
    }

    public String getFromHead() {
        return fromHead;
    }

    /**
     * For type 7 the photo is also copied into the GameBarrage; getFromHead still returns this
     * field.
     */
    public void setFromHead(String fromHead) {
        this.fromHead = fromHead;
        if (type == 7 && gameBarrage != null) {
            gameBarrage.setPhoto(fromHead);
        }
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    /**
     * 文字信息
     */
    public String getContent() {
        //设置滚动弹幕上座公告
        if (type == 8 && followWinBarrage != null) {
            // Types 8 and 9 build the text again from a string resource on every call, filling in
            // sender name, gift name, multi and ownCash in that order; the content field is
            // ignored for them.
            FollowWinBarrage.FromUserBean fromUserBean = followWinBarrage.getFromUser();
            return AppHolder.getInstance().getString(R.string.gift_rain_follow_notice, fromUserBean.getName(), followWinBarrage.getGiftName()
                    , followWinBarrage.getMulti(), followWinBarrage.getOwnCash());
        }
        if (type == 9 && interceptWinBarrage != null) {
            InterceptWinBarrage.FromUserBean fromUserBean = interceptWinBarrage.getFromUser();
            return AppHolder.getInstance().getString(R.string.gift_rain_rob_notice, fromUserBean.getName(), interceptWinBarrage.getGiftName()
                    , interceptWinBarrage.getMulti(), interceptWinBarrage.getOwnCash());
        }
        // Every other type, and types 8 or 9 without a nested object, returns content as filtered
        // at parse time or as last set.
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFromLevel() {
        return fromLevel;
    }

    public void setFromLevel(int fromLevel) {
        this.fromLevel = fromLevel;
    }

    public boolean isFullServer() {
        return isFullServer;
    }

    public void setIsFullServer(boolean isFullServer) {
        this.isFullServer = isFullServer;
    }

    public int getType() {
        return type;
    }

    /**
     * Changing type after construction changes which source the getters read; setting 7 when
     * gameBarrage is null falls back to the plain fields through the null checks.
     */
    public void setType(int type) {
        this.type = type;
    }

    public GameBarrage getGameBarrage() {
        return gameBarrage;
    }

    public int getFromGrandLevel() {
        return fromGrandLevel;
    }

    public GuardNotifyBarrage getGuardNotifyBarrage() {
        return guardNotifyBarrage;
    }

    public void setGuardNotifyBarrage(GuardNotifyBarrage guardNotifyBarrage) {
        this.guardNotifyBarrage = guardNotifyBarrage;
    }

    public FollowWinBarrage getFollowWinBarrage() {
        return followWinBarrage;
    }

    public InterceptWinBarrage getInterceptWinBarrage() {
        return interceptWinBarrage;
    }

    public void setFromGrandLevel(int fromGrandLevel) {
        this.fromGrandLevel = fromGrandLevel;
    }

}
