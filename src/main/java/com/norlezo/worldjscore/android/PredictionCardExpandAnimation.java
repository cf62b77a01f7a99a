/*
 * Animates a view's height linearly from a start height by a fixed change. It writes the layout
 * height on every frame and requests a layout so that parent views reposition around it.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class PredictionCardExpandAnimation extends Animation {
	
	
	public PredictionCardExpandAnimation(PredictionCardActivity activity, View mAnimatedView, int mViewHeight, int mMarginStart) {
	    this.activity =activity;
		this.targetView = mAnimatedView;
	    this.heightChange = mViewHeight;
	    this.startHeight = mMarginStart;
	}
	
	@Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The height grows from startHeight by heightChange scaled by progress. For example, start
        // 100, change 200 and progress 0.5 give 200. A negative change shrinks the view.
        int newHeight = (int) (startHeight + heightChange * interpolatedTime);
        this.targetView.getLayoutParams().height = newHeight;
        this.targetView.requestLayout();
    }
	
	@Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }
	
	/**
	 * Returning true tells the animation framework that the bounds change during the run.
	 */
	@Override
    public boolean willChangeBounds() {
        return true;
    }
	 private View targetView;
	 final PredictionCardActivity activity;
	 private final int heightChange;
	 private int startHeight;

}
