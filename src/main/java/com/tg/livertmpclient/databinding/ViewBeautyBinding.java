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

/**
 * Holds every required child view of the beauty panel layout, each found once in bind and never
 * reassigned.
 */
public final class ViewBeautyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView dtBeautyClear;

  @NonNull
  public final DrawableTextView dtBeautyReset;

  @NonNull
  public final ImageButton ibShowOriginal;

  @NonNull
  public final LinearLayout llBaseBeautyOptions;

  @NonNull
  public final LinearLayout llMultiSeekbars;

  @NonNull
  public final LinearLayout llSingleSeekbar;

  @NonNull
  public final RecyclerView mContentRecycler;

  @NonNull
  public final RecyclerView mTitleRecycleView;

  @NonNull
  public final RecyclerView rlBottomGroup;

  @NonNull
  public final TextThumbSeekBar sbStrength;

  @NonNull
  public final TextThumbSeekBar sbSubParam1;

  @NonNull
  public final TextThumbSeekBar sbSubParam2;

  @NonNull
  public final TextThumbSeekBar sbSubParam3;

  @NonNull
  public final TextView tvSubParam1Label;

  @NonNull
  public final TextView tvSubParam2Label;

  @NonNull
  public final TextView tvSubParam3Label;

  /**
   * Private so that instances come only from bind, which has already checked every view for null.
   */
  private ViewBeautyBinding(@NonNull ConstraintLayout rootView, @NonNull DrawableTextView dtBeautyClear,
      @NonNull DrawableTextView dtBeautyReset, @NonNull ImageButton ibShowOriginal,
      @NonNull LinearLayout llBaseBeautyOptions, @NonNull LinearLayout llMultiSeekbars,
      @NonNull LinearLayout llSingleSeekbar, @NonNull RecyclerView mContentRecycler,
      @NonNull RecyclerView mTitleRecycleView, @NonNull RecyclerView rlBottomGroup,
      @NonNull TextThumbSeekBar sbStrength, @NonNull TextThumbSeekBar sbSubParam1,
      @NonNull TextThumbSeekBar sbSubParam2, @NonNull TextThumbSeekBar sbSubParam3,
      @NonNull TextView tvSubParam1Label, @NonNull TextView tvSubParam2Label,
      @NonNull TextView tvSubParam3Label) {
    this.rootView = rootView;
    this.dtBeautyClear = dtBeautyClear;
    this.dtBeautyReset = dtBeautyReset;
    this.ibShowOriginal = ibShowOriginal;
    this.llBaseBeautyOptions = llBaseBeautyOptions;
    this.llMultiSeekbars = llMultiSeekbars;
    this.llSingleSeekbar = llSingleSeekbar;
    this.mContentRecycler = mContentRecycler;
    this.mTitleRecycleView = mTitleRecycleView;
    this.rlBottomGroup = rlBottomGroup;
    this.sbStrength = sbStrength;
    this.sbSubParam1 = sbSubParam1;
    this.sbSubParam2 = sbSubParam2;
    this.sbSubParam3 = sbSubParam3;
    this.tvSubParam1Label = tvSubParam1Label;
    this.tvSubParam2Label = tvSubParam2Label;
    this.tvSubParam3Label = tvSubParam3Label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout's own root rather than the
    // parent. bind needs that root.
    View root = inflater.inflate(R.layout.view_beauty, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBeautyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dtBeautyClear;
      // findViewById also checks rootView itself, so an id on the root would match it.
      DrawableTextView dtBeautyClear = rootView.findViewById(id);
      if (dtBeautyClear == null) {
        break missingId;
      }

      id = R.id.dtBeautyReset;
      DrawableTextView dtBeautyReset = rootView.findViewById(id);
      if (dtBeautyReset == null) {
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
      LinearLayout llMultiSeekbars = rootView.findViewById(id);
      if (llMultiSeekbars == null) {
        break missingId;
      }

      id = R.id.ll_single_seekbar;
      LinearLayout llSingleSeekbar = rootView.findViewById(id);
      if (llSingleSeekbar == null) {
        break missingId;
      }

      id = R.id.mContentRecycler;
      RecyclerView mContentRecycler = rootView.findViewById(id);
      if (mContentRecycler == null) {
        break missingId;
      }

      id = R.id.mTitleRecycleView;
      RecyclerView mTitleRecycleView = rootView.findViewById(id);
      if (mTitleRecycleView == null) {
        break missingId;
      }

      id = R.id.rl_bottom_group;
      RecyclerView rlBottomGroup = rootView.findViewById(id);
      if (rlBottomGroup == null) {
        break missingId;
      }

      id = R.id.sb_strength;
      TextThumbSeekBar sbStrength = rootView.findViewById(id);
      if (sbStrength == null) {
        break missingId;
      }

      id = R.id.sb_sub_param_1;
      TextThumbSeekBar sbSubParam1 = rootView.findViewById(id);
      if (sbSubParam1 == null) {
        break missingId;
      }

      id = R.id.sb_sub_param_2;
      TextThumbSeekBar sbSubParam2 = rootView.findViewById(id);
      if (sbSubParam2 == null) {
        break missingId;
      }

      id = R.id.sb_sub_param_3;
      TextThumbSeekBar sbSubParam3 = rootView.findViewById(id);
      if (sbSubParam3 == null) {
        break missingId;
      }

      id = R.id.tv_sub_param_1_label;
      TextView tvSubParam1Label = rootView.findViewById(id);
      if (tvSubParam1Label == null) {
        break missingId;
      }

      id = R.id.tv_sub_param_2_label;
      TextView tvSubParam2Label = rootView.findViewById(id);
      if (tvSubParam2Label == null) {
        break missingId;
      }

      id = R.id.tv_sub_param_3_label;
      TextView tvSubParam3Label = rootView.findViewById(id);
      if (tvSubParam3Label == null) {
        break missingId;
      }

      return new ViewBeautyBinding((ConstraintLayout) rootView, dtBeautyClear, dtBeautyReset,
          ibShowOriginal, llBaseBeautyOptions, llMultiSeekbars, llSingleSeekbar, mContentRecycler,
          mTitleRecycleView, rlBottomGroup, sbStrength, sbSubParam1, sbSubParam2, sbSubParam3,
          tvSubParam1Label, tvSubParam2Label, tvSubParam3Label);
    }
    // Gives the full resource name for the message, for example
    // "com.tg.livertmpclient:id/sb_strength" when that seek bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
