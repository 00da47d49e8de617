package com.zalveren.miaolive.net;

import com.zalveren.miaolive.util.DomainConfig;

import java.util.Map;

import j.f.h.z;
import rxhttp.wrapper.param.Method;

/**
 * The oldest callback client: request(host, path, ResponseCallback) GETs host + path;
 * post(params, path, HttpCallback) form-POSTs to the broad host and hands the data on.
 */
public class HttpManager {

    private static final HttpManager INSTANCE = new HttpManager();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public void request(String host, String path, ResponseCallback<?> callback) {
        ApiClient.send(new j.f.h.d0(host + path, Method.GET, z.BodyType.QUERY), null, callback);
    }

    public void post(Map<String, ?> params, String path, HttpCallback callback) {
        z<?> request = new j.f.h.e0(DomainConfig.getBroadUrl(path), Method.POST, z.BodyType.FORM);
        request.addAll(params);
        request.asString().subscribe(callback::deliver, throwable -> callback.fail(-1, throwable.getMessage()));
    }
}
