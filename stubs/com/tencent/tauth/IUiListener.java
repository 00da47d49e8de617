// Stand-in for the Tencent QQ Connect SDK (not served by Maven Central): only the members the program calls.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
