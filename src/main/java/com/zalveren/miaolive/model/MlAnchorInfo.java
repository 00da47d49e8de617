/*
 * Holds a page of anchor results: a count and a list of ListEntity, each with its own list of
 * AlbumListEntity. Both nested classes are inner rather than static, so code creating them needs
 * an enclosing instance, as in outer.new ListEntity(). ListEntity defines equality and hash by
 * useridx alone, so lists and sets treat entries for the same user as one. AlbumListEntity keeps
 * identity equality.
 */
package com.zalveren.miaolive.model;

import java.util.List;

public class MlAnchorInfo {

    /**
     * count is set independently of list and is not checked against list.size().
     */
    private int count;
    private List<ListEntity> list;

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public class ListEntity {

        private int videocallprice;
        private int useridx;
        private String myname;
        private int starLevel;
        private String signatures;
        private int onlineState;

        /**
         * selectPostion is not used by equals, so changing it never changes equality or hash.
         */
        private int selectPostion;

        private List<AlbumListEntity> AlbumList;

        public void setAlbumList(List<AlbumListEntity> AlbumList) {
            this.AlbumList = AlbumList;
        }

        public void setVideocallprice(int videocallprice) {
            this.videocallprice = videocallprice;
        }

        public void setUseridx(int useridx) {
            this.useridx = useridx;
        }

        public void setMyname(String myname) {
            this.myname = myname;
        }

        public void setStarLevel(int starLevel) {
            this.starLevel = starLevel;
        }

        public void setSignatures(String signatures) {
            this.signatures = signatures;
        }

        public void setOnlineState(int onlineState) {
            this.onlineState = onlineState;
        }

        public List<AlbumListEntity> getAlbumList() {
            return AlbumList;
        }

        public int getVideocallprice() {
            return videocallprice;
        }

        public int getSelectPostion() {
            return selectPostion;
        }

        public void setSelectPostion(int selectPostion) {
            this.selectPostion = selectPostion;
        }

        public int getUseridx() {
            return useridx;
        }

        public String getMyname() {
            return myname;
        }

        public int getStarLevel() {
            return starLevel;
        }

        public String getSignatures() {
            return signatures;
        }

        public int getOnlineState() {
            return onlineState;
        }

        @Override
        public boolean equals(Object obj) {
            // A null argument fails instanceof, so equals(null) returns false without throwing.
            if(!(obj instanceof MlAnchorInfo.ListEntity)){
                return false;
            }

            ListEntity anchor = (MlAnchorInfo.ListEntity) obj;

            // Only the user id is compared. Entries with useridx 42 but different names, prices or
            // albums are equal, so list.contains or indexOf can find an older entry for the same
            // user.
            return getUseridx() == anchor.getUseridx();
        }

        @Override
        public int hashCode() {
            // Returns useridx itself, so equal entries, which share a useridx, always share a hash
            // code, keeping HashSet and HashMap lookups consistent with equals.
            return getUseridx();
        }

        /**
         * There are no equals or hashCode overrides, so two album entries are equal only if they
         * are the same object.
         */
        public class AlbumListEntity {

            private String imgUrl;
            private String addtime;
            private int useridx;
            private int state;
            private int isShow;

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public void setUseridx(int useridx) {
                this.useridx = useridx;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setIsShow(int isShow) {
                this.isShow = isShow;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getAddtime() {
                return addtime;
            }

            public int getUseridx() {
                return useridx;
            }

            public int getState() {
                return state;
            }

            public int getIsShow() {
                return isShow;
            }
        }
    }
}
