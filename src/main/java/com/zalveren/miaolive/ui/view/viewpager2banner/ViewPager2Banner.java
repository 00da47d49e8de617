/*
 * Shows a looping ViewPager2 of ads or fragments with a row of radio-button dots, moves it forward
 * on an RxJava timer, and passes ad clicks on as list indexes. Setting data through setAdapter or
 * setFragmentData also rebuilds the dots, and the page-change callback keeps the checked dot in
 * step with the current page. The timer stops and restarts with touches, attach and detach, and
 * the activity's start and stop, always reusing the last stored period and step. It runs only
 * after setCanLoop(true) and a startTurning call with a nonzero step.
 */
package com.zalveren.miaolive.ui.view.viewpager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.app.ui.fragment.BaseFragment;
import com.tg.base.model.AdInfo;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.ItemClickListener;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ViewPager2Banner extends ConstraintLayout {
    //如果上下文已存在，表示@ViewPager2Banner已添加到Window,无需重复设置
    private int attachedFlag = 0;

    private Context context;

    private List<AdInfo> adInfos;
    private RadioGroup pointGroup;
    private BannerFragmentStatePager fragmentAdapter;
    private ViewPager2 viewPager;

    private boolean loopEnabled;
    private long turnPeriod;
    private int turnStep;
    /**
     * The running timer. Each startTurning that starts one replaces it, and stopTurning disposes
     * it.
     */
    private Disposable turnDisposable;

    private ItemClickListener itemClickListener;

    public ViewPager2Banner(Context context) {
        this(context, null);
    }

    /**
     * Rebuilds the dots from scratch: with a count of 3 it removes the old dots, adds three, and
     * checks the first. With 0 or 1 items it only hides the group and does not remove dots that
     * are already there.
     */
    private void updatePoints(int count, boolean isHome) {
        if (count > 1) {
            pointGroup.setVisibility(VISIBLE);
            if (pointGroup.getChildCount() > 0)
                pointGroup.removeAllViews();
            for (int i = 0; i < count; i++) {
                RadioButton radioButton = new AppCompatRadioButton(context);
                // Home dots get 5 px of left padding and the home drawable; other dots get 10 px
                // and the default drawable.
                radioButton.setPadding(isHome ? 5 : 10, 0, 0, 0);
                radioButton.setButtonDrawable(isHome ? R.drawable.banner_indicator_home : R.drawable.banner_indicator);
                pointGroup.addView(radioButton, i);
            }
            if (pointGroup.getChildCount() > 0)
                ((RadioButton) pointGroup.getChildAt(0)).setChecked(true);
        } else {
            pointGroup.setVisibility(GONE);
        }
    }

    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * BannerAdapter calls this with the ad's list index. The listener is read at click time, so
     * setOnItemChildClickListener may be called before or after setAdapter.
     */
    private void dispatchItemClick(View v, int pos) {
        if (itemClickListener != null) {
            itemClickListener.onClick(v, pos);
        }
    }

    private void slideToNext() {
        int currentItem = viewPager.getCurrentItem();
        viewPager.setCurrentItem(currentItem + 1);
    }

    private void onTick(Long time) throws Throwable {
        // Timer ticks arrive off the main thread, so the page change is posted to run on the UI
        // thread.
        post(this::slideToNext);
    }

    private ComponentActivity getActivityContext() {
        if (context != null && context instanceof ComponentActivity) {
            return (ComponentActivity) context;
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press stops the timer, so the banner does not turn under the finger. A release, cancel
        // or outside touch restarts it with the stored period and step. The event is then handed
        // to the children as usual.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE: {
                if (loopEnabled)
                    startTurning(turnPeriod, turnStep);
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                if (loopEnabled)
                    stopTurning();
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }

    //当@ViewPager2Banner添加到Window后，就让该控件监听上下文的开始/停止周期
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ComponentActivity activity = getActivityContext();
        if (activity != null) {
            if (attachedFlag == 0) {
                attachedFlag = 1;
                activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                    // Resumes turning when the activity starts again, using the last stored period
                    // and step, unless the banner has left its window. A step of 0, the value before
                    // any startTurning call, only stops turning.
                    @Override
                    public void onStart(@NonNull LifecycleOwner owner) {
                        if (loopEnabled && isAttachedToWindow())
                            startTurning(turnPeriod, turnStep);
                    }

                    @Override
                    public void onStop(@NonNull LifecycleOwner owner) {
                        if (loopEnabled)
                            stopTurning();
                    }
                });
            } else if (loopEnabled) {
                // Attached again (the observer is already there): turning stopped at the detach.
                startTurning(turnPeriod, turnStep);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTurning();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewPager = findViewById(R.id.view_pager_banner);
        // The inflated layout must contain both view_pager_banner and point_group.
        pointGroup = findViewById(R.id.point_group);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int realPos) {
                super.onPageSelected(realPos);
                if (pointGroup.getChildCount() > 0) {
                    // Maps the page onto a dot: with 4 dots, page 10 checks dot 2. The dots count the
                    // ads or, in fragment mode, the fragments; with one page there are no dots.
                    realPos = realPos % pointGroup.getChildCount();
                    ((RadioButton) pointGroup.getChildAt(realPos)).setChecked(true);
                }
            }
        });
    }

    public void setAdapter(List<AdInfo> list) {
        setAdapter(list, false);
    }

    public void setAdapter(List<AdInfo> list, boolean isHome) {
        adInfos = list;
        BannerAdapter adapter = new BannerAdapter(context, adInfos);
        viewPager.setAdapter(adapter);
        // Clicks reach this view's listener with the ad's list index, not the page position.
        adapter.setItemClickListener(this::dispatchItemClick);
        // The list must not be null, because its size sets the number of dots.
        updatePoints(list.size(), isHome);
    }

    public void setCanLoop(boolean loop) {
        this.loopEnabled = loop;
    }

    public void setFirstItemPos(int index) {
        // The index is a raw page position: the ad shown is index modulo the list size, and the
        // checked dot is index modulo the dot count.
        viewPager.setCurrentItem(index);
    }

    public void setFragmentAdapter() {
        // The context must be a FragmentActivity, or the cast throws. Call this before
        // setFragmentData.
        fragmentAdapter = new BannerFragmentStatePager((FragmentActivity) context);
        viewPager.setAdapter(fragmentAdapter);
    }

    public void setFragmentData(List<BaseFragment> list) {
        fragmentAdapter.setData(list);
        updatePoints(list.size(), false);
    }

    public void setOnItemChildClickListener(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    /**
     * Overrides the visibility that updatePoints chose. A later setAdapter or setFragmentData with
     * more than one item shows the dots again.
     */
    public void setPointViewVisible(boolean visible) {
        pointGroup.setVisibility(visible ? VISIBLE : GONE);
    }

    public void startTurning(long interval, int step) {
        // A step of 0 acts as a stop request and leaves the stored period and step as they were.
        if (step == 0) {
            stopTurning();
            return;
        }
        if (loopEnabled) {
            stopTurning();
            turnPeriod = interval;
            turnStep = step;
            // The first tick comes after 5 seconds, then one every interval seconds. The old timer
            // is disposed just above, so this method leaves one running. When loopEnabled is
            // false, nothing is stored or started.
            this.turnDisposable = Observable.interval(5, interval, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::onTick);
        }
    }

    public void stopTurning() {
        if (this.turnDisposable != null && !this.turnDisposable.isDisposed()) {
            this.turnDisposable.dispose();
        }
    }

    public ViewPager2Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager2Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }
}
