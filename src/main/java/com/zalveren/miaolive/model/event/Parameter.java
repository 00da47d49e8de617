package com.zalveren.miaolive.model.event;

import java.io.Serializable;

public class Parameter implements Serializable {
    private int first;
    private String second;

    public Parameter() {
    }

    public Parameter(int first, String second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

}
