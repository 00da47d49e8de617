package com.zalveren.miaolive.model.event;

import com.tg.base.model.Anchor;

/**
 * A family anchor was tapped: open its room.
 */
public class EventFamilyAnchor {

    private Anchor anchor;

    public EventFamilyAnchor() {
    }

    public EventFamilyAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    public Anchor getAnchor() {
        return anchor;
    }
}
