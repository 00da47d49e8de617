package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.Gift;

import java.util.ArrayList;
import java.util.List;

/**
 * Gifts queued for the intercept button of the room, first in first out, at most one per gift
 * id; plus the room's hot gifts. getGiftList and getQueue answer the live queue, so a view that
 * holds it sees later removals. release() empties everything when the room closes.
 */
public class GiftQueueManager {

    private static final GiftQueueManager INSTANCE = new GiftQueueManager();

    private final List<Gift> queue = new ArrayList<>();
    private final List<Gift> hotGifts = new ArrayList<>();

    public static GiftQueueManager getInstance() {
        return INSTANCE;
    }

    private GiftQueueManager() {
    }

    /**
     * Queues a gift at the end; a gift whose id is already queued is not added again.
     */
    public void addGift(Gift gift) {
        if (gift == null || hasGift(gift.getGiftId())) {
            return;
        }
        queue.add(gift);
    }

    public boolean hasGift(int giftId) {
        return getGift(giftId) != null;
    }

    /**
     * The queued gift with this id, left in the queue, or null.
     */
    public Gift getGift(int giftId) {
        for (Gift gift : queue) {
            if (gift.getGiftId() == giftId) {
                return gift;
            }
        }
        return null;
    }

    /**
     * Takes the gift with this id out of the queue and answers it, or null when none is queued.
     */
    public Gift peekGift(int giftId) {
        Gift gift = getGift(giftId);
        if (gift != null) {
            queue.remove(gift);
        }
        return gift;
    }

    /**
     * The first gift of the queue, taken out, or null.
     */
    public Gift pollGift() {
        return queue.isEmpty() ? null : queue.remove(0);
    }

    public List<Gift> getGiftList() {
        return queue;
    }

    public List<Gift> getQueue() {
        return queue;
    }

    public void clearGifts() {
        queue.clear();
    }

    public List<Gift> getHotGiftList() {
        return hotGifts;
    }

    public void setHotGiftList(List<Gift> gifts) {
        hotGifts.clear();
        if (gifts != null) {
            hotGifts.addAll(gifts);
        }
    }

    public void release() {
        queue.clear();
        hotGifts.clear();
    }
}
