package com.zalveren.miaolive.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the anchor detail list (AnchorDetailAdapter). itemType picks the layout: 3 a title
 * with text, 4 live info (two texts), 6 the guard header, 8 the guard list, 9 the level row
 * (the whole UserInfo).
 */
public class UserInfoBean implements MultiItemEntity {

    public static final int TYPE_LEVEL = 9;

    private final int itemType;
    private String title;
    private String[] content = new String[0];
    private List<Guard> rankInfo = new ArrayList<>();
    private UserInfo userInfo;

    public UserInfoBean(int itemType) {
        this.itemType = itemType;
    }

    public UserInfoBean(UserInfo userInfo) {
        this(TYPE_LEVEL);
        this.userInfo = userInfo;
    }

    public UserInfoBean(int itemType, String title, String... content) {
        this(itemType);
        this.title = title;
        this.content = content == null ? new String[0] : content;
    }

    public UserInfoBean(int itemType, String title, List<Guard> rankInfo) {
        this(itemType);
        this.title = title;
        this.rankInfo = rankInfo == null ? new ArrayList<>() : rankInfo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String[] getContent() {
        return content;
    }

    public List<Guard> getRankInfo() {
        return rankInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
