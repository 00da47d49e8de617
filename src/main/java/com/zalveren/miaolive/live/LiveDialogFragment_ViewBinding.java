/*
 * Binds views from a LiveDialogFragment layout to the fragment's fields and sends clicks from
 * twelve views to the fragment's single onClick. The constructor looks up each required view by id
 * in source. It stores some of them in the fragment's fields and keeps its own reference to every
 * clickable view. It then attaches a ButterKnife DebouncingOnClickListener that forwards the click
 * to the target. unbind undoes this by clearing the fragment's fields, removing each listener and
 * dropping every reference, and it may run only once per binding.
 */
package com.zalveren.miaolive.live;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.miaolive.R;

public class LiveDialogFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound; it becomes null in unbind, and that null is how a second
   * unbind call is detected.
   */
  private LiveDialogFragment target;

  /**
   * This and the View fields below each keep a clickable view so that unbind can detach its
   * listener, whether or not the fragment also has a field for that view.
   */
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

  private View beautyFaceView;

  public LiveDialogFragment_ViewBinding(final LiveDialogFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw an exception instead of returning null when the id is
    // missing or the view has the wrong type, and the quoted description only appears in that
    // error message.
    target.mGroupShare = Utils.findRequiredViewAsType(source, R.id.group_share, "field 'mGroupShare'", Group.class);
    View view;
    // The single lookup serves two purposes: the same view object is cast into target.local and
    // also stored in localView for listener removal.
    view = Utils.findRequiredView(source, R.id.local, "field 'local' and method 'onClick'");
    target.local = Utils.castView(view, R.id.local, "field 'local'", ImageView.class);
    localView = view;
    // The debouncing listener ignores further clicks until its reset runs on the main thread, so
    // two very fast taps on any of the bound views produce a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick with the clicked view, so onClick has to tell the
        // views apart from that view argument.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera, "field 'camera' and method 'onClick'");
    target.camera = Utils.castView(view, R.id.camera, "field 'camera'", ImageView.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From exit onward, each view is bound only for clicks and has no fragment field, so only this
    // class holds a reference to it.
    view = Utils.findRequiredView(source, R.id.exit, "method 'onClick'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat, "method 'onClick'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.moments, "method 'onClick'");
    momentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "method 'onClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zone, "method 'onClick'");
    zoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weibo, "method 'onClick'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook, "method 'onClick'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start, "method 'onClick'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line, "method 'onClick'");
    lineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_beauty_face, "method 'onClick'");
    beautyFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The seven share ids are looked up again and collected in this order, wechat at index 0
    // through line at index 6; they are the same view objects that already carry click listeners.
    target.ivShareChannel = Utils.arrayOf(new ImageView[] {
        Utils.findRequiredViewAsType(source, R.id.wechat, "field 'ivShareChannel'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.moments, "field 'ivShareChannel'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.qq, "field 'ivShareChannel'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.zone, "field 'ivShareChannel'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.weibo, "field 'ivShareChannel'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.facebook, "field 'ivShareChannel'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.line, "field 'ivShareChannel'", ImageView.class)
    });
  }

  @Override
  public void unbind() {
    LiveDialogFragment target = this.target;
    // Calling unbind a second time fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops the fragment from keeping its views alive once the
    // binding is released.
    target.mGroupShare = null;
    target.local = null;
    target.camera = null;
    target.ivShareChannel = null;

    // Removing each listener also releases the anonymous listener, which captures the fragment, so
    // the view no longer references the fragment.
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
    beautyFaceView.setOnClickListener(null);
    beautyFaceView = null;
  }
}
