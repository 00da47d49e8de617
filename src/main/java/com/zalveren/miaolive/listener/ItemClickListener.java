package com.zalveren.miaolive.listener;

/**
 * A tap on a view's single item.
 */
public interface ItemClickListener {
    void onItemClick();
}
