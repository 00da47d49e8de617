package com.zalveren.miaolive.third.banner;

import com.tg.base.model.AdInfo;

/**
 * A banner page showing the image of an ad.
 */
public class AdImageHolder extends BannerHolder<AdInfo> {

    @Override
    protected String imageUrl(AdInfo data) {
        return data == null ? null : data.getImageUrl();
    }
}
