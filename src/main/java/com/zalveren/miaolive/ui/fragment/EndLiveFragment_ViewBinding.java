/*
 * Binds EndLiveFragment's views for ButterKnife: the constructor finds the stat text views and
 * background image by ID, stores them in the fragment's fields and routes the upgrade, stay and
 * end buttons' clicks to the fragment's onClick. unbind nulls the target reference, the fields and
 * the listeners, and throws if called a second time.
 */
package com.zalveren.miaolive.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.miaolive.R;

public class EndLiveFragment_ViewBinding implements Unbinder {
  private EndLiveFragment target;

  /**
   * Clicked views are held only so unbind can detach their listeners.
   */
  private View viewUpgradeAnchor;

  private View viewBtStayRoom;

  private View viewBtEndRoom;

  @UiThread
  public EndLiveFragment_ViewBinding(final EndLiveFragment target, View source) {
    this.target = target;

    View view;
    target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tvCoinCount'", TextView.class);
    target.tvBabyCount = Utils.findRequiredViewAsType(source, R.id.tv_baby_count, "field 'tvBabyCount'", TextView.class);
    // The fragment's tvViewerCount field is bound to the view with ID tv_viewer.
    target.tvViewerCount = Utils.findRequiredViewAsType(source, R.id.tv_viewer, "field 'tvViewerCount'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.tvValidTime = Utils.findRequiredViewAsType(source, R.id.tv_valid_time, "field 'tvValidTime'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // The upgrade button is both a field and a click source; the stay and end buttons are click
    // sources only.
    view = Utils.findRequiredView(source, R.id.upgrade_anchor, "field 'upgradeAnchorIv' and method 'onClick'");
    target.upgradeAnchorIv = Utils.castView(view, R.id.upgrade_anchor, "field 'upgradeAnchorIv'", Button.class);
    viewUpgradeAnchor = view;
    // DebouncingOnClickListener drops repeat taps until the next frame, so one press triggers
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_stay_room, "method 'onClick'");
    viewBtStayRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_end_room, "method 'onClick'");
    viewBtEndRoom = view;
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
    EndLiveFragment target = this.target;
    // A second unbind throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoinCount = null;
    target.tvBabyCount = null;
    target.tvViewerCount = null;
    target.tvLiveTime = null;
    target.tvValidTime = null;
    target.ivBg = null;
    target.upgradeAnchorIv = null;

    viewUpgradeAnchor.setOnClickListener(null);
    viewUpgradeAnchor = null;
    viewBtStayRoom.setOnClickListener(null);
    viewBtStayRoom = null;
    viewBtEndRoom.setOnClickListener(null);
    viewBtEndRoom = null;
  }
}
