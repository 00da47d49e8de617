/*
 * Shows one page per data item in a ViewPager, each page built by a BannerHolder from the creator,
 * with a row of dot ImageViews near the bottom edge. setPages copies the data, sets a fresh
 * adapter, rebuilds the dots and restarts the timer, and each page change updates the dots through
 * the page listener. The turnTask Runnable, posted on this view, moves one page forward every
 * autoTurningTime ms and reposts itself. It is only posted while the view is attached, so a time
 * set before attach takes effect when onAttachedToWindow restarts it.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalveren.miaolive.third.banner.BannerHolder;
import com.zalveren.miaolive.third.banner.OnItemClickListener;
import com.zalveren.miaolive.third.banner.ViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of pages made by a {@link ViewHolderCreator}, with dot indicators. It loops (after the
 * last page comes the first) unless setCanLoop(false), and turns pages by itself every
 * setAutoTurningTime milliseconds while attached to a window. A tap reports the page's position
 * in the data.
 */
public class ConvenientBanner<T> extends FrameLayout {

    public enum IndicatorGravity {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<T> data = new ArrayList<>();
    private ViewHolderCreator<? extends BannerHolder> creator;
    private OnItemClickListener onItemClickListener;
    private int[] indicatorRes;
    private boolean canLoop = true;
    /**
     * 0, the default, means no automatic turning.
     */
    private long autoTurningTime;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // With one page or fewer, or with turning switched off, the task ends without
            // reposting, and the timer stays stopped until restartTurning runs again.
            if (getPageCount() > 1 && autoTurningTime > 0) {
                int next = viewPager.getCurrentItem() + 1;
                // Looping is an animated jump back to page 0, not an endless adapter. Example:
                // with 3 pages, page 2 gives next 3, which becomes 0. With canLoop false the task
                // returns without reposting, so turning stops on the last page.
                if (next >= getPageCount()) {
                    if (!canLoop) {
                        return;
                    }
                    next = 0;
                }
                viewPager.setCurrentItem(next, true);
                // Reposting here keeps the cycle going, and each turn waits a full interval.
                postDelayed(this, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        int margin = Math.round(8 * context.getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = margin;
        addView(indicatorLayout, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public ConvenientBanner<T> setPages(ViewHolderCreator<? extends BannerHolder> creator, List<T> data) {
        this.creator = creator;
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        viewPager.setAdapter(new BannerPagerAdapter());
        buildIndicator();
        restartTurning();
        return this;
    }

    /**
     * Two drawables: the dot of the other pages, then the dot of the current page.
     */
    public ConvenientBanner<T> setPageIndicator(@DrawableRes int[] indicatorRes) {
        this.indicatorRes = indicatorRes;
        buildIndicator();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(IndicatorGravity align) {
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        // Left and right map to START and END. Any other value, null included, centres the dots,
        // and BOTTOM is always kept.
        int horizontal = align == IndicatorGravity.ALIGN_PARENT_LEFT ? Gravity.START
                : align == IndicatorGravity.ALIGN_PARENT_RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        params.gravity = Gravity.BOTTOM | horizontal;
        indicatorLayout.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 0 or less stops the turning.
     */
    public void setAutoTurningTime(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        restartTurning();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    private int getPageCount() {
        return data.size();
    }

    private void restartTurning() {
        // Removing the task first keeps at most one pending, so repeated calls never stack timers
        // and turn pages faster.
        removeCallbacks(turnTask);
        // The task is posted only when attached; onAttachedToWindow calls this again, so a time
        // set earlier still starts the timer.
        if (autoTurningTime > 0 && isAttachedToWindow()) {
            postDelayed(turnTask, autoTurningTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer is removed on detach so no page turn is posted for a banner that has left the
        // window.
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private void buildIndicator() {
        indicatorLayout.removeAllViews();
        // Dots need both drawables and at least two pages; with one page or fewer the row stays
        // empty.
        if (indicatorRes == null || indicatorRes.length < 2 || getPageCount() < 2) {
            return;
        }
        int gap = Math.round(3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getPageCount(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, 0, gap, 0);
            indicatorLayout.addView(dot);
        }
        // Marks the current page now; after this, onPageSelected keeps the dots in step.
        updateIndicator(viewPager.getCurrentItem());
    }

    private void updateIndicator(int position) {
        if (indicatorRes == null || indicatorRes.length < 2) {
            return;
        }
        // indicatorRes[1] goes to the dot at position and indicatorRes[0] to every other dot; when
        // no dots are built, the loop does nothing.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(
                    i == position ? indicatorRes[1] : indicatorRes[0]);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so the view is compared
            // with the key directly.
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each instantiation asks the creator for a new holder, so pages are not reused;
            // destroyItem only removes the view.
            BannerHolder<T> holder = (BannerHolder<T>) creator.newHolder();
            View view = holder.createView(container.getContext());
            holder.updateUI(container.getContext(), position, data.get(position));
            // The click reports the adapter position, which equals the data index because there is
            // one page per item.
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
