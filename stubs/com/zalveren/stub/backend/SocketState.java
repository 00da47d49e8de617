package com.zalveren.stub.backend;

/*
 * Stand-in for the live service's account data as the room socket server sees it (the service
 * itself cannot be had). Small and in memory: accounts, session tokens, cash and gift prices.
 */

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** What the socket side of the stand-in backend reads and changes. */
public class SocketState {

    /** One account as the login packet (LoginUserInfo) shows it. */
    public static class Account {
        public int idx;
        public String name = "";
        public String password = "";
        public String nickname = "";
        public int level = 1;
        public String sign = "";
        public int fans;
        public int follows;
        public String photo = "";
        public int sex;
        public int led;
        public long cash;
        public String token = "";
        public String bigPic = "";
        // what the login answer adds after the struct and the token (SocketRecords.loginExtras)
        /** The bound phone; null while none is bound. */
        public String phone;
        /** Logins answered so far: the first one is a new user's. */
        public int logins;
        public int lotPrivilege;
        public int lotRange;
        public int lotState;
        public int starLevel;
        public boolean electronicSigned;
        public boolean signed;
        /** Push-URL template of the account's own stream, %s where the stream name goes. */
        public String liveUrl = "rtmp://127.0.0.1/live/%s";
        public int liveId;
        public String realName = "";
        public String idCard = "";
        /** Real-name check: -1 none asked, 0 in audit, 1 passed, 2 video check pending. */
        public int realNameStatus = -1;
        public boolean realNameAuthed;
        /** Going live needs a real name (realNameAuth's force), with this many attempts left (residueNum). */
        public boolean realNameForce;
        public int realNameResidue;
        /** Shares done toward the share task (SocketServer's 30000). */
        public int shares;
        /** When the account's VIP ends (ms since the epoch); 0 while it never had one. */
        public long vipEnd;
        /** The room the account is in on the socket (0: none) and its type (SocketServer sets them). */
        public int roomId;
        public int roomType;
    }

    private final Map<Integer, Account> accounts = new HashMap<>();
    private final Map<Integer, Integer> giftPrices = new HashMap<>();
    private int nextIdx = 10001;
    /** Cash a new account starts with. */
    public long startCash = 1000;
    /** Shares the share task asks of each account. */
    public int shareTaskTotal = 3;
    /** Price of a gift that has no price set. */
    public int defaultGiftPrice = 10;
    /** Backpack a new account starts with: gift id -> how many. */
    public final Map<Integer, Integer> startPackage = new HashMap<>(java.util.Collections.singletonMap(1, 3));
    /** Each account's backpack: idx -> gift id -> how many. */
    private final Map<Integer, Map<Integer, Integer>> packages = new HashMap<>();

    public synchronized Account find(int idx) {
        return accounts.get(idx);
    }

    public synchronized Account findByName(String name) {
        for (Account a : accounts.values()) {
            if (a.name.equals(name)) {
                return a;
            }
        }
        return null;
    }

    /** Adds an account (tests and the HTTP side's logins); returns it with its token. */
    public synchronized Account add(String name, String password, String nickname) {
        Account a = new Account();
        a.idx = nextIdx++;
        a.name = name == null ? "" : name;
        a.password = password == null ? "" : password;
        a.nickname = nickname == null ? a.name : nickname;
        a.cash = startCash;
        packages.put(a.idx, new java.util.TreeMap<>(startPackage));
        a.token = UUID.randomUUID().toString().replace("-", "");
        a.liveId = a.idx;
        accounts.put(a.idx, a);
        return a;
    }

