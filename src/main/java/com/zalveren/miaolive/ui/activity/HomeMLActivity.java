/*
 * Shows a pull-to-refresh, load-more list of video-talk entries for the logged-in user.
 * requestList fetches one page, and onListLoaded replaces the list for page 1 or appends to it,
 * updates totalPages, advances pageIndex and switches between the list and the no-data view. Swipe
 * refresh restarts from page 1 and is enabled only while the list sits at its very top. Tapping an
 * item opens that user's center unless the taps come too fast.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.ui.activity.TitleConfig;
import com.rxjava.rxlife.RxLife;
import com.zalveren.album.OnItemClickListener;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.Hot1v1;
import com.zalveren.miaolive.model.PageList;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.callback.ErrorHandler;
import com.zalveren.miaolive.ui.adapter.Hot1v1Adapter;
import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.UrlUtil;

import httpsender.wrapper.d.r;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public class HomeMLActivity extends BaseActivity implements OnItemClickListener<Hot1v1> {

    /**
     * Next page to request; refresh resets it to 1, and it advances only after a page is applied.
     */
    private int pageIndex = 1;
    /**
     * Page total from the latest response; it stays at 1 until a response arrives.
     */
    private int totalPages = 1;

    private List<Hot1v1> hotList;
    private Hot1v1Adapter adapter;

    private SwipeRefreshLayout refreshLayout;
    private LinearLayout noDataView;
    private LoadMoreRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maoliao);

        hotList = new ArrayList<>();
        adapter = new Hot1v1Adapter(hotList);
        adapter.setOnItemClickListener(this);

        refreshLayout = findViewById(R.id.swipeFansRefreshLayout);
        noDataView = findViewById(R.id.no_data);
        recyclerView = findViewById(R.id.content_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeResources(R.color.color_primary);
        refreshLayout.setOnRefreshListener(HomeMLActivity.this::refresh);
        recyclerView.setOnLoadMoreListener(HomeMLActivity.this::loadNextPage);
        // Keeps swipe refresh from starting mid-list by checking the scroll position on every
        // scroll.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                boolean isFirstItem = false;
                boolean isTopAlign = false;
                if (recyclerView != null && recyclerView.getChildCount() > 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int position = layoutManager.findFirstVisibleItemPosition();
                    // Refresh is allowed only when item 0 is the first visible item and its top
                    // edge sits exactly at the list's top.
                    isFirstItem = position == 0;
                    isTopAlign = recyclerView.getChildAt(0).getTop() == 0;
                }
                refreshLayout.setEnabled(isFirstItem && isTopAlign);
            }
        });
        requestList(pageIndex);
    }

    private void refresh() {
        // Resets to page 1 before requesting, so onListLoaded clears the old entries instead of
        // appending to them.
        pageIndex = 1;
        refreshLayout.setRefreshing(true);
        requestList(pageIndex);
    }

    private boolean loadNextPage() {
        // With a total of 2 pages, loading page 2 moves pageIndex to 3, so this returns false and
        // no request is sent.
        if (pageIndex > totalPages) {
            return false;
        }
        requestList(pageIndex);
        return true;
    }

    private void requestList(int page) {
        r.a(UrlUtil.getApiUrl("/Home/VideoTalkList"))
                .a("type", 101)
                .a("useridx", User.get().getIdx())
                .a("page", page)
                .c(Hot1v1.class)
                .filter((Predicate<PageList>) data -> page == 1 || hasData(data))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(HomeMLActivity.this::stopLoading)
                .as(RxLife.as(this))
                .a((PageList data) -> {HomeMLActivity.this.onListLoaded(page,data);
                }, (Consumer) (ErrorHandler) HomeMLActivity.this::onLoadError);
    }

    private static boolean hasData(PageList hotFreeBeanList) throws Exception {
        return hotFreeBeanList.getList().size() > 0;
    }

    /**
     * Clears both the load-more and the pull-to-refresh indicators, since either one may have
     * started the request.
     */
    private void stopLoading() throws Exception {
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    private void onListLoaded(int page, PageList hotFreeBeanList) throws Exception {
        List<Hot1v1> datas = hotFreeBeanList.getList();
        totalPages = hotFreeBeanList.getTotalPage();
        // Visibility follows this page alone; because empty later pages are filtered out, only an
        // empty page 1 shows the no-data view here.
        noDataView.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(datas.isEmpty() ? View.GONE : View.VISIBLE);
        if (page == 1) {
            hotList.clear();
        }
        hotList.addAll(datas);
        adapter.notifyDataSetChanged();
        nextPage();
    }

    private boolean onLoadError(Throwable throwable) throws Exception {
        // Any failed request, even one for a later page, hides the list and shows the no-data
        // view.
        noDataView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        return false;
    }

    private void nextPage() {
        pageIndex++;
    }

    @Override
    public TitleConfig initTitle() {
        return new TitleConfig(R.string.ml_title);
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Hot1v1 data, int position) {
        // Taps that ClickUtil judges too close together are ignored, so the same user center is
        // not opened twice.
        if (ClickUtil.isFastClick())
            return;
        startActivity(UserCenterActivity.getIntent(this, data.getUserIdx()));
    }
}
