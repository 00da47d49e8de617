package com.zalveren.miaolive.manager;

/**
 * Whether an entering user belongs to the anchor the enter message names. With no anchor named
 * (0 or less) every user belongs to the room.
 */
public final class AnchorRelationUtil {

    private AnchorRelationUtil() {
    }

    public static boolean isRelated(int userIdx, int anchorIdx) {
        return anchorIdx <= 0 || userIdx == anchorIdx;
    }
}
