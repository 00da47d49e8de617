/*
 * Holds a list of PartyRankInfo entries and a link string, with getters only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

public class RankPartyConfig implements Serializable {
    private List<PartyRankInfo> rankInfos;
    private String linkUrl;

    public List<PartyRankInfo> getRankInfos() {
        return rankInfos;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

}
