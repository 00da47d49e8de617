/*
 * A suggested user to follow, with a fixed id, nickname and photo. The select flag is the only
 * field with a setter, so it is the one value callers can change.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class SuggestFollowBean implements Serializable {
    private boolean select;
    private int useridx;
    private String nickname;
    private String photo;

    public boolean isSelect() {
        return select;
    }

    public int getUseridx() {
        return useridx;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
