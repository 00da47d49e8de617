package net.http.request;

import j.f.h.e0;
import j.f.h.z;

/**
 * Entry for a form POST to a full URL (create).
 */
public final class HttpRequest {

    private HttpRequest() {
    }

    public static e0 create(String url) {
        return z.B(url);
    }
}
