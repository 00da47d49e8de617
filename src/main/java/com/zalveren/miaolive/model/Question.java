/*
 * Holds three strings named one, two and three, with getters only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class Question implements Serializable {
    private String one;
    private String two;
    private String three;

    public String getOne() {
        return one;
    }

    public String getTwo() {
        return two;
    }

    public String getThree() {
        return three;
    }

}
