package com.zalveren.miaolive.base;

/**
 * Row click with a guard: senders skip the click while canClick() is false.
 */
public interface ItemClickListener extends OnItemClickListener {

    default boolean canClick() {
        return true;
    }
}
