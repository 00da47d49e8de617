/*
 * Shows an anchor's profile as a vertical list of rows. The rows live in `items`, which the
 * adapter made in onViewCreated shares. setUserInfo rebuilds those rows from a UserInfo, refreshes
 * the whole list, and then fetches the anchor's guards. If that fetch returns a non-empty list,
 * only row 1 is swapped in place. Taps reported by the adapter go through onItemAction to
 * openIronFans, which opens a WebActivity page. setUserInfo uses mAdapter, so it has to come after
 * onViewCreated.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.UserDetailFragmentBinding;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.UserInfoBean;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.adapter.AnchorDetailAdapter;
import com.zalveren.miaolive.ui.view.DividerItemDecoration;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.FormatUtil;

import java.util.ArrayList;
import java.util.List;

public class AnchorBaseInfoFragment extends BaseFragment {

    /**
     * Built in onViewCreated over the same `items` list, so row changes show only after a notify
     * call.
     */
    private AnchorDetailAdapter mAdapter;
    private UserInfo userInfo;
    private UserDetailFragmentBinding binding;
    /**
     * Row 0 is the profile header and row 1 is the fan row that showFanList replaces; the
     * remaining rows follow from buildItems.
     */
    private List<UserInfoBean> items = new ArrayList<>();


    /**
     * Only type 1 does anything; any other type is ignored. The anchor idx and show_type 2 travel
     * in a bundle, and web_type is set as a separate extra.
     */
    private void openIronFans(int type) {
        if (type == 1) {
            // Returns without opening anything while no profile with a user base has been set.
            if (userInfo == null || userInfo.getUserBase() == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("anchor_idx", userInfo.getUserBase().getUserIdx());
            bundle.putInt("show_type", 2);
            intent.putExtras(bundle);
            intent.putExtra("web_type", "web_iron_fans");
            startActivity(intent);
        }
    }

    /**
     * Expects userInfo and its user base to be set; setUserInfo calls this right after buildItems,
     * which needs the same. Results come back on the main thread and are tied to this fragment's
     * lifecycle.
     */
    private void loadFanList() {

        // Only replace the placeholder row when the list is not empty
        LiveApi.getMyGuards(userInfo.getUserBase().getUserIdx())
                .filter(list -> list.size() > 0)
                .to(RxLife.toMain(this))
                .subscribe(this::showFanList, throwable -> {
                    // Keep the placeholder row when the request fails
                });

    }

    /**
     * Requires at least two rows, which buildItems always adds. Only position 1 is notified, so
     * the other rows are not rebound.
     */
    private void showFanList(List fanList) {
        items.set(1, new UserInfoBean(8, getString(R.string.iron_fans), fanList));
        mAdapter.notifyItemChanged(1);
    }

    private void onItemAction(int type) {
        openIronFans(type);
    }

    /**
     * Row order: header, empty fan row, a type 6 row, IDX, gender, an optional family row,
     * consumption and cat food. That gives 7 rows, or 8 with a family. Appends only, so the caller
     * must clear first.
     */
    private void buildItems() {
        items.add(new UserInfoBean(userInfo));
        items.add(new UserInfoBean(8, getString(R.string.iron_fans), new ArrayList()));
        items.add(new UserInfoBean(6));
        items.add(new UserInfoBean(3, "IDX", String.valueOf(userInfo.getUserBase().getUserIdx())));
        // Gender 1 picks the second label; any other value, such as 0 or 2, picks the first.
        String[] sexLabels = getResources().getStringArray(R.array.sexs);
        items.add(new UserInfoBean(3, getString(R.string.gender_title), userInfo.getUserBase().getGender() == 1
                ? sexLabels[1]
                : sexLabels[0]));

        // The family row is added only when the name is non-empty, which shifts the later rows by
        // one but never touches index 1.
        if (CommonUtil.isNotEmpty(userInfo.getFamilyInfo().getFamilyName())) {
            items.add(new UserInfoBean(3, getString(R.string.family_title), userInfo.getFamilyInfo().getFamilyName()));
        }

        items.add(new UserInfoBean(3, getString(R.string.level_consumption), FormatUtil.formatCountPrecise(getActivity(), userInfo.getUserOther().getConsume())));
        items.add(new UserInfoBean(3, getString(R.string.level_cat_food), FormatUtil.formatCountPrecise(getActivity(), userInfo.getUserOther().getCatFood())));
    }

    /**
     * Ignored while the fragment is not added. Clearing before rebuilding keeps repeated calls
     * from duplicating rows. After the full refresh, the fan fetch may later replace row 1 on its
     * own.
     */
    public void setUserInfo(UserInfo userInfo) {
        if (!isAdded()) {
            return;
        }

        this.userInfo = userInfo;
        items.clear();
        buildItems();
        mAdapter.notifyDataSetChanged();
        loadFanList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept so onViewCreated can reach the RecyclerView.
        binding = DataBindingUtil.inflate(inflater, R.layout.user_detail_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter wraps the live list, which stays empty until setUserInfo fills it.
        mAdapter = new AnchorDetailAdapter(items);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        binding.recyclerView.setAdapter(mAdapter);
        // Item actions from the adapter are routed to onItemAction.
        mAdapter.setListener(this::onItemAction);
    }

}
