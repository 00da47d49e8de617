/*
 * Holds a list of fragments for ViewPager2 and hands back the same instances rather than creating
 * new ones. Item ids come from each fragment's identity hash, so after setData the adapter can
 * tell which pages still exist and which kept fragments belong to no page any more.
 */
package com.zalveren.miaolive.ui.view.viewpager2banner;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.app.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a banner that are fragments. setData replaces the pages; each page keeps its
 * identity (the fragment instance) so ViewPager2 can restore it.
 */
public class BannerFragmentStatePager extends FragmentStateAdapter {

    private final List<BaseFragment> fragments = new ArrayList<>();

    public BannerFragmentStatePager(@NonNull FragmentActivity activity) {
        super(activity);
    }

    public void setData(List<BaseFragment> list) {
        fragments.clear();
        if (list != null) {
            fragments.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // An identity-based id does not depend on position, so a fragment that moves to another
        // index keeps its id.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        // Linear scan over the current list; an id of a fragment removed by setData is not found
        // here.
        for (BaseFragment fragment : fragments) {
            if (System.identityHashCode(fragment) == itemId) {
                return true;
            }
        }
        return false;
    }
}
