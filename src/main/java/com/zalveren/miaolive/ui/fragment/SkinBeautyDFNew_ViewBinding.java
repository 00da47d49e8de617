/*
 * Binds the beauty dialog's layout to its fields: the constructor finds each view by id in source,
 * stores it on the target, and routes the clicks of the five tabs and four face shape entries to
 * target.onClick. Each clickable view is kept in a field so that unbind can later detach its
 * listener. unbind clears both the target's view fields and those listeners, and may run only once
 * per binding.
 */
package com.zalveren.miaolive.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.miaolive.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class SkinBeautyDFNew_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SkinBeautyDFNew target;

  /**
   * These nine fields hold the clickable views only so unbind can remove their listeners.
   */
  private View viewFilter;

  private View viewBlur;

  private View viewSkinWhite;

  private View viewRuddy;

  private View viewFaceShape;

  private View viewFaceGoddess;

  private View viewFaceOnlineHot;

  private View viewFaceNatura;

  private View viewFaceDefault;

  @UiThread
  public SkinBeautyDFNew_ViewBinding(SkinBeautyDFNew target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView fails with an exception naming the field when the id is
    // absent from the layout, so a missing view is caught here rather than as a later null.
    target.mEffectRecyclerView = Utils.findRequiredViewAsType(source, R.id.effect_recycle_view, "field 'mEffectRecyclerView'", RecyclerView.class);
    target.mLlBlur = Utils.findRequiredView(source, R.id.ll_blur, "field 'mLlBlur'");
    target.mClWhite = Utils.findRequiredView(source, R.id.cl_white, "field 'mClWhite'");
    target.mClRuddy = Utils.findRequiredView(source, R.id.cl_red, "field 'mClRuddy'");
    target.mLlFaceShapeSelect = Utils.findRequiredView(source, R.id.lin_face_shape, "field 'mLlFaceShapeSelect'");
    // Each tab is looked up once, cast to TextView for the field, and then given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'mTvFilter' and method 'onClick'");
    target.mTvFilter = Utils.castView(view, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
    viewFilter = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blur, "field 'mTvBlur' and method 'onClick'");
    target.mTvBlur = Utils.castView(view, R.id.tv_blur, "field 'mTvBlur'", TextView.class);
    viewBlur = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skin_white, "field 'mTvSkinWhite' and method 'onClick'");
    target.mTvSkinWhite = Utils.castView(view, R.id.tv_skin_white, "field 'mTvSkinWhite'", TextView.class);
    viewSkinWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ruddy, "field 'mTvRuddy' and method 'onClick'");
    target.mTvRuddy = Utils.castView(view, R.id.tv_ruddy, "field 'mTvRuddy'", TextView.class);
    viewRuddy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beauty_face_shape, "field 'mTvFaceShape' and method 'onClick'");
    target.mTvFaceShape = Utils.castView(view, R.id.tv_beauty_face_shape, "field 'mTvFaceShape'", TextView.class);
    viewFaceShape = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mWhiteSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_white, "field 'mWhiteSeekBar'", DiscreteSeekBar.class);
    target.mRuddySeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_red, "field 'mRuddySeekBar'", DiscreteSeekBar.class);
    target.mCheekThinSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_cheek_thin, "field 'mCheekThinSeekBar'", DiscreteSeekBar.class);
    target.mBigEyeSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_big_eye, "field 'mBigEyeSeekBar'", DiscreteSeekBar.class);
    target.mFaceShapeSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_face_shape, "field 'mFaceShapeSeekBar'", DiscreteSeekBar.class);
    // The face shape entries get click listeners here and are looked up again below to fill the
    // array.
    view = Utils.findRequiredView(source, R.id.tv_face_goddess, "method 'onClick'");
    viewFaceGoddess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_face_online_hot, "method 'onClick'");
    viewFaceOnlineHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_face_natura, "method 'onClick'");
    viewFaceNatura = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_face_default, "method 'onClick'");
    viewFaceDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The order here defines the index onClick and onViewCreated use: goddess 0, online hot 1,
    // natura 2, default 3.
    target.mTvFaceShapeArray = Utils.arrayFilteringNull(new TextView[] {
        Utils.findRequiredViewAsType(source, R.id.tv_face_goddess, "field 'mTvFaceShapeArray'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_face_online_hot, "field 'mTvFaceShapeArray'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_face_natura, "field 'mTvFaceShapeArray'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_face_default, "field 'mTvFaceShapeArray'", TextView.class)});
    // Blur view ids 0 to 6 map to array positions 0 to 6, which are the blur levels applied.
    target.mBlurLevelViews = Utils.arrayFilteringNull(new View[] {
        Utils.findRequiredView(source, R.id.blur_level0, "field 'mBlurLevelViews'"), 
        Utils.findRequiredView(source, R.id.blur_level1, "field 'mBlurLevelViews'"), 
        Utils.findRequiredView(source, R.id.blur_level2, "field 'mBlurLevelViews'"), 
        Utils.findRequiredView(source, R.id.blur_level3, "field 'mBlurLevelViews'"), 
        Utils.findRequiredView(source, R.id.blur_level4, "field 'mBlurLevelViews'"), 
        Utils.findRequiredView(source, R.id.blur_level5, "field 'mBlurLevelViews'"), 
        Utils.findRequiredView(source, R.id.blur_level6, "field 'mBlurLevelViews'")});
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinBeautyDFNew target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.mEffectRecyclerView = null;
    target.mLlBlur = null;
    target.mClWhite = null;
    target.mClRuddy = null;
    target.mLlFaceShapeSelect = null;
    target.mTvFilter = null;
    target.mTvBlur = null;
    target.mTvSkinWhite = null;
    target.mTvRuddy = null;
    target.mTvFaceShape = null;
    target.mWhiteSeekBar = null;
    target.mRuddySeekBar = null;
    target.mCheekThinSeekBar = null;
    target.mBigEyeSeekBar = null;
    target.mFaceShapeSeekBar = null;
    target.mTvFaceShapeArray = null;
    target.mBlurLevelViews = null;

    // Removing listeners stops the detached views from still calling into the fragment.
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewBlur.setOnClickListener(null);
    viewBlur = null;
    viewSkinWhite.setOnClickListener(null);
    viewSkinWhite = null;
    viewRuddy.setOnClickListener(null);
    viewRuddy = null;
    viewFaceShape.setOnClickListener(null);
    viewFaceShape = null;
    viewFaceGoddess.setOnClickListener(null);
    viewFaceGoddess = null;
    viewFaceOnlineHot.setOnClickListener(null);
    viewFaceOnlineHot = null;
    viewFaceNatura.setOnClickListener(null);
    viewFaceNatura = null;
    viewFaceDefault.setOnClickListener(null);
    viewFaceDefault = null;
  }
}
