package com.zalveren.miaolive.net;

import android.util.Log;

import com.zalveren.miaolive.chat.ChatManager;
import com.zalveren.miaolive.manager.CatHouseAction;
import com.zalveren.miaolive.manager.CatHouseStatus;
import com.zalveren.miaolive.manager.GuardManager;
import com.zalveren.miaolive.manager.ShareTaskManager;
import com.zalveren.miaolive.manager.TaskManager;
import com.zalveren.miaolive.model.AddLockTime;
import com.zalveren.miaolive.model.AnchorUpInfo;
import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.model.BlessingBagInfo;
import com.zalveren.miaolive.model.BlessingBagResult;
import com.zalveren.miaolive.model.BlindBoxDraw;
import com.zalveren.miaolive.model.CancelLockRoom;
import com.zalveren.miaolive.model.ChangeCdnInfo;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.DrawLotReward;
import com.zalveren.miaolive.model.DrawLotteryResultModel;
import com.zalveren.miaolive.model.EventLogin;
import com.zalveren.miaolive.model.ExperienceInfo;
import com.zalveren.miaolive.model.Firework;
import com.zalveren.miaolive.model.FireworkFirecracker;
import com.zalveren.miaolive.model.FireworkTransfer;
import com.zalveren.miaolive.model.FreeShotBarrage;
import com.zalveren.miaolive.model.GameMxMessage;
import com.zalveren.miaolive.model.GameSimpleNotice;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.GuardChargeMessage;
import com.zalveren.miaolive.model.GuardLevel;
import com.zalveren.miaolive.model.ModelParseUtil;
import com.zalveren.miaolive.model.GuardExpireInfo;
import com.zalveren.miaolive.model.HomeBarrageData;
import com.zalveren.miaolive.model.GuardFreeBarrage;
import com.zalveren.miaolive.model.InviteInfo;
import com.zalveren.miaolive.model.LeaveInfo;
import com.zalveren.miaolive.model.LockRoom;
import com.zalveren.miaolive.model.LockRoomInfo;
import com.zalveren.miaolive.model.LockRoomUpStream;
import com.zalveren.miaolive.model.LoginUserInfo;
import com.zalveren.miaolive.model.LotteryCount;
import com.zalveren.miaolive.model.LuckWinPackage;
import com.zalveren.miaolive.model.LuckyWin;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.model.MountChangeInfo;
import com.zalveren.miaolive.model.NewBlindStruct;
import com.zalveren.miaolive.model.NewYearAction;
import com.zalveren.miaolive.model.OperateViceOwner;
import com.zalveren.miaolive.model.EndPk;
import com.zalveren.miaolive.model.PkCoin;
import com.zalveren.miaolive.model.PkContribution;
import com.zalveren.miaolive.model.PkCrit;
import com.zalveren.miaolive.model.PkEnd;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.model.PkTimeOut;
import com.zalveren.miaolive.model.PkVictor;
import com.zalveren.miaolive.model.PkForwardEnd;
import com.zalveren.miaolive.model.PkVoiceState;
import com.zalveren.miaolive.model.PotentialInfo;
import com.zalveren.miaolive.model.RedPacketOpen;
import com.zalveren.miaolive.model.RedPacketProgress;
import com.zalveren.miaolive.model.RedPacketRanks;
import com.zalveren.miaolive.model.RedPacketStatus;
import com.zalveren.miaolive.model.RoomInvisible;
import com.zalveren.miaolive.model.RoomStickerInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.ShareTask;
import com.zalveren.miaolive.model.StarAnchor;
import com.zalveren.miaolive.model.SplitPackInviteRedInfo;
import com.zalveren.miaolive.model.SvgaPlayInfo;
import com.zalveren.miaolive.model.TaskActiveReward;
import com.zalveren.miaolive.model.TgHTTPUserCharge;
import com.zalveren.miaolive.model.TodayCash;
import com.zalveren.miaolive.model.TodayContributeMvp;
import com.zalveren.miaolive.model.UpdateLotteryNum;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserEnterInfo;
import com.zalveren.miaolive.model.VipChargePopup;
import com.zalveren.miaolive.model.WinBigPrize;
import com.zalveren.miaolive.model.event.EventCash;
import com.zalveren.miaolive.model.event.EventEditNick;
import com.zalveren.miaolive.model.event.EventEditSign;
import com.zalveren.miaolive.model.event.EventErrorMsg;
import com.zalveren.miaolive.model.event.EventExInfo;
import com.zalveren.miaolive.model.event.EventLotteryMsg;
import com.zalveren.miaolive.model.event.EventModifyGender;
import com.zalveren.miaolive.model.event.EventLoginCash;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.event.KickOut;
import com.zalveren.miaolive.model.event.Parameter;
import com.zalveren.miaolive.model.mytask.MyTask;
import com.zalveren.miaolive.model.mytask.Reward;
import com.zalveren.miaolive.model.mytask.SignInfo;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomSession;
import com.zalveren.miaolive.util.ByteUtils;
import com.zalveren.miaolive.util.GsonUtil;
import com.zalveren.struct.StructParser;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Turns each incoming socket packet into what the screens subscribe to, by its action code:
 * room packets become {@code EventRoomMessage(action, decoded)} (BaseRoomActivity hands them to
 * the room screens, which switch on the action), and the models that screens take directly
 * (MiaoLiveEventIndex) are posted bare as well. Fixed-layout structs are read with
 * {@link StructParser} (the registered StructParserCallback finds their ModelParseUtil layout),
 * the byte-array models with their own constructors, and the voice and multi-person room
 * packets by {@link VoiceRoomSession#parse}.
 */
public class PacketDispatcher implements BaseSocket.PacketHandler {

    private static final String TAG = "PacketDispatcher";

    /** Actions whose payload is a struct StructParser reads; posted as EventRoomMessage. */
    static final Map<Integer, Class<?>> STRUCTS = new HashMap<>();
    /** Of those, the ones screens also take as a bare event. */
    static final Set<Integer> ALSO_BARE = new HashSet<>();
    /** Structs that only go out bare (their subscribers are not room screens); sticky ones below. */
    static final Map<Integer, Class<?>> BARE_STRUCTS = new HashMap<>();
    static final Set<Integer> STICKY = new HashSet<>();

    /** A GuardExpireInfo, sticky for AppHomeActivity. */
    public static final int ACTION_GUARD_EXPIRE = 20841;
    public static final int ACTION_VIP_CHARGE_POPUP = 20842;
    public static final int ACTION_MOUNT_CHANGE = 20843;
    public static final int ACTION_TASK_ACTIVE_REWARD = 3052;
    public static final int ACTION_DRAW_LOT_REWARD = 90003;
    public static final int ACTION_LOTTERY_COUNT = 90004;
    public static final int ACTION_SPLIT_INVITE_RED = 20095;
    public static final int ACTION_LUCKY_BOX_WIN = SocketCmd.DRAW_CASH_BOX;

    static {
        STRUCTS.put(1103, NewBlindStruct.class);
        STRUCTS.put(20638, PkCrit.class);
        STRUCTS.put(20640, PkForwardEnd.class);
        STRUCTS.put(20644, PkVoiceState.class);
        STRUCTS.put(20820, GuardFreeBarrage.class);
        STRUCTS.put(20840, GuardChargeMessage.class);
        STRUCTS.put(20900, RoomStickerInfo.class);
        STRUCTS.put(20902, FreeShotBarrage.class);
        STRUCTS.put(20906, RoomInvisible.class);
        STRUCTS.put(20908, PotentialInfo.class);
        STRUCTS.put(20909, SvgaPlayInfo.class);
        STRUCTS.put(20912, RedPacketProgress.class);
        STRUCTS.put(20913, RedPacketOpen.class);
        STRUCTS.put(20914, RedPacketStatus.class);
        STRUCTS.put(20920, BlessingBagInfo.class);
        STRUCTS.put(20921, BlessingBagResult.class);
        STRUCTS.put(20922, BlessingBagInfo.class);
        STRUCTS.put(20924, TodayContributeMvp.class);
        STRUCTS.put(20926, NewYearAction.class);
        STRUCTS.put(20928, TodayCash.class);
        STRUCTS.put(21000, LockRoom.class);
        STRUCTS.put(21001, LockRoomInfo.class);
        STRUCTS.put(21003, LockRoomUpStream.class);
        STRUCTS.put(21004, AddLockTime.class);
        STRUCTS.put(21005, LockRoomInfo.class);
        STRUCTS.put(21006, CancelLockRoom.class);
        STRUCTS.put(ACTION_TASK_ACTIVE_REWARD, TaskActiveReward.class);
        // PkFollowAnchorDialogFragment, GiftRoomUserDF and TaskActiveDialogFragment take these bare
        Collections.addAll(ALSO_BARE, 20644, 21003, 21005, 21006, ACTION_TASK_ACTIVE_REWARD);

        BARE_STRUCTS.put(ACTION_GUARD_EXPIRE, GuardExpireInfo.class);
        BARE_STRUCTS.put(ACTION_VIP_CHARGE_POPUP, VipChargePopup.class);
        BARE_STRUCTS.put(ACTION_MOUNT_CHANGE, MountChangeInfo.class);
        BARE_STRUCTS.put(ACTION_DRAW_LOT_REWARD, DrawLotReward.class);
        STICKY.add(ACTION_GUARD_EXPIRE);
    }

    /** Actions VoiceRoomSession decodes (voice and multi-person rooms). */
    static boolean isVoiceRoomAction(int action) {
        return action == 1073 || action == 1074 || action == 1075 || action == 20910
                || (action >= 31003 && action <= 31039);
    }

    private final EventBus eventBus;

    /**
     * Posts on the default bus, looked up at each packet: AppHolder installs it (with
     * MiaoLiveEventIndex) after the socket may already exist.
     */
    public PacketDispatcher() {
        this(null);
    }

    public PacketDispatcher(EventBus bus) {
        this.eventBus = bus;
    }

    @Override
    public void onPacket(int action, byte[] b) {
        EventBus bus = eventBus != null ? eventBus : EventBus.getDefault();
        Class<?> struct = STRUCTS.get(action);
        if (struct != null) {
            Object decoded = StructParser.fromBytes(b, struct);
            if (ALSO_BARE.contains(action)) {
                bus.post(decoded);
            }
            room(bus, action, decoded);
            return;
        }
        struct = BARE_STRUCTS.get(action);
        if (struct != null) {
            Object decoded = StructParser.fromBytes(b, struct);
            if (STICKY.contains(action)) {
                bus.postSticky(decoded);
            } else {
                bus.post(decoded);
            }
            return;
        }
        switch (action) {
            // ---- session
            case SocketCmd.LOGIN_RESULT:
                onLogin(bus, b);
                break;
            case SocketCmd.LOGIN_FAIL:
                bus.post(new EventLogin(false));
                room(bus, action, new Parameter(ByteUtils.readInt(b, 0), ByteUtils.readString(b, 4, b.length - 4)));
                break;
            case SocketCmd.KICKED_OFFLINE:
                room(bus, action, new Parameter(ByteUtils.readInt(b, 0), ByteUtils.readString(b, 4, b.length - 4)));
                break;
            case SocketCmd.USER_CHARGE: {
                TgHTTPUserCharge charge = new TgHTTPUserCharge(b);
                if (User.get() != null && charge.getnUseridx() == User.get().getIdx()) {
                    User.get().setCash(charge.getnCash());
                }
                bus.postSticky(charge);
                bus.post(new EventLoginCash(charge.getnCash()));
                break;
            }
            case SocketCmd.NOT_ENOUGH_CASH:
                bus.post(new EventCash());
                break;
            case SocketCmd.USER_SIGN:
            case SocketCmd.GET_TASK_REWARD:
                bus.post(new Reward(ByteUtils.readInt(b, 0), ByteUtils.readInt(b, 4), ByteUtils.readInt(b, 8),
                        ByteUtils.readInt(b, 12), ByteUtils.readString(b, 16, b.length - 16)));
                break;
            case SocketCmd.GET_TASK_INFO: {
                // the task screens and the room's task icon read the list from TaskManager
                MyTask task = json(b, MyTask.class);
                TaskManager.getInstance().setMyTask(task);
                bus.post(task);
                break;
            }
            case SocketCmd.SIGN_DAY:
                bus.post(json(b, SignInfo.class));
                break;
            case SocketCmd.CREATE_LOTTERY: {
                int code = ByteUtils.readInt(b, 0);
                if (code == 0) {
                    bus.post(new EventLotteryMsg());
                    // CreateLotteryActivity closes on the String "success"
                    bus.post("success");
                } else {
                    bus.post(new EventErrorMsg(code, ByteUtils.readString(b, 4, b.length - 4)));
                }
                break;
            }
            case SocketCmd.MODIFY_NICKNAME:
                bus.post(new EventEditNick(ByteUtils.readInt(b, 0) == 1, ByteUtils.readString(b, 4, 64)));
                break;
            case SocketCmd.MODIFY_SIGNATURE:
                bus.post(new EventEditSign(ByteUtils.readInt(b, 0) == 1, ByteUtils.readString(b, 4, 128)));
                break;
            case SocketCmd.CHANGE_GENDER:
                bus.post(new EventModifyGender(ByteUtils.readInt(b, 0), ByteUtils.readInt(b, 4)));
                break;

            // a chat line in the room of a top anchor the home page watches (1061)
            case SocketCmd.HOME_BARRAGE:
                bus.post(new HomeBarrageData(b));
                break;

            // ---- room: plain ints
            case SocketCmd.ENTER_ROOM_RESULT:
            case SocketCmd.USER_LEAVE:
            case SocketCmd.BLOCK_CHAT:
            case 20023:
            case 20036:
            case 20915:
            case 20925:
            case 99999207: // a blind box draw short of coins (the cash left): the room offers the recharge
                room(bus, action, ByteUtils.readInt(b, 0));
                break;
            // ---- room: code and text
            case SocketCmd.ENTER_ROOM_FAIL:
                room(bus, action, new Parameter(ByteUtils.readInt(b, 0), ByteUtils.readString(b, 4, b.length - 4)));
                break;
            // ---- room: text
            case 10000:
            case 20011:
            case 20045:
            case 20923:
                room(bus, action, ByteUtils.readString(b, 0, b.length));
                break;
            // ---- room: the user's share task (JSON: totalCount, sharedCount, nextShareTime)
            case 30000: {
                ShareTask task = json(b, ShareTask.class);
                ShareTaskManager.getInstance().setShareTask(task);
                room(bus, action, task);
                break;
            }
            // ---- room: users
            // the room's users and who enters, each with the user's guard of the room's anchor: the
            // room's guards are kept in GuardManager
            case SocketCmd.ROOM_USER_LIST: {
                List<RoomUser> users = readUsers(b, 8);
                List<GuardLevel> guards = new ArrayList<>();
                for (RoomUser user : users) {
                    guards.add(user.getGuardLevelInfo());
                }
                GuardManager.getInstance().setGuardLevels(guards);
                room(bus, action, users);
                break;
            }
            case SocketCmd.ANCHOR_LIST:
                room(bus, action, readAnchors(b));
                break;
            case SocketCmd.USER_ENTER: {
                RoomUser user = readRoomUser(b);
                GuardManager.getInstance().addGuard(user.getGuardLevelInfo());
                room(bus, action, user);
                break;
            }
            // entry: int roomId, int previousAnchorId, int nextAnchorId, int userIdx (share data after)
            case 20037: {
                UserEnterInfo enter = new UserEnterInfo();
                enter.fillBuffer(b);
                room(bus, action, enter);
                break;
            }
            // mic: int toIdx, int fromIdx, int ret, int isPublic, playFlv(256)
            case SocketCmd.UP_PHONE:
                room(bus, action, new AnchorUpInfo(ByteUtils.readInt(b, 0), ByteUtils.readInt(b, 4),
                        ByteUtils.readInt(b, 8), ByteUtils.readString(b, 16, 256), ByteUtils.readInt(b, 12) == 1));
                break;
            // off mic: int anchorId, int fromIdx, int liveTime, int validTime, userCount(32),
            // crashCount(32), giftCount(32)
            case SocketCmd.DOWN_PHONE:
                room(bus, action, new LeaveInfo(ByteUtils.readInt(b, 0), ByteUtils.readInt(b, 4),
                        ByteUtils.readString(b, 16, 32), ByteUtils.readString(b, 48, 32),
                        ByteUtils.readString(b, 80, 32), ByteUtils.readInt(b, 8), ByteUtils.readInt(b, 12)));
                break;
            // CDN line for the anchor's push (JSON: rtmpId, rtmpUrl with "%s" for the stream name)
            case SocketCmd.CHANGE_CDN_LINE:
                bus.post(json(b, ChangeCdnInfo.class));
                break;
            // mic invite and its answer: int fromIdx, int toIdx, int inviteType, int result
            case SocketCmd.INVITE_UP_PHONE:
                room(bus, action, new InviteInfo(ByteUtils.readInt(b, 0), ByteUtils.readInt(b, 4),
                        ByteUtils.readInt(b, 8), ByteUtils.readInt(b, 12)));
                break;
            // kick: int fromIdx, int kickedIdx, int platform, int seconds
            case SocketCmd.KICK_OUT:
                room(bus, action, new KickOut(ByteUtils.readInt(b, 0), ByteUtils.readInt(b, 4)));
                break;
            // follow: int fromIdx, int toIdx
            case SocketCmd.ATTENTION_USER:
                room(bus, action, RoomPacketDecoders.follow(b));
                break;
            // ---- chat and gifts
            case SocketCmd.CHAT:
            case 20013: {
                Chat chat = new Chat(b);
                // a private message (273) goes to ChatManager, which stores it and posts it, as
                // VoiceRoomSession does for the voice room's chats; a system broadcast (sender 0)
                // stays a room message
                if (chat.getType() == 273 && chat.getFromUserIdx() != 0) {
                    ChatManager.getInstance().onChatReceived(chat);
                    break;
                }
                room(bus, action, chat);
                break;
            }
            // int fromIdx, int toIdx, then the barrage's JSON
            case SocketCmd.SHOT_BARRAGE:
                room(bus, action, new Barrage(b));
                break;
            case SocketCmd.GIFT:
            case 20951:
                room(bus, action, new Gift(b));
                break;
            // a lucky gift's win (coins) and its package win (props)
            case 20014:
                room(bus, action, new LuckyWin(b));
                break;
            case 20109:
                room(bus, action, new LuckWinPackage(b));
                break;
            // a big gift given in another room: the gift's JSON (fromUser, toUser, gift)
            case 20043:
                room(bus, action, new Gift(ByteUtils.readString(b, 0, b.length)));
                break;
            // our experience changed: int upLevel, int gradeLevel
            case 20047: {
                ExperienceInfo info = new ExperienceInfo(b);
                if (info.isUpLevel() && User.get() != null) {
                    User.get().setGradeLevel(info.getGradeLevel());
                }
                room(bus, action, info);
                break;
            }
            // quick-send on (40032) and off (40033): an int, the gift id (live room) or the anchor seat (voice room)
            case 40032:
            case 40033:
                room(bus, action, ByteUtils.readInt(b, 0));
                break;
            case SocketCmd.OPERATE_VICE_OWNER:
                room(bus, action, new OperateViceOwner(b));
                break;
            // ---- PK between two anchors' rooms
            case 20600:
            case 20602:
            case 20613:
            case 20629:
            case 20631:
                room(bus, action, new PkInvite(b));
                break;
            case 20606:
                room(bus, action, new PkEnd(b));
                break;
            case 20608:
                room(bus, action, new PkTimeOut(b));
                break;
            case 20610:
                room(bus, action, new PkCoin(b));
                break;
            case 20614:
                room(bus, action, new PkContribution(b));
                break;
            case 20618:
                room(bus, action, new EndPk(b));
                break;
            case 20623:
                room(bus, action, new PkVictor(b));
                break;
            // ---- lottery, boxes, red packets
            case 20801:
                room(bus, action, new LotteryDrawModel(b));
                break;
            case 20802: {
                UpdateLotteryNum num = new UpdateLotteryNum(b);
                bus.post(num);
                room(bus, action, num);
                break;
            }
            // a room lottery drawn: its winners
            case 20803:
                room(bus, action, new DrawLotteryResultModel(b));
                break;
            case ACTION_LOTTERY_COUNT:
                bus.postSticky(new LotteryCount(b));
                break;
            case 40014:
                room(bus, action, new WinBigPrize(b));
                break;
            // ---- fireworks: sent elsewhere, lit here, gone off; the rest carry nothing
            case 40000:
                room(bus, action, new FireworkTransfer(b));
                break;
            case 40002:
                room(bus, action, new FireworkFirecracker(b));
                break;
            case 40003:
                room(bus, action, new Firework(b));
                break;
            case 40001:
            case 40004:
            case 40005:
            case 40006:
                room(bus, action, null);
                break;
            // int senderIdx, int index, nickname(64), photo(256)
            case SocketCmd.RED_PACKET:
                room(bus, action, RoomPacketDecoders.redPacket(b));
                break;
            case SocketCmd.UNPACK_RED_PACKAGE:
                bus.post(RoomPacketDecoders.redPacketCash(b));
                break;
            case ACTION_SPLIT_INVITE_RED:
                bus.post(new SplitPackInviteRedInfo(b));
                break;
            // a blind box draw (the old box 1090, the new one 1104), JSON text: BlindBoxDraw {"giftList":[{"giftId","num"}]}
            case 1090:
            case 1104:
                bus.post(json(b, BlindBoxDraw.class));
                break;
            // JSON text: {"index","ownCash","ranks":[{"userIdx","nickname","cash"}]}
            case 30001:
                room(bus, action, json(b, RedPacketRanks.class));
                break;
            // JSON text: GameMxMessage {"type","username","bossname","times","giftValue","returnEnergy"}
            case 20822:
                room(bus, action, json(b, GameMxMessage.class));
                break;
            // JSON text: GameSimpleNotice {"text"}
            case 20824:
                room(bus, action, json(b, GameSimpleNotice.class));
                break;
            // int anchorIdx, int type, int actionId, content(256)
            case 22000:
                room(bus, action, new CatHouseAction(ByteUtils.readInt(b, 0), ByteUtils.readInt(b, 4),
                        ByteUtils.readInt(b, 8), ByteUtils.readString(b, 12, 256)));
                break;
            // int anchorIdx, int status (0 open), int faceId
            case 22002:
                room(bus, action, new CatHouseStatus(ByteUtils.readInt(b, 0), ByteUtils.readInt(b, 4),
                        ByteUtils.readInt(b, 8)));
                break;
            default:
                if (isVoiceRoomAction(action)) {
                    VoiceRoomSession.parse(action, b, b.length);
                    break;
                }
                // no decoder: screens cast what they get, so nothing is posted
                Log.w(TAG, "no decoder for action " + action + " (" + b.length + " bytes)");
                break;
        }
    }

    private void onLogin(EventBus bus, byte[] b) {
        LoginUserInfo info = new LoginUserInfo();
        info.fillBuffer(b);
        User user = User.get();
        user.fill(info);
        // after the struct and the session token: the star anchor record, then the extras (JSON)
        int at = BaseSocket.LOGIN_INFO_LENGTH + 64;
        EventExInfo exInfo = null;
        if (b.length >= at + 12) {
            user.setStarAnchor(new StarAnchor(Arrays.copyOfRange(b, at, at + 12)));
            exInfo = GsonUtil.fromJson2(ByteUtils.readString(b, at + 12, b.length - at - 12), EventExInfo.class);
            user.fill(exInfo);
        }
        bus.post(new EventLogin(true));
        if (exInfo != null) {
            bus.post(exInfo);
        }
        bus.post(new EventLoginCash((int) info.cash));
    }

    /** A packet whose body is JSON text: the object it describes (null if it is not valid). */
    private static <T> T json(byte[] b, Class<T> type) {
        return GsonUtil.fromJson2(ByteUtils.readString(b, 0, b.length), type);
    }

    private static void room(EventBus bus, int action, Object content) {
        bus.post(new EventRoomMessage(action, content));
    }

    /** One room user record (the voice-room user layout). */
    static RoomUser readUser(byte[] record) {
        RoomUser user = new RoomUser();
        user.fillVoiceRoomUserBuffer(record);
        return user;
    }

    static final int USER_RECORD = 348;
    static final int GUARD_LEVEL = 12;

    /**
     * A live-room user (20004 rows, 20005): the user record, then the user's guard of the room's
     * anchor (GuardLevel: useridx, guardLevel, remainhours; level 0 for none).
     */
    static RoomUser readRoomUser(byte[] record) {
        RoomUser user = readUser(record);
        if (record.length >= USER_RECORD + GUARD_LEVEL) {
            GuardLevel guard = ModelParseUtil.parseGuardLevel(
                    Arrays.copyOfRange(record, USER_RECORD, USER_RECORD + GUARD_LEVEL));
            user.setGuardlevel(guard.getGuardLevel());
            user.setGuardLevelInfo(guard);
        }
        return user;
    }

    /**
     * int total, int count, then anchor records: a user record, online, publicMic, audioOn, starLevel,
     * flv(256), dayCash (the anchor's coins today, the header's cash line).
     */
    static List<RoomUser> readAnchors(byte[] b) {
        List<RoomUser> anchors = new ArrayList<>();
        int count = ByteUtils.readInt(b, 4);
        if (count <= 0) {
            return anchors;
        }
        int size = (b.length - 8) / count;
        for (int i = 0; size > 0 && i < count; i++) {
            int at = 8 + i * size;
            byte[] record = new byte[size];
            System.arraycopy(b, at, record, 0, size);
            RoomUser anchor = readUser(record);
            anchor.setOnline(ByteUtils.readInt(record, USER_RECORD));
            anchor.setPublicMic(ByteUtils.readInt(record, USER_RECORD + 4) == 1);
            anchor.setAudioOn(ByteUtils.readInt(record, USER_RECORD + 8) == 1);
            anchor.setStarLevel(ByteUtils.readInt(record, USER_RECORD + 12));
            anchor.setLiveFlv(ByteUtils.readString(record, USER_RECORD + 16, 256));
            anchor.setDayCash(ByteUtils.readInt(record, USER_RECORD + 272));
            anchors.add(anchor);
        }
        return anchors;
    }

    /** int total, int count, then count live-room user records of equal size from offset. */
    static List<RoomUser> readUsers(byte[] b, int offset) {
        List<RoomUser> users = new ArrayList<>();
        int count = ByteUtils.readInt(b, offset - 4);
        if (count <= 0) {
            return users;
        }
        int size = (b.length - offset) / count;
        for (int i = 0; size > 0 && i < count; i++) {
            byte[] record = new byte[size];
            System.arraycopy(b, offset + i * size, record, 0, size);
            users.add(readRoomUser(record));
        }
        return users;
    }
}
