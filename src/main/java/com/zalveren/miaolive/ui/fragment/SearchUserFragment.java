/*
 * Drives a user search screen. It runs paged user searches into a list, shows a grid of anchors
 * passed in from outside, and keeps the current user's recent keywords as tappable chips. A search
 * starts at page 1 through searchKeyword, and loadNextPage continues it, sharing the page,
 * totalPages and keyword fields. Selecting a result first asks LiveApi for that user's online
 * room. On success it opens RoomActivity with an intent chosen by room type, and on any failure it
 * opens UserCenterActivity. Keywords from successful searches are stored per user in SpUtil,
 * comma-joined and capped at 10.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.fragment.BaseFragment;
import com.google.android.material.internal.FlowLayout;
import com.rxjava.rxlife.RxLife;
import com.tg.base.model.Anchor;
import com.tg.base.util.ParserFactory;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentSearchUserBinding;
import com.zalveren.miaolive.model.CityAnchor;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.model.Search;
import com.zalveren.miaolive.model.SearchData;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.SearchOverseasActivity;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.ui.adapter.SearchAdapter;
import com.zalveren.miaolive.ui.adapter.SearchAnchorAdapter;
import com.zalveren.miaolive.ui.view.DividerGridItemDecoration;
import com.zalveren.miaolive.ui.view.DividerItemDecoration;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.KeyboardUtils;
import com.zalveren.miaolive.util.SpUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchUserFragment extends BaseFragment implements View.OnClickListener {

    /**
     * page is the next page to request. Unlike the city search, totalPages is refreshed from every
     * response.
     */
    private int page = 1, totalPages = 1;
    /**
     * searches backs searchAdapter in userList. anchors backs anchorAdapter in anchorList, and
     * only updateAnchors fills it.
     */
    private List<Search> searches;
    private List<String> historyKeywords;
    private SearchAdapter searchAdapter;
    private FragmentSearchUserBinding binding;

    private SearchAnchorAdapter anchorAdapter;
    private List<CityAnchor> anchors;
    private String keyword;

    /**
     * Needs onCreate and onViewCreated to have run first. Entries are copied, so the caller's list
     * is not kept.
     */
    public void updateAnchors(List<CityAnchor> list) {
        anchors.clear();
        anchors.addAll(list);
        anchorAdapter.notifyDataSetChanged();
    }


    /**
     * Resetting to page 1 makes handleSearchResult clear the previous user results.
     */
    public void searchKeyword(String keyword) {
        this.keyword = keyword;
        this.page = 1;
        requestSearch(keyword, page);
    }

    /**
     * A room is opened only when the online lookup succeeds. Otherwise fetchOnlineStatus falls
     * back to the user's profile.
     */
    private void onUserSelected(Search item) {
        fetchOnlineStatus(item.getUserIdx(), item);
    }


    /**
     * 进入直播间
     *
     * @param search 搜索结果
     * @param online 直播间信息
     */
    private void startRoom(Search search, Online online) throws Throwable {
        // Room type 0 passes an Anchor built from the stream, room, server and user ids. Type 1
        // passes ids with the nickname and picture, and type 2 uses the voice intent, which also
        // takes the user index. Any other type leaves intent null, and nothing opens.
        int type = online.getRoomType();
        Intent intent = null;
        switch (type) {
            case 0:
                Anchor anchor = new Anchor();
                anchor.setFlv(online.getFlv());
                anchor.setRoomId(online.getRoomId());
                anchor.setUserIdx(online.getUserIdx());
                anchor.setServerId(online.getServerId());
                // The result's small picture doubles as the room's big picture, since the online
                // info carries no image here.
                anchor.setBigPic(search.getSmallPic());

                intent = RoomActivity.getIntent(getActivity(), anchor);

                break;
            case 1:
                intent = RoomActivity.getIntent(getActivity(), online.getRoomId(), online.getServerId(), search.getNickname(), search.getSmallPic());
                break;
            case 2:
                intent = RoomActivity.getVoiceIntent(getActivity(), online.getRoomId(), online.getServerId(), search.getNickname(), search.getSmallPic(), search.getUserIdx());
                break;
            default:
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }


    /**
     * 打开用户中心
     *
     * @param anchorIdx 用户id
     */
    boolean openUserCenter(int anchorIdx, Throwable throwable) throws Exception {
        // The throwable is not inspected, so every failure of the online lookup leads to the
        // profile.
        startActivity(UserCenterActivity.getIntent(getActivity(), anchorIdx));
        return true;
    }

    @Override
    public void onClick(View view) {
        // tv_clear_history arrives through the data-binding click listener. Any other click
        // carrying an Integer tag is a history chip, whose tag indexes historyKeywords.
        if (view.getId() == R.id.tv_clear_history) {
            clearHistory();
        } else {
            if (view.getTag() instanceof Integer) {
                int pos = (int) view.getTag();
                if (pos >= 0 && pos <= historyKeywords.size() && getActivity() instanceof SearchOverseasActivity) {
                    SearchOverseasActivity activity = (SearchOverseasActivity) getActivity();
                    activity.getSearchView().setQuery(historyKeywords.get(pos), true);
                }
            }
        }
    }

    /**
     * Same ordering as the city history: a repeated keyword moves to the front and a new one is
     * inserted there. For example, "a,b" plus "b" becomes "b,a".
     */
    private void saveHistory(@NonNull String keyword) {

        if (TextUtils.isEmpty(keyword)) return;

        int uid = User.get().getIdx();

        List<String> recentList = loadHistory();
        if (recentList.size() == 0) {
            recentList.add(keyword);
        } else {
            boolean isSame = false;

            for (int i = 0; i < recentList.size(); i++) {
                String word = recentList.get(i);
                if (word.equals(keyword)) {
                    isSame = true;
                    recentList.remove(i);
                    recentList.add(0, keyword);
                    break;
                }
            }

            if (!isSame) {
                recentList.add(0, keyword);
            }

        }

        StringBuilder sb = new StringBuilder();

        // At most 10 entries are written, so an 11th entry created by the insert is dropped from
        // the end.
        int size = Math.min(recentList.size(), 10);
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(recentList.get(i));
        }

        // Stored under the bare user index. The city search appends "city" to the same index, so
        // the two histories do not collide.
        SpUtil.putString(String.valueOf(uid), sb.toString());

    }

    /**
     * An empty stored string reads back as no history. The chips and the section are hidden
     * directly.
     */
    private void clearHistory() {
        int uid = User.get().getIdx();
        SpUtil.putString(String.valueOf(uid), "");
        ViewGroup viewGroup = binding.recentLayout.findViewById(R.id.fl_history);
        viewGroup.removeAllViews();
        binding.recentLayout.setVisibility(View.GONE);
    }

    /**
     * Always returns a modifiable list, empty when nothing is stored, because saveHistory inserts
     * into and removes from it.
     */
    @NonNull
    private List<String> loadHistory() {
        List<String> list = new ArrayList<>();
        int uid = User.get().getIdx();
        String val = SpUtil.getString(String.valueOf(uid), "");
        if (!TextUtils.isEmpty(val)) {
            list.addAll(Arrays.asList(val.split(",")));
        }
        return list;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the views, so the adapters wrap the same instances that later updates
        // change.
        anchors = new ArrayList<>();
        searches = new ArrayList<>();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_user, container, false);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // searchAdapter is created only in onViewCreated, after the activity check, so it can
        // still be null here.
        if (searchAdapter != null) {
            searchAdapter.stopAnimation();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // With no activity, nothing is set up: no adapters, no history and no click listener on
        // results.
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        anchorAdapter = new SearchAnchorAdapter(anchors, activity);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        binding.anchorList.addItemDecoration(new DividerGridItemDecoration(activity));
        binding.anchorList.setLayoutManager(gridLayoutManager);
        binding.anchorList.setAdapter(anchorAdapter);

        // Any change of scroll state in the anchor grid hides the soft keyboard.
        binding.anchorList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                KeyboardUtils.hideSoftInput(activity);
            }
        });

        // User List

        searchAdapter = new SearchAdapter(activity, searches);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.userList.setLayoutManager(linearLayoutManager);
        binding.userList.addItemDecoration(new DividerItemDecoration(getContext(), linearLayoutManager.getOrientation()));
        binding.userList.setAdapter(searchAdapter);
        // userList calls loadNextPage for more results. Its boolean result says whether a request
        // was started.
        binding.userList.setOnLoadMoreListener(this::loadNextPage);

        showHistory();

        // Registered last, after the adapter is attached to the list.
        searchAdapter.setOnSearchItemClickListener(this::onUserSelected);

    }

    /**
     * With totalPages = 2, pages 1 and 2 load and page becomes 3, so the next call returns false
     * without a request.
     */
    private boolean loadNextPage() {
        if (page > totalPages) {
            return false;
        }

        requestSearch(keyword, page);
        return true;
    }

    /**
     * RxLife.toMain binds the request to this fragment and delivers on the main thread. uid is
     * captured for the failure path.
     */
    private void fetchOnlineStatus(int uid, final Search item) {
        LiveApi.getOnlineInfoByUser(uid)
                .to(RxLife.toMain(this))
                .subscribe(online -> startRoom(item, online), throwable -> openUserCenter(uid, throwable));
    }

    /**
     * Besides the keyword and page, the current user's index is sent. keyword and page are
     * captured so the handler knows which page returned.
     */
    private void requestSearch(String keyword, int page) {
        ParserFactory.formRequest(DomainConfig.getBroadUrl("/uinfo/search"))
                .addParam("where", keyword)
                .addParam("page", page)
                .addParam("useridx", User.get().getIdx())
                .asObject(SearchData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideProgress)
                .to(RxLife.toMain(this))
                .subscribe(data -> handleSearchResult(keyword, page, data), this::onSearchError);
    }

    /**
     * Rebuilds the history chips from storage, hiding the section when there are none. Each chip's
     * tag is its index in historyKeywords.
     */
    private void showHistory() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        historyKeywords = loadHistory();
        final FlowLayout llHistory = binding.recentLayout.findViewById(R.id.fl_history);
        llHistory.removeAllViews();
        int size = historyKeywords.size();
        if (size == 0) {
            binding.recentLayout.setVisibility(View.GONE);
            return;
        }
        final int paddingHorizontal = DensityUtil.dp2px(10);
        int height = DensityUtil.dp2px(40);

        for (int i = 0; i < size; i++) {
            TextView textView = new TextView(activity);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
            textView.setBackgroundResource(R.drawable.bg_keyword_point);
            textView.setTextSize(14);
            textView.setText(historyKeywords.get(i));
            textView.setTextAppearance(activity, R.style.keyword_text);
            textView.setTag(i);
            textView.setOnClickListener(this);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
            llHistory.addView(textView, params);
        }
    }

    /**
     * Runs after every search request, successful or not, and ends the list's loading state.
     */
    private void hideProgress() throws Throwable {
        binding.userList.setLoading(false);
    }

    /**
     * Hides the history, recommendation and no-result views and shows the list. The keyword is
     * saved only on success. Page 1 replaces the results; later pages are appended.
     */
    private void handleSearchResult(String keyword, int page, SearchData data) throws Throwable {
        binding.recentLayout.setVisibility(View.GONE);
        binding.recommendLayout.setVisibility(View.GONE);
        binding.noResult.layout.setVisibility(View.GONE);
        binding.userList.setVisibility(View.VISIBLE);

        saveHistory(keyword);

        totalPages = data.getTotalPage();

        if (page == 1) {
            searches.clear();
        }

        searches.addAll(data.getList());

        searchAdapter.notifyDataSetChanged();

        incrementPage();
    }

    /**
     * 处理搜索错误
     *
     * @param error Throwable
     * @return boolean
     * @throws Exception Exception
     */
    boolean onSearchError(Throwable error) throws Exception {
        // An error whose message is exactly "106" hides the list and shows the no-result and
        // recommendation views. Any other error only ends loading, and the current results stay.
        if ("106".equals(error.getLocalizedMessage())) {
            binding.recentLayout.setVisibility(View.GONE);
            binding.noResult.layout.setVisibility(View.VISIBLE);
            binding.userList.setVisibility(View.GONE);
            binding.recommendLayout.setVisibility(View.VISIBLE);
        } else {
            binding.userList.setLoading(false);
        }
        return false;
    }


    /**
     * Advanced only after a successful page, so a failed page is requested again on the next
     * loadNextPage.
     */
    private void incrementPage() {
        page += 1;
    }

}
