/*
 * Turns a path and a parameter map into an rxhttp request and routes the string body or the error
 * to a ResponseCallback. getRoomRank and follow show the pattern: build a map, then pick request
 * (GET) or post (POST).
 */
package com.zalveren.miaolive.net;

import com.zalveren.miaolive.util.DomainConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import j.f.h.z;
import rxhttp.wrapper.param.Method;

/**
 * The older callback client: paths on the broad host, answers to a ResponseCallback. post sends a
 * form POST, request a GET; both go through the same request hook as every other request.
 */
public class ApiClient {

    /**
     * Created eagerly when the class loads, and getInstance always returns this one.
     */
    private static final ApiClient INSTANCE = new ApiClient();

    protected ApiClient() {
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /**
     * Every path goes through this protected hook, so a subclass can point the client at another
     * host.
     */
    protected String url(String path) {
        return DomainConfig.getBroadUrl(path);
    }

    public void post(Map<String, ?> params, String path, ResponseCallback<?> callback) {
        send(new j.f.h.e0(url(path), Method.POST, z.BodyType.FORM), params, callback);
    }

    public void request(Map<String, ?> params, String path, ResponseCallback<?> callback) {
        send(new j.f.h.d0(url(path), Method.GET, z.BodyType.QUERY), params, callback);
    }

    public void getRoomRank(int roomId, int page, ResponseCallback<?> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", roomId);
        params.put("page", page);
        request(params, "/Rank/GetRoomRank", callback);
    }

    /** type 1 follows, 0 unfollows. */
    public void follow(int userIdx, int toUserIdx, int type, ResponseCallback<?> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("useridx", userIdx);
        params.put("touseridx", toUserIdx);
        params.put("type", type);
        post(params, "/Fans/Follow", callback);
    }

    /**
     * Shared with ApiClientV2. The call returns at once, and the callback runs when the
     * subscription emits. With a null callback both outcomes are dropped.
     */
    static void send(z<?> request, Map<String, ?> params, ResponseCallback<?> callback) {
        request.addAll(params);
        request.asString().subscribe(body -> {
            if (callback != null) {
                callback.deliver(body);
            }
        }, throwable -> {
            if (callback != null) {
                // fail always receives an IOException: other throwables are wrapped, with the
                // original kept as the cause.
                callback.fail(throwable instanceof IOException ? throwable : new IOException(throwable));
            }
        });
    }
}
