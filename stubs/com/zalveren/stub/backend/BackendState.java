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
        public int roomType = 1;
        /** A star anchor's level (0: not a star anchor); star anchors' rooms offer sticker templates. */
        public int starLevel;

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

        GiftRecord(int giftId, String name, int price) {
            this.giftId = giftId;
            this.name = name;
            this.price = price;
        }
    }

    /** The gift center: the same prices the socket side takes from the sender's cash. */
    public static final List<GiftRecord> GIFTS = Collections.unmodifiableList(java.util.Arrays.asList(
            new GiftRecord(1, "Rose", 1),
            new GiftRecord(2, "Heart", 10),
            new GiftRecord(3, "Cake", 66),
            new GiftRecord(4, "Car", 520)));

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
        public String name;
        public String chatText;
        public long createdAt;
        public long endsAt;

        public int secondsLeft(long now) {
            return (int) Math.max(0, (endsAt - now) / 1000);
        }
    }

    private static final BackendState INSTANCE = new BackendState();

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

    /** Back to the starting state: three live anchors and nothing else. */
    public synchronized void reset() {
        users.clear();
        follows.clear();
        followPush.clear();
        fansGroups.clear();
        medalSwitch.clear();
        smsCodes.clear();
        lotteries.clear();
        nextIdx = 10001;
        String[] names = {"Anchor Lily", "Anchor Max", "Anchor Yuki"};
        for (int i = 0; i < names.length; i++) {
            UserRecord anchor = create();
            anchor.nickname = names[i];
            anchor.level = 10 + i;
            anchor.roomId = 900 + i;
            anchor.roomType = 1;
            anchor.flv = "rtmp://127.0.0.1/live/" + anchor.idx;
            anchor.starLevel = i == names.length - 1 ? 2 : 0;
            sync(anchor);
        }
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

    /** Copies what the socket side shows of an account (name, nickname, level, photo, sex). */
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

    /** Senders of gifts to the anchor with the cash each paid, the biggest first (none when unbound). */
    public synchronized List<Map.Entry<Integer, Long>> giftsTo(int anchorIdx) {
        return socketState == null ? new ArrayList<>() : socketState.giftsTo(anchorIdx);
    }

    /** The live anchor whose room this is, or null. */
    public synchronized UserRecord anchorOfRoom(int roomId) {
        for (UserRecord user : users.values()) {
            if (user.isLive() && user.roomId == roomId) {
                return user;
            }
        }
        return null;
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

    public synchronized void joinFansGroup(int userIdx, int anchorIdx) {
        fansGroups.computeIfAbsent(userIdx, k -> new LinkedHashSet<>()).add(anchorIdx);
    }

    public synchronized List<Integer> fansGroupsOf(int userIdx) {
        Set<Integer> set = fansGroups.get(userIdx);
        return set == null ? Collections.emptyList() : new ArrayList<>(set);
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
