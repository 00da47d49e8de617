package com.zalveren.miaolive.listener;

import com.zalveren.miaolive.model.ImageItem;

/**
 * The picker's selection changed: count is the new number of selected images, isAdd tells whether
 * item was added or removed.
 */
public interface OnSelectionChangeListener {
    void onSelectionChanged(int count, ImageItem item, boolean isAdd);
}
