/*
 * Shows two tabs, the guards the user has and the user's guards, with their counts in the tab
 * titles. onCreate builds both fragments and titles with a count of 0, then requests the guard
 * list. On success updateGuardCounts rewrites the titles, and doFinally then builds the pager on
 * success or error, so the tabs appear even when the request fails, with zero counts. The titles
 * must be final before setupViewPager reads them, which is why both callbacks run on the main
 * thread in that order.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.ActivityMeGuardBinding;
import com.zalveren.miaolive.model.GuardListResult;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.FragmentPageAdapter;
import com.zalveren.miaolive.ui.fragment.guard.GuardMeFragment;
import com.zalveren.miaolive.ui.fragment.guard.MeGuardFragment;
import com.zalveren.miaolive.util.ResourceIcons;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class MeGuardActivity extends BaseActivity {
    /**
     * ME_GUARD_TYPE is the type sent with the guard-list request here.
     */
    public static final int ME_GUARD_TYPE = 1;
    public static final int GUARD_ME_TYPE = 2;
    public static final int GUARD_STAR_TYPE = 3;

    public static final int SILVER_LEVEL = 1;
    public static final int GOLD_LEVEL = 2;
    public static final int EXTREME_LEVEL = 30;

    private ActivityMeGuardBinding binding;
    private FragmentPageAdapter pageAdapter;
    private List<BaseFragment> fragments;

    /**
     * Start as count-0 titles and are replaced only by a successful response that has data.
     */
    private String myGuardTitle;
    private String guardMeTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityMeGuardBinding) bindingInflate(R.layout.activity_me_guard);

        setTitle(R.string.guard_me);

        myGuardTitle = getString(R.string.my_guard, 0);
        guardMeTitle = getString(R.string.guard_me_num, 0);
        initView();
        loadGuardList();
    }

    private void loadGuardList() {
        addDisposable(LiveApi.getGuardList(User.get().getIdx(), ME_GUARD_TYPE)
                // on the main thread, so that the counts are in the titles before doFinally
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onGuardListFinished)
                .to(RxLife.to(this))
                .subscribe(this::updateGuardCounts, MeGuardActivity::onGuardListError));
    }

    private void onGuardListFinished() throws Throwable {
        setupViewPager(myGuardTitle, guardMeTitle);
    }

    /**
     * If the response has no data, both titles keep their zero counts. The guard-me count is shown
     * only for a star anchor with starLevel above 0. Example: starLevel 0 and guardMeNum 5 still
     * give a title with 0.
     */
    private void updateGuardCounts(GuardListResult result) throws Throwable {
        if (result.getData() != null) {
            int guardMeNum;
            if (User.get().getStarAnchor() != null && User.get().getStarAnchor().getStarLevel() > 0) {
                guardMeNum = result.getData().getGuardMeNum();
            } else {
                guardMeNum = 0;
            }
            myGuardTitle = getString(R.string.my_guard, result.getData().getMyGuardNum());
            guardMeTitle = getString(R.string.guard_me_num, guardMeNum);
        }
    }

    /**
     * The order of this list sets the tab order and must match the titles array order in
     * setupViewPager.
     */
    private void initView() {
        MeGuardFragment myGuardFragment = new MeGuardFragment();
        GuardMeFragment guardMeFragment = new GuardMeFragment();
        fragments = new ArrayList<>();
        fragments.add(myGuardFragment);
        fragments.add(guardMeFragment);
    }

    /**
     * The adapter is created only when the request finishes, so the pager stays empty until then.
     */
    private void setupViewPager(String myGuard, String guardMe) {
        pageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments, new String[]{myGuard, guardMe});
        pageAdapter.setIconNames(ResourceIcons.getBlankIconNames());
        binding.viewPager.setAdapter(pageAdapter);
        binding.tabLayout.setViewPager(binding.viewPager);
    }

    /**
     * Errors are ignored; doFinally still sets up the pager with the default titles.
     */
    static boolean onGuardListError(Throwable throwable) throws Exception {
        return false;
    }
}
