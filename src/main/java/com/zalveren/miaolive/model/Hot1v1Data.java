/*
 * Holds an ad list and one page of hot 1v1 entries, on top of a state passed to the parent
 * constructor.
 */
package com.zalveren.miaolive.model;

import java.util.List;

public class Hot1v1Data extends Data {

    private List<AdInfo> mAdInfoList;
    private PageList<Hot1v1> mPageList;

    public Hot1v1Data(int state) {
        super(state);
    }

    public List<AdInfo> getAdInfoList() {
        return mAdInfoList;
    }

    public void setAdInfoList(List<AdInfo> adInfoList) {
        mAdInfoList = adInfoList;
    }

    public List<Hot1v1> getHot1v1List() {
        // Returns null while no page is set; otherwise returns the page's own list.
        return mPageList == null ? null : mPageList.getList();
    }

    public void setHot1v1(PageList<Hot1v1> hot1v1) {
        mPageList = hot1v1;
    }

    @Override
    public boolean isEmpty() {
        // Empty only when neither the ad list nor the page is set. An empty but non-null list
        // still counts as data.
        return mAdInfoList == null && mPageList == null;
    }
}
