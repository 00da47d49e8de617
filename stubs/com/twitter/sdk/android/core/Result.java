// Stand-in for Twitter Kit (sign-in service, not rebuilt): only the members the program calls.
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
