/*
 * Collects the parts of one hot-list load for the view: tabs, advertisements, ad data, recommended
 * anchors, recommended rooms and a page of anchors. The state passed to the constructor is read
 * back through getState, and the three is-methods let callers tell a first load from a refresh or
 * a load of more. Fields are filled through setters and may stay null, except the
 * recommended-anchor list, which is never null.
 */
package com.zalveren.miaolive.model;

import com.tg.base.model.AdInfo;
import com.tg.base.model.Advertisement;
import com.tg.base.model.Anchor;
import com.tg.base.model.HomeTab;
import com.tg.base.model.PageList;

import java.util.ArrayList;
import java.util.List;

/**
 * One load of the hot list (HotAnchorVM): the anchors page, the tabs, the ads, the recommended
 * rooms and anchors. The state says which request it answers: 1 first load, 2 refresh, 3 more.
 */
public class HotAnchorData extends Data {

    public static final int STATE_INIT = 1;
    public static final int STATE_REFRESH_LIST = 2;
    public static final int STATE_MORE = 3;

    private List<HomeTab> homeTabs;
    private List<Advertisement> advertisements;
    private List<RecommendedAnchor> anchorMaoYin = new ArrayList<>();
    private HotRecAnchor hotRecAnchor;
    private PageList<Anchor> hotAnchor;
    private AdListData adListData;
    private List<AdInfo> adInfoList;

    public HotAnchorData(int state) {
        super(state);
    }

    /**
     * A state outside 1 to 3 makes isInit, isRefresh and isLoadMore all return false.
     */
    public boolean isInit() {
        return getState() == STATE_INIT;
    }

    public boolean isRefresh() {
        return getState() == STATE_REFRESH_LIST;
    }

    public boolean isLoadMore() {
        return getState() == STATE_MORE;
    }

    /** Nothing at all came back. */
    @Override
    public boolean isEmpty() {
        // Only the anchor page, the recommended rooms and the advertisements count here. A page
        // with 0 anchors, no HotRecAnchor and an empty ad list gives true, but setting any
        // HotRecAnchor, even one with no rooms, gives false. Tabs, ad data, ad info and
        // recommended anchors are ignored.
        return (hotAnchor == null || hotAnchor.getList().isEmpty()) && hotRecAnchor == null
                && (advertisements == null || advertisements.isEmpty());
    }

    public List<HomeTab> getHomeTabs() {
        return homeTabs;
    }

    public void setHomeTabs(List<HomeTab> homeTabs) {
        this.homeTabs = homeTabs;
    }

    public List<Advertisement> getAdvertisements() {
        return advertisements;
    }

    public void setAdvertisements(List<Advertisement> advertisements) {
        this.advertisements = advertisements;
    }

    public List<RecommendedAnchor> getAnchorMaoYin() {
        return anchorMaoYin;
    }

    public void setAnchorMaoYin(List<RecommendedAnchor> anchorMaoYin) {
        // A null argument becomes a new empty list, so getAnchorMaoYin never returns null.
        this.anchorMaoYin = anchorMaoYin == null ? new ArrayList<>() : anchorMaoYin;
    }

    /** The recommended rooms shown above the list, or null. */
    @SuppressWarnings("unchecked")
    public List<Anchor> getHotRecAnchor() {
        return hotRecAnchor == null ? null : (List<Anchor>) hotRecAnchor.getRoomList();
    }

    public void setHotRecAnchor(HotRecAnchor hotRecAnchor) {
        this.hotRecAnchor = hotRecAnchor;
    }

    /** The anchors of the page, or null. */
    public List<Anchor> getHotAnchor() {
        return hotAnchor == null ? null : hotAnchor.getList();
    }

    public void setHotAnchor(PageList<Anchor> hotAnchor) {
        this.hotAnchor = hotAnchor;
    }

    public AdListData getAdListData() {
        return adListData;
    }

    public void setAdListData(AdListData adListData) {
        this.adListData = adListData;
    }

    public List<AdInfo> getAdInfoList() {
        return adInfoList;
    }

    public void setAdInfoList(List<AdInfo> adInfoList) {
        this.adInfoList = adInfoList;
    }
}
