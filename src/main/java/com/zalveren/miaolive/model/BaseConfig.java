package com.zalveren.miaolive.model;

import java.io.Serializable;

public class BaseConfig implements Serializable {
    private String name;
    private String data;

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

}
