package com.zalveren.miaolive.ui.vm;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.ListViewModel;
import com.zalveren.miaolive.model.Data;
import com.zalveren.miaolive.model.Hot1v1;
import com.zalveren.miaolive.model.Hot1v1Data;
import com.zalveren.miaolive.model.PageList;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.callback.DefaultObserver;
import com.zalveren.miaolive.net.callback.ErrorHandler;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.miaolive.util.UrlUtil;

import httpsender.wrapper.d.r;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The hot 1v1 video-chat anchors, paged (/Home/VideoTalkList, type 101, as the 1v1 list of
 * HomeMLActivity). Each answer is published as one Hot1v1Data: a first page or a refresh as
 * STATE_REFRESH, a next page as STATE_LOAD_MORE.
 */
public class Hot1v1VM extends ListViewModel {

    private final MutableLiveData<Hot1v1Data> dataLiveData = new MutableLiveData<>();

    public Hot1v1VM(Application application) {
        super(application);
    }

    public MutableLiveData<Hot1v1Data> getDataLiveData() {
        return dataLiveData;
    }

    /** Loads the first page. */
    public void loadData() {
        page = 1;
        requestPage(page, Data.STATE_REFRESH);
    }

    @Override
    public void refresh() {
        loadData();
    }

    @Override
    public boolean loadMore() {
        if (page > totalPage) {
            ToastUtil.show(R.string.already_bottom);
            return false;
        }
        return requestPage(page, Data.STATE_LOAD_MORE);
    }

    private boolean requestPage(int page, int state) {
        showLoading();

        Disposable disposable = r.a(UrlUtil.buildUrl("/Home/VideoTalkList"))
                .a("type", 101)
                .a("useridx", User.get().getIdx())
                .a("page", page)
                .c(Hot1v1.class)
                .onErrorResumeNext(new DefaultObserver<>(new PageList<Hot1v1>()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onPageLoaded(list, state),
                        (ErrorHandler) e -> onLoadError(state));

        return addDisposables(disposable);
    }

    private void onPageLoaded(PageList<Hot1v1> list, int state) {
        hideLoading();
        totalPage = list.getTotalPage();
        Hot1v1Data data = new Hot1v1Data(state);
        data.setHot1v1(list);
        dataLiveData.setValue(data);
        page++;
    }

    // An empty answer of the same state, so the screen stops its loading views even on failure
    private boolean onLoadError(int state) {
        hideLoading();
        dataLiveData.setValue(new Hot1v1Data(state));
        return false;
    }
}
