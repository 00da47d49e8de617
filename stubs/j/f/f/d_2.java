// Stand-in for RxHttp's rxhttp.wrapper.exception.ParseException, under the short name the code
// calls. Like RxHttp's, getLocalizedMessage() answers the error code; getMessage() the text.
package j.f.f;

import java.io.IOException;

import okhttp3.Response;

public class d_2 extends IOException {

    private final String errorCode;
    private final String requestMethod;
    private final String requestUrl;

    public d_2(String code, String message, Response response) {
        super(message);
        this.errorCode = code;
        this.requestMethod = response == null ? null : response.request().method();
        this.requestUrl = response == null ? null : response.request().url().toString();
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    @Override
    public String getLocalizedMessage() {
        return errorCode;
    }

    @Override
    public String toString() {
        return getClass().getName() + ": " + errorCode + " " + getMessage() + " (" + requestMethod + " " + requestUrl + ")";
    }
}
