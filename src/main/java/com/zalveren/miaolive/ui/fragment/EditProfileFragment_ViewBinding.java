/*
 * Binds EditProfileFragment's views for ButterKnife: the constructor looks up each required view
 * by ID, assigns the text views, layouts and divider lines to the fragment's fields and routes six
 * layouts' clicks to the fragment's onClick. unbind clears the target reference, every bound field
 * and every click listener, and throws if called twice.
 */
package com.zalveren.miaolive.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.miaolive.R;

public class EditProfileFragment_ViewBinding implements Unbinder {
  private EditProfileFragment target;

  /**
   * The six clicked layouts are kept only so unbind can remove their listeners.
   */
  private View viewRealNameLayout;

  private View viewPhoneLayout;

  private View viewNicknameLayout;

  private View viewSignLayout;

  private View viewIdxLayout;

  private View viewSexLayout;

  @UiThread
  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    View view;
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    // The real-name and phone layouts are both fields and click sources, because the fragment also
    // changes them directly.
    view = Utils.findRequiredView(source, R.id.real_name_layout, "field 'realNameLayout' and method 'onClick'");
    target.realNameLayout = Utils.castView(view, R.id.real_name_layout, "field 'realNameLayout'", RelativeLayout.class);
    viewRealNameLayout = view;
    // DebouncingOnClickListener ignores repeat taps before the next frame, so a quick double tap
    // opens one editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.realNameAuth = Utils.findRequiredViewAsType(source, R.id.realNameAuth, "field 'realNameAuth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout' and method 'onClick'");
    target.phoneLayout = Utils.castView(view, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
    viewPhoneLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.liveTime = Utils.findRequiredViewAsType(source, R.id.liveTime, "field 'liveTime'", TextView.class);
    target.idx = Utils.findRequiredViewAsType(source, R.id.idx, "field 'idx'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.bindPhoneTip = Utils.findRequiredViewAsType(source, R.id.bindPhoneTip, "field 'bindPhoneTip'", TextView.class);
    // The divider lines are looked up as plain Views, with no type check.
    target.realNameLine = Utils.findRequiredView(source, R.id.real_name_line, "field 'realNameLine'");
    target.liveTimeLine = Utils.findRequiredView(source, R.id.live_time_line, "field 'liveTimeLine'");
    // The nickname, sign, idx and sex layouts are only click sources and get no field.
    view = Utils.findRequiredView(source, R.id.nickname_layout, "method 'onClick'");
    viewNicknameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_layout, "method 'onClick'");
    viewSignLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idx_layout, "method 'onClick'");
    viewIdxLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_layout, "method 'onClick'");
    viewSexLayout = view;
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
    EditProfileFragment target = this.target;
    // Guards against a second unbind, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickname = null;
    target.sign = null;
    target.realNameLayout = null;
    target.realNameAuth = null;
    target.phoneLayout = null;
    target.phone = null;
    target.liveTime = null;
    target.idx = null;
    target.sex = null;
    target.bindPhoneTip = null;
    target.realNameLine = null;
    target.liveTimeLine = null;

    // Listeners are removed before the view references are dropped so the views no longer hold the
    // fragment.
    viewRealNameLayout.setOnClickListener(null);
    viewRealNameLayout = null;
    viewPhoneLayout.setOnClickListener(null);
    viewPhoneLayout = null;
    viewNicknameLayout.setOnClickListener(null);
    viewNicknameLayout = null;
    viewSignLayout.setOnClickListener(null);
    viewSignLayout = null;
    viewIdxLayout.setOnClickListener(null);
    viewIdxLayout = null;
    viewSexLayout.setOnClickListener(null);
    viewSexLayout = null;
  }
}
