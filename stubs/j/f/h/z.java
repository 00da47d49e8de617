// Stand-in for the RxHttp class that RxHttp's annotation processor generates (rxhttp.RxHttp), under
// the short names the code calls. Requests go out through OkHttp:
//   static A(client, debug) = init, G(hook) = setOnParamAssembly, u/B/C/D(url) = get/postForm/postJson/postJsonArray;
//   K = add, k = addHeader, I = setUrl, z = getUrl, m = asClass, n = asList, o = asPageList, h = asString.
// The readable names the code calls (add, addParam, asClass, asList, asPageList, asResponse...) are here as well.
// asClass/asList/asPageList read the {code,msg,data,keyflag} envelope through com.tg.base.net.http.ResponseParser;
// asString gives the raw body.
package j.f.h;

import com.tg.base.model.PageList;
import com.tg.base.net.http.ResponseParser;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import j.f.e.e_2;
import j.f.i.a_2;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rxhttp.wrapper.callback.Function;
import rxhttp.wrapper.param.Method;
import rxhttp.wrapper.utils.GsonUtil;

@SuppressWarnings({"unchecked", "UnusedReturnValue"})
public abstract class z<R extends z<R>> implements y {

    /** How the parameters travel. */
    public enum BodyType { QUERY, FORM, JSON, JSON_ARRAY, MULTIPART }

    private static volatile OkHttpClient client;
    private static volatile boolean debug;
    private static volatile Function<y, y> onParamAssembly;

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final MediaType OCTET = MediaType.get("application/octet-stream");

    private Method method;
    private BodyType bodyType;
    private String url;
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();
    private final List<Map.Entry<String, File>> files = new ArrayList<>();
    private final Headers.Builder headers = new Headers.Builder();
    private boolean assembled;

    protected z(String url, Method method, BodyType bodyType) {
        this.url = url == null ? "" : url;
        this.method = method;
        this.bodyType = bodyType;
    }

    // ---- set-up ----

    /** RxHttp.init(client, debug). */
    public static void A(OkHttpClient okHttpClient, boolean isDebug) {
        client = okHttpClient;
        debug = isDebug;
    }

    /** RxHttp.setOnParamAssembly(hook): the hook sees every request once, before it is sent. */
    public static void G(Function<y, y> hook) {
        onParamAssembly = hook;
    }

