package com.zalveren.miaolive.util

/**
 * Kinds of Logan log entry; type is the int Logan stores with each entry.
 */
enum class LogType(val type: Int) {
    LOG(1),
    EXCEPTION(2)
}
