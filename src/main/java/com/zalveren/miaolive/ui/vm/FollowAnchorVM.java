/*
 * Loads the rooms the current user follows and publishes them as a FollowAnchorData through
 * LiveData. initData and refresh both go through loadFollowList, which cancels earlier
 * subscriptions and subscribes on the main thread. Each emitted response is passed to
 * applyResponse, which fills one shared FollowAnchorData. When the stream completes or fails,
 * postData publishes that object. The resulting list can hold a placeholder entry when nothing is
 * followed, plus a separator entry before recommendations, and getSectionAnchors splits the list
 * around the last flagged entry.
 */
package com.zalveren.miaolive.ui.vm;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.tg.base.model.Anchor;
import com.tg.base.model.Multiplay;
import com.tg.base.model.VoiceItem;
import com.tg.base.net.callback.FallbackCallback;
import com.tg.base.util.Rest;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.base.ListViewModel;
import com.zalveren.miaolive.model.FollowAnchorData;
import com.zalveren.miaolive.model.FollowModel;
import com.zalveren.miaolive.model.OrderMultiplay;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.DomainConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public class FollowAnchorVM extends ListViewModel {

    private final MutableLiveData<FollowAnchorData> followData = new MutableLiveData<>();

    public FollowAnchorVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Appends one Anchor per input room to any, keeping input order. Room type 0 copies fields
     * into a plain Anchor. Type 2 goes through a VoiceItem and type 1 through a Multiplay (which
     * also carries the online user), each wrapped by the matching Anchor constructor.
     */
    private void convertAnchors(List any, List<FollowModel.AnyAnchor> list) {

        for (FollowModel.AnyAnchor anyAnchor : list) {
            Anchor anchor = null;
            //房间类型: 0 普通直播, 1 多人房, 2 语音房
            switch (anyAnchor.getRoomType()) {
                case 0:
                    anchor = new Anchor();
                    anchor.setRoomId(anyAnchor.getRoomid());
                    anchor.setUserIdx(anyAnchor.getUseridx());
                    anchor.setFlv(anyAnchor.getFlv());
                    anchor.setServerId(anyAnchor.getServerid());
                    anchor.setBigPic(anyAnchor.getPhoto());
                    anchor.setTotalNum(anyAnchor.getAllNum());
                    anchor.setAnchorName(anyAnchor.getRoomName());
                    break;
                case 2:
                    VoiceItem item = new VoiceItem();
                    item.setRoomId(anyAnchor.getRoomid());
                    item.setFlv(anyAnchor.getFlv());
                    item.setServerId(anyAnchor.getServerid());
                    item.setRoomPic(anyAnchor.getPhoto());
                    item.setAllNum(anyAnchor.getAllNum());
                    item.setRoomName(anyAnchor.getRoomName());
                    anchor = new Anchor(item);
                    break;
                case 1:
                    Multiplay multiplay = new Multiplay();
                    multiplay.setRoomid(anyAnchor.getRoomid());
                    multiplay.setFlv(anyAnchor.getFlv());
                    multiplay.setServerid(anyAnchor.getServerid());
                    multiplay.setRoomPic(anyAnchor.getPhoto());
                    multiplay.setAllNum(anyAnchor.getAllNum());
                    multiplay.setRoomName(anyAnchor.getRoomName());
                    multiplay.setOnlineUser(anyAnchor.getOnlineUser());
                    anchor = new Anchor(multiplay);
                    break;
            }
            // Any other room type leaves anchor null, so that entry is skipped rather than added.
            if (anchor != null) {
                any.add(anchor);
            }
        }
    }

    /**
     * Requests the follow list for the current user's index as a FollowModel. With
     * onErrorResumeNext, a request error switches the stream to what FallbackCallback supplies
     * instead of erroring directly.
     */
    private Observable<FollowModel> requestFollowList() {
        return Rest.get(DomainConfig.getBroadUrl("/mxyh/onfoll"))
                .K("userIdx", String.valueOf(User.get().getIdx()))
                .m(FollowModel.class)
                .onErrorResumeNext(new FallbackCallback<>());
    }

    private void handleResult(FollowAnchorData data, Object response) throws Throwable {
        applyResponse(response, data);
    }

    boolean handleError(FollowAnchorData data, Throwable throwable) {
        postData(true, data);
        return false;
    }

    private void handleComplete(FollowAnchorData data) {
        postData(false, data);
    }

    private void postData(boolean error, FollowAnchorData data) {
        followData.postValue(data);
    }

    /**
     * Dispatches on the runtime type of the response: a FollowModel rebuilds the follow list, and
     * an OrderMultiplay only sets the data's multiplay result.
     */
    private void applyResponse(@NonNull Object object, FollowAnchorData data) {

        if (object instanceof FollowModel) {
            FollowModel followModel = (FollowModel) object;
            // The model's own list is extended in place, so the multi-room entries come after the
            // followed anchors already in it.
            ArrayList<Anchor> anchors = followModel.getList();
            if (followModel.getMultiRooms() != null && followModel.getMultiRooms().size() > 0) {
                convertAnchors(anchors, followModel.getMultiRooms());
            }

            // A followed section that is still empty gets one placeholder Anchor with
            // localEmptyType 1, so the list handed on is never empty.
            if (anchors.size() == 0) {
                Anchor anchor = new Anchor();
                anchor.setLocalEmptyType(1);
                anchors.add(anchor);
            }

            // Recommendations are added only when the response has at least one and the
            // recommend_switch preference in mb_data is on, which is the default when unset. They
            // follow a marker Anchor with localStringType -1.
            boolean recommendSwitch = AppHolder.getInstance().getSharedPreferences("mb_data", Context.MODE_PRIVATE).getBoolean("recommend_switch", Boolean.TRUE);
            if (followModel.getRecommends() != null && followModel.getRecommends().size() > 0 && recommendSwitch) {
                Anchor anchor = new Anchor();
                anchor.setLocalStringType(-1);
                anchors.add(anchor);
                convertAnchors(anchors, followModel.getRecommends());
            }

            data.setFollowList(anchors);
        } else if (object instanceof OrderMultiplay) {
            OrderMultiplay orderMultiplay = (OrderMultiplay) object;
            data.setMultiplay(orderMultiplay.getResult());
        }
    }

    /**
     * Each load starts from a new FollowAnchorData and drops the previous subscription, so only
     * the latest request fills and posts data. The result is observed on the main thread, and both
     * completion and error end in postData.
     */
    private void loadFollowList() {
        FollowAnchorData data = new FollowAnchorData(2);
        clearDisposable();
        Observable<FollowModel> followModelObservable = requestFollowList();

        addDisposable(Observable
                .mergeArray(followModelObservable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response ->
                                handleResult(data, response),
                        throwable -> handleError(data, throwable),
                        () -> handleComplete(data)));
    }

    @NonNull
    public FollowAnchorData getData() {
        return followData.getValue();
    }

    public MutableLiveData<FollowAnchorData> getLiveData() {
        return followData;
    }

    /**
     * Splits the current follow list at the last entry where isLocalStringType() is true. With [A,
     * B, S, C, D] the split index is 2: an order of 3 returns [C, D], 0 returns [A, B], and 2
     * returns an empty list. With no flagged entry the index is -1, so any order of 0 or more
     * returns the whole list.
     */
    public ArrayList<Anchor> getSectionAnchors(int order) {
        ArrayList<Anchor> list = getData().getFollowList();
        int recoIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isLocalStringType()) {
                recoIndex = i;
            }
        }

        List<Anchor> subList = new ArrayList<>();
        if (order > recoIndex) {
            subList = list.subList(recoIndex + 1, list.size());
        } else if (order < recoIndex) {
            subList = list.subList(0, recoIndex);
        }
        // Copies the subList view so that callers get an independent list.
        return new ArrayList<>(subList);
    }

    @Override
    public void initData() {
        loadFollowList();
    }

    @Override
    public void refresh() {
        loadFollowList();
    }

    @Override
    public boolean loadMore() {
        return false;
    }
}
