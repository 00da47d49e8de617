/*
 * Hands a fixed list of fragments and their titles to a ViewPager. The page count is the fragment
 * count, and titles are read at the same position, so the titles list needs at least that many
 * entries. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed.
 */
package com.zalveren.miaolive.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.app.ui.fragment.BaseFragment

class HomePageAdapter(
    fm: FragmentManager,
    fragmentList: List<BaseFragment>,
    mTitles: List<String>
) : FragmentStatePagerAdapter(
    fm,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    private var fragmentManager: FragmentManager
    private var fragments: List<BaseFragment>
    private var titles: List<String>
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        // Returns the instance held in the list rather than creating a new one.
        return fragments.get(position)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles.get(position)
    }


    init {
        fragmentManager = fm
        fragments = fragmentList;
        titles = mTitles;
    }
}
