package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.Gift;

import java.util.LinkedList;

/**
 * Gift effects (big animations) waiting to be played in the current room, first in first out.
 * release() drops the waiting ones when the room is closed.
 */
public class EffectManager {

    private static final EffectManager INSTANCE = new EffectManager();

    private final LinkedList<Gift> effects = new LinkedList<>();

    public static EffectManager getInstance() {
        return INSTANCE;
    }

    private EffectManager() {
    }

    public synchronized void addEffect(Gift gift) {
        if (gift != null) {
            effects.addLast(gift);
        }
    }

    /**
     * The next effect to play, removed from the queue, or null.
     */
    public synchronized Gift nextEffect() {
        return effects.pollFirst();
    }

    public synchronized boolean hasEffect() {
        return !effects.isEmpty();
    }

    public synchronized void release() {
        effects.clear();
    }
}
