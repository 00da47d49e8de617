/*
 * Read-only holder of four photo strings, szPhoto0 to szPhoto3. Each has a getter and no setter,
 * so a field is null until filled from outside this class.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import java.io.Serializable;

public class MrTopPhotos implements Serializable {
    private String szPhoto0;
    private String szPhoto1;
    private String szPhoto2;
    private String szPhoto3;

    public String getSzPhoto0() {
        return szPhoto0;
    }

    public String getSzPhoto1() {
        return szPhoto1;
    }

    public String getSzPhoto2() {
        return szPhoto2;
    }

    public String getSzPhoto3() {
        return szPhoto3;
    }

}
