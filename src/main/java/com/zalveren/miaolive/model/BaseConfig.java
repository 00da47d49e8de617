/*
 * Serializable name and data string pair, built empty or with both values, then only read back
 * through getters.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class BaseConfig implements Serializable {
    private String name;
    private String data;

    public BaseConfig() {
    }

    public BaseConfig(String name, String data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

}
