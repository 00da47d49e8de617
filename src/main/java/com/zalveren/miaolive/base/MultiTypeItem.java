package com.zalveren.miaolive.base;

/**
 * A list item that tells a {@link MultiItemAdapter} which of its layouts to use.
 */
public interface MultiTypeItem {
    int getItemType();
}
