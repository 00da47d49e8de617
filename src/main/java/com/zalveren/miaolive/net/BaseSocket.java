package com.zalveren.miaolive.net;

import android.util.Log;

import com.zalveren.struct.StructParser;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The room socket: one connection per process to the socket host, logged in with the account's
 * token. Callers send commands from any thread; a single worker thread connects, writes and
 * reconnects, and a reader thread hands every incoming packet to the {@link PacketHandler}, which
 * decodes it by its action code and posts it on the EventBus.
 * <p>
 * Host: the test IP and port of the debug settings when the test switch is on, otherwise the
 * domain set with {@link #setDomain(String)} on {@code DomainConfig.DOMAIN_WS_PORT}.
 * Packets: see {@link PacketCodec}; the ids the code does not name are in {@link SocketCmd}.
 */
public class BaseSocket {

    private static final String TAG = "BaseSocket";
    /** The socket domain before any switchDomain (DomainConfig's base domain). */
    static final String DEFAULT_DOMAIN = "main-service.example";
    private static final int CONNECT_TIMEOUT_MS = 10_000;
    private static final long HEARTBEAT_SECONDS = 30;
    private static final long MAX_RECONNECT_DELAY_MS = 30_000;
    /** Packets kept while there is no logged-in connection. */
    private static final int MAX_PENDING = 256;

    /** Receives every packet the reader takes off the socket, on the reader thread. */
    public interface PacketHandler {
        void onPacket(int action, byte[] payload);

        /** The connection dropped (reconnect follows while a login is kept). */
        default void onDisconnected() {
        }
    }

    /** Where the socket connects. */
    public interface AddressResolver {
        InetSocketAddress resolve(String domain);
    }

    private static volatile BaseSocket instance;

    public static BaseSocket getInstance() {
        if (instance == null) {
            synchronized (BaseSocket.class) {
                if (instance == null) {
                    instance = new BaseSocket();
                }
            }
        }
        return instance;
    }

    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "socket-worker");
        t.setDaemon(true);
        return t;
    });
    private final Object lock = new Object();
    private final Deque<byte[]> pending = new ArrayDeque<>();

    private volatile PacketHandler packetHandler = new PacketDispatcher();
    private volatile AddressResolver addressResolver = SocketAddresses::resolve;

    private volatile String token = "";
    private volatile int userIdx;
    private volatile String domain = DEFAULT_DOMAIN;
    private volatile String netOperator = "";
    private volatile int systemLang;
    private volatile byte[] pushToken;

    // login kept for reconnects; null after logout
    private String account;
    private String password;
    private int loginType;

    // room kept for re-entry after a reconnect; roomId 0 when in no room
    private int roomId;
    private int serverId;
    private int roomType;
    private String roomTitle = "";
    /** set when a logged-in connection drops: the next login enters the room again */
    private boolean rejoinRoom;

    // connection state, touched on the worker thread (socket also read by the reader)
    private Socket socket;
    private OutputStream out;
    private volatile boolean loggedIn;
    private int generation;
    private long reconnectDelayMs = 1000;
    private ScheduledFuture<?> reconnectTask;
    private ScheduledFuture<?> heartbeatTask;

    protected BaseSocket() {
    }

    // ------------------------------------------------------------------ settings

    public String getToken() {
        return token;
    }

    /** The idx of the logged-in account, 0 before a login answer. */
    public int getUserIdx() {
        return userIdx;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /** Replaces the decoder (tests give one with its own EventBus). */
    public void setPacketHandler(PacketHandler handler) {
        this.packetHandler = handler;
    }

    public void setAddressResolver(AddressResolver resolver) {
        this.addressResolver = resolver;
    }

    /**
     * The socket host follows the app's domain. A new domain drops the connection so that the
     * next one goes to the new host.
     */
    public void setDomain(String nsDomain) {
        if (nsDomain == null || nsDomain.isEmpty() || nsDomain.equals(domain)) {
            return;
        }
        domain = nsDomain;
        worker.execute(() -> reconnectNow("domain changed"));
    }

    public String getDomain() {
        return domain;
    }

    /**
     * Called when the network changes (AppHolder passes "" when the connection closed). Any
     * change means the old TCP connection is gone: drop it and connect again.
     */
    public void setNetOperator(String operator) {
        String value = operator == null ? "" : operator;
        boolean changed = !value.equals(netOperator);
        netOperator = value;
        if (changed || value.isEmpty()) {
            worker.execute(() -> reconnectNow("network changed"));
        }
    }

    public void setSystemLang(int lang) {
        systemLang = lang;
        send(SocketCmd.SET_SYSTEM_LANG, PacketCodec.writer().putInt(lang).toBytes(), false);
    }

    public void setPushToken(byte[] token) {
        pushToken = token == null ? null : token.clone();
        if (token != null) {
            send(SocketCmd.SET_PUSH_TOKEN, token, false);
        }
    }

    // ------------------------------------------------------------------ session

    /**
     * Connects (if needed) and logs in. loginType 5 logs in with the user idx and the token an
     * HTTP login returned; other types pass account and password as the login screens read them.
     * The answer arrives as LOGIN_RESULT or LOGIN_FAIL through the packet handler.
     */
    public void login(String account, String password, int loginType) {
        worker.execute(() -> {
            this.account = account;
            this.password = password;
            this.loginType = loginType;
            reconnectDelayMs = 1000;
            if (socket == null) {
                connect();
            } else {
                writeNow(loginPacket());
            }
        });
    }

    /** Leaves the room, forgets the login and closes the connection. */
    public void logout() {
        worker.execute(() -> {
            if (out != null && loggedIn) {
                writeNow(PacketCodec.frame(SocketCmd.LOGOUT, null));
            }
            account = null;
            password = null;
            roomId = 0;
            token = "";
            userIdx = 0;
            synchronized (lock) {
                pending.clear();
            }
            cancelReconnect();
            closeSocket();
        });
    }

    // ------------------------------------------------------------------ generic send

    /**
     * Sends one command. Each argument becomes one field, in order: Integer/Short/Byte and
     * Boolean (1/0) take 4 bytes, Long and Double 8, Float 4, a ChatMessage or StructString its
     * fixed width, a byte[] its bytes, a String its bytes, null 4 zero bytes.
     */
    public void sendMsg(int cmd, Object... args) {
        send(cmd, encodeArgs(args), true);
    }

    static byte[] encodeArgs(Object... args) {
        PacketCodec.Writer w = PacketCodec.writer();
        if (args == null) {
            return w.toBytes();
        }
        for (Object arg : args) {
            if (arg == null) {
                w.putInt(0);
            } else if (arg instanceof Integer || arg instanceof Short || arg instanceof Byte) {
                w.putInt(((Number) arg).intValue());
            } else if (arg instanceof Long) {
                w.putLong((Long) arg);
            } else if (arg instanceof Double) {
                w.putDouble((Double) arg);
            } else if (arg instanceof Float) {
                w.putFloat((Float) arg);
            } else if (arg instanceof Boolean) {
                w.putInt((Boolean) arg ? 1 : 0);
            } else if (arg instanceof byte[]) {
                w.putBytes((byte[]) arg);
            } else if (arg instanceof String) {
                w.putBytes(((String) arg).getBytes(PacketCodec.CHARSET));
            } else {
                // ChatMessage / StructString slots and the app's structs
                w.putBytes(StructParser.toBytes(arg));
            }
        }
        return w.toBytes();
    }

    /**
     * Queues one packet for the worker. Before the login answer, room commands wait (up to
     * MAX_PENDING) and go out right after it; settings are not queued, the login carries them.
     */
    private void send(int cmd, byte[] payload, boolean keepUntilLogin) {
        byte[] packet = PacketCodec.frame(cmd, payload);
        worker.execute(() -> {
            if (loggedIn && out != null) {
                writeNow(packet);
            } else if (keepUntilLogin) {
                synchronized (lock) {
                    if (pending.size() >= MAX_PENDING) {
                        pending.pollFirst();
                    }
                    pending.addLast(packet);
                }
                if (socket == null && account != null) {
                    connect();
                }
            }
        });
    }

    // ------------------------------------------------------------------ account and cash

    /** After a charge: ask the server for the new cash (answered by USER_CHARGE). */
    public void updateCash4Charge() {
        send(SocketCmd.UPDATE_CASH, null, true);
    }

    public void modifyNickName(byte[] nickName) {
        send(SocketCmd.MODIFY_NICKNAME, PacketCodec.writer().putFixed(nickName, 64).toBytes(), true);
    }

    public void modifySignature(byte[] signature) {
        send(SocketCmd.MODIFY_SIGNATURE, PacketCodec.writer().putFixed(signature, 128).toBytes(), true);
    }

    public void changeUserGender(int gender) {
        send(SocketCmd.CHANGE_GENDER, PacketCodec.writer().putInt(gender).toBytes(), true);
    }

    public void updateHeadPhoto(String photoUrl) {
        send(SocketCmd.UPDATE_HEAD_PHOTO, PacketCodec.writer().putString(photoUrl, 200).toBytes(), true);
    }

    public void setUserPosition(double longitude, double latitude) {
        send(SocketCmd.SET_USER_POSITION,
                PacketCodec.writer().putDouble(longitude).putDouble(latitude).toBytes(), true);
    }

    // ------------------------------------------------------------------ tasks

    public void getTaskInfo() {
        send(SocketCmd.GET_TASK_INFO, null, true);
    }

    public void userSign() {
        send(SocketCmd.USER_SIGN, null, true);
    }

    /** Same packet as the screens' sendMsg(3017, taskId). */
    public void getTaskWard(int taskId) {
        sendMsg(SocketCmd.GET_TASK_REWARD, taskId);
    }

    // ------------------------------------------------------------------ room

    public void enterRoom(int roomId, int serverId) {
        enterRoom(roomId, serverId, 0, "");
    }

    /** roomType 0 live, 1 multi-person video, 2 voice room. Kept for re-entry on reconnect. */
    public void enterRoom(int roomId, int serverId, int roomType, String title) {
        worker.execute(() -> {
            this.roomId = roomId;
            this.serverId = serverId;
            this.roomType = roomType;
            this.roomTitle = title == null ? "" : title;
            this.rejoinRoom = false;
        });
        send(SocketCmd.ENTER_ROOM, enterRoomPayload(roomId, serverId, roomType, title), true);
    }

    private static byte[] enterRoomPayload(int roomId, int serverId, int roomType, String title) {
        return PacketCodec.writer().putInt(roomId).putInt(serverId).putInt(roomType)
                .putString(title, 64).toBytes();
    }

    public void exitRoom() {
        exitRoom(0);
    }

    public void exitRoom(int exitType) {
        worker.execute(() -> {
            roomId = 0;
            rejoinRoom = false;
        });
        send(SocketCmd.EXIT_ROOM, PacketCodec.writer().putInt(exitType).toBytes(), false);
    }

    public void chat(int toIdx, int chatType, byte[] content) {
        chat(toIdx, chatType, content, 0);
    }

    public void chat(int toIdx, int chatType, byte[] content, int platform) {
        send(SocketCmd.CHAT, PacketCodec.writer().putInt(toIdx).putInt(chatType).putInt(platform)
                .putBytes(content).toBytes(), true);
    }

    /** packageFlag 2 sends from the gift package, 0 buys it. */
    public void sendGift(int toIdx, int giftId, int count, int giftType, int packageFlag) {
        sendGift(toIdx, giftId, count, giftType, packageFlag, 0);
    }

    public void sendGift(int toIdx, int giftId, int count, int giftType, int packageFlag, int platform) {
        send(SocketCmd.GIFT, PacketCodec.writer().putInt(toIdx).putInt(giftId).putInt(count)
                .putInt(giftType).putInt(packageFlag).putInt(platform).toBytes(), true);
    }

    public void followHotGift(int toIdx, int giftId, int count, int giftType) {
        send(SocketCmd.FOLLOW_HOT_GIFT, PacketCodec.writer().putInt(toIdx).putInt(giftId).putInt(count)
                .putInt(giftType).toBytes(), true);
    }

    public void interceptHotGift(int toIdx, int giftId, int count, int giftType) {
        send(SocketCmd.INTERCEPT_HOT_GIFT, PacketCodec.writer().putInt(toIdx).putInt(giftId).putInt(count)
                .putInt(giftType).toBytes(), true);
    }

    /** Same packet as the screens' sendMsg(20027, me, toIdx, platform, seconds); 0 s is the server's default. */
    public void kickOutUser(int toIdx) {
        sendMsg(SocketCmd.KICK_OUT, userIdx, toIdx, 0, 0);
    }

    public void blockChat(int toIdx) {
        send(SocketCmd.BLOCK_CHAT, PacketCodec.writer().putInt(toIdx).toBytes(), true);
    }

    /** Tells the room that the user followed (or unfollowed) toIdx; the follow itself is HTTP. */
    public void attentionUser(int toIdx, boolean follow) {
        send(SocketCmd.ATTENTION_USER, PacketCodec.writer().putInt(userIdx).putInt(toIdx)
                .putInt(follow ? 1 : 0).toBytes(), true);
    }

    public void operateViceOwner(int toIdx, int operation) {
        send(SocketCmd.OPERATE_VICE_OWNER, PacketCodec.writer().putInt(toIdx).putInt(operation).toBytes(), true);
    }

    public void shotBarrage(int toIdx, byte[] content) {
        shotBarrage(toIdx, content, 0);
    }

    public void shotBarrage(int toIdx, byte[] content, int platform) {
        send(SocketCmd.SHOT_BARRAGE, PacketCodec.writer().putInt(toIdx).putInt(platform)
                .putBytes(content).toBytes(), true);
    }

    public void sendFullServerMsg(byte[] content) {
        sendFullServerMsg(content, 0);
    }

    public void sendFullServerMsg(byte[] content, int platform) {
        send(SocketCmd.SEND_FULL_SERVER_MSG, PacketCodec.writer().putInt(platform).putBytes(content).toBytes(), true);
    }

    public void sendWormhole(byte[] content) {
        send(SocketCmd.SEND_WORMHOLE, content, true);
    }

    public void travelWormhole(int toUserIdx) {
        send(SocketCmd.TRAVEL_WORMHOLE, PacketCodec.writer().putInt(toUserIdx).toBytes(), true);
    }

    public void showEnterLiveRoom(int fromIdx, int toIdx) {
        send(SocketCmd.SHOW_ENTER_LIVE_ROOM, PacketCodec.writer().putInt(fromIdx).putInt(toIdx).toBytes(), true);
    }

    public void sendFirework(int roomId, int anchorIdx, int index) {
        send(SocketCmd.SEND_FIREWORK, PacketCodec.writer().putInt(roomId).putInt(anchorIdx).putInt(index).toBytes(), true);
    }

    public void getFireworkReward(int index, byte[] sign) {
        send(SocketCmd.GET_FIREWORK_REWARD, PacketCodec.writer().putInt(index).putBytes(sign).toBytes(), true);
    }

    // ---- red packets

    public void sendRedPackage(int amount) {
        send(SocketCmd.SEND_RED_PACKAGE, PacketCodec.writer().putInt(amount).toBytes(), true);
    }

    public void unpackRedPackage(int packetIndex, int option) {
        send(SocketCmd.UNPACK_RED_PACKAGE, PacketCodec.writer().putInt(packetIndex).putInt(option).toBytes(), true);
    }

    public void endUnPackRedPackage(int packetIndex) {
        send(SocketCmd.END_UNPACK_RED_PACKAGE, PacketCodec.writer().putInt(packetIndex).toBytes(), true);
    }

    public void getRedPackageResult(int packetIndex) {
        send(SocketCmd.GET_RED_PACKAGE_RESULT, PacketCodec.writer().putInt(packetIndex).toBytes(), true);
    }

    public void unpackInviteRedPkg(int packageId) {
        send(SocketCmd.UNPACK_INVITE_RED_PKG, PacketCodec.writer().putInt(packageId).toBytes(), true);
    }

    // ---- lucky box

    public void drawCashBox() {
        send(SocketCmd.DRAW_CASH_BOX, null, true);
    }

    public void pullCashBoxRollList() {
        send(SocketCmd.PULL_CASH_BOX_ROLL_LIST, null, true);
    }

    // ---- lottery

    /** Same packet as DrawLotteryActivity's sendMsg(90001, ...), with no chat text and mode 0. */
    public void createNewLottery(int roomId, int checkRoomId, int lotteryRange, int rewardType, int condition,
                                 int subCondition, int rewardCount, int rewardAmount, int giftId, int giftNum,
                                 int anchorIdx, int depositCoin, int duration, String lotteryName,
                                 String customPrize) {
        byte[] payload = PacketCodec.writer()
                .putInt(lotteryRange).putInt(userIdx).putInt(roomId).putInt(checkRoomId)
                .putInt(rewardType).putInt(condition).putInt(subCondition).putInt(rewardCount)
                .putInt(rewardAmount).putInt(giftId).putInt(giftNum).putInt(anchorIdx)
                .putInt(depositCoin).putInt(duration)
                .putString(lotteryName, 64).putString(customPrize, 64).putInt(0).toBytes();
        send(SocketCmd.CREATE_LOTTERY, payload, true);
    }

    // ---- mic, calls and live

    public void inviteUpPhone(int toIdx, int inviteType, int liveId, byte[] url) {
        send(SocketCmd.INVITE_UP_PHONE, PacketCodec.writer().putInt(toIdx).putInt(inviteType).putInt(liveId)
                .putBytes(url).toBytes(), true);
    }

    public void replyUpPhone(int toIdx, int inviteType, int option, int liveId, byte[] url) {
        send(SocketCmd.REPLY_UP_PHONE, PacketCodec.writer().putInt(toIdx).putInt(inviteType).putInt(option)
                .putInt(liveId).putBytes(url).toBytes(), true);
    }

    public void downPhone() {
        send(SocketCmd.DOWN_PHONE, PacketCodec.writer().putInt(userIdx).toBytes(), true);
    }

    public void kickOutPhone(int toIdx) {
        send(SocketCmd.KICK_OUT_PHONE, PacketCodec.writer().putInt(toIdx).toBytes(), true);
    }

    public void changeMajorMic(int fromIdx, int toIdx) {
        send(SocketCmd.CHANGE_MAJOR_MIC, PacketCodec.writer().putInt(fromIdx).putInt(toIdx).toBytes(), true);
    }

    public void changeAudioStatus(boolean audioOn) {
        send(SocketCmd.CHANGE_AUDIO_STATUS, PacketCodec.writer().putInt(audioOn ? 1 : 0).toBytes(), true);
    }

    public void changeLiveLine(int liveId, byte[] streamUrl) {
        send(SocketCmd.CHANGE_LIVE_LINE, PacketCodec.writer().putInt(liveId).putBytes(streamUrl).toBytes(), true);
    }

    public void changeCDNLine(int toIdx, int lineId) {
        send(SocketCmd.CHANGE_CDN_LINE, PacketCodec.writer().putInt(toIdx).putInt(lineId).toBytes(), true);
    }

    public void sendRTMPInfo(int toIdx, byte[] info) {
        send(SocketCmd.SEND_RTMP_INFO, PacketCodec.writer().putInt(toIdx).putBytes(info).toBytes(), true);
    }

    public void lookupRTMPInfo(int toIdx) {
        send(SocketCmd.LOOKUP_RTMP_INFO, PacketCodec.writer().putInt(toIdx).toBytes(), true);
    }

    public void getStarLiveInfo(int toIdx) {
        send(SocketCmd.GET_STAR_LIVE_INFO, PacketCodec.writer().putInt(toIdx).toBytes(), true);
    }

    public void lookupServerIP(int toIdx) {
        send(SocketCmd.LOOKUP_SERVER_IP, PacketCodec.writer().putInt(toIdx).toBytes(), true);
    }

    public void pauseLive() {
        send(SocketCmd.PAUSE_LIVE, null, true);
    }

    public void resumeLive() {
        send(SocketCmd.RESUME_LIVE, null, true);
    }

    public void sendAnchorCalled(int toIdx) {
        send(SocketCmd.SEND_ANCHOR_CALLED, PacketCodec.writer().putInt(toIdx).toBytes(), true);
    }

    public void cancelPhone(int toIdx) {
        send(SocketCmd.CANCEL_PHONE, PacketCodec.writer().putInt(toIdx).toBytes(), true);
    }

    public void answerPhone(int toIdx, int option) {
        send(SocketCmd.ANSWER_PHONE, PacketCodec.writer().putInt(toIdx).putInt(option).toBytes(), true);
    }

    // ---- PK

    public void pkInvite(int toIdx, int toRoomId, String toNickName, String reserve1, String reserve2,
                         String toPortrait, int toServerId) {
        send(SocketCmd.PK_INVITE, pkPayload(toIdx, toRoomId, 0, toNickName, reserve1, reserve2, toPortrait, 0L, toServerId), true);
    }

    public void pkRepeatInvite(int toIdx, int toRoomId, String toNickName, String reserve1, String reserve2,
                               String toPortrait, int toServerId) {
        send(SocketCmd.PK_REPEAT_INVITE, pkPayload(toIdx, toRoomId, 0, toNickName, reserve1, reserve2, toPortrait, 0L, toServerId), true);
    }

    public void pkInviteRespond(int fromIdx, int fromRoomId, int status, String fromNickName, String reserve1,
                                String reserve2, String fromPortrait, long orderId, int fromServerId) {
        send(SocketCmd.PK_INVITE_RESPOND, pkPayload(fromIdx, fromRoomId, status, fromNickName, reserve1, reserve2, fromPortrait, orderId, fromServerId), true);
    }

    public void pkRepeatInviteRespond(int fromIdx, int fromRoomId, int status, String fromNickName, String reserve1,
                                      String reserve2, String fromPortrait, long orderId, int fromServerId) {
        send(SocketCmd.PK_REPEAT_INVITE_RESPOND, pkPayload(fromIdx, fromRoomId, status, fromNickName, reserve1, reserve2, fromPortrait, orderId, fromServerId), true);
    }

    /** int idx, int roomId, int status, nick(64), two reserved(64), portrait(200), long orderId, int serverId */
    private static byte[] pkPayload(int idx, int roomId, int status, String nickName, String reserve1,
                                    String reserve2, String portrait, long orderId, int serverId) {
        return PacketCodec.writer().putInt(idx).putInt(roomId).putInt(status)
                .putString(nickName, 64).putString(reserve1, 64).putString(reserve2, 64)
                .putString(portrait, 200).putLong(orderId).putInt(serverId).toBytes();
    }

    public void endPk(int fromIdx, int toIdx, int toRoomId, int reason, long orderId) {
        send(SocketCmd.END_PK, PacketCodec.writer().putInt(fromIdx).putInt(toIdx).putInt(toRoomId)
                .putInt(reason).putLong(orderId).toBytes(), true);
    }

    // ------------------------------------------------------------------ connection (worker thread)

    private byte[] loginPacket() {
        byte[] payload = PacketCodec.writer()
                .putString(account, 64)
                .putString(password, 128)
                .putInt(loginType)
                .putInt(systemLang)
                .putString(netOperator, 32)
                .toBytes();
        return PacketCodec.frame(SocketCmd.LOGIN, payload);
    }

    private void connect() {
        if (socket != null || account == null) {
            return;
        }
        cancelReconnect();
        InetSocketAddress address;
        try {
            address = addressResolver.resolve(domain);
        } catch (RuntimeException e) {
            Log.w(TAG, "no socket address: " + e);
            scheduleReconnect();
            return;
        }
        Socket newSocket = new Socket();
        try {
            newSocket.setTcpNoDelay(true);
            newSocket.connect(address, CONNECT_TIMEOUT_MS);
        } catch (IOException e) {
            Log.w(TAG, "connect to " + address + " failed: " + e);
            closeQuietly(newSocket);
            scheduleReconnect();
            return;
        }
        try {
            socket = newSocket;
            out = newSocket.getOutputStream();
            loggedIn = false;
            int gen = ++generation;
            InputStream in = new BufferedInputStream(newSocket.getInputStream());
            Thread reader = new Thread(() -> readLoop(gen, in), "socket-reader");
            reader.setDaemon(true);
            reader.start();
            out.write(loginPacket());
            out.flush();
        } catch (IOException e) {
            Log.w(TAG, "login write failed: " + e);
            closeSocket();
            scheduleReconnect();
        }
    }

    private void readLoop(int gen, InputStream in) {
        try {
            while (true) {
                PacketCodec.Packet packet = PacketCodec.read(in);
                if (packet == null) {
                    break;
                }
                if (packet.cmd == SocketCmd.LOGIN_RESULT) {
                    // idx and token are set before the login event goes out, so its
                    // subscribers read them
                    takeLoginAnswer(packet.payload);
                    worker.execute(() -> onLoggedIn(gen));
                } else if (packet.cmd == SocketCmd.LOGIN_FAIL || packet.cmd == SocketCmd.KICKED_OFFLINE) {
                    worker.execute(() -> onLoginRefused(gen));
                }
                if (packet.cmd != SocketCmd.HEARTBEAT) {
                    deliver(packet.cmd, packet.payload);
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "socket read ended: " + e);
        }
        worker.execute(() -> onConnectionLost(gen));
    }

    private void deliver(int action, byte[] payload) {
        PacketHandler handler = packetHandler;
        if (handler == null) {
            return;
        }
        try {
            handler.onPacket(action, payload);
        } catch (RuntimeException e) {
            // One bad packet must not stop the reader.
            Log.e(TAG, "packet " + action + " failed", e);
        }
    }

    /** LoginUserInfo starts with the user idx; the session token follows the 1724-byte struct. */
    static final int LOGIN_INFO_LENGTH = 1724;

    private void takeLoginAnswer(byte[] payload) {
        userIdx = PacketCodec.readInt(payload, 0);
        String sessionToken = PacketCodec.readString(payload, LOGIN_INFO_LENGTH, 64);
        if (!sessionToken.isEmpty()) {
            token = sessionToken;
        }
    }

    private void onLoggedIn(int gen) {
        if (gen != generation) {
            return;
        }
        if (token.isEmpty() && loginType == 5 && password != null) {
            token = password;
        }
        // Reconnects log in with the idx and token, as the app's own token login does.
        account = String.valueOf(userIdx);
        password = token;
        loginType = 5;
        loggedIn = true;
        reconnectDelayMs = 1000;
        if (pushToken != null) {
            writeNow(PacketCodec.frame(SocketCmd.SET_PUSH_TOKEN, pushToken));
        }
        // the task list (TaskManager) that the task screens and the room's task icon read
        writeNow(PacketCodec.frame(SocketCmd.GET_TASK_INFO, null));
        if (rejoinRoom && roomId != 0) {
            writeNow(PacketCodec.frame(SocketCmd.ENTER_ROOM, enterRoomPayload(roomId, serverId, roomType, roomTitle)));
        }
        rejoinRoom = false;
        byte[][] queued;
        synchronized (lock) {
            queued = pending.toArray(new byte[0][]);
            pending.clear();
        }
        for (int i = 0; i < queued.length; i++) {
            if (!writeNow(queued[i])) {
                synchronized (lock) {
                    for (int j = queued.length - 1; j >= i; j--) {
                        pending.addFirst(queued[j]);
                    }
                }
                break;
            }
        }
        startHeartbeat();
    }

    private void onLoginRefused(int gen) {
        if (gen != generation) {
            return;
        }
        // A refused login is not retried: the screens ask the user again.
        account = null;
        password = null;
        synchronized (lock) {
            pending.clear();
        }
        closeSocket();
    }

    private void onConnectionLost(int gen) {
        if (gen != generation) {
            return;
        }
        closeSocket();
        PacketHandler handler = packetHandler;
        if (handler != null) {
            try {
                handler.onDisconnected();
            } catch (RuntimeException e) {
                Log.e(TAG, "onDisconnected failed", e);
            }
        }
        scheduleReconnect();
    }

    private void reconnectNow(String why) {
        if (account == null) {
            return;
        }
        Log.i(TAG, "reconnect: " + why);
        closeSocket();
        reconnectDelayMs = 1000;
        connect();
    }

    private void scheduleReconnect() {
        if (account == null || reconnectTask != null) {
            return;
        }
        long delay = reconnectDelayMs;
        reconnectDelayMs = Math.min(reconnectDelayMs * 2, MAX_RECONNECT_DELAY_MS);
        reconnectTask = worker.schedule(() -> {
            reconnectTask = null;
            connect();
        }, delay, TimeUnit.MILLISECONDS);
    }

    private void cancelReconnect() {
        if (reconnectTask != null) {
            reconnectTask.cancel(false);
            reconnectTask = null;
        }
    }

    private void startHeartbeat() {
        if (heartbeatTask != null) {
            heartbeatTask.cancel(false);
        }
        heartbeatTask = worker.scheduleWithFixedDelay(() -> {
            if (loggedIn) {
                writeNow(PacketCodec.frame(SocketCmd.HEARTBEAT, null));
            }
        }, HEARTBEAT_SECONDS, HEARTBEAT_SECONDS, TimeUnit.SECONDS);
    }

    private boolean writeNow(byte[] packet) {
        if (out == null) {
            return false;
        }
        try {
            out.write(packet);
            out.flush();
            return true;
        } catch (IOException e) {
            Log.w(TAG, "write failed: " + e);
            int gen = generation;
            onConnectionLost(gen);
            return false;
        }
    }

    private void closeSocket() {
        if (loggedIn) {
            rejoinRoom = true;
        }
        generation++;
        loggedIn = false;
        if (heartbeatTask != null) {
            heartbeatTask.cancel(false);
            heartbeatTask = null;
        }
        closeQuietly(socket);
        socket = null;
        out = null;
    }

    private static void closeQuietly(Socket s) {
        if (s == null) {
            return;
        }
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public String toString() {
        return "BaseSocket{idx=" + userIdx + ", domain=" + domain + ", loggedIn=" + loggedIn
                + ", room=" + roomId + "}";
    }
}
