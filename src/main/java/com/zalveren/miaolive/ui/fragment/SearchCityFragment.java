/*
 * Drives a city search screen. It shows hot cities fetched from the server and the current user's
 * recent city keywords as tappable chips. It runs paged position searches and fills a 3-column
 * grid with the results. Tapping a chip hands its text to the host activity's search view. A
 * search starts at page 1 through searchKeyword, and loadNextPage continues it, sharing the page,
 * totalPages and keyword fields. Each successful response saves the keyword to history, which is
 * persisted per user in SpUtil as a comma-joined string of at most 10 entries.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.ui.fragment.BaseFragment;
import com.google.android.material.internal.FlowLayout;
import com.rxjava.rxlife.RxLife;
import com.tg.base.net.callback.NonEmptyFilter;
import com.tg.base.util.ParserFactory;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentSearchCityBinding;
import com.zalveren.miaolive.model.CityAnchor;
import com.zalveren.miaolive.model.HotCity;
import com.zalveren.miaolive.model.SearchCityData;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.SearchOverseasActivity;
import com.zalveren.miaolive.ui.adapter.SearchAnchorAdapter;
import com.zalveren.miaolive.ui.view.DividerGridItemDecoration;
import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.SpUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchCityFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout emptyLayout, errorLayout;

    /**
     * Stays null until the hot-city request delivers a list. Chips under fl_hot_city exist only
     * after that, so onClick reads this list only once it is set.
     */
    private List<HotCity> hotCities = null;
    /**
     * Snapshot taken by showHistory. Recent-chip tags are indexes into this list, and showHistory
     * rebuilds the chips whenever it reloads it, so the two stay aligned.
     */
    private List<String> historyKeywords = null;
    /**
     * page is the next page to request, not the last one received. totalPages is read only from a
     * page-1 response.
     */
    private int page = 1, totalPages = 1;
    private FragmentSearchCityBinding binding;

    /**
     * Backs pagedAdapter and binding.resultList, where search results appear. The anchors list
     * backs anchorAdapter and rv_list, and only updateAnchors fills it.
     */
    private List<CityAnchor> pagedAnchors = null;
    private SearchAnchorAdapter pagedAdapter;

    private List<CityAnchor> anchors;
    private String keyword;
    private SearchAnchorAdapter anchorAdapter;
    private LoadMoreRecyclerView recyclerView;

    /**
     * Needs onCreate, which creates the list, and onViewCreated, which creates the adapter, to
     * have run. Entries are copied in, so the caller's list is not kept.
     */
    public void updateAnchors(List<CityAnchor> list) {
        anchors.clear();
        anchors.addAll(list);
        anchorAdapter.notifyDataSetChanged();

    }


    /**
     * Resetting to page 1 makes handleSearchResult clear earlier results and reload totalPages for
     * the new keyword.
     */
    public void searchKeyword(String keyword) {
        this.keyword = keyword;
        this.page = 1;
        requestSearch(keyword, page);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_clear) {
            clearHistory();
        } else {

            // A chip is identified by its parent container's id plus the Integer tag set to its
            // index when it was built. Views without a View parent or a tag are ignored.
            ViewParent viewParent = view.getParent();
            if (viewParent == null || !(viewParent instanceof View)) {
                return;
            }
            int id = ((View) viewParent).getId();
            if (view.getTag() == null) {
                return;
            }
            int position = (int) view.getTag();
            String keyword = null;

            if (id == R.id.fl_hot_city) {
                // Tags come from loop indexes starting at 0, and this check keeps a stale tag from
                // reading past the end of the list.
                if (position < hotCities.size()) {
                    keyword = hotCities.get(position).getPosition();
                }
            } else if (id == R.id.fl_recent) {
                if (position >= 0 && position < historyKeywords.size()) {
                    keyword = historyKeywords.get(position);
                }
            }

            // SearchView.setQuery with submit=true both sets the text and submits it, so the
            // activity's search handling runs on the chip text.
            if (getActivity() instanceof SearchOverseasActivity) {
                SearchOverseasActivity activity = (SearchOverseasActivity) getActivity();
                activity.getSearchView().setQuery(keyword, true);
            }
        }
    }

    /**
     * Keeps history most-recent-first with no duplicates. For example, history "a,b,c" plus "b"
     * becomes "b,a,c", and a new "d" becomes "d,a,b,c". Empty keywords are not stored.
     */
    private void saveHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) return;

        int uid = User.get().getIdx();

        List<String> historyList = loadHistory();
        if (historyList.size() == 0) {
            historyList.add(keyword);
        } else {

            boolean isSame = false;

            for (int i = 0; i < historyList.size(); i++) {
                String word = historyList.get(i);
                if (word.equals(keyword)) {
                    isSame = true;
                    historyList.remove(i);
                    historyList.add(0, keyword);
                    break;
                }
            }

            if (!isSame) {
                historyList.add(0, keyword);
            }

        }

        StringBuilder sb = new StringBuilder();
        // The list can hold 11 entries after an insert at the front. Only the first 10 are
        // written, so the oldest one drops off.
        final int maxSize = Math.min(historyList.size(), 10);

        for (int i = 0; i < maxSize; i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(historyList.get(i));
        }

        // The "city" suffix keeps this history separate from the user search, which stores under
        // the bare user index.
        SpUtil.putString(String.valueOf(uid) + "city", sb.toString());
    }

    /**
     * Writing an empty string makes loadHistory return an empty list. The chips and the section
     * are removed at once, without calling showHistory.
     */
    private void clearHistory() {
        int uid = User.get().getIdx();
        SpUtil.putString(String.valueOf(uid) + "city", "");
        ViewGroup viewGroup = binding.recentLayout.findViewById(R.id.fl_recent);
        viewGroup.removeAllViews();
        binding.recentLayout.setVisibility(View.GONE);
    }

    /**
     * An empty stored value gives an empty list. The split result is copied into an ArrayList
     * because saveHistory adds to and removes from the list it gets.
     */
    private List<String> loadHistory() {
        List<String> list = new ArrayList<>();
        String val = SpUtil.getString(String.valueOf(User.get().getIdx()) + "city", "");
        if (!TextUtils.isEmpty(val)) {
            list.addAll(Arrays.asList(val.split(",")));
        }
        return list;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists, so the adapters built in onViewCreated wrap the same
        // instances that updateAnchors and handleSearchResult later change.
        anchors = new ArrayList<>();
        pagedAnchors = new ArrayList<>();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setClickListener hands this fragment to the layout's data binding, which is how tv_clear
        // clicks reach onClick.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_city, container, false);
        binding.setClickListener(this);
        emptyLayout = binding.getRoot().findViewById(R.id.ll_empty);
        errorLayout = binding.getRoot().findViewById(R.id.ll_network_warn);
        recyclerView = binding.getRoot().findViewById(R.id.rv_list);
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        emptyLayout.setVisibility(View.GONE);

        // Two independent 3-column grids: rv_list for anchors passed in from outside, and
        // resultList for paged search results.
        anchorAdapter = new SearchAnchorAdapter(anchors, getContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(anchorAdapter);

        pagedAdapter = new SearchAnchorAdapter(pagedAnchors, getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        binding.resultList.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        binding.resultList.setLayoutManager(layoutManager);
        binding.resultList.setAdapter(pagedAdapter);
        // resultList calls loadNextPage when more items are wanted. Its boolean result reports
        // whether a request was started.
        binding.resultList.setOnLoadMoreListener(this::loadNextPage);

        // Recent keywords come from local storage and show at once. Hot cities arrive later from
        // the network.
        showHistory();

        // NonEmptyFilter drops empty results and the error callback ignores failures. In either
        // case showHotCities is not called and the hot-city chips stay empty. RxLife.toMain ties
        // the subscription to this fragment and delivers on the main thread.
        ParserFactory.request(DomainConfig.getBroadUrl("/Room/GetHotCity"))
                .asList(HotCity.class)
                .filter(new NonEmptyFilter())
                .to(RxLife.toMain(this))
                .subscribe(this::setHotCities, (com.tg.base.net.callback.OnError) throwable -> false);

    }

    /**
     * For example, with totalPages = 3, pages 1, 2 and 3 are requested and page becomes 4. The
     * next call returns false without a request.
     */
    private boolean loadNextPage() {
        if (page > totalPages) {
            return false;
        }
        requestSearch(keyword, page);
        return true;
    }

    /**
     * keyword and page are captured in the lambda, so the handler knows which page it got even if
     * the fields change meanwhile. doFinally runs on success and on error alike.
     */
    private void requestSearch(String keyword, int page) {
        ParserFactory.formRequest(DomainConfig.getBroadUrl("/Room/SearchByPosition"))
                .addParam("where", keyword)
                .addParam("page", page)
                .asObject(SearchCityData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideProgress)
                .to(RxLife.toMain(this))
                .subscribe(data -> handleSearchResult(keyword, page, data), this::onSearchError);
    }

    private void setHotCities(List<HotCity> hotCities) {
        this.hotCities = hotCities;
        showHotCities();
    }


    /**
     * Returns early when the fragment is detached, because chips need an activity context.
     */
    private void showHotCities() {

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        final FlowLayout flowLayout = binding.hotCityLayout.findViewById(R.id.fl_hot_city);
        flowLayout.removeAllViews();

        // DensityUtil.dp2px converts the 10dp padding and 40dp chip height to pixels for the
        // current screen.
        final int paddingHorizontal = DensityUtil.dp2px(10);
        int height = DensityUtil.dp2px(40);

        int size = hotCities.size();
        for (int i = 0; i < size; i++) {
            HotCity city = hotCities.get(i);
            TextView textView = new TextView(activity);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.bg_hotcity_point);
            textView.setTextSize(14);
            textView.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
            textView.setText(city.getPosition());
            // This is applied after setTextSize, so any text size the style defines takes
            // precedence.
            textView.setTextAppearance(activity, R.style.black_14);
            // The tag is the index into hotCities that onClick uses to find the city.
            textView.setTag(i);
            textView.setOnClickListener(this);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
            flowLayout.addView(textView, params);
        }

    }


    private void showHistory() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        historyKeywords = loadHistory();
        final FlowLayout llHistory = binding.recentLayout.findViewById(R.id.fl_recent);
        llHistory.removeAllViews();
        int size = historyKeywords.size();
        // With no history, the whole recent section is hidden instead of showing an empty
        // container.
        if (size == 0) {
            binding.recentLayout.setVisibility(View.GONE);
            return;
        }
        final int paddingHorizontal = DensityUtil.dp2px(10);
        int height = DensityUtil.dp2px(40);

        for (int i = 0; i < size; i++) {
            TextView textView = new TextView(activity);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.bg_keyword_point);
            textView.setTextSize(14);
            textView.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
            textView.setText(historyKeywords.get(i));
            textView.setTextAppearance(activity, R.style.keyword_text);
            textView.setTag(i);
            textView.setOnClickListener(this);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
            llHistory.addView(textView, params);
        }
    }

    /**
     * Runs when any search request finishes, and hides the hot-city and recent sections so the
     * results area takes their place.
     */
    private void hideProgress() throws Throwable {
        binding.hotCityLayout.setVisibility(View.GONE);
        binding.recentLayout.setVisibility(View.GONE);
    }

    /**
     * History is saved only here, so a keyword is stored only after a successful response. Page 1
     * replaces the results; later pages are appended.
     */
    private void handleSearchResult(String keyword, int page, SearchCityData data) throws Throwable {
        binding.resultList.setLoading(false);
        saveHistory(keyword);
        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        binding.resultList.setVisibility(View.VISIBLE);
        if (page == 1) {
            pagedAnchors.clear();
            totalPages = data.getTotalPage();
        }
        pagedAnchors.addAll(data.getList());
        pagedAdapter.notifyDataSetChanged();
        incrementPage();
    }

    /**
     * 处理搜索错误
     * @param error Throwable
     * @return boolean
     * @throws Exception Exception
     */
    private boolean onSearchError(Throwable error) throws Exception {
        // An error whose message is exactly "106" hides the result list and shows both the error
        // and empty layouts. Any other error only ends the loading state, leaving the shown
        // results in place.
        if ("106".equals(error.getLocalizedMessage())) {
            errorLayout.setVisibility(View.VISIBLE);
            binding.resultList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            binding.resultList.setLoading(false);
        }
        return false;
    }

    /**
     * Advanced after each successful page, so loadNextPage requests the page after the last one
     * received.
     */
    private void incrementPage() {
        page += 1;
    }

}
