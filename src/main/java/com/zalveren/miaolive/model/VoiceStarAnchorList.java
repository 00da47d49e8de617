/*
 * Serializable wrapper whose result list holds star anchor entries.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

public class VoiceStarAnchorList implements Serializable {
    private List<VoiceStarAnchor> result;

    /**
     * Star anchor entry with a user index, small picture, nickname and joined flag. Only
     * isJoinedFg has a setter, so it is the one field that code can change through this class
     * after the entry exists.
     */
    public static class VoiceStarAnchor implements Serializable {
        private int isJoinedFg;
        private int useridx;
        private String smallPic;
        private String nickName;

        public void setIsJoinedFg(int isJoinedFg) {
            this.isJoinedFg = isJoinedFg;
        }

        public int getUseridx() {
            return useridx;
        }

        public int getIsJoinedFg() {
            return isJoinedFg;
        }

        public String getSmallPic() {
            return smallPic;
        }

        public String getNickName() {
            return nickName;
        }

    }

    /**
     * Returns the stored list itself, not a copy, and returns null if it was never set.
     */
    public List<VoiceStarAnchor> getResult() {
        return result;
    }

}
