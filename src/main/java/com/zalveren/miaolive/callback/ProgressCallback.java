/*
 * Signals a start and reports integer progress values through two separate callbacks.
 */
package com.zalveren.miaolive.callback;

public interface ProgressCallback {

    void onStart2();

    void onProgress(int progress);

}
