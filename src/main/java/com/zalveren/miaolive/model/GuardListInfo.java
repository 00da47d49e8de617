package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

public class GuardListInfo implements Serializable {
    private List result;

    public List getResult() {
        return result;
    }

}
