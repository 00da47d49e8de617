/*
 * Holds two cartoon strings, one for entering and one small, with getters only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class PropsInfo implements Serializable {
    private String enterCartoon;
    private String smallCartoon;

    public String getEnterCartoon() {
        return enterCartoon;
    }

    public String getSmallCartoon() {
        return smallCartoon;
    }

}
