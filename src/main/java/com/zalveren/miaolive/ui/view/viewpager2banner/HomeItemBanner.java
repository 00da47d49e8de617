/*
 * Hosts a ViewPager2 that shows home photos or fragments and moves it forward one page at a time
 * on an RxJava timer. Ticks arrive off the main thread and are posted back to the view before the
 * page changes. Turning needs setCanLoop(true) and a startTurning call with a nonzero step. It
 * stops on detach and when the activity stops, and restarts with the stored period and step when
 * the activity starts or the view is attached again. The lifecycle observer is added once, on the
 * first attach, and only when the context is a ComponentActivity.
 */
package com.zalveren.miaolive.ui.view.viewpager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.app.ui.fragment.BaseFragment;
import com.tg.base.model.AdListphoto;
import com.zalveren.miaolive.R;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeItemBanner extends ConstraintLayout {
    //如果上下文已存在，表示@HomeItemBanner已添加到Window,无需重复设置
    private int attachedFlag = 0;

    private Context context;

    private BannerFragmentStatePager fragmentAdapter;
    private ViewPager2 viewPager;

    /**
     * Set only by setCanLoop. While false, startTurning, the lifecycle callbacks and re-attach
     * never start the timer.
     */
    private boolean loopEnabled;
    /**
     * Seconds between ticks, kept from the last startTurning that started a timer so that
     * lifecycle events can restart it.
     */
    private long turnPeriod;
    private int turnStep;
    private Disposable turnDisposable;

    private List<AdListphoto> adapterData;

    public HomeItemBanner(Context context) {
        this(context, null);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * Moves exactly one page per tick; turnStep only decides whether the timer runs at all.
     */
    private void slideToNext() {
        int currentItem = viewPager.getCurrentItem();
        viewPager.setCurrentItem(currentItem + 1);
    }

    private void onTick(Long time) throws Throwable {
        // The timer emits on a background scheduler thread, so the page change is posted to run on
        // the view's UI thread.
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
        ev.getAction();
        return false;
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }

    //当@HomeItemBanner添加到Window后，就让该控件监听上下文的开始/停止周期
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ComponentActivity activity = getActivityContext();
        if (activity != null) {
            if (attachedFlag == 0) {
                attachedFlag = 1;
                activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public void onStart(@NonNull LifecycleOwner owner) {
                        // Uses the last stored period and step, unless the banner has left its
                        // window. If startTurning was never called, turnStep is 0, so this only
                        // stops turning.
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
        // The inflated layout must contain view_pager_banner, which every other method here uses.
        // Swiping is turned off, so pages change only through the timer or setFirstItemPos.
        viewPager.setUserInputEnabled(false);
    }

    public void setAdapter(List<AdListphoto> list) {
        adapterData = list;
        HomeItemAdapter adapter = new HomeItemAdapter(context, adapterData);
        viewPager.setAdapter(adapter);
    }

    public void setCanLoop(boolean loop) {
        this.loopEnabled = loop;
    }

    public void setFirstItemPos(int index) {
        viewPager.setCurrentItem(index);
    }

    public void setFragmentAdapter() {
        // The context must be a FragmentActivity, or the cast throws. Call this before
        // setFragmentData, which uses the adapter created here.
        fragmentAdapter = new BannerFragmentStatePager((FragmentActivity) context);
        viewPager.setAdapter(fragmentAdapter);
    }

    public void setFragmentData(List<BaseFragment> list) {
        fragmentAdapter.setData(list);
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
            // The first tick comes after 3 seconds, then one every interval seconds. The previous
            // timer is disposed just above, so this method leaves one running. When loopEnabled is
            // false, nothing is stored or started.
            this.turnDisposable = Observable.interval(3, interval, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::onTick);
        }
    }

    public void stopTurning() {
        if (this.turnDisposable != null && !this.turnDisposable.isDisposed()) {
            this.turnDisposable.dispose();
        }
    }

    public void setPointViewVisible(boolean visible) {

    }

    public HomeItemBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeItemBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }
}
