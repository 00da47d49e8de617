package com.zalveren.miaolive.net;

import com.zalveren.miaolive.model.HomeBarrageData;
import com.zalveren.miaolive.util.ByteUtils;

/**
 * Packets for the home page (PacketDispatcher hands them here): the chat lines of the two top
 * anchors' rooms that HotAnchorFragment shows as barrages.
 */
final class HomePacketDecoders {

    private HomePacketDecoders() {
    }

    /** HOME_BARRAGE: int anchorIdx, photo(256), text (rest) */
    static HomeBarrageData homeBarrage(byte[] b) {
        return new HomeBarrageData(ByteUtils.readInt(b, 0), ByteUtils.readString(b, 4, 256),
                ByteUtils.readString(b, 260, b.length - 260));
    }
}
