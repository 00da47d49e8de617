/*
 * Wraps a layout whose root is a ConstraintLayout and returns that root through the ViewBinding
 * interface.
 */
package com.tg.livertmpclient.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BeautyOptionsItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
