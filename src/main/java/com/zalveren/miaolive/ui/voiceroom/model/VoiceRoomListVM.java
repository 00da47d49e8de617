/*
 * Loads the voice room list page by page from /vom/hRlist as VoiceItem entries and publishes
 * results through a single LiveData of VoiceVideoData. initData and refresh reset the inherited
 * page counter to 1 and loadMore keeps it. Each call sends a request tagged 1 for initData, 2 for
 * refresh or 3 for loadMore, and the counter moves forward in the completion callback.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.tg.base.model.PageList;
import com.tg.base.model.VoiceItem;
import com.tg.base.util.ParserFactory;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.ListViewModel;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.VoiceVideoData;
import com.zalveren.miaolive.util.DomainConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class VoiceRoomListVM extends ListViewModel {

    private final MutableLiveData<VoiceVideoData> voiceVideoData = new MutableLiveData<>();

    public VoiceRoomListVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void initData() {
        page = 1;
        sendRequest(new VoiceVideoData(1));
    }

    @Override
    public boolean loadMore() {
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
        // page is read when the request is built and advanced only on completion, so a call made
        // before the previous response arrives sends the same page number again.
        addDisposable(ParserFactory.create(DomainConfig.getBroadUrl("/vom/hRlist"))
                .add("useridx", User.get().getIdx())
                .add("page", page)
                .add("type", 1)
                .asPageList(VoiceItem.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageList -> onNext(pageList, voiceVideoData),
                        new VoiceRoomErrorHandler(this, voiceVideoData),
                        () -> page++));
    }

    private boolean onError(Throwable error, VoiceVideoData voiceVideoData) {
        getMultiPlayVideoInfo().postValue(voiceVideoData);
        return false;
    }

    /**
     * totalPage is overwritten on every success, so the loadMore limit follows the latest
     * response; the list is set on the request's own VoiceVideoData before it is posted.
     */
    private void onNext(PageList<VoiceItem> pageList, VoiceVideoData voiceVideoData) {
        totalPage = pageList.getTotalPage();
        voiceVideoData.setList(pageList.getList());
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
