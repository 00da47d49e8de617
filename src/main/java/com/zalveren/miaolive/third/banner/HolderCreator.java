package com.zalveren.miaolive.third.banner;

/**
 * A {@link ViewHolderCreator} whose pages are made by createHolder.
 */
public abstract class HolderCreator implements ViewHolderCreator<BannerHolder> {

    public abstract BannerHolder createHolder();

    @Override
    public final BannerHolder newHolder() {
        return createHolder();
    }
}
