package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

public class RedPacketLuck implements Serializable {
    private List list;
    private int result;

    public List getList() {
        return list;
    }

    public int getResult() {
        return result;
    }

}
