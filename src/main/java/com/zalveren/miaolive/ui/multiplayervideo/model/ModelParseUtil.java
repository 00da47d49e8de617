/*
 * Turns raw packet bytes into room model objects, with one static method per packet type. Each
 * method creates an empty model, reads 4-byte ints at fixed offsets through ByteReader and passes
 * them to setters. The read order must therefore match the packet layout exactly. The methods keep
 * no state and do not call one another, so they may run in any order.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import androidx.annotation.Keep;

import com.zalveren.struct.ByteReader;

/**
 * Fixed-layout readers of the multi-person / voice room packets (little-endian ints, UTF-8
 * strings in fixed slots, see util.ByteUtils). StructParserCallback finds the parseX methods by
 * name.
 */
public final class ModelParseUtil {

    /**
     * Holds only static parsers; the private constructor stops instances.
     */
    private ModelParseUtil() {
    }

    /** 16 bytes: fromUserIDx, toUserIDx, op, led. */
    @Keep
    public static VideoChatOperateAdmin parseVideoChatOperateAdmin(byte[] b) {
        VideoChatOperateAdmin admin = new VideoChatOperateAdmin();
        // Each int takes 4 bytes, so the four fields sit at 0, 4, 8 and 12 and end at byte 16.
        admin.setFromUserIDx(ByteReader.readInt(b, 0));
        admin.setToUserIDx(ByteReader.readInt(b, 4));
        admin.setOp(ByteReader.readInt(b, 8));
        admin.setLed(ByteReader.readInt(b, 12));
        return admin;
    }

    /** 264 bytes: ret, roomType, szError 256. */
    @Keep
    public static EnterRoomResult parseEnterRoomResult(byte[] b) {
        EnterRoomResult result = new EnterRoomResult();
        result.setRet(ByteReader.readInt(b, 0));
        result.setRoomType(ByteReader.readInt(b, 4));
        // The string slot follows the two ints at offset 8 and is 256 bytes wide: 8 + 256 gives
        // the 264-byte total.
        result.setSzError(ByteReader.readString(b, 8, 256));
        return result;
    }

    /** 12 bytes: toUseridx, index, isAudioOpen. */
    @Keep
    public static VoiceUpMic parseVoiceUpMic(byte[] b) {
        // This has the same 12-byte layout as the video up-mic packet, but the third int is kept
        // raw. VoiceUpMic never sets up, so isUp stays false here.
        VoiceUpMic upMic = new VoiceUpMic();
        upMic.setToUseridx(ByteReader.readInt(b, 0));
        upMic.setIndex(ByteReader.readInt(b, 4));
        upMic.setIsAudioOpen(ByteReader.readInt(b, 8));
        return upMic;
    }

    /** 12 bytes: toUseridx, index, showVideo (1/0). */
    @Keep
    public static VideoChatUpMic parseVideoChatUpMic(byte[] b) {
        VideoChatUpMic upMic = new VideoChatUpMic();
        upMic.setToUseridx(ByteReader.readInt(b, 0));
        upMic.setIndex(ByteReader.readInt(b, 4));
        // Only the exact value 1 turns video on; 0, 2 or any other value gives false.
        upMic.setShowVideo(ByteReader.readInt(b, 8) == 1);
        return upMic;
    }

    /** 8 bytes: toUseridx, index. */
    @Keep
    public static VideoChatDownMic parseVideoChatDownMic(byte[] b) {
        // The up flag is left at its default false, which marks a leave rather than a take.
        VideoChatDownMic downMic = new VideoChatDownMic();
        downMic.setToUseridx(ByteReader.readInt(b, 0));
        downMic.setIndex(ByteReader.readInt(b, 4));
        return downMic;
    }

    /** 4 bytes: nUserIdx. */
    @Keep
    public static MrCancelUpPhone parseMrCancelUpPhone(byte[] b) {
        MrCancelUpPhone cancel = new MrCancelUpPhone();
        cancel.setNUserIdx(ByteReader.readInt(b, 0));
        return cancel;
    }

    /** 12 bytes: userid, index, status. */
    @Keep
    public static VideoChatSwitchAudio parseVideoChatSwitchAudio(byte[] b) {
        VideoChatSwitchAudio audio = new VideoChatSwitchAudio();
        audio.setUserid(ByteReader.readInt(b, 0));
        audio.setIndex(ByteReader.readInt(b, 4));
        audio.setStatus(ByteReader.readInt(b, 8));
        return audio;
    }
}
