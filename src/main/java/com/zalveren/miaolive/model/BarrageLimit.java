/*
 * Serializable barrage limit answer: a limit flag and its content text, both read-only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class BarrageLimit implements Serializable {
    private boolean limit;
    private String content;

    public boolean isLimit() {
        return limit;
    }

    public String getContent() {
        return content;
    }

}
