package com.tg.base.net.exception;

import okhttp3.Response;

/**
 * The server no longer accepts the session (token) the request carried: envelope code 401.
 */
public class SessionExpiredException extends ApiException {

    public static final String CODE = "401";

    public SessionExpiredException(String message, Response response) {
        super(CODE, message, response);
    }
}
