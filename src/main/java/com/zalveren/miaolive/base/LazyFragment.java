package com.zalveren.miaolive.base;

import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.fragment.BaseFragment;

/**
 * Tab fragment that loads its content the first time it is shown rather than when it is
 * created: on the first onResume while not hidden (or the first show after being hidden), it
 * calls {@link #onFirstVisible()} and then the lazy-load hook. The hook goes by several names in
 * the subclasses (onLazyLoad, lazyInit, lazyLoad); they are one hook, each handing over to the
 * next by default.
 */
public abstract class LazyFragment extends BaseFragment {

    private boolean firstLoad = true;

    /**
     * True until the lazy load has run.
     */
    public boolean isFirstLoad() {
        return firstLoad;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            dispatchLazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            dispatchLazyLoad();
        }
    }

    /**
     * The view is recreated without its content, so the next showing loads again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        firstLoad = true;
    }

    private void dispatchLazyLoad() {
        if (!firstLoad) {
            return;
        }
        firstLoad = false;
        onFirstVisible();
        onLazyLoad();
    }

    public void onFirstVisible() {
    }

    public void onLazyLoad() {
        lazyInit();
    }

    public void lazyInit() {
        lazyLoad();
    }

    public void lazyLoad() {
    }

    protected void scrollListToTop(RecyclerView recyclerView) {
        scrollToTop(recyclerView);
    }
}
