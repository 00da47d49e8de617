package com.zalveren.miaolive.ui.view;

/**
 * {@link SpaceItemDecoration} under the name some lists use; without an argument the gap is 5dp.
 */
public class SpacingItemDecoration extends SpaceItemDecoration {

    public SpacingItemDecoration() {
        super(5);
    }

    public SpacingItemDecoration(int spaceDp) {
        super(spaceDp);
    }
}
