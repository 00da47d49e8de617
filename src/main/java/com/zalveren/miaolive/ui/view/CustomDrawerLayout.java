/*
 * DrawerLayout that asks its ancestors to stop intercepting touch events as soon as a drawer
 * starts being dragged, so an enclosing parent cannot take over the drag gesture.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import androidx.drawerlayout.widget.DrawerLayout;
import android.util.AttributeSet;

public class CustomDrawerLayout extends DrawerLayout {

    /**
     * The shorter constructors chain to the three-argument one, so the drawer listener is added
     * once whichever constructor is used.
     */
    public CustomDrawerLayout(Context context) {
        this(context, null);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                // keep parents from intercepting touches while the drawer is dragged
                if (newState == STATE_DRAGGING) {
                    CustomDrawerLayout.this.requestDisallowInterceptTouchEvent(true);
                }
            }
        });
    }
}
