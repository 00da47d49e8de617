// Stand-in for RxHttp's generated RxHttpJsonParam, under the short name the code calls (see z).
package j.f.h;

import rxhttp.wrapper.param.Method;

public class b0 extends z<b0> {

    public b0(String url, Method method, BodyType bodyType) {
        super(url, method, bodyType);
    }
}
