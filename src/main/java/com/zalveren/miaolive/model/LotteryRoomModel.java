/*
 * Read-only view of one room's lottery for listing. It holds the owner's user index and room id,
 * the lottery name, a small picture, the join status, a nickname, the reward count and a
 * countdown. Any field the source omits keeps its Java default.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class LotteryRoomModel implements Serializable {
    private int useridx;
    private int roomid;
    private String lotName;
    private String smallPic;
    private int joinStatus;
    private String nickName;
    private int rewardCount;
    private int countdown;

    public int getUseridx() {
        return useridx;
    }

    public int getRoomid() {
        return roomid;
    }

    public String getLotName() {
        return lotName;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public int getCountdown() {
        return countdown;
    }

}
