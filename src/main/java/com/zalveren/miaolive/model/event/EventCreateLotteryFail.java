/*
 * Has no fields, so an instance conveys only its type.
 */
package com.zalveren.miaolive.model.event;

public class EventCreateLotteryFail {
    public EventCreateLotteryFail() {
    }
}
