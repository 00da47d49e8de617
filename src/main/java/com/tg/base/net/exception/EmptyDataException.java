package com.tg.base.net.exception;

import okhttp3.Response;

/**
 * A successful answer that carries no data (or an empty page). Callers throw it themselves for an
 * empty page so that it reaches their error path.
 */
public class EmptyDataException extends ApiException {

    public EmptyDataException() {
        this("-1", "empty data", null);
    }

    public EmptyDataException(String code, String message, Response response) {
        super(code, message, response);
    }
}
