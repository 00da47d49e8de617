/*
 * Pairs a type code with a list of AlbumListBean, and isCurrentPage tests whether a given code
 * matches the stored one.
 */
package com.zalveren.miaolive.model.event;

import com.zalveren.miaolive.model.AlbumListBean;

import java.util.List;

public class EventEndPhoto {

    private int type;
    private List<AlbumListBean> mListBeen;

    public EventEndPhoto() {
    }

    public EventEndPhoto(int type, List<AlbumListBean> mListBeen) {
        this.type = type;
        this.mListBeen = mListBeen;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<AlbumListBean> getmListBeen() {
        return mListBeen;
    }

    public void setmListBeen(List<AlbumListBean> mListBeen) {
        this.mListBeen = mListBeen;
    }

    /**
     * Plain equality. After the no-argument constructor, type is 0, so isCurrentPage(0) returns
     * true.
     */
    public boolean isCurrentPage(int type){
        return type == this.type;
    }
}
