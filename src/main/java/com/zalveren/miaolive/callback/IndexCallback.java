/*
 * Reports an int index, with separate callbacks for a page change and an index change.
 */
package com.zalveren.miaolive.callback;

public interface IndexCallback {
    void onPageChanged(int index);

    void onIndexChanged(int index);
}
