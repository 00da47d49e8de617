/*
 * Builds every server call of the app: private helpers resolve a path against a host from
 * DomainConfig, and each public method appends its named fields. Each one then picks how the data
 * is decoded (one object, a list or a page list) and, for some screens, moves delivery onto the
 * main thread. Most calls carry the signed-in user's index, read from User when the request is
 * built. followUser also updates FollowManager once an answer comes, and getStringFromUrl alone
 * copies a raw download to disk instead of reading an envelope.
 */
package com.zalveren.miaolive.net;

import com.android.billingclient.api.Purchase;
import com.tg.base.model.PageList;
import com.zalveren.miaolive.manager.FollowManager;
import com.zalveren.miaolive.model.AdListData;
import com.zalveren.miaolive.model.AppConfig;
import com.zalveren.miaolive.model.BeautyStickerItem;
import com.zalveren.miaolive.model.BlindBox;
import com.zalveren.miaolive.model.BlindBoxNewPreViewData;
import com.zalveren.miaolive.model.ChatRoomFollowInfo;
import com.zalveren.miaolive.model.CheckRoom;
import com.zalveren.miaolive.model.Custom;
import com.zalveren.miaolive.model.FamilyAnchorInfo;
import com.zalveren.miaolive.model.Fans;
import com.zalveren.miaolive.model.FansGroupBean;
import com.zalveren.miaolive.model.FansGroupList;
import com.zalveren.miaolive.model.FollowCode;
import com.zalveren.miaolive.model.GiftList;
import com.zalveren.miaolive.model.Guard;
import com.zalveren.miaolive.model.GuardListInfo;
import com.zalveren.miaolive.model.GuardListResult;
import com.zalveren.miaolive.model.PkContributionAllUser;
import com.zalveren.miaolive.model.LevelReward;
import com.zalveren.miaolive.model.LotteryParamsModel;
import com.zalveren.miaolive.model.LotteryRecordModel;
import com.zalveren.miaolive.model.NewGame;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.model.PageFollowPushList;
import com.zalveren.miaolive.model.PasswordInfo;
import com.zalveren.miaolive.model.Popup;
import com.zalveren.miaolive.model.RankPartyConfig;
import com.zalveren.miaolive.model.RecommendedAnchor;
import com.zalveren.miaolive.model.RedPacketLuck;
import com.zalveren.miaolive.model.RedPacketPreList;
import com.zalveren.miaolive.model.RoomPictureInfo;
import com.zalveren.miaolive.model.Share;
import com.zalveren.miaolive.model.TaskActiveListData;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.UserPhoto;
import com.zalveren.miaolive.model.VoiceChatChannelHistory;
import com.zalveren.miaolive.model.VoiceStarAnchorList;
import com.zalveren.miaolive.model.im.ActiveCenterData;
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatRoomManagerInfo;
import com.zalveren.miaolive.util.DomainConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import j.f.h.d0;
import j.f.h.e0;
import j.f.h.z;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's HTTP API: one static method per call, each answering an Observable of the envelope's
 * data (ResponseParser: {code,msg,data,keyflag}; a code other than 100/200 arrives as an
 * ApiException whose getLocalizedMessage() is the code). Queries go out as GET, changes as form
 * POST, uploads as multipart POST; AppHolder's request hook signs and decorates every one.
 * Paths are on the broad host unless said otherwise.
 */
public final class LiveApi {

    /**
     * Only static members; the private constructor keeps anyone from making an instance.
     */
    private LiveApi() {
    }

    /**
     * Relative paths go through DomainConfig.getBroadUrl, so a path such as "/Room/CheckRoom"
     * lands on the broad host; methods needing the res, pay or Tw host call z.u or z.B with their
     * own URL instead of this helper.
     */
    private static d0 get(String path) {
        return z.u(DomainConfig.getBroadUrl(path));
    }

    /**
     * Same broad-host resolution as get; its e0 result is also the type upload answers, so form
     * posts and file uploads chain the same add calls.
     */
    private static e0 post(String path) {
        return z.B(DomainConfig.getBroadUrl(path));
    }

    /**
     * Takes a full URL, not a path, so each caller resolves the host itself (every caller in this
     * class uses getBroadUrl); the request is made with Method.POST and BodyType.MULTIPART, and
     * every caller adds its file with addFile.
     */
    private static e0 upload(String url) {
        return new e0(url, rxhttp.wrapper.param.Method.POST, z.BodyType.MULTIPART);
    }

