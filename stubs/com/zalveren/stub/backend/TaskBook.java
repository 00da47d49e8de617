package com.zalveren.stub.backend;

/*
 * Stand-in for the live service's daily tasks and seven-day sign-in (the service cannot be had).
 * Small and in memory, per account: the socket side answers the task list (3010) from it, pays a
 * finished task when it is claimed (3017) and the day's sign-in (3039); the HTTP side hands out a
 * signed gift day's box (/Task/ReceiveSignReward). A new date of its clock opens the next sign day.
 */

import java.time.Clock;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The accounts' task lists and sign-in days. */
public class TaskBook {

    /** status: 0 under way, 1 finished and not claimed, 2 claimed. */
    public static class Task {
        public int id;
        public int type;
        public String name = "";
        public String content = "";
        public String picUrl = "";
        public String jump = "";
        public int coin;
        public int status;
    }

    /** A task type and the title its section shows. */
    public static class Section {
        public final int type;
        public final String title;

        Section(int type, String title) {
            this.type = type;
            this.title = title;
        }
    }

    private final List<Section> sections = new ArrayList<>();
    private final Map<Integer, List<Task>> tasks = new HashMap<>();
    private final Map<Integer, Integer> daysSigned = new HashMap<>();
    /** The date each account last signed on, by the service's clock. */
    private final Map<Integer, LocalDate> lastSigned = new HashMap<>();
    /** Coins of the seven sign-in days. */
    public int[] signCoins = {10, 20, 30, 40, 50, 60, 100};
    /** The sign days that carry a gift box, and the boxes each account claimed. */
    public int[] giftDays = {3, 7};
    private final Map<Integer, Set<Integer>> giftsClaimed = new HashMap<>();
    /** The service's clock: a day later, the next sign day is open. */
    public volatile Clock clock = Clock.systemDefaultZone();

    public synchronized void addSection(int type, String title) {
        sections.add(new Section(type, title));
    }

    public synchronized Task addTask(int idx, int type, int id, String name, String content, int coin, int status) {
        Task t = new Task();
        t.id = id;
        t.type = type;
        t.name = name;
        t.content = content;
        t.coin = coin;
        t.status = status;
        tasks.computeIfAbsent(idx, k -> new ArrayList<>()).add(t);
        return t;
    }

    public synchronized boolean hasTasks(int idx) {
        List<Task> list = tasks.get(idx);
        return list != null && !list.isEmpty();
    }

