/*
 * Configures carousel banners for ad lists. bindBanner sets up one BannerViewPager to auto-play
 * every 5000 ms with an 800 ms scroll, equal-sized indicator dots and a tap handler, then creates
 * it from the list. bindBanners applies bindBanner to the three banner slots of a
 * HotAnchorFragmentBinding, reading one AdListData list per slot and hiding any slot whose list is
 * empty. A tap is dropped for an empty list, opens the tourist bind dialog for tourists, and
 * otherwise passes the tapped AdInfo and its position to BannerClickHandler.
 */
package com.zalveren.miaolive.ui.banner;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.tg.base.model.AdInfo;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.HotAnchorFragmentBinding;
import com.zalveren.miaolive.model.AdListData;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.adapter.HomeBannerAdapter;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.util.BannerClickHandler;
import com.zalveren.miaolive.util.CommonUtil;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

public class BannerBinder {
    public static void bindBanner(List<AdInfo> list, BannerViewPager bannerViewPager, FragmentActivity activity) {
        // Both slider widths use dp_10, so unselected and selected dots are the same size and
        // differ only by the two colors passed below.
        bannerViewPager.setAutoPlay(true)
                .setScrollDuration(800)
                .setLifecycleRegistry(activity.getLifecycle())
                .setPageStyle(0)
                .setIndicatorSlideMode(0)
                .setIndicatorSliderGap(activity.getResources().getDimensionPixelOffset(R.dimen.dp_10))
                .setIndicatorSliderWidth(activity.getResources().getDimensionPixelOffset(R.dimen.dp_10), activity.getResources().getDimensionPixelOffset(R.dimen.dp_10))
                .setIndicatorSliderColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark), ContextCompat.getColor(activity, R.color.c_ffff6f5b))
                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                .setInterval(5000)
                .setAdapter(new HomeBannerAdapter())
                .setOnPageClickListener((bannerView, position) -> {
                    // The listener captures the same list that create receives, so the check
                    // repeats whatever CommonUtil.isListNotEmpty rejects before any indexing.
                    if (!CommonUtil.isListNotEmpty(list)) {
                        return;
                    }
                    // Tourists never reach the ad handler; they only see the bind dialog.
                    if (User.get().isTourist()) {
                        TouristBindDialogFragment.show(activity);
                        return;
                    }
                    // The position is an index into the list given to create, so
                    // list.get(position) is the tapped ad.
                    BannerClickHandler.handleBannerClick(activity,list.get(position),position);

                }).create(list);
    }

    /**
     * Each slot is decided on its own, so one empty list hides only its own banner while the
     * others still bind.
     */
    public static void bindBanners(AdListData adListData, HotAnchorFragmentBinding viewDataBinding, FragmentActivity activity) {

        if (CommonUtil.isListNotEmpty(adListData.getBannerListFir())) {
            bindBanner(adListData.getBannerListFir(), viewDataBinding.bannerFirst, activity);
        } else {
            // INVISIBLE rather than GONE keeps the banner's space in the layout.
            viewDataBinding.bannerFirst.setVisibility(View.INVISIBLE);
        }

        if (CommonUtil.isListNotEmpty(adListData.getBannerListSec())) {
            bindBanner(adListData.getBannerListSec(), viewDataBinding.bannerSecond, activity);
        } else {
            viewDataBinding.bannerSecond.setVisibility(View.INVISIBLE);
        }

        if (CommonUtil.isListNotEmpty(adListData.getBannerListThr())) {
            bindBanner(adListData.getBannerListThr(), viewDataBinding.bannerThird, activity);
        } else {
            viewDataBinding.bannerThird.setVisibility(View.INVISIBLE);
        }
    }
}
