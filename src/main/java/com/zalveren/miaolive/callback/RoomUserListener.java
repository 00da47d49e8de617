package com.zalveren.miaolive.callback;

import com.zalveren.miaolive.model.RoomUser;

/**
 * Per-user actions on a RoomUser; onUserLevelChange also carries a level.
 */
public interface RoomUserListener {
    void onDismiss2();

    void onUserFollow(RoomUser roomUser);

    void onUserTop(RoomUser roomUser);

    void onUserLevelChange(RoomUser roomUser, int level);

    void onUserKick(RoomUser roomUser);

    void onUserSelect(RoomUser roomUser);

    /** Mute chosen from a seat list; listeners that do not offer it keep this no-op. */
    default void onMuteUser(RoomUser roomUser) {
    }
}
