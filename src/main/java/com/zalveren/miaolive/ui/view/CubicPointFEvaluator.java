/*
 * Computes points on a cubic Bezier curve for Android property animations. The two control points
 * are fixed at construction, and the animator supplies the fraction, start and end on each frame.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class CubicPointFEvaluator implements TypeEvaluator<PointF> {

	private PointF controlPoint1;
	private PointF controlPoint2;

	public CubicPointFEvaluator(PointF controlPoint1, PointF controlPoint2) {
		this.controlPoint1 = controlPoint1;
		this.controlPoint2 = controlPoint2;
	}

	@Override
	public PointF evaluate(float t, PointF startPointF, PointF endPointF) {
		// At t = 0.5 the four weights are 1/8, 3/8, 3/8 and 1/8, so the middle control points
		// dominate.
		float oneMinusT = (1 - t);
		PointF point = new PointF();
		point.x = oneMinusT * oneMinusT * oneMinusT * (startPointF.x) +
				3 * oneMinusT * oneMinusT * t * (controlPoint1.x) +
				3 * oneMinusT * t * t * (controlPoint2.x) +
				t * t * t * (endPointF.x);
		point.y = oneMinusT * oneMinusT * oneMinusT * (startPointF.y) +
				3 * oneMinusT * oneMinusT * t * (controlPoint1.y) +
				3 * oneMinusT * t * t * (controlPoint2.y) +
				t * t * t * (endPointF.y);
		return point;
	}

}
