/*
 * Binds LiveDialogFragment's views through ButterKnife: it fills the fragment's local, camera and
 * ivShareChannel fields and routes clicks on eleven views to the fragment's single onClick. The
 * constructor runs when the fragment calls ButterKnife.bind in onCreateView. unbind, reached
 * through the fragment's Unbinder in onDestroyView, reverses every assignment. Each view reference
 * is kept here only so unbind can detach its listener.
 */
package com.zalveren.miaolive.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.miaolive.R;

public class LiveDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind call throws instead of clearing twice.
   */
  private LiveDialogFragment target;

  private View localView;
  private View cameraView;
  private View exitView;
  private View wechatView;
  private View momentsView;
  private View qqView;
  private View zoneView;
  private View weiboView;
  private View facebookView;
  private View startView;
  private View lineView;

  public LiveDialogFragment_ViewBinding(final LiveDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, if the layout
    // lacks the id, so a missing view fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.local, "field 'local' and method 'onClick'");
    target.local = Utils.castView(view, R.id.local, "field 'local'", ImageView.class);
    localView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable callback has run
    // on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera, "field 'camera' and method 'onClick'");
    target.camera = Utils.castView(view, R.id.camera, "field 'camera'", ImageView.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Exit, the share channels and start get no field in the fragment, only a click route.
    view = Utils.findRequiredView(source, R.id.exit, "method 'onClick'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat, "method 'onClick'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moments, "method 'onClick'");
    momentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "method 'onClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zone, "method 'onClick'");
    zoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weibo, "method 'onClick'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook, "method 'onClick'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start, "method 'onClick'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line, "method 'onClick'");
    lineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The argument order fixes the channel numbering used by selectShareChannel: index 0 is wechat
    // through index 6 line, so channel n is index n - 1. All seven lookups are required and throw
    // rather than return null, so arrayFilteringNull drops nothing and the array has seven
    // entries.
    target.ivShareChannel = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.wechat, "field 'ivShareChannel'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.moments, "field 'ivShareChannel'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.qq, "field 'ivShareChannel'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.zone, "field 'ivShareChannel'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.weibo, "field 'ivShareChannel'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.facebook, "field 'ivShareChannel'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.line, "field 'ivShareChannel'", ImageView.class));
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling the field lets the clearing below still reach the
    // fragment.
    LiveDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding views of a destroyed layout.
    target.local = null;
    target.camera = null;
    target.ivShareChannel = null;

    // The anonymous listeners capture target, so removing them leaves the views without a
    // reference to the fragment.
    localView.setOnClickListener(null);
    localView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    momentsView.setOnClickListener(null);
    momentsView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    zoneView.setOnClickListener(null);
    zoneView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    startView.setOnClickListener(null);
    startView = null;
    lineView.setOnClickListener(null);
    lineView = null;
  }
}
