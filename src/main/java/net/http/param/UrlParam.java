package net.http.param;

import j.f.h.d0;
import rxhttp.wrapper.param.Method;

/**
 * Builds a page URL: the parameters added go into its query (getUrl / build / buildUrl).
 */
public class UrlParam extends d0 {

    public UrlParam(String url) {
        super(url, Method.GET, BodyType.QUERY);
    }

    public static UrlParam parse(String url) {
        return new UrlParam(url);
    }

    @Override
    public UrlParam add(String key, Object value) {
        super.add(key, value);
        return this;
    }
}
