// Stand-in for RxHttp's generated RxHttpFormParam, under the short name the code calls (see z).
package j.f.h;

import rxhttp.wrapper.param.Method;

public class e0 extends z<e0> {

    public e0(String url, Method method, BodyType bodyType) {
        super(url, method, bodyType);
    }
}
