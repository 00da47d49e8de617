package com.zalveren.miaolive.base;

/**
 * {@link ItemViewClickListener} under the name some screens implement.
 */
public interface OnViewClickListener extends ItemViewClickListener {
}
