package com.zalveren.miaolive.util;

import com.zalveren.miaolive.model.RoomInvisible;

/**
 * Reads a room user's invisibility flags. The flags are bits in the same order as the hide
 * switches of the VIP seat screen (EventHideState index 0 to 3):
 * 1 hidden in this room's list, 2 enter hidden in this room, 4 hidden in every room's list,
 * 8 enter hidden in every room. Hiding is a VIP privilege, so the flags count only from
 * VIP level {@link #HIDE_MIN_LEVEL} up.
 */
public class LevelUtil {

    public static final int SELF_ROOM = 1;
    public static final int SELF_ENTER = 2;
    public static final int ALL_ROOM = 4;
    public static final int ALL_ENTER = 8;
    public static final int ROOM_MASK = SELF_ROOM | ALL_ROOM;
    public static final int ENTER_MASK = SELF_ENTER | ALL_ENTER;

    /** First VIP level (vip30). */
    public static final int HIDE_MIN_LEVEL = 30;

    public static boolean isSelfRoomState(int invisible) {
        return (invisible & SELF_ROOM) != 0;
    }

    public static boolean isSelfEnterState(int invisible) {
        return (invisible & SELF_ENTER) != 0;
    }

    public static boolean isAllRoomState(int invisible) {
        return (invisible & ALL_ROOM) != 0;
    }

    public static boolean isAllEnterState(int invisible) {
        return (invisible & ALL_ENTER) != 0;
    }

    private static boolean canHide(int level) {
        return level >= HIDE_MIN_LEVEL;
    }

    /** The user is left out of user lists and shown without name. */
    public static boolean isInvisible(int level, int invisible) {
        return canHide(level) && (invisible & ROOM_MASK) != 0;
    }

    public static boolean isHiddenUser(int level, int invisible) {
        return isInvisible(level, invisible);
    }

    /** The user's enter line is not shown. */
    public static boolean isEnterHidden(int level, int invisible) {
        return canHide(level) && (invisible & ENTER_MASK) != 0;
    }

    /** The user's VIP entry effect is not shown. */
    public static boolean shouldHide(int level, int invisible) {
        return isEnterHidden(level, invisible);
    }

    /** The user's mount entry is not shown. */
    public static boolean shouldHideMount(int level, int invisible) {
        return isEnterHidden(level, invisible);
    }

    /**
     * Applies a room-invisibility change to a user's flags: its room value replaces the room bits;
     * -1 means no change. Enter bits are kept.
     */
    public static int mergeInvisible(int current, RoomInvisible change) {
        if (change == null || change.getRoominvisible() == -1) {
            return current;
        }
        return (current & ~ROOM_MASK) | (change.getRoominvisible() & ROOM_MASK);
    }
}
