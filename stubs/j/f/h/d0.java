// Stand-in for RxHttp's generated RxHttpNoBodyParam, under the short name the code calls (see z).
package j.f.h;

import rxhttp.wrapper.param.Method;

public class d0 extends z<d0> {

    public d0(String url, Method method, BodyType bodyType) {
        super(url, method, bodyType);
    }
}
