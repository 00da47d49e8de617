package com.zalveren.stub.backend;

/*
 * Stand-in for the live service's packet structs: builds the payloads the socket server sends,
 * in the layouts the app's decoders read (LoginUserInfo.fillBuffer, the room user record, Chat).
 */

import com.zalveren.miaolive.net.PacketCodec;

import java.util.List;

final class SocketRecords {

    private SocketRecords() {
    }

    /**
     * LoginUserInfo (1724 bytes): idx, nickname(64), level, sign(128), fans, follows, photo(200),
     * sex, phoneType, led, long cash, uid(64), res, tokenTime, bigPic(200), webKey JSON(1024);
     * then the session token (64), the star anchor record (StarAnchor: idx, starLevel,
     * isElectronicSigned) and the account's extras as JSON (EventExInfo, the rest).
     */
    static byte[] loginUserInfo(SocketState.Account a) {
        return PacketCodec.writer()
                .putInt(a.idx).putString(a.nickname, 64).putInt(a.level).putString(a.sign, 128)
                .putInt(a.fans).putInt(a.follows).putString(a.photo, 200)
                .putInt(a.sex).putInt(0).putInt(a.led).putLong(a.cash).putString(a.name, 64)
                .putInt(0).putInt(0).putString(a.bigPic, 200).putString("", 1024)
                .putString(a.token, 64)
                .putInt(a.idx).putInt(a.starLevel).putInt(a.electronicSigned ? 1 : 0)
                .putBytes(loginExtras(a).getBytes(PacketCodec.CHARSET))
                .toBytes();
    }

    /** EventExInfo's JSON names; newUser on the account's first login. */
    static String loginExtras(SocketState.Account a) {
        java.util.Map<String, Object> auth = new java.util.LinkedHashMap<>();
        auth.put("realName", a.realName);
        auth.put("status", a.realNameStatus);
        auth.put("realNameAuth", a.realNameAuthed);
        auth.put("idCard", a.idCard);
        auth.put("force", a.realNameForce);
        auth.put("residueNum", a.realNameResidue);
        java.util.Map<String, Object> m = new java.util.LinkedHashMap<>();
        m.put("bindPhone", a.phone != null && !a.phone.isEmpty());
        m.put("phoneNum", a.phone == null ? "" : a.phone);
        m.put("newUser", a.logins <= 1);
        m.put("lotPrivilege", a.lotPrivilege);
        m.put("lotRange", a.lotRange);
        m.put("lotState", a.lotState);
        m.put("isSign", a.signed ? 1 : 0);
        m.put("liveUrl", a.liveUrl);
        m.put("liveId", a.liveId);
        m.put("realNameAuth", auth);
        return new com.google.gson.Gson().toJson(m);
    }

    /**
     * One room user record (RoomUser.fillVoiceRoomUserBuffer, 348 bytes): idx, level, grandLevel,
     * sex, led, invisible, platform, nickname(64), photo(256).
     */
    static byte[] roomUser(SocketState.Account a) {
        return PacketCodec.writer()
                .putInt(a.idx).putInt(a.level).putInt(0).putInt(a.sex).putInt(a.led).putInt(0).putInt(PLATFORM)
                .putString(a.nickname, 64).putString(a.photo, 256)
                .toBytes();
    }

    /** The platform of this app's own users (the room's entry and the end screen take 1 as it). */
    static final int PLATFORM = 1;

    /**
     * A live-room user (20004 rows, 20005): the room user record, then the user's guard of the
     * room's anchor as ModelParseUtil.parseGuardLevel reads it: useridx, guardLevel, remainhours.
     */
    static byte[] liveRoomUser(SocketState.Account a, int guardLevel, int remainHours) {
        return PacketCodec.writer().putBytes(roomUser(a)).putInt(a.idx).putInt(guardLevel).putInt(remainHours).toBytes();
    }

    /** int total, int count, then the records. */
    static byte[] userList(int total, List<SocketState.Account> users) {
        PacketCodec.Writer w = PacketCodec.writer().putInt(total).putInt(users.size());
        for (SocketState.Account a : users) {
            w.putBytes(roomUser(a));
        }
        return w.toBytes();
    }

    /**
     * One live-room anchor record (624 bytes): the room user record, then int online (1 live),
     * int publicMic, int audioOn, int starLevel, liveFlv(256), int dayCash (the anchor's coins
     * today). The room's anchor holds its public mic also while off the air: an anchor going on
     * the air takes his star level from it.
     */
    static byte[] anchor(SocketState.Account a, int online, String flv, int starLevel, long dayCash) {
        return PacketCodec.writer()
                .putBytes(roomUser(a)).putInt(online).putInt(1).putInt(online == 1 ? 1 : 0)
                .putInt(starLevel).putString(flv, 256).putInt((int) dayCash)
                .toBytes();
    }

    /**
     * One voice-room seat (RoomUser.fillVoiceRoomBuffer, 616 bytes): idx, nIndex, audioOn, lock,
     * bossStatus, level, grandLevel, sex, led, cashCount, nickname(64), photo(256), bossSvgaUrl(256).
     */
    static byte[] voiceSeat(SocketState.Account a, int seat) {
        return PacketCodec.writer()
                .putInt(a.idx).putInt(seat).putInt(1).putInt(0).putInt(0).putInt(a.level).putInt(0)
                .putInt(a.sex).putInt(a.led).putInt(0)
                .putString(a.nickname, 64).putString(a.photo, 256).putString("", 256)
                .toBytes();
    }

    /** A free voice-room seat: the seat record with idx 0, audio on, not locked. */
    static byte[] freeVoiceSeat(int seat) {
        return PacketCodec.writer()
                .putInt(0).putInt(seat).putInt(1).putInt(0).putInt(0).putInt(0).putInt(0)
                .putInt(0).putInt(0).putInt(0)
                .putString("", 64).putString("", 256).putString("", 256)
                .toBytes();
    }

    /**
     * A chat as the room sees it (Chat(byte[])): from, to, type, fromLevel, fromGrandLevel,
     * fromSex, fromPlat, fromUserName(64), toUserName(64), fromHead(256), then the text.
     */
    static byte[] chat(SocketState.Account from, SocketState.Account to, int toIdx, int chatType, String text) {
        return PacketCodec.writer()
                .putInt(from.idx).putInt(toIdx).putInt(chatType).putInt(from.level).putInt(0)
                .putInt(from.sex).putInt(0)
                .putString(from.nickname, 64).putString(to == null ? "" : to.nickname, 64)
                .putString(from.photo, 256)
                .putBytes(text.getBytes(PacketCodec.CHARSET))
                .toBytes();
    }
}
