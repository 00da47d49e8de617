package com.zalveren.album;

/**
 * {@link ItemClickListener} under the name some screens use.
 */
public interface OnItemClickListener<T> extends ItemClickListener<T> {
}
