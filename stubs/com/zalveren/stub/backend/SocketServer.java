package com.zalveren.stub.backend;

/*
 * Stand-in for the live service's room socket server (the real one cannot be had). It listens on
 * loopback only and speaks the app's framing (com.zalveren.miaolive.net.PacketCodec): login,
 * room entry and exit, chat relayed to the room, gifts paid from the sender's cash, follow,
 * kick, mute, the cash query and the voice rooms' seats. Commands it does not know are ignored.
 */

import com.zalveren.miaolive.net.PacketCodec;
import com.zalveren.miaolive.net.SocketCmd;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SocketServer {

    /** Port the start command uses unless told otherwise (MiaoDebugFragment's default test port). */
    public static final int DEFAULT_PORT = 7800;

    /** A lottery started in a room (TopLayerFragment's case 20801, the room's lottery banner). */
    static final int LOTTERY_DRAW = 20801;
    /**
     * A room lottery is joined by saying its chat line (condition 1) or giving its gift, at least
     * its count at once (condition 2); recharges end unpaid, so none joins one (condition 3).
     * Each join tells the room the count (20802, UpdateLotteryNum: long lotId, int joined users,
     * int joins). At its end the winners are drawn among who joined, each paid rewardAmount, the
     * shares nobody won go back to the creator, and the room is told (20803, see drawLottery).
     */
    static final int LOTTERY_NUM = 20802;
    static final int LOTTERY_RESULT = 20803;
    public java.util.Random lotteryLuck = new java.util.Random();

    // voice-room actions, as VoiceRoomSession and the voice screens switch on them
    static final int VOICE_ENTER_RESULT = 31003;
    static final int VOICE_SEATS = 31004;
    static final int VOICE_USER_LIST = 31005;
    static final int VOICE_CHAT = 31006;
    /** voice room notice (VoiceRoomNotice) and settings (VrRoomSetting), as the room's managers send them */
    static final int VOICE_NOTICE = 1073;
    static final int VOICE_SETTING = 1074;
    static final int VOICE_USER_ENTER = 31009;
    static final int VOICE_HEAD_COUNT = 31010;
    /** Live room: a user's entry line and the room's head count. */
    static final int USER_ENTER_INFO = 20037;
    static final int AUDIENCE_COUNT = 20023;
    /** The user's share task in a room (JSON: totalCount, sharedCount, nextShareTime). */
    static final int SHARE_TASK = 30000;
    /** A share made from a room (int anchorIdx, int userIdx, int guardOpen). */
    static final int SHARE_DONE = 20052;
    static final int VOICE_GIFT = 31023;
    /** The voice rooms' headline: the current one on entry, a new one to every voice room. */
    static final int VOICE_TOP_LINE = 31035;
    static final int VOICE_USER_LEAVE = 31026;
    static final int VOICE_MIC_REQUEST = 31016;
    static final int VOICE_UP_MIC = 31017;
    static final int VOICE_DOWN_MIC = 31018;
    /**
     * The up-mic queue of a voice room whose setting has autoPhone 0: 31021 a user asks (queue
     * record), 31019 a user leaves the queue (int userIdx; asked with int roomId, int userIdx),
     * 31020 the queue to a newcomer (int total, int count, queue records).
     */
    static final int VOICE_QUEUE_LEAVE = 31019;
    static final int VOICE_QUEUE = 31020;
    static final int VOICE_QUEUE_ASK = 31021;
    /** A room game (VoiceGameInfo: int id, int anchorIdx): running on entry, opened, closed. */
    static final int VOICE_GAME_RUNNING = 31030;
    static final int VOICE_GAME_OPEN = 31031;
    static final int VOICE_GAME_CLOSE = 31032;
    /**
     * The multi-person room's mic request (BaseChatVideoDfFragment: int toIdx, int fromIdx, int seat,
     * int video, ...): the user takes the seat, the room is told as in the voice room (31017/31018).
     */
    static final int MULTI_MIC_REQUEST = 30018;
    /**
     * The multi-person room's manager seats a user (30015: int fromIdx, int toIdx, int seat, ...;
     * the queue dialog and the card) or drops a user's request (30017: int roomId, int userIdx). A
     * room set to manual (autoPhone 0) queues its users' own requests as a voice room does (31021,
     * 31019, 31020 on entry).
     */
    static final int MULTI_SEAT_USER = 30015;
    static final int MULTI_QUEUE_REMOVE = 30017;
    /** The multi-person room's off-mic (int fromIdx, int toIdx, int seat): toIdx leaves its seat (31018). */
    static final int MULTI_DOWN_MIC = 30021;
    /**
     * The multi-person room's public line (ChatInputPanel: int fromIdx, int toIdx, int, name(32),
     * text): the room gets it as a public Chat record (SocketCmd.CHAT, type 272), as in the live room.
     */
    static final int MULTI_CHAT = 30023;
    /**
     * A private message (ChatManager.sendChatMessage): chatId(32), fromImId(32), toImId(32),
     * int fromIdx, int toIdx, text(1024). The receiver, and the sender as an echo, get a Chat
     * record of type 273 on SocketCmd.CHAT, wherever they are.
     */
    static final int PRIVATE_CHAT = 61004;
    /**
     * A room red packet: sent (int userIdx, int amount, int count, 0, tab, int anchorIdx, payMode),
     * the room gets its progress (long redId, int userIdx, int condition, int anchorIdx, int wait
     * seconds, int duration seconds, nickname(64), photo(256)); opened (long redId, int userIdx,
     * int anchorIdx, 0, nickname(64)), the opener gets the same with the cash taken.
     */
    /** ENTER_ROOM_FAIL's code for a room only VIPs may enter. */
    static final int VIP_ONLY = 207;
    static final int GUARD_RUN_OUT = 20841;
    /** VipChargePopup: int type (2: VIP ended, with the text), chargeinfo(128). */
    static final int VIP_RUN_OUT = 20842;
    /** A gift that plays an SVGA animation, in the layout of a gift (20700). */
    static final int CARTOON_GIFT = 20951;
    /** The same gift to the rooms it was not given in: the gift's JSON (fromUser, toUser, gift). */
    static final int WORLD_CARTOON_GIFT = 20043;
    /** After a gift to the room's anchor, the room gets his coins today (TodayCash: int idx, int cash). */
    static final int TODAY_CASH = 20928;
    /**
     * Lucky gift wins: the giver wins price * count * a multiple drawn from LUCKY_MULTIPLES with
     * luckyDraw, paid into its cash; the room gets LuckyWin (int fromIdx, int toIdx, int giftId,
     * int coins won). The top multiple also wins the gifts back into the backpack: LuckWinPackage
     * (int fromIdx, int toIdx, int giftId, int propId, int propNum, long cash, int autosend,
     * int multiNum500, int prop500).
     */
    static final int LUCKY_WIN = 20014;
    static final int LUCKY_WIN_PACKAGE = 20109;
    static final int[] LUCKY_MULTIPLES = {1, 2, 5, 10};
    public java.util.Random luckyDraw = new java.util.Random(13);
    /** The giver's grade rose with a gift: int upLevel (1), int gradeLevel. */
    static final int GRADE_UP = 20047;
    /**
     * Fireworks: one is lit with SocketCmd.SEND_FIREWORK (int roomId, int anchorIdx, int index) for
     * fireworkPrice; every room gets its banner (40000; the lit room's own shows none but makes the
     * firework's view), the room its countdown (40002); after fireworkWait seconds it goes off in
     * the room (40003, its pos = index) and the banner closes elsewhere (40001). Its gift is then
     * claimed with GET_FIREWORK_REWARD (int index, then the MD5 hex of
     * "P:<pos>U:<fromIdx>R:<roomId>SIGN_SALT_PLACEHOLDER"): the first claim from the room gets
     * fireworkReward coins (its cash is sent, 16), and the room is told the gift is gone (40006);
     * later claims get nothing.
     */
    static final int FIREWORK_TRANSFER = 40000;
    static final int FIREWORK_TRANSFER_END = 40001;
    static final int FIREWORK_LIT = 40002;
    static final int FIREWORK_OFF = 40003;
    public int fireworkPrice = 100;
    public int fireworkWait = 10;
    static final int FIREWORK_GONE = 40006;
    public int fireworkReward = 30;
    /** Fireworks gone off whose gift no one claimed yet: "roomId:index" -> the lighter's idx. */
    private final Map<String, Integer> fireworkGifts = new java.util.concurrent.ConcurrentHashMap<>();
    /** The blind box's standing, asked with int userIdx (BlindBoxNewDF). */
    static final int BLIND_BOX_VALUE = 1103;
    static final int BLIND_BOX_LUCK_CARDS = 10;
    /**
     * Blind box draws, answered to the drawer with BlindBoxDraw (JSON {"giftList":[{"giftId","num"}]}),
     * the prizes going to the drawer's backpack: the old box (int cardId, int count) spends the
     * cards gifts earned; the new one (int tab, int count) costs its tab's price a draw (the
     * BLIND_BOX switch's default, 100 and 200), the prizes of tab 0 the gifts under 100, of tab 1
     * the others. A new-box draw short of coins is refused with BLIND_BOX_CASH_SHORT (int cash left),
     * an old-box draw short of cards with NOT_ENOUGH_CASH.
     */
    static final int BLIND_BOX_CARD_DRAW = 1090;
    static final int BLIND_BOX_DRAW = 1104;
    static final int BLIND_BOX_CASH_SHORT = 99999207;
    static final int[] BLIND_BOX_PRICES = {100, 200};
    private final java.util.Random blindBoxLuck = new java.util.Random();
    static final int LOCK_ROOM = 21000;
    static final int LOCK_ROOM_INFO = 21001;
    static final int LOCK_ROOM_PAY = 21002;
    static final int LOCK_ROOM_UP_STREAM = 21003;
    static final int CANCEL_LOCK_ROOM = 21006;
    /** An anchor's double time (NewYearDoubleLayout), sent to who enters while it runs. */
    static final int DOUBLE_TIME = 20926;
    /** An anchor's open cat house (CatHouseStatus), sent to who enters. */
    static final int CAT_HOUSE_STATUS = 22002;

    /** A locked room: its gift, and who paid it. */
    static final class RoomLock {
        int anchorIdx;
        int giftId;
        int giftNumber;
        final java.util.Set<Integer> paid = new java.util.HashSet<>();
    }

    /** roomId -> its lock while it is locked */
    private final Map<Integer, RoomLock> roomLocks = new java.util.concurrent.ConcurrentHashMap<>();
    static final int ROOM_RED_PACKET_SEND = 20911;
    /** An active reward claimed (int userIdx, int taskId, int taskType), answered the same with ret and text(64). */
    static final int TASK_ACTIVE_REWARD = 3052;
    static final int ROOM_RED_PACKET_PROGRESS = 20912;
    static final int ROOM_RED_PACKET_OPEN = 20913;
    /** Seconds a room red packet waits before it can be grabbed, and how long it stays. */
    public int roomRedPacketWait = 0;
    public int roomRedPacketDuration = 60;
    /** Seats of a voice room (a nine-seat room: the owner's seat 0, then two rows of four). */
    static final int VOICE_SEAT_COUNT = 9;

    private final SocketState state;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    /** red packets by index: cash left, shares left, who took one */
    private final Map<Integer, RedPacket> redPackets = new HashMap<>();
    private int nextRedPacket = 1;

    static final class RedPacket {
        long cashLeft;
        int sharesLeft;
        final java.util.Set<Integer> takers = new java.util.HashSet<>();
        /** taker idx -> cash taken, for the ranking */
        final Map<Integer, Long> taken = new java.util.LinkedHashMap<>();
    }

    /** A red packet's ranking (RedPacketRanks), JSON: index, the asker's cash, ranks of userIdx, nickname, cash. */
    static final int RED_PACKET_RANKS = 30001;
    /**
     * The blessing bag of an anchor's room fills with the coins given to the anchor: full at
     * blessingBagTarget, when each viewer may claim blessingBagCash once, blessingBagShares times
     * in all; then a new bag starts (20920). BlessingBagInfo: long id, int level, int percent
     * (hundredths), int status, int seconds left, int anchorIdx; a claim (long id, int userIdx) is
     * answered with BlessingBagResult: long id, int userIdx, int cash.
     */
    static final int BLESSING_BAG_NEW = 20920;
    static final int BLESSING_BAG_CLAIM = 20921;
    static final int BLESSING_BAG_INFO = 20922;
    public int blessingBagTarget = 100;
    public int blessingBagCash = 10;
    public int blessingBagShares = 3;
    public int blessingBagSeconds = 60;

    static final class BlessingBag {
        long id;
        long value;
        final java.util.Set<Integer> claimed = new java.util.HashSet<>();
    }

    /** anchor idx -> its room's blessing bag */
    private final Map<Integer, BlessingBag> blessingBags = new HashMap<>();
    private long nextBlessingBag = 1;

    /** voice roomId -> idx of the user on each seat (0 free); seat 0 is the room owner's */
    private final Map<Integer, int[]> voiceSeats = new HashMap<>();
    /** voice roomId -> idx of the users queued for the mic, in order */
    private final Map<Integer, List<Integer>> micQueues = new HashMap<>();
    /** idx of a user queued for the mic -> the seat he asked for (-1 any free seat) */
    private final Map<Integer, Integer> askedSeats = new java.util.concurrent.ConcurrentHashMap<>();
    /** voice roomId -> the game running in it: game id, idx of the user who opened it */
    private final Map<Integer, int[]> roomGames = new java.util.concurrent.ConcurrentHashMap<>();
    /** room id -> the room's notice as last set (the 1073 record) */
    private final Map<Integer, byte[]> voiceNotices = new HashMap<>();

    /** One anchor's show on the air: its room, start, and what it took in for the end screen. */
    static final class Show {
        final int roomId;
        final long start = System.currentTimeMillis();
        final java.util.Set<Integer> viewers = java.util.concurrent.ConcurrentHashMap.newKeySet();
        long cash;
        int gifts;

        Show(int roomId) {
            this.roomId = roomId;
        }
    }

    /** A PK between two anchors on the air: the inviter (major) and the invitee (minor). */
    static final class Pk {
        final long orderId;
        final int majorIdx;
        final int minorIdx;
        final int majorRoom;
        final int minorRoom;
        volatile boolean started;
        long majorCoin;
        long minorCoin;
        final List<String> majorGivers = new ArrayList<>();
        final List<String> minorGivers = new ArrayList<>();

        Pk(long orderId, int majorIdx, int minorIdx, int majorRoom, int minorRoom) {
            this.orderId = orderId;
            this.majorIdx = majorIdx;
            this.minorIdx = minorIdx;
            this.majorRoom = majorRoom;
            this.minorRoom = minorRoom;
        }
    }

    /** Seconds a PK runs, as its packets tell the rooms. */
    static final int PK_SECONDS = 300;
    /** Seconds a PK runs before its timer ends it (tests shorten it). */
    public int pkSeconds = PK_SECONDS;
    /** Seconds an invite waits for its answer before it times out (20608, 20631). */
    public int pkInviteSeconds = 30;
    /** A PK's early end asked of the opponent, its refusal, and an anchor's PK mute. */
    static final int PK_END_ASKED = 20640;
    static final int PK_END_REFUSED = 20642;
    static final int PK_MUTE = 20644;
    /** PKs invited or running; each anchor is in at most one. */
    private final List<Pk> pks = new CopyOnWriteArrayList<>();
    private long nextPkOrder = 1;

    /** anchor idx -> the show the anchor is on the air with */
    private final Map<Integer, Show> shows = new java.util.concurrent.ConcurrentHashMap<>();

    /** roomId -> idx of the anchor who owns it */
    private final Map<Integer, Integer> roomAnchors = new HashMap<>();
    private ServerSocket server;
    private Thread acceptThread;
    /** The HTTP side's state, when started with it: its live anchors own their rooms. */
    private BackendState backend;

    public SocketServer(SocketState state) {
        this.state = state;
    }

    public SocketState getState() {
        return state;
    }

    /**
     * Starts the socket side next to the HTTP side: one account store for both (a user logged in
     * over HTTP logs in here with the same idx and token), and the HTTP side's live anchors own
     * their rooms. The app reaches it through the debug settings "open_test" = true,
     * "test_ip" = "127.0.0.1", "test_port" = the returned server's port.
     */
    public static SocketServer startWith(BackendState backend, int port) throws IOException {
        SocketState state = new SocketState();
        backend.bindSocketState(state);
        SocketServer server = new SocketServer(state);
        server.backend = backend;
        server.start(port);
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        SocketServer server = startWith(BackendState.get(), port);
        System.out.println("stub socket backend on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. Returns the port. */
    public synchronized int start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        acceptThread = new Thread(this::acceptLoop, "stub-socket-accept");
        acceptThread.setDaemon(true);
        acceptThread.start();
        return server.getLocalPort();
    }

    public int getPort() {
        return server == null ? -1 : server.getLocalPort();
    }

    public synchronized void stop() {
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
        }
        for (Session s : sessions) {
            s.close();
        }
        sessions.clear();
    }

    /** Drops every client connection but keeps listening (a network change, for tests). */
    public void dropClients() {
        for (Session s : sessions) {
            s.close();
        }
    }

    public synchronized void setRoomAnchor(int roomId, int anchorIdx) {
        roomAnchors.put(roomId, anchorIdx);
    }

    synchronized int roomAnchor(int roomId) {
        Integer idx = roomAnchors.get(roomId);
        if (idx == null && backend != null) {
            for (BackendState.UserRecord anchor : backend.liveAnchors()) {
                if (anchor.roomId == roomId) {
                    return anchor.idx;
                }
            }
        }
        if (idx == null && backend != null && backend.partyRoom(roomId) != null) {
            return backend.partyRoom(roomId).ownerIdx;
        }
        return idx == null ? 0 : idx;
    }

    /** Logged-in users whose home page watches the anchor's room chat (1061). */
    public List<Integer> homeWatchersOf(int anchorIdx) {
        List<Integer> list = new ArrayList<>();
        for (Session s : sessions) {
            if (s.account != null && s.watchedAnchors.contains(anchorIdx)) {
                list.add(s.account.idx);
            }
        }
        return list;
    }

    /** Logged-in sessions now in the room. */
    public List<Integer> usersInRoom(int roomId) {
        List<Integer> list = new ArrayList<>();
        for (Session s : sessions) {
            if (s.account != null && s.roomId == roomId) {
                list.add(s.account.idx);
            }
        }
        return list;
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Session session = new Session(socket);
                sessions.add(session);
                Thread t = new Thread(session::run, "stub-socket-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (server.isClosed()) {
                    return;
                }
            }
        }
    }

    // ------------------------------------------------------------------ one client

    final class Session {
        final Socket socket;
        final OutputStream out;
        volatile SocketState.Account account;
        volatile int roomId;
        volatile int roomType;
        /** anchors whose room chat this client's home page shows */
        final java.util.Set<Integer> watchedAnchors = java.util.concurrent.ConcurrentHashMap.newKeySet();
        /** whether the home page's first watch (1061) got the login's notices again */
        volatile boolean homeTold;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        void run() {
            try (InputStream in = new BufferedInputStream(socket.getInputStream())) {
                PacketCodec.Packet packet;
                while ((packet = PacketCodec.read(in)) != null) {
                    handle(packet.cmd, packet.payload);
                }
            } catch (SocketException ignored) {
                // closed
            } catch (IOException e) {
                // broken stream: drop the client
            } finally {
                leaveRoom(this);
                sessions.remove(this);
                close();
            }
        }

        synchronized void send(int cmd, byte[] payload) {
            try {
                out.write(PacketCodec.frame(cmd, payload));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        private void handle(int cmd, byte[] p) {
            if (cmd == SocketCmd.LOGIN) {
                login(this, p);
                return;
            }
            if (cmd == SocketCmd.HEARTBEAT) {
                send(SocketCmd.HEARTBEAT, null);
                return;
            }
            if (account == null) {
                return;
            }
            switch (cmd) {
                case SocketCmd.LOGOUT:
                    leaveRoom(this);
                    account = null;
                    break;
                case SocketCmd.UPDATE_CASH:
                    sendCash(this, 0);
                    break;
                case SocketCmd.ENTER_ROOM:
                    enterRoom(this, PacketCodec.readInt(p, 0), PacketCodec.readInt(p, 8), PacketCodec.readString(p, 12, 64));
                    break;
                case SocketCmd.EXIT_ROOM:
                    leaveRoom(this);
                    break;
                case SocketCmd.CHAT:
                    chat(this, p);
                    break;
                case SocketCmd.GIFT:
                    gift(this, p);
                    break;
                case SocketCmd.SEND_FIREWORK:
                    firework(this, PacketCodec.readInt(p, 0), PacketCodec.readInt(p, 4), PacketCodec.readInt(p, 8));
                    break;
                case SocketCmd.GET_FIREWORK_REWARD:
                    fireworkGift(this, PacketCodec.readInt(p, 0), new String(p, 4, p.length - 4, java.nio.charset.StandardCharsets.UTF_8));
                    break;
                case SocketCmd.USER_SIGN:
                    reward(this, cmd, 0, state.signIn(account.idx) ? state.signCoin : 0);
                    break;
                case SocketCmd.GET_TASK_REWARD:
                    claimTask(this, PacketCodec.readInt(p, 0));
                    break;
                case SocketCmd.GET_TASK_INFO:
                    sendTaskInfo(this);
                    break;
                case SocketCmd.SIGN_DAY:
                    signDay(this, PacketCodec.readInt(p, 0));
                    break;
                case SocketCmd.CREATE_LOTTERY:
                    createLottery(this, p);
                    break;
                case PRIVATE_CHAT:
                    privateChat(this, p);
                    break;
                case VOICE_CHAT:
                    voiceChat(this, p);
                    break;
                case VOICE_NOTICE:
                    // roomId, serverId, title(64), length, text: kept and shown to the room
                    if (roomId != 0 && PacketCodec.readInt(p, 0) == roomId) {
                        voiceNotices.put(roomId, p);
                        broadcast(roomId, VOICE_NOTICE, p, null);
                    }
                    break;
                case VOICE_SETTING:
                    voiceSetting(this, p);
                    break;
                case VOICE_GIFT:
                    voiceGift(this, p);
                    break;
                case VOICE_TOP_LINE:
                    publishTopLine(this, p);
                    break;
                case SocketCmd.INVITE_UP_PHONE:
                    // int toIdx, int inviteType, int liveId, stream name (rest): to itself the anchor takes
                    // the mic; another user is asked (result 2)
                    if (account != null && PacketCodec.readInt(p, 0) == account.idx) {
                        upPhone(this, PacketCodec.readInt(p, 0), new String(PacketCodec.rest(p, 12), PacketCodec.CHARSET).trim());
                    } else {
                        relayUpPhone(this, SocketCmd.INVITE_UP_PHONE, PacketCodec.readInt(p, 0), PacketCodec.readInt(p, 4), 2);
                    }
                    break;
                case SocketCmd.CHANGE_LIVE_LINE:
                    // int liveId, stream name (rest): the show plays the new stream
                    changeLine(this, new String(PacketCodec.rest(p, 4), PacketCodec.CHARSET).trim());
                    break;
                case SHARE_DONE:
                    // a share from the room counts toward the share task
                    account.shares++;
                    sendShareTask(this);
                    break;
                case SocketCmd.CHANGE_CDN_LINE:
                    // int toIdx (the anchor), int lineId: a manager moves the anchor's push to a line
                    changeCdnLine(PacketCodec.readInt(p, 0), PacketCodec.readInt(p, 4));
                    break;
                case SocketCmd.DOWN_PHONE:
                    downPhone(this, PacketCodec.readInt(p, 0));
                    break;
                case SocketCmd.PK_INVITE:
                case SocketCmd.PK_REPEAT_INVITE:
                    // int toIdx, int toRoomId, int status, nick(64), two reserved(64), portrait(200), ...
                    pkInvite(this, PacketCodec.readInt(p, 0), PacketCodec.readInt(p, 4));
                    break;
                case SocketCmd.PK_INVITE_RESPOND:
                case SocketCmd.PK_REPEAT_INVITE_RESPOND:
                    // int fromIdx, int fromRoomId, int status (1 accept), ...
                    pkRespond(this, PacketCodec.readInt(p, 0), PacketCodec.readInt(p, 8));
                    break;
                case SocketCmd.END_PK:
                    endPk(this);
                    break;
                case PK_END_ASKED:
                    // int fromIdx, int toIdx (the opponent), int toRoomId, long orderId: the opponent is asked
                case PK_END_REFUSED:
                    // int toIdx (who refuses), int fromIdx (who asked), int roomId, long orderId: the PK
                    // goes on, the asker is told
                    pkToOpponent(this, PacketCodec.readInt(p, 4), cmd, p);
                    break;
                case PK_MUTE: {
                    // int userIdx, int status (1 sound on): both PK rooms are told (PkVoiceState)
                    Pk pk = pkOf(account.idx);
                    if (pk != null && pk.started) {
                        pkRooms(pk, cmd, p);
                    }
                    break;
                }
                case VOICE_MIC_REQUEST:
                    // int fromIdx, int toIdx, int seat (-1 any free seat), ...
                    if (PacketCodec.readInt(p, 0) == PacketCodec.readInt(p, 4) && queuesMic(this)) {
                        queueForMic(this, PacketCodec.readInt(p, 8));
                    } else {
                        takeSeat(this, PacketCodec.readInt(p, 4), PacketCodec.readInt(p, 8));
                    }
                    break;
                case MULTI_MIC_REQUEST:
                    // int toIdx, int fromIdx, int seat, ...
                    if (PacketCodec.readInt(p, 0) == PacketCodec.readInt(p, 4) && queuesMic(this)) {
                        queueForMic(this, PacketCodec.readInt(p, 8));
                    } else {
                        takeSeat(this, PacketCodec.readInt(p, 0), PacketCodec.readInt(p, 8));
                    }
                    break;
                case MULTI_SEAT_USER:
                    takeSeat(this, PacketCodec.readInt(p, 4), PacketCodec.readInt(p, 8));
                    break;
                case MULTI_QUEUE_REMOVE:
                    leaveQueue(roomId, PacketCodec.readInt(p, 4));
                    break;
                case MULTI_DOWN_MIC:
                    leaveSeat(roomId, PacketCodec.readInt(p, 4));
                    break;
                case MULTI_CHAT:
                    if (roomId != 0) {
                        int toIdx = PacketCodec.readInt(p, 4);
                        broadcast(roomId, SocketCmd.CHAT, SocketRecords.chat(account, state.find(toIdx), toIdx, 272,
                                new String(PacketCodec.rest(p, 44), PacketCodec.CHARSET).trim()), null);
                    }
                    break;
                case VOICE_QUEUE_LEAVE:
                    // int roomId, int userIdx
                    leaveQueue(roomId, PacketCodec.readInt(p, 4));
                    break;
                case VOICE_GAME_OPEN:
                case VOICE_GAME_CLOSE:
                    // int gameId, int userIdx
                    roomGame(this, cmd == VOICE_GAME_OPEN, PacketCodec.readInt(p, 0));
                    break;
                case VOICE_DOWN_MIC:
                    // int fromIdx, int toIdx, int seat
                    leaveSeat(roomId, PacketCodec.readInt(p, 4));
                    break;
                case SocketCmd.ATTENTION_USER:
                    // int fromIdx, int toIdx, int follow: the room sees who followed whom
                    if (roomId != 0 && PacketCodec.readInt(p, 8) == 1) {
                        broadcast(roomId, SocketCmd.ATTENTION_USER, PacketCodec.writer()
                                .putInt(account.idx).putInt(PacketCodec.readInt(p, 4)).toBytes(), null);
                    }
                    break;
                case SocketCmd.SHOT_BARRAGE:
                    barrage(this, p);
                    break;
                case SocketCmd.OPERATE_VICE_OWNER:
                    // int toIdx, int op: the room is told (from, to, op); op 1 makes a manager (led 60)
                    if (roomId != 0) {
                        SocketState.Account target = state.find(PacketCodec.readInt(p, 0));
                        int op = PacketCodec.readInt(p, 4);
                        if (target != null) {
                            target.led = op == 1 ? 60 : 50;
                        }
                        // a party room keeps its admins (/vom/flotvm lists them)
                        BackendState.PartyRoom party = backend == null ? null : backend.partyRoom(roomId);
                        if (party != null && op == 1) {
                            party.admins.add(PacketCodec.readInt(p, 0));
                        } else if (party != null) {
                            party.admins.remove(PacketCodec.readInt(p, 0));
                        }
                        broadcast(roomId, SocketCmd.OPERATE_VICE_OWNER, PacketCodec.writer().putInt(account.idx)
                                .putInt(PacketCodec.readInt(p, 0)).putInt(op).toBytes(), null);
                    }
                    break;
                case SocketCmd.UPDATE_HEAD_PHOTO: {
                    String photo = PacketCodec.readString(p, 0, 200);
                    account.photo = photo;
                    BackendState.UserRecord record = backend == null ? null : backend.getUser(account.idx);
                    if (record != null) {
                        record.photo = photo;
                    }
                    break;
                }
                case SocketCmd.WATCH_HOME_ANCHORS:
                    watchedAnchors.clear();
                    watchedAnchors.add(PacketCodec.readInt(p, 4));
                    watchedAnchors.add(PacketCodec.readInt(p, 8));
                    // the home page is up: what the login told before home listened, once a connection
                    if (!homeTold) {
                        homeTold = true;
                        sendVipRunOut(this);
                    }
                    break;
                case SocketCmd.UNWATCH_HOME_ANCHORS:
                    watchedAnchors.clear();
                    break;
                case SocketCmd.SEND_RED_PACKAGE:
                    sendRedPacket(this, PacketCodec.readInt(p, 0));
                    break;
                case SocketCmd.UNPACK_RED_PACKAGE:
                    unpackRedPacket(this, PacketCodec.readInt(p, 0));
                    break;
                case SocketCmd.END_UNPACK_RED_PACKAGE:
                case SocketCmd.GET_RED_PACKAGE_RESULT:
                    redPacketRanks(this, PacketCodec.readInt(p, 0));
                    break;
                case BLESSING_BAG_CLAIM:
                    claimBlessingBag(this, PacketCodec.readLong(p, 0));
                    break;
                case BLIND_BOX_VALUE:
                    // NewBlindStruct: int cards, int cards a lucky draw needs, int lucky time left, int lucky time
                    send(BLIND_BOX_VALUE, PacketCodec.writer().putInt(state.blindBoxCards(account.idx))
                            .putInt(BLIND_BOX_LUCK_CARDS).putInt(0).putInt(0).toBytes());
                    break;
                case BLIND_BOX_CARD_DRAW:
                case BLIND_BOX_DRAW:
                    drawBlindBox(this, cmd, PacketCodec.readInt(p, 0), PacketCodec.readInt(p, 4));
                    break;
                case LOCK_ROOM:
                    lockRoom(this, p);
                    break;
                case LOCK_ROOM_PAY:
                    payLock(this, p);
                    break;
                case CANCEL_LOCK_ROOM:
                    cancelLock(this);
                    break;
                case TASK_ACTIVE_REWARD:
                    claimActive(this, PacketCodec.readInt(p, 4), PacketCodec.readInt(p, 8));
                    break;
                case ROOM_RED_PACKET_SEND:
                    sendRoomRedPacket(this, PacketCodec.readInt(p, 4), PacketCodec.readInt(p, 8));
                    break;
                case ROOM_RED_PACKET_OPEN:
                    openRoomRedPacket(this, PacketCodec.readLong(p, 0));
                    break;
                case SocketCmd.BLOCK_CHAT:
                    if (roomId != 0) {
                        broadcast(roomId, SocketCmd.BLOCK_CHAT, PacketCodec.writer()
                                .putInt(PacketCodec.readInt(p, 0)).toBytes(), null);
                    }
                    break;
                case SocketCmd.KICK_OUT:
                    kick(this, PacketCodec.readInt(p, 4));
                    break;
                case SocketCmd.REPLY_UP_PHONE:
                    // int toIdx, int inviteType, int option, ...: the inviter gets the answer
                    relayUpPhone(this, SocketCmd.REPLY_UP_PHONE, PacketCodec.readInt(p, 0), PacketCodec.readInt(p, 4),
                            PacketCodec.readInt(p, 8));
                    break;
                case SocketCmd.MODIFY_NICKNAME:
                case SocketCmd.MODIFY_SIGNATURE:
                case SocketCmd.CHANGE_GENDER:
                    modifyProfile(this, cmd, p);
                    break;
                default:
                    // not used by the jobs the stand-in serves
                    break;
            }
        }
    }

    // ------------------------------------------------------------------ commands

    private void login(Session s, byte[] p) {
        String account = PacketCodec.readString(p, 0, 64);
        String password = PacketCodec.readString(p, 64, 128);
        int type = PacketCodec.readInt(p, 192);
        SocketState.Account a = state.login(account, password, type);
        if (a == null) {
            s.send(SocketCmd.LOGIN_FAIL, PacketCodec.writer().putInt(1)
                    .putBytes("login refused".getBytes(PacketCodec.CHARSET)).toBytes());
            return;
        }
        // one connection per account: an older one is told and dropped
        for (Session other : sessions) {
            if (other != s && other.account != null && other.account.idx == a.idx) {
                other.send(SocketCmd.KICKED_OFFLINE, PacketCodec.writer().putInt(1).toBytes());
                leaveRoom(other);
                other.account = null;
                other.close();
            }
        }
        s.account = a;
        a.logins++;
        // the account's fans and follows as the backend holds them (the me page's counts)
        if (backend != null) {
            a.fans = backend.fansOf(a.idx).size();
            a.follows = backend.followsOf(a.idx).size();
        }
        s.send(SocketCmd.LOGIN_RESULT, SocketRecords.loginUserInfo(a));
        sendGuardsRunOut(s);
        sendVipRunOut(s);
    }

    /** 20842 when the account's VIP has ended (not kept: a client that does not listen yet misses it). */
    private static void sendVipRunOut(Session s) {
        SocketState.Account a = s.account;
        if (a.vipEnd != 0 && a.vipEnd < System.currentTimeMillis()) {
            String ended = new java.text.SimpleDateFormat("MM-dd", java.util.Locale.US).format(new java.util.Date(a.vipEnd));
            s.send(VIP_RUN_OUT, PacketCodec.writer().putInt(2).putString("VIP ended on " + ended, 128).toBytes());
        }
    }

    /**
     * Each guard of the account that has run out (GuardExpireInfo): int fromIdx, int toIdx,
     * int level, int discount, int price, int days, int goodsId, nickname(64), photo(128), info(128).
     */
    private void sendGuardsRunOut(Session s) {
        if (backend == null) {
            return;
        }
        for (Map.Entry<Integer, Long> guard : backend.guardedBy(s.account.idx).entrySet()) {
            BackendState.UserRecord anchor = backend.getUser(guard.getKey());
            if (guard.getValue() < System.currentTimeMillis() && anchor != null) {
                s.send(GUARD_RUN_OUT, PacketCodec.writer().putInt(s.account.idx).putInt(anchor.idx).putInt(1)
                        .putInt(0).putInt(30 * backend.guardDayPrice).putInt(30).putInt(1)
                        .putString(anchor.nickname, 64).putString(anchor.photo, 128)
                        .putString(anchor.nickname, 128).toBytes());
            }
        }
    }

    /** Takes the amount from the user's cash; when it is short, the user is told (NOT_ENOUGH_CASH with the cash left). */
    private boolean pay(Session s, long amount) {
        if (state.takeCash(s.account.idx, amount)) {
            return true;
        }
        s.send(SocketCmd.NOT_ENOUGH_CASH, PacketCodec.writer().putInt((int) state.cash(s.account.idx)).toBytes());
        return false;
    }

    private void sendCash(Session s, int orderId) {
        // TgHTTPUserCharge: int cash, int type, int useridx, int orderid, int isPotential
        s.send(SocketCmd.USER_CHARGE, PacketCodec.writer().putInt((int) state.cash(s.account.idx)).putInt(0)
                .putInt(s.account.idx).putInt(orderId).putInt(0).toBytes());
    }

    /**
     * A live-room user (20004 rows, 20005): the room user record, then the user's guard of the
     * room's anchor from BackendState (level 1 with a year or more left, else 30; 0 for none).
     */
    private byte[] liveRoomUser(SocketState.Account a, int anchorIdx) {
        Long until = backend == null ? null : backend.guardsOf(anchorIdx).get(a.idx);
        int hours = until == null ? 0 : (int) Math.max(0, (until - System.currentTimeMillis()) / 3_600_000L);
        return SocketRecords.liveRoomUser(a, hours == 0 ? 0 : hours >= 365 * 24 ? 1 : 30, hours);
    }

    private void enterRoom(Session s, int roomId, int roomType, String password) {
        if (s.roomId != 0 && s.roomId != roomId) {
            leaveRoom(s);
        }
        BackendState.UserRecord owner = backend == null ? null : backend.getUser(roomAnchor(roomId));
        if (owner != null && owner.vipRoomLevel > 0 && owner.idx != s.account.idx) {
            // no account here is a VIP: VIP is bought, and payments end unpaid
            s.send(SocketCmd.ENTER_ROOM_FAIL, PacketCodec.writer().putInt(VIP_ONLY)
                    .putBytes("VIP only".getBytes(PacketCodec.CHARSET)).toBytes());
            return;
        }
        if (roomType == 2 && !voicePasswordAccepted(s, roomId, password)) {
            return;
        }
        s.roomId = roomId;
        s.roomType = roomType;
        s.account.roomId = roomId;
        s.account.roomType = roomType;
        if (roomType == 2) {
            enterVoiceRoom(s, roomId);
            return;
        }
        s.send(SocketCmd.ENTER_ROOM_RESULT, PacketCodec.writer().putInt(0).toBytes());
        // anchors on mic: the room's anchor, live when the HTTP side has it live
        int anchorIdx = roomAnchor(roomId);
        if (anchorIdx == 0 && roomId == 100000 + s.account.idx) {
            // the account's own room before its first show (numbered as /Room/CheckRoom does): its
            // entry (with the star level) is on the list before the anchor takes the mic
            anchorIdx = s.account.idx;
        }
        Show show = shows.get(anchorIdx);
        if (show != null && show.roomId == roomId && anchorIdx != s.account.idx) {
            show.viewers.add(s.account.idx);
        }
        List<SocketState.Account> users = new ArrayList<>();
        for (Session other : sessions) {
            if (other.account != null && other.roomId == roomId) {
                users.add(other.account);
            }
        }
        PacketCodec.Writer anchors = PacketCodec.writer();
        SocketState.Account anchor = anchorIdx == 0 ? null : state.find(anchorIdx);
        if (anchor != null) {
            BackendState.UserRecord record = backend == null ? null : backend.getUser(anchorIdx);
            boolean live = record == null || record.isLive();
            anchors.putInt(1).putInt(1).putBytes(SocketRecords.anchor(anchor, live ? 1 : 0,
                    record == null ? "" : record.flv, record == null ? 0 : record.starLevel, state.dayCash(anchorIdx)));
        } else {
            anchors.putInt(0).putInt(0);
        }
        s.send(SocketCmd.ANCHOR_LIST, anchors.toBytes());
        PacketCodec.Writer userList = PacketCodec.writer().putInt(users.size()).putInt(users.size());
        for (SocketState.Account user : users) {
            userList.putBytes(liveRoomUser(user, anchorIdx));
        }
        s.send(SocketCmd.ROOM_USER_LIST, userList.toBytes());
        if (roomType == 1) {
            // the guests already on seats past the anchor's, each as the room was told when he sat (31017)
            int[] taken = seatsOf(roomId);
            for (int i = 1; i < taken.length; i++) {
                if (taken[i] != 0) {
                    s.send(VOICE_UP_MIC, PacketCodec.writer().putInt(taken[i]).putInt(i).putInt(1).toBytes());
                }
            }
            sendQueue(s, roomId);
        }
        broadcast(roomId, SocketCmd.USER_ENTER, liveRoomUser(s.account, anchorIdx), s);
        // the entry line (20037: int roomId, int previousAnchorId, int nextAnchorId, int userIdx;
        // a viewer comes onto no mic) and the new head count (20023)
        broadcast(roomId, USER_ENTER_INFO, PacketCodec.writer().putInt(roomId).putInt(0).putInt(0)
                .putInt(s.account.idx).toBytes(), null);
        broadcast(roomId, AUDIENCE_COUNT, PacketCodec.writer().putInt(users.size()).toBytes(), null);
        if (backend != null) {
            for (BackendState.LotteryRecord lottery : backend.runningLotteries(1, System.currentTimeMillis())) {
                if (lottery.roomId == roomId) {
                    SocketState.Account creator = state.find(lottery.creatorIdx);
                    s.send(LOTTERY_DRAW, lotteryDraw(lottery, creator == null ? "" : creator.nickname));
                    s.send(LOTTERY_NUM, lotteryNum(lottery));
                }
            }
        }
        BackendState.UserRecord record = backend == null ? null : backend.getUser(anchorIdx);
        if (record != null && record.doubleUntil > System.currentTimeMillis()) {
            // NewYearAction: int anchorIdx, int seconds left of the anchor's double time
            s.send(DOUBLE_TIME, PacketCodec.writer().putInt(anchorIdx)
                    .putInt((int) ((record.doubleUntil - System.currentTimeMillis()) / 1000)).toBytes());
        }
        if (record != null && record.catHouseFace > 0) {
            // CatHouseStatus: int anchorIdx, int status (0 open), int faceId
            s.send(CAT_HOUSE_STATUS, PacketCodec.writer().putInt(anchorIdx).putInt(0)
                    .putInt(record.catHouseFace).toBytes());
        }
        sendLock(s, roomId);
        sendShareTask(s);
    }

    /** The account's share task: shares done of the day's total (30000). */
    private void sendShareTask(Session s) {
        Map<String, Object> task = new java.util.LinkedHashMap<>();
        task.put("totalCount", state.shareTaskTotal);
        task.put("sharedCount", Math.min(s.account.shares, state.shareTaskTotal));
        task.put("nextShareTime", 0);
        s.send(SHARE_TASK, json(task));
    }

    /** A locked room asks a newcomer who has not paid for its gift (LockRoomInfo). */
    private void sendLock(Session s, int roomId) {
        RoomLock lock = roomLocks.get(roomId);
        if (lock != null && lock.anchorIdx != s.account.idx && !lock.paid.contains(s.account.idx)) {
            s.send(LOCK_ROOM_INFO, PacketCodec.writer().putInt(lock.anchorIdx).putInt(lock.giftId)
                    .putInt(lock.giftNumber).toBytes());
        }
    }

    /**
     * The room's anchor locks it (LockRoom: int idx, int giftId, int giftNumber, int duration,
     * int count): echoed to the anchor, and every viewer is asked for the gift.
     */
    private void lockRoom(Session s, byte[] p) {
        if (s.roomId == 0 || roomAnchor(s.roomId) != s.account.idx) {
            return;
        }
        RoomLock lock = new RoomLock();
        lock.anchorIdx = s.account.idx;
        lock.giftId = PacketCodec.readInt(p, 4);
        lock.giftNumber = PacketCodec.readInt(p, 8);
        roomLocks.put(s.roomId, lock);
        s.send(LOCK_ROOM, p);
        for (Session other : sessions) {
            if (other.account != null && other.roomId == s.roomId) {
                sendLock(other, s.roomId);
            }
        }
    }

    /** A viewer pays a locked room's gift (int idx, int anchorIdx, int giftId, int giftNumber, confirm): the stream (LockRoomUpStream). */
    private void payLock(Session s, byte[] p) {
        RoomLock lock = roomLocks.get(s.roomId);
        if (lock == null || lock.anchorIdx != PacketCodec.readInt(p, 4)) {
            return;
        }
        if (!pay(s, (long) state.giftPrice(lock.giftId) * lock.giftNumber)) {
            return;
        }
        lock.paid.add(s.account.idx);
        state.recordGift(s.account.idx, lock.anchorIdx, (long) state.giftPrice(lock.giftId) * lock.giftNumber);
        BackendState.UserRecord anchor = backend == null ? null : backend.getUser(lock.anchorIdx);
        s.send(LOCK_ROOM_UP_STREAM, PacketCodec.writer().putInt(lock.anchorIdx)
                .putString(anchor == null ? "" : anchor.flv, 256).toBytes());
        sendCash(s, 0);
    }

    /** The anchor opens the room again (int idx): the room is told (CancelLockRoom). */
    private void cancelLock(Session s) {
        RoomLock lock = roomLocks.get(s.roomId);
        if (lock != null && lock.anchorIdx == s.account.idx) {
            roomLocks.remove(s.roomId);
            broadcast(s.roomId, CANCEL_LOCK_ROOM, PacketCodec.writer().putInt(s.account.idx).toBytes(), null);
        }
    }

    /**
     * A voice room with a password: entering without one is answered 31003 ret 3 (asks for it), a
     * wrong one ret 2 with the reason; the room is not entered.
     */
    private boolean voicePasswordAccepted(Session s, int roomId, String password) {
        BackendState.PartyRoom room = backend == null ? null : backend.partyRoom(roomId);
        if (room == null || room.password.isEmpty() || room.password.equals(password)) {
            return true;
        }
        int ret = password.isEmpty() ? 3 : 2;
        s.send(VOICE_ENTER_RESULT, PacketCodec.writer().putInt(ret).putInt(0)
                .putString(ret == 3 ? "" : "Wrong password", 256).toBytes());
        return false;
    }

    /**
     * Voice room (VoiceRoomSession): 31003 the entry result, 31004 the seats (server name(256), int count, seat records),
     * 31005 the users (int total, int count, user records), 31009 the newcomer to the others and
     * 31010 the new head count to everyone.
     */
    private void enterVoiceRoom(Session s, int roomId) {
        // EnterRoomResult: int ret (1 entered), int roomType, error text (256)
        s.send(VOICE_ENTER_RESULT, PacketCodec.writer().putInt(1).putInt(0).putString("", 256).toBytes());
        PacketCodec.Writer seats = PacketCodec.writer().putString("stand-in", 256).putInt(VOICE_SEAT_COUNT);
        int[] taken = seatsOf(roomId);
        for (int i = 0; i < taken.length; i++) {
            SocketState.Account user = taken[i] == 0 ? null : state.find(taken[i]);
            seats.putBytes(user == null ? SocketRecords.freeVoiceSeat(i) : SocketRecords.voiceSeat(user, i));
        }
        s.send(VOICE_SEATS, seats.toBytes());
        List<SocketState.Account> users = new ArrayList<>();
        for (Session other : sessions) {
            if (other.account != null && other.roomId == roomId) {
                users.add(other.account);
            }
        }
        s.send(VOICE_USER_LIST, SocketRecords.userList(users.size(), users));
        s.send(VOICE_TOP_LINE, topLine());
        if (voiceNotices.containsKey(roomId)) {
            s.send(VOICE_NOTICE, voiceNotices.get(roomId));
        }
        sendQueue(s, roomId);
        int[] game = roomGames.get(roomId);
        if (game != null) {
            s.send(VOICE_GAME_RUNNING, PacketCodec.writer().putInt(game[0]).putInt(game[1]).toBytes());
        }
        broadcast(roomId, VOICE_USER_ENTER, SocketRecords.roomUser(s.account), s);
        broadcast(roomId, VOICE_HEAD_COUNT, PacketCodec.writer().putInt(users.size()).toBytes(), null);
    }

    private void leaveRoom(Session s) {
        int roomId = s.roomId;
        if (roomId == 0 || s.account == null) {
            s.roomId = 0;
            return;
        }
        s.roomId = 0;
        s.account.roomId = 0;
        // a voice room is told with 31026 (VoiceRoomSession), the others with USER_LEAVE
        broadcast(roomId, s.roomType == 2 ? VOICE_USER_LEAVE : SocketCmd.USER_LEAVE,
                PacketCodec.writer().putInt(s.account.idx).toBytes(), s);
        if (s.roomType == 1) {
            leaveSeat(roomId, s.account.idx);
            leaveQueue(roomId, s.account.idx);
        }
        if (s.roomType == 2) {
            leaveSeat(roomId, s.account.idx);
            leaveQueue(roomId, s.account.idx);
            broadcast(roomId, VOICE_HEAD_COUNT, PacketCodec.writer().putInt(usersInRoom(roomId).size()).toBytes(), null);
        }
        if (s.roomType != 2) {
            broadcast(roomId, AUDIENCE_COUNT, PacketCodec.writer().putInt(usersInRoom(roomId).size()).toBytes(), null);
        }
    }

    /** The voice room's seats, made on first use with the room's owner on seat 0. */
    private synchronized int[] seatsOf(int roomId) {
        int[] seats = voiceSeats.get(roomId);
        if (seats == null) {
            seats = new int[VOICE_SEAT_COUNT];
            seats[0] = roomAnchor(roomId);
            voiceSeats.put(roomId, seats);
        }
        return seats;
    }

    /**
     * A user in the room takes the seat asked for (-1: the first free one) if it is free; the room
     * is told (31017: idx, seat, audio on). A user already seated moves.
     */
    private void takeSeat(Session s, int userIdx, int seat) {
        int roomId = s.roomId;
        if (roomId == 0 || !usersInRoom(roomId).contains(userIdx)) {
            return;
        }
        int old = -1;
        synchronized (this) {
            int[] seats = seatsOf(roomId);
            if (seat < 0) {
                for (int i = 1; i < seats.length && seat < 0; i++) {
                    if (seats[i] == 0) {
                        seat = i;
                    }
                }
            }
            if (seat < 0 || seat >= seats.length || seats[seat] != 0) {
                return;
            }
            for (int i = 0; i < seats.length; i++) {
                if (seats[i] == userIdx) {
                    seats[i] = 0;
                    old = i;
                }
            }
            seats[seat] = userIdx;
        }
        if (old >= 0) {
            broadcast(roomId, VOICE_DOWN_MIC, PacketCodec.writer().putInt(userIdx).putInt(old).putInt(0).toBytes(), null);
        }
        leaveQueue(roomId, userIdx);
        broadcast(roomId, VOICE_UP_MIC, PacketCodec.writer().putInt(userIdx).putInt(seat).putInt(1).toBytes(), null);
    }

    /**
     * The anchor takes the mic of the room it is in (INVITE_UP_PHONE to itself): the show goes on
     * the air, playing the anchor's stream, and the room is told (20010: toIdx, fromIdx, ret,
     * isPublic, playFlv(256)).
     */
    private void upPhone(Session s, int toIdx, String stream) {
        int roomId = s.roomId;
        if (roomId == 0 || toIdx != s.account.idx) {
            return;
        }
        String flv = "rtmp://127.0.0.1/live/" + stream;
        Show show = new Show(roomId);
        for (int idx : usersInRoom(roomId)) {
            if (idx != toIdx) {
                show.viewers.add(idx);
            }
        }
        shows.put(toIdx, show);
        setRoomAnchor(roomId, toIdx);
        BackendState.UserRecord record = backend == null ? null : backend.getUser(toIdx);
        if (record != null) {
            record.roomId = roomId;
            record.flv = flv;
        }
        broadcast(roomId, SocketCmd.UP_PHONE, PacketCodec.writer().putInt(toIdx).putInt(toIdx).putInt(0)
                .putInt(1).putString(flv, 256).toBytes(), null);
    }

    /**
     * Tells a live anchor to push on line lineId (20055, JSON: rtmpId, rtmpUrl): the account's push
     * template with the line as a path segment; the anchor then reports the stream (20046).
     */
    private void changeCdnLine(int anchorIdx, int lineId) {
        for (Session other : sessions) {
            SocketState.Account a = other.account;
            if (a != null && a.idx == anchorIdx && shows.containsKey(anchorIdx)) {
                Map<String, Object> line = new java.util.LinkedHashMap<>();
                line.put("rtmpId", a.liveId);
                line.put("rtmpUrl", a.liveUrl.replace("%s", "line" + lineId + "/%s"));
                other.send(SocketCmd.CHANGE_CDN_LINE, json(line));
            }
        }
    }

    /** The anchor on the air pushes a new stream: viewers entering from now on play it. */
    private void changeLine(Session s, String stream) {
        BackendState.UserRecord record = backend == null ? null : backend.getUser(s.account.idx);
        if (shows.containsKey(s.account.idx) && record != null && !stream.isEmpty()) {
            record.flv = "rtmp://127.0.0.1/live/" + stream;
        }
    }

    /**
     * The anchor leaves the mic: the show is off the air and the room is told (20015: anchorIdx,
     * fromIdx, liveTime, validTime, then viewers, cash and gifts as text (32 each)).
     */
    private void downPhone(Session s, int anchorIdx) {
        if (anchorIdx != s.account.idx) {
            return;
        }
        Show show = shows.remove(anchorIdx);
        if (show == null && s.roomId != 0 && roomAnchor(s.roomId) == anchorIdx) {
            // a room's standing anchor (on the air since the start)
            show = new Show(s.roomId);
            show.viewers.addAll(usersInRoom(s.roomId));
            show.viewers.remove(anchorIdx);
        }
        if (show == null) {
            return;
        }
        BackendState.UserRecord record = backend == null ? null : backend.getUser(anchorIdx);
        if (record != null) {
            record.roomId = 0;
            record.flv = "";
        }
        synchronized (this) {
            roomAnchors.remove(show.roomId);
        }
        int seconds = (int) ((System.currentTimeMillis() - show.start) / 1000);
        broadcast(show.roomId, SocketCmd.DOWN_PHONE, PacketCodec.writer().putInt(anchorIdx).putInt(s.account.idx)
                .putInt(seconds).putInt(seconds).putString(String.valueOf(show.viewers.size()), 32)
                .putString(String.valueOf(show.cash), 32).putString(String.valueOf(show.gifts), 32).toBytes(), null);
    }

    private Pk pkOf(int anchorIdx) {
        for (Pk pk : pks) {
            if (pk.majorIdx == anchorIdx || pk.minorIdx == anchorIdx) {
                return pk;
            }
        }
        return null;
    }

    private void sendTo(int idx, int cmd, byte[] payload) {
        for (Session other : sessions) {
            if (other.account != null && other.account.idx == idx) {
                other.send(cmd, payload);
            }
        }
    }

    /** Both PK rooms get the packet. */
    private void pkRooms(Pk pk, int cmd, byte[] payload) {
        broadcast(pk.majorRoom, cmd, payload, null);
        if (pk.minorRoom != pk.majorRoom) {
            broadcast(pk.minorRoom, cmd, payload, null);
        }
    }

    /** The PK invite record (PkInvite(byte[])). */
    private byte[] pkRecord(Pk pk, int remain) {
        SocketState.Account major = state.find(pk.majorIdx);
        SocketState.Account minor = state.find(pk.minorIdx);
        return PacketCodec.writer().putString("pk" + pk.orderId, 64).putInt(pk.minorIdx).putInt(pk.majorIdx)
                .putInt(pk.minorRoom).putInt(pk.majorRoom).putLong(pk.orderId).putInt(0)
                .putString(minor.nickname, 64).putString(major.nickname, 64)
                .putString(minor.photo, 200).putString(major.photo, 200).putInt(1).putInt(1).putInt(remain)
                .putInt(pk.started ? 1 : 0).putInt((int) pk.majorCoin).putInt(0).putInt((int) pk.minorCoin)
                .putInt(0).putInt(0).toBytes();
    }

    /** An anchor on the air invites another one on the air: the invitee is asked (20600). */
    private void pkInvite(Session s, int toIdx, int toRoomId) {
        Show mine = shows.get(s.account.idx);
        Show theirs = shows.get(toIdx);
        if (mine == null || theirs == null || theirs.roomId != toRoomId || pkOf(s.account.idx) != null
                || pkOf(toIdx) != null) {
            return;
        }
        Pk pk;
        synchronized (this) {
            pk = new Pk(nextPkOrder++, s.account.idx, toIdx, mine.roomId, toRoomId);
        }
        pks.add(pk);
        sendTo(toIdx, SocketCmd.PK_INVITE, pkRecord(pk, pkSeconds));
        after(pkInviteSeconds * 1000L, () -> {
            if (!pk.started && pks.remove(pk)) {
                // unanswered: both anchors hear it timed out (20608: minorIdx, majorIdx, resetPk)
                // and that the invite expired (20631)
                for (int idx : new int[]{pk.majorIdx, pk.minorIdx}) {
                    sendTo(idx, 20608, PacketCodec.writer().putInt(pk.minorIdx).putInt(pk.majorIdx).putInt(0).toBytes());
                    sendTo(idx, 20631, pkRecord(pk, 0));
                }
            }
        });
    }

    /** Runs task once, millis from now, on a timer thread of its own (PK and lottery ends). */
    private static void after(long millis, Runnable task) {
        java.util.concurrent.ScheduledExecutorService timer = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stub-timer");
            t.setDaemon(true);
            return t;
        });
        timer.schedule(task, Math.max(0, millis), java.util.concurrent.TimeUnit.MILLISECONDS);
        timer.shutdown();
    }

    /** An anchor of a running PK sends cmd to the opponent, who must be toIdx. */
    private void pkToOpponent(Session s, int toIdx, int cmd, byte[] payload) {
        Pk pk = pkOf(s.account.idx);
        if (pk != null && pk.started && toIdx != s.account.idx && (toIdx == pk.majorIdx || toIdx == pk.minorIdx)) {
            sendTo(toIdx, cmd, payload);
        }
    }

    /**
     * The invitee answers: accepted, both anchors switch to the PK (20602) and both rooms see it
     * start (20613), and it ends after pkSeconds; refused, the PK is dropped and the inviter hears
     * no more.
     */
    private void pkRespond(Session s, int fromIdx, int status) {
        Pk pk = pkOf(s.account.idx);
        if (pk == null || pk.minorIdx != s.account.idx || pk.majorIdx != fromIdx || pk.started) {
            return;
        }
        if (status != 1) {
            pks.remove(pk);
            return;
        }
        pk.started = true;
        byte[] record = pkRecord(pk, pkSeconds);
        sendTo(pk.majorIdx, 20602, record);
        sendTo(pk.minorIdx, 20602, record);
        pkRooms(pk, 20613, record);
        after(pkSeconds * 1000L, () -> finishPk(pk));
    }

    /**
     * A gift to one of the anchors of a running PK counts for that side: both rooms get the score
     * (20610, PkCoin) and each side's first three givers (20614).
     */
    private void pkGift(SocketState.Account from, int toIdx, long price) {
        Pk pk = pkOf(toIdx);
        if (pk == null || !pk.started) {
            return;
        }
        boolean major = pk.majorIdx == toIdx;
        if (major) {
            pk.majorCoin += price;
        } else {
            pk.minorCoin += price;
        }
        if (backend != null) {
            backend.recordPkGift(pk.orderId, major, from.idx, price);
        }
        List<String> givers = major ? pk.majorGivers : pk.minorGivers;
        if (!givers.contains(from.photo)) {
            givers.add(from.photo);
        }
        pkRooms(pk, 20610, PacketCodec.writer().putInt(pk.majorIdx).putInt(pk.minorIdx).putInt(pk.majorRoom)
                .putInt(pk.minorRoom).putLong(pk.majorCoin).putLong(pk.minorCoin).putLong(0).putLong(0)
                .putInt(PK_SECONDS).toBytes());
        // each side's first three givers, empty slots where fewer gave
        PacketCodec.Writer contribution = PacketCodec.writer().putInt(3).putInt(3);
        for (List<String> side : java.util.Arrays.asList(pk.majorGivers, pk.minorGivers)) {
            for (int i = 0; i < 3; i++) {
                contribution.putString(i < side.size() ? side.get(i) : "", 256);
            }
        }
        pkRooms(pk, 20614, contribution.toBytes());
    }

    /** One of the anchors ends the PK (or drops an invite not answered yet). */
    private void endPk(Session s) {
        Pk pk = pkOf(s.account.idx);
        if (pk == null) {
            return;
        }
        finishPk(pk);
    }

    /**
     * The PK ends (asked by an anchor, or its time ran out): both rooms get the final score
     * (20606), their result (20623: won or not, with the winner's portrait, name and coins) and the
     * end (20618). A PK ended already is left alone.
     */
    private void finishPk(Pk pk) {
        if (!pks.remove(pk) || !pk.started) {
            return;
        }
        pkRooms(pk, 20606, PacketCodec.writer().putInt((int) pk.majorCoin).putInt(0).putInt((int) pk.minorCoin)
                .putInt(0).putInt(0).toBytes());
        boolean majorWon = pk.majorCoin >= pk.minorCoin;
        SocketState.Account winner = state.find(majorWon ? pk.majorIdx : pk.minorIdx);
        long coin = majorWon ? pk.majorCoin : pk.minorCoin;
        for (int room : new int[]{pk.majorRoom, pk.minorRoom}) {
            boolean won = (room == pk.majorRoom) == majorWon;
            broadcast(room, 20623, PacketCodec.writer().putInt(won ? 1 : 0).putInt(won ? 1 : 2)
                    .putString(winner.photo, 200).putString(winner.nickname, 64).putInt((int) coin).putInt(1)
                    .putInt(won ? 1 : 0).toBytes(), null);
        }
        pkRooms(pk, SocketCmd.END_PK, PacketCodec.writer().putInt(pk.majorIdx).putInt(pk.minorIdx)
                .putInt((int) pk.orderId).toBytes());
    }

    /**
     * A voice or multi-person room whose setting has autoPhone 0 queues the requests of its users;
     * its owner and admins take their seats at once.
     */
    private boolean queuesMic(Session s) {
        BackendState.PartyRoom party = backend == null ? null : backend.partyRoom(s.roomId);
        return (s.roomType == 1 || s.roomType == 2) && party != null && party.autoPhone == 0
                && party.ownerIdx != s.account.idx && !party.admins.contains(s.account.idx);
    }

    private synchronized List<Integer> queueOf(int roomId) {
        return micQueues.computeIfAbsent(roomId, k -> new CopyOnWriteArrayList<>());
    }

    /** A packet body of JSON text. */
    private static byte[] json(Object value) {
        return new com.google.gson.Gson().toJson(value).getBytes(PacketCodec.CHARSET);
    }

    /** Queue record (RoomUser.upMicVoiceQuestUser): idx, level, grandLevel, sex, nIndex, nickname(64), photo(256). */
    private static byte[] queueRecord(SocketState.Account a, int seat) {
        return PacketCodec.writer().putInt(a.idx).putInt(a.level).putInt(0).putInt(a.sex).putInt(seat)
                .putString(a.nickname, 64).putString(a.photo, 256).toBytes();
    }

    /** The room's up-mic queue to a newcomer (31020), when anyone waits. */
    private void sendQueue(Session s, int roomId) {
        List<Integer> queue = queueOf(roomId);
        if (!queue.isEmpty()) {
            PacketCodec.Writer w = PacketCodec.writer().putInt(queue.size()).putInt(queue.size());
            for (int idx : queue) {
                w.putBytes(queueRecord(state.find(idx), askedSeats.get(idx)));
            }
            s.send(VOICE_QUEUE, w.toBytes());
        }
    }

    /** The user joins the room's up-mic queue once; the room is told (31021). */
    private void queueForMic(Session s, int seat) {
        List<Integer> queue = queueOf(s.roomId);
        synchronized (this) {
            if (queue.contains(s.account.idx)) {
                return;
            }
            askedSeats.put(s.account.idx, seat);
            queue.add(s.account.idx);
        }
        broadcast(s.roomId, VOICE_QUEUE_ASK, queueRecord(s.account, seat), null);
    }

    /** The user leaves the room's up-mic queue (seated, cancelled or gone); the room is told (31019). */
    private void leaveQueue(int roomId, int userIdx) {
        if (roomId != 0 && queueOf(roomId).remove((Integer) userIdx)) {
            broadcast(roomId, VOICE_QUEUE_LEAVE, PacketCodec.writer().putInt(userIdx).toBytes(), null);
        }
    }

    /**
     * A user on a seat opens a game of the catalogue in the room, or the one who opened it closes
     * it; the room is told (31031 / 31032: game id, the opener).
     */
    private void roomGame(Session s, boolean open, int gameId) {
        int roomId = s.roomId;
        int[] running = roomGames.get(roomId);
        if (open && running == null) {
            roomGames.put(roomId, running = new int[]{gameId, s.account.idx});
        } else if (open || running == null || running[1] != s.account.idx || !roomGames.remove(roomId, running)) {
            return;
        }
        broadcast(roomId, open ? VOICE_GAME_OPEN : VOICE_GAME_CLOSE,
                PacketCodec.writer().putInt(running[0]).putInt(running[1]).toBytes(), null);
    }

    /** The user's seat in the voice room is free again; the room is told (31018: idx, seat, 0). */
    private void leaveSeat(int roomId, int userIdx) {
        int seat = -1;
        synchronized (this) {
            int[] seats = voiceSeats.get(roomId);
            for (int i = 0; seats != null && i < seats.length; i++) {
                if (seats[i] == userIdx && userIdx != 0) {
                    seats[i] = 0;
                    seat = i;
                }
            }
        }
        if (seat >= 0) {
            broadcast(roomId, VOICE_DOWN_MIC, PacketCodec.writer().putInt(userIdx).putInt(seat).putInt(0).toBytes(), null);
        }
    }

    /**
     * Voice-room chat as ChatInputPanel sends it (31006: int from, int to, int mode, 32-byte slot,
     * text): the room gets a Chat record, public lines as type 272.
     */
    private void voiceChat(Session s, byte[] p) {
        if (s.roomId == 0) {
            return;
        }
        int toIdx = PacketCodec.readInt(p, 4);
        int mode = PacketCodec.readInt(p, 8);
        String text = new String(PacketCodec.rest(p, 44), PacketCodec.CHARSET).trim();
        int type = mode == 0 ? 272 : 275;
        if ((mode == 3 || mode == 4) && backend != null) {
            // the jianghu and world channels are kept for /VoiceRoom/ChatHistory
            Map<String, Object> line = new HashMap<>();
            line.put("fromIdx", String.valueOf(s.account.idx));
            line.put("fromPlat", "0");
            line.put("fromNickName", s.account.nickname);
            line.put("level", String.valueOf(s.account.level));
            line.put("gradeLevel", String.valueOf(s.account.level));
            line.put("sex", String.valueOf(s.account.sex));
            line.put("content", text);
            line.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date()));
            line.put("chatType", mode);
            line.put("msgType", 0);
            line.put("emoId", "0");
            backend.addChannelChat(mode, line);
        }
        broadcast(s.roomId, VOICE_CHAT, SocketRecords.chat(s.account, state.find(toIdx), toIdx, type, text), null);
    }

    /**
     * A voice room setting (VrRoomSetting: roomid, serverId, type, ret, name(64), pwd(8), guest,
     * autoPhone, giftCounter, themeId): type 1 renames a party room; the room is told the setting
     * with ret 0 (saved).
     */
    private void voiceSetting(Session s, byte[] p) {
        int roomId = PacketCodec.readInt(p, 0);
        if (s.roomId == 0 || roomId != s.roomId || p.length < 16) {
            return;
        }
        BackendState.PartyRoom party = backend == null ? null : backend.partyRoom(roomId);
        if (party != null && PacketCodec.readInt(p, 8) == 1) {
            party.name = PacketCodec.readString(p, 16, 64);
        }
        if (party != null && p.length >= 96) {
            party.autoPhone = PacketCodec.readInt(p, 92);
        }
        byte[] saved = p.clone();
        System.arraycopy(PacketCodec.writer().putInt(0).toBytes(), 0, saved, 12, 4);
        broadcast(roomId, VOICE_SETTING, saved, null);
    }

    /**
     * Voice-room gift as RoomFansGroupGuardDF sends it (31023: from, to, giftId, count, giftType,
     * int, combo, icon(256)): paid from the sender's cash, then the room gets the Gift record.
     */
    private void voiceGift(Session s, byte[] p) {
        if (s.roomId == 0) {
            return;
        }
        int toIdx = PacketCodec.readInt(p, 4);
        int giftId = PacketCodec.readInt(p, 8);
        int count = Math.max(1, PacketCodec.readInt(p, 12));
        int giftType = PacketCodec.readInt(p, 16);
        String icon = PacketCodec.readString(p, 28, 256);
        if (!pay(s, (long) state.giftPrice(giftId) * count)) {
            return;
        }
        broadcast(s.roomId, VOICE_GIFT, PacketCodec.writer().putInt(s.account.idx).putInt(toIdx).putInt(giftId)
                .putInt(count).putInt(giftType).putInt(0).putInt(0).putString(icon, 256).toBytes(), null);
        sendCash(s, 0);
    }

    /** int toIdx, int chatType, int platform, text (rest) -> the room gets a Chat record */
    private void chat(Session s, byte[] p) {
        if (s.roomId == 0) {
            return;
        }
        int toIdx = PacketCodec.readInt(p, 0);
        int chatType = PacketCodec.readInt(p, 4);
        String text = new String(PacketCodec.rest(p, 12), PacketCodec.CHARSET).trim();
        // 272 is a public chat line, 273 a private one (LiveBroadcastFragment, PublicMessageWorldAdapter)
        int type = chatType == 0 ? 272 : 273;
        broadcast(s.roomId, SocketCmd.CHAT, SocketRecords.chat(s.account, state.find(toIdx), toIdx, type, text), null);
        homeBarrage(s.roomId, s.account, text);
        joinLottery(s, 1, 0, 1, text);
    }

    private void privateChat(Session s, byte[] p) {
        int toIdx = PacketCodec.readInt(p, 100);
        String text = PacketCodec.readString(p, 104, 1024);
        byte[] chat = SocketRecords.chat(s.account, state.find(toIdx), toIdx, 273, text);
        for (Session other : sessions) {
            if (other.account != null && (other.account.idx == toIdx || other == s)) {
                other.send(SocketCmd.CHAT, chat);
            }
        }
    }

    /**
     * A red packet: the amount is taken from the sender's cash and split into
     * SocketState.redPacketShares equal shares; the room is told (20040: sender idx, index,
     * nickname(64), photo(256)).
     */
    private void sendRedPacket(Session s, int amount) {
        if (s.roomId == 0 || amount <= 0) {
            return;
        }
        if (!pay(s, amount)) {
            return;
        }
        int index;
        synchronized (this) {
            index = nextRedPacket++;
            RedPacket packet = new RedPacket();
            packet.cashLeft = amount;
            packet.sharesLeft = Math.max(1, Math.min(state.redPacketShares, amount));
            redPackets.put(index, packet);
        }
        broadcast(s.roomId, SocketCmd.RED_PACKET, PacketCodec.writer().putInt(s.account.idx).putInt(index)
                .putString(s.account.nickname, 64).putString(s.account.photo, 256).toBytes(), null);
        sendCash(s, 0);
    }

    /** One share to each taker while shares last; answered with the cash taken (0 for none). */
    private void unpackRedPacket(Session s, int index) {
        long share = 0;
        synchronized (this) {
            RedPacket packet = redPackets.get(index);
            if (packet != null && packet.sharesLeft > 0 && packet.takers.add(s.account.idx)) {
                share = packet.sharesLeft == 1 ? packet.cashLeft : packet.cashLeft / packet.sharesLeft;
                packet.cashLeft -= share;
                packet.sharesLeft--;
                packet.taken.put(s.account.idx, share);
            }
        }
        if (share > 0) {
            state.addCash(s.account.idx, share);
        }
        s.send(SocketCmd.UNPACK_RED_PACKAGE, PacketCodec.writer().putInt((int) share).toBytes());
        if (share > 0) {
            sendCash(s, 0);
        }
    }

    private void drawBlindBox(Session s, int cmd, int box, int count) {
        int tab = cmd == BLIND_BOX_DRAW ? box : box - 1;
        if (count <= 0 || tab < 0 || tab >= BLIND_BOX_PRICES.length) {
            return;
        }
        boolean paid = cmd == BLIND_BOX_DRAW ? state.takeCash(s.account.idx, (long) BLIND_BOX_PRICES[tab] * count)
                : state.takeBlindBoxCards(s.account.idx, count);
        if (!paid) {
            s.send(cmd == BLIND_BOX_DRAW ? BLIND_BOX_CASH_SHORT : SocketCmd.NOT_ENOUGH_CASH,
                    PacketCodec.writer().putInt((int) state.cash(s.account.idx)).toBytes());
            return;
        }
        List<Integer> prizes = new ArrayList<>();
        for (BackendState.GiftRecord g : BackendState.GIFTS) {
            if ((g.price >= 100) == (tab == 1) && g.giftId != BackendState.BLIND_BOX_GIFT) {
                prizes.add(g.giftId);
            }
        }
        Map<Integer, Integer> won = new java.util.LinkedHashMap<>();
        for (int i = 0; i < count && !prizes.isEmpty(); i++) {
            won.merge(prizes.get(blindBoxLuck.nextInt(prizes.size())), 1, Integer::sum);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : won.entrySet()) {
            state.addPackage(s.account.idx, e.getKey(), e.getValue());
            Map<String, Object> m = new java.util.LinkedHashMap<>();
            m.put("giftId", e.getKey());
            m.put("num", e.getValue());
            list.add(m);
        }
        s.send(cmd, json(java.util.Collections.singletonMap("giftList", list)));
        sendCash(s, 0);
    }

    /** Who took how much of a red packet, asked when the rain ends or from its chat line. */
    private void redPacketRanks(Session s, int index) {
        Map<String, Object> ranks = new java.util.LinkedHashMap<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        long own = 0;
        synchronized (this) {
            RedPacket packet = redPackets.get(index);
            if (packet == null) {
                return;
            }
            for (Map.Entry<Integer, Long> e : packet.taken.entrySet()) {
                SocketState.Account taker = state.find(e.getKey());
                Map<String, Object> row = new java.util.LinkedHashMap<>();
                row.put("userIdx", e.getKey());
                row.put("nickname", taker == null ? "" : taker.nickname);
                row.put("cash", e.getValue());
                rows.add(row);
            }
            own = packet.taken.getOrDefault(s.account.idx, 0L);
        }
        ranks.put("index", index);
        ranks.put("ownCash", own);
        ranks.put("ranks", rows);
        s.send(RED_PACKET_RANKS, json(ranks));
    }

    /** The coins given to an anchor fill its room's blessing bag; the room sees how full it is. */
    private void fillBlessingBag(int roomId, int anchorIdx, long coins) {
        BlessingBag bag;
        synchronized (this) {
            bag = blessingBags.computeIfAbsent(anchorIdx, k -> newBlessingBag());
            bag.value = Math.min(blessingBagTarget, bag.value + coins);
        }
        broadcast(roomId, BLESSING_BAG_INFO, blessingBagInfo(bag, anchorIdx), null);
    }

    private BlessingBag newBlessingBag() {
        BlessingBag bag = new BlessingBag();
        bag.id = nextBlessingBag++;
        return bag;
    }

    private byte[] blessingBagInfo(BlessingBag bag, int anchorIdx) {
        boolean full = bag.value >= blessingBagTarget;
        return PacketCodec.writer().putLong(bag.id).putInt(full ? 1 : 0)
                .putInt((int) (bag.value * 100 / blessingBagTarget)).putInt(full ? 1 : 0)
                .putInt(full ? blessingBagSeconds : 0).putInt(anchorIdx).toBytes();
    }

    /** A claim on the room's full bag: blessingBagCash once a viewer; the last share starts a new bag. */
    private void claimBlessingBag(Session s, long bagId) {
        int anchorIdx = roomAnchor(s.roomId);
        long cash = 0;
        BlessingBag next = null;
        synchronized (this) {
            BlessingBag bag = blessingBags.get(anchorIdx);
            if (bag != null && bag.id == bagId && bag.value >= blessingBagTarget && bag.claimed.add(s.account.idx)) {
                cash = blessingBagCash;
                if (bag.claimed.size() >= blessingBagShares) {
                    next = newBlessingBag();
                    blessingBags.put(anchorIdx, next);
                }
            }
        }
        state.addCash(s.account.idx, cash);
        s.send(BLESSING_BAG_CLAIM, PacketCodec.writer().putLong(bagId).putInt(s.account.idx).putInt((int) cash).toBytes());
        if (next != null) {
            broadcast(s.roomId, BLESSING_BAG_NEW, blessingBagInfo(next, anchorIdx), null);
        }
        if (cash > 0) {
            sendCash(s, 0);
        }
    }

    private void claimActive(Session s, int taskId, int taskType) {
        int coins = state.tasks.claimActive(s.account.idx, taskId);
        if (coins > 0) {
            state.addCash(s.account.idx, coins);
        }
        s.send(TASK_ACTIVE_REWARD, PacketCodec.writer().putInt(s.account.idx).putInt(taskId).putInt(taskType)
                .putInt(coins > 0 ? 1 : 0).putString(coins > 0 ? "+" + coins : "", 64).toBytes());
        if (coins > 0) {
            sendCash(s, 0);
        }
    }

    /** A room red packet for the room's anchor, paid from the sender's cash and split in count shares. */
    private void sendRoomRedPacket(Session s, int amount, int count) {
        int anchorIdx = roomAnchor(s.roomId);
        if (s.roomId == 0 || amount <= 0 || count <= 0 || anchorIdx == 0) {
            return;
        }
        if (!pay(s, amount)) {
            return;
        }
        int index;
        synchronized (this) {
            index = nextRedPacket++;
            RedPacket packet = new RedPacket();
            packet.cashLeft = amount;
            packet.sharesLeft = Math.min(count, amount);
            redPackets.put(index, packet);
            state.recordRedPacketTake(index, 0, 0, packet.sharesLeft);
        }
        broadcast(s.roomId, ROOM_RED_PACKET_PROGRESS, PacketCodec.writer().putLong(index).putInt(s.account.idx)
                .putInt(0).putInt(anchorIdx).putInt(roomRedPacketWait).putInt(roomRedPacketDuration)
                .putString(s.account.nickname, 64).putString(s.account.photo, 256).toBytes(), null);
        sendCash(s, 0);
    }

    /** One share of a room red packet to each opener while shares last (0 for none). */
    private void openRoomRedPacket(Session s, long redId) {
        long share = 0;
        synchronized (this) {
            RedPacket packet = redPackets.get((int) redId);
            if (packet != null && packet.sharesLeft > 0 && packet.takers.add(s.account.idx)) {
                share = packet.sharesLeft == 1 ? packet.cashLeft : packet.cashLeft / packet.sharesLeft;
                packet.cashLeft -= share;
                packet.sharesLeft--;
            }
        }
        state.addCash(s.account.idx, share);
        if (share > 0) {
            state.recordRedPacketTake(redId, s.account.idx, share, redPackets.get((int) redId).sharesLeft);
        }
        s.send(ROOM_RED_PACKET_OPEN, PacketCodec.writer().putLong(redId).putInt(s.account.idx)
                .putInt(roomAnchor(s.roomId)).putInt((int) share)
                .putString(s.account.nickname, 64).toBytes());
        sendCash(s, 0);
    }

    /**
     * A barrage (int toIdx, int platform, text): paid with barragePrice, then the room gets
     * int fromIdx, int toIdx and the JSON Barrage(byte[]) reads ({"content":..,"effectId":0}).
     */
    private void barrage(Session s, byte[] p) {
        if (s.roomId == 0) {
            return;
        }
        if (!pay(s, state.barragePrice)) {
            return;
        }
        String text = new String(PacketCodec.rest(p, 8), PacketCodec.CHARSET).trim();
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        json.addProperty("content", text);
        json.addProperty("effectId", 0);
        broadcast(s.roomId, SocketCmd.SHOT_BARRAGE, PacketCodec.writer().putInt(s.account.idx)
                .putInt(PacketCodec.readInt(p, 0)).putBytes(json.toString().getBytes(PacketCodec.CHARSET)).toBytes(), null);
        if (state.barragePrice > 0) {
            sendCash(s, 0);
        }
    }

    /** int toIdx, int giftId, int count, int giftType, int packageFlag, int platform */
    private void gift(Session s, byte[] p) {
        if (s.roomId == 0) {
            return;
        }
        int toIdx = PacketCodec.readInt(p, 0);
        int giftId = PacketCodec.readInt(p, 4);
        int count = Math.max(1, PacketCodec.readInt(p, 8));
        int giftType = PacketCodec.readInt(p, 12);
        int packageFlag = PacketCodec.readInt(p, 16);
        int platform = PacketCodec.readInt(p, 20);
        long price = packageFlag == 2 ? 0 : (long) state.giftPrice(giftId) * count;
        if (packageFlag == 2 && !state.takePackage(s.account.idx, giftId, count)) {
            return;
        }
        if (!pay(s, price)) {
            return;
        }
        state.recordGift(s.account.idx, toIdx, price);
        joinLottery(s, 2, giftId, count, null);
        if (giftId == BackendState.BLIND_BOX_GIFT) {
            state.addBlindBoxCards(s.account.idx, count);
        }
        Show show = shows.get(toIdx);
        if (show != null && show.roomId == s.roomId) {
            show.cash += price;
            show.gifts += count;
        }
        // a gift with an SVGA animation goes out as a cartoon gift (its kind from the gift center)
        boolean cartoon = false;
        for (BackendState.GiftRecord record : BackendState.GIFTS) {
            cartoon |= record.giftId == giftId && record.giftType == 2;
        }
        pkGift(s.account, toIdx, price);
        if (price > 0 && toIdx == roomAnchor(s.roomId)) {
            fillBlessingBag(s.roomId, toIdx, price);
        }
        byte[] gift = PacketCodec.writer().putInt(s.account.idx).putInt(toIdx).putInt(giftId).putInt(count)
                .putInt(cartoon ? 2 : giftType).putInt(0).putInt(platform).putString("", 256).toBytes();
        broadcast(s.roomId, cartoon ? CARTOON_GIFT : SocketCmd.GIFT, gift, null);
        if (toIdx == roomAnchor(s.roomId)) {
            broadcast(s.roomId, TODAY_CASH, PacketCodec.writer().putInt(toIdx).putInt((int) state.dayCash(toIdx)).toBytes(), null);
        }
        if (cartoon) {
            worldGift(s, toIdx, giftId, count, platform);
        }
        if (giftId == BackendState.LUCKY_GIFT) {
            luckyWin(s, toIdx, count);
        }
        sendCash(s, 0);
        int grade = state.addExperience(s.account.idx, price);
        if (grade > 0) {
            // the grade reached brings its level reward into the backpack (the one
            // /Level/UpLevelRewards answers), there before the rise is told: the voice room's 20047
            // re-reads the bag (VoiceRoomFragment.notifyGiftPanel), the live room's too
            state.addPackage(s.account.idx, BackendState.LEVEL_REWARD_GIFT, BackendState.levelRewardCount(grade));
            s.send(GRADE_UP, PacketCodec.writer().putInt(1).putInt(grade).toBytes());
        }
    }

    /** A lucky gift given: the giver's win, paid and told to the room (see LUCKY_WIN). */
    private void luckyWin(Session s, int toIdx, int count) {
        int multiple = LUCKY_MULTIPLES[luckyDraw.nextInt(LUCKY_MULTIPLES.length)];
        int coins = state.giftPrice(BackendState.LUCKY_GIFT) * count * multiple;
        state.addCash(s.account.idx, coins);
        broadcast(s.roomId, LUCKY_WIN, PacketCodec.writer().putInt(s.account.idx).putInt(toIdx)
                .putInt(BackendState.LUCKY_GIFT).putInt(coins).toBytes(), null);
        if (multiple == LUCKY_MULTIPLES[LUCKY_MULTIPLES.length - 1]) {
            state.addPackage(s.account.idx, BackendState.LUCKY_GIFT, count);
            broadcast(s.roomId, LUCKY_WIN_PACKAGE, PacketCodec.writer().putInt(s.account.idx).putInt(toIdx)
                    .putInt(BackendState.LUCKY_GIFT).putInt(BackendState.LUCKY_GIFT).putInt(count).putLong(0)
                    .putInt(0).putInt(0).putInt(0).toBytes(), null);
        }
    }

    /** A cartoon gift, to everyone in another room (20043). */
    private void worldGift(Session s, int toIdx, int giftId, int count, int platform) {
        SocketState.Account to = state.find(toIdx);
        Map<String, Object> from = new HashMap<>();
        from.put("idx", s.account.idx);
        from.put("name", s.account.nickname);
        from.put("level", s.account.level);
        from.put("photo", s.account.photo);
        from.put("platForm", platform);
        Map<String, Object> target = new HashMap<>();
        target.put("idx", toIdx);
        target.put("name", to == null ? "" : to.nickname);
        target.put("photo", to == null ? "" : to.photo);
        target.put("platForm", platform);
        Map<String, Object> gift = new HashMap<>();
        gift.put("id", giftId);
        gift.put("num", count);
        for (BackendState.GiftRecord record : BackendState.GIFTS) {
            if (record.giftId == giftId) {
                gift.put("name", record.name);
                gift.put("giftCartoon", record.file);
            }
        }
        Map<String, Object> m = new HashMap<>();
        m.put("type", 2);
        m.put("fromUser", from);
        m.put("toUser", target);
        m.put("gift", gift);
        byte[] body = json(m);
        for (Session other : sessions) {
            if (other.account != null && other.roomId != 0 && other.roomId != s.roomId) {
                other.send(WORLD_CARTOON_GIFT, body);
            }
        }
    }

    /** A firework lit in a room (see FIREWORK_TRANSFER): paid, then counted down and set off. */
    private void firework(Session s, int roomId, int anchorIdx, int index) {
        if (s.roomId == 0 || !state.takeCash(s.account.idx, fireworkPrice)) {
            s.send(SocketCmd.NOT_ENOUGH_CASH, PacketCodec.writer().putInt((int) state.cash(s.account.idx)).toBytes());
            return;
        }
        sendCash(s, 0);
        SocketState.Account from = s.account;
        SocketState.Account to = state.find(anchorIdx);
        BackendState.UserRecord record = backend == null ? null : backend.getUser(anchorIdx);
        byte[] transfer = PacketCodec.writer().putInt(from.idx).putInt(from.level).putInt(anchorIdx)
                .putInt(to == null ? 0 : to.level).putInt(roomId).putInt(record == null ? 1 : record.serverId)
                .putInt(s.roomType).putString(from.nickname, 64).putString(to == null ? "" : to.nickname, 64)
                .putString(to == null ? "" : to.photo, 256).toBytes();
        for (Session other : sessions) {
            if (other.account != null && other.roomId != 0) {
                other.send(FIREWORK_TRANSFER, transfer);
            }
        }
        broadcast(roomId, FIREWORK_LIT, PacketCodec.writer().putInt(from.level).putInt(fireworkWait)
                .putString(from.nickname, 64).toBytes(), null);
        byte[] off = PacketCodec.writer().putInt(from.idx).putInt(from.level).putInt(index)
                .putString(from.nickname, 64).putString(from.photo, 256).putInt(index).toBytes();
        java.util.concurrent.ScheduledExecutorService timer = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stub-firework");
            t.setDaemon(true);
            return t;
        });
        timer.schedule(() -> {
            fireworkGifts.put(roomId + ":" + index, from.idx);
            broadcast(roomId, FIREWORK_OFF, off, null);
            for (Session other : sessions) {
                if (other.account != null && other.roomId != 0 && other.roomId != roomId) {
                    other.send(FIREWORK_TRANSFER_END, null);
                }
            }
        }, fireworkWait, java.util.concurrent.TimeUnit.SECONDS);
        timer.shutdown();
    }

    /** A claim of a firework's gift (see FIREWORK_TRANSFER): the first one signed for it is paid. */
    private void fireworkGift(Session s, int index, String sign) {
        String key = s.roomId + ":" + index;
        Integer fromIdx = fireworkGifts.get(key);
        if (fromIdx == null || !sign.equals(com.tg.base.crypto.SignUtil.sign("P:" + index + "U:" + fromIdx + "R:" + s.roomId
                + "SIGN_SALT_PLACEHOLDER")) || fireworkGifts.remove(key) == null) {
            return;
        }
        state.addCash(s.account.idx, fireworkReward);
        sendCash(s, 0);
        broadcast(s.roomId, FIREWORK_GONE, null, null);
    }

    /**
     * Nickname (64), signature (128) or gender (int): stored, and answered with the same command:
     * int status (1 done, 0 refused), then the value as sent.
     */
    private void modifyProfile(Session s, int cmd, byte[] p) {
        SocketState.Account a = s.account;
        BackendState.UserRecord record = backend == null ? null : backend.getUser(a.idx);
        if (cmd == SocketCmd.CHANGE_GENDER) {
            int gender = PacketCodec.readInt(p, 0);
            // the app's codes (User): 1 male, 0 female
            boolean ok = gender == 1 || gender == 0;
            if (ok) {
                a.sex = gender;
                if (record != null) {
                    record.sex = gender;
                }
            }
            s.send(cmd, PacketCodec.writer().putInt(ok ? 1 : 0).putInt(gender).toBytes());
            return;
        }
        int width = cmd == SocketCmd.MODIFY_NICKNAME ? 64 : 128;
        String value = PacketCodec.readString(p, 0, width).trim();
        boolean ok = cmd != SocketCmd.MODIFY_NICKNAME || !value.isEmpty();
        if (ok && cmd == SocketCmd.MODIFY_NICKNAME) {
            a.nickname = value;
            if (record != null) {
                record.nickname = value;
            }
        } else if (ok) {
            a.sign = value;
            if (record != null) {
                record.signature = value;
            }
        }
        s.send(cmd, PacketCodec.writer().putInt(ok ? 1 : 0).putString(value, width).toBytes());
    }

    /**
     * Sign-in (type 0) and task rewards (type = task id): the coins are added to the cash, and
     * the answer (same command) is int type, int coin, int cashType, int taskId, describe (rest).
     */
    private void reward(Session s, int cmd, int taskId, int coin) {
        state.addCash(s.account.idx, coin);
        String describe = coin > 0 ? "+" + coin : "";
        s.send(cmd, PacketCodec.writer().putInt(taskId).putInt(coin).putInt(0).putInt(taskId)
                .putBytes(describe.getBytes(PacketCodec.CHARSET)).toBytes());
        sendCash(s, 0);
    }

    /**
     * A task claim: an account with a task list is paid a finished task's coins (the task becomes
     * claimed), a task that is not finished gets no answer; an account without a task list gets
     * the plain task reward.
     */
    private void claimTask(Session s, int taskId) {
        if (!state.tasks.hasTasks(s.account.idx)) {
            reward(s, SocketCmd.GET_TASK_REWARD, taskId, state.taskCoin);
            return;
        }
        int coin = state.tasks.claim(s.account.idx, taskId);
        if (coin >= 0) {
            reward(s, SocketCmd.GET_TASK_REWARD, taskId, coin);
        }
    }

    /** The task list (3010), as the JSON text of MyTask. */
    private void sendTaskInfo(Session s) {
        s.send(SocketCmd.GET_TASK_INFO, json(state.tasks.taskInfo(s.account.idx)));
    }

    /**
     * The day's sign-in (3039: int signDay, ...): the day's coins go to the cash. Answered with the
     * JSON text of the SignInfo (signState 2 when signed, content the tip), then, for a gift day,
     * its box to claim (updateType 1, spState 1), then the cash.
     */
    private void signDay(Session s, int day) {
        int coin = state.tasks.sign(s.account.idx, day);
        java.util.Map<String, Object> info = TaskBook.signInfo(day, coin >= 0 ? 2 : 1, Math.max(coin, 0));
        info.put("content", coin >= 0 ? "+" + coin : "already signed");
        if (coin > 0) {
            state.addCash(s.account.idx, coin);
        }
        s.send(SocketCmd.SIGN_DAY, json(info));
        if (coin >= 0 && state.tasks.spState(s.account.idx, day) == 1) {
            java.util.Map<String, Object> gift = TaskBook.signInfo(day, 2, coin);
            gift.put("spState", 1);
            gift.put("updateType", 1);
            s.send(SocketCmd.SIGN_DAY, json(gift));
        }
        sendCash(s, 0);
    }

    /**
     * A lottery as DrawLotteryActivity sends it (90001: range, creator, roomId, roomIdx, rewardType,
     * condition, subCondition, rewardCount, rewardAmount, giftId, giftNum, anchorIdx, depositCoin,
     * duration, name(64), chat text(64), mode): the deposit is taken from the creator's cash. The
     * app sends it as 0 (the forms compute none): then it is the prize, shares times amount.
     * Answered with 90001: int code (0 done, 205 not enough cash), message.
     */
    private void createLottery(Session s, byte[] p) {
        int deposit = Math.max(0, PacketCodec.readInt(p, 48));
        if (deposit == 0) {
            deposit = Math.max(0, PacketCodec.readInt(p, 28) * PacketCodec.readInt(p, 32));
        }
        boolean paid = state.takeCash(s.account.idx, deposit);
        s.send(SocketCmd.CREATE_LOTTERY, PacketCodec.writer().putInt(paid ? 0 : 205)
                .putBytes((paid ? "ok" : "not enough cash").getBytes(PacketCodec.CHARSET)).toBytes());
        if (paid && deposit > 0) {
            sendCash(s, 0);
        }
        if (paid && backend != null) {
            // kept for the lottery lists of the HTTP side until its duration is over
            BackendState.LotteryRecord lottery = new BackendState.LotteryRecord();
            lottery.range = PacketCodec.readInt(p, 0);
            lottery.creatorIdx = s.account.idx;
            lottery.roomId = PacketCodec.readInt(p, 8);
            lottery.rewardType = PacketCodec.readInt(p, 16);
            lottery.condition = PacketCodec.readInt(p, 20);
            lottery.subCondition = PacketCodec.readInt(p, 24);
            lottery.rewardCount = PacketCodec.readInt(p, 28);
            lottery.rewardAmount = PacketCodec.readInt(p, 32);
            lottery.giftId = PacketCodec.readInt(p, 36);
            lottery.giftNum = PacketCodec.readInt(p, 40);
            lottery.name = PacketCodec.readString(p, 56, 64);
            lottery.chatText = PacketCodec.readString(p, 120, 64);
            lottery.createdAt = System.currentTimeMillis();
            lottery.endsAt = lottery.createdAt + PacketCodec.readInt(p, 52) * 1000L;
            lottery.anchorIdx = PacketCodec.readInt(p, 44);
            lottery.nMode = PacketCodec.readInt(p, 184);
            lottery.deposit = deposit;
            backend.addLottery(lottery);
            // the room (or, for a station lottery, everyone) is told of it
            byte[] draw = lotteryDraw(lottery, s.account.nickname);
            for (Session other : sessions) {
                if (other.account != null && (lottery.roomId == 0 || other.roomId == lottery.roomId)) {
                    other.send(LOTTERY_DRAW, draw);
                }
            }
            after(lottery.endsAt - System.currentTimeMillis(), () -> drawLottery(lottery));
        }
    }

    /** A chat line or a gift in the room joins the room's (and the station's) lotteries it meets. */
    private void joinLottery(Session s, int condition, int giftId, int count, String text) {
        if (backend == null || s.roomId == 0) {
            return;
        }
        long now = System.currentTimeMillis();
        for (int range = 1; range <= 2; range++) {
            for (BackendState.LotteryRecord lottery : backend.runningLotteries(range, now)) {
                boolean meets = lottery.condition == condition && (condition == 1
                        ? !lottery.chatText.isEmpty() && text.contains(lottery.chatText)
                        : lottery.giftId == giftId && count >= lottery.giftNum);
                if (!meets || lottery.creatorIdx == s.account.idx || (lottery.roomId != 0 && lottery.roomId != s.roomId)) {
                    continue;
                }
                synchronized (backend) {
                    lottery.joined.add(s.account.idx);
                    lottery.entries++;
                }
                sendToLotteryRoom(lottery, LOTTERY_NUM, lotteryNum(lottery));
            }
        }
    }

    private byte[] lotteryNum(BackendState.LotteryRecord lottery) {
        synchronized (backend) {
            return PacketCodec.writer().putLong(lottery.id).putInt(lottery.joined.size()).putInt(lottery.entries).toBytes();
        }
    }

    /** To the lottery's room, or to everyone for a station lottery (room 0). */
    private void sendToLotteryRoom(BackendState.LotteryRecord lottery, int cmd, byte[] payload) {
        for (Session other : sessions) {
            if (other.account != null && (lottery.roomId == 0 || other.roomId == lottery.roomId)) {
                other.send(cmd, payload);
            }
        }
    }

    /**
     * 20803 (DrawLotteryResultModel): long lotId, int rewardType, int rewardAmount, int winner
     * count, name(64), then per winner int userIdx and nickname(64).
     */
    private void drawLottery(BackendState.LotteryRecord lottery) {
        List<Integer> pool;
        synchronized (backend) {
            if (server.isClosed() || lottery.drawn) {
                return;
            }
            lottery.drawn = true;
            pool = new ArrayList<>(lottery.joined);
        }
        java.util.Collections.shuffle(pool, lotteryLuck);
        List<Integer> won = pool.subList(0, Math.min(Math.max(0, lottery.rewardCount), pool.size()));
        PacketCodec.Writer result = PacketCodec.writer().putLong(lottery.id).putInt(lottery.rewardType)
                .putInt(lottery.rewardAmount).putInt(won.size()).putString(lottery.name, 64);
        for (int idx : won) {
            SocketState.Account winner = state.find(idx);
            String nickname = winner == null ? "" : winner.nickname;
            synchronized (backend) {
                lottery.winners.put(idx, nickname);
            }
            state.addCash(idx, lottery.rewardAmount);
            sendCashTo(idx);
            result.putInt(idx).putString(nickname, 64);
        }
        long left = lottery.deposit - (long) won.size() * lottery.rewardAmount;
        if (left > 0) {
            state.addCash(lottery.creatorIdx, left);
            sendCashTo(lottery.creatorIdx);
        }
        sendToLotteryRoom(lottery, LOTTERY_RESULT, result.toBytes());
    }

    private void sendCashTo(int idx) {
        for (Session other : sessions) {
            if (other.account != null && other.account.idx == idx) {
                sendCash(other, 0);
            }
        }
    }

    /**
     * 20801 (LotteryDrawModel, 312 bytes): range, seconds left, reward type, condition,
     * sub-condition, reward count and amount, gift id and count, anchor, deposit, name(64),
     * chat text(64), creator's nickname(64), gift name(64), long lottery id, mode.
     */
    private static byte[] lotteryDraw(BackendState.LotteryRecord lottery, String nickname) {
        String giftName = "";
        for (BackendState.GiftRecord gift : BackendState.GIFTS) {
            if (gift.giftId == lottery.giftId) {
                giftName = gift.name;
            }
        }
        return PacketCodec.writer().putInt(lottery.range).putInt(lottery.secondsLeft(System.currentTimeMillis()))
                .putInt(lottery.rewardType).putInt(lottery.condition).putInt(lottery.subCondition)
                .putInt(lottery.rewardCount).putInt(lottery.rewardAmount).putInt(lottery.giftId)
                .putInt(lottery.giftNum).putInt(lottery.anchorIdx).putInt(lottery.deposit)
                .putString(lottery.name, 64).putString(lottery.chatText, 64).putString(nickname, 64)
                .putString(giftName, 64).putLong(lottery.id).putInt(lottery.nMode).toBytes();
    }

    /**
     * The room is told (20027: from, kicked, platform, seconds), kicked user included, and the
     * kicked user is out of the room.
     */
    /** Tells the user in the sender's room: int fromIdx, int toIdx, int inviteType, int result. */
    private void relayUpPhone(Session s, int cmd, int toIdx, int inviteType, int result) {
        byte[] payload = PacketCodec.writer().putInt(s.account.idx).putInt(toIdx).putInt(inviteType).putInt(result).toBytes();
        for (Session other : sessions) {
            if (other.account != null && other.account.idx == toIdx && other.roomId == s.roomId) {
                other.send(cmd, payload);
            }
        }
    }

    private void kick(Session s, int toIdx) {
        if (s.roomId == 0) {
            return;
        }
        int roomId = s.roomId;
        byte[] payload = PacketCodec.writer().putInt(s.account.idx).putInt(toIdx).putInt(0).putInt(0).toBytes();
        broadcast(roomId, SocketCmd.KICK_OUT, payload, null);
        for (Session other : sessions) {
            if (other.account != null && other.account.idx == toIdx && other.roomId == roomId) {
                other.roomId = 0;
            }
        }
    }

    /** The headline shown in every voice room, who published it from which room, and its next price. */
    private SocketState.Account topLineFrom;
    private int topLineRoom;
    private String topLineText = "";
    private int topLineCost = 100;

    /**
     * 31035: int fromidx, roomId, serverId, chatType, nextCost, isHide, isOpen, photo(256),
     * room name(64), then the text.
     */
    private synchronized byte[] topLine() {
        return PacketCodec.writer().putInt(topLineFrom == null ? 0 : topLineFrom.idx).putInt(topLineRoom).putInt(1)
                .putInt(0).putInt(topLineCost).putInt(0).putInt(1)
                .putString(topLineFrom == null ? "" : topLineFrom.photo, 256)
                .putString(topLineFrom == null ? "" : topLineFrom.nickname, 64)
                .putBytes(topLineText.getBytes(PacketCodec.CHARSET)).toBytes();
    }

    /** A headline (int idx, int 0, int price, text) is paid at the current price, which then rises. */
    private void publishTopLine(Session s, byte[] p) {
        String text = new String(PacketCodec.rest(p, 12), PacketCodec.CHARSET).trim();
        synchronized (this) {
            if (s.roomId == 0 || text.isEmpty() || !state.takeCash(s.account.idx, topLineCost)) {
                return;
            }
            topLineFrom = s.account;
            topLineRoom = s.roomId;
            topLineText = text;
            topLineCost += 100;
        }
        sendCash(s, 0);
        byte[] line = topLine();
        for (Session other : sessions) {
            if (other.account != null && other.roomId != 0 && other.roomType == 2) {
                other.send(VOICE_TOP_LINE, line);
            }
        }
    }

    /** A room chat line goes to the home pages that follow the room's anchor. */
    private void homeBarrage(int roomId, SocketState.Account from, String text) {
        int anchorIdx = roomAnchor(roomId);
        if (anchorIdx == 0) {
            return;
        }
        byte[] payload = PacketCodec.writer().putInt(anchorIdx).putString(from.photo, 256)
                .putBytes(text.getBytes(PacketCodec.CHARSET)).toBytes();
        for (Session other : sessions) {
            if (other.account != null && other.watchedAnchors.contains(anchorIdx)) {
                other.send(SocketCmd.HOME_BARRAGE, payload);
            }
        }
    }

    private void broadcast(int roomId, int cmd, byte[] payload, Session except) {
        for (Session other : sessions) {
            if (other != except && other.account != null && other.roomId == roomId) {
                other.send(cmd, payload);
            }
        }
    }
}
