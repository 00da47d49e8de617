package net.http.param;

import j.f.h.d0;
import rxhttp.wrapper.param.Method;

/**
 * A request whose parameters are added one by one (ParserFactory.createRequest / newRequest). It is
 * an RxHttp request (d0), sent as a GET with the parameters in the query, or as a form POST.
 */
public class RequestParams extends d0 {

    public RequestParams(String url, Method method) {
        super(url, method, method == Method.GET ? BodyType.QUERY : BodyType.FORM);
    }

    public static RequestParams get(String url) {
        return new RequestParams(url, Method.GET);
    }

    public static RequestParams postForm(String url) {
        return new RequestParams(url, Method.POST);
    }

    @Override
    public RequestParams add(String key, Object value) {
        super.add(key, value);
        return this;
    }
}
