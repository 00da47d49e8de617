/*
 * Builds the hot page data and publishes it through LiveData. initData merges four requests: tabs,
 * an anchor page, ad data and recommended anchors. Every emission goes to applyResult, which
 * checks the runtime type and fills one HotAnchorData. When the merged stream completes or errors,
 * applyTabs supplies built-in tabs if none arrived, posts the data and, only on success, advances
 * the inherited page counter. page and totalPage are shared by initData, loadMore and refresh.
 * Each load clears earlier subscriptions, so only the latest request set delivers.
 */
package com.zalveren.miaolive.ui.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.tg.base.model.Advertisement;
import com.tg.base.model.Anchor;
import com.tg.base.model.DataHomeTab;
import com.tg.base.model.HomeTab;
import com.tg.base.model.HotListGame;
import com.tg.base.model.Multiplay;
import com.tg.base.model.PageList;
import com.tg.base.model.VoiceItem;
import com.tg.base.net.callback.FallbackCallback;
import com.tg.base.util.Rest;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.base.ListViewModel;
import com.zalveren.miaolive.manager.AdManager;
import com.zalveren.miaolive.model.AdListData;
import com.zalveren.miaolive.model.HotAnchorData;
import com.zalveren.miaolive.model.HotRecAnchor;
import com.zalveren.miaolive.model.RecommendedAnchor;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.GsonUtil;
import com.zalveren.miaolive.util.SpUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import j.f.h.d0;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotAnchorVM extends ListViewModel {

    //tab列表数据
    private final String tabJson = "{\n" +
            "tabList: [\n" +
            "{\n" +
            "tabid: 99,\n" +
            "tabName: \"新人\",\n" +
            "tabIcon: \"\",\n" +
            "tabImg: \"http://cdn.example/pic/tab/20170622/2017062210295054.png\",\n" +
            "tabImgNew: \"http://cdn.example/pic/tab/20200406/202004062355448061.jpg\",\n" +
            "position: 3,\n" +
            "Imgmj: \"http://cdn.example/pic/tab/mjicon1/99.png?v=21\",\n" +
            "imgList: [\n" +
            "{\n" +
            "photo: \"https://cdn.example/pic/avator/202106/24/16/8D4AD4D39C343DE936239339_640.png\"\n" +
            "},\n" +
            "{\n" +
            "photo: \"https://cdn.example/pic/avator/202106/08/16/D52D51034E80ADA536584319_640.png\"\n" +
            "},\n" +
            "{\n" +
            "photo: \"https://cdn.example/pic/avator/202106/18/18/54E51D3E7B580EA537494043_640.png\"\n" +
            "}\n" +
            "],\n" +
            "onlineNum: 0\n" +
            "},\n" +
            "{\n" +
            "tabid: 1,\n" +
            "tabName: \"热门\",\n" +
            "tabIcon: \"\",\n" +
            "tabImg: \"http://cdn.example/pic/tab/20170622/201706221029298430.png\",\n" +
            "tabImgNew: \"\",\n" +
            "position: 0,\n" +
            "Imgmj: \"http://cdn.example/pic/tab/mjicon1/1.png?v=21\",\n" +
            "imgList: [ ],\n" +
            "onlineNum: 0\n" +
            "},\n" +
            "{\n" +
            "tabid: 102,\n" +
            "tabName: \"派对\",\n" +
            "tabIcon: \"\",\n" +
            "tabImg: \"http://cdn.example/pic/tab/20200806/202008061039053280.png\",\n" +
            "tabImgNew: \"http://cdn.example/pic/tab/20200806/202008061039057739.png\",\n" +
            "position: 2,\n" +
            "Imgmj: \"http://cdn.example/pic/tab/mjicon1/102.png?v=21\",\n" +
            "imgList: [\n" +
            "{\n" +
            "photo: \"https://cdn.example/pic/voiceroom/202105/30/21/EE1DD6516DD90AC51503007.jpeg\"\n" +
            "},\n" +
            "{\n" +
            "photo: \"https://cdn.example/pic/voiceroom/202105/31/23/363AD0C7A12F3A021503026.png\"\n" +
            "},\n" +
            "{\n" +
            "photo: \"https://cdn.example/pic/voiceroom/202105/06/00/8C7F9E052BF1B5401501046.jpeg\"\n" +
            "}\n" +
            "],\n" +
            "onlineNum: 0\n" +
            "},\n" +
            "{\n" +
            "tabid: 2,\n" +
            "tabName: \"附近\",\n" +
            "tabIcon: \"\",\n" +
            "tabImg: \"http://cdn.example/pic/tab/20170622/201706221030193714.png\",\n" +
            "tabImgNew: \"http://cdn.example/pic/tab/20200406/202004062356266979.jpg\",\n" +
            "position: 0,\n" +
            "Imgmj: \"http://cdn.example/pic/tab/mjicon1/2.png?v=21\",\n" +
            "imgList: [ ],\n" +
            "onlineNum: 0\n" +
            "},\n" +
            "{\n" +
            "tabid: 101,\n" +
            "tabName: \"交友\",\n" +
            "tabIcon: \"\",\n" +
            "tabImg: \"http://cdn.example/pic/tab/20190115/201901151749431201.png\",\n" +
            "tabImgNew: \"http://cdn.example/pic/tab/20190115/201901151749436217.png\",\n" +
            "position: 0,\n" +
            "Imgmj: \"http://cdn.example/pic/tab/mjicon1/101.png?v=21\",\n" +
            "imgList: [ ],\n" +
            "onlineNum: 0\n" +
            "},\n" +
            "{\n" +
            "tabid: 9,\n" +
            "tabName: \"签约\",\n" +
            "tabIcon: \"\",\n" +
            "tabImg: \"http://cdn.example/pic/tab/20170622/201706221030086428.png\",\n" +
            "tabImgNew: \"http://cdn.example/pic/tab/20200824/202008241833578492.png\",\n" +
            "position: 0,\n" +
            "Imgmj: \"http://cdn.example/pic/tab/mjicon1/9.png?v=21\",\n" +
            "imgList: [ ],\n" +
            "onlineNum: 0\n" +
            "},\n" +
            "{\n" +
            "tabid: 18,\n" +
            "tabName: \"家族\",\n" +
            "tabIcon: \"\",\n" +
            "tabImg: \"\",\n" +
            "tabImgNew: \"http://cdn.example/pic/tab/20210622/20210622151925631.png\",\n" +
            "position: 0,\n" +
            "Imgmj: \"http://cdn.example/pic/tab/mjicon1/18.png?v=21\",\n" +
            "imgList: [ ],\n" +
            "onlineNum: 0\n" +
            "}\n" +
            "]\n" +
            "}";

    private final MutableLiveData<HotAnchorData> dataLiveData = new MutableLiveData<>();

    public HotAnchorVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Requests one page of hot anchors as a PageList of Anchor.
     */
    private Observable<PageList<Anchor>> requestAnchorPage(int page) {
        String url = DomainConfig.getBroadUrl("/mxfj/adanchorList");
        // When the isTestDomian preference is set, the request goes to the test-domain anchorList
        // path instead of the broadcast one.
        if (SpUtil.getBoolean("isTestDomian", false)) {
            url = DomainConfig.getTestDomainUrl("/mxfj/anchorList");
        }
        d0 params = Rest.post(url)
                .K("type", 1)
                .K("useridx", User.get().getIdx())
                .K("page", page)
                .K("apiVer", 2);
        // The checking flag (1 or 0 from AppHolder) is sent only for the two listed channels.
        if (AppChannel.isChannelIn("M00156", "M00123")) {
            params.K("checking", AppHolder.getInstance().isChecking() ? 1 : 0);
        }

        // The filter drops empty pages. Because of this, applyResult can read element 0 of any
        // PageList that reaches it.
        return params.o(Anchor.class)
                .filter(listWrapper -> listWrapper.getList().size() > 0)
                .onErrorResumeNext(new FallbackCallback<>());
    }

    /**
     * Fetches the hot tab list, unwraps it from DataHomeTab and drops empty lists, so a List
     * reaching applyResult has a first element. If no tabs arrive, applyTabs falls back to the
     * built-in list.
     */
    private Observable<List<HomeTab>> requestHotTabs() {
        return Rest.post(DomainConfig.getBroadUrl("/Room/GetHotTab"))
                .K("isEnglish", AppHolder.getInstance().isEnglish() ? 1 : 0)
                .K("version", "5.9.7")
                .K("apiversion", 5).K("devicetype", "android")
                .m(DataHomeTab.class)
                .flatMap(dataHomeTab -> Observable.just(dataHomeTab.getTabList()))
                .filter(list -> list.size() > 0)
                .onErrorResumeNext(new FallbackCallback<>());
    }

    private Observable<List<RecommendedAnchor>> requestRecommended() {
        if (AppChannel.shouldShowFirstHome()) {
            return LiveApi.getRecommendedAnchors()
                    .filter(list -> list.size() > 0)
                    .onErrorResumeNext(new FallbackCallback<>());
        } else {
            // An empty Observable completes at once, so the merge in initData is not held up when
            // the first home page is not shown.
            return Observable.empty();
        }
    }

    private void handleResult(HotAnchorData data, Object response) throws Throwable {
        applyResult(response, data);
    }

    boolean handleError(HotAnchorData data, Throwable throwable) {
        // An error still posts the data, with built-in tabs if needed, but leaves page unchanged
        // so that the next loadMore asks for the same page.
        applyTabs(true, data);
        return false;
    }

    private void handleComplete(HotAnchorData data) {
        applyTabs(false, data);
    }

    //没有tab数据时使用内置的默认tab列表
    private void applyTabs(boolean error, HotAnchorData data) {
        // The fallback runs only when no tab list was stored on this data object.
        if (!CommonUtil.isListNotEmpty(data.getHomeTabs())) {
            try {
                JSONObject jsonObject = new JSONObject(tabJson);
                // org.json accepts the unquoted keys in tabJson, and optString returns the tabList
                // array re-serialised as standard JSON text, which GsonUtil then maps onto HomeTab
                // objects. On a JSONException the tabs are left as they were.
                String jsonTabList = jsonObject.optString("tabList");
                List<HomeTab> homeTabs = GsonUtil.fromJsonList(jsonTabList, HomeTab[].class);
                data.setHomeTabs(homeTabs);
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
        // Posting happens before the error check, so observers get the data on both success and
        // failure.
        dataLiveData.postValue(data);
        if (error) {
            return;
        }
        page++;
    }

    /**
     * Routes each merged emission by runtime type. Lists are classified by the class of their
     * first element, PageList carries the anchor page, and AdListData supplies the banner list
     * along with the whole ad data.
     */
    private void applyResult(Object object, HotAnchorData data) {
        if (object instanceof List) {
            List list = (List) object;
            Object first = list.get(0);
            if (first instanceof Advertisement) {
                //热门页展示的轮播图icon列表
                data.setAdvertisements((List<Advertisement>) list);
            } else if (first instanceof HomeTab) {
                //热门页展示的tab 列表
                data.setHomeTabs((List<HomeTab>) list);
            } else if (first instanceof RecommendedAnchor) {
                //推荐主播数据
                data.setAnchorMaoYin((List<RecommendedAnchor>) list);
            }

        } else if (object instanceof PageList) {
            PageList pageList = (PageList) object;

            // Only a page whose first element is an Anchor is used; totalPage is taken from it and
            // later drives the wrap-around in loadMore.
            Object tempAnchor = pageList.getList().get(0);
            if (tempAnchor instanceof Anchor) {
                //得到最大页数
                totalPage = pageList.getTotalPage();

                //设置主播data
                List hotAnchor = pageList.getList();

                // Extra rooms are inserted into the page's own list at their 1-based position. For
                // example, a Multiplay at position 3 lands at index 2 and shifts later items
                // right. Multi rooms go in first, then voice rooms, then games, so each later
                // position applies to the list as already extended. A position outside 1 to size+1
                // makes add throw.
                ArrayList<Multiplay> onlines = pageList.getMultiRoomOnlines();
                for (Multiplay multiplay : onlines) {
                    hotAnchor.add(multiplay.getPosition() - 1, new Anchor(multiplay));
                }

                //热门页 增加语音主播列表
                ArrayList<VoiceItem> voiceOnlines = pageList.getVoiceRoomOnlines();
                for (VoiceItem voiceItem : voiceOnlines) {
                    hotAnchor.add(voiceItem.getPosition() - 1, new Anchor(voiceItem));
                }

                //热门页 增加游戏直播列表
                List<HotListGame> gameList = pageList.getGame();
                for (HotListGame hotListGame : gameList) {
                    hotAnchor.add(hotListGame.getPosition() - 1, new Anchor(hotListGame));
                }

                // A non-empty room list becomes a HotRecAnchor on the data. When the list is
                // empty, no HotRecAnchor is set.
                ArrayList recommend = pageList.getRoomList();
                if (recommend.size() > 0) {
                    HotRecAnchor hotRecAnchor = new HotRecAnchor();
                    hotRecAnchor.setRoomList(recommend);
                    data.setHotRecAnchor(hotRecAnchor);
                }

                // The page is stored after the insertions, so the page's list already holds the
                // inserted rooms.
                data.setHotAnchor(pageList);
            }
        } else if (object instanceof AdListData) {

            AdListData adListData = (AdListData) object;
            data.setAdInfoList(adListData.getBannerList());
            data.setAdListData(adListData);
        }
    }

    /**
     * Cancels running subscriptions and subscribes on the main thread. Results, the error and
     * completion are all routed against the same HotAnchorData instance.
     */
    private boolean loadData(Observable<?> observable, HotAnchorData data) {
        clearDisposable();

        return addDisposable(observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response ->
                                handleResult(data, response),
                        throwable -> handleError(data, throwable),
                        () -> handleComplete(data)));
    }

    public MutableLiveData<HotAnchorData> getLiveData() {
        return dataLiveData;
    }

    @Override
    public void initData() {
        // Resets to page 1 and loads every section of the hot page together into a new
        // HotAnchorData.
        page = 1;
        HotAnchorData data = new HotAnchorData(1);

        Observable<List<HomeTab>> tabs = requestHotTabs();
        Observable<PageList<Anchor>> anchors = requestAnchorPage(page);
        Observable<AdListData> adData = AdManager.getInstance().loadAdData();
        Observable<List<RecommendedAnchor>> recommended = requestRecommended();

        //合并请求
        loadData(Observable.mergeArray(tabs, anchors, adData, recommended), data);
    }

    @Override
    public boolean loadMore() {
        // After the last page the counter wraps back to 1. For example, with totalPage 5, the
        // fifth successful load leaves page at 6, so the next loadMore requests page 1 again.
        if (page > totalPage) {
            page = 1;
        }
        HotAnchorData setData = new HotAnchorData(3);
        return loadData(requestAnchorPage(page), setData);
    }

    @Override
    public void refresh() {
        page = 1;
        // Only the first anchor page and ads are fetched here. With no tab request, applyTabs
        // checks this fresh data object for tabs and fills in the built-in list if it finds none.
        HotAnchorData setData = new HotAnchorData(2);
        Observable<PageList<Anchor>> liveData = requestAnchorPage(page);
        Observable<AdListData> adData = AdManager.getInstance().loadAdData();
        loadData(Observable.mergeArray(liveData, adData), setData);
    }
}
