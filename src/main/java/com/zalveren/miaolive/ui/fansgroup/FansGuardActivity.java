/*
 * Shows the user's fans-group and guard lists as two tabbed pages in a view pager. A menu item
 * swaps between two pairs of pages: the groups the user joined with the anchors the user guards,
 * and the user's own fans group with the users who guard the user. Each swap flips showJoined,
 * then refreshPages rebuilds the fragment list and the adapter. The guard count is fetched once at
 * start and written into the second joined-mode title, which begins at zero.
 */
package com.zalveren.miaolive.ui.fansgroup;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.app.ui.activity.TitleConfig;
import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.ActivityFansGuardBinding;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.BaseActivity;
import com.zalveren.miaolive.ui.activity.MeGuardActivity;
import com.zalveren.miaolive.ui.adapter.FragmentPageAdapter;
import com.zalveren.miaolive.ui.fragment.guard.GuardMeFragment;
import com.zalveren.miaolive.ui.fragment.guard.MeGuardFragment;

import java.util.ArrayList;
import java.util.List;

public class FansGuardActivity extends BaseActivity {

    private ActivityFansGuardBinding binding;

    /**
     * Reused across swaps: refreshPages clears it and adds the two fragments of the current mode,
     * so it holds exactly two pages after each refresh.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] joinedTitles;
    private String[] myTitles;
    private FragmentPageAdapter pagerAdapter;

    /**
     * True selects the joined pages with joinedTitles, and false selects the user's own fans group
     * with myTitles. It starts in joined mode.
     */
    private boolean showJoined = true;

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.fans_my);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityFansGuardBinding) bindingInflate(R.layout.activity_fans_guard);

        // The second title is formatted with a count of 0 until loadGuardCount replaces it.
        joinedTitles = new String[]{getString(R.string.joined_fans), getString(R.string.my_guard, 0)};
        myTitles = new String[]{getString(R.string.fans_member), getString(R.string.my_fans)};

        initView();
        loadGuardCount();
    }

    /** The "I guard (n)" tab counts the anchors the user guards, as MeGuardActivity does. */
    private void loadGuardCount() {
        // Errors are ignored, so the title keeps the count of 0.
        addDisposable(LiveApi.getGuardList(User.get().getIdx(), MeGuardActivity.ME_GUARD_TYPE)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    if (result.getData() != null) {
                        // The joined-mode adapter was given this same array, so the title is
                        // changed in place and the tab strip is redrawn. If the user is in the
                        // other mode, the new value stays in the array for the next swap back.
                        joinedTitles[1] = getString(R.string.my_guard, result.getData().getMyGuardNum());
                        binding.tabLayout.notifyDataSetChanged();
                    }
                }, throwable -> {
                }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.unused_frames, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_id_shelved_frames) {
            showJoined = !showJoined;
            refreshPages();
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // At a star level of zero or less, the first item of the inflated menu is hidden. At any
        // higher level it stays visible.
        if (User.get().getStarAnchor().getStarLevel() <= 0) {
            MenuItem menuItem = menu.getItem(0);
            menuItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    private void initView() {
        refreshPages();
    }

    private void refreshPages() {
        fragments.clear();

        String[] pageTitles;
        if (showJoined) {
            pageTitles = joinedTitles;
            fragments.add(new FansGroupJoinedFragment());
            fragments.add(new MeGuardFragment());
        } else {
            pageTitles = myTitles;
            fragments.add(FansGroupMyFragment.newInstance(User.get().getIdx()));
            fragments.add(new GuardMeFragment());
        }
        // Example: joined mode gives item ids 0 and 1. The other mode gives 2 and 3, because the
        // list already holds two fragments at this point.
        final int firstItemId = showJoined ? 0 : fragments.size();
        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments, pageTitles) {
            @Override
            public long getItemId(int position) {
                // the two modes' pages are different items, so the pager does not find the other
                // mode's fragments again by their tags
                return firstItemId + position;
            }
        };
        // A new adapter is set on every refresh, and the tab strip is bound again so it follows
        // the current pages.
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setViewPager(binding.viewPager);
    }
}
