package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Content area of a list page that can show a loading indicator before the first data arrives:
 * setPreLoad(true) shows it, and it goes away with setPreLoad(false) or as soon as the page sets
 * the layout's visibility (the pages do that when their first result comes in).
 */
public class PreLoadLayout extends FrameLayout {

    private ProgressBar progressBar;

    public PreLoadLayout(Context context) {
        super(context);
    }

    public PreLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPreLoad(boolean preLoad) {
        if (preLoad) {
            if (progressBar == null) {
                progressBar = new ProgressBar(getContext());
                addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
        } else if (progressBar != null) {
            removeView(progressBar);
            progressBar = null;
        }
    }

    public boolean isPreLoad() {
        return progressBar != null;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (progressBar != null) {
            setPreLoad(false);
        }
    }
}
