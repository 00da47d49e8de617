package com.zalveren.miaolive.ui.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Moves a point along a quadratic Bezier curve from the start value to the end point, bent
 * towards the control point.
 */
public class PointEvaluator implements TypeEvaluator<PointF> {

    private final PointF controlPoint;
    private final PointF endPoint;

    public PointEvaluator(PointF controlPoint, PointF endPoint) {
        this.controlPoint = controlPoint;
        this.endPoint = endPoint;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        PointF end = endPoint != null ? endPoint : endValue;
        float u = 1 - t;
        float x = u * u * startValue.x + 2 * t * u * controlPoint.x + t * t * end.x;
        float y = u * u * startValue.y + 2 * t * u * controlPoint.y + t * t * end.y;
        return new PointF(x, y);
    }
}
