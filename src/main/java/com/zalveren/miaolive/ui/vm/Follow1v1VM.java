/*
 * Loads the followed one-to-one video list page by page and publishes it through LiveData. reload
 * and refresh both reset to page 1 before requesting, and loadMore fetches the next page until the
 * known page count is passed. Each successful response is merged into the shared list before the
 * page counter advances, and a failure re-publishes the list unchanged.
 */
package com.zalveren.miaolive.ui.vm;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.ListViewModel;
import com.zalveren.miaolive.model.Hot1v1;
import com.zalveren.miaolive.model.PageList;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.callback.DefaultObserver;
import com.zalveren.miaolive.net.callback.ErrorHandler;
import com.zalveren.miaolive.util.ListUtils;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.miaolive.util.UrlUtil;

import httpsender.wrapper.d.r;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class Follow1v1VM extends ListViewModel {

    private MutableLiveData<ArrayList<Hot1v1>> hotList;

    public Follow1v1VM(Application application) {
        super(application);
        hotList = new MutableLiveData<>();
    }

    public void reload() {
        page = 1;
        requestPage(page);
    }

    public boolean loadMore() {
        // page is the next page to fetch. With totalPage 2, a successful load of page 2 moves page
        // to 3, so this branch shows the toast and skips the request.
        if (page > totalPage) {
            ToastUtil.show(R.string.already_bottom);
            return false;
        }

        return requestPage(page);
    }

    public void refresh() {
        page = 1;
        requestPage(page);
    }

    public MutableLiveData<ArrayList<Hot1v1>> getHotLiveData() {
        return hotList;
    }

    public ArrayList<Hot1v1> getHotList() {
        ArrayList<Hot1v1> value = hotList.getValue();
        // Before anything is published this returns a new empty list, which the first onPageLoaded
        // fills and stores.
        return value == null ? new ArrayList<Hot1v1>() : value;
    }

    private boolean requestPage(int page) {
        showLoading();

        // Unlike the request type in CouponVM, the type sent here is fixed and cannot be changed
        // by callers.
        Disposable disposable = r.a(UrlUtil.buildUrl("/Home/VideoTalkList"))
                .a("type", 51)
                .a("useridx", User.get().getIdx())
                .a("page", page)
                .c(Hot1v1.class)
                .onErrorResumeNext(new DefaultObserver<>(new PageList<Hot1v1>()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPageLoaded,
                        (ErrorHandler) this::onLoadError);

        return addDisposables(disposable);
    }

    private void onPageLoaded(PageList<Hot1v1> list) {
        totalPage = list.getTotalPage();
        ArrayList<Hot1v1> list1 = getHotList();
        // Reads the page field, not the requested page, so a first page clears old entries before
        // the new ones are added.
        if (page == 1) {
            list1.clear();
        }

        ListUtils.addAll(list1, list.getList());

        hotList.setValue(list1);

        // Advances only after a successful load, so a failed request is retried at the same page
        // on the next loadMore.
        page++;
    }

    // Re-publishes the current list so observers are notified even on failure
    private boolean onLoadError(Throwable e) {
        ArrayList<Hot1v1> list = getHotList();
        hotList.setValue(list);
        return false;
    }

}
