/*
 * Binds the view_makeup layout: inflate builds the views and passes the root to bind. bind finds
 * six child views by id and keeps them, with the ConstraintLayout root, in final fields. Several
 * ids, such as ib_show_original, mContentRecycler, mTitleRecycleView and sb_strength, are the same
 * ones the beauty layout binding uses. A missing view stops bind and is named in a
 * NullPointerException.
 */
package com.tg.livertmpclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tg.livertmpclient.R;

import syvavan.senseme.com.effects.view.widget.DrawableTextView;
import syvavan.senseme.com.effects.view.widget.TextThumbSeekBar;

public final class ViewMakeupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView dtClear;

  @NonNull
  public final ImageButton ibShowOriginal;

  @NonNull
  public final RecyclerView contentRecycler;

  @NonNull
  public final RecyclerView titleRecycler;

  @NonNull
  public final TextThumbSeekBar strengthSeekBar;

  /**
   * Typed as a plain View, so a view of any class with id v_bg passes the lookup.
   */
  @NonNull
  public final View vBg;

  /**
   * Private, and bind is its only caller, after every argument has been checked as non-null.
   */
  private ViewMakeupBinding(@NonNull ConstraintLayout rootView, @NonNull DrawableTextView dtClear,
      @NonNull ImageButton ibShowOriginal, @NonNull RecyclerView contentRecycler,
      @NonNull RecyclerView titleRecycler, @NonNull TextThumbSeekBar strengthSeekBar,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.dtClear = dtClear;
    this.ibShowOriginal = ibShowOriginal;
    this.contentRecycler = contentRecycler;
    this.titleRecycler = titleRecycler;
    this.strengthSeekBar = strengthSeekBar;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMakeupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters even though it is not attached here; attaching happens in
    // the next step.
    View root = inflater.inflate(R.layout.view_makeup, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMakeupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run from dt_clear to v_bg, and only the first missing view in that order is
    // reported.
    missingId: {
      id = R.id.dt_clear;
      DrawableTextView dtClear = rootView.findViewById(id);
      if (dtClear == null) {
        break missingId;
      }

      id = R.id.ib_show_original;
      ImageButton ibShowOriginal = rootView.findViewById(id);
      if (ibShowOriginal == null) {
        break missingId;
      }

      id = R.id.mContentRecycler;
      RecyclerView contentRecycler = rootView.findViewById(id);
      if (contentRecycler == null) {
        break missingId;
      }

      id = R.id.mTitleRecycleView;
      RecyclerView titleRecycler = rootView.findViewById(id);
      if (titleRecycler == null) {
        break missingId;
      }

      id = R.id.sb_strength;
      TextThumbSeekBar strengthSeekBar = rootView.findViewById(id);
      if (strengthSeekBar == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ViewMakeupBinding((ConstraintLayout) rootView, dtClear, ibShowOriginal,
          contentRecycler, titleRecycler, strengthSeekBar, vBg);
    }
    // id holds the id that failed; for example, if v_bg was absent, the name ends in id/v_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
