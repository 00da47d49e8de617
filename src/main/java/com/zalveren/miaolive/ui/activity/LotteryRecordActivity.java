/*
 * Shows the signed-in user's prize records as a list that grows as the user scrolls. onCreate
 * sends the first page request and sets up the adapter and the load-more listener. queryRecord
 * adds each page to the shared results list, and page and totalPage decide when loading stops.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.ActivityLotteryRecordBinding;
import com.zalveren.miaolive.model.LotteryRecordModel;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.LotteryRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class LotteryRecordActivity extends BaseActivity {

    private final String tag = LotteryRecordActivity.class.getSimpleName();

    private ActivityLotteryRecordBinding binding;
    /**
     * The adapter reads from this list. Page 1 replaces its contents and later pages append to it.
     */
    private List<LotteryRecordModel.ResultBean> results = new ArrayList<>();
    private LotteryRecordAdapter adapter;
    /**
     * Next page to request. It only advances after a successful response, so a failed page is
     * requested again on the next scroll.
     */
    int page = 1;
    int totalPage = 0;


    private void queryRecord(int userIdx, int pageNum) {
        LiveApi.getPrizeRecord(userIdx, pageNum).doFinally(
                () -> binding.recyclerView.setLoading(false)
        ).to(RxLife.to(this)).subscribe(lotteryRecordModel -> {
            binding.setHasData(true);
            totalPage = lotteryRecordModel.getTotalPage();
            if (pageNum == 1) {
                results.clear();
            }
            results.addAll(lotteryRecordModel.getResult());
            adapter.notifyDataSetChanged();
            // With totalPage 3, three successful loads leave page at 4, and the load-more check
            // then refuses further requests.
            page++;
        }, error -> onQueryError(error));
    }

    boolean onQueryError(Throwable error) throws Exception {
        // error code 106 switches the page to its empty state
        if ("106".equals(error.getLocalizedMessage())) {
            binding.setHasData(false);
        } else {
            // Clears the loading flag here as well as in doFinally, then shows the raw error text.
            binding.recyclerView.setLoading(false);
            ToastUtils.showText(error.getMessage());
        }
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityLotteryRecordBinding) bindingInflate(R.layout.activity_lottery_record);
        setTitle(getString(R.string.prizeHis));
        int uid = User.get().getIdx();
        queryRecord(uid, page);
        adapter = new LotteryRecordAdapter(results, this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setOnLoadMoreListener(() -> {
            // Returning false tells the list there is nothing more to load. Returning true means a
            // request has just been sent.
            if (page > totalPage) {
                return false;
            } else {
                queryRecord(uid, page);
                return true;
            }
        });
    }
}