    public synchronized Task find(int idx, int id) {
        for (Task t : tasks.getOrDefault(idx, new ArrayList<>())) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    /** Claims a finished task: its coins (it becomes claimed), or -1 when there is no such finished task. */
    public synchronized int claim(int idx, int id) {
        Task t = find(idx, id);
        if (t == null || t.status != 1) {
            return -1;
        }
        t.status = 2;
        return t.coin;
    }

    /**
     * The active rewards: row i's normal reward (task id 101 + i) opens once i + 1 of the
     * account's tasks are finished and pays activeCoins[i]; its luxury reward (201 + i) needs the
     * paid unlock, which this stand-in never grants.
     */
    public int[] activeCoins = {5, 10, 20};
    private final Map<Integer, Set<Integer>> activeClaimed = new HashMap<>();

    private int finishedCount(int idx) {
        int done = 0;
        for (Task t : tasks.getOrDefault(idx, new ArrayList<>())) {
            done += t.status >= 1 ? 1 : 0;
        }
        return done;
    }

    /** The active reward list (/Task/ActiveList, the shape TaskActiveListData reads). */
    public synchronized Map<String, Object> activeList(int idx) {
        int done = finishedCount(idx);
        Set<Integer> claimed = activeClaimed.getOrDefault(idx, new HashSet<>());
        List<List<Map<String, Object>>> rows = new ArrayList<>();
        int[] needs = new int[activeCoins.length];
        for (int i = 0; i < activeCoins.length; i++) {
            needs[i] = i + 1;
            Map<String, Object> normal = new LinkedHashMap<>();
            normal.put("taskType", 1);
            normal.put("taskid", 101 + i);
            normal.put("status", claimed.contains(101 + i) ? 2 : done > i ? 1 : 0);
            normal.put("unlock", 1);
            normal.put("icon", "");
            normal.put("description", activeCoins[i] + " coins");
            Map<String, Object> luxury = new LinkedHashMap<>(normal);
            luxury.put("taskType", 2);
            luxury.put("taskid", 201 + i);
            luxury.put("status", 0);
            luxury.put("description", 2 * activeCoins[i] + " coins");
            List<Map<String, Object>> row = new ArrayList<>();
            row.add(normal);
            row.add(luxury);
            rows.add(row);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("unlocked", 0);
        m.put("completeCount", done);
        m.put("total", activeCoins.length);
        m.put("resetDays", 7);
        m.put("list", rows);
        m.put("completeCountItem", needs);
        return m;
    }

    /** Claims an open normal active reward: its coins, or -1 when it is not open or taken. */
    public synchronized int claimActive(int idx, int taskId) {
        int i = taskId - 101;
        if (i < 0 || i >= activeCoins.length || finishedCount(idx) <= i
                || !activeClaimed.computeIfAbsent(idx, k -> new HashSet<>()).add(taskId)) {
            return -1;
        }
        return activeCoins[i];
    }

    public synchronized int daysSigned(int idx) {
        return daysSigned.getOrDefault(idx, 0);
    }

    public synchronized boolean signedToday(int idx) {
        return LocalDate.now(clock).equals(lastSigned.get(idx));
    }

    /** A sign day's gift box: 0 none (no gift that day, or not signed yet), 1 to claim, 2 claimed. */
    public synchronized int spState(int idx, int day) {
        boolean gift = false;
        for (int d : giftDays) {
            gift |= d == day;
        }
        if (!gift || day > daysSigned(idx)) {
            return 0;
        }
        return giftsClaimed.getOrDefault(idx, new HashSet<>()).contains(day) ? 2 : 1;
    }

    /** Claims a signed gift day's box: false when that day has none to claim. */
    public synchronized boolean claimGift(int idx, int day) {
        return spState(idx, day) == 1 && giftsClaimed.computeIfAbsent(idx, k -> new HashSet<>()).add(day);
    }

    /**
     * Signs in sign day {@code day} (1-based): it must be the account's next day and today not
     * signed yet. Returns the day's coins, or -1 when refused.
     */
    public synchronized int sign(int idx, int day) {
        int days = daysSigned(idx);
        if (signedToday(idx) || day != days + 1 || day > signCoins.length) {
            return -1;
        }
        daysSigned.put(idx, day);
        lastSigned.put(idx, LocalDate.now(clock));
        return signCoins[day - 1];
    }

    /**
     * The account's task list in MyTask's fields: the seven sign days (signState 2 signed, 1
     * today's to sign, 0 later; spState its gift box; currentSign is today's while not signed), the
     * sections in order and each section's tasks under its title.
     */
    public synchronized Map<String, Object> taskInfo(int idx) {
        int days = daysSigned(idx);
        boolean today = signedToday(idx);
        List<Map<String, Object>> signInfos = new ArrayList<>();
        for (int d = 1; d <= signCoins.length; d++) {
            int state = d <= days ? 2 : (d == days + 1 && !today ? 1 : 0);
            Map<String, Object> info = signInfo(d, state, signCoins[d - 1]);
            info.put("spState", spState(idx, d));
            signInfos.add(info);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("signInfos", signInfos);
        m.put("currentSign", today || days >= signCoins.length ? null : signInfos.get(days));
        // the task centre's own row: signState 0 while today is not signed
        m.put("signInfo", signInfo(days, today ? 1 : 0, signCoins[Math.min(days, signCoins.length - 1)]));
        List<Map<String, Object>> types = new ArrayList<>();
        Map<String, List<Map<String, Object>>> taskMap = new LinkedHashMap<>();
        boolean whole = true;
        for (Section s : sections) {
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("title", s.title);
            type.put("type", s.type);
            types.add(type);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Task t : tasks.getOrDefault(idx, new ArrayList<>())) {
                if (t.type != s.type) {
                    continue;
                }
                whole &= t.status == 2;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", t.id);
                row.put("type", t.type);
                row.put("name", t.name);
                row.put("content", t.content);
                row.put("title", "+" + t.coin);
                row.put("picUrl", t.picUrl);
                row.put("jump", t.jump);
                row.put("taskStatus", t.status);
                row.put("task_status", t.status);
                row.put("sign", false);
                rows.add(row);
            }
            taskMap.put(s.title, rows);
        }
        m.put("taskType", types);
        m.put("taskMap", taskMap);
        m.put("dailyTaskWhole", whole);
        return m;
    }

    static Map<String, Object> signInfo(int day, int state, int coin) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("signDay", day);
        m.put("signState", state);
        m.put("maxCoin", coin);
        m.put("spState", 0);
        return m;
    }
}
