/*
 * Serializable barrage message: its text and an effectId, both read-only with no setters.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class BarrageContent implements Serializable {
    private String content;
    private int effectId;

    public String getContent() {
        return content;
    }

    public int getEffectId() {
        return effectId;
    }

}
