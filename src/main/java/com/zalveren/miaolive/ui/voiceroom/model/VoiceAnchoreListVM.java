/*
 * Pages through the anchor list from /vom/pAnchorList and publishes each result or failure through
 * one LiveData of VoiceVideoData. initData, refresh and loadMore each send a request tagged 1, 2
 * or 3. The request carries the page counter inherited from ListViewModel, and that counter is
 * advanced in the completion callback. totalPage is refreshed from every successful response.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.tg.base.model.PageList;
import com.tg.base.util.ParserFactory;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.ListViewModel;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.VoiceAnchorItem;
import com.zalveren.miaolive.model.VoiceVideoData;
import com.zalveren.miaolive.util.DomainConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class VoiceAnchoreListVM extends ListViewModel {

    private final MutableLiveData<VoiceVideoData> voiceVideoData = new MutableLiveData<>();

    public VoiceAnchoreListVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void initData() {
        page = 1;
        sendRequest(new VoiceVideoData(1));
    }

    @Override
    public boolean loadMore() {
        // After a completed load, page already points past the page just fetched: with totalPage
        // 3, finishing page 3 leaves page at 4, so the toast shows and no request is sent.
        if (page > totalPage) {
            ToastUtils.showStringRes(R.string.no_more_data);
            return false;
        }
        sendRequest(new VoiceVideoData(3));
        return false;
    }

    @Override
    public void refresh() {
        page = 1;
        sendRequest(new VoiceVideoData(2));
    }

    private void sendRequest(VoiceVideoData voiceVideoData) {
        addDisposable(ParserFactory.create(DomainConfig.getBroadUrl("/vom/pAnchorList"))
                .add("useridx", User.get().getIdx())
                .add("page", page)
                .add("type", 1)
                .asPageList(VoiceAnchorItem.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(anchorItemPageList -> onNext(anchorItemPageList, voiceVideoData),
                        new VoiceAnchoreErrorHandler(this, voiceVideoData),
                        () -> page++));
    }

    /**
     * Posts the request's VoiceVideoData without a list, so observers still get a value on
     * failure; under RxJava the completion callback does not run after an error, so page is not
     * advanced and a retry fetches the same page.
     */
    private boolean onError(Throwable error, VoiceVideoData voiceVideoData) {
        getMultiPlayVideoInfo().postValue(voiceVideoData);
        return false;
    }

    private void onNext(PageList<VoiceAnchorItem> pageList, VoiceVideoData voiceVideoData) {
        totalPage = pageList.getTotalPage();
        voiceVideoData.setVoiceAnchorItems(pageList.getList());
        getMultiPlayVideoInfo().postValue(voiceVideoData);
    }

    @NonNull
    public MutableLiveData<VoiceVideoData> getMultiPlayVideoInfo() {
        return voiceVideoData;
    }

    public boolean handleError(VoiceVideoData videoData, Throwable throwable) {
        return this.onError(throwable, videoData);
    }
}
