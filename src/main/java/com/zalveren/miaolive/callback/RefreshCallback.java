/*
 * Single no-argument callback that requests a refresh.
 */
package com.zalveren.miaolive.callback;

public interface RefreshCallback {
    void onRefresh();
}
