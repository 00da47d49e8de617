package com.zalveren.miaolive.model;

import java.io.Serializable;

public class GuardListResult implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

}
