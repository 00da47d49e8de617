/*
 * Paired no-argument callbacks for a view being shown and being hidden.
 */
package com.zalveren.miaolive.callback;

public interface ViewVisibilityCallback {

    void onShow();

    void onHide();
}
