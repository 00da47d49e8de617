// Stand-in for RxHttp 1.x's HttpSender URL param class, under the short name the code calls:
// p.a(url) starts a GET whose added parameters go into the URL (add(...).getUrl()).
package httpsender.wrapper.d;

import j.f.h.d0;
import j.f.h.z;

public final class p {

    private p() {
    }

    public static d0 a(String url) {
        return z.u(url);
    }
}
