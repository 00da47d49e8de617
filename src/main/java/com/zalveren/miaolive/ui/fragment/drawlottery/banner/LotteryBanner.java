/*
 * Shows RoomTurnInfo items as swipeable pages in a ViewPager2, with a RadioGroup of indicator
 * dots, and can advance the pages on a timer. onFinishInflate looks up both child views and
 * creates the adapter over dataList, so the layout must supply them. Any setter that touches the
 * pager, the dots or the data relies on inflation having finished. setMyData and deletLotteryItem
 * change dataList and rebuild the dots together. The auto-turn timer emits off the main thread and
 * posts each page change back through the view's message queue.
 */
package com.zalveren.miaolive.ui.fragment.drawlottery.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewpager2.widget.ViewPager2;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.RoomTurnInfo;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LotteryBanner extends LinearLayout {
    private LotteryBannerAdapter adapter;
    private ViewPager2 viewPager;
    private boolean canLoop;
    private OnBannerClickListener clickListener;
    /**
     * Holds the pages. This same list instance is given to the adapter in onFinishInflate, so it
     * is only ever cleared and refilled, never reassigned.
     */
    private ArrayList<RoomTurnInfo> dataList = new ArrayList<>();
    private RadioGroup pointGroup;
    /**
     * Holds at most the one auto-turn subscription. Clearing it cancels the timer and leaves the
     * container usable for the next start.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private Disposable turnDisposable;

    public LotteryBanner(Context context) {
        this(context, null);
    }

    /**
     * With two or more pages the dots are rebuilt from scratch, one per page, and the first is
     * checked. With zero or one page the group is only hidden and keeps its old dots; for example,
     * count 1 shows no dots.
     */
    private void updatePoints(int count) {
        if (count > 1) {
            // Old dots are dropped first, so repeated calls do not pile up extra buttons.
            if (pointGroup.getChildCount() > 0) {
                pointGroup.removeAllViews();
            }

            for (int i = 0; i < count; i++) {
                AppCompatRadioButton button = new AppCompatRadioButton(AppHolder.getInstance());
                button.setPadding(10, 0, 0, 0);
                button.setButtonDrawable(R.drawable.tab_indicator_item);
                pointGroup.addView(button, i);
            }
            if (pointGroup.getChildCount() > 0) {
                ((AppCompatRadioButton) pointGroup.getChildAt(0)).setChecked(true);
            }

            pointGroup.setVisibility(VISIBLE);
        } else {
            pointGroup.setVisibility(GONE);
        }
    }

    private void removeLotteryData() {
        // Only the first item of type 1 is removed. Breaking right after remove stops the for-each
        // iterator from advancing over the changed list, which would throw
        // ConcurrentModificationException.
        for (RoomTurnInfo data : dataList) {
            if (data.getType() == 1) {
                dataList.remove(data);
                break;
            }
        }
        updatePoints(dataList.size());
        adapter.notifyDataSetChanged();
    }

    private void refreshLotteryTime() {
        adapter.refreshVisibleTime(viewPager);
    }

    /**
     * Only the item is passed on. With no listener set, the click is ignored.
     */
    private void onItemClicked(ViewGroup parent, View itemView, RoomTurnInfo item, int position) {
        if (clickListener != null) {
            clickListener.onBannerClick(item);
        }
    }

    /**
     * Wraps back to the first page: with itemCount 3, page 2 goes to (2 + 1) % 3 = 0. itemCount
     * comes from startTurning, which never starts the timer with 0, so the modulo never divides by
     * zero.
     */
    private void scrollToNextPage(int itemCount) {
        int currentItem = viewPager.getCurrentItem();
        viewPager.setCurrentItem((currentItem + 1) % itemCount);
    }

    /**
     * Interval ticks arrive on a background scheduler thread, so the page change is posted to the
     * UI thread. The tick number is not used.
     */
    private void onTimerTick(int sizeCount, Long aLong) throws Throwable {
        post(() -> scrollToNextPage(sizeCount));
    }

    /**
     * 删除有关抽奖相关的banner
     */
    public void deletLotteryItem() {
        // Posting defers the removal to the UI thread's queue, so the data and the dots change
        // there even when the caller runs on another thread.
        post(this::removeLotteryData);
    }

    /**
     * 通知Item刷新
     */
    public void notifyLotteryItem() {
        post(this::refreshLotteryTime);
    }

    private Context context;

    public LotteryBanner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public LotteryBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewPager = findViewById(R.id.viewPage);
        pointGroup = findViewById(R.id.rg_point);
        // Keeps the checked dot in step with both swipes and timer-driven page changes.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (pointGroup.getChildCount() > 0) {
                    ((AppCompatRadioButton) pointGroup.getChildAt(position)).setChecked(true);
                }
            }
        });
        adapter = new LotteryBannerAdapter(dataList);
        viewPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one created and laid out.
        viewPager.setOffscreenPageLimit(3);
        // The adapter's four callback arguments are forwarded in order. onItemClicked reads only
        // the third one, the page item.
        adapter.setOnItemClickListener((itemView, position, itemData, viewId) -> {
            onItemClicked(itemView, position, itemData, viewId);
        });
    }


    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /**
     * Needs onFinishInflate to have run, because viewPager is null before that.
     */
    public void setFirstItemPos(int position) {
        viewPager.setCurrentItem(position);
    }

    public void setMyData(List<RoomTurnInfo> data) {
        dataList.clear();
        dataList.addAll(data);
        // The dots and the pages are refreshed together from the new list size.
        updatePoints(dataList.size());
        adapter.notifyDataSetChanged();
    }


    public void setOnBannerClickListener(OnBannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setPointViewVisible(boolean isVisible) {
        pointGroup.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * The first turn comes after 5 seconds, then one every time seconds. A sizeCount of 0 cancels
     * any timer instead. When canLoop is false the call changes nothing and leaves a running timer
     * in place.
     */
    public void startTurning(long time, int sizeCount) {
        if (sizeCount == 0) {
            stopTurning();
            return;
        }
        if (canLoop) {
            // Clearing first cancels an earlier timer, so repeated calls never run two timers at
            // once.
            disposables.clear();
            turnDisposable = Observable.interval(5, time, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(aLong -> onTimerTick(sizeCount, aLong));
            disposables.add(turnDisposable);
        }
    }

    public void stopTurning() {
        // Has no effect when no timer is running.
        disposables.clear();
    }

    public interface OnBannerClickListener {
        void onBannerClick(RoomTurnInfo item);
    }
}
