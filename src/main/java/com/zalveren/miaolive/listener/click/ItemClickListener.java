/*
 * Click listener bound to one list position that forwards each click to an ItemClickCallback,
 * passing that position and the clicked view.
 */
package com.zalveren.miaolive.listener.click;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    final ItemClickCallback listener;
    /**
     * Captured at construction, so every click reports the position the listener was created with.
     */
    final int position;

    public ItemClickListener(ItemClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(position, view);
    }

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }
}
