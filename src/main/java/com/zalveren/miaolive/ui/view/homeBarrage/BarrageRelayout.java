/*
 * Runs one barrage lane. Each shown item is inflated as a HomeBarrage, added to this layout and
 * slid by translationX from the lane's right edge until it is fully past the left edge, at a
 * constant speed. The item is removed when its animation ends. Running animators are kept in list
 * so that detaching can cancel them all and clear the lane. getNextTime tells the controller how
 * many seconds the newest item still needs to fully enter, which the controller uses to space
 * items.
 */
package com.zalveren.miaolive.ui.view.homeBarrage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tg.base.view.CircleImageView;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.HomeBarrageData;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.ArrayList;

public class BarrageRelayout extends RelativeLayout {

    /**
     * Set on detach so that end callbacks fired by cancelling do not remove views or edit list
     * while it is being iterated.
     */
    private boolean released;

    private final int laneCount = 10;
    private float width;
    /**
     * Pixels per second; the constructor sets its value.
     */
    private float speed;
    ArrayList<ObjectAnimator> list;

    private void setWidthAndAnimate(HomeBarrage homeBarrage){
        width=getWidth();
        animateBarrage(homeBarrage);
    }

    private void animateBarrage(HomeBarrage homeBarrage) {
        // Duration in ms is the whole travel distance divided by speed; for example, width 1080,
        // content 300 and speed 47 give 1380/47*1000 ≈ 29362 ms.
        float timesecond=(width+getContentWidth(homeBarrage))/speed*1000;
        ObjectAnimator animator=new ObjectAnimator();
        animator.setDuration((long) timesecond);
        animator.setPropertyName("translationX");
        animator.setInterpolator(new LinearInterpolator());
        animator.setTarget(homeBarrage);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (!released){
                    removeView(homeBarrage);
                    list.remove(animator);
                }
            }
        });
        list.add(animator);
        // Ending at minus the content width puts the item's right edge just past the lane's left
        // edge.
        float endX=-getContentWidth(homeBarrage);
        animator.setFloatValues(width, endX);
        animator.start();
    }

    //测量弹幕层的宽度
    public float getContentWidth(HomeBarrage view){
        TextView textView=view.findViewById(R.id.tv_content);
        Paint p=textView.getPaint();
        CharSequence text=textView.getText();
        float length;
        // The width is the measured text width, truncated to an int, plus a fixed 30dp for the
        // rest of the item; empty text counts as 30dp alone.
        if (TextUtils.isEmpty(text)){
            length=DensityUtil.dp2px(30f);
        }else {
            int textLength=(int)p.measureText(text.toString());
            int bgLength = DensityUtil.dp2px(30f);
            length = textLength+bgLength;
        }
        return length;
    }

    //取得布局宽度后开始弹幕动画,宽度未就绪时延后到布局完成
    public void getMyWidth(HomeBarrage view) {

        // The width is cached from the first non-zero layout width. If layout has not run yet, the
        // start is posted to run later on the UI thread and reads the width again at that point.
        if (width==0){
            width=getWidth();
        }
        if (width==0){
            post(()-> setWidthAndAnimate(view));
        }else {
            animateBarrage(view);
        }
    }

    //next children appear time
    public int getNextTime() {
        int length = 0;
        int length2 = getChildCount();
        if (length2 > 0) {
            View nextView = getChildAt(length2 - 1);
            if (nextView instanceof HomeBarrage) {
                // The newest item's right edge minus the lane width is the part still off screen;
                // dividing by speed and rounding up gives seconds. For example, x 1000, content
                // 300, width 1080 and speed 47 give 220/47 = 4.68, which rounds to 5. Zero or a
                // negative value means the item is already fully visible.
                length2= (int) Math.ceil((nextView.getX()+ getContentWidth((HomeBarrage) nextView)- width) / speed);
                length = length2;
            }
        }
        return length;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        released=false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        released=true;
        // Cancelling triggers each end callback, which skips its cleanup because released is
        // already true.
        for (ObjectAnimator it : list) {
            it.cancel();
        }
        list.clear();
        removeAllViews();
    }
    public void showBarrage(HomeBarrageData homeBarrageData){

        // The layout's root must be a HomeBarrage and its image view a CircleImageView, otherwise
        // these casts fail.
        HomeBarrage homeBarrage = (HomeBarrage) View.inflate(getContext(), R.layout.layout_home_barrage, null);

        PhotoView ivThumb=(CircleImageView) homeBarrage.findViewById(R.id.img_pic);
        TextView tvContent=homeBarrage.findViewById(R.id.tv_content);
        ivThumb.setImage(homeBarrageData.getSzPhoto());
        tvContent.setText(homeBarrageData.getContent());
        addView(homeBarrage);
        getMyWidth(homeBarrage);

    }

    public BarrageRelayout(Context context) {
        this(context,null);
    }

    public BarrageRelayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BarrageRelayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        width=0;
        list=new ArrayList<>();
        // dp2px(158f)/laneCount is integer division done before widening to float, so 474/10 gives
        // 47.
        speed=DensityUtil.dp2px(158f)/laneCount;
    }

}
