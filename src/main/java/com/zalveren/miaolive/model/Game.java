/*
 * Holds a game version number and a show flag, which read 0 and false until they are filled.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class Game implements Serializable {
    private int gameVersion;
    private boolean show;

    public int getGameVersion() {
        return gameVersion;
    }

    public boolean isShow() {
        return show;
    }

}
