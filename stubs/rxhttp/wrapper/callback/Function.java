// Stand-in for RxHttp's rxhttp.wrapper.callback.Function (the onParamAssembly hook's type).
package rxhttp.wrapper.callback;

public interface Function<T, R> {
    R apply(T t) throws Exception;
}
