package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.Gift;

import java.util.ArrayList;
import java.util.List;

/**
 * Gifts the follow-send button rotates through, in arrival order, at most one per gift id.
 * getGiftList answers the live list, so the button sees later removals.
 */
public class GiftLoopManager {

    private static final GiftLoopManager INSTANCE = new GiftLoopManager();

    private final List<Gift> gifts = new ArrayList<>();

    public static GiftLoopManager getInstance() {
        return INSTANCE;
    }

    private GiftLoopManager() {
    }

    public void addGift(Gift gift) {
        if (gift == null || hasGift(gift.getGiftId())) {
            return;
        }
        gifts.add(gift);
    }

    public List<Gift> getGiftList() {
        return gifts;
    }

    public boolean hasGift(int giftId) {
        return getGift(giftId) != null;
    }

    /**
     * The gift with this id, left in the list, or null.
     */
    public Gift getGift(int giftId) {
        for (Gift gift : gifts) {
            if (gift.getGiftId() == giftId) {
                return gift;
            }
        }
        return null;
    }

    /**
     * A gift with this id was sent: it leaves the rotation. Answers the gift taken out, or null.
     */
    public Gift getCurrentGift(int sendGiftId) {
        Gift gift = getGift(sendGiftId);
        if (gift != null) {
            gifts.remove(gift);
        }
        return gift;
    }

    public void clear() {
        gifts.clear();
    }
}
