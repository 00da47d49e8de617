/*
 * Reports the new boolean state of a toggle.
 */
package com.zalveren.miaolive.callback;

public interface ToggleCallback {
    void onToggle(boolean state);
}
