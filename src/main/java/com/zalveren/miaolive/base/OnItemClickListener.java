package com.zalveren.miaolive.base;

import android.view.View;

/**
 * Click on a list row (or a view of it), reported with the row's position.
 */
public interface OnItemClickListener {
    void onClick(View view, int position);
}
