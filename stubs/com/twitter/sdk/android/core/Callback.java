// Stand-in for Twitter Kit (sign-in service, not rebuilt): only the members the program calls.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
