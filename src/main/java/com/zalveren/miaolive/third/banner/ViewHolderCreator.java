package com.zalveren.miaolive.third.banner;

/**
 * Makes the holder of one banner page.
 */
public interface ViewHolderCreator<H extends BannerHolder> {
    H newHolder();
}
