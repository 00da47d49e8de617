// Stand-in for Google Play services base (not served as a plain jar that runs here): only the members the program calls.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
