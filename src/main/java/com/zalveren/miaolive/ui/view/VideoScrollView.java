/*
 * ScrollView that tells one listener when the viewport reaches the bottom of its first child. A
 * counter of consecutive bottom positions makes the callback fire once per arrival.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Function:自定义ScrollView，实现监听滚动事件回调接口
 */
public class VideoScrollView extends ScrollView {

    private int bottomHits;
    private BottomListener listener;

    public VideoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        View view = getChildAt(0);
        // The bottom is reached when viewport height plus scroll equals the child height; this
        // needs a child at index 0.
        if (getHeight() + getScrollY() == view.getHeight()) {
            bottomHits++;
            // Only the first of consecutive scroll changes at the bottom notifies; moving away
            // resets the count.
            if (bottomHits == 1) {
                if (listener != null) {
                    listener.onScrollToBottom();
                }
            }
        } else {
            bottomHits = 0;
        }
    }

    public interface BottomListener {
        void onScrollToBottom();
    }

    public void setOnScrollToBottomLintener(BottomListener listener) {
        this.listener = listener;
    }
}
