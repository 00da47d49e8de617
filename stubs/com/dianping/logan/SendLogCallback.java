// Stand-in for Meituan Logan (not served by Maven Central): upload result callback.
package com.dianping.logan;

public interface SendLogCallback {
    void onLogUpload(int statusCode, byte[] data);
}
