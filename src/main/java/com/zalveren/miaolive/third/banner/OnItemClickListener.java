package com.zalveren.miaolive.third.banner;

/**
 * A tap on a banner page.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
