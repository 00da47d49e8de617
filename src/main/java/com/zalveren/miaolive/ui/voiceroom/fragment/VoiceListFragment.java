/*
 * Lazily builds the voice tab page: on first load it puts two child list pages in a ViewPager with
 * matching tabs and starts watching connection state. Each time the connection reports true it
 * fetches party rank configs, shows the top entry's small picture for up to four of them, and
 * keeps the list so each avatar tap can open its config's link in WebActivity. rankConfigs is
 * shared between the fetch result and the click handler.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.LazyFragment;
import com.zalveren.miaolive.databinding.VoiceListFragmentBinding;
import com.zalveren.miaolive.model.PartyRankInfo;
import com.zalveren.miaolive.model.RankPartyConfig;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.adapter.HomePageAdapter;
import com.zalveren.miaolive.ui.view.StyleTabLayout;
import com.zalveren.miaolive.util.AppChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VoiceListFragment extends LazyFragment implements View.OnClickListener {

    private VoiceListFragmentBinding binding;
    /**
     * Starts empty so taps before the first successful fetch fail the size checks; each response
     * replaces it wholesale.
     */
    private List<RankPartyConfig> rankConfigs = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.voice_list_fragment, container, false);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onLazyLoad() {
        setupTabs();
        // Observed with this fragment as owner, so delivery follows its lifecycle; LiveData also
        // replays its current value, so an already-up connection triggers a fetch at once.
        AppHolder.getInstance().getConnectionLiveData().observe(this, this::onConnectionChanged);
    }

    private void setupTabs() {
        // 初始化轮播分类
        List<BaseFragment> fragments = new ArrayList<>();
        VoiceAnchorListFragment voiceAnchorListFragment = new VoiceAnchorListFragment();
        VoiceRoomListFragment voiceRoomListFragment = new VoiceRoomListFragment();
        fragments.add(voiceAnchorListFragment);
        fragments.add(voiceRoomListFragment);
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.voice_tab_anchor));
        titles.add(getString(R.string.voice_tab_room));

        // Fragments and titles are reversed together so each tab keeps its own page; on these
        // channels the room list comes first.
        if (AppChannel.isOverseasOrMoreIn()) {
            Collections.reverse(fragments);
            Collections.reverse(titles);
        }

        HomePageAdapter pagerAdapter = new HomePageAdapter(getChildFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(pagerAdapter);
        // The tabs exist only after setupWithViewPager, so initTabBg runs next with the page
        // count, two here, and index 0.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        ((StyleTabLayout) binding.tabLayout).initTabBg(fragments.size(), 0);
    }

    private void onConnectionChanged(Boolean connected) {
        // Only true triggers a fetch; losing the connection keeps the last avatars and configs.
        if (connected) {
            loadRankConfigs();
        }
    }

    private void loadRankConfigs() {
        // RxLife.toMain delivers results on the main thread and ends the request with the
        // fragment's lifecycle; errors are ignored, leaving previous avatars and rankConfigs in
        // place.
        LiveApi.getPartyRankConfig().to(RxLife.toMain(this)).subscribe(this::showRankAvatars, throwable -> { });
    }

    private void showRankAvatars(List rankConfigs) throws Throwable {
        this.rankConfigs = rankConfigs;
        // Each of the four slots fills only if that config exists and has at least one rank entry;
        // with three configs, avatar 4 keeps whatever it showed before.
        if (rankConfigs.size() > 0 && ((RankPartyConfig) rankConfigs.get(0)).getRankInfos().size() > 0) {
            binding.ivRankAvatar1.setImage(((PartyRankInfo) (((RankPartyConfig) rankConfigs.get(0)).getRankInfos().get(0))).getSmallpic());
        }
        if (rankConfigs.size() > 1 && ((RankPartyConfig) rankConfigs.get(1)).getRankInfos().size() > 0) {
            binding.ivRankAvatar2.setImage(((PartyRankInfo) (((RankPartyConfig) rankConfigs.get(1)).getRankInfos().get(0))).getSmallpic());
        }
        if (rankConfigs.size() > 2 && ((RankPartyConfig) rankConfigs.get(2)).getRankInfos().size() > 0) {
            binding.ivRankAvatar3.setImage(((PartyRankInfo) (((RankPartyConfig) rankConfigs.get(2)).getRankInfos().get(0))).getSmallpic());
        }
        if (rankConfigs.size() > 3 && ((RankPartyConfig) rankConfigs.get(3)).getRankInfos().size() > 0) {
            binding.ivRankAvatar4.setImage(((PartyRankInfo) (((RankPartyConfig) rankConfigs.get(3)).getRankInfos().get(0))).getSmallpic());
        }
    }

    @Override
    public void onClick(View v) {
        // Each avatar opens the link of the config at its own index, and the size check makes a
        // short or empty list ignore the tap.
        switch (v.getId()) {
            case R.id.ivRankAvatar1:
                if (rankConfigs.size() > 0) {
                    WebActivity.startIntent(getActivity(), rankConfigs.get(0).getLinkUrl());
                }
                break;
            case R.id.ivRankAvatar2:
                if (rankConfigs.size() > 1) {
                    WebActivity.startIntent(getActivity(), rankConfigs.get(1).getLinkUrl());
                }
                break;
            case R.id.ivRankAvatar3:
                if (rankConfigs.size() > 2) {
                    WebActivity.startIntent(getActivity(), rankConfigs.get(2).getLinkUrl());
                }
                break;
            case R.id.ivRankAvatar4:
                if (rankConfigs.size() > 3) {
                    WebActivity.startIntent(getActivity(), rankConfigs.get(3).getLinkUrl());
                }
                break;
        }
    }
}
