/*
 * Holds one text content, read through its getter.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class SelectorInfo implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

}
