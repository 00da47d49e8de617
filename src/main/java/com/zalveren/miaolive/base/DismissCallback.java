package com.zalveren.miaolive.base;

/**
 * The same callback as {@link DismissListener} under the name some screens implement.
 */
public interface DismissCallback extends DismissListener {
}
