package com.zalveren.miaolive.model;

import com.tg.base.model.Anchor;
import java.io.Serializable;
import java.util.ArrayList;

public class FollowAnchorData implements Serializable {
    private ArrayList<Anchor> followList;
    private boolean empty;
    private int multiplay;

    public FollowAnchorData() {
    }

    public FollowAnchorData(int multiplay) {
        this.multiplay = multiplay;
    }

    public ArrayList<Anchor> getFollowList() {
        return followList;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setFollowList(ArrayList<Anchor> followList) {
        this.followList = followList;
    }

    public void setMultiplay(int multiplay) {
        this.multiplay = multiplay;
    }

    public int getMultiplay() {
        return multiplay;
    }

}
