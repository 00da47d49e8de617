/*
 * Feeds queued barrage data into three lanes taken from its inflated layout. addBarrage appends to
 * a first-in, first-out queue and calls showNextBarrage, which asks pickLane for a lane that is
 * ready now. If one is ready, the head item is shown there, and the loop repeats while items
 * remain and no timer is pending. When every lane is still busy, pickLane starts a single Rx timer
 * for the shortest wait, and onDelayElapsed clears it and retries. The disposables container
 * doubles as the pending-timer flag, so at most one timer runs at a time.
 */
package com.zalveren.miaolive.ui.view.homeBarrage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.DefaultLifecycleObserver;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.ViewHomeBarrageControlBinding;
import com.zalveren.miaolive.model.HomeBarrageData;
import com.zalveren.miaolive.util.CommonUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeBarrageControlLayout extends LinearLayout {

    private Context context;
    ArrayList<BarrageRelayout> views;

    private CompositeDisposable disposables = new CompositeDisposable();

    //缓存池
    private List<HomeBarrageData> pendingBarrages = new LinkedList<>();

    ViewHomeBarrageControlBinding binding;

    /*
     *
     * 处理弹幕逻辑
     * 判断是否能加载,判断弹幕加载多需要时间
     *
     * */

    private BarrageRelayout pickLane(BarrageRelayout lane,BarrageRelayout lane2,BarrageRelayout lane3){

        // An empty lane is used at once, with the lanes checked in order.
        if (lane.getChildCount()==0){
            return lane;
        }
        if (lane2.getChildCount()==0){
            return lane2;
        }
        if (lane3.getChildCount()==0){
            return  lane3;
        }

        int nextTime=lane.getNextTime();
        int nextTime2=lane2.getNextTime();
        int nextTime3=lane3.getNextTime();

        int delay=nextTime;
        BarrageRelayout choose=lane;

        // Picks the smallest wait. lane1 is kept unless another lane is strictly shorter; then the
        // shorter of lane2 and lane3 wins, with ties going to lane2. For example, waits of 3, 1
        // and 2 pick lane2 with a wait of 1.
        if (delay>nextTime2||delay>nextTime3){
            if (nextTime2>nextTime3){
                delay=nextTime3;
                choose=lane3;
            }else {
                delay=nextTime2;
                choose=lane2;
            }
        }

        // A positive wait schedules a retry and returns null. Zero or a negative wait means the
        // chosen lane's newest item has fully entered, so that lane can take the next item now.
        if (delay>0){
            delay(delay);
            choose=null;
        }
        return choose;
    }

    private void onDelayElapsed(Long aLong) throws Throwable {
        // Clearing disposes the finished timer and empties the container, which lets delay
        // schedule again and lets showNextBarrage keep looping.
        disposables.clear();
        showNextBarrage();
    }

    private void showNextBarrage(){
        BarrageRelayout barrageRelayout = pickLane(binding.lane1, binding.lane2, binding.lane3);
        if (barrageRelayout!=null){
            HomeBarrageData nextBarrage = getNextBarrage();
            if (nextBarrage != null) {
                barrageRelayout.showBarrage(nextBarrage);
                // Keeps draining the queue while no timer is pending; each pass either shows one
                // more item or schedules a timer, which ends the recursion.
                if (disposables.size()==0&&pendingBarrages.size()!=0){
                    showNextBarrage();
                }

            }
        }
    }

    private ComponentActivity getActivityContext(){
        Context context = this.context;
        // this.context is set only by the two-argument constructor, which the one-argument
        // constructor also calls; a view built directly with the three-argument constructor
        // therefore returns null here.
        if (context == null){
            return null;
        }
        if (context instanceof ComponentActivity){
            return (ComponentActivity) context;
        }
        return null;
    }

    private HomeBarrageData getNextBarrage(){
        if (CommonUtil.isListEmpty(pendingBarrages)){
            return null;
        }
        return pendingBarrages.remove(0);
    }

    //测试代码
    public void testDelay() {

    }

    public void addBarrage(HomeBarrageData homeBarrage){
        pendingBarrages.add(homeBarrage);
        showNextBarrage();
    }

    //延迟指定秒数后再尝试显示下一条弹幕
    public void delay(int delayed){
        // A pending timer means a retry is already coming, so no second timer is started.
        if (disposables.size()>0){
            return;
        }
        // The timer counts on Rx's default computation scheduler, then switches to the main thread
        // so that the lane and view work in onDelayElapsed runs on the UI thread.
        Disposable disposable = Observable.timer(delayed, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onDelayElapsed);
        disposables.add(disposable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Items queued while the view was detached start showing once it is attached again.
        if (!pendingBarrages.isEmpty()){
            showNextBarrage();
        }
        ComponentActivity context = getActivityContext();
        if (context!=null){
            context.getLifecycle().addObserver(new DefaultLifecycleObserver() {});
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposes any pending timer so no retry runs after detach; queued items are kept.
        disposables.clear();
        super.onDetachedFromWindow();
    }

    public HomeBarrageControlLayout(Context context) {
        this(context,null);
    }

    public HomeBarrageControlLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
        this.context=context;
    }

    public HomeBarrageControlLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        views=new ArrayList<>();
        // The layout is inflated without attaching, then added as the single child that holds the
        // lanes.
        binding= DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_home_barrage_control, this, false);
        addView(binding.getRoot());
        initialize();
    }

    private void initialize() {
    }

}
