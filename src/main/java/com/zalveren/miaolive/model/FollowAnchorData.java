package com.zalveren.miaolive.model;

import com.tg.base.model.Anchor;

import java.util.ArrayList;

/**
 * One load of the follow list (FollowAnchorVM): the rows to show (anchors, rooms, the empty row
 * and the "recommended" header) and the multi-person room order flag.
 */
public class FollowAnchorData extends Data {

    private ArrayList<Anchor> followList;
    private int multiplay;

    public FollowAnchorData(int state) {
        super(state);
    }

    /** Never null. */
    public ArrayList<Anchor> getFollowList() {
        return followList == null ? new ArrayList<>() : followList;
    }

    public void setFollowList(ArrayList<Anchor> followList) {
        this.followList = followList;
    }

    public int getMultiplay() {
        return multiplay;
    }

    public void setMultiplay(int multiplay) {
        this.multiplay = multiplay;
    }

    /** Nothing was loaded (no list came back). */
    @Override
    public boolean isEmpty() {
        return followList == null;
    }
}
