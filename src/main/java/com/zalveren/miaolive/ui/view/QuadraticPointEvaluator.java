/*
 * Computes integer points on a quadratic Bezier curve for Android property animations, with the
 * single control point fixed at construction.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.TypeEvaluator;
import android.graphics.Point;

public class QuadraticPointEvaluator implements TypeEvaluator<Point> {
    private Point controlPoint;

    public QuadraticPointEvaluator(Point controlPoint){
        this.controlPoint = controlPoint;
    }

    @Override
    public Point evaluate(float fraction, Point startValue, Point endValue) {
        // The int cast truncates toward zero, so 10.9 becomes 10 and -0.5 becomes 0.
        int x = (int) ((1 - fraction) * (1 - fraction) * startValue.x +
                2 * fraction * (1 - fraction) * controlPoint.x + fraction * fraction * endValue.x);
        int y = (int) ((1 - fraction) * (1 - fraction) * startValue.y +
                2 * fraction * (1 - fraction) * controlPoint.y + fraction * fraction * endValue.y);
        return new Point(x, y);
    }
}
