/*
 * Receives each incoming Gift through a single callback.
 */
package com.zalveren.miaolive.callback;

import com.zalveren.miaolive.model.Gift;

public interface GiftReceiveListener {
    void onGiftReceived(Gift gift);
}
