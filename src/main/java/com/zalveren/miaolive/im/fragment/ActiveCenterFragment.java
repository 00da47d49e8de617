/*
 * Shows a paged, pull-to-refresh list of activity-centre entries fetched through
 * LiveApi.getActiveCenter. onViewCreated wires an ActiveCenterAdapter over the items list and
 * requests the first page. Each successful response goes through onPageLoaded, which replaces or
 * appends items, records the total page count and advances page. loadMore requests the next page
 * while page does not exceed totalPages, and refresh restarts from page 1. A response with an
 * empty list is turned into an error, and both the load-more and refresh spinners are cleared when
 * any request ends.
 */
package com.zalveren.miaolive.im.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.fragment.BaseFragment;
import com.app.ui.view.StickyLayout;
import com.rxjava.rxlife.RxLife;
import com.tg.base.net.exception.EmptyDataException;
import com.tg.base.model.PageList;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.ActiveCenterFragmentBinding;
import com.zalveren.miaolive.im.activity.ActiveCenterActivity;
import com.zalveren.miaolive.im.adapter.ActiveCenterAdapter;
import com.zalveren.miaolive.manager.ActivityEntryManager;
import com.zalveren.miaolive.model.im.ActiveCenterData;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.miaolive.util.UrlHandler;
import com.zalveren.miaolive.util.ViewUtils2;

import java.util.ArrayList;
import java.util.List;

public class ActiveCenterFragment extends BaseFragment {

    /**
     * Next page to request, counted from 1; it advances only after a page has loaded.
     */
    private int page = 1;
    /**
     * Total page count from the last response; it starts at 1 so a load-more is allowed before any
     * response arrives.
     */
    private int totalPages = 1;

    private List<ActiveCenterData> items;
    private ActiveCenterAdapter adapter;

    private ActiveCenterFragmentBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.active_center_fragment, container, false);

        ViewUtils2.addStatusBarHeight(binding.titleBar, getActivity());
        binding.setClickListener(this::onViewClick);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        items = new ArrayList<>();
        adapter = new ActiveCenterAdapter(items);
        adapter.setOnItemClickListener(this::onItemClick);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        binding.swipeRefresh.setOnRefreshListener(this::refresh);
        binding.recyclerView.setOnLoadMoreListener(this::loadMore);
        binding.stickyLayout.addOnScrollListener(new StickyLayout.OnScrollListener() {
            // Pull-to-refresh is enabled only while the list sits at its top
            @Override
            public void onScrolled(RecyclerView recyclerView, int dy) {
                boolean canRefresh;
                // With no list or no child views, refresh is disabled. Otherwise the first adapter
                // item must be visible and its view must not be scrolled above the list's top
                // edge.
                if (recyclerView == null || recyclerView.getChildCount() <= 0) {
                    canRefresh = false;
                } else {
                    boolean firstItemTop = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0;
                    boolean firstItemAtTop = recyclerView.getChildAt(0).getTop() >= 0;
                    canRefresh = firstItemTop && firstItemAtTop;
                }
                binding.swipeRefresh.setEnabled(canRefresh);
            }
        });
        loadPage(page);

    }

    /**
     * Hides the list and reports the error as handled by returning true.
     */
    private boolean onError(Throwable e) throws Exception {
        binding.recyclerView.setVisibility(View.GONE);
        return true;
    }

    /**
     * onError declares a checked exception, so anything it throws is rethrown unchecked through
     * sneakyThrow.
     */
    public boolean handleError(Throwable e) {
        try {
            return onError(e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void onViewClick(View view) {
        if (view.getId() == R.id.iv_game_center) {
            // Clears the stored game-event flag before opening the game center.
            SpUtil.putBoolean("show_game_event", false);
            ActivityEntryManager.openGameCenter(getActivity());
        }
    }

    private void onItemClick(ViewGroup parent, View view, ActiveCenterData t, int position) {
        // The source sign passed to UrlHandler depends only on whether the hosting activity is an
        // ActiveCenterActivity.
        int fromSign = getActivity() instanceof ActiveCenterActivity ? 6 : 5;
        UrlHandler.handleUrl(getActivity(), t.getLink(), 0, fromSign);
    }

    //刷新
    private void refresh() {
        // After a successful reload, onPageLoaded clears the old items and page ends at 2.
        page = 1;
        loadPage(1);
    }

    private boolean loadMore() {
        //加载更多
        if (page <= totalPages) {
            loadPage(page);
            return true;
        }
        // The last-item toast appears only when the list cannot scroll any further down.
        if (!binding.recyclerView.canScrollVertically(1))
            ToastUtils.showStringRes(R.string.last_item);
        return false;

    }

    /**
     * The parameter shadows the field, and the value captured here is what onPageLoaded receives,
     * so each request reports its own page.
     */
    private boolean loadPage(int page) {
        // The request is registered through addDisposable and bound to this fragment through
        // RxLife on the main thread; doFinally clears both spinners whether the request succeeds
        // or fails.
        addDisposable(
                LiveApi.getActiveCenter(page)
                        .doOnNext(pageList -> {
                            // An empty page becomes EmptyDataException, so it reaches the error
                            // handler instead of onPageLoaded and page is not advanced.
                            if (pageList.getList().size() == 0) {
                                throw new EmptyDataException();
                            }
                        })
                        .doFinally(this::hideLoading)
                        .to(RxLife.toMain(this))
                        .subscribe(pageList -> this.onPageLoaded(page, pageList), new ActiveCenterErrorHandler(this))
        );

        return true;

    }

    private void hideLoading() throws Throwable {
        binding.recyclerView.setLoading(false);
        binding.swipeRefresh.setRefreshing(false);
    }


    private void onPageLoaded(int page, PageList<ActiveCenterData> pageList) throws Throwable {

        // Page 1 replaces the list; later pages are appended.
        if (page == 1) {
            items.clear();
        }
        totalPages = pageList.getTotalPage();
        items.addAll(pageList.getList());
        adapter.notifyDataSetChanged();
        binding.recyclerView.setVisibility(View.VISIBLE);
        // Advancing only after the items are added keeps page pointing at the next page to fetch.
        incrementPage();

    }

    private void incrementPage() {

        page += 1;
    }
}
