/*
 * Receives the Gift that was picked from a selection.
 */
package com.zalveren.miaolive.callback;

import com.zalveren.miaolive.model.Gift;

public interface GiftSelectCallback {
    void onGiftSelected(Gift gift);
}
