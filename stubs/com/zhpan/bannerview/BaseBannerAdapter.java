// Stand-in for the zhpan BannerViewPager library (not served by Maven Central; the bind call keeps its obfuscated name d): a ViewPager2 carousel; only the members the program calls.
package com.zhpan.bannerview;

/** Pages of a banner: the layout of a page and how one item is bound to it. */
public abstract class BaseBannerAdapter<T> {
    public abstract int getLayoutId(int viewType);

    /** Binds data (page position of pageSize pages) to the holder's view: the library's bindData. */
    protected abstract void d(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public int getViewType(int position) {
        return 0;
    }

    void bind(BaseViewHolder<T> holder, T data, int position, int pageSize) {
        d(holder, data, position, pageSize);
    }
}