    /**
     * Login type 5 is the user idx and the token an HTTP login gave; other types are an account
     * name and password, and an unknown name makes a new account. Returns null when refused.
     */
    public synchronized Account login(String account, String password, int type) {
        if (type == 5) {
            try {
                Account a = find(Integer.parseInt(account.trim()));
                return a != null && a.token.equals(password) ? a : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (account == null || account.isEmpty()) {
            return null;
        }
        Account a = findByName(account);
        if (a == null) {
            return add(account, password, account);
        }
        return a.password.equals(password) ? a : null;
    }

    public synchronized void setGiftPrice(int giftId, int price) {
        giftPrices.put(giftId, price);
    }

    public synchronized int giftPrice(int giftId) {
        Integer price = giftPrices.get(giftId);
        return price == null ? defaultGiftPrice : price;
    }

    /** The account's backpack: gift id -> how many (a copy). */
    public synchronized Map<Integer, Integer> packageOf(int idx) {
        return new java.util.TreeMap<>(packages.getOrDefault(idx, new HashMap<>()));
    }

    public synchronized void addPackage(int idx, int giftId, int count) {
        packages.computeIfAbsent(idx, k -> new HashMap<>()).merge(giftId, count, Integer::sum);
    }

    /** Takes count of the gift from the backpack; false (and nothing taken) when it holds fewer. */
    public synchronized boolean takePackage(int idx, int giftId, int count) {
        Map<Integer, Integer> items = packages.get(idx);
        int held = items == null ? 0 : items.getOrDefault(giftId, 0);
        if (held < count) {
            return false;
        }
        if (held == count) {
            items.remove(giftId);
        } else {
            items.put(giftId, held - count);
        }
        return true;
    }

    /** What each opener took from each room red packet: red id -> idx -> cash, in order taken. */
    private final Map<Long, Map<Integer, Long>> redPacketTakes = new HashMap<>();
    /** Shares of each room red packet not taken yet. */
    private final Map<Long, Integer> redPacketSharesLeft = new HashMap<>();

    /** idx 0: the packet was just sent, no one took from it. */
    public synchronized void recordRedPacketTake(long redId, int idx, long cash, int sharesLeft) {
        Map<Integer, Long> takes = redPacketTakes.computeIfAbsent(redId, k -> new java.util.LinkedHashMap<>());
        if (idx != 0) {
            takes.put(idx, cash);
        }
        redPacketSharesLeft.put(redId, sharesLeft);
    }

    public synchronized Map<Integer, Long> redPacketTakes(long redId) {
        return new java.util.LinkedHashMap<>(redPacketTakes.getOrDefault(redId, new HashMap<>()));
    }

    public synchronized int redPacketSharesLeft(long redId) {
        return redPacketSharesLeft.getOrDefault(redId, 0);
    }

    /** Blind box cards of each account (given blind box gifts earn them). */
    private final Map<Integer, Integer> blindBoxCards = new HashMap<>();

    public synchronized void addBlindBoxCards(int idx, int count) {
        blindBoxCards.merge(idx, count, Integer::sum);
    }

    public synchronized int blindBoxCards(int idx) {
        return blindBoxCards.getOrDefault(idx, 0);
    }

    /** Spends count cards; false (and nothing spent) when the account has fewer. */
    public synchronized boolean takeBlindBoxCards(int idx, int count) {
        if (blindBoxCards(idx) < count) {
            return false;
        }
        blindBoxCards.put(idx, blindBoxCards(idx) - count);
        return true;
    }

    /** Takes amount from the account's cash; false (and nothing taken) when it has too little. */
    public synchronized boolean takeCash(int idx, long amount) {
        Account a = accounts.get(idx);
        if (a == null || a.cash < amount) {
            return false;
        }
        a.cash -= amount;
        return true;
    }

    /** Cash each sender has paid in gifts to each receiver: receiver -> sender -> sum. */
    private final Map<Integer, Map<Integer, Long>> giftsPaid = new HashMap<>();

    public synchronized void recordGift(int fromIdx, int toIdx, long price) {
        giftsPaid.computeIfAbsent(toIdx, k -> new HashMap<>()).merge(fromIdx, price, Long::sum);
    }

    /** Senders of gifts to the receiver with what each paid, the biggest first. */
    public synchronized java.util.List<Map.Entry<Integer, Long>> giftsTo(int toIdx) {
        java.util.List<Map.Entry<Integer, Long>> list = new java.util.ArrayList<>(
                giftsPaid.getOrDefault(toIdx, new HashMap<>()).entrySet());
        list.sort(Map.Entry.<Integer, Long>comparingByValue().reversed());
        return list;
    }

    /** The receiver's coins today: all gifts paid to it (the stand-in's day is its run). */
    public synchronized long dayCash(int toIdx) {
        return giftsPaid.getOrDefault(toIdx, new HashMap<>()).values().stream().mapToLong(Long::longValue).sum();
    }

    /** Coins given in gifts that make one grade: a giver's grade is 1 + what they gave / gradeCoins. */
    public int gradeCoins = 100;
    private final Map<Integer, Long> experience = new HashMap<>();

    /** Adds what a gift cost to the giver's experience; answers the new grade when it rose, else 0. */
    public synchronized int addExperience(int idx, long coins) {
        long before = experience.getOrDefault(idx, 0L);
        experience.put(idx, before + coins);
        int grade = (int) (1 + (before + coins) / gradeCoins);
        return grade > 1 + before / gradeCoins ? grade : 0;
    }

    public synchronized void addCash(int idx, long amount) {
        Account a = accounts.get(idx);
        if (a != null) {
            a.cash += amount;
        }
    }

    /** Coins a sign-in gives, and a finished task. */
    public int signCoin = 10;
    public int taskCoin = 5;
    /** Shares a red packet splits into. */
    public int redPacketShares = 5;
    /** Cash a barrage costs. */
    public int barragePrice = 1;
    private final java.util.Set<Integer> signedIn = new java.util.HashSet<>();
    /** Daily tasks and the seven-day sign-in. */
    public final TaskBook tasks = new TaskBook();

    /** False when the account already signed in. */
    public synchronized boolean signIn(int idx) {
        return signedIn.add(idx);
    }

    public synchronized long cash(int idx) {
        Account a = accounts.get(idx);
        return a == null ? 0 : a.cash;
    }
}
