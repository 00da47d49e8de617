package com.zalveren.miaolive.model;

import java.io.Serializable;

public class PayResult implements Serializable {
    private int result;
    private String resultStatus;

    public PayResult() {
    }

    public PayResult(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public int getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

}
