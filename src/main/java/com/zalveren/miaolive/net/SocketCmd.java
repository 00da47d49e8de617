package com.zalveren.miaolive.net;

/**
 * Command ids of the room socket that the code does not spell out itself. The screens send the
 * other ids as numbers through {@link BaseSocket#sendMsg(int, Object...)} and switch on the same
 * numbers when a packet comes back, so a request and its answer or broadcast share one id where
 * the screens show one (20007 chat, 20700 gift, 20027 kick, 20035 follow, 3017 task reward,
 * 90001 lottery ...). Payload layouts are given here; numbers little-endian, strings UTF-8 in
 * fixed-width slots (PacketCodec, util.ByteUtils).
 */
public final class SocketCmd {

    private SocketCmd() {
    }

    // ---- session ----
    public static final int HEARTBEAT = 1;
    /** account(64) password(128) int loginType int systemLang netOperator(32) */
    public static final int LOGIN = 10;
    /** LoginUserInfo (1724 bytes), then the session token (64) */
    public static final int LOGIN_RESULT = 11;
    /** int code, message (rest) */
    public static final int LOGIN_FAIL = 12;
    public static final int SET_SYSTEM_LANG = 13;
    public static final int SET_PUSH_TOKEN = 14;
    /** asks for the cash after a charge; answered with USER_CHARGE */
    public static final int UPDATE_CASH = 15;
    /** TgHTTPUserCharge: int cash, int type, int useridx, int orderid, int isPotential */
    public static final int USER_CHARGE = 16;
    /** another login took this account: int code, message (rest) */
    public static final int KICKED_OFFLINE = 17;
    public static final int LOGOUT = 18;
    /** a gift the sender cannot pay: int cash */
    public static final int NOT_ENOUGH_CASH = 19;

    // ---- profile: asked with the value, answered with the same id: int status (1 done), value ----
    /** nickname(64) */
    public static final int MODIFY_NICKNAME = 50;
    /** signature(128) */
    public static final int MODIFY_SIGNATURE = 51;
    /** int gender */
    public static final int CHANGE_GENDER = 52;
    /** photo url(200); not answered */
    public static final int UPDATE_HEAD_PHOTO = 53;
    public static final int SET_USER_POSITION = 54;

    // ---- home page ----
    /** the hot tab follows two anchors' rooms (HotAnchorFragment): int myIdx, int anchor1, int anchor2 */
    public static final int WATCH_HOME_ANCHORS = 1061;
    /** a chat line in a followed anchor's room: int anchorIdx, photo(256), text (rest) */
    public static final int HOME_BARRAGE = 1062;
    /** stops following them: int myIdx, int anchor1, int anchor2 */
    public static final int UNWATCH_HOME_ANCHORS = 1063;

    // ---- tasks ----
    /** no payload; answered with the same id: the JSON text of MyTask */
    public static final int GET_TASK_INFO = 3010;
    /** answered with the same id: int type (0), int coin, int cashType, int taskId, describe (rest) */
    public static final int USER_SIGN = 3011;
    /**
     * the screens send task rewards as 3017 with the task id; answered like USER_SIGN with
     * type = the task id
     */
    public static final int GET_TASK_REWARD = 3017;
    /**
     * the room task dialog's sign-in: int signDay, int maxCoin, int signState, int oldIdx, chat(128);
     * answered with the same id: the JSON text of the SignInfo
     */
    public static final int SIGN_DAY = 3039;

