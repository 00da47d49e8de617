/*
 * Binds the watch end fragment's time, follow, follow tip, head image, name and id views into its
 * fields. It also routes clicks on the follow, back and home views to the fragment's onClick
 * through debounced listeners. The three clickable views are kept in this binder so unbind can
 * remove their listeners after nulling the fields, and a second unbind throws.
 */
package com.zalveren.miaolive.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.miaolive.R;

public class WatchEndFragment_ViewBinding implements Unbinder {
  private WatchEndFragment target;

  /**
   * Back and home are click targets only, with no field on the fragment, so these references are
   * the only ones held to them.
   */
  private View tvFollowView;

  private View tvHomeView;

  private View btnBackView;

  public WatchEndFragment_ViewBinding(WatchEndFragment target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    View tvFollowView = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
    // The same view serves both as the tvFollow field and as a click source.
    target.tvFollow = Utils.castView(tvFollowView, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    this.tvFollowView = tvFollowView;
    tvFollowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFollowTip = Utils.findRequiredViewAsType(source, R.id.tv_follow_tip, "field 'tvFollowTip'", TextView.class);
    target.sdHead = Utils.findRequiredViewAsType(source, R.id.sd_head, "field 'sdHead'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIDX = Utils.findRequiredViewAsType(source, R.id.tv_idx, "field 'tvIDX'", TextView.class);
    // The description names only the method because no field receives this view.
    View btnBackView = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    this.btnBackView = btnBackView;
    btnBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View tvHomeView = Utils.findRequiredView(source, R.id.tv_home, "method 'onClick'");
    this.tvHomeView = tvHomeView;
    tvHomeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WatchEndFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTime = null;
    target.tvFollow = null;
    target.tvFollowTip = null;
    target.sdHead = null;
    target.tvName = null;
    target.tvIDX = null;

    // Clearing the listeners stops the views from calling into the released fragment.
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
  }
}
