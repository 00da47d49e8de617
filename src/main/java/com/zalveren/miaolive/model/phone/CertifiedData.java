/*
 * Pairs an int titleRes with either a text content or a FeatureTag list, and reports whether
 * either of them holds something. The no-argument constructor is private, so every instance built
 * in code starts with a titleRes value.
 */
package com.zalveren.miaolive.model.phone;

import com.zalveren.miaolive.util.ListUtils;

import java.util.ArrayList;

public class CertifiedData {

    private int titleRes;
    private String content;
    private ArrayList<FeatureTag> topic;

    private CertifiedData() {
    }

    public CertifiedData(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<FeatureTag> getTopic() {
        return topic;
    }

    public void setTopic(ArrayList<FeatureTag> topic) {
        this.topic = topic;
    }

    public boolean isLegal() {
        // Content is checked first and topic only when content fails the check, so an object built
        // with non-empty content passes without looking at topic.
        return ListUtils.isNotEmpty(content) || ListUtils.isNotEmpty(topic);
    }

    public CertifiedData(int titleRes, String content) {
        this.titleRes = titleRes;
        this.content = content;
    }

    public CertifiedData(int titleRes, ArrayList<FeatureTag> topic) {
        this.titleRes = titleRes;
        this.topic = topic;
    }


}