    // ---- room ----
    /** int roomId, int serverId, int roomType, title(64) */
    public static final int ENTER_ROOM = 20001;
    /** int exitType */
    public static final int EXIT_ROOM = 20002;
    /** answer to ENTER_ROOM: int result (0 entered, 2 anchor gone, 4 kicked) */
    public static final int ENTER_ROOM_RESULT = 20003;
    /** int total, int count, count room user records (RoomUser.fillVoiceRoomUserBuffer, 348 bytes) */
    public static final int ROOM_USER_LIST = 20004;
    /** one room user record */
    public static final int USER_ENTER = 20005;
    /** int userIdx */
    public static final int USER_LEAVE = 20006;
    /**
     * asked with int toIdx, int chatType (0 public), int platform, text (rest); the room gets a
     * Chat record (Chat(byte[])), type 272 for a public line
     */
    public static final int CHAT = 20007;
    /** an anchor took the mic: int toIdx, int fromIdx, int ret, int isPublic, playFlv(256) */
    public static final int UP_PHONE = 20010;
    /** int code, message (rest) */
    public static final int ENTER_ROOM_FAIL = 20012;
    /**
     * asked with int idx; the room is told: int anchorId, int fromIdx, int liveTime, int validTime,
     * userCount(32), crashCount(32), giftCount(32)
     */
    public static final int DOWN_PHONE = 20015;
    /**
     * int total, int count, count anchor records: a room user record, then int online, int publicMic,
     * int audioOn, int starLevel, liveFlv(256) (620 bytes)
     */
    public static final int ANCHOR_LIST = 20016;
    /**
     * asked with int toIdx, int inviteType, int liveId, url (rest); the invited user is told:
     * int fromIdx, int toIdx, int inviteType, int result
     */
    public static final int INVITE_UP_PHONE = 20017;
    /** int toIdx, int inviteType, int option, int liveId, url (rest) */
    public static final int REPLY_UP_PHONE = 20018;
    public static final int CANCEL_PHONE = 20019;
    public static final int ANSWER_PHONE = 20021;
    public static final int SEND_ANCHOR_CALLED = 20024;
    /** int userIdx */
    public static final int BLOCK_CHAT = 20026;
    /** int fromIdx, int toIdx, int platform, int seconds */
    public static final int KICK_OUT = 20027;
    public static final int KICK_OUT_PHONE = 20028;
    /** asked with int fromIdx, int toIdx, int follow (1/0); a follow tells the room: int fromIdx, int toIdx */
    public static final int ATTENTION_USER = 20035;
    /** asked with int toIdx, int platform, text (rest); the room gets int fromIdx, int toIdx, JSON (rest) */
    public static final int SHOT_BARRAGE = 20039;
    public static final int SEND_FULL_SERVER_MSG = 20041;
    public static final int SEND_WORMHOLE = 20042;
    public static final int TRAVEL_WORMHOLE = 20044;
    public static final int CHANGE_LIVE_LINE = 20046;
    public static final int CHANGE_AUDIO_STATUS = 20048;
    public static final int PAUSE_LIVE = 20049;
    public static final int RESUME_LIVE = 20050;
    public static final int SHOW_ENTER_LIVE_ROOM = 20053;
    public static final int CHANGE_MAJOR_MIC = 20054;
    public static final int CHANGE_CDN_LINE = 20055;
    public static final int SEND_RTMP_INFO = 20056;
    public static final int LOOKUP_RTMP_INFO = 20057;
    public static final int GET_STAR_LIVE_INFO = 20058;
    public static final int LOOKUP_SERVER_IP = 20059;
    /** asked with int userIdx, int operation (1 make manager); the room gets OperateViceOwner: int from, int to, int op */
    public static final int OPERATE_VICE_OWNER = 20065;
    public static final int FOLLOW_HOT_GIFT = 20080;
    public static final int INTERCEPT_HOT_GIFT = 20081;
    /** a red packet in the room: int senderIdx, int index, nickname(64), photo(256) */
    public static final int RED_PACKET = 20040;
    /** int amount; the room gets RED_PACKET */
    public static final int SEND_RED_PACKAGE = 20090;
    /** int index, int option; answered with the same id: int cash taken (0 none left) */
    public static final int UNPACK_RED_PACKAGE = 20091;
    public static final int END_UNPACK_RED_PACKAGE = 20092;
    public static final int GET_RED_PACKAGE_RESULT = 20093;
    public static final int UNPACK_INVITE_RED_PKG = 20094;

    // ---- PK ----
    public static final int PK_INVITE = 20600;
    public static final int PK_INVITE_RESPOND = 20601;
    public static final int PK_REPEAT_INVITE = 20629;
    public static final int PK_REPEAT_INVITE_RESPOND = 20630;
    public static final int END_PK = 20618;

    /**
     * asked with int toIdx, int giftId, int count, int giftType, int packageFlag (2 from the
     * package), int platform; the room gets the Gift(byte[]) record: int fromIdx, int toIdx,
     * int giftId, int count, int giftType, int fromPlat, int toPlat, url(256)
     */
    public static final int GIFT = 20700;
    public static final int SEND_FIREWORK = 20930;
    public static final int GET_FIREWORK_REWARD = 20931;

    // ---- lucky box ----
    public static final int DRAW_CASH_BOX = 20960;
    public static final int PULL_CASH_BOX_ROLL_LIST = 20961;

    /** the screens create a lottery as 90001; answered with 90001: int code (0 done), message */
    public static final int CREATE_LOTTERY = 90001;
}
