// Stand-in for RxHttp's rxhttp.wrapper.parse.AbstractParser, under the short name the code calls:
// holds the requested type and turns an OkHttp response body into it.
package j.f.i;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.utils.GsonUtil;

public abstract class a_2<T> {

    protected Type mType;

    protected a_2() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        } else {
            mType = Object.class;
        }
    }

    public a_2(Type type) {
        mType = type;
    }

    public Type getType() {
        return mType;
    }

    public abstract T onParse(Response response) throws IOException;

    /** Reads the whole body and parses it as JSON into type (a String type gets the text). */
    @SuppressWarnings("unchecked")
    protected <R> R convert(Response response, Type type) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty body: " + response.request().url());
        }
        String text = body.string();
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.request().url());
        }
        R result = (R) GsonUtil.c(text, type);
        if (result == null) {
            throw new IOException("unparsable body: " + response.request().url());
        }
        return result;
    }
}
