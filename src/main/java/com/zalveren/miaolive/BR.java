/*
 * Fixed integer ids for data binding variable names, which binding classes and setVariable calls
 * use as keys instead of the names.
 */
package com.zalveren.miaolive;

/**
 * Ids of the data binding variables, in the order DataBinderMapperImpl's VariableNameMap names them
 * (0 is "_all").
 */
public class BR {
  /**
   * Variables are matched by these numbers alone, so an id that no longer agrees with the mapper's
   * name table would bind a value to the wrong variable.
   */
  public static final int _all = 0;

  public static final int RoomThemeVM = 1;

  public static final int act = 2;

  public static final int activity = 3;

  public static final int click = 4;

  public static final int data = 5;

  public static final int dialog = 6;

  public static final int game = 7;

  public static final int haveData = 8;

  public static final int item = 9;

  public static final int lead = 10;

  public static final int onClick = 11;

  public static final int paddingTop = 12;

  public static final int popHead = 13;

  public static final int position = 14;

  public static final int room = 15;

  public static final int sengType = 16;

  public static final int showTime = 17;

  public static final int title = 18;

  public static final int type = 19;

  public static final int visible = 20;

  public static final int vm = 21;
}