    /**
     * Read when a request is built, not when it is subscribed, so an Observable built before the
     * signed-in user changes still carries the earlier index.
     */
    private static int myIdx() {
        return User.get().getIdx();
    }

    // ---- account and login (answered on the main thread: the callers update their screens) ----

    public static Observable<ThirdUser> quickLogin(String processId, String token, String authCode) {
        // Sends the three values as given under the form names processId, token and authcode, the
        // last all lower case.
        return post("/ng/oneLogin")
                .add("processId", processId)
                .add("token", token)
                .add("authcode", authCode)
                .asClass(ThirdUser.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike its neighbours in this group, no observeOn is applied here, so callers that touch
     * views switch threads themselves; note the argument order (code, phone) differs from
     * resetPassword's (phone, captcha).
     */
    public static Observable<ThirdUser> smsLogin(String code, String phone) {
        return post("/ng/smsLogin")
                .add("smsCode", code)
                .add("tel", phone)
                .asClass(ThirdUser.class);
    }

    /**
     * captcha travels as smsCode and countryCode as telAreaNo; the String answer is the envelope's
     * data text.
     */
    public static Observable<String> resetPassword(String phone, String captcha, String password, String countryCode) {
        return post("/ng/resetPwd")
                .add("tel", phone)
                .add("smsCode", captcha)
                .add("pwd", password)
                .add("telAreaNo", countryCode)
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<PasswordInfo> changePassword(int userIdx, String oldPassword, String newPassword, String confirmPassword) {
        // Takes the user index from its argument rather than myIdx(), and sends confirmPassword as
        // its own field; this method does not compare the new and confirm values.
        return post("/UserInfo/ChangePassword")
                .add("useridx", userIdx)
                .add("oldpwd", oldPassword)
                .add("newpwd", newPassword)
                .add("confirmpwd", confirmPassword)
                .asClass(PasswordInfo.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** type 1 asks for the state of the account cancellation; reason is sent with a request. */
    public static Observable<String> checkLogoutStatus(int type, String reason) {
        // The user is always myIdx(); reason is added for every type, including 1.
        return post("/Account/LogoutStatus")
                .add("useridx", myIdx())
                .add("type", type)
                .add("reason", reason)
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The devices the account logged in from (JSON text). */
    public static Observable<String> loginDevice(int userIdx) {
        // Answered as raw JSON text for the caller to parse, with no main-thread switch.
        return get("/UserInfo/LoginDevice")
                .add("useridx", userIdx)
                .asClass(String.class);
    }

    // ---- users ----

    public static Observable<UserInfo> getUserInfo(int userIdx, int platform) {
        // platform is passed through unchanged; getMineInfo reaches this with the signed-in user
        // and platform 0.
        return get("/UserInfo/GetUserInfo")
                .add("useridx", userIdx)
                .add("platform", platform)
                .asClass(UserInfo.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<UserInfo> getMineInfo() {
        // Reuses getUserInfo with myIdx() and platform 0, so its main-thread delivery applies here
        // too.
        return getUserInfo(myIdx(), 0);
    }

    public static Observable<UserInfo> getUserInfoDetail(int userIdx, int platform, int roomType) {
        // Sends both the viewed user (useridx) and the viewer (fromidx, always myIdx()) plus
        // roomType as roomtype; unlike getUserInfo, the answer is not moved to the main thread.
        return get("/UserInfo/GetUserCard")
                .add("useridx", userIdx)
                .add("fromidx", myIdx())
                .add("platform", platform)
                .add("roomtype", roomType)
                .asClass(UserInfo.class);
    }

    /** type 0: the avatar, other types: album photos. Answers the user's photos. */
    public static Observable<List<UserPhoto>> uploadHeadImage(int type, File photo) {
        // The photo goes as the multipart part named "file" beside useridx and type; the answer is
        // decoded as a list of UserPhoto for every type, the avatar case included.
        return upload(DomainConfig.getBroadUrl("/UserInfo/UploadPhoto"))
                .add("useridx", myIdx())
                .add("type", type)
                .addFile("file", photo)
                .asList(UserPhoto.class);
    }

    /** Where the user is: 106 when not live. */
    public static Observable<Online> getOnlineInfoByUser(int userIdx) {
        // Same endpoint as getOnlineInfo but sends only useridx, with no roomid.
        return get("/Room/GetOnlineUserInfo")
                .add("useridx", userIdx)
                .asClass(Online.class);
    }

    public static Observable<Online> getOnlineInfo(int userIdx, int roomId) {
        // Adds roomid to the same /Room/GetOnlineUserInfo query; both variants decode into Online.
        return get("/Room/GetOnlineUserInfo")
                .add("useridx", userIdx)
                .add("roomid", roomId)
                .asClass(Online.class);
    }

    public static Observable<Custom> getOfficialInfo(int index) {
        // index goes out unchanged as the only field; no user index is sent.
        return get("/about/OfficialInfo")
                .add("index", index)
                .asClass(Custom.class);
    }

    // ---- follows ----

    /** operation 1 follows, 0 unfollows. */
    /**
     * operation 1 follows, 2 unfollows. A done change is recorded in FollowManager, whose LiveData
     * callers (UserCenterActivity, AutoFollowDF) redraw from.
     */
    public static Observable<FollowCode> followUser(int userIdx, int operation) {
        // myIdx() is the follower and userIdx the target; operation travels as the type field.
        return post("/Fans/Follow")
                .add("useridx", myIdx())
                .add("touseridx", userIdx)
                .add("type", operation)
                .asClass(FollowCode.class)
                .doOnNext(code -> {
                    // doOnNext runs only when data arrives, so a call that ends in onError leaves
                    // FollowManager unchanged; any operation other than 1 takes the remove branch.
                    // Example: followUser(42, 1) succeeding calls addFollow(42), while
                    // followUser(42, 2) calls removeFollow(42).
                    if (operation == 1) {
                        FollowManager.getInstance().addFollow(userIdx);
                    } else {
                        FollowManager.getInstance().removeFollow(userIdx);
                    }
                });
    }

    public static Observable<FollowCode> followUserWithRoom(int anchorIdx, int operation, int fromRoom) {
        // Same /Fans/Follow form plus fromroom, but with no doOnNext, so this variant leaves
        // FollowManager and the screens watching it as they are.
        return post("/Fans/Follow")
                .add("useridx", myIdx())
                .add("touseridx", anchorIdx)
                .add("type", operation)
                .add("fromroom", fromRoom)
                .asClass(FollowCode.class);
    }

    /** The users I follow. */
    public static Observable<PageList<Fans>> getFriendList() {
        // Decoded as a PageList of Fans, yet no page field is sent, so a caller cannot ask for a
        // later page through this method.
        return get("/Fans/FollowList")
                .add("useridx", myIdx())
                .asPageList(Fans.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<PageFollowPushList> getFollowPushList(int page) {
        // page is passed through unchanged; the PageFollowPushList answer is delivered without a
        // main-thread switch.
        return get("/Fans/FollowPushList")
                .add("useridx", myIdx())
                .add("page", page)
                .asClass(PageFollowPushList.class);
    }

    /** status 1: push when this anchor goes live, 0: don't. */
    public static Observable<String> setFollowPushAnchor(int toUserIdx, int status) {
        // The signed-in user sets the push flag for toUserIdx; the data text is answered as is.
        return post("/Fans/SetFollowPush")
                .add("useridx", myIdx())
                .add("touseridx", toUserIdx)
                .add("status", status)
                .asClass(String.class);
    }

    public static Observable<List<RecommendedAnchor>> getRecommendedAnchors() {
        // Sends only the signed-in user's index and decodes a list of RecommendedAnchor.
        return get("/Room/GetRecommendAnchor")
                .add("useridx", myIdx())
                .asList(RecommendedAnchor.class);
    }

    public static Observable<PageList<FamilyAnchorInfo>> getFamilyAnchors(int page) {
        // Paged by the page argument alone, with no page size field, and delivered on the main
        // thread.
        return get("/Family/AnchorList")
                .add("useridx", myIdx())
                .add("page", page)
                .asPageList(FamilyAnchorInfo.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    // ---- guards ----

    /** The guard list of a user (type 1: guarding, 2: guarded by, 3: the anchor's seats). */
    public static Observable<GuardListInfo> getGuardListInfo(int userIdx, int type) {
        // userIdx is the user whose list is shown and need not be myIdx().
        return get("/Guard/GetGuardList")
                .add("useridx", userIdx)
                .add("type", type)
                .asClass(GuardListInfo.class);
    }

    public static Observable<GuardListResult> getGuardList(int userIdx, int type) {
        // A different endpoint (/Guard/MyGuardList) and model (GuardListResult) from
        // getGuardListInfo, with the same two fields; pick the one whose model the screen reads.
        return get("/Guard/MyGuardList")
                .add("useridx", userIdx)
                .add("type", type)
                .asClass(GuardListResult.class);
    }

    /** The contribution rows of a PK (both anchors' contributors side by side), by PK id. */
    public static Observable<List<PkContributionAllUser>> getPkContribution(long pkId) {
        // pkId is a long, wider than the int room and user indexes, and goes out as pkid next to
        // the viewer's index.
        return get("/Pk/Contribution")
                .add("pkid", pkId)
                .add("useridx", myIdx())
                .asList(PkContributionAllUser.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<Guard>> getMyGuards(int userIdx) {
        // /UserInfo/MyWard for any userIdx, decoded as a list of Guard and delivered on the main
        // thread.
        return get("/UserInfo/MyWard")
                .add("useridx", userIdx)
                .asList(Guard.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    // ---- rooms ----

    /** The room of the user's own live room; fails when the user has none. */
    public static Observable<CheckRoom> checkRoomExists(int userIdx) {
        // Also reached through HttpRequest.checkRoom; the answer is not moved to the main thread.
        return get("/Room/CheckRoom")
                .add("useridx", userIdx)
                .asClass(CheckRoom.class);
    }

    /** The multi-person room's admins and follow state. */
    public static Observable<ChatRoomFollowInfo> getRoomInfo(int roomId) {
        // The path is the DomainConfig.flotlmPath field, not a literal, so the endpoint follows
        // that field; only roomid and the viewer's index are sent.
        return get(DomainConfig.flotlmPath)
                .add("roomid", roomId)
                .add("useridx", myIdx())
                .asClass(ChatRoomFollowInfo.class);
    }

    /** The voice room's admins and follow state. */
    public static Observable<ChatRoomFollowInfo> getChatRoomFollowInfo(int roomId, int type) {
        // Uses DomainConfig.flotvmPath and, unlike getRoomInfo, also sends type.
        return get(DomainConfig.flotvmPath)
                .add("roomid", roomId)
                .add("useridx", myIdx())
                .add("type", type)
                .asClass(ChatRoomFollowInfo.class);
    }

    public static Observable<ChatRoomFollowInfo> getRoomCardInfo(int roomId, int type) {
        // Same three fields and model as getChatRoomFollowInfo, but on the fixed
        // /VoiceRoom/RoomCard path.
        return get("/VoiceRoom/RoomCard")
                .add("roomid", roomId)
                .add("useridx", myIdx())
                .add("type", type)
                .asClass(ChatRoomFollowInfo.class);
    }

    /** mode 0: voice room admins, 1: multi-person video room admins. */
    public static Observable<List<ChatRoomManagerInfo>> getRoomAdmin(int roomId, int mode) {
        // Only mode 1 selects roomAdminPath; every other value, not just 0, falls to
        // voiceRoomAdminPath. Example: mode 2 queries the voice-room admin path.
        return get(mode == 1 ? DomainConfig.roomAdminPath : DomainConfig.voiceRoomAdminPath)
                .add("roomid", roomId)
                .add("useridx", myIdx())
                .asList(ChatRoomManagerInfo.class);
    }

    /** Makes or unmakes (state) me a manager of the room; the answer's code is the outcome. */
    public static Observable<Object> roomManagerAction(int state, int roomId) {
        // Decoded as Object because the data is not read; a subscriber tells the outcome apart by
        // onNext versus onError.
        return post("/MultiRoom/ManagerAction")
                .add("useridx", myIdx())
                .add("roomid", roomId)
                .add("state", state)
                .asClass(Object.class);
    }

    /** Follows or blocks (state) the room; the answer's code is the outcome. */
    public static Observable<Object> roomBlockAction(int state, int roomId) {
        // Same field set and Object decoding as roomManagerAction, on /MultiRoom/BlockAction.
        return post("/MultiRoom/BlockAction")
                .add("useridx", myIdx())
                .add("roomid", roomId)
                .add("state", state)
                .asClass(Object.class);
    }

    public static Observable<List<RoomPictureInfo>> getRoomPictureList(int flag, int roomId, int roomType) {
        // Does not send the viewer's index: only flag, roomid and roomtype go out.
        return get("/MultiRoom/RoomPicList")
                .add("flag", flag)
                .add("roomid", roomId)
                .add("roomtype", roomType)
                .asList(RoomPictureInfo.class);
    }

    public static Observable<RoomPictureInfo> uploadRoomPicture(File file, int roomId, int roomType, String roomName) {
        // The path comes from DomainConfig.roomPicUploadPath; roomname travels with every upload
        // beside the "file" part.
        return upload(DomainConfig.getBroadUrl(DomainConfig.roomPicUploadPath))
                .add("useridx", myIdx())
                .add("roomid", roomId)
                .add("roomtype", roomType)
                .add("roomname", roomName)
                .addFile("file", file)
                .asClass(RoomPictureInfo.class);
    }

    public static Observable<String> deleteRoomPicture(int roomId, String albumIds, int roomType) {
        // albumIds goes out as one albumid string field; this method does no joining or splitting
        // of ids.
        return post("/MultiRoom/DelRoomPic")
                .add("useridx", myIdx())
                .add("roomid", roomId)
                .add("albumid", albumIds)
                .add("roomtype", roomType)
                .asClass(String.class);
    }

    public static Observable<String> uploadChatRoomHead(int roomId, File file) {
        // Multipart upload to /MultiRoom/UploadHead; the answer is kept as the data text.
        return upload(DomainConfig.getBroadUrl("/MultiRoom/UploadHead"))
                .add("useridx", myIdx())
                .add("roomid", roomId)
                .addFile("file", file)
                .asClass(String.class);
    }

    public static Observable<String> voiceRoomPicUpload(int roomId, File file) {
        // Same shape as uploadChatRoomHead, but on /VoiceRoom/RoomPicUpload.
        return upload(DomainConfig.getBroadUrl("/VoiceRoom/RoomPicUpload"))
                .add("useridx", myIdx())
                .add("roomid", roomId)
                .addFile("file", file)
                .asClass(String.class);
    }

    public static Observable<VoiceStarAnchorList> getStarAnchors(int userIdx, int roomId) {
        // Takes the user index from its argument rather than myIdx().
        return get("/VoiceRoom/StarAnchors")
                .add("useridx", userIdx)
                .add("roomid", roomId)
                .asClass(VoiceStarAnchorList.class);
    }

    public static Observable<VoiceChatChannelHistory> getVoiceChatHistory() {
        // Sends only the signed-in user and delivers the history on the main thread.
        return get("/VoiceRoom/ChatHistory")
                .add("useridx", myIdx())
                .asClass(VoiceChatChannelHistory.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<RankPartyConfig>> getPartyRankConfig() {
        // Sends no fields at all, not even the user's index.
        return get("/config/PartyRankConfig")
                .asList(RankPartyConfig.class);
    }

    /** "1" when the room has a game popup to show. */
    public static Observable<String> getGameRoomPopout(int userIdx) {
        // The answer is kept as text and not parsed into a number here.
        return get("/Game/RoomPopout")
                .add("useridx", userIdx)
                .asClass(String.class);
    }

    public static Observable<List<NewGame>> getNewGames() {
        // A list of NewGame for the signed-in user, with no main-thread switch.
        return get("/Game/NewGames")
                .add("useridx", myIdx())
                .asList(NewGame.class);
    }

    // ---- share ----

    public static Observable<Share> getShareInfo(int roomId, int anchorIdx) {
        // Anchor and viewer go separately: anchoridx from the argument, useridx from myIdx().
        return get("/Share/AnchorShare")
                .add("roomid", roomId)
                .add("anchoridx", anchorIdx)
                .add("useridx", myIdx())
                .asClass(Share.class);
    }

    public static Observable<Share> getRoomShareInfo(int roomId, int userIdx) {
        // HttpRequest.getShareInfo forwards here, not to getShareInfo above, despite the shared
        // name; userIdx comes from the caller.
        return get("/Share/RoomShare")
                .add("roomid", roomId)
                .add("useridx", userIdx)
                .asClass(Share.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Share> getVoiceRoomShareInfo(int roomId, int userIdx) {
        // Same fields as getRoomShareInfo, on /Share/VoiceRoomShare and without the main-thread
        // switch.
        return get("/Share/VoiceRoomShare")
                .add("roomid", roomId)
                .add("useridx", userIdx)
                .asClass(Share.class);
    }

    // ---- fan groups ----

    public static Observable<FansGroupBean> checkFansGroupJoined(int userIdx, int anchorIdx) {
        // Also reached through HttpRequest.getFansGroup; the user index comes from the caller.
        return get("/FansGroup/CheckJoined")
                .add("useridx", userIdx)
                .add("anchoridx", anchorIdx)
                .asClass(FansGroupBean.class);
    }

    public static Observable<String> joinFansGroup(int userIdx, int anchorIdx, int roomId, int roomType) {
        // roomid and roomtype go with the join beside the anchor, all from the arguments.
        return post("/FansGroup/Join")
                .add("useridx", userIdx)
                .add("anchoridx", anchorIdx)
                .add("roomid", roomId)
                .add("roomtype", roomType)
                .asClass(String.class);
    }

    public static Observable<FansGroupList> getFansGroupUsers(int anchorIdx, int page, int pageSize) {
        // The only paged call in this class that also sends pagesize; the others send page alone.
        return get("/FansGroup/Members")
                .add("anchoridx", anchorIdx)
                .add("page", page)
                .add("pagesize", pageSize)
                .asClass(FansGroupList.class);
    }

    public static Observable<FansGroupList> getMyJoinedFansGroups(int userIdx, int page) {
        // Shares the FansGroupList model with getFansGroupUsers and getMyFansGroupMedals, so one
        // parser reads all three answers.
        return get("/FansGroup/MyJoined")
                .add("useridx", userIdx)
                .add("page", page)
                .asClass(FansGroupList.class);
    }

    public static Observable<FansGroupList> getMyFansGroupMedals(int userIdx) {
        // No paging fields, unlike the two FansGroupList calls above.
        return get("/FansGroup/MyMedals")
                .add("useridx", userIdx)
                .asClass(FansGroupList.class);
    }

    public static Observable<FansGroupBean> getFansGroupVoiceInfo(int userIdx, int roomId) {
        // Looked up by roomid rather than by anchor, and decoded into the same FansGroupBean as
        // checkFansGroupJoined.
        return get("/FansGroup/VoiceInfo")
                .add("useridx", userIdx)
                .add("roomid", roomId)
                .asClass(FansGroupBean.class);
    }

    public static Observable<String> getFansGroupMedalButtonView(int userIdx) {
        // Answered as the data text with no decoding.
        return get("/FansGroup/MedalButton")
                .add("useridx", userIdx)
                .asClass(String.class);
    }

    /** The medal switch state arrives as the answer's code (0 off, 1 on). */
    public static Observable<Integer> getFansGroupSwitchState(int userIdx) {
        // Decoded as Integer from the answer.
        return get("/FansGroup/MedalSwitchState")
                .add("useridx", userIdx)
                .asClass(Integer.class);
    }

    /** Toggles the medal; the new state arrives as the answer's code (0 off, 1 on). */
    public static Observable<Integer> switchFansGroupMedal(int userIdx) {
        // Sends only useridx and no target state, so each call flips the medal again.
        return post("/FansGroup/MedalSwitch")
                .add("useridx", userIdx)
                .asClass(Integer.class);
    }

    /** Wears the anchor's medal; the outcome arrives as the answer's code (100 done). */
    public static Observable<Object> setFansGroupMedal(int userIdx, int anchorIdx) {
        // Decoded as Object because the data is not read.
        return post("/FansGroup/WearMedal")
                .add("useridx", userIdx)
                .add("anchoridx", anchorIdx)
                .asClass(Object.class);
    }

    public static Observable<String> clearInvalidFansData(int userIdx) {
        // A form post with useridx alone; the data text is answered as is.
        return post("/FansGroup/ClearInvalid")
                .add("useridx", userIdx)
                .asClass(String.class);
    }

    // ---- gifts, boxes, red packets ----

    public static Observable<GiftList> getGiftCenter() {
        // Delivered on the main thread, like getPackageGiftList, which reads the same GiftList
        // model.
        return get("/Gift/GiftCenter")
                .add("useridx", myIdx())
                .asClass(GiftList.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<GiftList> getPackageGiftList() {
        // Same GiftList model and thread switch as getGiftCenter, on /Gift/PackageGiftList.
        return get("/Gift/PackageGiftList")
                .add("useridx", myIdx())
                .asClass(GiftList.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BlindBox> getBlindBox(int type) {
        // type goes out next to the signed-in user; no main-thread switch.
        return get("/BlindBox/Info")
                .add("useridx", myIdx())
                .add("type", type)
                .asClass(BlindBox.class);
    }

    public static Observable<BlindBoxNewPreViewData> getBlindBoxPreview(int tab) {
        // The tab argument is sent under the field name type, the same name getBlindBox uses.
        return get("/BlindBox/Preview")
                .add("useridx", myIdx())
                .add("type", tab)
                .asClass(BlindBoxNewPreViewData.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<RedPacketLuck> getRedPacketLuck(Integer redId) {
        // A null redId is sent as 0 rather than left out. Example: getRedPacketLuck(null) sends
        // redid=0, and getRedPacketLuck(7) sends redid=7.
        return get("/RedPacket/Luck")
                .add("redid", redId == null ? 0 : redId)
                .add("useridx", myIdx())
                .asClass(RedPacketLuck.class);
    }

    public static Observable<RedPacketPreList> getRedPacketPreList() {
        // Sends only the signed-in user's index.
        return get("/RedPacket/PreList")
                .add("useridx", myIdx())
                .asClass(RedPacketPreList.class);
    }

    // ---- lottery ----

    public static Observable<LotteryParamsModel> getLotteryParams(int roomId) {
        // Sends the signed-in user and the room.
        return get("/Prize/LotteryParams")
                .add("useridx", myIdx())
                .add("roomid", roomId)
                .asClass(LotteryParamsModel.class);
    }

    public static Observable<LotteryRecordModel> getPrizeRecord(int userIdx, int page) {
        // Paged by page alone, for any userIdx.
        return get("/Prize/PrizeRecord")
                .add("useridx", userIdx)
                .add("page", page)
                .asClass(LotteryRecordModel.class);
    }

    // ---- tasks, levels, activities ----

    public static Observable<TaskActiveListData> getTaskActiveList(int userIdx) {
        // userIdx comes from the caller, not myIdx().
        return get("/Task/ActiveList")
                .add("useridx", userIdx)
                .asClass(TaskActiveListData.class);
    }

    /** Collects the sign-in reward of that day; answers the H5 page to show. */
    public static Observable<String> receiveRewards(int day) {
        // day is passed through as given, and the answer is delivered on the main thread.
        return post("/Task/ReceiveSignReward")
                .add("useridx", myIdx())
                .add("day", day)
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<LevelReward>> getUpLevelRewards(int userIdx, int level) {
        // A list of LevelReward for the level; getLevelRewardGiftBox reads a single LevelReward
        // from the same two fields.
        return get("/Level/UpLevelRewards")
                .add("useridx", userIdx)
                .add("level", level)
                .asList(LevelReward.class);
    }

    public static Observable<LevelReward> getLevelRewardGiftBox(int userIdx, int level) {
        // Same fields as getUpLevelRewards, decoded as one object.
        return get("/Level/RewardGiftBox")
                .add("useridx", userIdx)
                .add("level", level)
                .asClass(LevelReward.class);
    }

    public static Observable<PageList<ActiveCenterData>> getActiveCenter(int page) {
        // Paged by page, decoded as a PageList of ActiveCenterData and delivered on the main
        // thread.
        return get("/Active/ActiveCenter")
                .add("useridx", myIdx())
                .add("page", page)
                .asPageList(ActiveCenterData.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The ads: the home windows and the banners of the home lists. */
    public static Observable<AdListData> getAdList() {
        // Sends only the signed-in user's index; no main-thread switch.
        return get("/Living/GetAD")
                .add("useridx", myIdx())
                .asClass(AdListData.class);
    }

    public static Observable<Popup> getPopupList() {
        // Same single field as getAdList, decoded into Popup.
        return get("/Living/GetPopup")
                .add("useridx", myIdx())
                .asClass(Popup.class);
    }

    // ---- configuration and resources ----

    public static Observable<AppConfig> getAppConfig() {
        // Sends no fields.
        return get("/config/AppConfig")
                .asClass(AppConfig.class);
    }

    /** The sticker list (res host, DomainConfig.stickerDataPath): a plain JSON list. */
    public static Observable<List<BeautyStickerItem>> getBeautyStickers() {
        // Calls z.u on the res host directly instead of get, which would resolve the path against
        // the broad host.
        return z.u(DomainConfig.getResUrl(DomainConfig.stickerDataPath))
                .asList(BeautyStickerItem.class);
    }

    /** The rooms of the pay agents (JSON array text). */
    public static Observable<String> getAgentRooms() {
        // Answered as text for the caller to parse.
        return get("/Pay/AgentRooms")
                .add("useridx", myIdx())
                .asClass(String.class);
    }

    /** The push addresses the push-dispatch URL answers. */
    public static Observable<List<String>> resolveBsPushUrls(String pushUrl) {
        // pushUrl is used exactly as given, with no host resolution and no fields.
        return z.u(pushUrl).asList(String.class);
    }

    /** Downloads url into the file at path; answers the path on the main thread. */
    public static Observable<String> getStringFromUrl(String url, String path) {
        // The work runs in fromCallable on Schedulers.io, so the blocking execute and the file
        // copy stay off the main thread; any exception thrown inside ends the stream in onError.
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(url).build();
            // try-with-resources closes the Response, and with it its body, on every path, the
            // throws below included.
            try (Response response = z.getOkHttpClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body fails before any file is opened. Example: a
                // 404 fails with "HTTP 404 " followed by the URL.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " " + url);
                }
                File file = new File(path);
                File dir = file.getParentFile();
                // mkdirs is tried only when the parent is missing; a false result is reported as
                // an IOException naming the directory.
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                // FileOutputStream replaces any existing file at path; both streams close before
                // path is returned.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // For this 8192-byte buffer, read returns at least one byte or -1, so the loop
                    // ends only at end of stream.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                // Answers the path argument exactly as passed in.
                return path;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    // ---- payment ----

    /** Creates an order for goods, paid through channel (a pay.PayType); the answer is read as orderClass. */
    public static <T> Observable<T> createPayOrder(int goods, int payType, Enum<?> channel, Class<T> orderClass) {
        // Built on the pay host with z.B directly. channel.name() puts the enum constant's name on
        // the wire, so renaming a constant changes what is sent, and a null channel throws
        // NullPointerException while the request is built, before any Observable exists. The data
        // is decoded into orderClass.
        return z.B(DomainConfig.getPayUrl("/Pay/CreateOrder"))
                .add("useridx", myIdx())
                .add("goodsid", goods)
                .add("paytype", payType)
                .add("channel", channel.name())
                .asClass(orderClass);
    }

    /** Answers the order JSON ({"orderId":..}). */
    public static Observable<String> createGoogleOrder(int userIdx, int price, String productId) {
        // Tw host, with userIdx from the argument; the order JSON stays text for the caller to
        // read orderId from.
        return z.B(DomainConfig.getTwUrl("/Pay/GoogleOrder"))
                .add("useridx", userIdx)
                .add("price", price)
                .add("productid", productId)
                .asClass(String.class);
    }

    public static Observable<String> notifyGooglePay(int userIdx, Purchase purchase, String orderId) {
        // The purchase token, original JSON and signature are read from the Play Billing Purchase
        // when the request is built, so a null purchase throws NullPointerException before any
        // Observable exists.
        return z.B(DomainConfig.getTwUrl("/Pay/GoogleNotify"))
                .add("useridx", userIdx)
                .add("orderid", orderId)
                .add("purchasetoken", purchase.getPurchaseToken())
                .add("purchasedata", purchase.getOriginalJson())
                .add("signature", purchase.getSignature())
                .asClass(String.class);
    }

    public static Observable<String> getGoogleSubToken(Purchase purchase) {
        // The same three Purchase fields as notifyGooglePay, but with myIdx() and no order id.
        return z.B(DomainConfig.getTwUrl("/Pay/GoogleSubToken"))
                .add("useridx", myIdx())
                .add("purchasetoken", purchase.getPurchaseToken())
                .add("purchasedata", purchase.getOriginalJson())
                .add("signature", purchase.getSignature())
                .asClass(String.class);
    }
}
