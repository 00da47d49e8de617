/*
 * Binds the view_beauty layout so callers reach its buttons, recyclers, seek bars and labels
 * through fields instead of calling findViewById. inflate builds the view tree and passes its root
 * to bind. bind looks up sixteen child views by id in a fixed order and stores them, with the
 * ConstraintLayout root, in final fields. The first id that is not found stops the lookups and is
 * named in a NullPointerException, so an instance exists only when every view was found.
 */
package com.tg.livertmpclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tg.livertmpclient.R;

import syvavan.senseme.com.effects.view.widget.DrawableTextView;
import syvavan.senseme.com.effects.view.widget.TextThumbSeekBar;

public final class ViewBeautyBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind fills it by casting the view it is given
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id dtBeautyClear, while the view with id ib_show_original goes to
   * ibShowOriginal; field names do not match the ids one to one.
   */
  @NonNull
  public final DrawableTextView showOriginalButton;

  @NonNull
  public final DrawableTextView resetButton;

  @NonNull
  public final ImageButton ibShowOriginal;

  @NonNull
  public final LinearLayout llBaseBeautyOptions;

  @NonNull
  public final LinearLayout multiSeekbars;

  @NonNull
  public final LinearLayout singleSeekbar;

  @NonNull
  public final RecyclerView mContentRecycler;

  @NonNull
  public final RecyclerView titleRecycler;

  @NonNull
  public final RecyclerView bottomGroupRecycler;

  /**
   * The three sub-parameter seek bars pair by number with the three labels below, for example
   * sb_sub_param_2 with tv_sub_param_2_label.
   */
  @NonNull
  public final TextThumbSeekBar strengthSeekBar;

  @NonNull
  public final TextThumbSeekBar subParam1SeekBar;

  @NonNull
  public final TextThumbSeekBar subParam2SeekBar;

  @NonNull
  public final TextThumbSeekBar subParam3SeekBar;

  @NonNull
  public final TextView subParam1Label;

  @NonNull
  public final TextView subParam2Label;

  @NonNull
  public final TextView subParam3Label;

  /**
   * Private, so instances come only from bind, and through it from inflate; it stores each
   * argument as given without checking, because bind has already rejected nulls.
   */
  private ViewBeautyBinding(@NonNull ConstraintLayout rootView, @NonNull DrawableTextView showOriginalButton,
      @NonNull DrawableTextView resetButton, @NonNull ImageButton ibShowOriginal,
      @NonNull LinearLayout llBaseBeautyOptions, @NonNull LinearLayout multiSeekbars,
      @NonNull LinearLayout singleSeekbar, @NonNull RecyclerView mContentRecycler,
      @NonNull RecyclerView titleRecycler, @NonNull RecyclerView bottomGroupRecycler,
      @NonNull TextThumbSeekBar strengthSeekBar, @NonNull TextThumbSeekBar subParam1SeekBar,
      @NonNull TextThumbSeekBar subParam2SeekBar, @NonNull TextThumbSeekBar subParam3SeekBar,
      @NonNull TextView subParam1Label, @NonNull TextView subParam2Label,
      @NonNull TextView subParam3Label) {
    this.rootView = rootView;
    this.showOriginalButton = showOriginalButton;
    this.resetButton = resetButton;
    this.ibShowOriginal = ibShowOriginal;
    this.llBaseBeautyOptions = llBaseBeautyOptions;
    this.multiSeekbars = multiSeekbars;
    this.singleSeekbar = singleSeekbar;
    this.mContentRecycler = mContentRecycler;
    this.titleRecycler = titleRecycler;
    this.bottomGroupRecycler = bottomGroupRecycler;
    this.strengthSeekBar = strengthSeekBar;
    this.subParam1SeekBar = subParam1SeekBar;
    this.subParam2SeekBar = subParam2SeekBar;
    this.subParam3SeekBar = subParam3SeekBar;
    this.subParam1Label = subParam1Label;
    this.subParam2Label = subParam2Label;
    this.subParam3Label = subParam3Label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed while attachToRoot is false, so the inflater can use it for layout
    // parameters without adding the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.view_beauty, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view may already be attached, so a missing id still throws even though
    // root has been added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewBeautyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The lookups run top to bottom, so when several views are missing only the first in this
    // order, for example dtBeautyClear before dtBeautyReset, is named in the exception.
    missingId: {
      id = R.id.dtBeautyClear;
      // findViewById searches rootView and all its descendants; its result is cast to the declared
      // type, so a view with this id but a different class throws ClassCastException instead of
      // taking the missing-view path.
      DrawableTextView showOriginalButton = rootView.findViewById(id);
      if (showOriginalButton == null) {
        break missingId;
      }

      id = R.id.dtBeautyReset;
      DrawableTextView resetButton = rootView.findViewById(id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.ib_show_original;
      ImageButton ibShowOriginal = rootView.findViewById(id);
      if (ibShowOriginal == null) {
        break missingId;
      }

      id = R.id.ll_base_beauty_options;
      LinearLayout llBaseBeautyOptions = rootView.findViewById(id);
      if (llBaseBeautyOptions == null) {
        break missingId;
      }

      id = R.id.ll_multi_seekbars;
      LinearLayout multiSeekbars = rootView.findViewById(id);
      if (multiSeekbars == null) {
        break missingId;
      }

      id = R.id.ll_single_seekbar;
      LinearLayout singleSeekbar = rootView.findViewById(id);
      if (singleSeekbar == null) {
        break missingId;
      }

      id = R.id.mContentRecycler;
      RecyclerView mContentRecycler = rootView.findViewById(id);
      if (mContentRecycler == null) {
        break missingId;
      }

      id = R.id.mTitleRecycleView;
      RecyclerView titleRecycler = rootView.findViewById(id);
      if (titleRecycler == null) {
        break missingId;
      }

      id = R.id.rl_bottom_group;
      RecyclerView bottomGroupRecycler = rootView.findViewById(id);
      if (bottomGroupRecycler == null) {
        break missingId;
      }

      id = R.id.sb_strength;
      TextThumbSeekBar strengthSeekBar = rootView.findViewById(id);
      if (strengthSeekBar == null) {
        break missingId;
      }

      id = R.id.sb_sub_param_1;
      TextThumbSeekBar subParam1SeekBar = rootView.findViewById(id);
      if (subParam1SeekBar == null) {
        break missingId;
      }

      id = R.id.sb_sub_param_2;
      TextThumbSeekBar subParam2SeekBar = rootView.findViewById(id);
      if (subParam2SeekBar == null) {
        break missingId;
      }

      id = R.id.sb_sub_param_3;
      TextThumbSeekBar subParam3SeekBar = rootView.findViewById(id);
      if (subParam3SeekBar == null) {
        break missingId;
      }

      id = R.id.tv_sub_param_1_label;
      TextView subParam1Label = rootView.findViewById(id);
      if (subParam1Label == null) {
        break missingId;
      }

      id = R.id.tv_sub_param_2_label;
      TextView subParam2Label = rootView.findViewById(id);
      if (subParam2Label == null) {
        break missingId;
      }

      id = R.id.tv_sub_param_3_label;
      TextView subParam3Label = rootView.findViewById(id);
      if (subParam3Label == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the cast requires the view passed to
      // bind to be a ConstraintLayout.
      return new ViewBeautyBinding((ConstraintLayout) rootView, showOriginalButton, resetButton,
          ibShowOriginal, llBaseBeautyOptions, multiSeekbars, singleSeekbar, mContentRecycler,
          titleRecycler, bottomGroupRecycler, strengthSeekBar, subParam1SeekBar, subParam2SeekBar, subParam3SeekBar,
          subParam1Label, subParam2Label, subParam3Label);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a
    // package:type/entry string; for example, it ends in id/sb_sub_param_2 if that seek bar was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers of bind and inflate get either a fully
    // filled binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
