/*
 * Pages through the current user's prize management list and publishes the items through LiveData.
 * requestPage cancels earlier subscriptions, posts the page request and observes on the main
 * thread, where LiveData.setValue is allowed. applyPage merges each page into the stored list and
 * advances page. loadMore stops with a toast once page passes totalPage.
 */
package com.zalveren.miaolive.ui.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.tg.base.model.PageList;
import com.tg.base.net.callback.FallbackCallback;
import com.tg.base.util.Rest;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.ListViewModel;
import com.zalveren.miaolive.model.LotteryManagerItem;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DomainConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class LotteryManagerVM extends ListViewModel {
    private MutableLiveData<ArrayList<LotteryManagerItem>> itemsLiveData = new MutableLiveData<>();

    public LotteryManagerVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Re-sets the current items, or a new empty list, so that observers are notified even when the
     * request fails.
     */
    boolean onErrorResult(Throwable throwable) {
        ArrayList<LotteryManagerItem> items = getItems();
        itemsLiveData.setValue(items);
        return false;
    }

    private void applyPage(PageList<LotteryManagerItem> pageList) {
        totalPage = pageList.getTotalPage();
        ArrayList<LotteryManagerItem> list = getItems();
        // Page 1 replaces the stored items, which lets initData and refresh start over, while
        // later pages are merged through addAllDistinct.
        if (page == 1) {
            list.clear();
        }
        CommonUtil.addAllDistinct(list, pageList.getList());
        itemsLiveData.setValue(list);
        // Advancing the page only after a page is applied means a failed request is retried on the
        // same page. With totalPage 3, three loads leave page at 4 and loadMore then stops.
        page++;
    }

    //加载抽奖管理列表
    private boolean requestPage(int pageRequest) {
        clearDisposable();
        // On error the stream is handed an empty PageList through FallbackCallback before
        // observing on the main thread.
        return addDisposable(Rest.post(DomainConfig.getBroadUrl("/Prize/PrizeManageList"))
                .K("useridx", User.get().getIdx())
                .K("page", pageRequest)
                .o(LotteryManagerItem.class)
                .onErrorResumeNext(new FallbackCallback<>(new PageList<>()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::applyPage,
                        throwable -> onErrorResult(throwable)

                )
        );
    }

    @NonNull
    public ArrayList<LotteryManagerItem> getItems() {
        // Returns the list held by the LiveData, so applyPage changes that same list in place
        // before setting it again.
        ArrayList<LotteryManagerItem> value = itemsLiveData.getValue();
        if (value == null) {
            value = new ArrayList<>();
        }
        return value;
    }

    public MutableLiveData<ArrayList<LotteryManagerItem>> getLiveData() {
        return itemsLiveData;
    }

    @Override
    public void initData() {
        page = 1;
        requestPage(page);
    }

    @Override
    public boolean loadMore() {
        int pageRelod = page;
        // Once page passes totalPage, a toast is shown and no request is made.
        if (pageRelod > totalPage) {
            ToastUtils.showStringRes(R.string.lottery_no_more);
            return false;
        }
        return requestPage(pageRelod);
    }

    @Override
    public void refresh() {
        initData();
    }
}
