/*
 * Shows startup ad banners in a non-cancelable dialog with a countdown ring that closes it after
 * about five seconds unless the user skips or taps an ad. onViewCreated builds the banner from the
 * argument list and fills the progress bar to 100. onResume starts or resumes countdownTask on a
 * Handler and onPause removes it, so the countdown only runs while the dialog is in the
 * foreground. A click on an ad that has a link or room id hands the ad to the application object
 * and closes the splash.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tg.base.model.AdInfo;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.adapter.HomeBannerAdapter;
import com.zalveren.miaolive.ui.view.RoundProgressBar;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.PromoStatistics;
import com.umeng.analytics.MobclickAgent;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class SplashAdDF extends BaseDialogFragment {

    private BannerViewPager bannerPager;
    private List<AdInfo> adList;
    private RoundProgressBar progressBar;
    private Handler handler;

    /**
     * Ticks every 50 ms and takes one off the progress each time; starting from 100, that is 100
     * ticks, about 5 seconds, before dismissSplash runs.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            progressBar.setProgress(progressBar.getProgress() - 1);
            if (progressBar.getProgress() == 0) {
                dismissSplash();
            } else {
                handler.postDelayed(this, 50);
            }
        }
    };

    /**
     * Removes the pending tick before dismissing so it cannot fire on a closed dialog.
     */
    private void dismissSplash() {
        if (handler != null) {
            handler.removeCallbacks(countdownTask);
        }
        dismiss();
    }

    public static SplashAdDF newInstance(ArrayList<AdInfo> adList) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("splash_ad_list", adList);
        SplashAdDF splashAdDF = new SplashAdDF();
        splashAdDF.setArguments(bundle);
        return splashAdDF;
    }

    /**
     * Clearing the page click listener first stops further taps from reporting again. Every
     * clicked ad is reported, but the splash only closes and passes the ad on when the ad has a
     * link or a nonzero room id; otherwise it stays and keeps counting down.
     */
    private void jumpToAd(int position) {
        if (requireActivity() == null) {
            return;
        }

        if (bannerPager != null) {
            bannerPager.setOnPageClickListener(null);
        }

        AdInfo item = adList.get(position);
        if (item == null) {
            return;
        }

        //点击广告上报
        PromoStatistics.reportOpenApp(item.getId(), item.getLink(), item.getImageUrl());

        if (CommonUtil.isNotEmpty(item.getLink()) || item.getRoomId() != 0) {
            ((AppHolder) getActivity().getApplication()).setAd(item);
            dismissSplash();
        }
    }

    private void onBannerClick(View view, int position) {
        jumpToAd(position);
    }

    private void onSkipClick(View v) {
        MobclickAgent.onEvent(getActivity(), "startup_skip_click");
        dismissSplash();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so outside touches do not close the splash; the dialog from
        // onCreateDialog also ignores back presses.
        setCancelable(false);
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.MyDialogFragmentStyle) {

            @Override
            public void onBackPressed() {
                //覆写掉返回键
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(countdownTask);
        }
    }

    /**
     * The first resume creates the Handler and ticks immediately; later resumes continue from the
     * remaining progress after 50 ms.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (handler == null) {
            handler = new Handler();
            handler.post(countdownTask);
        } else {
            handler.postDelayed(countdownTask, 50);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        bannerPager = view.findViewById(R.id.banner_view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            adList = bundle.getParcelableArrayList("splash_ad_list");
            if (CommonUtil.isListNotEmpty(adList)) {
                bannerPager
                        .setAutoPlay(false)
                        .setLifecycleRegistry(getLifecycle())
                        .setPageStyle(0)
                        .setIndicatorVisibility(View.GONE)
                        .setOrientation(0)
                        .setAdapter(new HomeBannerAdapter())
                        .setOnPageClickListener(this::onBannerClick)
                        .create(adList);
            }

            // Swiping is disabled when there is only one ad.
            if (adList.size() == 1) {
                bannerPager.setUserInputEnabled(false);
            }
        }

        progressBar = view.findViewById(R.id.progress_bar);
        progressBar.setMax(100);
        progressBar.setProgress(100);

        view.findViewById(R.id.btn_skip).setOnClickListener(this::onSkipClick);
    }
}
