package com.tg.base;

/**
 * Ids of this module's data binding variables. They carry the same values as the app's
 * com.zalveren.miaolive.BR, as in the app's final build.
 */
public class BR {
  public static final int _all = 0;

  public static final int click = 4;

  public static final int paddingTop = 12;
}
