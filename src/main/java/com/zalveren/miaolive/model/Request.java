package com.zalveren.miaolive.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Base of the JSON request bodies: toJson gives the body to post.
 */
public class Request implements Serializable {

    public String toJson() {
        return new Gson().toJson(this);
    }
}
