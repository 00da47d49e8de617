/*
 * Full-screen splash dialog that shows a non-looping ad banner and a five-second countdown ring.
 * When the countdown ends or the skip area is tapped, the dialog closes and posts an EventFlow on
 * the default EventBus. Tapping an ad instead stores that ad on the AppHolder application and
 * closes without posting. Back presses are swallowed, so the dialog ends only through these paths.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.SplashAd;
import com.zalveren.miaolive.model.event.EventFlow;
import com.zalveren.miaolive.third.banner.BannerClickListener;
import com.zalveren.miaolive.third.banner.BannerHolder;
import com.zalveren.miaolive.third.banner.HolderCreator;
import com.zalveren.miaolive.ui.view.ConvenientBanner;
import com.zalveren.miaolive.ui.view.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SplashDialogFragment extends DialogFragment implements BannerClickListener {

    private CountDownTimer countDownTimer;
    private List<SplashAd> adList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final ConvenientBanner splashAd = view.findViewById(R.id.splash_ad);
        Bundle args = getArguments();
        if (args != null) {
            // The first element of the parcelable list is itself taken as the list of ads, so
            // callers must wrap the ads in an outer list.
            adList = (List) args.getParcelableArrayList("splash_ad_list").get(0);
            // 创建Banner页面
            splashAd.setPages(new HolderCreator() {
                @Override
                public BannerHolder createHolder() {
                    return new BannerHolder<SplashAd>();
                }
            }, adList)
                    .setCanLoop(false);
            splashAd.setOnItemClickListener(this);
        }

        // 跳过倒计时
        final TextView skip = view.findViewById(R.id.skip);
        final RoundProgressBar countDown = view.findViewById(R.id.timerTick);
        // Max and start value are both 5, one unit per second of the 5000 ms timer.
        countDown.setMax(5);
        countDown.setProgress(5);
        countDownTimer = new CountDownTimer(5000L, 1000L) {

            public void onTick(long millisUntilFinished) {
                // Counts down from the bar's own value; onFinish forces 0 however many ticks
                // arrived.
                countDown.setProgress(countDown.getProgress() - 1);
            }

            public void onFinish() {
                countDown.setProgress(0);
                skip.setVisibility(View.GONE);
                dismissAndNotify();
            }
        }.start();

        FrameLayout skipLayout = view.findViewById(R.id.skip_layout);
        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling first stops onFinish from running dismissAndNotify a second time.
                countDownTimer.cancel();
                skip.setVisibility(View.GONE);
                dismissAndNotify();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The empty onBackPressed ignores the back key for this dialog.
        return new Dialog(getActivity(), R.style.ActivityDialog_SplashDialog) {
            @Override
            public void onBackPressed() {
            }
        };
    }

    /**
     * DialogFragment消失后通知其它Fragment事件
     */
    private void dismissAndNotify() {
        dismiss();
        // Posted after dismiss, so listeners see the splash already closing.
        EventBus.getDefault().post(new EventFlow());
    }

    /**
     * 点击Banner监听
     *
     * @param position 点击的位置
     */
    @Override
    public void onItemClick(int position) {
        if (getActivity() != null) {
            AppHolder appHolder = (AppHolder) getActivity().getApplication();
            appHolder.setAdClicked(true);
            // position indexes adList, the same list handed to the banner.
            appHolder.setSplashAd(adList.get(position));
            // The timer is cancelled so onFinish cannot dismiss again or post EventFlow after an
            // ad click.
            countDownTimer.cancel();
            dismiss();
        }
    }
}
