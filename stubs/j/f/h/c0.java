// Stand-in for RxHttp's generated RxHttpJsonArrayParam, under the short name the code calls (see z).
package j.f.h;

import rxhttp.wrapper.param.Method;

public class c0 extends z<c0> {

    public c0(String url, Method method, BodyType bodyType) {
        super(url, method, bodyType);
    }
}
