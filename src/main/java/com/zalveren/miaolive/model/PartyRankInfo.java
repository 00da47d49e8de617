/*
 * Read-only holder of one small picture string.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class PartyRankInfo implements Serializable {
    private String smallpic;

    public String getSmallpic() {
        return smallpic;
    }

}
