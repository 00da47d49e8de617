/*
 * Holds one game-center entry: its name, an Android link and four icon strings.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class GameCenterInfo implements Serializable {
    private String androidurl;
    private String gameName;
    /**
     * The icon fields are declared in the order 3, 1, 4, 2, but each getter returns the field with
     * its own number.
     */
    private String icon3;
    private String icon1;
    private String icon4;
    private String icon2;

    public String getAndroidurl() {
        return androidurl;
    }

    public String getGameName() {
        return gameName;
    }

    public String getIcon3() {
        return icon3;
    }

    public String getIcon1() {
        return icon1;
    }

    public String getIcon4() {
        return icon4;
    }

    public String getIcon2() {
        return icon2;
    }

}
