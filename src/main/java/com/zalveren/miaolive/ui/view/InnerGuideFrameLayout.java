package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zalveren.miaolive.util.DensityUtil;

/**
 * The frame of a new-user guide page (R.id.frame_layout in the guide views of
 * GuideSequenceFragment): it outlines the room view the guide step is about, drawn at that view's
 * place on screen below the status bar.
 */
public class InnerGuideFrameLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF targetRect = new RectF();
    private boolean hasTarget;

    public InnerGuideFrameLayout(Context context) {
        this(context, null);
    }

    public InnerGuideFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(DensityUtil.dp2px(2));
    }

    /**
     * Outlines target. Its screen position is taken less the status bar height, the top of this
     * full-screen guide.
     */
    public void setTargetView(View target, int statusBarHeight) {
        if (target == null) {
            hasTarget = false;
            invalidate();
            return;
        }
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        float left = location[0];
        float top = location[1] - statusBarHeight;
        targetRect.set(left, top, left + target.getWidth(), top + target.getHeight());
        hasTarget = true;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (hasTarget) {
            float radius = DensityUtil.dp2px(6);
            canvas.drawRoundRect(targetRect, radius, radius, paint);
        }
    }
}
