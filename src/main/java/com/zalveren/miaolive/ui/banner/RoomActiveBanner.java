/*
 * Fetches the room's activity list, turns each entry into an ad item and shows the items in an
 * auto-playing carousel inflated from a view stub. requestActives starts the request. Non-empty
 * results reach showBanner on the main thread through loadBanners. A page tap goes through
 * onBannerClick to openAd, which reports the click and then opens the link either in a dialog or
 * in a web activity with the room details and a token. adList is shared between loading and
 * clicks, so a page position indexes into the list built by the latest load.
 */
package com.zalveren.miaolive.ui.banner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ParserFactory;
import com.tg.base.model.AdInfo;
import com.tg.base.model.Anchor;
import com.tg.base.model.PageList;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.report.AdClickReporter;
import com.zalveren.miaolive.model.RoomActive;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.adapter.HomeBannerAdapter;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.fragment.WebMagicBoxDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.PromoStatistics;
import com.zalveren.miaolive.util.UrlHandler;
import com.umeng.analytics.MobclickAgent;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class RoomActiveBanner {
    private final FragmentActivity activity;
    private final RoomViewModel viewModel;
    private final boolean hidden;
    private final ViewStub stub;
    private BannerViewPager banner;
    private RelativeLayout container = null;
    /**
     * Refilled on each showBanner and indexed by page position on click.
     */
    private List<AdInfo> adList;

    public RoomActiveBanner(ViewStub viewStub, RoomViewModel viewModel, FragmentActivity activity, boolean hidden) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.hidden = hidden;
        this.stub = viewStub;
    }

    private void showBanner(PageList<RoomActive> data) {
        // Created lazily and cleared before filling, so a repeated load replaces the items rather
        // than appending to them.
        if (adList == null) {
            adList = new ArrayList<>();
        }
        adList.clear();
        addAds(data.getList());

        if (stub != null) {
            container = (RelativeLayout) stub.inflate();
        }

        // With no stub the container is never set, so the method returns here after adList has
        // been refilled.
        if (container == null) {
            return;
        }

        banner = container.findViewById(R.id.live_banner_view_pager);
        IndicatorView indicatorView = container.findViewById(R.id.live_banner_indicator_view);

        // The constructor's hidden flag sets the first visibility; setBannerVisible can change it
        // later.
        container.setVisibility(hidden ? View.GONE : View.VISIBLE);
        if (CommonUtil.isListNotEmpty(adList)) {
            // Room type 2 uses the voice-room dimensions for the indicator gap and width; every
            // other type uses the default dimensions.
            int sliderGap = viewModel.roomType == 2 ? R.dimen.banner_slider_gap_voice : R.dimen.banner_slider_gap;
            int sliderWidth = viewModel.roomType == 2 ? R.dimen.banner_slider_width_voice : R.dimen.banner_slider_width;

            // Pages advance every 3000 ms with an 800 ms slide, and autoplay is bound to the
            // activity lifecycle. create builds one page per adList entry.
            banner.setAutoPlay(true)
                    .setScrollDuration(800)
                    .setLifecycleRegistry(activity.getLifecycle())
                    .setIndicatorSliderGap(activity.getResources().getDimensionPixelOffset(sliderGap))
                    .setIndicatorSliderWidth(activity.getResources().getDimensionPixelOffset(sliderWidth), activity.getResources().getDimensionPixelOffset(sliderWidth))
                    .setIndicatorSliderColor(ContextCompat.getColor(activity, R.color.color_73837C80), ContextCompat.getColor(activity, R.color.color_ffffff))
                    .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                    .setInterval(3000)
                    .setIndicatorView(indicatorView)
                    .setAdapter(new HomeBannerAdapter())
                    .setOnPageClickListener((view, position) -> onBannerClick(view, position))
                    .create(adList);
            banner.setVisibility(View.VISIBLE);
        } else {
            // With an empty list, looping is disabled and stopped before the pager is hidden.
            banner.setCanLoop(false);
            banner.stopLoop();
            banner.setVisibility(View.GONE);
        }
    }

    private void onBannerClick(View view, int position) {
        // The position is the page index, which follows the order in which addAds filled adList.
        openAd(adList.get(position));
    }

    /**
     * Declared as throwing so it can be called from the subscribe lambda; it only delegates to
     * showBanner.
     */
    private void loadBanners(PageList<RoomActive> data) throws Throwable {
        showBanner(data);
    }

    private void addAds(List<RoomActive> list) {
        for (RoomActive roomActive : list) {
            // Each RoomActive yields exactly one AdInfo, so page order matches server order.
            AdInfo reverseInfo = roomActive.reverseAdInfo(roomActive);
            adList.add(reverseInfo);
        }
    }

    private void openAd(AdInfo info) {
        String url = info.getLink();
        User user = User.get();
        // The analytics event and both reports are sent before the anchor check, so a tap is
        // counted even when nothing opens.
        MobclickAgent.onEvent(activity, "room_activity_click");
        PromoStatistics.reportInRoomAd(info.getId(), user.getIdx(), url);
        AdClickReporter.reportClick(info.getId());
        Anchor anchor = viewModel.getAnchor();
        if (anchor == null) return;
        // Tourists get the bind prompt instead of the page.
        if (User.get().isTourist()) {
            TouristBindDialogFragment.show(activity);
        } else {
            String token = UrlHandler.buildTokenParam();
            // The token is appended to the raw link as a query parameter.
            String tokenUrl = (url != null && url.contains("?") ? "&" : "?") + "token=" + token;
            Bundle bundle = new Bundle();
            bundle.putString("web_room_id", String.valueOf(anchor.getRoomId()));
            bundle.putString("web_server_id", String.valueOf(anchor.getServerId()));
            bundle.putString("web_url", url + tokenUrl);
            bundle.putString("web_anchor_id", String.valueOf(anchor.getUserIdx()));
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("web_type", "web_active");
            intent.putExtras(bundle);
            // Type 1 opens the raw link in a dialog, without the token or room extras. Every other
            // type starts WebActivity with the bundle built above.
            if (info.getType() == 1) {
                WebMagicBoxDialogFragment.newInstance(info.getLink()).showIfAbsent(activity.getSupportFragmentManager());
            } else {
                activity.startActivity(intent);
            }
        }
    }

    public void requestActives() {
        // The anchor is dereferenced directly here, so it must be set before calling. Empty pages
        // are dropped by the filter, leaving any earlier banner untouched. Results arrive on the
        // main thread, the subscription ends with the activity through RxLife, and errors are only
        // printed.
        ParserFactory.get(DomainConfig.getBroadUrl("/Living/GetRoomActive"))
                .add("roomid", viewModel.getAnchor().getRoomId())
                .add("useridx", User.get().getIdx())
                .add("anchoridx", 0)
                .asPageList(RoomActive.class)
                .filter(res -> res.size() > 0)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.toMain(activity))
                .subscribe(res -> {
                    loadBanners(res);
                }, Throwable::printStackTrace);
    }

    public void setBannerVisible(boolean visible) {
        // Does nothing until showBanner has inflated the container.
        if (container != null) {
            container.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
