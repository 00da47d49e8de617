package com.zalveren.miaolive.net;

import java.util.HashMap;
import java.util.Map;

import j.f.h.z;
import rxhttp.wrapper.param.Method;

/**
 * The older callback client for a given host: request(userIdx, host, path, callback) GETs
 * host + path for that user.
 */
public class ApiClientV2 {

    private static final ApiClientV2 INSTANCE = new ApiClientV2();

    public static ApiClientV2 getInstance() {
        return INSTANCE;
    }

    public void request(int userIdx, String host, String path, ResponseCallback<?> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("useridx", userIdx);
        ApiClient.send(new j.f.h.d0(host + path, Method.GET, z.BodyType.QUERY), params, callback);
    }
}
