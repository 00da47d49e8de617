package com.zalveren.miaolive.ui.view.BannerView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer of AdBannerViewPage: the page in the middle is shown at full size, pages
 * moving out shrink a little and fade towards MIN_ALPHA.
 */
public class AdPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // position: 0 for the centred page, -1/1 for a page one full width to the left/right.
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
