package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.Coupon;
import com.zalveren.miaolive.ui.vm.CouponVM;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's call cards (CouponVM, paged), opened from a "new call card" system message. Pull to
 * refresh reloads; scrolling to the end loads the next page. A card that can no longer be used is
 * shown disabled.
 */
public class CouponActivity extends BaseActivity {

    private final List<Coupon> coupons = new ArrayList<>();
    private CouponVM viewModel;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CouponAdapter adapter;

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.my_coupons);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        swipeRefreshLayout = findViewById(R.id.refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CouponAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy > 0 && viewModel.hasMore()
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    viewModel.loadMore();
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(() -> viewModel.refresh());

        viewModel = new ViewModelProvider(this).get(CouponVM.class);
        viewModel.getCouponsLiveData().observe(this, list -> {
            swipeRefreshLayout.setRefreshing(false);
            coupons.clear();
            if (list != null) {
                coupons.addAll(list);
            }
            adapter.notifyDataSetChanged();
        });
        viewModel.initData();
    }

    private class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView row = (TextView) holder.itemView;
            Coupon coupon = coupons.get(position);
            row.setText(R.string.call_request_coupon_tip);
            row.setEnabled(coupon.isEnable());
        }

        @Override
        public int getItemCount() {
            return coupons.size();
        }
    }
}
