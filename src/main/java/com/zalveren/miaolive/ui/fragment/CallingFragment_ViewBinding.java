/*
 * Binds CallingFragment's views for ButterKnife: the constructor looks up each required view by
 * ID, stores it in the fragment's fields and routes answer and refuse clicks to the fragment's
 * onClick. unbind reverses this by clearing the fields and the click listeners.
 */
package com.zalveren.miaolive.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.view.CircleImageView;

public class CallingFragment_ViewBinding implements Unbinder {
  private CallingFragment target;

  /**
   * Clicked views are kept here only so unbind can detach their listeners.
   */
  private View viewIvAnswer;

  private View viewIvRefuse;

  @UiThread
  public CallingFragment_ViewBinding(final CallingFragment target, View source) {
    this.target = target;

    View view;
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'mTvUnitPrice'", TextView.class);
    target.mCallHideGroup = Utils.findRequiredViewAsType(source, R.id.call_hide_group, "field 'mCallHideGroup'", Group.class);
    target.mCallAnchorGroup = Utils.findRequiredViewAsType(source, R.id.call_anchor, "field 'mCallAnchorGroup'", Group.class);
    // The answer button is both a field and a click source; a missing view makes the lookup fail
    // with the description string in its message.
    view = Utils.findRequiredView(source, R.id.iv_answer, "field 'mIvAnswer' and method 'onClick'");
    target.mIvAnswer = Utils.castView(view, R.id.iv_answer, "field 'mIvAnswer'", SimpleDraweeView.class);
    viewIvAnswer = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the next frame, so one press
    // sends one answer or cancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCallTip = Utils.findRequiredViewAsType(source, R.id.tv_call_tip, "field 'mTvCallTip'", TextView.class);
    // The refuse button is only a click source and gets no field.
    view = Utils.findRequiredView(source, R.id.iv_refuse, "method 'onClick'");
    viewIvRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallingFragment target = this.target;
    // A second unbind throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mTvName = null;
    target.mTvUnitPrice = null;
    target.mCallHideGroup = null;
    target.mCallAnchorGroup = null;
    target.mIvAnswer = null;
    target.mTvCallTip = null;

    viewIvAnswer.setOnClickListener(null);
    viewIvAnswer = null;
    viewIvRefuse.setOnClickListener(null);
    viewIvRefuse = null;
  }
}
