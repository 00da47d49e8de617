// Stand-in for RxHttp 1.x's generated HttpSender request class, under the short names the code
// calls: r.a(url) = GET, r.d(url) = form POST, r.b(url) = multipart POST; .a(key, value) = add,
// .a(key, file) = addFile; .c / .d / .b(Class) = the envelope read as a page list / object / list,
// as RxJava 2 Observables. The work is done by the RxHttp stand-in j.f.h.z (OkHttp).
package httpsender.wrapper.d;

import com.zalveren.miaolive.model.PageList;
import com.tg.base.net.http.ResponseParser;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import j.f.e.e_2;
import j.f.h.d0;
import j.f.h.z;
import j.f.i.a_2;
import rxhttp.wrapper.param.Method;

public class r {

    private final d0 request;

    private r(String url, Method method, z.BodyType bodyType) {
        request = new d0(url, method, bodyType);
    }

    /** GET. */
    public static r a(String url) {
        return new r(url, Method.GET, z.BodyType.QUERY);
    }

    /** Form POST. */
    public static r d(String url) {
        return new r(url, Method.POST, z.BodyType.FORM);
    }

    /** Multipart POST. */
    public static r b(String url) {
        return new r(url, Method.POST, z.BodyType.MULTIPART);
    }

    public r a(String key, Object value) {
        request.add(key, value);
        return this;
    }

    public r a(String key, File file) {
        request.addFile(key, file);
        return this;
    }

    public String getUrl() {
        return request.getUrl();
    }

    private <T> Observable<T> send(a_2<T> parser) {
        return Observable.fromCallable(() -> request.execute(parser)).subscribeOn(Schedulers.io());
    }

    /** The envelope's data as a page list. */
    public <T> Observable<PageList<T>> c(Class<T> type) {
        return send(new ResponseParser<PageList<T>>(e_2.b.a(PageList.class, type)));
    }

    /** The envelope's data as an object. */
    public <T> Observable<T> d(Class<T> type) {
        return send(new ResponseParser<T>(type));
    }

    /** The envelope's data as a list. */
    public <T> Observable<List<T>> b(Class<T> type) {
        return send(new ResponseParser<List<T>>(e_2.b.a(List.class, type)));
    }
}
