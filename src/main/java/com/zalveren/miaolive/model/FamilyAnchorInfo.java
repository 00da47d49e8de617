/*
 * Represents a family card in an expandable adapter list, holding its online anchors, display
 * strings, a long catfood value and a live count. It extends BaseExpandNode so the adapter can
 * expand it into child rows.
 */
package com.zalveren.miaolive.model;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.tg.base.model.Anchor;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FamilyAnchorInfo extends BaseExpandNode implements Serializable {
    private List<Anchor> onlineUsers;
    private int index;
    private String bigpic;
    private long catfood;
    private String familyName;
    private String myName;
    private int liveNum;

    public List<Anchor> getOnlineUsers() {
        return onlineUsers;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public String getBigpic() {
        return bigpic;
    }

    public long getCatfood() {
        return catfood;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getMyName() {
        return myName;
    }

    public int getLiveNum() {
        return liveNum;
    }


    /** The card opens to its online anchors (AnchorNodeProvider rows). */
    @Override
    public List<BaseNode> getChildNode() {
        // Copies the anchors into a new list on each call, which compiles only because Anchor is a
        // BaseNode. Edits to the result leave onlineUsers untouched, and null means no children.
        return onlineUsers == null ? null : new ArrayList<>(onlineUsers);
    }

}
