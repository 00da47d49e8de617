/*
 * Shows a paged list of sales-rank entries fetched by POST from "/Fans/GetSaleRank" and parsed
 * with Gson into Rank objects. onCreate builds the list and the adapter that owns it, before
 * onViewCreated attaches the adapter. onViewCreated then wires the views and loads page 1.
 * Swipe-to-refresh and load-more both go through loadRank. They share the page field, which names
 * the next page to request, and the recycler's loading flag, which controls whether more pages are
 * asked for.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.Rank;
import com.zalveren.miaolive.net.HttpCallback;
import com.zalveren.miaolive.net.HttpManager;
import com.zalveren.miaolive.net.ResponseParser;
import com.zalveren.miaolive.ui.activity.EnterPageActivity;
import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;
import com.zalveren.miaolive.ui.view.RecyclerDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankFragment extends Fragment {
    SwipeRefreshLayout refreshLayout;
    LoadMoreRecyclerView recyclerView;
    List<Rank> rankList;
    SaleRankAdapter adapter;
    /**
     * Moves forward only after a non-empty response, so an empty or failed request leaves it
     * unchanged and the same page is asked for again.
     */
    int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rankList = new ArrayList<>();
        if (adapter == null) {
            // The adapter keeps this same list object and changes it in place, so rankList always
            // matches the rows shown.
            adapter = new SaleRankAdapter(rankList);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout totalRankLayout = view.findViewById(R.id.total_rank_layout);
        recyclerView = view.findViewById(R.id.rankRecyclerView);
        refreshLayout = view.findViewById(R.id.swipeRankRefreshLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerDivider dividerItemDecoration = new RecyclerDivider(requireActivity(),
                layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);

        refreshLayout.setColorSchemeResources(R.color.color_primary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 and clears the loading flag, so load-more works again after an
                // earlier empty page stopped it. The list is emptied before the fetch.
                page = 1;
                recyclerView.setLoading(false);
                adapter.replaceAll(new ArrayList<Rank>());
                loadRank(page);
            }
        });

        recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page field already points past the last page that loaded, because
                // incrementPage runs after each successful load.
                loadRank(page);
            }
        });

        // An array lets the anonymous listener update the time through a final local.
        final long[] lastAnchorCardClickTime = new long[2];
        totalRankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = SystemClock.uptimeMillis();
                // Drops clicks within 1200 ms of the last accepted one. For example, after an
                // accepted click at 5000, a click at 6000 is ignored because 1000 is not more than
                // 1200, and one at 6300 goes through.
                if (now - lastAnchorCardClickTime[1] > 1200) {
                    lastAnchorCardClickTime[0] = now;
                    lastAnchorCardClickTime[1] = now;
                    Intent intent = new Intent(requireActivity(), EnterPageActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(EnterPageActivity.ROOM_ID, 9990);
                    intent.putExtra(EnterPageActivity.USER_ID, 0);
                    intent.putExtra(EnterPageActivity.ROOM_STATUS, 0);
                    startActivity(intent);
                }
            }
        });

        // First load, made once the views and listeners are in place.
        loadRank(page);
    }

    /**
     * This parameter shadows the field, and the callback captures it. A response is therefore
     * judged by the page it was requested for, not by whatever the field holds when the response
     * arrives.
     */
    private void loadRank(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        HttpManager.getInstance().post(params, "/Fans/GetSaleRank", new HttpCallback(new ResponseParser()) {
            @Override
            protected void OnReceive(String result) {
                // The refresh spinner is stopped whether or not data came back.
                refreshLayout.setRefreshing(false);
                List<Rank> list = new Gson().fromJson(result, new TypeToken<List<Rank>>() {
                }.getType());
                // A null parse and an empty array are both treated as the end of the data.
                if (list == null || list.size() == 0) {
                    // Staying in the loading state stops further load-more calls.
                    recyclerView.setLoading(true);
                } else {
                    // Page 1 replaces the rows, so a refresh shows only fresh data. Later pages
                    // are appended.
                    if (page == 1) {
                        adapter.replaceAll(list);
                    } else {
                        adapter.addAll(list);
                    }
                    incrementPage();
                    // Clearing the flag lets the next scroll to the end trigger another load.
                    recyclerView.setLoading(false);
                }

            }

            @Override
            protected void OnError(int errCode, String msg) {
                // Only the spinner is stopped here. The page and the loading flag stay as they
                // were, so the next load-more asks for the same page again.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void incrementPage() {
        page++;
    }

    /** One row per ranked fan: position, name and contribution. */
    static class SaleRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The same list as the fragment's rankList. Changes go through replaceAll and addAll,
         * which notify the view.
         */
        private final List<Rank> ranks;

        SaleRankAdapter(List<Rank> ranks) {
            this.ranks = ranks;
        }

        void replaceAll(List<Rank> list) {
            // Clearing and then calling addAll means a single notifyDataSetChanged covers both
            // steps. An empty argument, as refresh passes, simply empties the rows.
            ranks.clear();
            addAll(list);
        }

        void addAll(List<Rank> list) {
            ranks.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sale_rank, parent, false);
            // The empty anonymous subclass only wraps the row, and each bind looks up its text
            // views.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The rank number shown is position + 1, so it follows the list order as received: the
            // first row shows 1.
            Rank rank = ranks.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_rank_no)).setText(String.valueOf(position + 1));
            ((TextView) holder.itemView.findViewById(R.id.tv_rank_name)).setText(rank.getAnchorName());
            ((TextView) holder.itemView.findViewById(R.id.tv_rank_value)).setText(String.valueOf(rank.getContribution()));
        }

        @Override
        public int getItemCount() {
            return ranks.size();
        }
    }
}
