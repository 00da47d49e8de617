// Stand-in for the iFlytek MSC speech SDK (native; not served by Maven Central): no recognition engine; only the members the program calls.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
