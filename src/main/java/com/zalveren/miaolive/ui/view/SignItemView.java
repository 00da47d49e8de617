/*
 * Draws one day cell of a sign-in row: setDay picks the label for days 1 to 6, setMaxCoin fills
 * the reward text, and setState moves the cell between plain, today's spinning highlight and
 * claimed. setState ignores a repeat of the current state, and state 0 changes no views, so a cell
 * already highlighted or claimed stays that way.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.util.DensityUtil;

public class SignItemView extends RelativeLayout {

    private RelativeLayout container;
    private TextView dayText;//第几天
    private ImageView rotateIcon;//旋转背景
    private TextView maxCoinText;//最大狗粮
    private LinearLayout alreadyGetLayout;
    /**
     * Kept so stopRotate can cancel the spin started by startRotate; null until state 1 is first
     * set.
     */
    private ObjectAnimator rotateAnimator;
    private Context context;

    /**
     * 0 plain, 1 today's item, 2 already claimed; only setState changes it.
     */
    private int state = 0;//状态

    public SignItemView(Context context) {
        this(context, null);
    }

    public SignItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SignItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_sign_item, this);
        container = view.findViewById(R.id.container);
        dayText = view.findViewById(R.id.tv_day);
        rotateIcon = view.findViewById(R.id.im_rotate);
        maxCoinText = view.findViewById(R.id.tv_max_coin);
        alreadyGetLayout = view.findViewById(R.id.ll_already_get);
    }

    /**
     * 开始动画
     */
    private void startRotate() {
        rotateIcon.setVisibility(VISIBLE);//这里控制图标的显示与否
        rotateAnimator = ObjectAnimator.ofFloat(rotateIcon, "Rotation", 0f, 360f);
        // One turn every 2000 ms, linear and repeated forever, gives a steady spin until
        // stopRotate cancels it.
        rotateAnimator.setDuration(2000).setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.start();
    }

    /**
     * 停止旋转动画
     */
    public void stopRotate() {
        // Cancelling leaves the icon visible at whatever angle it reached.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
    }

    /**
     * 设置第几天
     */
    public void setDay(int day) {
        // Values outside 1 to 6 leave the previous label.
        switch (day) {
            case 1:
                dayText.setText(R.string.first_day);
                break;
            case 2:
                dayText.setText(R.string.second_day);
                break;
            case 3:
                dayText.setText(R.string.third_day);
                break;
            case 4:
                dayText.setText(R.string.four_day);
                break;
            case 5:
                dayText.setText(R.string.five_day);
                break;
            case 6:
                dayText.setText(R.string.six_day);
                break;
        }
    }

    /**
     * 设置状态
     */
    public void setState(int state) {
        if (this.state == state)
            return;
        switch (state) {
            case 0:
                break;
            case 1://当天签到道具
                applyPadding();
                startRotate();
                break;
            case 2://已经获得的道具
                // Coming from state 1 the padding and icon are already in place; from 0 they are
                // set here, with the icon shown but not spinning.
                if (this.state != 1) {
                    applyPadding();
                    rotateIcon.setVisibility(VISIBLE);//这里控制图标的显示与否
                }
                alreadyGetLayout.setVisibility(VISIBLE);
                stopRotate();
                break;
        }
        this.state = state;
    }

    /**
     * 设置最大狗粮
     */
    public void setMaxCoin(int maxCoin) {
        maxCoinText.setText(getResources().getString(R.string.max_coin, maxCoin));
    }

    /**
     * 设置可以签到的状态
     */
    private void applyPadding() {
        // One dp, converted to pixels by DensityUtil, pads all four sides of the container.
        int padding = DensityUtil.dip2px(context,1);
        container.setPadding(padding, padding, padding, padding);
    }

}
