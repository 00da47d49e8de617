package com.zalveren.miaolive.model;

/**
 * The server-side feature switches and configured values that SwitchManager answers for.
 */
public enum SwitchId {
    WE_CHAT_PAY,
    REAL_NAME_AUTH,
    LOTTERY_TIME_CONFIG,
    BARRAGE_PRICE,
    FULL_BARRAGE_PRICE,
    TRANSFER_PRICE,
    RED_PACKET_PRICE,
    PHOTO_COINS,
    GIFT_NUM,
    GIFT_SEND,
    HOME_ML,
    BLIND_BOX,
    MAGIC_GAME_BOX,
    GAME_MIAO_FUN,
    GAME_NDJ,
    GJJ_ACTIVE,
    PK_LOCATION
}
