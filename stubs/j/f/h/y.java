// Stand-in for RxHttp's rxhttp.wrapper.param.Param, under the short name the code calls: what the
// onParamAssembly hook (AppHolder.decorateRequest) sees of a request.
package j.f.h;

import rxhttp.wrapper.param.Method;

public interface y {

    Method getMethod();

    /** The URL without the parameters added to the request. */
    String getSimpleUrl();

    String getUrl();

    y add(String key, Object value);

    y addHeader(String key, String value);

    String getHeader(String key);

    /** The value of an added parameter, or null. */
    Object getParam(String key);
}
