/*
 * Shows a paged list of evaluations of the logged-in anchor. requestEvaluations fetches the page
 * at pageIndex, and onPageLoaded appends it to the shared evaluates list, clearing the list first
 * for page 1, then records totalPages and advances pageIndex. The load-more listener keeps
 * requesting pages until pageIndex passes totalPages. The adapter renders each entry as a normal
 * row or a header row, and tapping a row's avatar opens that user's center.
 */
package com.zalveren.miaolive.ui.activity;

import androidx.databinding.ViewDataBinding;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseMultiItemAdapter;
import com.zalveren.miaolive.databinding.ActivityEvaluationBinding;
import com.zalveren.miaolive.databinding.EvalutionHeadBinding;
import com.zalveren.miaolive.databinding.EvalutionItemBinding;
import com.zalveren.miaolive.model.PageList;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.phone.AnchorEvaluate;
import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;
import com.zalveren.miaolive.util.TimeFormatter;
import com.zalveren.miaolive.util.ListUtils;
import com.zalveren.miaolive.util.UrlUtil;

import httpsender.wrapper.d.r;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class EvaluationActivity extends BaseActivity {

    private List<AnchorEvaluate> evaluates = new ArrayList<>();
    private EvaluateAdapter adapter;
    private LoadMoreRecyclerView recyclerView;
    /**
     * Next page to request; starts at 1 and is advanced only inside onPageLoaded, after a
     * successful load.
     */
    private int pageIndex = 1;
    /**
     * Page total from the latest response; it stays at 1 until a response arrives.
     */
    private int totalPages = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityEvaluationBinding binding = (ActivityEvaluationBinding) bindingInflate(R.layout.activity_evaluation);
        setTitle(R.string.anchor_evaluation);
        adapter = new EvaluateAdapter(evaluates);
        adapter.setOnItemClickListener(EvaluationActivity.this::onHeadClick);
        recyclerView = binding.recyclerView;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The first page is requested before the load-more listener is attached.
        requestEvaluations();
        recyclerView.setOnLoadMoreListener(EvaluationActivity.this::loadNextPage);
    }

    private void onHeadClick(View v, int position) {
        if (v.getId() == R.id.iv_head) {
            // The click position indexes evaluates, the same list the adapter was given.
            startActivity(UserCenterActivity.getIntent(this, evaluates.get(position).getUseridx()));
        }
    }

    private boolean loadNextPage() {
        // With a total of 3 pages, loading page 3 moves pageIndex to 4, so the next call makes no
        // request and returns false.
        if (pageIndex > totalPages) {
            return false;
        }
        requestEvaluations();
        return true;
    }

    private void requestEvaluations() {
        r.a(UrlUtil.getApiUrl("/Anchor/EvaluationList"))
                .a("anchoridx", User.get().getIdx())
                .a("page", pageIndex)
                .a("type", 0)
                .c(AnchorEvaluate.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(EvaluationActivity.this::stopLoading)
                .as(RxLife.as(this))
                .c(EvaluationActivity.this::onPageLoaded);
    }

    private void stopLoading() throws Exception {
        recyclerView.setLoading(false);
    }

    private void onPageLoaded(PageList pageList) throws Exception {
        // On page 1 the old entries are dropped first, so a reload replaces the list instead of
        // appending to it.
        if (pageIndex == 1) {
            evaluates.clear();
        }
        List<AnchorEvaluate> list = pageList.getList();
        // The new page goes through TimeFormatter.removeDuplicates against the entries already
        // held before it is appended.
        list = TimeFormatter.removeDuplicates(evaluates, list);
        totalPages = pageList.getTotalPage();
        pageIndex++;
        evaluates.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public class EvaluateAdapter extends BaseMultiItemAdapter<AnchorEvaluate> {

        EvaluateAdapter(List<AnchorEvaluate> data) {
            super(data);
            // Item type 0 uses the evaluation row layout and type 1 uses the header layout.
            addItemType(0, R.layout.evalution_item);
            addItemType(1, R.layout.evalution_head);
        }

        @Override
        public void convert(ViewDataBinding binding, AnchorEvaluate item, int pos) {
            if (binding instanceof EvalutionItemBinding) {
                EvalutionItemBinding itemBinding = (EvalutionItemBinding) binding;
                itemBinding.setPosition(pos);
                String text;
                // When the entry has a card name, the talk time is shown with it; otherwise only
                // the talk time is shown.
                if (ListUtils.isNotEmpty(item.getCardName())) {
                    text = getString(R.string.talk_time_card, item.getTalkTime(), item.getCardName());
                } else {
                    text = getString(R.string.talk_time, item.getTalkTime());
                }
                itemBinding.tvTalkTime.setText(text);
                // Shows the second element of the array returned by formatDateTime.
                itemBinding.tvTime.setText(TimeFormatter.formatDateTime(item.getAddtime())[1]);
                itemBinding.setEvaluate(item);
                // The row binding also gets its position and the whole list, in addition to its
                // own entry.
                itemBinding.setList(evaluates);
            } else if (binding instanceof EvalutionHeadBinding) {
                EvalutionHeadBinding headBinding = (EvalutionHeadBinding) binding;
                headBinding.setEvaluate(item);
            }
            // Applies the bindings at once, so a recycled view shows this entry's data straight
            // away.
            binding.executePendingBindings();
        }
    }

}
