/*
 * Decodes fixed-layout voice-room byte payloads into model objects by reading each field at a
 * hard-coded offset through ByteReader. Each model has a parse overload that fills an existing
 * instance, and a @Keep factory that creates a new instance and delegates to that overload. The
 * offsets pack fields back to back with no gaps, so changing one field's width shifts every field
 * after it.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import androidx.annotation.Keep;

import com.zalveren.struct.ByteReader;

public final class ModelParseUtil {

    /**
     * Layout: ints at 0 and 4, a 64-byte nickname at 8–71, a 64-byte server name at 72–135, then
     * ints at 136 and 140, so a full record spans 144 bytes.
     */
    public static void parse(VoiceAdminInvite voiceAdminInvite, byte[] buffer) {

        voiceAdminInvite.setFromUserid(ByteReader.readInt(buffer, 0));
        voiceAdminInvite.setToUserid(ByteReader.readInt(buffer, 4));
        voiceAdminInvite.setFromNickName(ByteReader.readString(buffer, 8, 64));
        voiceAdminInvite.setServerName(ByteReader.readString(buffer, 72, 64));
        voiceAdminInvite.setLed(ByteReader.readInt(buffer, 136));
        voiceAdminInvite.setOp(ByteReader.readInt(buffer, 140));
    }

    public static void parse(VoiceGiftCount voiceGiftCount, byte[] buffer) {

        voiceGiftCount.setUserIdx(ByteReader.readInt(buffer, 0));
        // The long starts right after the four-byte user index, with no padding to an eight-byte
        // boundary.
        voiceGiftCount.setCash(ByteReader.readLong(buffer, 4));
    }

    public static void parse(BossSeatInfo bossSeatInfo, byte[] buffer) {

        bossSeatInfo.setShowState(ByteReader.readInt(buffer, 0));
        bossSeatInfo.setIndex(ByteReader.readInt(buffer, 4));
        // Reads a 4-byte string window at offset 8, directly after the two ints.
        bossSeatInfo.setSvgaUrl(ByteReader.readString(buffer, 8, 4));
    }

    public static void parse(VoiceRoomNotice voiceRoomNotice, byte[] buffer) {

        // roomId and serverId are assigned to the fields directly, while the remaining values go
        // through setters.
        voiceRoomNotice.roomId = ByteReader.readInt(buffer, 0);
        voiceRoomNotice.serverId = ByteReader.readInt(buffer, 4);
        voiceRoomNotice.setTitle(ByteReader.readString(buffer, 8, 64));
        voiceRoomNotice.setContentLength(ByteReader.readInt(buffer, 72));
        // The notice takes every byte from offset 76 to the end of the buffer; the content length
        // read at 72 is stored but does not bound this read.
        voiceRoomNotice.setNotice(ByteReader.readString(buffer, 76, buffer.length - 76));
    }

    public static void parse(VoiceGiftCountState voiceGiftCountState, byte[] buffer) {

        voiceGiftCountState.setShowState(ByteReader.readInt(buffer, 0));
    }

    public static void parse(VrRoomSetting vrRoomSetting, byte[] buffer) {

        vrRoomSetting.setRoomid(ByteReader.readInt(buffer, 0));
        vrRoomSetting.setServerId(ByteReader.readInt(buffer, 4));
        vrRoomSetting.setType(ByteReader.readInt(buffer, 8));
        vrRoomSetting.setRet(ByteReader.readInt(buffer, 12));
        vrRoomSetting.setRoomName(ByteReader.readString(buffer, 16, 64));
        // The password is an 8-byte field at 80–87, and the four trailing ints fill 88–103, so the
        // record is 104 bytes.
        vrRoomSetting.setPwd(ByteReader.readString(buffer, 80, 8));
        vrRoomSetting.setGuest(ByteReader.readInt(buffer, 88));
        vrRoomSetting.setAutoPhone(ByteReader.readInt(buffer, 92));
        vrRoomSetting.setGiftCounter(ByteReader.readInt(buffer, 96));
        vrRoomSetting.setThemeId(ByteReader.readInt(buffer, 100));
    }

    @Keep
    public static VoiceAdminInvite parseVoiceAdminInvite(byte[] buffer) {
        VoiceAdminInvite voiceAdminInvite = new VoiceAdminInvite();
        parse(voiceAdminInvite, buffer);
        return voiceAdminInvite;
    }

    @Keep
    public static VoiceGiftCount parseVoiceGiftCount(byte[] buffer) {
        VoiceGiftCount voiceGiftCount = new VoiceGiftCount();
        parse(voiceGiftCount, buffer);
        return voiceGiftCount;
    }

    @Keep
    public static BossSeatInfo parseBossSeatInfo(byte[] buffer) {
        BossSeatInfo bossSeatInfo = new BossSeatInfo();
        parse(bossSeatInfo, buffer);
        return bossSeatInfo;
    }

    @Keep
    public static VoiceRoomNotice parseVoiceRoomNotice(byte[] buffer) {
        VoiceRoomNotice voiceRoomNotice = new VoiceRoomNotice();
        parse(voiceRoomNotice, buffer);
        return voiceRoomNotice;
    }

    @Keep
    public static VoiceGiftCountState parseVoiceGiftCountState(byte[] buffer) {
        VoiceGiftCountState voiceGiftCountState = new VoiceGiftCountState();
        parse(voiceGiftCountState, buffer);
        return voiceGiftCountState;
    }

    @Keep
    public static VrRoomSetting parseVrRoomSetting(byte[] buffer) {
        VrRoomSetting vrRoomSetting = new VrRoomSetting();
        parse(vrRoomSetting, buffer);
        return vrRoomSetting;
    }
}
