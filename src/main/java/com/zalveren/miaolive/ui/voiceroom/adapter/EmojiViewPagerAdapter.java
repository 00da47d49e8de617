/*
 * Shows views built beforehand as pages; the adapter only attaches and detaches them, and each
 * page's key object is the view itself.
 */
package com.zalveren.miaolive.ui.voiceroom.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** Pages of the emoji picker (EmojiDialogFragment): one ready-made grid view a page. */
public class EmojiViewPagerAdapter extends PagerAdapter {

    private final List<? extends View> pages;

    public EmojiViewPagerAdapter(List<? extends View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = pages.get(position);
        // A page that still has a parent is not added again, because addView throws for a view
        // that already has one.
        if (page.getParent() == null) {
            container.addView(page);
        }
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view stays in the list, so it can be attached again when its page comes back.
        container.removeView((View) object);
    }
}