    public static OkHttpClient getOkHttpClient() {
        OkHttpClient c = client;
        if (c == null) {
            synchronized (z.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS)
                            .build();
                }
                c = client;
            }
        }
        return c;
    }

    public static boolean isDebug() {
        return debug;
    }

    // ---- factories ----

    /** GET. */
    public static d0 u(String url) {
        return new d0(url, Method.GET, BodyType.QUERY);
    }

    /** Form POST. */
    public static e0 B(String url) {
        return new e0(url, Method.POST, BodyType.FORM);
    }

    /** JSON POST. */
    public static b0 C(String url) {
        return new b0(url, Method.POST, BodyType.JSON);
    }

    /** JSON-array POST. */
    public static c0 D(String url) {
        return new c0(url, Method.POST, BodyType.JSON_ARRAY);
    }

    private R self() {
        return (R) this;
    }

    // ---- parameters ----

    @Override
    public R add(String key, Object value) {
        params.add(new AbstractMap.SimpleEntry<>(key, value));
        return self();
    }

    public R K(String key, Object value) {
        return add(key, value);
    }

    public R addParam(String key, Object value) {
        return add(key, value);
    }

    public R put(String key, Object value) {
        return add(key, value);
    }

    public R addQuery(String key, Object value) {
        return add(key, value);
    }

    public R appendParam(String key, Object value) {
        return add(key, value);
    }

    public R addFormField(String key, Object value) {
        return add(key, value);
    }

    public R addFormParam(String key, Object value) {
        return add(key, value);
    }

    public R addAll(Map<String, ?> map) {
        if (map != null) {
            for (Map.Entry<String, ?> e : map.entrySet()) {
                add(e.getKey(), e.getValue());
            }
        }
        return self();
    }

    public R params(Map<String, ?> map) {
        return addAll(map);
    }

    /** Sends the request as multipart with this file part. */
    public R addFile(String key, File file) {
        files.add(new AbstractMap.SimpleEntry<>(key, file));
        bodyType = BodyType.MULTIPART;
        if (method == Method.GET) {
            method = Method.POST;
        }
        return self();
    }

    @Override
    public R addHeader(String key, String value) {
        // Null becomes an empty value and non-ASCII text is let through; RxHttp's addHeader hands
        // the pair to OkHttp's checked add, which throws on either, and keeps addNonAsciiHeader
        // for such values.
        headers.addUnsafeNonAscii(key, value == null ? "" : value);
        return self();
    }

    public R k(String key, String value) {
        return addHeader(key, value);
    }

    @Override
    public String getHeader(String key) {
        return headers.get(key);
    }

    @Override
    public Object getParam(String key) {
        for (Map.Entry<String, Object> e : params) {
            if (e.getKey().equals(key)) {
                return e.getValue();
            }
        }
        return null;
    }

    public Map<String, Object> getParams() {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : params) {
            map.put(e.getKey(), e.getValue());
        }
        return map;
    }

    public R setUrl(String url) {
        this.url = url == null ? "" : url;
        return self();
    }

    public R I(String url) {
        return setUrl(url);
    }

    @Override
    public Method getMethod() {
        return method;
    }

    public BodyType getBodyType() {
        return bodyType;
    }

    @Override
    public String getSimpleUrl() {
        return url;
    }

    /** For a GET request the URL with its parameters; for a body request the plain URL. */
    @Override
    public String getUrl() {
        return bodyType == BodyType.QUERY ? appendQuery(url, params) : url;
    }

    public String z() {
        return getUrl();
    }

    public String build() {
        return getUrl();
    }

    public String buildUrl() {
        return getUrl();
    }

    private static String appendQuery(String url, List<Map.Entry<String, Object>> params) {
        if (params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        int hash = url.indexOf('#');
        String fragment = "";
        if (hash >= 0) {
            fragment = sb.substring(hash);
            sb.setLength(hash);
        }
        char sep = sb.indexOf("?") >= 0 ? (sb.charAt(sb.length() - 1) == '?' || sb.charAt(sb.length() - 1) == '&' ? 0 : '&') : '?';
        for (Map.Entry<String, Object> e : params) {
            if (sep != 0) {
                sb.append(sep);
            }
            sep = '&';
            sb.append(encode(e.getKey())).append('=').append(encode(valueOf(e.getValue())));
        }
        return sb.append(fragment).toString();
    }

    private static String valueOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    // ---- sending ----

    /** Runs the onParamAssembly hook once, then builds the OkHttp request. */
    public Request buildRequest() throws Exception {
        if (!assembled) {
            assembled = true;
            Function<y, y> hook = onParamAssembly;
            if (hook != null) {
                // The hook's return value is dropped and a null return goes unchecked, whereas
                // RxHttp goes on with the param the hook returns and throws if that is null.
                hook.apply(this);
            }
        }
        Request.Builder builder = new Request.Builder().url(getUrl()).headers(headers.build());
        switch (bodyType) {
            case QUERY:
                builder.method(method.name(), null);
                break;
            case FORM: {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, Object> e : params) {
                    form.add(e.getKey(), valueOf(e.getValue()));
                }
                builder.method(method.name(), form.build());
                break;
            }
            case JSON:
                builder.method(method.name(), RequestBody.create(GsonUtil.toJson(getParams()), JSON));
                break;
            case JSON_ARRAY: {
                List<Object> values = new ArrayList<>();
                for (Map.Entry<String, Object> e : params) {
                    values.add(e.getValue());
                }
                builder.method(method.name(), RequestBody.create(GsonUtil.toJson(values), JSON));
                break;
            }
            case MULTIPART: {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, Object> e : params) {
                    multipart.addFormDataPart(e.getKey(), valueOf(e.getValue()));
                }
                for (Map.Entry<String, File> e : files) {
                    File f = e.getValue();
                    // Every file part is typed application/octet-stream here; RxHttp picks the
                    // part's media type from the file name.
                    multipart.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(f, OCTET));
                }
                builder.method(method.name(), multipart.build());
                break;
            }
        }
        return builder.build();
    }

    /** Sends the request on the calling thread and parses the answer. */
    public <T> T execute(a_2<T> parser) throws Exception {
        Request request = buildRequest();
        try (Response response = getOkHttpClient().newCall(request).execute()) {
            return parser.onParse(response);
        }
    }

    /** The raw body text. */
    public String executeString() throws Exception {
        Request request = buildRequest();
        try (Response response = getOkHttpClient().newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                // A failed status gives a plain IOException carrying only the code and URL; RxHttp
                // throws its HttpStatusCodeException, which also keeps the body text.
                throw new IOException("HTTP " + response.code() + " " + request.url());
            }
            return text;
        }
    }

    public <T> Observable<T> asParser(a_2<T> parser) {
        return Observable.fromCallable(() -> execute(parser)).subscribeOn(Schedulers.io());
    }

    // ---- envelope answers ----

    public <T> Observable<T> asResponse(Class<T> type) {
        return asParser(new ResponseParser<T>(type));
    }

    public <T> Observable<List<T>> asResponseList(Class<T> type) {
        Type listType = e_2.b.a(List.class, type);
        return asParser(new ResponseParser<List<T>>(listType));
    }

    public <T> Observable<PageList<T>> asResponsePageList(Class<T> type) {
        Type pageType = e_2.b.a(PageList.class, type);
        return asParser(new ResponseParser<PageList<T>>(pageType));
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return asResponse(type);
    }

    public <T> Observable<T> asObject(Class<T> type) {
        return asResponse(type);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return asResponse(type);
    }

    public <T> Observable<T> m(Class<T> type) {
        return asResponse(type);
    }

    public <T> Observable<List<T>> asList(Class<T> type) {
        return asResponseList(type);
    }

    public <T> Observable<List<T>> n(Class<T> type) {
        return asResponseList(type);
    }

    public <T> Observable<PageList<T>> asPageList(Class<T> type) {
        return asResponsePageList(type);
    }

    public <T> Observable<PageList<T>> o(Class<T> type) {
        return asResponsePageList(type);
    }

    // ---- raw answers ----

    public Observable<String> asString() {
        return Observable.fromCallable(this::executeString).subscribeOn(Schedulers.io());
    }

    public Observable<String> h() {
        return asString();
    }
}
