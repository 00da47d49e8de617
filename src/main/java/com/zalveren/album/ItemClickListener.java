package com.zalveren.album;

import android.view.View;
import android.view.ViewGroup;

/**
 * Click on a list row, with the list view, the row view, the row's item and its position.
 */
public interface ItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T data, int position);
}
