// Stand-in for the zhpan BannerViewPager library (not served by Maven Central; the bind call keeps its obfuscated name d): a ViewPager2 carousel; only the members the program calls.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page per item. With auto-play and looping on and more than one item, it moves to the
 * next page (after the last comes the first) every interval, while its lifecycle is resumed.
 * Indicator settings are kept but nothing is drawn for them.
 */
public class BannerViewPager<T> extends FrameLayout {
    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> data = new ArrayList<>();
    private BaseBannerAdapter<T> bannerAdapter;
    private OnPageClickListener onPageClickListener;
    private IndicatorView indicatorView;
    private boolean autoPlay = true;
    private boolean canLoop = true;
    private boolean looping;
    private int interval = 3000;
    /**
     * Stored but never applied here, so page changes keep ViewPager2's own scroll speed; the
     * library uses this value to set how long a page change takes.
     */
    private int scrollDuration;
    private int pageStyle;
    private int indicatorStyle;
    private int indicatorSlideMode;
    private int indicatorGap;
    private int indicatorNormalWidth;
    private int indicatorCheckedWidth;
    private int indicatorNormalColor;
    private int indicatorCheckedColor;
    private int indicatorVisibility = VISIBLE;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) {
                // After the last page, the modulo scrolls the pager back to page 0 (for example, 3
                // items: 2 → 0). The library's looping adapter instead keeps moving forward onto
                // the first item again.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % data.size());
            }
            handler.postDelayed(this, interval);
        }
    };

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        return this;
    }

    public BannerViewPager<T> setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int style) {
        this.indicatorStyle = style;
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int mode) {
        this.indicatorSlideMode = mode;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        this.indicatorGap = gap;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        this.indicatorNormalWidth = normalWidth;
        this.indicatorCheckedWidth = checkedWidth;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        this.indicatorNormalColor = normalColor;
        this.indicatorCheckedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        this.indicatorVisibility = visibility;
        if (indicatorView != null) {
            indicatorView.setVisibility(visibility);
        }
        return this;
    }

    public BannerViewPager<T> setIndicatorView(IndicatorView indicatorView) {
        this.indicatorView = indicatorView;
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.bannerAdapter = adapter;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        this.onPageClickListener = listener;
        return this;
    }

    /** Pauses the auto-play with the owner's lifecycle and stops it when the owner is destroyed. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    startLoop();
                } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
                    stopLoop();
                }
            }
        });
        return this;
    }

    public void setUserInputEnabled(boolean enabled) {
        viewPager.setUserInputEnabled(enabled);
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item, false);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public List<T> getData() {
        return data;
    }

    /** Shows the items and starts the auto-play. */
    public void create(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        viewPager.setAdapter(new PagesAdapter());
        startLoop();
    }

    public void startLoop() {
        stopLoop();
        // Here canLoop only gates auto-play: the adapter holds exactly data.size() pages, so a
        // user cannot swipe past the last page to the first, as the library allows when looping is
        // on.
        if (autoPlay && canLoop && data.size() > 1) {
            looping = true;
            handler.postDelayed(nextPage, interval);
        }
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(nextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Nothing here restarts the loop on re-attach; only startLoop, create or an ON_RESUME
        // event does. The library restarts it when the view is attached again.
        stopLoop();
        super.onDetachedFromWindow();
    }

    private class PagesAdapter extends RecyclerView.Adapter<BaseViewHolder<T>> {
        @NonNull
        @Override
        public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(bannerAdapter.getLayoutId(viewType), parent, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new BaseViewHolder<>(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
            bannerAdapter.bind(holder, data.get(position), position, data.size());
            holder.itemView.setOnClickListener(v -> {
                if (onPageClickListener != null) {
                    onPageClickListener.onPageClick(v, holder.getBindingAdapterPosition());
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return bannerAdapter.getViewType(position);
        }

        @Override
        public int getItemCount() {
            return bannerAdapter == null ? 0 : data.size();
        }
    }
}
