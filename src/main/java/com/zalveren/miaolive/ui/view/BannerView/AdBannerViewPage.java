/*
 * Shows a horizontally swiping ad banner with a row of indicator dots that advances on a timer.
 * setAdapter copies the ads and installs an adapter that reports a huge virtual page count,
 * mapping each page onto an ad by modulo. It also takes the interval from the first ad, builds one
 * dot per ad and restarts the timer. A handler runnable advances the pager one page per interval,
 * and the page-change listener moves the selected dot. Page taps reach the registered listener
 * with the ad's real index, and the timer stops on closeTimer or when the view leaves the window.
 */
package com.zalveren.miaolive.ui.view.BannerView;

import android.content.Context;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.AdInfo;
import com.zalveren.miaolive.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdBannerViewPage extends RelativeLayout {

    private List<AdInfo> adList = new ArrayList<>();
    private Context context;
    private OnClickBannerListener clickListener;
    private ViewPager viewPager;
    private LinearLayout dotContainer;
    /**
     * Index 0 is the normal dot and index 1 the selected dot.
     */
    private int[] dotDrawables = new int[]{R.drawable.icon_dot, R.drawable.icon_dot_selected};

    private Handler handler = new Handler();
    /**
     * Milliseconds between automatic page moves, set by setAdapter.
     */
    private long intervalMillis = 1;
    /**
     * Guards startTimer so that repeated calls queue at most one pending scroll.
     */
    private boolean timerRunning;
    /**
     * Dot views keyed by ad index; addDots fills them and the page-change listener reads them.
     */
    private Map<Integer, ImageView> dotViews = new HashMap<>();
    /**
     * Ad index whose dot is currently shown as selected; it starts at 0 to match the first dot
     * that addDots highlights.
     */
    private int currentPosition;


    public AdBannerViewPage(@NonNull Context context) {
        this(context, null);
    }

    public AdBannerViewPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBannerViewPage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's children directly to this
        // RelativeLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_ad_viewpager, this);
        viewPager = view.findViewById(R.id.ad_viewpager);
        dotContainer = view.findViewById(R.id.ll_dot_count);

    }

    public void setOnClickBannerListener(OnClickBannerListener listener) {
        this.clickListener = listener;
    }

    /**
     * adInfos must not be empty; the first entry sets the interval, and an empty list would make
     * the modulo in the adapter divide by zero. The view keeps its own copy of the caller's list.
     */
    public void setAdapter(List<AdInfo> adInfos) {
        this.adList.clear();
        this.adList.addAll(adInfos);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(true,new AdPageTransformer());
        // Example: a cut time of 5 gives 5000 ms, while 0 falls back to 2000 ms.
        int cutTime = adList.get(0).getCutTime();
        if (cutTime == 0) {
            intervalMillis = 2000L;
        } else {
            intervalMillis = cutTime * 1000;
        }

        viewPager.addOnPageChangeListener(pageChangeListener);
        dotContainer.removeAllViews();
        addDots();
        // Closing first clears any pending scroll and resets the flag, so startTimer always posts
        // afresh with the new interval.
        closeTimer();
        startTimer();

    }

    public void closeTimer() {
        handler.removeCallbacks(autoScrollRunnable);
        timerRunning = false;
    }

    public void startTimer() {
        if (!timerRunning) {
            handler.postDelayed(autoScrollRunnable, intervalMillis);
            timerRunning = true;
        }
    }

    private void addDots() {
        // The first dot starts selected because the pager starts on an ad at index 0.
        for (int i = 0; i < adList.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            if (i == 0) {
                imageView.setImageResource(dotDrawables[1]);
            } else {
                imageView.setImageResource(dotDrawables[0]);
            }
            imageView.setPadding(5, 0, 5, 0);
            dotViews.put(i, imageView);
            dotContainer.addView(imageView);
        }
    }

    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduling before moving keeps the loop running every interval until closeTimer
            // removes the callback.
            handler.postDelayed(this, intervalMillis);
            int currentPosition = viewPager.getCurrentItem();
            int nextPosition = currentPosition + 1;
            viewPager.setCurrentItem(nextPosition);
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Virtual positions wrap onto ad indices; with 3 ads, page 1073741824 gives 1.
            int realPosition = position % adList.size();
            // Deselects the previously selected dot before highlighting the new one and recording
            // it.
            dotViews.get(currentPosition).setImageResource(dotDrawables[0]);
            dotViews.get(realPosition).setImageResource(dotDrawables[1]);
            currentPosition = realPosition;
        }
    };

    // Endless adapter: reports Integer.MAX_VALUE pages and maps each onto the ad list
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int width = DeviceUtil.getScreenWidth(context);
            int height = DeviceUtil.dpToPx(80.0F);
            SimpleDraweeView imageView = new SimpleDraweeView(context);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            final int realPosition = toRealPosition(position);
            imageView.setImageURI(adList.get(realPosition).getImageUrl());
            container.addView(imageView);
            // realPosition is captured per page, so the listener receives the ad index rather than
            // the virtual page.
            imageView.setOnClickListener(view -> onItemClicked(realPosition, view));
            return imageView;
        }

        private void onItemClicked(int realPosition, View view) {
            if (clickListener != null) {
                clickListener.onBannerClick(realPosition, adList.get(realPosition));
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            super.finishUpdate(container);
            // Jump back to the middle when reaching either end of the virtual range
            ViewPager pager = (ViewPager) container;
            int currentItem = pager.getCurrentItem();
            // The pager starts at item 0, so the first update jumps it to getFirstPosition, which
            // leaves plenty of room to swipe either way.
            if (currentItem == 0) {
                currentItem = getFirstPosition();
            } else if (currentItem == getCount() - 1) {
                currentItem = getLastPosition();
            }
            // Passing false skips the animation, so the jump is not visible.
            pager.setCurrentItem(currentItem, false);
        }

        private int toRealPosition(int position) {
            return position % getRealCount();
        }

        private int getRealCount() {
            return adList.size();
        }

        private int getFirstPosition() {
            // With 3 ads: 2147483647 / 3 = 715827882, / 2 = 357913941, * 3 = 1073741823, a
            // multiple of 3 near the middle, so it maps to ad 0.
            return Integer.MAX_VALUE / getRealCount() / 2 * getRealCount();
        }

        private int getLastPosition() {
            // One before getFirstPosition; with 3 ads that is 1073741822, which maps to ad 2, the
            // last one.
            return Integer.MAX_VALUE / getRealCount() / 2 * getRealCount() - 1;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes the pager discard and recreate every page when the
            // data set changes.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key object.
            return view == object;
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending runnable keeps the handler from scrolling a detached view.
        closeTimer();
    }

    public interface OnClickBannerListener {
        void onBannerClick(int position, AdInfo adInfo);
    }
}
