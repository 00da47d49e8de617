/*
 * Serializable set of five ad lists, homeAdWindow and four banner lists, each read-only and null
 * unless filled by deserialization. The element type is com.tg.base.model.AdInfo, not the AdInfo
 * of this package.
 */
package com.zalveren.miaolive.model;

import com.tg.base.model.AdInfo;
import java.io.Serializable;
import java.util.List;

public class AdListData implements Serializable {
    private List<AdInfo> homeAdWindow;
    private List<AdInfo> bannerList;
    private List<AdInfo> bannerListFir;
    private List<AdInfo> bannerListSec;
    private List<AdInfo> bannerListThr;

    public List<AdInfo> getHomeAdWindow() {
        return homeAdWindow;
    }

    public List<AdInfo> getBannerList() {
        return bannerList;
    }

    public List<AdInfo> getBannerListFir() {
        return bannerListFir;
    }

    public List<AdInfo> getBannerListSec() {
        return bannerListSec;
    }

    public List<AdInfo> getBannerListThr() {
        return bannerListThr;
    }

}
