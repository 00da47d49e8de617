package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.base.LazyFragment;

/**
 * Base of the follow tabs: lazily loaded, refreshed on demand, and scrolled back to the top
 * when their home tab is tapped again. "Scroll to top" goes by two names in the subclasses
 * (scrollToTop, backToTop); scrollToTop hands over to backToTop by default.
 */
public abstract class BaseFollowFragment extends LazyFragment {

    /**
     * Reloads the list from its first page.
     */
    public void refreshData() {
    }

    public void scrollToTop() {
        backToTop();
    }

    public void backToTop() {
    }

    @Override
    public void onTabReselected() {
        scrollToTop();
    }
}
