/*
 * Receives the EventRedPacket when a red rain ends, and a separate close request that carries no
 * data.
 */
package com.zalveren.miaolive.callback;

import com.zalveren.miaolive.model.event.EventRedPacket;

public interface RedRainListener {

    void redRainEnded(EventRedPacket eventRedPacket);

    void closeRedRain();
}
