package com.tg.base.util;

import j.f.h.d0;
import j.f.h.z;
import rxhttp.wrapper.param.Method;

/**
 * Short entry points: get = GET with the parameters in the query, post = form POST. Both are
 * answered as d0 requests (K = add, m / o = read the envelope as an object / a page list).
 */
public final class Rest {

    private Rest() {
    }

    public static d0 get(String url) {
        return z.u(url);
    }

    public static d0 post(String url) {
        return new d0(url, Method.POST, z.BodyType.FORM);
    }
}
