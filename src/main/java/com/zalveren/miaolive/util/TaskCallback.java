/*
 * A single callback with no arguments and no result, for running deferred work.
 */
package com.zalveren.miaolive.util;

public interface TaskCallback {

    void execute();
}
