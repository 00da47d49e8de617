package com.zalveren.miaolive.net;

import com.zalveren.miaolive.model.event.EventRedPacket;
import com.zalveren.miaolive.model.event.EventRedPacketCash;
import com.zalveren.miaolive.model.event.Parameter;
import com.zalveren.miaolive.util.ByteUtils;

/**
 * Room packets whose models the screens read as pairs or plain events (PacketDispatcher hands
 * them here): the follow notice, red packets and the cash a red packet gave.
 */
final class RoomPacketDecoders {

    private RoomPacketDecoders() {
    }

    /** 20035: int fromIdx, int toIdx (LiveBroadcastFragment reads first and second as Int) */
    static Parameter follow(byte[] b) {
        return new Parameter(ByteUtils.readInt(b, 0), ByteUtils.readInt(b, 4));
    }

    /** 20040: int senderIdx, int index, nickname(64), photo(256) */
    static EventRedPacket redPacket(byte[] b) {
        return new EventRedPacket(ByteUtils.readInt(b, 0), ByteUtils.readString(b, 72, 256),
                ByteUtils.readString(b, 8, 64), ByteUtils.readInt(b, 4));
    }

    /** UNPACK_RED_PACKAGE answer: int cash taken */
    static EventRedPacketCash redPacketCash(byte[] b) {
        return new EventRedPacketCash(ByteUtils.readInt(b, 0));
    }
}
