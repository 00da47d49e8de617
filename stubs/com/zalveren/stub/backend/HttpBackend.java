// Stand-in for the app's backend service, HTTP side: a plain server on loopback answering the
// paths the app calls, in the envelope com.tg.base.net.http.ResponseParser reads
// ({"code":100,"msg":..,"data":..,"keyflag":0}; 100 = success, 106 = no data, 401 = session
// expired), from the in-memory BackendState that the requests change. It stands in for the
// signing service too (/sign/file, the e-sign upload). It answers every host's paths on one
// port: the app reaches it through its test-domain setting (SpUtil "isTestDomian" = true and
// "test_doamin" = "127.0.0.1:<port>", see DomainConfig), which tests and the start command set.
// Run: main([port]) or start(port) (0 = any free port).
package com.zalveren.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class HttpBackend {

    public static final int CODE_OK = 100;
    public static final int CODE_NO_DATA = 106;
    /** Coins a recharge pack gives per yuan. */
    static final int COINS_PER_YUAN = 10;
    public static final int CODE_SESSION_EXPIRED = 401;

    /** One request as the server saw it (tests read these). */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        /** The file parts of a multipart body, by part name. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Call(String method, String path, Map<String, String> params, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
        }

        public String param(String key) {
            return params.get(key);
        }

        public String header(String key) {
            return headers.get(key.toLowerCase(Locale.ROOT));
        }
    }

    /** An answer with a code other than success. */
    static final class Failure extends Exception {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Route {
        Object answer(Call call) throws Failure;
    }

    /** An answer sent as it is, without the envelope (the captcha's api1 JSON). */
    static final class Bare {
        final Object body;

        Bare(Object body) {
            this.body = body;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** Path of the push-dispatch service; the stream name follows it. */
    public static final String PUSH_DISPATCH = "/live/push/";

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private final BackendState state = BackendState.get();
    /** Kid (teen) mode guardian password of each user while kid mode is on (KidPwdRepository). */
    private final Map<Integer, String> kidPwds = new java.util.concurrent.ConcurrentHashMap<>();
    /** The address each anchor's push host resolved to (/Tools/SetAnchorPushIPInfo). */
    final Map<Integer, String> pushIps = new java.util.concurrent.ConcurrentHashMap<>();
    /** The gift package's auto-send switch of each user (PackageViewpager), 0 off / 1 on. */
    private final Map<Integer, Integer> pcgAutoStates = new java.util.concurrent.ConcurrentHashMap<>();
    /** Uploaded pictures by their path on this server. */
    private final Map<String, byte[]> pictures = new java.util.concurrent.ConcurrentHashMap<>();
    /** The home pages' content: ads, tabs, places, families, campaigns (tests change it). */
    public final HomeBook home;
    /** Face-verification orders given out: user idx -> "bizNo|zimId|certNo". */
    private final Map<Integer, String> zimOrders = new java.util.concurrent.ConcurrentHashMap<>();
    /** Account cancellation requests being checked: user idx -> reason. */
    private final Map<Integer, String> logoutRequests = new java.util.concurrent.ConcurrentHashMap<>();
    /** Captcha challenges handed out (/ng/jyyz) and not used yet. */
    private final java.util.Set<String> challenges = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** The e-sign file each account uploaded (/sign/file): username, Idx, Froms. */
    private final Map<Integer, String[]> signingFiles = new java.util.concurrent.ConcurrentHashMap<>();
    /** Feedback each user sent: its text and the contact it left, in order. */
    private final Map<Integer, List<String[]>> feedback = new java.util.concurrent.ConcurrentHashMap<>();

    private HttpBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-http-backend");
            t.setDaemon(true);
            return t;
        }));
        List<Integer> live = new ArrayList<>();
        for (BackendState.UserRecord u : state.liveAnchors()) {
            live.add(u.idx);
        }
        home = new HomeBook(live);
        server.createContext("/", this::handle);
        server.createContext("/gift/", this::giftFile);
        server.createContext("/pic/Sticker/", this::stickerFile);
        server.createContext(SIGN_REWARD_PAGE, this::signRewardPage);
        addRoutes();
        addKidRoutes();
    }

    public static HttpBackend start(int port) throws IOException {
        HttpBackend backend = new HttpBackend(port);
        backend.server.start();
        BackendState.get().setPushTemplate("http://" + backend.getTestDomain() + PUSH_DISPATCH + "%s");
        return backend;
    }

    /**
     * Starts the HTTP side on the accounts of the socket side (BackendState.bindSocketState), so
     * an HTTP login and the socket login that follows it (type 5: idx and token) meet one account.
     * SocketServer.startWith(BackendState.get(), port) binds already: after it, use start(port).
     */
    public static HttpBackend start(int port, SocketState accounts) throws IOException {
        BackendState.get().bindSocketState(accounts);
        return start(port);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpBackend backend = start(port);
        System.out.println("stub HTTP backend on http://127.0.0.1:" + backend.getPort());
        Thread.currentThread().join();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The host:port to put in the app's test-domain setting. */
    public String getTestDomain() {
        return "127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public List<Call> getCalls() {
        return new ArrayList<>(calls);
    }

    /** Uses up the phone's SMS code when it is the one sent; a wrong code fails. */
    private void checkSmsCode(String phone, String code) throws Failure {
        if (!state.takeSmsCode(phone, code)) {
            throw new Failure(102, "wrong verification code");
        }
    }

    /** The feedback the user sent (text and contact), in order. */
    public List<String[]> feedbackOf(int userIdx) {
        return new ArrayList<>(feedback.getOrDefault(userIdx, Collections.emptyList()));
    }

    public Call lastCall(String path) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).path.equalsIgnoreCase(path)) {
                return calls.get(i);
            }
        }
        return null;
    }

    /** The blind box's prizes: type 0 the gifts under 100, type 1 the others. */
    private static List<Map<String, Object>> blindBoxPrizes(int type) {
        List<Map<String, Object>> prizes = new ArrayList<>();
        for (BackendState.GiftRecord g : BackendState.GIFTS) {
            if ((g.price >= 100) == (type == 1) && g.giftId != BackendState.BLIND_BOX_GIFT) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("giftId", g.giftId);
                m.put("name", g.name);
                m.put("price", g.price);
                m.put("icon", "");
                prizes.add(m);
            }
        }
        return prizes;
    }

    /** A 1x1 lossless WebP picture: each combo animation file of this stand-in. */
    private static final byte[] PLAIN_WEBP = {'R', 'I', 'F', 'F', 0x1a, 0, 0, 0, 'W', 'E', 'B', 'P', 'V', 'P', '8', 'L',
            0x0d, 0, 0, 0, 0x2f, 0, 0, 0, 0x10, 0x07, 0x10, 0x11, 0x11, (byte) 0x88, (byte) 0x88, (byte) 0xfe, 0x07, 0};

    /** The gift files the catalogue names (GiftRecord.file): combo frames as a plain picture, 404 else. */
    private void giftFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean known = false;
        for (BackendState.GiftRecord g : BackendState.GIFTS) {
            known |= !g.file.isEmpty() && path.startsWith(g.file);
        }
        byte[] out = known ? PLAIN_WEBP : new byte[0];
        exchange.sendResponseHeaders(known ? 200 : 404, known ? out.length : -1);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The beauty stickers of /pic/Sticker/data.json, each a cover and a package. */
    private static final String[] STICKERS = {"cat", "crown"};

    /** A sticker's package (a zip holding its name), the list and covers as any other path. */
    private void stickerFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring("/pic/Sticker/".length()).replace(".zip", "");
        if (!path.endsWith(".zip") || !java.util.Arrays.asList(STICKERS).contains(name)) {
            handle(exchange);
            return;
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            out.putNextEntry(new java.util.zip.ZipEntry(name + "/sticker.txt"));
            out.write(name.getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        exchange.sendResponseHeaders(200, zip.size());
        try (OutputStream os = exchange.getResponseBody()) {
            zip.writeTo(os);
        }
    }

    /** The page a claimed sign-day gift box opens (the mall host's path). */
    static final String SIGN_REWARD_PAGE = "/H5/Task/SignReward";

    /** The sign-day gift page: a plain page naming the day. */
    private void signRewardPage(HttpExchange exchange) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        parseQuery(exchange.getRequestURI().getRawQuery(), query);
        String day = query.getOrDefault("day", "").replaceAll("[^0-9]", "");
        byte[] out = ("<html><body><h1>Sign-in gift</h1><p>The gift box of day " + day + " is yours.</p></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- plumbing ----

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] picture = pictures.get(path);
        if (picture != null) {
            exchange.getResponseHeaders().set("Content-Type", "image/*");
            exchange.sendResponseHeaders(200, picture.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(picture);
            }
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        parseQuery(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(contentType, body, params, files);
        } else if (contentType != null && contentType.startsWith("application/json") && body.length > 0) {
            try {
                Map<?, ?> json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), Map.class);
                for (Map.Entry<?, ?> e : json.entrySet()) {
                    params.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            } catch (RuntimeException ignored) {
                // a JSON array body carries no named parameters
            }
        }
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
            headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().isEmpty() ? "" : e.getValue().get(0));
        }
        Call call = new Call(exchange.getRequestMethod(), path, params, headers);
        call.files.putAll(files);
        calls.add(call);

        Map<String, Object> envelope = new LinkedHashMap<>();
        Route route = routes.get(path.toLowerCase(Locale.ROOT));
        if (route == null && path.startsWith(PUSH_DISPATCH)) {
            route = routes.get(PUSH_DISPATCH);
        }
        Object bare = null;
        if (route == null) {
            envelope.put("code", CODE_NO_DATA);
            envelope.put("msg", "no data");
            envelope.put("data", null);
        } else {
            try {
                Object data = route.answer(call);
                if (data instanceof Bare) {
                    bare = ((Bare) data).body;
                }
                envelope.put("code", CODE_OK);
                envelope.put("msg", "ok");
                envelope.put("data", data);
            } catch (Failure f) {
                envelope.put("code", f.code);
                envelope.put("msg", f.getMessage());
                envelope.put("data", null);
            } catch (RuntimeException e) {
                envelope.put("code", 500);
                envelope.put("msg", String.valueOf(e));
                envelope.put("data", null);
            }
        }
        envelope.put("keyflag", 0);
        byte[] out = GSON.toJson(bare != null ? bare : envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text fields of a multipart body; a file part is recorded by its name with its file name. */
    private static void parseMultipart(String contentType, byte[] body, Map<String, String> into, Map<String, byte[]> files) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String head = part.substring(0, headerEnd);
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                into.put(name.group(1), "file:" + file.group(1));
                files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                into.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private void route(Route route, String... paths) {
        for (String p : paths) {
            routes.put(p.toLowerCase(Locale.ROOT), route);
        }
    }

    /** One side of a PK contribution row (PkContributionAllUser; prefix "o" for the right side). */
    private void pkGiver(Map<String, Object> row, String prefix, Map.Entry<Integer, Long> giver) {
        BackendState.UserRecord user = giver == null ? null : state.getUser(giver.getKey());
        row.put(prefix.isEmpty() ? "haveData" : "oHaveData", giver != null);
        row.put(prefix.isEmpty() ? "smallPic" : "oSmallPic", user == null ? "" : user.photo);
        row.put(prefix.isEmpty() ? "name" : "oName", user == null ? "" : user.nickname);
        row.put(prefix.isEmpty() ? "total" : "oTotal", giver == null ? 0 : giver.getValue());
        row.put(prefix.isEmpty() ? "level" : "oLevel", user == null ? 0 : user.level);
        row.put(prefix.isEmpty() ? "grade" : "oGrade", 0);
    }

    private static Map<String, Object> lotteryRewardType(int type, String minAmount, int maxPeople) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rewardType", type);
        m.put("minAmount", minAmount);
        m.put("maxPeopleNum", maxPeople);
        return m;
    }

    private static Map<String, Object> lotteryCondition(int id, String title) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cId", id);
        m.put("cTitle", title);
        return m;
    }

    private static Map<String, Object> lotteryOption(int id, String label, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("optionId", id);
        m.put("labelName", label);
        m.put("labelContent", content);
        return m;
    }

    private static String giftName(int giftId) {
        for (BackendState.GiftRecord gift : BackendState.GIFTS) {
            if (gift.giftId == giftId) {
                return gift.name;
            }
        }
        return "";
    }

    /** A grade's level reward (BackendState.LEVEL_REWARD_GIFT, levelRewardCount), as the level paths answer it. */
    private static Map<String, Object> levelReward(int grade) {
        String name = giftName(BackendState.LEVEL_REWARD_GIFT);
        int count = BackendState.levelRewardCount(grade);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("propIcon", "");
        m.put("propName", name);
        m.put("description", name + " x" + count);
        m.put("grade", String.valueOf(grade));
        m.put("rewardCount", count);
        return m;
    }

    private static int intParam(Call call, int def, String... keys) {
        for (String key : keys) {
            String v = call.param(key);
            if (v != null && !v.isEmpty()) {
                try {
                    return Integer.parseInt(v.trim());
                } catch (NumberFormatException ignored) {
                    // try the next key
                }
            }
        }
        return def;
    }

    private static String strParam(Call call, String... keys) {
        for (String key : keys) {
            String v = call.param(key);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    /** The caller: the token (POST parameter) when it names a user, else the useridx header / parameter. */
    private BackendState.UserRecord caller(Call call) throws Failure {
        String token = call.param("token");
        if (token != null && !token.isEmpty()) {
            BackendState.UserRecord byToken = state.findByToken(token);
            if (byToken == null) {
                throw new Failure(CODE_SESSION_EXPIRED, "session expired");
            }
            return byToken;
        }
        int idx = intParam(call, 0, "useridx", "userIdx", "userid");
        if (idx == 0) {
            String header = call.header("useridx");
            if (header != null && !header.isEmpty()) {
                try {
                    idx = Integer.parseInt(header);
                } catch (NumberFormatException ignored) {
                    idx = 0;
                }
            }
        }
        BackendState.UserRecord user = state.getUser(idx);
        if (user == null) {
            throw new Failure(CODE_SESSION_EXPIRED, "session expired");
        }
        return user;
    }

    private BackendState.UserRecord target(Call call, String... keys) throws Failure {
        BackendState.UserRecord user = state.getUser(intParam(call, 0, keys));
        if (user == null) {
            throw new Failure(CODE_NO_DATA, "no such user");
        }
        return user;
    }

    /** The user asked for; an account known only to the socket side (a room guest) as it is there. */
    private BackendState.UserRecord cardUser(Call call) throws Failure {
        int idx = intParam(call, 0, "useridx", "userIdx");
        SocketState.Account guest = state.getUser(idx) == null ? state.socketAccount(idx) : null;
        if (guest == null) {
            return target(call, "useridx", "userIdx");
        }
        BackendState.UserRecord u = new BackendState.UserRecord(guest.idx);
        u.nickname = guest.nickname;
        u.photo = guest.photo;
        u.level = guest.level;
        u.sex = guest.sex;
        u.signature = guest.sign;
        return u;
    }

    private BackendState.UserRecord byPhone(String phone) {
        for (BackendState.UserRecord user : state.allUsers()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    // ---- JSON shapes ----

    private static Map<String, Object> login(BackendState.UserRecord user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("idx", user.idx);
        m.put("token", user.token);
        m.put("nickname", user.nickname);
        return m;
    }

    private Map<String, Object> anchor(BackendState.UserRecord u, int viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userIdx", u.idx);
        m.put("useridx", u.idx);
        m.put("nickname", u.nickname);
        m.put("nickName", u.nickname);
        m.put("anchorName", u.nickname);
        m.put("photo", u.photo);
        m.put("bigPic", u.photo);
        m.put("smallPic", u.photo);
        m.put("level", u.level);
        m.put("gradeLevel", u.level);
        m.put("anchorlevel", u.level);
        m.put("starLevel", u.starLevel);
        m.put("sex", u.sex);
        m.put("gender", u.sex);
        m.put("sign", u.signature);
        m.put("roomId", u.roomId);
        m.put("serverId", u.serverId);
        m.put("flv", u.flv);
        m.put("roomType", u.roomType);
        m.put("isLive", u.isLive() ? 1 : 0);
        m.put("isFollow", state.isFollowing(viewer, u.idx) ? 1 : 0);
        m.put("myState", state.isFollowing(viewer, u.idx) ? 1 : 0);
        m.put("followPush", state.isFollowPush(viewer, u.idx) ? 1 : 0);
        // the viewer follows them too (the fans and follow lists show and toggle it)
        m.put("eachFans", state.isFollowing(viewer, u.idx) ? 1 : 0);
        return m;
    }

    private Map<String, Object> userInfo(BackendState.UserRecord u, int viewer) {
        Map<String, Object> base = new LinkedHashMap<>();
        base.put("userIdx", u.idx);
        base.put("nickName", u.nickname);
        base.put("anchorName", u.nickname);
        base.put("photo", u.photo);
        base.put("bigPic", u.photo);
        base.put("smallPic", u.photo);
        base.put("level", u.level);
        base.put("gradeLevel", u.level);
        base.put("sex", u.sex);
        base.put("gender", u.sex);
        base.put("sign", u.signature);
        base.put("signature", u.signature);
        base.put("fansNum", state.fansOf(u.idx).size());
        base.put("followNum", state.followsOf(u.idx).size());
        base.put("isFollow", state.isFollowing(viewer, u.idx) ? 1 : 0);
        // the user's standing: what UserOther reads (its JSON names)
        Map<String, Object> other = new LinkedHashMap<>();
        other.put("fansnum", state.fansOf(u.idx).size());
        other.put("hufan", state.isFollowing(u.idx, viewer) ? 1 : 0);
        SocketState.Account account = state.account(u.idx);
        other.put("starlevel", u.starLevel);
        other.put("anchorLevel", u.isLive() ? u.level : 0);
        other.put("owncash", state.cashOf(u.idx));
        other.put("isSign", account != null && account.signed ? 1 : 0);
        other.put("vipExpirationDate", 0);
        other.put("isFollow", state.isFollowing(viewer, u.idx) ? 1 : 0);
        other.put("friendnum", 0);
        other.put("firstPayState", 0);
        Map<String, Object> m = new LinkedHashMap<>();
        // the names UserInfo reads
        m.put("baseInfo", base);
        m.put("otherInfo", other);
        // no family: the profile reads familyInfo and shows a family row only for a name
        Map<String, Object> family = new LinkedHashMap<>();
        family.put("familyName", "");
        family.put("starLevel", 0);
        m.put("familyInfo", family);
        m.put("userPhotos", Collections.emptyList());
        return m;
    }

    private static Map<String, Object> page(List<?> list, int page) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", list);
        m.put("page", page);
        m.put("totalPage", 1);
        m.put("total", list.size());
        return m;
    }

    private List<Map<String, Object>> anchors(List<Integer> idxs, int viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int idx : idxs) {
            BackendState.UserRecord u = state.getUser(idx);
            if (u != null) {
                list.add(anchor(u, viewer));
            }
        }
        return list;
    }

    private List<Map<String, Object>> liveAnchors(int viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (BackendState.UserRecord u : state.liveAnchors()) {
            list.add(anchor(u, viewer));
        }
        return list;
    }

    /**
     * A party room as the home list shows it: item type 2 (a voice room: its voice item, and the
     * home-tab card the list draws for that type) or 1 (a multi-person video room: its multiplay).
     */
    private Map<String, Object> partyRoomItem(BackendState.PartyRoom room) {
        BackendState.UserRecord owner = state.getUser(room.ownerIdx);
        Map<String, Object> m = anchor(owner, 0);
        m.put("roomId", room.roomId);
        m.put("roomType", room.type);
        m.put("itemType", room.type);
        m.put("hasPwd", !room.password.isEmpty());
        Map<String, Object> r = new LinkedHashMap<>();
        if (room.type == 2) {
            r.put("roomId", room.roomId);
            r.put("serverId", owner.serverId);
            r.put("roomName", room.name);
            r.put("roomPic", owner.photo);
            m.put("voiceItem", r);
        } else {
            r.put("roomid", room.roomId);
            r.put("serverid", owner.serverId);
            r.put("roomName", room.name);
            r.put("roomPic", owner.photo);
            r.put("onlineUser", "");
            m.put("multiplay", r);
        }
        return m;
    }

    /** The live anchors a home tab lists: every one for the hot tab, else the tab's own. */
    private List<Map<String, Object>> tabAnchors(int tabid, int viewer) {
        if (tabid == HomeBook.TAB_HOT) {
            return liveAnchors(viewer);
        }
        HomeBook.Tab tab = home.tab(tabid);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int idx : tab == null ? new ArrayList<Integer>() : new ArrayList<>(tab.anchors)) {
            BackendState.UserRecord u = state.getUser(idx);
            if (u != null && u.isLive()) {
                list.add(anchor(u, viewer));
            }
        }
        return list;
    }

    /** Campaigns in the shapes ActiveData, RoomActive and ActiveCenterData read. */
    private List<Map<String, Object>> campaigns(int roomId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (HomeBook.Campaign c : home.campaigns(roomId)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("name", c.name);
            m.put("title", c.name);
            m.put("picture", c.picture);
            m.put("icon", c.picture);
            m.put("imageUrl", c.picture);
            m.put("activeURL", c.link);
            m.put("link", c.link);
            m.put("state", c.state);
            m.put("stateName", c.state == 1 ? "On" : "Over");
            m.put("adState", c.state);
            m.put("addTime", c.addTime);
            list.add(m);
        }
        return list;
    }

    private int viewerIdx(Call call) {
        try {
            return caller(call).idx;
        } catch (Failure f) {
            return 0;
        }
    }

    // ---- the paths ----

    private void addRoutes() {
        // logins: a login finds the account or creates it
        route(call -> {
            String phone = strParam(call, "tel", "phone");
            if (phone == null || strParam(call, "smsCode", "verify", "code") == null) {
                throw new Failure(101, "phone and code required");
            }
            checkSmsCode(phone, strParam(call, "smsCode", "verify", "code"));
            return login(state.findOrCreateByPhone(phone));
        }, "/ng/smsLogin");
        // the captcha before an SMS code: a challenge, then the code sent for a passed challenge
        route(call -> {
            String challenge = java.util.UUID.randomUUID().toString().replace("-", "");
            challenges.add(challenge);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", 1);
            m.put("gt", "stand-in");
            m.put("challenge", challenge);
            m.put("new_captcha", true);
            return new Bare(m);
        }, "/ng/jyyz");
        route(call -> {
            String challenge = strParam(call, "geetest_challenge");
            if (challenge == null || strParam(call, "geetest_validate") == null || !challenges.remove(challenge)) {
                throw new Failure(104, "captcha not passed");
            }
            String phone = strParam(call, "tel", "phone");
            if (phone == null) throw new Failure(101, "phone required");
            int sendType = intParam(call, 0, "sendType");
            BackendState.UserRecord owner = byPhone(phone);
            // 1 register, 2 bind: the phone must be free; 4 forgotten password: it must have an account
            if ((sendType == 1 || sendType == 2) && owner != null && owner.password != null) {
                throw new Failure(117, "account exists");
            }
            if (sendType == 4 && owner == null) {
                throw new Failure(CODE_NO_DATA, "no account with this phone");
            }
            state.sendSmsCode(phone);
            return "ok";
        }, "/ng/regFirst");
        route(call -> {
            String phone = strParam(call, "tel", "phone");
            if (phone == null) {
                throw new Failure(101, "phone required");
            }
            checkSmsCode(phone, strParam(call, "smsCode"));
            BackendState.UserRecord user = state.findOrCreateByPhone(phone);
            String nick = strParam(call, "nickName", "nickname");
            if (nick != null) user.nickname = nick;
            String pwd = strParam(call, "pwd", "password");
            if (pwd != null) user.password = pwd;
            user.sex = intParam(call, user.sex, "gender");
            state.sync(user);
            // PhoneUser: the account signs in with its user id (the phone) and password
            Map<String, Object> m = login(user);
            m.put("phone", phone);
            m.put("userId", phone);
            m.put("password", user.password);
            m.put("areaId", "0");
            return m;
        }, "/ng/regSecond");
        route(call -> {
            String token = strParam(call, "token", "processId");
            if (token == null) {
                throw new Failure(101, "token required");
            }
            return login(state.findOrCreateByOpenId("onelogin:" + token));
        }, "/ng/oneLogin");
        route(call -> {
            String openId = strParam(call, "openid", "openId", "uid", "unionid", "code", "access_token", "accessToken",
                    "id", "token_secret", "access_code");
            if (openId == null) {
                throw new Failure(101, "open id required");
            }
            return login(state.findOrCreateByOpenId(call.path.toLowerCase(Locale.ROOT) + ":" + openId));
        }, "/Account/QQLogin", "/ng/wcLogin", "/Account/sinaWeiboLogin", "/Account/Facebook",
                "/Account/Twitter", "/Account/Google", "/Account/HuaweiLogin", "/Account/Line", "/Account/ChenLongLogin");
        route(call -> {
            String phone = strParam(call, "tel", "phone");
            if (phone == null) throw new Failure(101, "phone required");
            checkSmsCode(phone, strParam(call, "smsCode"));
            BackendState.UserRecord user = state.findOrCreateByPhone(phone);
            user.password = strParam(call, "pwd");
            state.sync(user);
            // ForgetPasswordFragment logs in on "success"
            return "success";
        }, "/ng/resetPwd");
        route(call -> {
            BackendState.UserRecord user = caller(call);
            String old = strParam(call, "oldpwd");
            if (user.password != null && !user.password.equals(old == null ? "" : old)) {
                throw new Failure(101, "old password wrong");
            }
            String pwd = strParam(call, "newpwd");
            if (pwd == null || !pwd.equals(strParam(call, "confirmpwd"))) {
                throw new Failure(102, "the two passwords differ");
            }
            user.password = pwd;
            state.sync(user);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("newPwd", user.password);
            return m;
        }, "/UserInfo/ChangePassword");
        // a photo upload (multipart "file"): kept and served at its URL; type 0 is the avatar.
        // Answers the user's photos (UserPhoto), the avatar first.
        route(call -> {
            BackendState.UserRecord me = caller(call);
            byte[] file = call.files.get("file");
            if (file == null || file.length == 0) {
                throw new Failure(101, "no file");
            }
            String path = "/pic/upload/" + me.idx + "_" + (pictures.size() + 1) + ".png";
            pictures.put(path, file);
            String url = "http://" + getTestDomain() + path;
            if (intParam(call, 0, "type") == 0) {
                me.photo = url;
                state.sync(me);
            }
            Map<String, Object> avatar = new LinkedHashMap<>();
            avatar.put("position", 0);
            avatar.put("photo", me.photo);
            avatar.put("auditStatus", 0);
            List<Map<String, Object>> photos = new ArrayList<>();
            photos.add(avatar);
            if (intParam(call, 0, "type") != 0) {
                Map<String, Object> photo = new LinkedHashMap<>(avatar);
                photo.put("position", intParam(call, 0, "type"));
                photo.put("photo", url);
                photos.add(photo);
            }
            return photos;
        }, "/UserInfo/UploadPhoto");
        // the phone wizard: the code step checks the code (registration uses it up in /ng/regSecond)
        route(call -> {
            String phone = strParam(call, "tel", "phone");
            String code = strParam(call, "smsCode");
            if (phone == null || code == null || !code.equals(state.smsCodeSentTo(phone))) {
                throw new Failure(102, "wrong verification code");
            }
            return "ok";
        }, "/mxzj/checkCode");
        route(call -> {
            BackendState.UserRecord user = caller(call);
            String phone = strParam(call, "phone");
            checkSmsCode(phone, strParam(call, "verify"));
            BackendState.UserRecord owner = byPhone(phone);
            if (owner != null && owner != user) {
                throw new Failure(117, "the phone is bound to another account");
            }
            user.phone = phone;
            state.sync(user);
            return "ok";
        }, "/user/bdPhone");
        route(call -> "ok", "/Account/BindMobileCheckQuestion");
        // real name: a face-verification order for the name and ID, then its signed result
        route(call -> {
            BackendState.UserRecord user = caller(call);
            String certNo = strParam(call, "certno");
            if (strParam(call, "name") == null || certNo == null) {
                throw new Failure(101, "name and ID number required");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bizNo", "biz" + user.idx + "-" + certNo.hashCode());
            m.put("zimId", "zim" + java.util.UUID.randomUUID().toString().replace("-", ""));
            zimOrders.put(user.idx, m.get("bizNo") + "|" + m.get("zimId") + "|" + certNo);
            return m;
        }, "/Passport/ZhimaAuth");
        route(call -> {
            BackendState.UserRecord user = caller(call);
            String certNo = strParam(call, "certno");
            String order = strParam(call, "bizNo") + "|" + strParam(call, "zimId") + "|" + certNo;
            if (!order.equals(zimOrders.remove(user.idx))) {
                throw new Failure(104, "no such verification");
            }
            SocketState.Account account = state.account(user.idx);
            if (account != null) {
                account.realName = strParam(call, "name");
                account.idCard = certNo.substring(0, 4) + "****" + certNo.substring(certNo.length() - 4);
                account.realNameStatus = 1;
                account.realNameAuthed = true;
            }
            return "ok";
        }, "/Passport/ZhimaVerifySign");
        // e-sign (the signing service): the upload is kept for the account, the confirm then marks it signed
        route(call -> {
            BackendState.UserRecord user = target(call, "Idx");
            String[] file = {strParam(call, "username"), strParam(call, "Idx"), strParam(call, "Froms")};
            if (file[0] == null || file[2] == null) {
                throw new Failure(101, "username and Froms required");
            }
            signingFiles.put(user.idx, file);
            return "ok";
        }, "/sign/file");
        route(call -> {
            BackendState.UserRecord user = caller(call);
            SocketState.Account account = state.account(user.idx);
            if (account == null || !signingFiles.containsKey(user.idx)) {
                throw new Failure(CODE_NO_DATA, "no signing file");
            }
            account.electronicSigned = true;
            return "ok";
        }, "/UserInfo/SigningConfirm");
        route(call -> Collections.singletonMap("contact", new ArrayList<>(home.contacts)), "/about/OfficialInfo");
        // account cancellation: type 1 asks the state (201 while a request is being checked), 2 asks for it
        route(call -> {
            BackendState.UserRecord user = caller(call);
            if (logoutRequests.containsKey(user.idx)) {
                throw new Failure(201, "your cancellation request is being checked");
            }
            if (intParam(call, 1, "type") == 2) {
                logoutRequests.put(user.idx, String.valueOf(strParam(call, "reason")));
            }
            return "ok";
        }, "/Account/LogoutStatus");

        // users
        route(call -> userInfo(cardUser(call), viewerIdx(call)),
                "/UserInfo/GetUserInfo", "/UserInfo/GetUserCard");
        // a user's login info for the more-actions sheet: how the account signs in
        route(call -> {
            BackendState.UserRecord u = target(call, "useridx", "userIdx");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("IDX", u.idx);
            m.put("Login", u.openId != null ? u.openId.split(":")[0] : u.phone != null ? "phone" : "account");
            if (u.phone != null) {
                m.put("Phone", u.phone.length() > 4 ? "***" + u.phone.substring(u.phone.length() - 4) : u.phone);
            }
            return m;
        }, "/UserInfo/LoginDevice");
        route(call -> {
            int idx = intParam(call, 0, "useridx", "userIdx");
            BackendState.UserRecord u = state.getUser(idx);
            if (u != null && u.isLive()) {
                Map<String, Object> live = anchor(u, viewerIdx(call));
                live.put("position", "Room " + u.roomId);
                return live;
            }
            // a user who is in a room on the socket side (socket-only accounts too): that room
            SocketState.Account inRoom = state.socketAccount(idx);
            if (inRoom == null || inRoom.roomId == 0) {
                throw new Failure(CODE_NO_DATA, u == null ? "no such user" : "not live");
            }
            BackendState.PartyRoom party = state.partyRoom(inRoom.roomId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userIdx", idx);
            m.put("roomId", inRoom.roomId);
            m.put("serverId", 1);
            m.put("roomType", inRoom.roomType);
            m.put("flv", "");
            m.put("position", party != null ? party.name : "Room " + inRoom.roomId);
            return m;
        }, "/Room/GetOnlineUserInfo");
        route(call -> {
            BackendState.UserRecord u = target(call, "useridx", "userIdx");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("roomId", u.roomId > 0 ? u.roomId : 100000 + u.idx);
            m.put("id", u.serverId);
            m.put("userIdx", u.idx);
            m.put("hasPwd", u.giftRoom);
            return m;
        }, "/Room/CheckRoom");
        // going live: the push-dispatch GET (an account's liveUrl template PUSH_DISPATCH + "%s",
        // then "?key=" and the web key) answers the addresses to push the stream to; the anchor
        // then reports the address its push host resolved to
        route(call -> java.util.Collections.singletonList("rtmp://127.0.0.1/live/"
                + call.path.substring(PUSH_DISPATCH.length())), PUSH_DISPATCH);
        // a PK's givers, row by row: the inviter's side and the invitee's side side by side
        route(call -> {
            List<Map<Integer, Long>> sides = state.pkGiftsOf(Long.parseLong(call.param("pkid")));
            List<Map.Entry<Integer, Long>> left = new ArrayList<>(sides.get(0).entrySet());
            List<Map.Entry<Integer, Long>> right = new ArrayList<>(sides.get(1).entrySet());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = 0; i < Math.max(left.size(), right.size()); i++) {
                Map<String, Object> row = new LinkedHashMap<>();
                pkGiver(row, "", i < left.size() ? left.get(i) : null);
                pkGiver(row, "o", i < right.size() ? right.get(i) : null);
                rows.add(row);
            }
            return rows;
        }, "/Pk/Contribution");
        route(call -> {
            pushIps.put(caller(call).idx, call.param("ip"));
            return "ok";
        }, "/Tools/SetAnchorPushIPInfo");

        // lotteries: the ones the socket side took (90001), while they run
        route(call -> {
            caller(call);
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("rewardTypes", java.util.Arrays.asList(
                    lotteryRewardType(1, "10", 100), lotteryRewardType(2, "1", 100)));
            List<Map<String, Object>> config = new ArrayList<>();
            config.add(lotteryCondition(1, "公聊发言"));
            Map<String, Object> gift = lotteryCondition(2, "送礼");
            gift.put("options", java.util.Arrays.asList(
                    lotteryOption(2, "送礼数量", "9999"), lotteryOption(5, "中500倍以上大奖", "")));
            config.add(gift);
            config.add(lotteryCondition(3, "充值喵币"));
            params.put("config", config);
            return params;
        }, "/Prize/LotteryParams");
        route(call -> {
            caller(call);
            long now = System.currentTimeMillis();
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (BackendState.LotteryRecord lottery : state.runningLotteries(1, now)) {
                BackendState.UserRecord creator = state.getUser(lottery.creatorIdx);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("useridx", lottery.creatorIdx);
                m.put("roomid", lottery.roomId);
                m.put("lotName", lottery.name);
                m.put("smallPic", creator == null ? "" : creator.photo);
                m.put("nickName", creator == null ? "" : creator.nickname);
                m.put("joinStatus", 0);
                m.put("rewardCount", lottery.rewardCount);
                m.put("countdown", lottery.secondsLeft(now));
                rooms.add(m);
            }
            return rooms;
        }, "/Prize/GetDrawingPrizeRoom");
        route(call -> {
            caller(call);
            long now = System.currentTimeMillis();
            List<BackendState.LotteryRecord> running = state.runningLotteries(2, now);
            if (running.isEmpty()) {
                throw new Failure(CODE_NO_DATA, "no lottery");
            }
            BackendState.LotteryRecord lottery = running.get(0);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("countdown", lottery.secondsLeft(now));
            m.put("lotName", lottery.name);
            m.put("rewardType", lottery.rewardType);
            m.put("rewardAmount", String.valueOf(lottery.rewardAmount));
            m.put("rewardCount", lottery.rewardCount);
            m.put("chatContent", lottery.chatText);
            m.put("condition", lottery.condition);
            m.put("subCondition", lottery.subCondition);
            m.put("giftName", giftName(lottery.giftId));
            m.put("giftNum", lottery.giftNum);
            return m;
        }, "/Prize/GetDrawingPrizeStation");
        route(call -> {
            // the caller's own lotteries: 0 running, 2 ended
            long now = System.currentTimeMillis();
            List<Map<String, Object>> items = new ArrayList<>();
            for (BackendState.LotteryRecord lottery : state.lotteriesOf(caller(call).idx)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", lottery.id);
                m.put("lotName", lottery.name);
                m.put("status", lottery.endsAt > now ? 0 : 2);
                m.put("createAt", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US)
                        .format(new java.util.Date(lottery.createdAt)));
                items.add(m);
            }
            return page(items, intParam(call, 1, "page"));
        }, "/Prize/PrizeManageList");
        route(call -> {
            // the ended lotteries the caller started or won: a row per winner (status 2), or one
            // without a winner (status 1) when nobody joined
            long now = System.currentTimeMillis();
            List<Map<String, Object>> result = new ArrayList<>();
            for (BackendState.LotteryRecord lottery : state.lotteriesWith(caller(call).idx)) {
                if (lottery.endsAt <= now) {
                    List<String> names;
                    synchronized (state) {
                        names = new ArrayList<>(lottery.winners.values());
                    }
                    for (int i = 0; i < Math.max(1, names.size()); i++) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("reward_Type", lottery.rewardType);
                        m.put("reward_Amount", String.valueOf(lottery.rewardAmount));
                        m.put("status", names.isEmpty() ? 1 : 2);
                        m.put("nickName", names.isEmpty() ? "" : names.get(i));
                        result.add(m);
                    }
                }
            }
            if (result.isEmpty()) {
                throw new Failure(CODE_NO_DATA, "no record");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("totalPage", 1);
            m.put("result", result);
            return m;
        }, "/Prize/PrizeRecord");
        route(call -> {
            String where = strParam(call, "where");
            int viewer = viewerIdx(call);
            List<Map<String, Object>> found = new ArrayList<>();
            for (BackendState.UserRecord u : state.allUsers()) {
                if (where != null && (String.valueOf(u.idx).contains(where)
                        || u.nickname.toLowerCase(Locale.ROOT).contains(where.toLowerCase(Locale.ROOT)))) {
                    found.add(anchor(u, viewer));
                }
            }
            if (found.isEmpty()) {
                throw new Failure(CODE_NO_DATA, "no result");
            }
            return page(found, intParam(call, 1, "page"));
        }, "/uinfo/search");

        // follows
        route(call -> {
            BackendState.UserRecord me = caller(call);
            BackendState.UserRecord to = target(call, "touseridx", "toUseridx", "anchoridx");
            boolean follow = intParam(call, 1, "type", "status") == 1;
            state.follow(me.idx, to.idx, follow);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", follow ? 1 : 0);
            m.put("touseridx", to.idx);
            return m;
        }, "/Fans/Follow");
        route(call -> {
            BackendState.UserRecord me = caller(call);
            String multi = strParam(call, "multi_useridx");
            if (multi != null) {
                for (String s : multi.split(",")) {
                    s = s.trim();
                    if (!s.isEmpty() && state.getUser(Integer.parseInt(s)) != null) {
                        state.follow(me.idx, Integer.parseInt(s), true);
                    }
                }
            }
            return "ok";
        }, "/Fans/MultiFollow");
        route(call -> {
            BackendState.UserRecord me = caller(call);
            Map<String, Object> m = page(anchors(state.followsOf(me.idx), me.idx), intParam(call, 1, "page"));
            // the follow tab's recommended rooms (FollowModel.AnyAnchor, the anchor's room type: 0 a live show)
            List<Map<String, Object>> recommends = anchors(home.recommended, me.idx);
            for (Map<String, Object> r : recommends) {
                r.put("roomid", r.get("roomId"));
                r.put("serverid", r.get("serverId"));
                r.put("roomName", r.get("nickname"));
            }
            m.put("recommends", recommends);
            return m;
        }, "/Fans/FollowList", "/mxyh/onfoll");
        route(call -> {
            BackendState.UserRecord me = caller(call);
            return page(anchors(state.fansOf(me.idx), me.idx), intParam(call, 1, "page"));
        }, "/mxyh/fanList");
        route(call -> {
            BackendState.UserRecord me = caller(call);
            state.setFollowPush(me.idx, intParam(call, 0, "touseridx"), intParam(call, 0, "status") == 1);
            return "ok";
        }, "/Fans/SetFollowPush");
        route(call -> {
            BackendState.UserRecord me = caller(call);
            List<Map<String, Object>> rows = anchors(state.followsOf(me.idx), me.idx);
            for (Map<String, Object> row : rows) {
                // AnchorPush: the anchor's name, picture, push switch and introduction
                row.put("myname", row.get("nickname"));
                row.put("smallpic", row.get("smallPic"));
                row.put("broadCastStatus", row.get("followPush"));
                row.put("content", row.get("sign"));
            }
            return page(rows, intParam(call, 1, "page"));
        }, "/Fans/FollowPushList");

        // lists of anchors
        route(call -> page(liveAnchors(viewerIdx(call)), intParam(call, 1, "page")), "/vom/pAnchorList");
        // the home lists by their tab (HomeBook): the hot list (type 1) holds every live anchor and
        // the top anchors (roomList), another type the live anchors of that tab, nearList the
        // ones with a place nearest first, nrLine the new ones
        route(call -> {
            int type = intParam(call, HomeBook.TAB_HOT, "type");
            List<Map<String, Object>> list = tabAnchors(type, viewerIdx(call));
            if (type == HomeBook.TAB_HOT && intParam(call, 1, "page") == 1) {
                // the hot list also offers the voice and multi-person video rooms
                for (BackendState.PartyRoom room : state.partyRooms()) {
                    list.add(partyRoomItem(room));
                }
            }
            Map<String, Object> m = page(list, intParam(call, 1, "page"));
            if (type == HomeBook.TAB_HOT) {
                m.put("roomList", anchors(home.topAnchors, viewerIdx(call)));
            }
            return m;
        }, "/mxfj/adanchorList", "/mxfj/anchorList");
        route(call -> page(tabAnchors(HomeBook.TAB_NEW, viewerIdx(call)), intParam(call, 1, "page")), "/mxfj/nrLine");
        route(call -> {
            double lon = Double.parseDouble(call.params.getOrDefault("lon", "0"));
            double lat = Double.parseDouble(call.params.getOrDefault("lat", "0"));
            List<BackendState.UserRecord> near = new ArrayList<>();
            for (BackendState.UserRecord u : state.liveAnchors()) {
                if (home.places.containsKey(u.idx)) {
                    near.add(u);
                }
            }
            near.sort(java.util.Comparator.comparingDouble(u -> home.distance(u.idx, lon, lat)));
            List<Map<String, Object>> list = new ArrayList<>();
            for (BackendState.UserRecord u : near) {
                list.add(anchor(u, viewerIdx(call)));
            }
            return page(list, intParam(call, 1, "page"));
        }, "/mxfj/nearList");
        // families (FamilyAnchorInfo): each with its live members
        route(call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (HomeBook.Family family : home.families) {
                List<Map<String, Object>> online = new ArrayList<>();
                for (int idx : family.members) {
                    BackendState.UserRecord u = state.getUser(idx);
                    if (u != null && u.isLive()) {
                        online.add(anchor(u, viewerIdx(call)));
                    }
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("familyName", family.name);
                m.put("bigpic", family.pic);
                m.put("catfood", family.catfood);
                m.put("liveNum", online.size());
                m.put("onlineUsers", online);
                list.add(m);
            }
            return page(list, intParam(call, 1, "page"));
        }, "/Family/AnchorList");
        route(call -> liveAnchors(viewerIdx(call)), "/Room/GetRecAnchor", "/Room/GetRecommendAnchor", "/Fans/PKOnlineList");
        route(call -> {
            List<Map<String, Object>> tabs = new ArrayList<>();
            for (HomeBook.Tab t : home.tabs) {
                // HomeTab: the row at position shows the photos of the tab's anchors
                List<Map<String, Object>> imgList = new ArrayList<>();
                for (Map<String, Object> a : tabAnchors(t.tabid, 0)) {
                    imgList.add(java.util.Collections.singletonMap("photo", a.get("photo")));
                }
                Map<String, Object> tab = new LinkedHashMap<>();
                tab.put("tabid", t.tabid);
                tab.put("tabName", t.name);
                tab.put("position", t.position);
                tab.put("imgList", imgList);
                tab.put("onlineNum", imgList.size());
                tabs.add(tab);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("tabList", tabs);
            return m;
        }, "/Room/GetHotTab");
        // the app config (AppConfig): whether a new user goes straight into a room
        route(call -> Collections.singletonMap("autoIntoRoom", home.autoIntoRoom), "/config/AppConfig");

        // a room's contribution rank: the room anchor's gift senders by what they paid (sumprice), one page
        route(call -> {
            BackendState.UserRecord anchor = state.anchorOfRoom(intParam(call, 0, "roomid"));
            List<Map<String, Object>> list = new ArrayList<>();
            if (anchor == null || intParam(call, 1, "page") > 1) {
                return list;
            }
            for (Map.Entry<Integer, Long> paid : state.giftsTo(anchor.idx)) {
                BackendState.UserRecord u = state.getUser(paid.getKey());
                if (u != null) {
                    Map<String, Object> m = anchor(u, viewerIdx(call));
                    m.put("grade", u.level);
                    m.put("sumprice", paid.getValue());
                    m.put("cash", state.cashOf(u.idx));
                    list.add(m);
                }
            }
            return list;
        }, "/Rank/GetRoomRank");

        // static files of the res host that home loads at start (city list, beauty stickers):
        // this stand-in holds none of them
        route(call -> Collections.emptyList(), "/static/GetCity.txt");
        // the beauty stickers (BeautyStickerManager): a cover and a package each, on this host
        route(call -> {
            List<Map<String, Object>> stickers = new ArrayList<>();
            for (String name : STICKERS) {
                Map<String, Object> sticker = new LinkedHashMap<>();
                sticker.put("picurl", "http://" + call.header("host") + "/pic/Sticker/" + name + ".png");
                sticker.put("fileurl", "http://" + call.header("host") + "/pic/Sticker/" + name + ".zip");
                stickers.add(sticker);
            }
            return stickers;
        }, "/pic/Sticker/data.json");

        // guards, listed from state (BackendState.buyGuard)
        route(call -> {
            // type 1: whom the user guards; 2 and 3: who guards the user (the anchor's seats)
            int idx = intParam(call, 0, "useridx");
            boolean guarding = intParam(call, 1, "type") == 1;
            List<Map<String, Object>> rows = new ArrayList<>();
            Map<Integer, Long> list = guarding ? state.guardedBy(idx) : state.guardsOf(idx);
            int rank = 1;
            for (Map.Entry<Integer, Long> e : list.entrySet()) {
                BackendState.UserRecord u = state.getUser(e.getKey());
                if (u != null) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("useridx", u.idx);
                    m.put("myName", u.nickname);
                    m.put("smallpic", u.photo);
                    m.put("gender", u.sex);
                    m.put("level", u.level);
                    m.put("grade", u.level);
                    m.put("guardRank", rank++);
                    // the seat each row takes (GuardSeatAdapter: 1 star seat, 2 guard seat)
                    m.put("viewType", 2);
                    // hours left
                    m.put("remainTimes", (int) Math.max(0, (e.getValue() - System.currentTimeMillis()) / 3_600_000L));
                    m.put("expirationTime", new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new java.util.Date(e.getValue())));
                    m.put("guardName", u.nickname);
                    m.put("contact", guarding ? state.guardContact(idx, u.idx) : state.guardContact(u.idx, idx));
                    rows.add(m);
                }
            }
            return Collections.singletonMap("result", rows);
        }, "/Guard/GetGuardList");
        route(call -> {
            int idx = intParam(call, 0, "useridx");
            Map<String, Object> counts = new LinkedHashMap<>();
            counts.put("myGuardNum", state.guardedBy(idx).size());
            counts.put("guardMeNum", state.guardsOf(idx).size());
            return Collections.singletonMap("data", counts);
        }, "/Guard/MyGuardList");
        // the contact a guard leaves for the anchor it guards (GuardWeiXinDialogFragment)
        route(call -> {
            int idx = intParam(call, 0, "useridx");
            int anchor = intParam(call, 0, "toUseridx");
            if (!state.guardedBy(idx).containsKey(anchor)) {
                throw new Failure(CODE_NO_DATA, "not guarding");
            }
            state.setGuardContact(idx, anchor, strParam(call, "wechat") == null ? "" : strParam(call, "wechat"));
            return "ok";
        }, "/guard/upWchat");
        // a guard renewed from its run-out reminder (GuardRemindDialogFragment), paid with coins
        route(call -> {
            if (!state.buyGuard(intParam(call, 0, "useridx"), intParam(call, 0, "toUseridx"), intParam(call, 0, "dayNum"))) {
                throw new Failure(101, "not enough cash");
            }
            return "ok";
        }, "/guard/PurchaseGuard");
        route(call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int guard : state.guardsOf(intParam(call, 0, "useridx")).keySet()) {
                BackendState.UserRecord u = state.getUser(guard);
                if (u != null) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("userIdx", u.idx);
                    m.put("smallPic", u.photo);
                    list.add(m);
                }
            }
            return list;
        }, "/UserInfo/MyWard");

        // gifts
        route(call -> {
            List<Map<String, Object>> gifts = new ArrayList<>();
            for (BackendState.GiftRecord g : BackendState.GIFTS) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("giftId", g.giftId);
                m.put("name", g.name);
                m.put("price", g.price);
                m.put("giftType", g.giftType);
                m.put("VipLevelLimit", g.vipLevelLimit);
                String file = g.file.isEmpty() ? "" : "http://" + call.header("host") + g.file;
                m.put(g.giftType == 2 ? "giftCartoon" : "resource", file);
                m.put("icon", "");
                m.put("tabIds", Collections.singletonList(1));
                m.put("tabid", 1);
                gifts.add(m);
            }
            Map<String, Object> tab = new LinkedHashMap<>();
            tab.put("tabId", 1);
            tab.put("tabid", 1);
            tab.put("id", 1);
            tab.put("tabName", "Gifts");
            tab.put("name", "Gifts");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("giftList", gifts);
            m.put("tabList", Collections.singletonList(tab));
            return m;
        }, "/Gift/GiftCenter");
        route(call -> {
            // the caller's backpack, from the socket side's state (gifts given from it are taken there)
            List<Map<String, Object>> items = new ArrayList<>();
            int idx = caller(call).idx;
            for (Map.Entry<Integer, Integer> item : state.packageOf(idx).entrySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("giftId", item.getKey());
                m.put("name", giftName(item.getKey()));
                m.put("num", item.getValue());
                m.put("giftType", 1);
                m.put("icon", "");
                m.put("content", giftName(item.getKey()) + " x" + item.getValue());
                items.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("giftList", items);
            m.put("tabList", Collections.emptyList());
            return m;
        }, "/Gift/PackageGiftList");
        // the rewards of the grade reached (UpLevelRewardDf TYPE_UPLEVEL, from the voice room's
        // grade rise: VoiceRoomFragment.showLevelReward on 20047)
        route(call -> Collections.singletonList(levelReward(intParam(call, 1, "level"))), "/Level/UpLevelRewards");
        // the next grade's reward box (UpLevelRewardDf TYPE_INFO, from the live room's grade rise:
        // live/TopLayerFragmentImpl.showUpLevelReward on 20047)
        route(call -> levelReward(intParam(call, 1, "level") + 1), "/Level/RewardGiftBox");

        // the blind box (type 0 the small prizes, 1 the big ones) and the caller's cards
        route(call -> {
            SocketState socket = state.socketState();
            int type = intParam(call, 0, "type");
            List<Map<String, Object>> prizes = blindBoxPrizes(type);
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("cardId", type + 1);
            card.put("cardNum", socket == null ? 0 : socket.blindBoxCards(caller(call).idx));
            card.put("updateTime", new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
                    .format(new java.util.Date(System.currentTimeMillis() + 7 * 86_400_000L)));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cardInfo", card);
            m.put("gift", prizes);
            return m;
        }, "/BlindBox/Info");
        route(call -> Collections.singletonMap("gift", blindBoxPrizes(intParam(call, 0, "tab", "type"))), "/BlindBox/Preview");
        route(call -> {
            SocketState socket = state.socketState();
            if (socket == null) {
                throw new Failure(CODE_NO_DATA, "no tasks");
            }
            return socket.tasks.activeList(caller(call).idx);
        }, "/Task/ActiveList");
        // a signed gift day's box (RoomTaskDialogFragment.onProgress): claimed, answered with its page's path
        route(call -> {
            SocketState socket = state.socketState();
            int day = intParam(call, 0, "day");
            if (socket == null || !socket.tasks.claimGift(caller(call).idx, day)) {
                throw new Failure(101, "no gift box to claim on day " + day);
            }
            return SIGN_REWARD_PAGE + "?day=" + day;
        }, "/Task/ReceiveSignReward");

        // who opened a room red packet (RedPacketCoverDF, RedPacketReceiveDF), from the socket side
        route(call -> {
            long redId = intParam(call, 0, "redid");
            SocketState socket = state.socketState();
            Map<Integer, Long> takes = socket == null ? new LinkedHashMap<>() : socket.redPacketTakes(redId);
            List<Map<String, Object>> list = new ArrayList<>();
            long total = 0;
            long best = 0;
            for (long cash : takes.values()) {
                best = Math.max(best, cash);
            }
            for (Map.Entry<Integer, Long> take : takes.entrySet()) {
                SocketState.Account u = socket.find(take.getKey());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("useridx", take.getKey());
                m.put("myname", u == null ? "" : u.nickname);
                m.put("smallpic", u == null ? "" : u.photo);
                m.put("total", take.getValue());
                m.put("isHeat", take.getValue() == best);
                list.add(m);
                total += take.getValue();
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("redCount", takes.size());
            result.put("redCash", total);
            result.put("remainNum", socket == null ? 0 : socket.redPacketSharesLeft(redId));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", list);
            m.put("result", result);
            return m;
        }, "/RedPacket/Luck");
        // recharge packs (RechargeActivity): what each price in yuan buys in coins; paying stays with
        // the payment services, which this stand-in never completes
        route(call -> {
            List<Map<String, Object>> packs = new ArrayList<>();
            for (int cash : new int[]{6, 30, 68}) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("channelStr", "");
                m.put("cash", cash);
                m.put("cashView", String.valueOf(cash));
                m.put("virtualCashView", String.valueOf(cash * COINS_PER_YUAN));
                packs.add(m);
            }
            return packs;
        }, "/Pay/Index");
        // the user's call cards (CouponVM): none is held here
        route(call -> {
            caller(call);
            return page(Collections.emptyList(), intParam(call, 1, "page"));
        }, "/Card/MyCard");

        // fan groups
        route(call -> {
            BackendState.UserRecord me = caller(call);
            BackendState.UserRecord anchor = target(call, "anchoridx");
            state.joinFansGroup(me.idx, anchor.idx);
            return "joined";
        }, "/FansGroup/Join");
        route(call -> {
            BackendState.UserRecord me = caller(call);
            int anchorIdx = intParam(call, 0, "anchoridx");
            if (!state.fansGroupsOf(me.idx).contains(anchorIdx)) {
                // JoinFansGroupDF reads code 101 as "not joined"
                throw new Failure(101, "not joined");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("anchoridx", anchorIdx);
            m.put("isJoin", 1);
            return m;
        }, "/FansGroup/CheckJoined");
        route(call -> {
            BackendState.UserRecord me = caller(call);
            List<Map<String, Object>> groups = anchors(state.fansGroupsOf(me.idx), me.idx);
            for (Map<String, Object> g : groups) {
                // FansGroupBean: the group's anchor and its medal name
                g.put("anchoridx", g.get("useridx"));
                g.put("myname", g.get("nickname"));
                g.put("flagtype", 1);
                g.put("iswear", 0);
            }
            return page(groups, 1);
        }, "/FansGroup/MyJoined", "/FansGroup/MyMedals");
        route(call -> {
            int anchorIdx = intParam(call, 0, "anchoridx");
            List<Map<String, Object>> members = anchors(state.fansGroupMembers(anchorIdx), viewerIdx(call));
            Map<Integer, Long> paid = new LinkedHashMap<>();
            for (Map.Entry<Integer, Long> e : state.giftsTo(anchorIdx)) {
                paid.put(e.getKey(), e.getValue());
            }
            for (Map<String, Object> m : members) {
                // FansGroupBean as FansMemberAdapter binds it: the member's name and intimacy (what
                // the member gave the anchor)
                m.put("myname", m.get("nickname"));
                m.put("intimacy", paid.getOrDefault((Integer) m.get("useridx"), 0L));
            }
            return page(members, 1);
        }, "/FansGroup/Members");
        route(call -> {
            // the medal entry of the joined groups' page: shown while the user holds a medal
            if (state.fansGroupsOf(caller(call).idx).isEmpty()) {
                throw new Failure(101, "no medal");
            }
            return "medal";
        }, "/FansGroup/MedalButton");
        route(call -> {
            // drops the user's groups whose anchor no longer exists
            int removed = state.clearInvalidFansGroups(caller(call).idx);
            return "cleared " + removed;
        }, "/FansGroup/ClearInvalid");
        // the medal calls answer their outcome as the code
        route(call -> {
            throw new Failure(state.toggleMedal(caller(call).idx), "medal switch");
        }, "/FansGroup/MedalSwitch");
        route(call -> {
            throw new Failure(state.medalState(caller(call).idx), "medal state");
        }, "/FansGroup/MedalSwitchState");
        route(call -> {
            caller(call);
            return null;
        }, "/FansGroup/WearMedal", "/MultiRoom/ManagerAction", "/MultiRoom/BlockAction");
        // a voice room's star anchors (VoiceStarAnchorList), each with whether the user joined its fans group
        route(call -> {
            List<Integer> joined = state.fansGroupsOf(caller(call).idx);
            BackendState.PartyRoom room = state.partyRoom(intParam(call, 0, "roomid"));
            List<Map<String, Object>> result = new ArrayList<>();
            for (int idx : room == null ? Collections.<Integer>emptyList() : room.starAnchors) {
                BackendState.UserRecord u = state.getUser(idx);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("useridx", idx);
                m.put("nickName", u.nickname);
                m.put("smallPic", u.photo);
                m.put("isJoinedFg", joined.contains(idx) ? 1 : 0);
                result.add(m);
            }
            return Collections.singletonMap("result", result);
        }, "/VoiceRoom/StarAnchors");
        // a voice room's fans group for the user: the room owner's group (FansGroupBean), 101 when
        // the user has not joined it, as CheckJoined answers
        route(call -> {
            BackendState.UserRecord me = caller(call);
            BackendState.UserRecord owner = state.anchorOfRoom(intParam(call, 0, "roomid"));
            if (owner == null || !state.fansGroupsOf(me.idx).contains(owner.idx)) {
                throw new Failure(101, "not joined");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("anchoridx", owner.idx);
            m.put("nickname", owner.nickname);
            m.put("myname", owner.nickname);
            m.put("smallpic", owner.photo);
            m.put("flagtype", 1);
            m.put("iswear", 0);
            return m;
        }, "/FansGroup/VoiceInfo");
        // the voice room's card (ChatRoomFollowInfo): its owner, fans, admins and (for a party room)
        // its name; an anchor's own room keeps no name, so the app keeps the one it has
        route(call -> {
            int roomId = intParam(call, 0, "roomid");
            BackendState.UserRecord owner = state.anchorOfRoom(roomId);
            if (owner == null) {
                throw new Failure(CODE_NO_DATA, "no such room");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("roomid", roomId);
            m.put("useridx", owner.idx);
            m.put("roomPic", owner.photo);
            m.put("fansNum", state.fansOf(owner.idx).size());
            List<Map<String, Object>> admins = new ArrayList<>();
            BackendState.PartyRoom party = state.partyRoom(roomId);
            for (int adminIdx : party == null ? Collections.<Integer>emptySet() : party.admins) {
                SocketState.Account admin = state.socketAccount(adminIdx);
                if (admin != null) {
                    Map<String, Object> a = new LinkedHashMap<>();
                    a.put("useridx", admin.idx);
                    a.put("nickname", admin.nickname);
                    a.put("photo", admin.photo);
                    a.put("lead", 60);
                    admins.add(a);
                }
            }
            m.put("roomAdmin", admins);
            if (party != null) {
                m.put("roomName", party.name);
                m.put("isAuto", party.autoPhone);
            }
            m.put("followState", state.isFollowing(viewerIdx(call), owner.idx) ? 1 : 0);
            return m;
        }, "/vom/flotvm", "/VoiceRoom/RoomCard");
        // the room games (NewGame): the catalogue; the stand-in serves no game page
        route(call -> {
            List<Map<String, Object>> games = new ArrayList<>();
            for (Object[] game : BackendState.GAMES) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("game_id", game[0]);
                m.put("game_name", game[1]);
                m.put("game_ratio", game[2]);
                m.put("game_url", "about:blank");
                m.put("game_imgUrl", "");
                m.put("isVoiceGame", game[3]);
                games.add(m);
            }
            return games;
        }, "/Game/NewGames");
        // the voice rooms' chat history: the jianghu (3) and world (4) channel lines the socket side kept
        route(call -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("voice_chat_log_jianghu", state.channelChat(3));
            m.put("voice_chat_log_world", state.channelChat(4));
            return m;
        }, "/VoiceRoom/ChatHistory");
        // the campaigns (HomeBook): discovery's (ActiveData) and a room's (RoomActive)
        route(call -> page(campaigns(0), intParam(call, 1, "page")), "/living/Active");
        route(call -> page(campaigns(intParam(call, 0, "roomid")), intParam(call, 1, "page")),
                "/Living/GetRoomActive");
        // the message centre (ActiveCenterData): the discovery campaigns as notices
        route(call -> {
            caller(call);
            return page(campaigns(0), intParam(call, 1, "page"));
        }, "/Active/ActiveCenter");
        // the share of a room (Share): its anchor's name, picture and sign, and the room's page
        route(call -> {
            int roomId = intParam(call, 0, "roomid");
            BackendState.UserRecord anchor = state.anchorOfRoom(roomId);
            BackendState.UserRecord me = state.getUser(intParam(call, 0, "useridx"));
            if (anchor == null && me != null && roomId == 100000 + me.idx) {
                // the caller's own room before it is live (its number as /Room/CheckRoom gives it)
                anchor = me;
            }
            if (anchor == null) {
                anchor = target(call, "anchoridx");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", anchor.nickname + " is live");
            m.put("user", anchor.nickname);
            m.put("photo", anchor.photo);
            m.put("desc", anchor.signature);
            m.put("linkURL", "http://" + getTestDomain() + "/H5/Share/Room");
            m.put("result", 1);
            return m;
        }, "/Share/RoomShare", "/Share/AnchorShare", "/Share/VoiceRoomShare");
        // feedback from the settings' feedback page (OpinionActivity): kept with its contact
        route(call -> {
            feedback.computeIfAbsent(caller(call).idx, k -> new CopyOnWriteArrayList<>())
                    .add(new String[]{strParam(call, "content"), strParam(call, "contact")});
            return "ok";
        }, "/Living/feedback");
        // the rooms of the live pay agents (HomeBook.agents): a JSON array
        route(call -> {
            caller(call);
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (int idx : home.agents) {
                BackendState.UserRecord u = state.getUser(idx);
                if (u != null && u.isLive()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("roomid", u.roomId);
                    m.put("serverid", u.serverId);
                    m.put("useridx", u.idx);
                    rooms.add(m);
                }
            }
            return rooms;
        }, "/Pay/AgentRooms");
        // the ads (AdListData): each slot's list
        route(call -> {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String slot : new String[]{"homeAdWindow", "bannerList", "bannerListFir", "bannerListSec", "bannerListThr"}) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (HomeBook.Ad ad : home.ads(slot)) {
                    BackendState.UserRecord u = state.getUser(ad.userIdx);
                    Map<String, Object> a = new LinkedHashMap<>();
                    a.put("id", ad.id);
                    a.put("imageUrl", ad.imageUrl);
                    a.put("link", ad.link);
                    a.put("userIdx", ad.userIdx);
                    a.put("roomId", ad.roomId != 0 || u == null ? ad.roomId : u.roomId);
                    a.put("serverId", ad.serverId != 0 || u == null ? ad.serverId : u.serverId);
                    list.add(a);
                }
                m.put(slot, list);
            }
            return m;
        }, "/Living/GetAD");
        // the gift package's "send intimacy props automatically" switch of each user (0 off, 1 on)
        route(call -> pcgAutoStates.getOrDefault(caller(call).idx, 0), "/mxlv/getPcgAutoState");
        route(call -> {
            int idx = intParam(call, 0, "Useridx");
            pcgAutoStates.put(idx != 0 ? idx : caller(call).idx, intParam(call, 0, "Autostate"));
            return "ok";
        }, "/mxlv/ChangePcgAtoState");
    }

    /** Kid mode password: SavePwd type 1 sets it (kid mode on), type 2 checks it and ends kid mode. */
    private void addKidRoutes() {
        route(call -> {
            BackendState.UserRecord me = caller(call);
            String pwd = strParam(call, "pwd");
            if (intParam(call, 0, "type") == 1) {
                kidPwds.put(me.idx, pwd);
            } else {
                checkKidPwd(me, pwd);
                kidPwds.remove(me.idx);
            }
            return null;
        }, "/Kid/SavePwd");
        route(call -> {
            BackendState.UserRecord me = caller(call);
            checkKidPwd(me, strParam(call, "oldPwd"));
            kidPwds.put(me.idx, strParam(call, "newPwd"));
            return null;
        }, "/Kid/ChangePwd");
        route(call -> {
            checkKidPwd(caller(call), strParam(call, "pwd"));
            return null;
        }, "/Kid/VerifyPwd", "/Kid/CheckPwd");
    }

    private void checkKidPwd(BackendState.UserRecord me, String pwd) throws Failure {
        String saved = kidPwds.get(me.idx);
        if (saved == null || !saved.equals(pwd)) {
            throw new Failure(101, "密码错误");
        }
    }

    /** Whether the user has kid mode on (a password set and not yet closed). */
    public boolean isKidMode(int userIdx) {
        return kidPwds.containsKey(userIdx);
    }
}
