package com.app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Click on an item of a gallery row, with the list (may be null), the row view, the item and its
 * position.
 */
public interface GalleryItemBinder<T> {
    void onItemClick(ViewGroup parent, View view, T item, int position);
}
