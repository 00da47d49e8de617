// Stand-in for Twitter Kit (sign-in service, not rebuilt): only the members the program calls.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
