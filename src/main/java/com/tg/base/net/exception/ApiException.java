package com.tg.base.net.exception;

import j.f.f.d_2;
import okhttp3.Response;

/**
 * The server answered with an envelope whose code is not a success code. As with every parse
 * error, getLocalizedMessage() answers the code (callers compare it with "102", "106", ...) and
 * getMessage() the server's msg.
 */
public class ApiException extends d_2 {

    public ApiException(String code, String message, Response response) {
        super(code, message, response);
    }

    /** The exception for an envelope with this code: session expiry gets its own type. */
    public static ApiException of(String code, String message, Response response) {
        if (SessionExpiredException.CODE.equals(code)) {
            return new SessionExpiredException(message, response);
        }
        return new ApiException(code, message, response);
    }
}
