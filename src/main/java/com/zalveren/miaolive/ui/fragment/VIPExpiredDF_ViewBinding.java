/*
 * Binds the VIP expiry dialog's views into its fields and wires the close and renew views to its
 * onClick. Construction looks up every view and fails with the quoted field description if one is
 * missing or of the wrong type. Unbind clears the fields and listeners once and refuses a second
 * call.
 */
package com.zalveren.miaolive.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.view.ImageTextButton;

public class VIPExpiredDF_ViewBinding implements Unbinder {
  private VIPExpiredDF target;

  /**
   * closeView and renewView are kept so unbind can detach the listeners set on them.
   */
  private View closeView;

  private View renewView;

  public VIPExpiredDF_ViewBinding(VIPExpiredDF target, View source) {
    this.target = target;

    target.vipExpiredImg = Utils.findRequiredViewAsType(source, R.id.vip_expired_img, "field 'vipExpiredImg'", ImageView.class);
    View closeView = Utils.findRequiredView(source, R.id.vip_expired_close, "field 'vipExpiredClose' and method 'onClick'");
    target.vipExpiredClose = Utils.castView(closeView, R.id.vip_expired_close, "field 'vipExpiredClose'", ImageView.class);
    this.closeView = closeView;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap cannot start
    // WebActivity twice.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View renewView = Utils.findRequiredView(source, R.id.renew, "field 'renew' and method 'onClick'");
    target.renew = Utils.castView(renewView, R.id.renew, "field 'renew'", ImageTextButton.class);
    this.renewView = renewView;
    renewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vipExpiredTip = Utils.findRequiredViewAsType(source, R.id.vip_expired_tip, "field 'vipExpiredTip'", TextView.class);
    target.vipDayLeft = Utils.findRequiredViewAsType(source, R.id.vip_day_left, "field 'vipDayLeft'", TextView.class);
    target.vipFlag = Utils.findRequiredViewAsType(source, R.id.vip_flag, "field 'vipFlag'", TextView.class);
  }

  @Override
  public void unbind() {
    VIPExpiredDF target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.vipExpiredImg = null;
    target.vipExpiredClose = null;
    target.renew = null;
    target.vipExpiredTip = null;
    target.vipDayLeft = null;
    target.vipFlag = null;

    // Removing the listeners drops their reference to the fragment, so the views no longer call
    // into it.
    closeView.setOnClickListener(null);
    closeView = null;
    renewView.setOnClickListener(null);
    renewView = null;
  }
}
