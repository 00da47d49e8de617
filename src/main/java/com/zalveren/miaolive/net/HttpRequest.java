/*
 * Thin forwarders: each static method passes its arguments unchanged to a single LiveApi call and
 * returns that Observable, so thread and error handling stay with LiveApi; getShareInfo goes to
 * getRoomShareInfo, not LiveApi.getShareInfo.
 */
package com.zalveren.miaolive.net;

import com.zalveren.miaolive.model.CheckRoom;
import com.zalveren.miaolive.model.FansGroupBean;
import com.zalveren.miaolive.model.Share;

import io.reactivex.rxjava3.core.Observable;

/**
 * The live room's calls (LiveBroadcastFragment), the same requests as LiveApi's.
 */
public final class HttpRequest {

    private HttpRequest() {
    }

    public static Observable<CheckRoom> checkRoom(int userIdx) {
        return LiveApi.checkRoomExists(userIdx);
    }

    public static Observable<FansGroupBean> getFansGroup(int userIdx, int anchorIdx) {
        return LiveApi.checkFansGroupJoined(userIdx, anchorIdx);
    }

    public static Observable<Share> getShareInfo(int roomId, int userIdx) {
        return LiveApi.getRoomShareInfo(roomId, userIdx);
    }
}
