package com.zalveren.miaolive.base;

import android.view.View;

/**
 * Click on a child view inside a list row (a button, an avatar), with the row's position. Kept
 * apart from {@link OnItemClickListener} so one screen can listen to both through one adapter.
 */
public interface ItemViewClickListener {
    void onClick(View view, int position);
}
