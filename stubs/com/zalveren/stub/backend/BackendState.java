// Stand-in for the app's backend service (its HTTP side, HttpBackend, and its socket side): the
// small in-memory state the requests read and change. Shared by both sides: a user logged in over
// HTTP is the same user the socket side sees (findByToken / getUser).
package com.zalveren.stub.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class BackendState {

    /** One account. */
    public static final class UserRecord {
        public final int idx;
        public String nickname;
        public String photo = "";
        public String signature = "";
        public int sex = 1;
        public int level = 1;
        public long cash = 0;
        public String phone;
        public String password;
        public String openId;
        public String token;
        /** Live when roomId > 0. */
        public int roomId;
        public int serverId = 1;
        public String flv = "";
        /** The kind of the user's room as the lists answer it (0: a live show). */
        public int roomType;
        /** VIP level a viewer needs to enter the room (0: anyone). */
        public int vipRoomLevel;
        /** A star anchor's level (0: not a star anchor); star anchors' rooms offer sticker templates. */
        public int starLevel;
        /** When the anchor's double time ends (ms since the epoch; 0: none). */
        public long doubleUntil;
        /** The face of the anchor's open cat house (0: no cat house). */
        public int catHouseFace;
        /**
         * The anchor may lock his own show behind an entry gift (/Room/CheckRoom's hasPwd: the room
         * menu's lock item and the pre-live dialog's private icon).
         */
        public boolean giftRoom = true;

        UserRecord(int idx) {
            this.idx = idx;
            this.nickname = "user" + idx;
        }

        public boolean isLive() {
            return roomId > 0;
        }
    }

    /** One gift of the gift center. */
    public static final class GiftRecord {
        public final int giftId;
        public final String name;
        public final int price;
        /** The kinds the app branches on: 1 plain, 2 with an SVGA animation (cartoon). */
        public final int giftType;
        /** VIP level needed to give it (0: anyone): an exclusive gift. */
        public final int vipLevelLimit;
        /** Path of its SVGA animation, or of the combo animation files (the combo gift 2501). */
        public final String file;

        GiftRecord(int giftId, String name, int price) {
            this(giftId, name, price, 1, 0, "");
        }

        GiftRecord(int giftId, String name, int price, int giftType, int vipLevelLimit, String file) {
            this.giftId = giftId;
            this.name = name;
            this.price = price;
            this.giftType = giftType;
            this.vipLevelLimit = vipLevelLimit;
            this.file = file;
        }
    }

    /** The combo gift: repeated within a minute, it plays its combo animation. */
    public static final int COMBO_GIFT = 2501;
    /** The blind box gift: each one given earns the sender a blind box card. */
    public static final int BLIND_BOX_GIFT = 7;
    /** The lucky gift: each one given wins its giver a multiple of its price back (SocketServer.luckyDraw). */
    public static final int LUCKY_GIFT = 8;

    /**
     * A grade's level reward: as many of this gift (Roses) as the grade. /Level/UpLevelRewards and
     * /Level/RewardGiftBox answer it (HttpBackend.levelReward), and a grade rise puts the reward of
     * the grade reached in the giver's backpack (SocketServer, after addExperience).
     */
    public static final int LEVEL_REWARD_GIFT = 1;

    /** How many of LEVEL_REWARD_GIFT the grade's level reward holds. */
    public static int levelRewardCount(int grade) {
        return grade;
    }

    /** The gift center: the same prices the socket side takes from the sender's cash. */
    public static final List<GiftRecord> GIFTS = Collections.unmodifiableList(java.util.Arrays.asList(
            new GiftRecord(1, "Rose", 1),
            new GiftRecord(2, "Heart", 10),
            new GiftRecord(3, "Cake", 66),
            new GiftRecord(4, "Car", 520),
            new GiftRecord(COMBO_GIFT, "Star", 5, 1, 0, "/gift/continuous"),
            new GiftRecord(5, "Castle", 300, 2, 0, "/gift/castle.svga"),
            new GiftRecord(6, "Crown", 99, 1, 1, ""),
            new GiftRecord(BLIND_BOX_GIFT, "Blind box", 20),
            new GiftRecord(LUCKY_GIFT, "Clover", 2)));

    /**
     * The room games (/Game/NewGames): id, name, width/height ratio of the game view, isVoiceGame
     * (1: played together by the seats, 0: a game page of one's own).
     */
    public static final List<Object[]> GAMES = Collections.unmodifiableList(java.util.Arrays.asList(
            new Object[]{1, "Dice", 1.08f, 1},
            new Object[]{2, "Lucky wheel", 1.0f, 0}));

    /** A lottery as the socket side took it (90001); it runs until its end time. */
    public static final class LotteryRecord {
        public int id;
        public int creatorIdx;
        public int roomId;
        public int range;
        public int rewardType;
        public int condition;
        public int subCondition;
        public int rewardCount;
        public int rewardAmount;
        public int giftId;
        public int giftNum;
        public int anchorIdx;
        public int nMode;
        /** the prize cash taken from the creator (20801's deposit) */
        public int deposit;
        public String name;
        public String chatText;
        public long createdAt;
        public long endsAt;
        /** who joined it (said its chat line, gave its gift), in order, and how many times in all */
        public final Set<Integer> joined = new LinkedHashSet<>();
        public int entries;
        /** drawn at its end: the winners' idx and nickname, each paid rewardAmount */
        public boolean drawn;
        public final Map<Integer, String> winners = new LinkedHashMap<>();

        public int secondsLeft(long now) {
            return (int) Math.max(0, (endsAt - now) / 1000);
        }
    }

    /**
     * A voice (type 2) or multi-person video (type 1) room the home list offers: its owner, name,
     * password ("" for none) and admins.
     */
    public static final class PartyRoom {
        public final int roomId;
        public final int type;
        public final int ownerIdx;
        public String name;
        public String password = "";
        /** VrRoomSetting.autoPhone: 1 a user's mic request seats them, 0 it queues for the managers */
        public int autoPhone = 1;
        public final Set<Integer> admins = new LinkedHashSet<>();
        /** The star anchors who host in the room (a voice room's fans groups, /VoiceRoom/StarAnchors). */
        public final List<Integer> starAnchors = new ArrayList<>();

        PartyRoom(int roomId, int type, int ownerIdx, String name) {
            this.roomId = roomId;
            this.type = type;
            this.ownerIdx = ownerIdx;
            this.name = name;
        }
    }

    private static final BackendState INSTANCE = new BackendState();

    private final List<PartyRoom> partyRooms = new ArrayList<>();
    /** voice-room chat lines of the jianghu (mode 3) and world (mode 4) channels, oldest first */
    private final Map<Integer, List<Map<String, Object>>> channelChat = new LinkedHashMap<>();

    private final List<LotteryRecord> lotteries = new ArrayList<>();
    /** PK order id -> what each giver gave to each side (the inviter's side first), in order. */
    private final Map<Long, List<Map<Integer, Long>>> pkGifts = new LinkedHashMap<>();

    private final Map<Integer, UserRecord> users = new LinkedHashMap<>();
    /** follower idx -> followed idxs, in follow order */
    private final Map<Integer, Set<Integer>> follows = new LinkedHashMap<>();
    /** follower idx -> anchors whose going live is pushed */
    private final Map<Integer, Set<Integer>> followPush = new LinkedHashMap<>();
    /** user idx -> anchors whose fan group the user joined */
    private final Map<Integer, Set<Integer>> fansGroups = new LinkedHashMap<>();
    /** user idx -> medal switch state (0/1) */
    private final Map<Integer, Integer> medalSwitch = new LinkedHashMap<>();
    /** The SMS code last texted to each phone, until a check uses it. */
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    private int nextIdx = 10001;
    /** The push-dispatch template of the running HTTP side (HttpBackend.PUSH_DISPATCH), null before. */
    private String pushTemplate;

    /** The HTTP side answers the push dispatch here: accounts' liveUrl templates point at it. */
    public synchronized void setPushTemplate(String template) {
        pushTemplate = template;
    }

    /** The socket side's account store, when bound: accounts are then made there, same idx and token. */
    private SocketState socketState;

    public static BackendState get() {
        return INSTANCE;
    }

    private BackendState() {
        reset();
    }

    /** Back to the starting state: three live anchors, a star anchor off air, their party rooms. */
    public synchronized void reset() {
        users.clear();
        follows.clear();
        followPush.clear();
        fansGroups.clear();
        guards.clear();
        guardContacts.clear();
        medalSwitch.clear();
        smsCodes.clear();
        lotteries.clear();
        partyRooms.clear();
        channelChat.clear();
        nextIdx = 10001;
        String[] names = {"Anchor Lily", "Anchor Max", "Anchor Yuki"};
        for (int i = 0; i < names.length; i++) {
            UserRecord anchor = create();
            anchor.nickname = names[i];
            anchor.level = 10 + i;
            anchor.roomId = 900 + i;
            anchor.flv = "rtmp://127.0.0.1/live/" + anchor.idx;
            anchor.starLevel = i == names.length - 1 ? 2 : 0;
            sync(anchor);
        }
        // the anchors' voice rooms (one asks for a password) and a multi-person video room
        List<UserRecord> anchors = new ArrayList<>(users.values());
        partyRooms.add(new PartyRoom(910, 2, anchors.get(0).idx, "Lily's voice room"));
        PartyRoom locked = new PartyRoom(911, 2, anchors.get(1).idx, "Max's locked room");
        locked.password = "2580";
        partyRooms.add(locked);
        partyRooms.add(new PartyRoom(920, 1, anchors.get(2).idx, "Yuki's party room"));
        // a star anchor who is not live, and Yuki: the star anchors of Lily's voice room
        UserRecord iris = create();
        iris.nickname = "Star Iris";
        iris.starLevel = 1;
        sync(iris);
        partyRooms.get(0).starAnchors.addAll(java.util.Arrays.asList(iris.idx, anchors.get(2).idx));
    }

    /**
     * Makes the socket side's account store the one that numbers accounts and gives tokens, so a
     * user logged in over HTTP logs in on the socket with the same idx and token (login type 5).
     * Call it before the first request; it starts the state over.
     */
    public synchronized void bindSocketState(SocketState state) {
        this.socketState = state;
        for (GiftRecord gift : GIFTS) {
            state.setGiftPrice(gift.giftId, gift.price);
        }
        reset();
    }

    private UserRecord create() {
        UserRecord user;
        if (socketState != null) {
            SocketState.Account account = socketState.add("", "", null);
            user = new UserRecord(account.idx);
            user.token = account.token;
        } else {
            user = new UserRecord(nextIdx++);
            user.token = UUID.randomUUID().toString().replace("-", "");
        }
        users.put(user.idx, user);
        sync(user);
        return user;
    }

    /** Copies what the socket side shows of an account (name, nickname, level, photo, sex, star level). */
    public synchronized void sync(UserRecord user) {
        if (socketState == null) {
            return;
        }
        SocketState.Account account = socketState.find(user.idx);
        if (account == null) {
            return;
        }
        if (pushTemplate != null) {
            account.liveUrl = pushTemplate;
        }
        account.name = user.phone != null ? user.phone : (user.openId != null ? user.openId : "");
        account.password = user.password == null ? "" : user.password;
        account.nickname = user.nickname;
        account.level = user.level;
        account.photo = user.photo;
        account.bigPic = user.photo;
        account.sex = user.sex;
        account.sign = user.signature;
        account.phone = user.phone;
        account.starLevel = user.starLevel;
    }

    /** The socket side's account of the user (its login extras), or null when unbound. */
    public synchronized SocketState.Account account(int idx) {
        return socketState == null ? null : socketState.find(idx);
    }

    /** The user's cash: the socket side's balance when bound (gifts are paid there), else the record's. */
    public synchronized long cashOf(int idx) {
        if (socketState != null) {
            return socketState.cash(idx);
        }
        UserRecord user = users.get(idx);
        return user == null ? 0 : user.cash;
    }

    /** The user's backpack: gift id -> how many (empty when unbound). */
    public synchronized Map<Integer, Integer> packageOf(int idx) {
        return socketState == null ? new java.util.TreeMap<>() : socketState.packageOf(idx);
    }

    /** The socket side's state (room red packets, backpacks), or null when unbound. */
    public synchronized SocketState socketState() {
        return socketState;
    }

    /** Senders of gifts to the anchor with the cash each paid, the biggest first (none when unbound). */
    public synchronized List<Map.Entry<Integer, Long>> giftsTo(int anchorIdx) {
        return socketState == null ? new ArrayList<>() : socketState.giftsTo(anchorIdx);
    }

    /** The live anchor whose room this is, or the owner of the party room with this id, or null. */
    public synchronized UserRecord anchorOfRoom(int roomId) {
        for (UserRecord user : users.values()) {
            if (user.isLive() && user.roomId == roomId) {
                return user;
            }
        }
        PartyRoom room = partyRoom(roomId);
        return room == null ? null : users.get(room.ownerIdx);
    }

    /** The socket side's account (socket-only users too), or null when unbound. */
    public synchronized SocketState.Account socketAccount(int idx) {
        return socketState == null ? null : socketState.find(idx);
    }

    public synchronized List<PartyRoom> partyRooms() {
        return new ArrayList<>(partyRooms);
    }

    public synchronized PartyRoom partyRoom(int roomId) {
        for (PartyRoom room : partyRooms) {
            if (room.roomId == roomId) {
                return room;
            }
        }
        return null;
    }

    /** Keeps a line of the jianghu (3) or world (4) channel for the voice rooms' chat history. */
    public synchronized void addChannelChat(int mode, Map<String, Object> line) {
        channelChat.computeIfAbsent(mode, m -> new ArrayList<>()).add(line);
    }

    public synchronized List<Map<String, Object>> channelChat(int mode) {
        return new ArrayList<>(channelChat.getOrDefault(mode, Collections.emptyList()));
    }

    /** A gift in a running PK: the giver's total for that side grows. */
    public synchronized void recordPkGift(long orderId, boolean inviterSide, int giverIdx, long cash) {
        List<Map<Integer, Long>> sides = pkGifts.computeIfAbsent(orderId,
                id -> java.util.Arrays.asList(new LinkedHashMap<>(), new LinkedHashMap<>()));
        sides.get(inviterSide ? 0 : 1).merge(giverIdx, cash, Long::sum);
    }

    /** The givers of each side of a PK (the inviter's side first), each with its total. */
    public synchronized List<Map<Integer, Long>> pkGiftsOf(long orderId) {
        List<Map<Integer, Long>> sides = pkGifts.get(orderId);
        return sides == null ? java.util.Arrays.asList(new LinkedHashMap<>(), new LinkedHashMap<>()) : sides;
    }

    public synchronized UserRecord getUser(int idx) {
        return users.get(idx);
    }

    public synchronized List<UserRecord> allUsers() {
        return new ArrayList<>(users.values());
    }

    public synchronized List<UserRecord> liveAnchors() {
        List<UserRecord> list = new ArrayList<>();
        for (UserRecord user : users.values()) {
            if (user.isLive()) {
                list.add(user);
            }
        }
        return list;
    }

    public synchronized UserRecord findByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (UserRecord user : users.values()) {
            if (token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    /** A login by phone finds the account of that phone or creates it. */
    public synchronized UserRecord findOrCreateByPhone(String phone) {
        for (UserRecord user : users.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        UserRecord user = create();
        user.phone = phone;
        sync(user);
        return user;
    }

    /** A third-party login finds the account of that open id or creates it. */
    public synchronized UserRecord findOrCreateByOpenId(String openId) {
        for (UserRecord user : users.values()) {
            if (openId.equals(user.openId)) {
                return user;
            }
        }
        UserRecord user = create();
        user.openId = openId;
        sync(user);
        return user;
    }

    /** Texts the phone a new six-digit code (the SMS service) and answers it. */
    public synchronized String sendSmsCode(String phone) {
        String code = String.format(java.util.Locale.ROOT, "%06d", new java.util.Random().nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The code the phone was texted, as its owner reads it; null when none is waiting. */
    public synchronized String smsCodeSentTo(String phone) {
        return smsCodes.get(phone);
    }

    /** Uses up the phone's code when it is the one texted; false for any other code. */
    public synchronized boolean takeSmsCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    public synchronized void follow(int userIdx, int anchorIdx, boolean follow) {
        Set<Integer> set = follows.computeIfAbsent(userIdx, k -> new LinkedHashSet<>());
        if (follow) {
            set.add(anchorIdx);
        } else {
            set.remove(anchorIdx);
            Set<Integer> push = followPush.get(userIdx);
            if (push != null) {
                push.remove(anchorIdx);
            }
        }
    }

    public synchronized List<Integer> followsOf(int userIdx) {
        Set<Integer> set = follows.get(userIdx);
        return set == null ? Collections.emptyList() : new ArrayList<>(set);
    }

    public synchronized List<Integer> fansOf(int anchorIdx) {
        List<Integer> list = new ArrayList<>();
        for (Map.Entry<Integer, Set<Integer>> e : follows.entrySet()) {
            if (e.getValue().contains(anchorIdx)) {
                list.add(e.getKey());
            }
        }
        return list;
    }

    public synchronized boolean isFollowing(int userIdx, int anchorIdx) {
        Set<Integer> set = follows.get(userIdx);
        return set != null && set.contains(anchorIdx);
    }

    public synchronized void setFollowPush(int userIdx, int anchorIdx, boolean on) {
        Set<Integer> set = followPush.computeIfAbsent(userIdx, k -> new LinkedHashSet<>());
        if (on) {
            set.add(anchorIdx);
        } else {
            set.remove(anchorIdx);
        }
    }

    public synchronized boolean isFollowPush(int userIdx, int anchorIdx) {
        Set<Integer> set = followPush.get(userIdx);
        return set != null && set.contains(anchorIdx);
    }

    /** Coins a day of guarding an anchor costs. */
    public int guardDayPrice = 10;
    /** Guards: anchor idx -> guard's idx -> when the guard runs out (ms). */
    private final Map<Integer, Map<Integer, Long>> guards = new LinkedHashMap<>();

    /** The user guards the anchor for days more, paid from the user's cash; false when too little. */
    public synchronized boolean buyGuard(int userIdx, int anchorIdx, int days) {
        long price = (long) guardDayPrice * days;
        if (days <= 0 || socketState == null || !socketState.takeCash(userIdx, price)) {
            return false;
        }
        Map<Integer, Long> ofAnchor = guards.computeIfAbsent(anchorIdx, k -> new LinkedHashMap<>());
        long from = Math.max(System.currentTimeMillis(), ofAnchor.getOrDefault(userIdx, 0L));
        ofAnchor.put(userIdx, from + days * 86_400_000L);
        return true;
    }

    /** The user's guard of the anchor runs out now. */
    public synchronized void endGuard(int userIdx, int anchorIdx) {
        guards.getOrDefault(anchorIdx, new LinkedHashMap<>()).computeIfPresent(userIdx, (k, v) -> System.currentTimeMillis() - 1);
    }

    /** The contact a guard left for the anchor: "guardIdx:anchorIdx" -> contact. */
    private final Map<String, String> guardContacts = new LinkedHashMap<>();

    public synchronized void setGuardContact(int guardIdx, int anchorIdx, String contact) {
        guardContacts.put(guardIdx + ":" + anchorIdx, contact);
    }

    public synchronized String guardContact(int guardIdx, int anchorIdx) {
        return guardContacts.getOrDefault(guardIdx + ":" + anchorIdx, "");
    }

    /** Who guards the anchor, with when each guard runs out. */
    public synchronized Map<Integer, Long> guardsOf(int anchorIdx) {
        return new LinkedHashMap<>(guards.getOrDefault(anchorIdx, new LinkedHashMap<>()));
    }

    /** The anchors the user guards, with when each guard runs out. */
    public synchronized Map<Integer, Long> guardedBy(int userIdx) {
        Map<Integer, Long> result = new LinkedHashMap<>();
        for (Map.Entry<Integer, Map<Integer, Long>> e : guards.entrySet()) {
            Long until = e.getValue().get(userIdx);
            if (until != null) {
                result.put(e.getKey(), until);
            }
        }
        return result;
    }

    public synchronized void joinFansGroup(int userIdx, int anchorIdx) {
        fansGroups.computeIfAbsent(userIdx, k -> new LinkedHashSet<>()).add(anchorIdx);
    }

    public synchronized List<Integer> fansGroupsOf(int userIdx) {
        Set<Integer> set = fansGroups.get(userIdx);
        return set == null ? Collections.emptyList() : new ArrayList<>(set);
    }

    /** Removes the user's groups whose anchor is unknown; answers how many went. */
    public synchronized int clearInvalidFansGroups(int userIdx) {
        Set<Integer> set = fansGroups.get(userIdx);
        if (set == null) {
            return 0;
        }
        int before = set.size();
        set.removeIf(anchorIdx -> !users.containsKey(anchorIdx));
        return before - set.size();
    }

    public synchronized List<Integer> fansGroupMembers(int anchorIdx) {
        List<Integer> list = new ArrayList<>();
        for (Map.Entry<Integer, Set<Integer>> e : fansGroups.entrySet()) {
            if (e.getValue().contains(anchorIdx)) {
                list.add(e.getKey());
            }
        }
        return list;
    }

    public synchronized int toggleMedal(int userIdx) {
        int state = medalSwitch.getOrDefault(userIdx, 1) == 1 ? 0 : 1;
        medalSwitch.put(userIdx, state);
        return state;
    }

    public synchronized int medalState(int userIdx) {
        return medalSwitch.getOrDefault(userIdx, 1);
    }

    /** Keeps a new lottery, numbered in creation order. */
    public synchronized LotteryRecord addLottery(LotteryRecord lottery) {
        lottery.id = lotteries.size() + 1;
        lotteries.add(lottery);
        return lottery;
    }

    /** The lotteries the given user started, newest first. */
    public synchronized List<LotteryRecord> lotteriesOf(int creatorIdx) {
        List<LotteryRecord> list = new ArrayList<>();
        for (LotteryRecord lottery : lotteries) {
            if (lottery.creatorIdx == creatorIdx) {
                list.add(0, lottery);
            }
        }
        return list;
    }

    /** The lotteries the given user started or won, newest first. */
    public synchronized List<LotteryRecord> lotteriesWith(int idx) {
        List<LotteryRecord> list = new ArrayList<>();
        for (LotteryRecord lottery : lotteries) {
            if (lottery.creatorIdx == idx || lottery.winners.containsKey(idx)) {
                list.add(0, lottery);
            }
        }
        return list;
    }

    /** The lotteries of the given range (1 room, 2 whole station) that have not ended yet. */
    public synchronized List<LotteryRecord> runningLotteries(int range, long now) {
        List<LotteryRecord> list = new ArrayList<>();
        for (LotteryRecord lottery : lotteries) {
            if (lottery.range == range && lottery.endsAt > now) {
                list.add(lottery);
            }
        }
        return list;
    }
}
