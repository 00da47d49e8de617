/*
 * Builds RxJava 2 Observables for room, user, gift, lottery and follow calls, each on a path under
 * DomainConfig.getBroadUrl with its parameters chained on and the answer typed as the model class
 * passed last. The methods keep no state; those that send the current user's idx read it through
 * myIdx when the request is built, so they need a logged-in user.
 */
package com.zalveren.miaolive.net;

import com.zalveren.miaolive.model.CheckRoom;
import com.zalveren.miaolive.model.FollowCode;
import com.zalveren.miaolive.model.GiftList;
import com.zalveren.miaolive.model.LotteryParamsModel;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.model.PropHot1v1Card;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.util.DomainConfig;

import httpsender.wrapper.d.r;
import io.reactivex.Observable;

/**
 * The older screens' API (RxJava 2): the same server calls as LiveApi, on the same paths, read
 * from the same envelope.
 */
public final class RoomApi {

    /**
     * Only static calls, so it is never instantiated.
     */
    private RoomApi() {
    }

    /**
     * Read each time a request is built, not cached; if User.get() returns null this throws
     * NullPointerException.
     */
    private static int myIdx() {
        return User.get().getIdx();
    }

    public static Observable<CheckRoom> checkRoom(int userIdx) {
        return r.a(DomainConfig.getBroadUrl("/Room/CheckRoom"))
                .a("useridx", userIdx)
                .d(CheckRoom.class);
    }

    /**
     * Unlike checkRoom, this sends the caller's own idx rather than a passed one, alongside
     * roomid.
     */
    public static Observable<LotteryParamsModel> getLotteryParams(int roomId) {
        return r.a(DomainConfig.getBroadUrl("/Prize/LotteryParams"))
                .a("useridx", myIdx())
                .a("roomid", roomId)
                .d(LotteryParamsModel.class);
    }

    /** Where the anchor is live, checked by an admin of a room. */
    public static Observable<Online> getOnline(int anchorIdx, int adminIdx) {
        return r.a(DomainConfig.getBroadUrl("/Room/GetOnlineUserInfo"))
                .a("useridx", anchorIdx)
                .a("adminidx", adminIdx)
                .d(Online.class);
    }

    /**
     * Same request as getAnchorOnline, sending only useridx; the two-argument overload adds
     * adminidx on the same path.
     */
    public static Observable<Online> getOnline(int anchorIdx) {
        return getAnchorOnline(anchorIdx);
    }

    public static Observable<Online> getAnchorOnline(int anchorIdx) {
        return r.a(DomainConfig.getBroadUrl("/Room/GetOnlineUserInfo"))
                .a("useridx", anchorIdx)
                .d(Online.class);
    }

    /**
     * platform is always sent as 0 here.
     */
    public static Observable<UserInfo> getUserInfo(int userIdx) {
        return r.a(DomainConfig.getBroadUrl("/UserInfo/GetUserInfo"))
                .a("useridx", userIdx)
                .a("platform", 0)
                .d(UserInfo.class);
    }

    /** type 1 follows, 0 unfollows. */
    public static Observable<FollowCode> follow(int userIdx, int type) {
        // Starts with r.d where the other calls start with r.a; useridx is the caller and
        // touseridx the target user.
        return r.d(DomainConfig.getBroadUrl("/Fans/Follow"))
                .a("useridx", myIdx())
                .a("touseridx", userIdx)
                .a("type", type)
                .d(FollowCode.class);
    }

    /** The free 1v1 call card; 102 when no anchor is free. */
    public static Observable<PropHot1v1Card> getHot1v1Card() {
        return r.a(DomainConfig.getBroadUrl("/Home/Hot1v1Card"))
                .a("useridx", myIdx())
                .d(PropHot1v1Card.class);
    }

    public static Observable<GiftList> getGiftList() {
        return r.a(DomainConfig.getBroadUrl("/Gift/GiftCenter"))
                .a("useridx", myIdx())
                .d(GiftList.class);
    }

    public static Observable<GiftList> getPackageGiftList() {
        // Same GiftList model as getGiftList, read from the package path instead of GiftCenter.
        return r.a(DomainConfig.getBroadUrl("/Gift/PackageGiftList"))
                .a("useridx", myIdx())
                .d(GiftList.class);
    }

    /** The gift list (the gift panel's source). */
    public static Observable<GiftList> getInstance() {
        // Not a singleton accessor: each call builds a new getGiftList request.
        return getGiftList();
    }
}
