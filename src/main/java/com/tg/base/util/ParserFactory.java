/*
 * Static factory methods that turn a URL string into request objects, each a one-line delegation.
 * Many names return the same call. The d0 methods all call z.u, and every e0 method except
 * createUploadRequest calls z.B. parseB0 and parseC0 use z.C and z.D. newRequest, createRequest,
 * parse and urlOf go to RequestParams and UrlParam.
 */
package com.tg.base.util;

import j.f.h.b0;
import j.f.h.c0;
import j.f.h.d0;
import j.f.h.e0;
import j.f.h.z;
import net.http.param.RequestParams;
import net.http.param.UrlParam;

public class ParserFactory {

    public static d0 parseD0(String url) {
        return z.u(url);
    }

    public static e0 parseE0(String url) {
        return z.B(url);
    }

    public static b0 parseB0(String url) {
        return z.C(url);
    }

    public static c0 parseC0(String url) {
        return z.D(url);
    }

    // The names the callers use. GET: parameters go into the query; the page-URL builders answer
    // the URL with its parameters. Form POST: parameters go into the body.

    public static d0 get(String url) {
        return z.u(url);
    }

    public static d0 httpGet(String url) {
        return z.u(url);
    }

    public static d0 listRequest(String url) {
        return z.u(url);
    }

    /**
     * Both return RequestParams but from different builders: this one uses RequestParams.get,
     * while createRequest uses RequestParams.postForm.
     */
    public static RequestParams newRequest(String url) {
        return RequestParams.get(url);
    }

    public static UrlParam parse(String url) {
        return UrlParam.parse(url);
    }

    public static UrlParam urlOf(String url) {
        return UrlParam.parse(url);
    }

    public static RequestParams createRequest(String url) {
        return RequestParams.postForm(url);
    }

    public static e0 create(String url) {
        return z.B(url);
    }

    public static e0 request(String url) {
        return z.B(url);
    }

    public static e0 post(String url) {
        return z.B(url);
    }

    public static e0 postForm(String url) {
        return z.B(url);
    }

    public static e0 formRequest(String url) {
        return z.B(url);
    }

    public static e0 newFormRequest(String url) {
        return z.B(url);
    }

    public static e0 createApiRequest(String url) {
        return z.B(url);
    }

    /** Multipart POST: form fields and files. */
    public static e0 createUploadRequest(String url) {
        // Unlike the other e0 factories, this one builds e0 directly with Method.POST and
        // z.BodyType.MULTIPART instead of calling z.B.
        return new e0(url, rxhttp.wrapper.param.Method.POST, z.BodyType.MULTIPART);
    }
}
