/*
 * Wraps a layout whose root is a LinearLayout and returns that root through the ViewBinding
 * interface.
 */
package com.tg.livertmpclient.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemBaseBottomGroupBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
