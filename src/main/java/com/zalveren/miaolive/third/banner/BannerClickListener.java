package com.zalveren.miaolive.third.banner;

/**
 * A tap on a banner page (the splash banner's name for {@link OnItemClickListener}).
 */
public interface BannerClickListener extends OnItemClickListener {
}
